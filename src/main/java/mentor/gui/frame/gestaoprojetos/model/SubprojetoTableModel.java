/*
 * Maps each Subprojeto to index, description and percentage. The column classes Integer, String
 * and Double let the table choose matching renderers. Only the description and the percentage can
 * be edited, and setValueAt writes them back onto the object in the list.
 */
package mentor.gui.frame.gestaoprojetos.model;

import com.touchcomp.basementor.model.vo.Subprojeto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SubprojetoTableModel extends StandardTableModel {

    public SubprojetoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
        }
        // Any index past 2 reports Object.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The index cannot be edited here, so it changes only through code outside this model.
        switch (columnIndex) {
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Subprojeto vo = (Subprojeto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIndice();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getPercentualSubprojeto();
        }
        // Any index past 2 has no value.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Subprojeto vo = (Subprojeto) getObject(row);
        switch (column) {
            case 1:
                // The edited value goes straight into the Subprojeto held in the list.
                vo.setDescricao((String) aValue);
                break;
            case 2:
                vo.setPercentualSubprojeto((Double) aValue);
                break;
        }
    }
}
