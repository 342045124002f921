package mentor.gui.frame.vendas.cupomconvenio;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Cupom;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.ArrayList;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;
import mentor.service.impl.cupomfiscal.ServiceCupomFiscal;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The coupons of a convênio client, asked of the service by name as the convênio screen asks them
 * for the client picked: the valid ones issued in the dates on screen to the client's CPF/CNPJ, in
 * the order of their issue; a cancelled one and one issued after the period are left out.
 */
public class CupomConvenioFrameTest {

    private static final String CPF = String.format("%011d", System.nanoTime() % 100000000000L);
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Pessoa cliente;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        Complemento c = new Complemento();
        c.setCnpj(CPF);
        cliente = new Pessoa();
        cliente.setNome("CONVENIADO");
        cliente.setComplemento(salvar(c));
        salvar(cliente);
        cupom(1003, "20/11/2026", (short) 0);
        cupom(1001, "05/11/2026", (short) 0);
        cupom(1002, "10/11/2026", (short) 1);
        cupom(1004, "02/12/2026", (short) 0);
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static void cupom(int coo, String emissao, short cancelado) throws Exception {
        Cupom c = new Cupom();
        c.setNrCOO(coo);
        c.setDataEmissao(DateUtil.strToDate(emissao, "dd/MM/yyyy"));
        CupomFiscal f = new CupomFiscal();
        f.setCupom(salvar(c));
        f.setCpfCliente(CPF);
        f.setCancelado(cancelado);
        salvar(f);
    }

    @Test
    public void cuponsValidosDoClienteNoPeriodo() throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("pessoa", cliente);
        r.setAttribute("dataInicial", DateUtil.strToDate("01/11/2026", "dd/MM/yyyy"));
        r.setAttribute("dataFinal", DateUtil.strToDate("30/11/2026", "dd/MM/yyyy"));
        List<Integer> coos = new ArrayList<>();
        for (Object o : (List) ServiceFactory.getCupomFiscalService().execute(r, ServiceCupomFiscal.FIND_CUPONS_FISCAIS_CONVENIO)) {
            coos.add(((CupomFiscal) o).getCupom().getNrCOO());
        }
        assertEquals("[1001, 1003]", coos.toString());
    }
}
