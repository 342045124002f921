/*
 * Presents a list of Expedicao records as a read-only seven-column table, one record per row,
 * showing the owning order's id and customer order number, the expedition id, registration date,
 * user name, a checked flag and the own invoice number. Column types and editability come from two
 * parallel arrays indexed by column number, so both must stay seven entries long to match
 * getColumnCount.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import com.touchcomp.basementor.model.vo.Expedicao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ExpedicaoPedidoTableModel extends StandardTableModel {

    /**
     * Every entry is false, so no cell in this table can be edited.
     */
    boolean[] canEdit = new boolean[]{
            false, false, false, false, false, false, false
    };
    Class[] types = new Class[]{
            Long.class, String.class, Long.class, Date.class, String.class, Boolean.class, Integer.class
    };

    public ExpedicaoPedidoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        Expedicao vo = (Expedicao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPedido().getIdentificador();
            case 1:
                return vo.getPedido().getNrPedidoCliente();
            case 2:
                return vo.getIdentificador();
            case 3:
                return vo.getDataCadastro();
            case 4:
                // A record without a user shows an empty string rather than null.
                if (vo.getUsuario() != null) {
                    return vo.getUsuario().getPessoa().getNome();
                } else {
                    return "";
                }
            case 5:
                // Only a stored value of 1 reads as checked; any other value shows as false.
                if  (vo.getConferida().shortValue() == (short) 1) {
                    return true;
                } else {
                    return false;
                }

            case 6:
                // Without an own invoice, control falls through to the default branch and the cell
                // is null.
                if (vo.getNotaFiscalPropria() != null) {
                    return vo.getNotaFiscalPropria().getNumeroNota();
                }

            default:
                return null;
        }
    }
}
