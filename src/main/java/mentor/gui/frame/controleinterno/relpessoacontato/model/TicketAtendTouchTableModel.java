package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementor.model.vo.TicketAtendTouch;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The support tickets waiting for service, in the order of TicketAtendTouchColumnModel: protocol,
 * client, user, resource (menu node), notes and the button that takes the ticket, whose action the
 * screen gives.
 */
public abstract class TicketAtendTouchTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public TicketAtendTouchTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TicketAtendTouch t = (TicketAtendTouch) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return t.getNrProtocolo();
            case 1:
                return t.getUsuario() != null ? t.getUsuario().getClienteContSistemas() : null;
            case 2:
                return t.getUsuario() != null && t.getUsuario().getPessoa() != null ? t.getUsuario().getPessoa().getNome() : null;
            case 3:
                return t.getNodo();
            case 4:
                return t.getObservacao();
            default:
                return null;
        }
    }
}
