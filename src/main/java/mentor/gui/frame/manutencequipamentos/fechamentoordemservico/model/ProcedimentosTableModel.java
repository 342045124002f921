/*
 * Table model for the service order's procedures, showing identifier, description and execution
 * state; only the last two are editable. The execution state is stored as a short code and shown
 * as its label from EXECUTADO. Edits go the other way, from label back to code.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.Procedimento;

import java.util.Arrays;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProcedimentosTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, true, true};
    Class[] types = new Class[]{Long.class, String.class, String.class};
    /**
     * Labels of the execution codes 0 to 3, in code order.
     */
    public static final String[] EXECUTADO = {"Sim", "Não", "Pendente", "Parcial"};

    public ProcedimentosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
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
        Procedimento vo = (Procedimento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                // The code indexes EXECUTADO directly, e.g. code 2 shows "Pendente"; an unset code
                // shows an empty cell.
                return vo.getExecutado() != null ? EXECUTADO[vo.getExecutado()] : null;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        Procedimento vo = (Procedimento) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                vo.setDescricao((String) aValue);
                break;
            case 2:
                // The label's position in EXECUTADO becomes the code, e.g. "Parcial" gives 3; a
                // value not among the labels gives -1.
                vo.setExecutado((short) Arrays.asList(EXECUTADO).indexOf(aValue));
                break;
        }
    }
}
