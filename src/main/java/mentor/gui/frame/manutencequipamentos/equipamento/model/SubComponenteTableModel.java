/*
 * Shows equipment records as sub-component rows. Each cell reads identifier, code, name or plate
 * straight from the row's record, and no cell can be edited.
 */
package mentor.gui.frame.manutencequipamentos.equipamento.model;

import com.touchcomp.basementor.model.vo.Equipamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The sub-components of an asset, read only.
 */
public class SubComponenteTableModel extends StandardTableModel {

    /**
     * One class per column, read by getColumnClass, so that method accepts only indices 0 to 3,
     * the four columns getColumnCount reports.
     */
    private final Class[] types = new Class[]{Long.class, String.class, String.class, String.class};

    public SubComponenteTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        Equipamento vo = (Equipamento) getObject(rowIndex);
        // Any index outside 0 to 3 gives null.
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigo();
            case 2:
                return vo.getNome();
            case 3:
                return vo.getPlaca();
            default:
                return null;
        }
    }
}
