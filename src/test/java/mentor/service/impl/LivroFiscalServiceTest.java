/*
 * Regenerates the fiscal books of own notes through the service, by method name, for a November
 * 2031 window and the number range 88001 to 88001. Two notes are saved, each with two items whose
 * book lines share the seeded CFOP 5.102 and an 18 rate. The note in range must end with one book
 * holding the summed values, and the note out of range must keep its empty book list. Saved
 * objects are recorded in CRIADOS and deleted newest first, with notes handled apart.
 */
package mentor.service.impl;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The fiscal books of the own notes regenerated as their screen asks it by name: the authorised
 * notes of the period and numbers get one book per CFOP and rate with their items' values summed;
 * a note out of the numbers keeps its books.
 */
public class LivroFiscalServiceTest {

    /**
     * This list holds what simpleSave returned, not the objects passed in.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Cfop cfop;

    private static <T> T salvar(T o) throws Exception {
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        // The CFOP is the first seeded one with code 5.102, shared by every book line.
        cfop = semeado(Cfop.class, "codigo", "5.102");
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                Object o = CRIADOS.get(i);
                if (o instanceof NotaFiscalPropria) {
                    // Each note is reloaded in this session rather than merged, so its items and
                    // book lines can be walked and unlinked.
                    NotaFiscalPropria n = s.get(NotaFiscalPropria.class, ((NotaFiscalPropria) o).getIdentificador());
                    // The item and its book line point at each other: the line lets go first.
                    n.getItensNotaPropria().forEach(it -> it.getItemNotaLivroFiscal().setItemNotaFiscalPropria(null));
                    // The flush writes the cleared links to the database before the note's delete
                    // is issued.
                    s.flush();
                    s.delete(n);
                } else {
                    s.delete(s.merge(o));
                }
            }
            return null;
        });
    }

    private static NotaFiscalPropria nota(int numero) throws Exception {
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setNumeroNota(numero);
        n.setStatus((short) 100);
        // The emission date, 15/11/2031, lies inside the request's window of 01/11 to 30/11.
        n.setDataEmissaoNota(DateUtil.strToDate("15/11/2031"));
        // The books list starts empty and mutable, so the regeneration can add to it and the note
        // out of range can be checked empty.
        n.setLivrosFiscais(new ArrayList<>());
        // Trace: the values are 100 + 50 = 150 and the ICMS is 18 + 9 = 27. Both items share the
        // same CFOP and rate, so one book is expected.
        n.setItensNotaPropria(new ArrayList<>(Arrays.asList(item(n, 100.0, 18.0), item(n, 50.0, 9.0))));
        return salvar(n);
    }

    private static ItemNotaFiscalPropria item(NotaFiscalPropria n, double valor, double icms) {
        ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
        // Both sides of the item–book-line link are set here, so each points at the other, which
        // apagar has to undo.
        i.setNotaFiscalPropria(n);
        ItemNotaLivroFiscal l = new ItemNotaLivroFiscal();
        l.setItemNotaFiscalPropria(i);
        l.setCfop(cfop);
        // The rate is fixed at 18 whatever the ICMS passed in, so every line falls into the same
        // CFOP-and-rate group.
        l.setAliquotaIcms(18.0);
        l.setValorTotal(valor);
        l.setVrIcms(icms);
        i.setItemNotaLivroFiscal(l);
        return i;
    }

    private static List<LivroFiscal> livros(NotaFiscalPropria n) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> {
            List<LivroFiscal> l = s.get(NotaFiscalPropria.class, n.getIdentificador()).getLivrosFiscais();
            // Calling size() loads the collection inside the unit of work, so it can be read after
            // the work returns.
            l.size();
            return l;
        });
    }

    @Test
    public void livrosDasNotasRegerados() throws Exception {
        NotaFiscalPropria dentro = nota(88001);
        NotaFiscalPropria fora = nota(88002);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataInicial", DateUtil.strToDate("01/11/2031"));
        r.setAttribute("dataFinal", DateUtil.strToDate("30/11/2031"));
        r.setAttribute("tipoNota", 0);
        // The number range admits only 88001. Note 88002 falls inside the date window but outside
        // the numbers.
        r.setAttribute("numeroInicial", 88001);
        r.setAttribute("numeroFinal", 88001);
        ServiceFactory.getLivroFiscalService().execute(r, "regerarLivrosFiscaisNotas");

        List<LivroFiscal> livros = livros(dentro);
        assertEquals(1, livros.size());
        // The book's CFOP is compared with the seeded one through the entity's equals.
        assertEquals(cfop, livros.get(0).getCfop());
        assertEquals(150.0, livros.get(0).getValorTotal(), 0.001);
        assertEquals(27.0, livros.get(0).getValorIcms(), 0.001);
        assertTrue(livros(fora).isEmpty());
    }
}
