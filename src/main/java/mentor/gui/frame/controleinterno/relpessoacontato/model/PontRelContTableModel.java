/*
 * Table model over PontRelClientesContato rows. Column 0 shows the description of the user sector,
 * or null when no sector is set. Column 1 shows the score; it is the only editable cell, and
 * setValueAt writes it back into the row's object.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementor.model.vo.PontRelClientesContato;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The points a relationship gives each user sector.
 */
public class PontRelContTableModel extends StandardTableModel {

    public PontRelContTableModel(List objects) {
        super(objects);
    }

    /**
     * Declaring Double for column 1 gives the table a numeric editor, whose value setValueAt then
     * casts to Double.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PontRelClientesContato vo = (PontRelClientesContato) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getSetorUsuario() != null ? vo.getSetorUsuario().getDescricao() : null;
            case 1:
                return vo.getPontuacao();
        }
        return null;
    }

    /**
     * Only column 1 is stored; a write to any other column leaves the object unchanged.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        PontRelClientesContato vo = (PontRelClientesContato) getObject(row);
        switch (column) {
            case 1:
                vo.setPontuacao((Double) aValue);
                break;
        }
    }
}
