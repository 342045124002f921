/*
 * Each request item fills five cells: the product's id, name and unit symbol, the total quantity
 * and the cost centre name. Every reference is checked for null, so an item without a product,
 * unit or cost centre shows empty cells.
 */
package mentor.gui.frame.suprimentos.pedidoalmoxarifado.model;

import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the ItemPedidoAlmoxarifado of a request, read only.
 */
public class ItemPedAmoxTableModel extends StandardTableModel {

    public ItemPedAmoxTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Column 0 is Long and column 3 is Double, for numeric display; columns 1, 2 and 4, and
        // any other index, are String.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 3:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPedidoAlmoxarifado vo = (ItemPedidoAlmoxarifado) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 1:
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
            case 2:
                // The unit symbol needs both the product and its unit of measure; if either is
                // missing, the cell is null.
                return vo.getProduto() != null && vo.getProduto().getUnidadeMedida() != null ? vo.getProduto().getUnidadeMedida().getSigla() : null;
            case 3:
                return vo.getQuantidadeTotal();
            case 4:
                return vo.getCentroCusto() != null ? vo.getCentroCusto().getNome() : null;
            default:
                return null;
        }
    }
}
