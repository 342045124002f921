/*
 * Table model for the list of warehouse orders to serve. Each row is a HashMap holding the order
 * under "pedido" and a Boolean under "atender". Columns 0 to 4 are read-only views of the order:
 * its identifier, issue date, requisition identifier, scheduled date and user's person name.
 * Column 5 is the editable Boolean that marks a row to be served. Edits are written back into the
 * row's own map, so the code that built the list reads the choice from those same maps.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import com.touchcomp.basementor.model.vo.AtendPedidoAlmox;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class AtendPedAlmoxTableModel extends StandardTableModel {

    private final static Logger logger = Logger.getLogger(AtendPedAlmoxTableModel.class);

    public AtendPedAlmoxTableModel(List objects) {
        super(objects);
    }

    public AtendPedAlmoxTableModel(List objects, boolean showColunsAtendPed) {
        super(objects);
    }

    /**
     * Only column 5, the serve flag, is editable; every other index returns false.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Long.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            case 5:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a HashMap with an AtendPedidoAlmox under "pedido", or the cast fails;
        // "atender" may be missing, which shows as null in column 5.
        HashMap h = (HashMap) getObject(rowIndex);
        AtendPedidoAlmox vo = (AtendPedidoAlmox) h.get("pedido");
        Boolean b = (Boolean) h.get("atender");

        switch (columnIndex) {
            case 0:
                return (vo.getPedidoAlmoxarifado()).getIdentificador();
            case 1:
                return (vo.getPedidoAlmoxarifado()).getDataEmissao();
            case 2:
                // Requisition and user may be absent, so columns 2 and 4 return null in that case
                // instead of reading through them.
                return vo.getRequisicao() != null ? vo.getRequisicao().getIdentificador() : null;
            case 3:
                return (vo.getPedidoAlmoxarifado()).getDataAgendamento();
            case 4:
                return vo.getPedidoAlmoxarifado().getUsuario() != null ? (vo.getPedidoAlmoxarifado()).getUsuario().getPessoa().getNome() : null;
            case 5:
                return b;
            default:
                return null;
        }

    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h = (HashMap) getObject(row);
        AtendPedidoAlmox vo = (AtendPedidoAlmox) h.get("pedido");
        switch (column) {
            case 5:
                // Stores the edited value under "atender", which is what getValueAt returns for
                // column 5; edits to any other column are ignored.
                h.put("atender", aValue);
                break;
        }
    }

}
