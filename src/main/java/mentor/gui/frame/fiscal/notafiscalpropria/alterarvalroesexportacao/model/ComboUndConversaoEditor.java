/*
 * Cell editor for the tax unit column that rebuilds its combo box each time editing starts,
 * listing the units from the edited row's product conversions. The view row is converted to the
 * model index before the item is fetched, so the right item is used when the view is sorted or
 * filtered. The UnidadeMedida the user picks is the value the table model's setValueAt receives.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarvalroesexportacao.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class ComboUndConversaoEditor extends DefaultCellEditor {

    private static Logger logger = Logger.getLogger(ComboUndConversaoEditor.class);

    public ComboUndConversaoEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        ItemNotaFiscalPropria de = (ItemNotaFiscalPropria) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        // Replacing the model drops the selection that super set from value, so the current unit
        // is selected again on the new model.
        combo.setModel(getModelFatorConversao(de));
        combo.setSelectedItem(value);
        return combo;
    }

    /**
     * Keeps the order of the product's conversion entries, so a unit listed by several entries
     * appears several times; a product with no entries gives an empty combo.
     */
    private DefaultComboBoxModel getModelFatorConversao(ItemNotaFiscalPropria de) {
        List unidades = new ArrayList();
        for (ItemUnidadeMedida i : de.getProduto().getItemUnidadeMedida()) {
            unidades.add(i.getUnidadeMedida());
        }
        return new DefaultComboBoxModel(unidades.toArray());
    }
}
