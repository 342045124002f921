package mentor.gui.frame.vendas.expedicaonova.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.vendas.expedicaonova.auxiliar.ItemConfPedExped;

/**
 * The order's products in the dispatch check (ItemConfPedExped), read only.
 */
public class ResItemExpNovaPedTableModel extends StandardTableModel {

    public ResItemExpNovaPedTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Long.class : columnIndex == 1 ? String.class : Double.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemConfPedExped i = (ItemConfPedExped) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return i.getProduto().getIdentificador();
            case 1:
                return i.getProduto().getNome();
            case 2:
                return i.getQuantidade();
            case 3:
                return i.getQuantidadeConf();
            default:
                return null;
        }
    }
}
