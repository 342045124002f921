/*
 * Read-only table model for the formula items of a production line event; each row is an
 * ItemGradeFormulaProduto shown as its index, its product's identifier and name, its colour name
 * and its quantity.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemFormEvtLinhaProdTableModel extends StandardTableModel {

    /**
     * No cell can be edited; both arrays are indexed by column and must keep the five entries
     * getColumnCount returns.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    Class[] types = new Class[]{Short.class, Long.class, String.class, String.class, Double.class};

    public ItemFormEvtLinhaProdTableModel(List objects) {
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
        ItemGradeFormulaProduto vo = (ItemGradeFormulaProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIndice();
            case 1:
                // Product and colour are reached through the row's grade colour, so every row
                // needs its grade colour, product grade and product set.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return vo.getGradeCor().getCor().getNome();
            case 4:
                return vo.getQuantidade();
            default:
                return null;
        }
    }
}
