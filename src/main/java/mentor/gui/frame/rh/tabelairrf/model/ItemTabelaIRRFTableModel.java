/*
 * Lets the user edit the IRRF ranges in the grid. Every column is editable, and setValueAt writes
 * the index, upper value, rate or deduction value straight to the ItemTabelaIRRF of that row.
 * Reads and writes share the column indexes 0 to 3.
 */
package mentor.gui.frame.rh.tabelairrf.model;

import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemTabelaIRRFTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{true, true, true, true};
    /**
     * The index column is a Short and the three values are Doubles, and setValueAt casts to these
     * same classes.
     */
    Class[] types = new Class[]{Short.class, Double.class, Double.class, Double.class};

    public ItemTabelaIRRFTableModel(List objects) {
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
        ItemTabelaIRRF vo = (ItemTabelaIRRF) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIndice();
            case 1:
                return vo.getValorAte();
            case 2:
                return vo.getAliquota();
            case 3:
                return vo.getVrDeducao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemTabelaIRRF vo = (ItemTabelaIRRF) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each cast follows the class declared for its column in types; a column outside 0
                // to 3 matches no case and the row is left unchanged.
                vo.setIndice((Short) aValue);
                break;
            case 1:
                vo.setValorAte((Double) aValue);
                break;
            case 2:
                vo.setAliquota((Double) aValue);
                break;
            case 3:
                vo.setVrDeducao((Double) aValue);
                break;
        }
    }
}
