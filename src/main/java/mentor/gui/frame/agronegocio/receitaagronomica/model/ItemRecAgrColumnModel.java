/*
 * Sets up the prescription items table: column 0 shows the product name, and column 1, the
 * culture, is edited through ItemRecAgrCellEditor.
 */
package mentor.gui.frame.agronegocio.receitaagronomica.model;

import contato.swing.ContatoComboBox;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemRecAgrColumnModel extends StandardColumnModel {

    public ItemRecAgrColumnModel() {
        addColumn(criaColuna(0, 10, true, "Defensivo"));
        addColumn(getColumnCulturas());
    }

    private TableColumn getColumnCulturas() {
        // Model index 1 ties this column to the culture case in ItemRecAgrTableModel.
        TableColumn t = new TableColumn(1);
        t.setHeaderValue("Cultura");
        ContatoComboBox cb = new ContatoComboBox();
        ItemRecAgrCellEditor d = new ItemRecAgrCellEditor(cb);
        t.setCellEditor(d);
        return t;
    }
}
