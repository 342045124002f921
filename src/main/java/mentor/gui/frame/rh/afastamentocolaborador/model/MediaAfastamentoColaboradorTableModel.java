/*
 * Table of MediaAfastamentoColaborador rows showing the event description, the average type, the
 * reference and the value; only reference and value are editable, and edits are written straight
 * into the row object.
 */
package mentor.gui.frame.rh.afastamentocolaborador.model;

import com.touchcomp.basementor.model.vo.MediaAfastamentoColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class MediaAfastamentoColaboradorTableModel extends StandardTableModel {

    /**
     * Editable flags by column index; they must agree with the cases handled in setValueAt.
     */
    boolean[] canEdit = new boolean[]{false, false, true, true};
    Class[] types = new Class[]{String.class, String.class, Double.class, Double.class};

    public MediaAfastamentoColaboradorTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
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
        MediaAfastamentoColaborador vo = (MediaAfastamentoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoCalculoEvento().getEvento().getDescricao();
            case 1:
                // tipoMedia 1 shows as Fixa; any other value, null included, shows as Variável.
                return vo.getTipoMedia() != null && vo.getTipoMedia() == 1 ? "Fixa" : "Variável";
            case 2:
                return vo.getReferencia();
            case 3:
                return vo.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        MediaAfastamentoColaborador vo = (MediaAfastamentoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                vo.setReferencia((Double) aValue);
                break;
            case 3:
                vo.setValor((Double) aValue);
                break;
        }
    }
}
