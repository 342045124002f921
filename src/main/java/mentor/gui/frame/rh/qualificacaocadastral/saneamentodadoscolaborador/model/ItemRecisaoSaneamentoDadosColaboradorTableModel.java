/*
 * Read-only table model that shows each ItemSaneamentoDadosColaborador through its rescission: the
 * collaborator's text, the afastamento date, and the liberado flag as a Boolean. Every per-column
 * answer comes from arrays indexed by column, sized to the three columns.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model;

import com.touchcomp.basementor.model.vo.ItemSaneamentoDadosColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemRecisaoSaneamentoDadosColaboradorTableModel extends StandardTableModel {

    /**
     * Both arrays are indexed by column and must keep three entries to match getColumnCount; all
     * cells are non-editable.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false
    };
    Class[] types = new Class[]{
        java.lang.String.class, java.util.Date.class, java.lang.Boolean.class
    };

    public ItemRecisaoSaneamentoDadosColaboradorTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The backing list must hold ItemSaneamentoDadosColaborador items, since each row is cast
        // to that type.
        ItemSaneamentoDadosColaborador vo = (ItemSaneamentoDadosColaborador) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getRecisao().getColaborador().toString();
            case 1:
                return vo.getRecisao().getDataAfastamento();
            case 2:
                // A liberado value of 1 shows as TRUE and any other value as FALSE; for example, 0
                // shows an unchecked cell.
                return vo.getLiberado().shortValue() == (short) 1 ? Boolean.TRUE : Boolean.FALSE;
        }
        // Any column index outside 0 to 2 yields null.
        return null;
    }
}
