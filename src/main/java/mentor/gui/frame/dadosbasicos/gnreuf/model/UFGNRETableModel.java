/*
 * Shows UnidadeFederativa rows read-only in three columns: identifier, abbreviation and
 * description. Each value is read live from the row's object.
 */
package mentor.gui.frame.dadosbasicos.gnreuf.model;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The states a GNRE record applies to: identifier, abbreviation and name.
 */
public class UFGNRETableModel extends StandardTableModel {

    public UFGNRETableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Column 0 holds the Long identifier, and every other column is text.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        UnidadeFederativa vo = (UnidadeFederativa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getSigla();
            // The default branch serves column 2, the description.
            default:
                return vo.getDescricao();
        }
    }
}
