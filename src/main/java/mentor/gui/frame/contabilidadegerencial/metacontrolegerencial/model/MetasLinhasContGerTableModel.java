/*
 * Turns each goal line's list of values into columns, so column k, from 1, is entry k - 1 of that
 * line's list. The column count follows the longest list, so a line with fewer values shows blank,
 * locked cells at the end. Edits go straight into the value object that the same lookup finds.
 */
package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model;

import com.touchcomp.basementor.model.vo.MetaControleGerLinha;
import com.touchcomp.basementor.model.vo.MetaControleGerLinhaVlr;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the goal's lines (MetaControleGerLinha): column 0 the managerial account and cost
 * centre, then the goal of each period, in the order of the line's values, which are edited.
 */
public class MetasLinhasContGerTableModel extends StandardTableModel {

    public MetasLinhasContGerTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Example: lines with 3 and 5 values give 6 columns; with no rows the count is 1, the
        // label column alone.
        int n = 0;
        for (Object o : getObjects()) {
            n = Math.max(n, ((MetaControleGerLinha) o).getValoresLinhas().size());
        }
        return n + 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 0 ? String.class : Double.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // A cell is editable only where this line has a value object for the column, so padding
        // cells stay blank and locked.
        return columnIndex > 0 && valor(rowIndex, columnIndex) != null;
    }

    private MetaControleGerLinhaVlr valor(int rowIndex, int columnIndex) {
        List<MetaControleGerLinhaVlr> valores = ((MetaControleGerLinha) getObject(rowIndex)).getValoresLinhas();
        // Column 0 must be kept away from this lookup, as it would ask for index -1; a column past
        // the end of this line's list gives null instead of an index error.
        return columnIndex - 1 < valores.size() ? valores.get(columnIndex - 1) : null;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            MetaControleGerLinha l = (MetaControleGerLinha) getObject(rowIndex);
            // Example: account A with cost centre C reads "A / C", with no cost centre just "A",
            // and with neither an empty string.
            return (l.getPlanoContaGerencial() != null ? l.getPlanoContaGerencial().toString() : "")
                    + (l.getCentroCusto() != null ? " / " + l.getCentroCusto() : "");
        }
        MetaControleGerLinhaVlr v = valor(rowIndex, columnIndex);
        return v != null ? v.getValorMeta() : null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        MetaControleGerLinhaVlr v = valor(rowIndex, columnIndex);
        if (v != null && columnIndex > 0) {
            v.setValorMeta((Double) aValue);
        }
    }
}
