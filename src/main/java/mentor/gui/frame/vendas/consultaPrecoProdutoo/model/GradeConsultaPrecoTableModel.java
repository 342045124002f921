/*
 * Shows a list of HashMap rows, one per grade with its stock, as a five-column table. Only the
 * quantity column can be edited, and an edit is written back into the row's own map.
 */
package mentor.gui.frame.vendas.consultaPrecoProdutoo.model;

import com.touchcomp.basementor.model.vo.GradeCor;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are maps of a grade's balance: GRADE_COR, EMPRESA, CENTRO_ESTOQUE, SALDO and the QUANTIDADE to quote.
 */
public class GradeConsultaPrecoTableModel extends StandardTableModel {

    /**
     * Only index 4, the quantity, is editable; the entries must line up with the five columns.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, true};
    Class[] types = new Class[]{String.class, Object.class, Object.class, Double.class, Double.class};

    public GradeConsultaPrecoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // GRADE_COR must hold a GradeCor whose colour is set; the cell shows that colour's
                // name rather than the map value itself.
                return ((GradeCor) vo.get("GRADE_COR")).getCor().getNome();
            case 1:
                return vo.get("EMPRESA");
            case 2:
                return vo.get("CENTRO_ESTOQUE");
            case 3:
                return vo.get("SALDO");
            case 4:
                return vo.get("QUANTIDADE");
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                // An empty cell stores 0.0, so QUANTIDADE is numeric after any edit; writes to
                // other columns are dropped.
                vo.put("QUANTIDADE", aValue != null ? aValue : 0.0);
                break;
        }
    }
}
