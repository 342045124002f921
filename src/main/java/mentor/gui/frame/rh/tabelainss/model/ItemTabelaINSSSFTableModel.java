/*
 * Lets the user edit family allowance ranges directly in the grid. Every column is editable, and
 * setValueAt writes the index, upper value or allowance value straight to the
 * ItemTabelaINSSSalarioFamilia of that row. Reads and writes share the column indexes 0 to 2.
 */
package mentor.gui.frame.rh.tabelainss.model;

import com.touchcomp.basementor.model.vo.ItemTabelaINSSSalarioFamilia;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemTabelaINSSSFTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{true, true, true};
    /**
     * All three columns are Double, the index included, which matches the casts in setValueAt.
     */
    Class[] types = new Class[]{Double.class, Double.class, Double.class};

    public ItemTabelaINSSSFTableModel(List objects) {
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
        ItemTabelaINSSSalarioFamilia vo = (ItemTabelaINSSSalarioFamilia) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIndice();
            case 1:
                return vo.getValorAte();
            case 2:
                return vo.getValorSalarioFamilia();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemTabelaINSSSalarioFamilia vo = (ItemTabelaINSSSalarioFamilia) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each cast expects the Double that types declares for its column; a column index
                // outside 0 to 2 matches no case and changes nothing.
                vo.setIndice((Double) aValue);
                break;
            case 1:
                vo.setValorAte((Double) aValue);
                break;
            case 2:
                vo.setValorSalarioFamilia((Double) aValue);
                break;
        }
    }
}
