/*
 * Shows order items (ItemPedido) as read-only rows. Product id, auxiliary code and name come from
 * the item's product; total quantity, unit value and total value come from the item itself.
 */
package mentor.gui.frame.vendas.pedidootimizado.model;

import com.touchcomp.basementor.model.vo.ItemPedido;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPedidoOtimizadoTableModel extends StandardTableModel {

    /**
     * Every column is read-only. Both arrays are indexed by column and must stay six long,
     * matching getColumnCount and the column model.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class, Double.class, Double.class, Double.class};

    public ItemPedidoOtimizadoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be ItemPedido with a product set, because the first three columns read through
        // getProduto().
        ItemPedido vo = (ItemPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                return vo.getQuantidadeTotal();
            case 4:
                return vo.getValorUnitario();
            case 5:
                return vo.getValorTotal();
            default:
                return null;
        }
    }
}
