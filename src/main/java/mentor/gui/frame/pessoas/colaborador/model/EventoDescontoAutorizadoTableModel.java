/*
 * Presents a list of TipoCalculoEvento rows to a table, read-only, as the code and description of
 * each row's event, matching EventoDescontoAutorizadoColumnModel.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventoDescontoAutorizadoTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{Long.class, String.class};

    public EventoDescontoAutorizadoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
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
        TipoCalculoEvento vo = (TipoCalculoEvento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Both columns call getEvento with no null check, so each row must carry an event
                // or painting the cell throws NullPointerException.
                return vo.getEvento().getCodigo();
            case 1:
                return vo.getEvento().getDescricao();
            default:
                return null;
        }
    }
}
