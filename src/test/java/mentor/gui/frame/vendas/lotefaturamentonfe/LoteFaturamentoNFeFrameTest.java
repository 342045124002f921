package mentor.gui.frame.vendas.lotefaturamentonfe;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.auxmain.SpringMain;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The NF-e billing batch screen shows a saved batch with its notes, and reads back from the
 * screen the batch it stores, with the notes pointing at it.
 */
public class LoteFaturamentoNFeFrameTest {

    private final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void iniciarBanco() {
        if (!ConfApplicationContext.isSpringFullyLoaded()) {
            SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
        }
    }

    /**
     * The batch takes its notes with it.
     */
    @After
    public void apagar() throws Exception {
        for (Object o : criados) {
            new CoreBaseDAO().delete(o);
        }
    }

    @Test
    public void loteSalvoComSuasNotas() throws Exception {
        NotaFiscalPropria nota1 = nota(101);
        NotaFiscalPropria nota2 = nota(102);
        LoteFaturamentoNFe lote = new LoteFaturamentoNFe();
        lote.setDataEmissao(new Date());
        lote.setMotivo("Lote processado");
        lote.setStatusLote((short) 104);
        lote.setEnviadoReceita((short) 1);
        lote.setNotasFiscais(new ArrayList<NotaFiscalPropria>(Arrays.asList(nota1, nota2)));
        nota1.setLoteFaturamentoNFe(lote);
        nota2.setLoteFaturamentoNFe(lote);
        lote = (LoteFaturamentoNFe) new CoreBaseDAO().saveOrUpdate(lote);
        criados.add(lote);

        LoteFaturamentoNFeFrame frame = new LoteFaturamentoNFeFrame();
        frame.setList(Arrays.asList(new CoreBaseDAO(LoteFaturamentoNFe.class).findByPrimaryKey(lote.getIdentificador())));
        frame.first();
        frame.screenToCurrentObject();

        LoteFaturamentoNFe lido = (LoteFaturamentoNFe) frame.getCurrentObject();
        assertEquals(lote.getIdentificador(), lido.getIdentificador());
        assertEquals("Lote processado", lido.getMotivo());
        assertEquals(Short.valueOf((short) 104), lido.getStatusLote());
        assertEquals(Arrays.asList(101, 102), Arrays.asList(lido.getNotasFiscais().get(0).getNumeroNota(), lido.getNotasFiscais().get(1).getNumeroNota()));
        assertEquals(lido, lido.getNotasFiscais().get(1).getLoteFaturamentoNFe());
    }

    private NotaFiscalPropria nota(Integer numero) throws Exception {
        NotaFiscalPropria nf = new NotaFiscalPropria();
        nf.setSerie("1");
        nf.setNumeroNota(numero);
        nf.setStatus((short) 100);
        return (NotaFiscalPropria) new CoreBaseDAO().saveOrUpdate(nf);
    }
}
