/*
 * Table model over ItemEspecieCultura rows with three columns: product id, product name and
 * quantity per hectare. Only the quantity can be edited, and an edit is written straight into the
 * row object.
 */
package mentor.gui.frame.agronegocio.especiecultura.model;

import com.touchcomp.basementor.model.vo.ItemEspecieCultura;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemEspCultTableModel extends StandardTableModel {

    public ItemEspCultTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 2 is the only editable cell, and setValueAt acts on that column alone; a write to
        // any other column changes nothing.
        return columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemEspecieCultura vo = (ItemEspecieCultura) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 read through the product, so every row needs a product set.
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getNome();
            case 2:
                return vo.getQuantidadeHA();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemEspecieCultura vo = (ItemEspecieCultura) getObject(row);
        switch (column) {
            case 2:
                // The cast relies on the editor handing back a Double, the class getColumnClass
                // declares for this column.
                vo.setQuantidadeHA((Double) aValue);
                break;
        }
    }
}
