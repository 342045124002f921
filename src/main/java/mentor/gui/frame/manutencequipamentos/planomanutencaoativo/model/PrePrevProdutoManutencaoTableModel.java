/*
 * Table model for PreProdutoPrevManutencao rows, showing the product name and the planned
 * quantity. Only the quantity can be edited, and setValueAt stores the new value on the row
 * object.
 */
package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import com.touchcomp.basementor.model.vo.PreProdutoPrevManutencao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;

public class PrePrevProdutoManutencaoTableModel extends StandardTableModel {

    public PrePrevProdutoManutencaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Asks the panel currently shown in the main frame for its state. State 0 locks every
        // cell; otherwise only column 1 is editable. The cast expects that panel to be a
        // BasePanel.
        BasePanel basePanel = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent());
        if (basePanel.getCurrentState() == 0) {
            return false;
        }

        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PreProdutoPrevManutencao vo = (PreProdutoPrevManutencao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // The product name is reached through the grade colour, the product grade and the
                // product, so each link must be set.
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 1:
                return vo.getQtdPrevista();
            default:
                // Columns outside 0 and 1 return the row object itself.
                return vo;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        PreProdutoPrevManutencao vo = (PreProdutoPrevManutencao) getObject(row);
        switch (column) {
            case 1:
                vo.setQtdPrevista((Double) aValue);
                break;
        }
    }
}
