/*
 * Presents a list of HistoricoHorarioColaborador rows to a table, read-only: the period as a Date,
 * the previous and current schedules by their descriptions, and the observation. The four columns
 * match HistoricoHorarioColumnModel.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.HistoricoHorarioColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class HistoricoHorarioTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false};
    Class[] types = new Class[]{Date.class, String.class, String.class, String.class};

    public HistoricoHorarioTableModel(List objects) {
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
        HistoricoHorarioColaborador vo = (HistoricoHorarioColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPeriodo();
            case 1:
                // A change with no previous schedule leaves this cell empty instead of failing;
                // the current schedule below uses the same guard.
                return vo.getHorarioAnterior() != null ? vo.getHorarioAnterior().getDescricao() : null;
            case 2:
                return vo.getHorarioTrabalho() != null ? vo.getHorarioTrabalho().getDescricao() : null;
            case 3:
                return vo.getObservacao();
            default:
                return null;
        }
    }
}
