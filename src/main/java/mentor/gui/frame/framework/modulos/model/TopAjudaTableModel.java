/*
 * Maps a list of TopicoAjuda to three columns. Column 2 turns the short modoAbrir into a Boolean
 * for display and back into a short on edit, so the flag is edited as a check box.
 */
package mentor.gui.frame.framework.modulos.model;

import com.touchcomp.basementor.model.vo.TopicoAjuda;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The help topics of a menu node: the address of each topic and whether it opens in the browser
 * (modoAbrir 1); both can be changed.
 */
public class TopAjudaTableModel extends StandardTableModel {

    public TopAjudaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 2:
                return Boolean.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The identifier cannot be edited, while the address and the browser flag can.
        return columnIndex > 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TopicoAjuda t = (TopicoAjuda) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return t.getIdentificador();
            case 1:
                return t.getUrl();
            default:
                // A null modoAbrir, or any value other than 1, shows unticked; for example, 2
                // shows unticked.
                return t.getModoAbrir() != null && t.getModoAbrir() == 1;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        TopicoAjuda t = (TopicoAjuda) getObject(rowIndex);
        if (columnIndex == 1) {
            t.setUrl((String) value);
        } else if (columnIndex == 2) {
            // Editing the flag always stores 1 or 0, so a row that held null or 2 becomes 0 once
            // it is unticked.
            t.setModoAbrir(Boolean.TRUE.equals(value) ? (short) 1 : (short) 0);
        }
    }
}
