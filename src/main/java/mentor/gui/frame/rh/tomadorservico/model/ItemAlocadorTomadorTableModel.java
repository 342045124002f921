/*
 * Shows a list of ItemAlocadorTomadorServico objects as a read-only three-column table, with every
 * cell read through the item's payroll movement.
 */
package mentor.gui.frame.rh.tomadorservico.model;

import com.touchcomp.basementor.model.vo.ItemAlocadorTomadorServico;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemAlocadorTomadorTableModel extends StandardTableModel {

    /**
     * There is one flag per column, indexed by column number, and all three are false.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    /**
     * Gives the column classes in the order id, name, date. getColumnClass indexes this array
     * directly, so an index above 2 throws ArrayIndexOutOfBoundsException.
     */
    Class[] types = new Class[]{Long.class, String.class, Date.class};

    public ItemAlocadorTomadorTableModel(List objects) {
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
        ItemAlocadorTomadorServico vo = (ItemAlocadorTomadorServico) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getMovimentoFolha().getIdentificador();
            case 1:
                return vo.getMovimentoFolha().getColaborador().getPessoa().getNome();
            case 2:
                // A movement with no opened period shows an empty cell instead of a date.
                return vo.getMovimentoFolha().getAberturaPeriodo() != null ? vo.getMovimentoFolha().getAberturaPeriodo().getDataInicio() : null;
            default:
                return null;
        }
    }
}
