/*
 * Read-only table model over PedidoComercio rows. It shows the identifier, consumption card
 * number, customer name, emission date and total value.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.PedidoComercio;
import java.util.List;
import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of the commerce orders billed by a note, in the columns of PedidoComercioColumnModel.
 */
public class PedidoComercioTableModel extends StandardTableModel {

    public PedidoComercioTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Five columns, matching cases 0 to 4 of getValueAt; any other index gives null.
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PedidoComercio o = (PedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return o.getIdentificador();
            case 1:
                // A missing card or customer gives an empty cell instead of a failure, while the
                // other columns read the order directly.
                return o.getCartaoConsumo() != null ? o.getCartaoConsumo().getNumeroCartao() : null;
            case 2:
                return o.getCliente() != null ? o.getCliente().getNome() : null;
            case 3:
                return o.getDataEmissao();
            case 4:
                return o.getValorTotal();
        }
        return null;
    }
}
