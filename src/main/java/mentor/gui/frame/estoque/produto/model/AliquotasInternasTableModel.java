/*
 * Table model over ProdutoAliquotaUF rows. The state's abbreviation and description are read from
 * each row's UF, and the rate comes from the row itself. Only column 2 is editable, and setValueAt
 * writes back that column alone, directly into the row object that getObject returns.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.model.vo.ProdutoAliquotaUF;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The product's internal ICMS rate in each state; the rate is typed in the table.
 */
public class AliquotasInternasTableModel extends StandardTableModel {

    /**
     * Indexed by column number, so its length must stay equal to getColumnCount; isCellEditable
     * reads it without a bounds check.
     */
    boolean[] canEdit = new boolean[]{false, false, true};
    Class[] types = new Class[]{String.class, String.class, Double.class};

    public AliquotasInternasTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0 and 1 both go through getUf(), so every row must have its UF set before the
        // table is shown.
        ProdutoAliquotaUF r = (ProdutoAliquotaUF) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return r.getUf().getSigla();
            case 1:
                return r.getUf().getDescricao();
            case 2:
                return r.getAliquota();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ProdutoAliquotaUF r = (ProdutoAliquotaUF) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The Double cast matches the class that getColumnClass declares for column 2.
                // Calls for any other column fall into the default branch and change nothing.
                r.setAliquota((Double) aValue);
                break;
            default:
                break;
        }
    }
}
