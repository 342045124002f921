/*
 * Records deliveries of an own note and checks what the delivery control service reports for them.
 * One note with two items, totalling 10 and 4, is saved once for the whole class. The test then
 * saves two delivery controls and asks the service by name, through a request context, for one
 * item's delivered total and for the note's delivered items. Every saved object goes into CRIADOS
 * and is deleted in reverse order after the class. The first assertion expects no deliveries yet,
 * so the test assumes a fresh note.
 */
package mentorcore.service.impl.controleentreganotapropria;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.ControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.ItemControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The deliveries of an own note as its delivery control screen asks them by name: the items
 * already delivered of the note, and how much of an item went out in all deliveries.
 */
public class ServiceControleEntregaNotaPropriaTest {

    /**
     * Shared by the whole class; it keeps save order so the cleanup can delete deliveries before
     * the note they point to.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static NotaFiscalPropria nota;
    private static ItemNotaFiscalPropria parafuso;
    private static ItemNotaFiscalPropria porca;

    /**
     * Records the instance returned by the save, not the one passed in, so cleanup deletes the
     * persisted object.
     */
    private static <T> T salvar(T o) throws Exception {
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    @BeforeClass
    public static void nota() throws Exception {
        // The database must be ready before the first save below.
        PrepararBancoDados.preparar();
        nota = new NotaFiscalPropria();
        parafuso = new ItemNotaFiscalPropria();
        parafuso.setNotaFiscalPropria(nota);
        parafuso.setQuantidadeTotal(10.0);
        porca = new ItemNotaFiscalPropria();
        porca.setNotaFiscalPropria(nota);
        porca.setQuantidadeTotal(4.0);
        // Wrapped in an ArrayList because the list from Arrays.asList has a fixed size.
        nota.setItensNotaPropria(new ArrayList<>(Arrays.asList(parafuso, porca)));
        nota = salvar(nota);
        // Rebinds both items to the saved note's instances so deliveries and assertions use the
        // persisted ones; this relies on the saved list keeping the order parafuso, porca.
        parafuso = nota.getItensNotaPropria().get(0);
        porca = nota.getItensNotaPropria().get(1);
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    /**
     * Builds one delivery with a line for each note item, even when the quantity is zero, and
     * saves it through salvar so it is removed after the class.
     */
    private static ControleEntregaNotaPropria entrega(double parafusos, double porcas) throws Exception {
        ControleEntregaNotaPropria c = new ControleEntregaNotaPropria();
        c.setNotaFiscalPropria(nota);
        c.setItemControleEntregaNotaPropria(new ArrayList<>(Arrays.asList(item(c, parafuso, parafusos), item(c, porca, porcas))));
        return salvar(c);
    }

    private static ItemControleEntregaNotaPropria item(ControleEntregaNotaPropria c, ItemNotaFiscalPropria i, double quantidade) {
        ItemControleEntregaNotaPropria it = new ItemControleEntregaNotaPropria();
        it.setControleEntregaNotaPropria(c);
        it.setItemNotaFiscalPropria(i);
        it.setQuantidadeEntregue(quantidade);
        return it;
    }

    @Test
    public void entreguesDaNotaEPorItem() throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("itemNotaPropria", parafuso);
        assertEquals(0.0, (Double) CoreServiceFactory.getServiceControleEntregaNotaPropria().execute(r, "getQtdeEntregueItemNotaPropria"), 0.001);
        entrega(3.0, 1.0);
        entrega(4.0, 0.0);
        // Only parafuso's deliveries count: 3 + 4 = 7; porca's 1 and 0 are ignored.
        assertEquals(7.0, (Double) CoreServiceFactory.getServiceControleEntregaNotaPropria().execute(r, "getQtdeEntregueItemNotaPropria"), 0.001);
        r.setAttribute("notaFiscalPropria", nota);
        List itens = (List) CoreServiceFactory.getServiceControleEntregaNotaPropria().execute(r, "getSaldoItemControleEntrega");
        // Two deliveries with two lines each give 4, so the zero-quantity porca line is listed
        // too; index 1 is porca's line of the first delivery.
        assertEquals(4, itens.size());
        assertEquals(porca, ((ItemControleEntregaNotaPropria) itens.get(1)).getItemNotaFiscalPropria());
    }
}
