/*
 * Exposes attended warehouse-order items as read-only table rows: item id, product id, auxiliary
 * code, product name, location name and a quantity summed over the order item's grades. Every cell
 * is read straight from the row's item through getObject. Nothing is cached, so the sum is
 * recomputed each time the cell is asked for.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItem;
import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of a warehouse order being attended; the quantity is the sum of the requested grades.
 */
public class ItemAtendPedAlmoxTableModel extends StandardTableModel {

    public ItemAtendPedAlmoxTableModel(List objects) {
        super(objects);
    }

    /**
     * Each type matches what getValueAt returns for the same index; indices outside 0 to 5 fall
     * back to Object.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, whatever the row or column.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AtendPedidoAlmoxItem vo = (AtendPedidoAlmoxItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getItemPedidoAlmoxarifado().getProduto().getIdentificador();
            case 2:
                return vo.getItemPedidoAlmoxarifado().getProduto().getCodigoAuxiliar();
            case 3:
                return vo.getItemPedidoAlmoxarifado().getProduto().getNome();
            case 4:
                // Location is optional on the product; a product without one shows an empty cell
                // instead of failing on getNome.
                return vo.getItemPedidoAlmoxarifado().getProduto().getLocalizacao() != null ? vo.getItemPedidoAlmoxarifado().getProduto().getLocalizacao().getNome() : null;
            case 5: {
                // The sum starts at 0.0, so an item whose grade list is empty shows 0. Grades of
                // 2.0 and 3.5 show 5.5.
                Double quantidade = 0.0;
                for (GradeItemPedidoAlmoxarifado g : vo.getItemPedidoAlmoxarifado().getGradesItensAlmoxarifado()) {
                    quantidade += g.getQuantidade();
                }
                return quantidade;
            }
        }
        // Any column past 5 has no value.
        return null;
    }
}
