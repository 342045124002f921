/*
 * Presents a list of AfastamentoColaborador rows to a table, read-only. StandardTableModel holds
 * the list, getObject fetches a row's object and getValueAt maps a column index to one of its
 * fields. The five columns match AfastamentoColumnModel, and the canEdit and types arrays are
 * indexed by column, so they must change together with getColumnCount.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AfastamentoTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    Class[] types = new Class[]{Long.class, Date.class, Date.class, String.class, String.class};

    public AfastamentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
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
        AfastamentoColaborador vo = (AfastamentoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataAfastamento();
            case 2:
                return vo.getDataRetorno();
            case 3:
                // Joins the leave reason's code and description, e.g. code 15 with description
                // Férias gives "15 - Férias"; a leave with no reason gets an empty cell.
                return vo.getEsocMotivoAfastamento() != null ? vo.getEsocMotivoAfastamento().getCodigo() + " - " + vo.getEsocMotivoAfastamento().getDescricao() : null;
            case 4:
                return vo.getObservacao();
            default:
                return null;
        }
    }
}
