/*
 * Read-only table model with one ItemConfPedExped per row, showing each product with its ordered
 * and conferred quantities so the two can be compared.
 */
package mentor.gui.frame.vendas.expedicaonova.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.vendas.expedicaonova.auxiliar.ItemConfPedExped;

public class ResItemExpNovaPedTableModel extends StandardTableModel {

    /**
     * Indexed by column; both arrays must keep the four entries getColumnCount returns.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false};
    Class[] types = new Class[]{Long.class, String.class, Double.class, Double.class};

    public ResItemExpNovaPedTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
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
        ItemConfPedExped vo = (ItemConfPedExped) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getNome();
            case 2:
                // Both quantities start at 0.0 in ItemConfPedExped, so a product nothing was added
                // to shows 0.0 unless a setter put null there.
                return vo.getQuantidade();
            case 3:
                return vo.getQuantidadeConf();
            default:
                return null;
        }
    }
}
