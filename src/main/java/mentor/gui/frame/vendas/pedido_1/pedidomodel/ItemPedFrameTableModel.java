/*
 * Exposes ItemPedido rows as a table. Sequence and item numbers are editable and written back to
 * the item, while product id, codes, description, commission, quantity and values are
 * display-only. Code and description come from the linked product when tipoCondicao is 0, and from
 * the item's own auxiliary fields otherwise.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import com.touchcomp.basementor.model.vo.ItemPedido;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPedFrameTableModel extends StandardTableModel {

    public ItemPedFrameTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Long.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            default:
                return null;
        }
    }

    /**
     * Only indexes 0 and 1 are editable, and these are the only cases setValueAt writes.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPedido vo = (ItemPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNrSequencial();
            case 1:
                return vo.getNrItemPedido();
            case 2:
                // An item with no product shows an empty id cell.
                if (vo.getProduto() != null) {
                    return vo.getProduto().getIdentificador();
                }
                return null;
            case 3:
                // A tipoCondicao of 0 takes the product's auxiliary code; null or any other value
                // uses the item's codigoAux, so tipoCondicao 1 shows codigoAux even when a product
                // is linked.
                if (vo.getTipoCondicao() != null && vo.getTipoCondicao().shortValue() == (short) 0) {
                    return vo.getProduto().getCodigoAuxiliar();
                } else {
                    return vo.getCodigoAux();
                }
            case 4:
                if (vo.getTipoCondicao() != null && vo.getTipoCondicao().shortValue() == (short) 0) {
                    return vo.getProduto().getNome();
                } else {
                    return vo.getDescricaoAux();
                }
            case 5:
                return vo.getPercComissao();
            case 6:
                return vo.getQuantidadeTotal();
            case 7:
                return vo.getValorUnitario();
            case 8:
                return vo.getValorTotal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemPedido vo = (ItemPedido) getObject(row);
        switch (column) {
            case 0:
                // The casts expect an Integer for column 0 and a Long for column 1, the classes
                // getColumnClass reports for those columns.
                vo.setNrSequencial((Integer) aValue);
                break;
            case 1:
                vo.setNrItemPedido((Long) aValue);
                break;
            default:
                break;
        }
    }
}
