/*
 * Read-only table model that lists RotaClientePedidoPedido rows and shows data from each row's
 * order: its id, customer order number, emission and planned departure dates, customer, invoice
 * number and total value. Indices 0 to 6 line up with LancamentoFreteColumnModel and with the
 * types reported by getColumnClass. The invoice number is not stored on the order. It is found by
 * scanning the order's expeditions for an own invoice with a given status. No cell is editable,
 * and setValueAt ignores input.
 */
package mentor.personalizacao.polar.lancamentofrete.model;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancamentoFreteTableModel extends StandardTableModel {

    public LancamentoFreteTableModel(List objects) {
        super(objects);
    }

    /**
     * Index 0 and 1 report Long, 2 and 3 Date, 4 String, 5 Integer and 6 Double; any other index
     * reports Object.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            case 5:
                return Integer.class;
            case 6:
                return Double.class;
            default:
                return Object.class;

        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every branch, default included, returns false, so the table stays read-only whatever
        // column is asked.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        Object ob = this.getObjects().get(rowIndex);
        // The list is untyped, so an element of another class throws ClassCastException on this
        // cast.
        RotaClientePedidoPedido vo = (RotaClientePedidoPedido) ob;
        switch (columnIndex) {
            case 0:
                if (vo != null && vo.getPedido() != null) {
                    return vo.getPedido().getIdentificador();
                }
                return 0L;
            case 1:
                if (vo != null && vo.getPedido() != null) {
                    return vo.getPedido().getNrPedidoCliente();
                }
                return 0L;
            case 2:
                if (vo != null && vo.getPedido() != null) {
                    return vo.getPedido().getDataEmissao();
                }
                return null;
            case 3:
                if (vo != null && vo.getPedido() != null) {
                    return vo.getPedido().getDataPrevisaoSaida();
                }
                return null;

            case 4:
                if (vo != null && vo.getPedido() != null) {
                    // The customer cell is the toString of the Cliente reached through
                    // UnidadeFatCliente. Only the row and the order are null-checked before this
                    // chain.
                    return vo.getPedido().getUnidadeFatCliente().getCliente().toString();
                }
                return null;
            case 5:
                if (vo != null
                    && vo.getPedido() != null
                    && vo.getPedido().getExpedicao() != null
                    && !vo.getPedido().getExpedicao().isEmpty()) {
                    // The first expedition in iteration order whose own invoice exists with status
                    // equal to 100 supplies the number. For example, expeditions [no invoice,
                    // status 100 nr 55, status 100 nr 60] yield 55.
                    for (Expedicao ex : vo.getPedido().getExpedicao()) {
                        if (ex.getNotaFiscalPropria() != null && ex.getNotaFiscalPropria().getStatus().equals(Short.valueOf("100"))) {
                            return ex.getNotaFiscalPropria().getNumeroNota();
                        }
                    }
                    // If no expedition matches, or the order has no expeditions, the cell shows 0.
                    return 0;
                }
                return 0;
            case 6:
                if (vo != null && vo.getPedido() != null) {
                    return vo.getPedido().getValorTotal();
                }
                return 0.0;

        }
        // Reached only for an index outside 0 to 6.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }
}
