/*
 * Shows each BusinessIntelligenceFormGer as its format's text plus a released check box, and
 * writes the check box back to the liberar flag as 1 or 0.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import com.touchcomp.basementor.model.vo.BusinessIntelligenceFormGer;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The output formats of a BI; the user marks which ones are released.
 */
public class FormatoGerBITableModel extends StandardTableModel {

    public FormatoGerBITableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BusinessIntelligenceFormGer vo = (BusinessIntelligenceFormGer) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no format shows an empty cell.
                return vo.getFormatoGeracaoBI() != null ? vo.getFormatoGeracaoBI().toString() : null;
            case 1:
                // Only 1 counts as released; null shows unchecked.
                return vo.getLiberar() != null && vo.getLiberar() == 1;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        BusinessIntelligenceFormGer vo = (BusinessIntelligenceFormGer) getObject(row);
        if (column == 1) {
            // Writes to other columns are ignored, matching isCellEditable.
            vo.setLiberar((Boolean) aValue ? (short) 1 : (short) 0);
        }
    }
}
