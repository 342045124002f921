/*
 * Shows each ImportacaoBi as identifier, description, control number, serial and an inactive check
 * box. The check box is the one editable cell, and it writes straight into the object of its row.
 */
package mentor.gui.frame.businessintelligence.publicarbi.model;

import com.touchcomp.basementor.model.vo.ImportacaoBi;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The BI imports of a node. Only the inactive flag is changed here; the screen saves the rows.
 */
public class ImportacaoBITableModel extends StandardTableModel {

    public ImportacaoBITableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                // Typing column 4 as Boolean makes the table draw it as a check box.
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ImportacaoBi vo = (ImportacaoBi) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getNrControle();
            case 3:
                return vo.getSerial();
            case 4:
                // A null flag counts as active: only the short 1 shows a tick, and null or any
                // other value shows none.
                return vo.getInativo() != null && vo.getInativo() == 1;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ImportacaoBi vo = (ImportacaoBi) getObject(row);
        if (column == 4) {
            // A tick stores 1 and no tick stores 0, the values getValueAt reads back; writes to
            // any other column are ignored.
            vo.setInativo((Boolean) aValue ? (short) 1 : (short) 0);
        }
    }
}
