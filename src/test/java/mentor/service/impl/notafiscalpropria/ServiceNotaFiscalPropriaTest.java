/*
 * Calls the service for the company's own notes through execute, passing the operation name the
 * screens use and a CoreRequestContext. Before any test runs, five notes are saved on one issue
 * date, all but one sharing a series and document model, so each query must sort out the right
 * ones. Each test then checks one operation: the range search by number, the issue-date block, and
 * the events of one note. Everything saved goes into CRIADOS and is deleted in reverse order after
 * the last test.
 */
package mentor.service.impl.notafiscalpropria;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BloqueioNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.FiscalTeste;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The own notes' service asked by name as the screens ask it: the notes of a series and model
 * between two numbers that the deletion screen lists, the block of an issue date that the note
 * screen checks, the events of a note that its events tab shows.
 */
public class ServiceNotaFiscalPropriaTest {

    /**
     * Records saved inside a test, such as the block and the events, are also kept here until
     * apagar runs after the whole class.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Empresa empresa;
    private static ModeloDocFiscal nfe;
    private static NotaFiscalPropria n701;
    private static NotaFiscalPropria n702;

    private static <T> T salvar(T o) throws Exception {
        T s = FiscalTeste.salvar(o);
        CRIADOS.add(s);
        return s;
    }

    @BeforeClass
    public static void notas() throws Exception {
        FiscalTeste.preparar();
        empresa = FiscalTeste.empresa("11444777000161");
        // The two document models are looked up by code among the seeded rows.
        nfe = semeado(ModeloDocFiscal.class, "codigo", "55");
        ModeloDocFiscal nfce = semeado(ModeloDocFiscal.class, "codigo", "65");
        // Three notes, 701, 702 and 703, are saved in series 7 of the first model, plus 701 in
        // series 8 of the first model and 702 in series 7 of the second model. Each extra note
        // differs from the wanted ones in exactly one filter.
        n701 = nota("7", 701, nfe);
        n702 = nota("7", 702, nfe);
        nota("7", 703, nfe);
        nota("8", 701, nfe);
        nota("7", 702, nfce);
    }

    private static NotaFiscalPropria nota(String serie, int numero, ModeloDocFiscal modelo) throws Exception {
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setEmpresa(empresa);
        n.setSerie(serie);
        n.setNumeroNota(numero);
        n.setModeloDocFiscal(modelo);
        n.setDataEmissaoNota(DateUtil.strToDate("10/09/2031"));
        return salvar(n);
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    @Test
    public void notasDaSerieEntreOsNumeros() throws Exception {
        CoreRequestContext c = new CoreRequestContext();
        // For numbers 701 to 702 in series 7 and the first model, 703 falls past the range, and
        // the series 8 note and the second-model 702 each fail one filter. That leaves n701 and
        // n702, in that order.
        c.setAttribute("numeroInicial", 701L);
        c.setAttribute("numeroFinal", 702L);
        c.setAttribute("serie", "7");
        c.setAttribute("modeloDocFiscal", nfe);
        c.setAttribute("empresa", empresa);
        assertEquals(Arrays.asList(n701, n702), ServiceFactory.getServiceNotaFiscalPropria().execute(c, "pesquisarNotasProprias"));
    }

    @Test
    public void bloqueioDaDataDeEmissao() throws Exception {
        BloqueioNotaFiscalPropria b = new BloqueioNotaFiscalPropria();
        b.setEmpresa(empresa);
        b.setDataInicial(DateUtil.strToDate("01/09/2031"));
        b.setDataFinal(DateUtil.strToDate("30/09/2031"));
        salvar(b);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("empresa", empresa);
        // The note's issue date falls inside the block's range, so the check answers true; the
        // first day of the following month falls past it, so the check answers false.
        request.setAttribute("dataEmissao", n701.getDataEmissaoNota());
        assertTrue((Boolean) ServiceFactory.getServiceNotaFiscalPropria().execute(request, "findbloqueioNotas"));
        request.setAttribute("dataEmissao", DateUtil.strToDate("01/10/2031"));
        assertFalse((Boolean) ServiceFactory.getServiceNotaFiscalPropria().execute(request, "findbloqueioNotas"));
    }

    @Test
    public void eventosDaNota() throws Exception {
        EventoNFe primeiro = new EventoNFe();
        primeiro.setNotaFiscalPropria(n701);
        primeiro = salvar(primeiro);
        EventoNFe segundo = new EventoNFe();
        segundo.setNotaFiscalPropria(n701);
        segundo = salvar(segundo);
        // This event belongs to the other note and must not appear in n701's list.
        EventoNFe outro = new EventoNFe();
        outro.setNotaFiscalPropria(n702);
        salvar(outro);
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("notaFiscalPropria", n701);
        assertEquals(Arrays.asList(primeiro, segundo), ServiceFactory.getServiceNotaFiscalPropria().execute(cq, "pesquisarEventosNFe"));
    }
}
