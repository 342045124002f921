/*
 * Shows each ItemApuracaoValoresCooperados as a read-only row with the member's identifier, the
 * name of the member's client person, and the item's value.
 */
package mentor.gui.frame.fiscal.folhaleite.model;

import com.touchcomp.basementor.model.vo.ItemApuracaoValoresCooperados;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ApuracaoValoresCooperadoTableModel extends StandardTableModel {

    public ApuracaoValoresCooperadoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemApuracaoValoresCooperados vo = (ItemApuracaoValoresCooperados) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // An item without a member shows null for both id and name. The name is reached
                // through the member's client and then that client's person.
                return vo.getCooperado() != null ? vo.getCooperado().getIdentificador() : null;
            case 1:
                return vo.getCooperado() != null ? vo.getCooperado().getCliente().getPessoa().getNome() : null;
            case 2:
                return vo.getValor();
        }
        return null;
    }
}
