/*
 * Table model that shows each GradeItemOrdemCompra as a row of colour id, colour name and
 * quantity, and lets the user change only the quantity. Rows come from the list given to the
 * constructor, and edits are written straight into the grade object of the edited row.
 */
package mentor.gui.frame.suprimentos.ordemcompra.itemordemcompramodel;

import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GradeItemOrdemCompraTableModel extends StandardTableModel {

    public GradeItemOrdemCompraTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        GradeItemOrdemCompra g = (GradeItemOrdemCompra) getObject(rowIndex);
        // Only column 2, the quantity, accepts edits; the id and the colour name stay read-only.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;

            case 2:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            // Reporting Double lets the table choose a numeric renderer and editor for the
            // quantity column.
            case 2:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemOrdemCompra gradeItem = (GradeItemOrdemCompra) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return gradeItem.getGradeCor().getIdentificador();
            case 1:
                if (gradeItem.getGradeCor().getCor().getNome() != null) {
                    return gradeItem.getGradeCor().getCor().getNome();
                }
                return null;
            case 2:
                // A null quantity is set to 0.0 on the grade object itself, so just displaying a
                // row initialises its quantity.
                if (gradeItem.getQuantidade() == null) {
                    gradeItem.setQuantidade(0.0);
                }
                return gradeItem.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemOrdemCompra g = (GradeItemOrdemCompra) getObject(rowIndex);
        // Only column 2 is written; values for other columns are ignored, and a null value leaves
        // the current quantity unchanged.
        switch (columnIndex) {
            case 2:
                try {
                    if (aValue instanceof Double) {
                        g.setQuantidade((Double) aValue);
                    } else {
                        if (aValue != null) {
                            g.setQuantidade((Double) aValue);
                        }
                    }
                } catch (NumberFormatException e) {
                    g.setQuantidade(0.0);
                }
                break;
        }

    }
}
