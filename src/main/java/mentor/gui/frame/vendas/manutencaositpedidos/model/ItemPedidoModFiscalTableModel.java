/*
 * Shows ItemPedido rows with product name, total quantity, total value and fiscal model. Only the
 * fiscal-model column can be edited, and setValueAt writes the chosen ModeloFiscal straight into
 * the ItemPedido. The row objects are therefore updated in place, and callers read the choices
 * back from the list they passed in.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ModeloFiscal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPedidoModFiscalTableModel extends StandardTableModel {

    public ItemPedidoModFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            // Column 3 is the only editable column, matching the single case in setValueAt.
            case 0:return false;
            case 1:return false;
            case 2:return false;
            case 3:return true;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                // Column 3 is declared as Object, so the JTable's generic defaults apply unless
                // the column model supplies its own editor, as ItemPedidoModFiscalColumnModel
                // does.
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be ItemPedido objects, or this cast throws ClassCastException.
        ItemPedido vo = (ItemPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                 return vo.getProduto().getNome();
            case 1:
                return vo.getQuantidadeTotal();
            case 2:
                  return vo.getValorTotal();
            case 3:
                return vo.getModeloFiscal();
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemPedido vo = (ItemPedido) getObject(row);
        switch (column) {
            case 3:
                // The editor must return a ModeloFiscal or null; any other type throws
                // ClassCastException here.
                vo.setModeloFiscal((ModeloFiscal) aValue);
                break;
            default:
                break;
        }
    }
}
