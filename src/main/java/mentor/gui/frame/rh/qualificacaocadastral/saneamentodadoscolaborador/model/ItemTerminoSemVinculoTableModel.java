/*
 * Read-only table model that shows each ItemSaneamentoDadosColaborador through its término: the
 * collaborator's text, the end date, and the liberado flag as a Boolean. The column count,
 * editability and classes all come from three-entry arrays indexed by column.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model;

import com.touchcomp.basementor.model.vo.ItemSaneamentoDadosColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemTerminoSemVinculoTableModel extends StandardTableModel {

    public ItemTerminoSemVinculoTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column and kept at three entries to match getColumnCount; no cell is editable.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false
    };
    Class[] types = new Class[]{
        java.lang.String.class, java.util.Date.class, java.lang.Boolean.class
    };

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
        // Each row must be an ItemSaneamentoDadosColaborador, and its values are read from
        // getTermino.
        ItemSaneamentoDadosColaborador vo = (ItemSaneamentoDadosColaborador) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getTermino().getColaborador().toString();
            case 1:
                return vo.getTermino().getDataTermino();
            case 2:
                // Short value 1 becomes TRUE and anything else FALSE.
                return vo.getLiberado().shortValue() == (short) 1 ? Boolean.TRUE : Boolean.FALSE;
        }
        // Any column index outside 0 to 2 returns null.
        return null;
    }
}
