/*
 * Rows are read-only here; the liberado flag changes only through the frame's Liberar and Bloquear
 * buttons, which set it on the item and repaint the table.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model;

import com.touchcomp.basementor.model.vo.ItemSaneamentoDadosColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The collaborators of a clean-up, as ItemSaneamentoDadosColaboradorColumnModel shows them:
 * the collaborator and whether released.
 */
public class ItemColaboradorSaneamentoDadosColaboradorTableModel extends StandardTableModel {

    public ItemColaboradorSaneamentoDadosColaboradorTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 0 ? String.class : Boolean.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemSaneamentoDadosColaborador vo = (ItemSaneamentoDadosColaborador) getObject(rowIndex);
        // Column 0 is the collaborator's toString, and any other index is the Boolean liberado ==
        // 1. This needs a non-null flag and a collaborator on every row, which the frame's routing
        // of items to this table provides for the collaborator.
        return columnIndex == 0 ? vo.getColaborador().toString() : vo.getLiberado().shortValue() == (short) 1;
    }
}
