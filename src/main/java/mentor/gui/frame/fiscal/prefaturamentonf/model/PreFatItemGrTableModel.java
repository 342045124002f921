/*
 * Edits the grades of a pre-invoice item row by row. Column 0 shows the color name, column 1 holds
 * the LoteFabricacao object and column 2 the quantity. setValueAt writes the two editable cells
 * straight into the PreFaturamentoNFItemGrade of that row.
 */
package mentor.gui.frame.fiscal.prefaturamentonf.model;

import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.PreFaturamentoNFItemGrade;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The grades of a pre-invoice item: the lot is picked and the quantity typed in the cells.
 */
public class PreFatItemGrTableModel extends StandardTableModel {

    public PreFatItemGrTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                // Object.class because the cell holds a LoteFabricacao object rather than text, so
                // the column's editor has to supply that type.
                return Object.class;
            case 2:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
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
        PreFaturamentoNFItemGrade vo = (PreFaturamentoNFItemGrade) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A grade without a color shows an empty name; gradeCor itself is read without a
                // null test, so every row needs one.
                return vo.getGradeCor().getCor() != null ? vo.getGradeCor().getCor().getNome() : null;
            case 1:
                return vo.getLoteFabricacao();
            case 2:
                return vo.getQuantidade();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        PreFaturamentoNFItemGrade vo = (PreFaturamentoNFItemGrade) getObject(row);
        switch (column) {
            case 1:
                // The value must be a LoteFabricacao or null, or the cast throws a
                // ClassCastException; null clears the lot.
                vo.setLoteFabricacao((LoteFabricacao) aValue);
                break;
            case 2:
                // The same applies here: a Double or null for the quantity.
                vo.setQuantidade((Double) aValue);
                break;
        }
    }
}
