/*
 * Table model over ItemKitProd rows that shows each product's id, name and unit symbol read-only,
 * and its quantity, which the user can edit in place and which setValueAt writes straight back
 * into the row object.
 */
package mentor.gui.frame.cadastros.produtosservicos.kitprodutos.model;

import com.touchcomp.basementor.model.vo.ItemKitProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemKitProdTableModel extends StandardTableModel {

    public ItemKitProdTableModel(List objects) {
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
                return String.class;
            case 3:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemKitProd vo = (ItemKitProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getNome();
            case 2:
                // A product without a unit of measure shows an empty unit cell instead of failing.
                return vo.getProduto().getUnidadeMedida() != null ? vo.getProduto().getUnidadeMedida().getSigla() : null;
            case 3:
                return vo.getQuantidade();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemKitProd vo = (ItemKitProd) getObject(row);
        switch (column) {
            case 3:
                // The value is cast to Double, which matches getColumnClass for column 3; writes
                // to any other column are ignored.
                vo.setQuantidade((Double) aValue);
                break;
        }
    }
}
