/*
 * Shows PreAcuracidadeEstItem rows as the grade's colour name, the manufacturing lot code and the
 * quantity. Only the quantity, a Double, can be edited, and edits go straight into the row object.
 */
package mentor.gui.frame.estoque.preacuracidadeest.model;

import com.touchcomp.basementor.model.vo.PreAcuracidadeEstItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPreApuracidadeEstTableModel extends StandardTableModel {

    public ItemPreApuracidadeEstTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PreAcuracidadeEstItem vo = (PreAcuracidadeEstItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The grade itself is read without a check, so every row needs one; only its
                // colour may be missing, which leaves the cell empty.
                return vo.getGradeCor().getCor() != null ? vo.getGradeCor().getCor().getNome() : null;
            case 1:
                return vo.getLoteFabricacao() != null ? vo.getLoteFabricacao().getLoteFabricacao() : null;
            case 2:
                return vo.getQuantidade();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        PreAcuracidadeEstItem vo = (PreAcuracidadeEstItem) getObject(row);
        switch (column) {
            case 2:
                // The edited value is passed on as given, with no default for an empty cell.
                vo.setQuantidade((Double) aValue);
                break;
        }
    }
}
