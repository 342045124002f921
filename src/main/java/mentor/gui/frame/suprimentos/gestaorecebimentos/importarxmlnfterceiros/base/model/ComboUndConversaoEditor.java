package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;

import contato.swing.ContatoTable;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Per-row combo editor of the imported invoice items: each edit lists the unit conversions
 * (ItemUnidadeMedida) of that row's product, so the unit and its factor are chosen together.
 */
public class ComboUndConversaoEditor extends DefaultCellEditor {

    public ComboUndConversaoEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        ItemNotaTerceiros item = (ItemNotaTerceiros) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        combo.setModel(new DefaultComboBoxModel(item.getProduto().getItemUnidadeMedida().toArray()));
        // The cell holds the item's unit, so the conversion of that unit is selected again.
        for (ItemUnidadeMedida i : item.getProduto().getItemUnidadeMedida()) {
            if (i.getUnidadeMedida().equals(value)) {
                combo.setSelectedItem(i);
                break;
            }
        }
        return combo;
    }
}
