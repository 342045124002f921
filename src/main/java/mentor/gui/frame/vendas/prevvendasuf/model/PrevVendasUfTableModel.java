/*
 * Table model over a list of ItemPrevVendasUf rows. It shows the state's abbreviation, the stored
 * percentage and a forecast quantity derived from the two. Only the percentage cell can be edited,
 * and an edit writes straight to the row object, so the derived quantity follows the next time the
 * row is read.
 */
package mentor.gui.frame.vendas.prevvendasuf.model;

import com.touchcomp.basementor.model.vo.ItemPrevVendasUf;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PrevVendasUfTableModel extends StandardTableModel {

    public PrevVendasUfTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return false;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPrevVendasUf vo = (ItemPrevVendasUf) getObject(rowIndex);
        switch (columnIndex) {
            // A row with no state shows an empty string instead of calling getSigla on null.
            case 0: return vo.getUf() != null ? vo.getUf().getSigla() : "";
            case 1:
                // Null, zero and negative percentages all display as 0.0.
                if (vo.getPorcentagem() != null && vo.getPorcentagem() > 0) {
                    return vo.getPorcentagem();
                } else {
                    return 0.0;
                }
            case 2:
                if (vo.getQuantidadeTotal() != null
                        && vo.getQuantidadeTotal() > 0
                        && vo.getPorcentagem() != null
                        && vo.getPorcentagem() > 0) {
                    // Computed on every read, for example a total of 200 at 15% gives 200 * 15 /
                    // 100 = 30.0; a null or non-positive total or percentage yields 0.0.
                    return vo.getQuantidadeTotal() * vo.getPorcentagem() / 100.0;
                } else {
                    return 0.0;
                }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemPrevVendasUf vo = (ItemPrevVendasUf) getObject(row);
        switch (column) {
            case 1:
                // The cast relies on column 1 being declared Double, so the editor returns a
                // Double; writes to the other columns are ignored.
                vo.setPorcentagem((Double) aValue);
                break;
        }
    }
}
