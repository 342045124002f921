/*
 * Read-only table model listing the grades of one conferred product, one ItemConfPedExpedGrade per
 * row, with the quantity ordered and the quantity already conferred side by side.
 */
package mentor.gui.frame.vendas.expedicaonova.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.vendas.expedicaonova.auxiliar.ItemConfPedExpedGrade;

public class ResGCItemExpNovaPedTableModel extends StandardTableModel {

    /**
     * Indexed by column and sized to the three columns getColumnCount returns.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{String.class, Double.class, Double.class};

    public ResGCItemExpNovaPedTableModel(List objects) {
        super(objects);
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
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemConfPedExpedGrade vo = (ItemConfPedExpedGrade) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The grade is shown by its colour's name, so each row needs a gradeCor with a
                // colour.
                return vo.getGradeCor().getCor().getNome();
            case 1:
                return vo.getQuantidade();
            case 2:
                return vo.getQuantidadeConf();
            default:
                return null;
        }
    }
}
