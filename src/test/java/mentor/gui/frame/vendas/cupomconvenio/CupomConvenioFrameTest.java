package mentor.gui.frame.vendas.cupomconvenio;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Cupom;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;
import mentor.service.impl.cupomfiscal.ServiceCupomFiscal;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The fiscal coupons of a client under agreement, asked of the service as the agreement screen
 * asks it for each client it lists: the coupons issued to the client's CNPJ within the dates,
 * cancelled ones left out.
 */
public class CupomConvenioFrameTest {

    private static final Pessoa PESSOA = new Pessoa();
    private static final Cupom CUPOM = new Cupom();
    private static final CupomFiscal VALIDO = new CupomFiscal();
    private static final CupomFiscal CANCELADO = new CupomFiscal();

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        String cnpj = String.valueOf(System.nanoTime());
        Complemento c = new Complemento();
        c.setCnpj(cnpj);
        PESSOA.setNome("CLIENTE CONVENIO");
        PESSOA.setComplemento(c);
        CUPOM.setDataEmissao(new Date());
        VALIDO.setCupom(CUPOM);
        VALIDO.setCpfCliente(cnpj);
        VALIDO.setCancelado((short) 0);
        CANCELADO.setCupom(CUPOM);
        CANCELADO.setCpfCliente(cnpj);
        CANCELADO.setCancelado((short) 1);
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : Arrays.asList(PESSOA, CUPOM, VALIDO, CANCELADO)) {
                s.save(o);
            }
            return null;
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : Arrays.asList(VALIDO, CANCELADO, CUPOM, PESSOA, PESSOA.getComplemento())) {
                s.delete(s.merge(o));
            }
            return null;
        });
    }

    @Test
    public void listaOsCuponsNaoCanceladosDoClienteNoPeriodo() throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("pessoa", PESSOA);
        r.setAttribute("dataInicial", new Date(System.currentTimeMillis() - 86400000L));
        r.setAttribute("dataFinal", new Date(System.currentTimeMillis() + 86400000L));
        List cupons = (List) ServiceFactory.getCupomFiscalService().execute(r, ServiceCupomFiscal.FIND_CUPONS_FISCAIS_CONVENIO);

        assertEquals(1, cupons.size());
        assertEquals(VALIDO.getIdentificador(), ((CupomFiscal) cupons.get(0)).getIdentificador());
    }
}
