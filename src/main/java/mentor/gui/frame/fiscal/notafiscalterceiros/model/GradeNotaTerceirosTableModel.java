/*
 * Shows each grade of a third-party invoice item as a four-column row, reading identifier, color
 * name, quantity and lot from the GradeItemNotaTerceiros object of that row. Only the quantity can
 * be typed, and what is typed is written straight back into that same object.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GradeNotaTerceirosTableModel extends StandardTableModel {

    public GradeNotaTerceirosTableModel(List objects) {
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
                return Double.class;
            case 3:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 2, the quantity, is editable, so setValueAt needs a branch for that column
        // alone.
        return columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemNotaTerceiros vo = (GradeItemNotaTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getIdentificador();
            case 1:
                // Color and lot may be null; the cell is then left empty instead of failing.
                return vo.getGradeCor().getCor() != null ? vo.getGradeCor().getCor().getNome() : null;
            case 2:
                return vo.getQuantidade();
            case 3:
                return vo.getLoteFabricacao() != null ? vo.getLoteFabricacao().getLoteFabricacao() : null;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        GradeItemNotaTerceiros vo = (GradeItemNotaTerceiros) getObject(row);
        switch (column) {
            case 2:
                // The editor must hand over a Double or null, matching getColumnClass for column
                // 2, or the cast throws; the new value goes into the grade object itself.
                vo.setQuantidade((Double) aValue);
                break;
        }
    }
}
