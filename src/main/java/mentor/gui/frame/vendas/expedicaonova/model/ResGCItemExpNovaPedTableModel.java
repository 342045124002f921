package mentor.gui.frame.vendas.expedicaonova.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.vendas.expedicaonova.auxiliar.ItemConfPedExpedGrade;

/**
 * The grades of a product in the dispatch check (ItemConfPedExpedGrade), read only.
 */
public class ResGCItemExpNovaPedTableModel extends StandardTableModel {

    public ResGCItemExpNovaPedTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnIndex == 0 ? String.class : Double.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemConfPedExpedGrade g = (ItemConfPedExpedGrade) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return g.getGradeCor() != null ? g.getGradeCor().toString() : null;
            case 1:
                return g.getQuantidade();
            case 2:
                return g.getQuantidadeConf();
            default:
                return null;
        }
    }
}
