/*
 * Table model over ItemUnidadeMedida rows. The unit's id and abbreviation are read from the linked
 * UnidadeMedida, and only the conversion factor in column 2 can be changed. setValueAt writes that
 * factor directly into the row object that getObject returns.
 */
package mentor.gui.frame.estoque.produto.produtomodel;

import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The product's other units of measure, each with the factor that converts it to the product's unit.
 */
public class ItemUnidadeMedidaTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, true};
    Class[] types = new Class[]{Long.class, String.class, Double.class};

    public ItemUnidadeMedidaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0 and 1 go through getUnidadeMedida(), so each row must carry its unit.
        ItemUnidadeMedida r = (ItemUnidadeMedida) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return r.getUnidadeMedida().getIdentificador();
            case 1:
                return r.getUnidadeMedida().getSigla();
            case 2:
                return r.getFatorConversao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemUnidadeMedida r = (ItemUnidadeMedida) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The Double cast matches the class declared for column 2. Calls for the other
                // columns reach the default branch and change nothing, even if a caller bypasses
                // isCellEditable.
                r.setFatorConversao((Double) aValue);
                break;
            default:
                break;
        }
    }
}
