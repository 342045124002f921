/*
 * Maps each ProcessoDescontaminacao row to ten columns, reading them in getValueAt and writing
 * edits back into the same row object in setValueAt. The column indices must stay aligned across
 * getColumnClass, isCellEditable, getValueAt and setValueAt, so adding or moving a column means
 * changing all four methods together.
 */
package mentor.gui.frame.inspecaoveicular.descontaminacao.model;

import com.touchcomp.basementor.model.vo.ProcessoDescontaminacao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The decontamination processes, one a compartment; every datum but the compartment number is typed
 * in the table.
 */
public class DescontaminacaoTableModel extends StandardTableModel {

    public DescontaminacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // A JTable uses the declared class to pick a matching renderer and editor, and it also
        // fixes what setValueAt casts to: Integer for 0 and 3, Double for 1 and 5 to 8, String for
        // 2, 4 and 9.
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Double.class;
            case 2:
                return String.class;
            case 3:
                return Integer.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 0, the compartment number, is the only read-only column; any index past 9 is also
        // closed.
        switch (columnIndex) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProcessoDescontaminacao vo = (ProcessoDescontaminacao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNrCompartimento();
            case 1:
                return vo.getVolumeM3();
            case 2:
                return vo.getProdPerigTrans();
            case 3:
                return vo.getNumeroOnu();
            case 4:
                return vo.getClasseRisco();
            case 5:
                return vo.getPressaoVapor();
            case 6:
                return vo.getTempoMinuto();
            case 7:
                return vo.getMassaVapor();
            case 8:
                return vo.getVolumeAr();
            case 9:
                return vo.getNeutralizante();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ProcessoDescontaminacao vo = (ProcessoDescontaminacao) getObject(row);
        // Each case casts to the class getColumnClass declares for that index, so a value of
        // another type, such as a String reaching column 3, would throw ClassCastException. Column
        // 0 has no case, so a write to it does nothing.
        switch (column) {
            case 1:
                vo.setVolumeM3((Double) aValue);
                break;
            case 2:
                vo.setProdPerigTrans((String) aValue);
                break;
            case 3:
                vo.setNumeroOnu((Integer) aValue);
                break;
            case 4:
                vo.setClasseRisco((String) aValue);
                break;
            case 5:
                vo.setPressaoVapor((Double) aValue);
                break;
            case 6:
                vo.setTempoMinuto((Double) aValue);
                break;
            case 7:
                vo.setMassaVapor((Double) aValue);
                break;
            case 8:
                vo.setVolumeAr((Double) aValue);
                break;
            case 9:
                vo.setNeutralizante((String) aValue);
                break;
        }
    }
}
