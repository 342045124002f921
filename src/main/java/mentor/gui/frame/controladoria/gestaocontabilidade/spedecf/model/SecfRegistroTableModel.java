package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The rows of one register of the SPED ECF: their order and the record each one is.
 */
public class SecfRegistroTableModel extends StandardTableModel {

    public SecfRegistroTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Integer.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return columnIndex == 0 ? Integer.valueOf(rowIndex + 1) : String.valueOf(getObject(rowIndex));
    }
}
