/*
 * Shows each order item in seven read-only columns drawn from the item and its product. The types
 * let JTable render the id as Long and the quantity and both values as Double.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.model;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPedidoComercioTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class, Object.class, Double.class, Double.class, Double.class};

    public ItemPedidoComercioTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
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
        // Each row must be an ItemPedidoComercio with a product set, since columns 0 and 1 read it
        // without a check.
        ItemPedidoComercio vo = (ItemPedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getNome();
            case 2:
                // The grade column shows the name of the colour of the item's grade, or stays
                // empty when the item has no grade.
                return vo.getGradeCor() != null ? vo.getGradeCor().getCor().getNome() : null;
            case 3:
                // The lot is returned as it is, which is why its column is typed Object.
                return vo.getLoteFabricacao();
            case 4:
                return vo.getQuantidadeTotal();
            case 5:
                return vo.getValorUnitario();
            case 6:
                return vo.getValorTotal();
            default:
                return null;
        }
    }
}
