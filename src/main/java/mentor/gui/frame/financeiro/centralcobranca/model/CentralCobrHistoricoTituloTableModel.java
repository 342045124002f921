/*
 * Reads each LogTitulos row. The identifier comes from the log itself, and the four other columns
 * come from its ItemLogDadosTitulo detail. No cell is editable.
 */
package mentor.gui.frame.financeiro.centralcobranca.model;

import com.touchcomp.basementor.model.vo.LogTitulos;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The changes logged on a title: due date and value before and after.
 */
public class CentralCobrHistoricoTituloTableModel extends StandardTableModel {

    public CentralCobrHistoricoTituloTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Date.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a LogTitulos, or this cast throws.
        LogTitulos vo = (LogTitulos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Every detail column repeats the same null check. A log with no detail still
                // shows its identifier and leaves columns 1 to 4 empty.
                return vo.getItemLogDadosTitulo() != null ? vo.getItemLogDadosTitulo().getDataVencimento() : null;
            case 2:
                return vo.getItemLogDadosTitulo() != null ? vo.getItemLogDadosTitulo().getDataVencimentoNovo() : null;
            case 3:
                return vo.getItemLogDadosTitulo() != null ? vo.getItemLogDadosTitulo().getValor() : null;
            case 4:
                return vo.getItemLogDadosTitulo() != null ? vo.getItemLogDadosTitulo().getValorNovo() : null;
        }
        // Indexes outside 0 to 4 give null.
        return null;
    }
}
