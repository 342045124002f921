/*
 * Presents support tickets read-only in five columns, turning the numeric status into a word while
 * the other cells pass the ticket's fields through unchanged.
 */
package mentor.gui.frame.framework.aboutmentor.model;

import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Support tickets: identifier, protocol, observation, status (open or closed) and expected date.
 */
public class StatusTickAtendTableModel extends StandardTableModel {

    public StatusTickAtendTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Five matches cases 0 to 4 below; the default branch returns null for any other index.
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LocalTicketAtendTouch t = (LocalTicketAtendTouch) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return t.getIdentificador();
            case 1:
                return t.getNrProtocolo();
            case 2:
                return t.getObservacao();
            case 3:
                // Status 1 shows Fechado, any other number Aberto and null an empty cell; for
                // example, status 0 and status 2 both read Aberto.
                return t.getStatus() == null ? "" : (t.getStatus() == 1 ? "Fechado" : "Aberto");
            case 4:
                return t.getDataPrevista();
            default:
                return null;
        }
    }
}
