/*
 * Shows each Pedido as a row of six cells that cannot be edited. The types array gives each
 * column's class and getValueAt reads the matching field, so both must keep the same column order.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import com.touchcomp.basementor.model.vo.Pedido;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The orders split off from an order: identifier, client number, emission date, client, total and
 * situation; nothing in it is edited.
 */
public class PedidoFilhosTableModel extends StandardTableModel {

    /**
     * Entry i is the class of column i. There are six entries, matching getColumnCount.
     */
    Class[] types = new Class[]{
            Long.class, String.class, Date.class, String.class, Double.class, String.class
    };

    public PedidoFilhosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Any index from 6 up is outside the array.
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Pedido vo = (Pedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNrPedidoCliente();
            case 2:
                return vo.getDataEmissao();
            case 3:
                // Only the billing unit is checked for null; its client and the client's person
                // are read as present.
                return vo.getUnidadeFatCliente() != null ? vo.getUnidadeFatCliente().getCliente().getPessoa().getNome() : null;
            case 4:
                return vo.getValorTotal();
            case 5:
                return vo.getSituacaoPedido() != null ? vo.getSituacaoPedido().getDescricao() : null;
            // Not reached for columns 0 to 5.
            default:
                return null;
        }
    }
}
