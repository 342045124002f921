/*
 * Adapts a list of Pedido objects to a read-only five-column table showing id, issue date, client
 * name, payment condition and total value. getColumnClass and isCellEditable read the two arrays
 * by column index. getValueAt casts the row object to Pedido and maps each index to a getter,
 * giving null for any index past 4.
 */
package mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido.model;

import com.touchcomp.basementor.model.vo.Pedido;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PedidoUnificadoTableModel extends StandardTableModel {

    /**
     * One entry per column, all false, so no cell can be edited.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    /**
     * Types follow the getValueAt cases in order, so changing a case means changing the matching
     * entry here.
     */
    Class[] types = new Class[]{Long.class, Date.class, String.class, String.class, Double.class};

    public PedidoUnificadoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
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
        Pedido vo = (Pedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataEmissao();
            case 2:
                // An order without a billing unit shows an empty client; otherwise the name is
                // reached through unit, client and person.
                return vo.getUnidadeFatCliente() != null ? vo.getUnidadeFatCliente().getCliente().getPessoa().getNome() : null;
            case 3:
                return vo.getCondicoesPagamento() != null ? vo.getCondicoesPagamento().getNome() : null;
            case 4:
                return vo.getValorTotal();
            default:
                return null;
        }
    }
}
