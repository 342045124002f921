/*
 * Backs the collaborator table of a cost analysis with AnaliseCustoHoraColab rows. Hourly value
 * and idle time can be edited and are written straight into the row. The initial values and the
 * idle cost stay read-only, so nothing here recomputes the idle cost after an edit.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.AnaliseCustoHoraColab;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ColabAnCustoTableModel extends StandardTableModel {

    /**
     * Only indexes 3 and 5 are true, the same two cases that setValueAt handles.
     */
    boolean[] canEdit = new boolean[]{false, false, false, true, false, true, false};
    Class[] types = new Class[]{Long.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class};

    public ColabAnCustoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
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
        AnaliseCustoHoraColab vo = (AnaliseCustoHoraColab) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Assumes every row has a collaborator; columns 0 and 1 read through it without a
                // null check.
                return vo.getColaborador().getIdentificador();
            case 1:
                // The name comes through the collaborator's person, so a collaborator needs a
                // linked person too.
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                return vo.getValorHoraInicial();
            case 3:
                return vo.getValorHora();
            case 4:
                return vo.getTempoOciosoInicial();
            case 5:
                return vo.getTempoOcioso();
            case 6:
                // Returned exactly as stored on the row; editing columns 3 or 5 does not change it
                // here.
                return vo.getValorOciosidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The row object in the list is changed in place.
        AnaliseCustoHoraColab vo = (AnaliseCustoHoraColab) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // Expects a Double from the column 3 editor; another type throws
                // ClassCastException. The initial value in column 2 is left unchanged.
                vo.setValorHora((Double) aValue);
                break;
            case 5:
                // Idle time is written the same way, and any other column index is ignored.
                vo.setTempoOcioso((Double) aValue);
                break;
        }
    }
}
