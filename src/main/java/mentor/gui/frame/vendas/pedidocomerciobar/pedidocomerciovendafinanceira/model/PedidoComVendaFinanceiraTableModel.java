/*
 * Lists orders in five read-only columns: identifier, client name, emission date, the name of the
 * user's person, and total value. They are typed Long, String, Date, String and Double.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.pedidocomerciovendafinanceira.model;

import com.touchcomp.basementor.model.vo.PedidoComercio;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PedidoComVendaFinanceiraTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    Class[] types = new Class[]{Long.class, String.class, Date.class, String.class, Double.class};

    public PedidoComVendaFinanceiraTableModel(List objects) {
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
        PedidoComercio vo = (PedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A null client gives an empty cell. The same holds for a null user in column 3,
                // but when a user is set, its person is read without a check.
                return vo.getCliente() != null ? vo.getCliente().getNome() : null;
            case 2:
                return vo.getDataEmissao();
            case 3:
                return vo.getUsuario() != null ? vo.getUsuario().getPessoa().getNome() : null;
            case 4:
                return vo.getValorTotal();
            default:
                return null;
        }
    }
}
