/*
 * Shows PreAcuracidadeEst objects as read-only rows of identifier, count date and stock centre
 * description, with the date column typed as Date for rendering.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import com.touchcomp.basementor.model.vo.PreAcuracidadeEst;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PreAcuracidadeTableModel extends StandardTableModel {

    public PreAcuracidadeTableModel(List objects) {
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
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited from the table.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PreAcuracidadeEst vo = (PreAcuracidadeEst) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Column 1 is the pre-count's accuracy date, matching the Date class declared
                // above.
                return vo.getDataApuracidadeEstoque();
            case 2:
                // A pre-count with no stock centre shows an empty cell instead of failing.
                return vo.getCentroEstoque() != null ? vo.getCentroEstoque().getDescricao() : null;
        }
        return null;
    }
}
