/*
 * Tests the scheduling table model and column model through a ContatoTable, then the panel-wide
 * clear and state helpers on a mix of components. Rows are HashMaps keyed by column name. The
 * first test covers display, object lookup under sorting, deletion and appending. The second
 * covers what ContatoClearUtil resets and what a field marked with setDontController keeps. The
 * third covers how ContatoManageComponents enables each component for a given state. Each test
 * builds its own table and panel, so the tests share no state.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.util.ContatoClearUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.RowSorter;
import javax.swing.SortOrder;

import mentor.gui.components.swing.mutablecomp.MutableComponent;

import org.junit.Test;

/**
 * The scheduling table of the contact screen, built as the screen builds it: the rows are the maps
 * the search returns, shown through the product's table and column models.
 */
public class AgendRelContTableTest {

    /**
     * Builds one result row: the protocol as Long, the priority as Short and the client as String,
     * in a raw HashMap as addRows takes it.
     */
    private HashMap row(long protocolo, short prioridade, String cliente) {
        HashMap h = new HashMap();
        h.put("NR_PROTOCOLO", protocolo);
        h.put("PRIORIDADE", prioridade);
        h.put("CLIENTE", cliente);
        return h;
    }

    /**
     * Installs the table model before the column model, giving the model null as its argument. The
     * tests rely on the priority column being index 2 and column 7 being read-only.
     */
    private ContatoTable buildTable() {
        ContatoTable table = new ContatoTable();
        table.setModel(new AgendRelContTableModel(null));
        table.setColumnModel(new AgendRelContColumnModel());
        return table;
    }

    @Test
    public void showsAndPicksRowsAsObjects() {
        ContatoTable table = buildTable();
        HashMap first = row(10L, (short) 2, "Cliente A");
        HashMap second = row(20L, (short) 0, "Cliente B");
        // The rows go in as a mutable ArrayList. After the later addRows call with true, the order
        // is first, second, so that call adds its row after the remaining one.
        table.addRows(new ArrayList(Arrays.asList(first, second)), false);

        assertEquals(2, table.getRowCount());
        assertEquals("Prioridade", table.getColumnModel().getColumn(2).getHeaderValue());
        // Priority 2 is shown as "Alta" and 0 as "Baixa", so the model turns the stored code into
        // a label instead of showing the number.
        assertEquals("Alta", table.getValueAt(0, 2));
        assertEquals("Baixa", table.getValueAt(1, 2));
        assertFalse(table.isCellEditable(0, 7));

        // Sorting column 0 descending puts protocol 20 above 10. getObject(0) then returns the
        // second map, so getObject takes a view index and maps it to the model row.
        table.getRowSorter().setSortKeys(Arrays.asList(new RowSorter.SortKey(0, SortOrder.DESCENDING)));
        assertSame(second, table.getObject(0));
        table.setSelectRows(0, 0);
        assertSame(second, table.getSelectedObject());

        // Deleting the selected view row removes the map for protocol 20 from the model and leaves
        // only the first.
        table.deleteSelectedRowsFromStandardTableModel();
        assertEquals(Arrays.asList(first), table.getObjects());

        table.addRows(Arrays.asList(second), true);
        assertEquals(Arrays.asList(first, second), table.getObjects());
    }

    @Test
    public void clearingThePanelEmptiesTablesAndFields() {
        ContatoPanel panel = new ContatoPanel();
        ContatoTable table = buildTable();
        MutableComponent valor = new MutableComponent();
        valor.setClazzToProcess(Long.class);
        valor.setValue(5L);
        ContatoDoubleTextField total = new ContatoDoubleTextField();
        total.setDouble(9.9);
        ContatoDoubleTextField filtro = new ContatoDoubleTextField();
        filtro.setDouble(3.0);
        // setDontController exempts this field from the clear. It keeps 3.0, while the unmarked
        // double field drops from 9.9 to 0.0.
        filtro.setDontController();
        panel.add(table);
        panel.add(valor);
        panel.add(total);
        panel.add(filtro);
        table.addRows(new ArrayList(Arrays.asList(row(1L, (short) 1, "C"))), false);

        ContatoClearUtil.clearContainerContatoComponents(panel);

        assertEquals(0, table.getRowCount());
        // The component holding Long 5 goes back to null, not to zero.
        assertEquals(null, valor.getValue());
        assertEquals(0.0, total.getDouble(), 0.0);
        assertEquals(3.0, filtro.getDouble(), 0.0);
    }

    @Test
    public void componentsFollowTheScreenState() {
        ContatoPanel panel = new ContatoPanel();
        ContatoTable table = buildTable();
        ContatoDoubleTextField editavel = new ContatoDoubleTextField();
        ContatoDoubleTextField total = new ContatoDoubleTextField();
        total.setReadOnly();
        ContatoDoubleTextField soInclusao = new ContatoDoubleTextField();
        soInclusao.setReadWriteDontUpdate();
        MutableComponent valor = new MutableComponent();
        List<java.awt.Component> all = Arrays.asList(table, editavel, total, soInclusao, valor);
        for (java.awt.Component c : all) {
            panel.add(c);
        }

        // State 0 with these arguments disables every component, the table included. For the
        // MutableComponent, the flag checked is that of its current inner text field.
        ContatoManageComponents.manageComponentsState(panel, 0, true, 4);
        for (java.awt.Component c : all) {
            assertFalse(c instanceof MutableComponent ? valor.getCurrentTxt().isEnabled() : c.isEnabled());
        }

        // State 2 enables everything except the read-only field.
        ContatoManageComponents.manageComponentsState(panel, 2, true, 0);
        assertTrue(table.isEnabled() && editavel.isEnabled() && soInclusao.isEnabled() && valor.getCurrentTxt().isEnabled());
        assertFalse(total.isEnabled());

        // State 1 keeps a plain field enabled but disables the one marked setReadWriteDontUpdate,
        // as well as the read-only one.
        ContatoManageComponents.manageComponentsState(panel, 1, true, 1);
        assertTrue(editavel.isEnabled());
        assertFalse(soInclusao.isEnabled());
        assertFalse(total.isEnabled());
    }
}
