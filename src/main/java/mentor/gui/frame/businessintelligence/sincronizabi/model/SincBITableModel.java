/*
 * A read-only table over the repository's answer, each row a Map read by fixed keys. Column 0 is
 * typed Long and every other column String, and column 2 turns the numeric action code into its
 * name through getAcao.
 */
package mentor.gui.frame.businessintelligence.sincronizabi.model;

import java.util.List;
import java.util.Map;

import mentor.gui.components.table.StandardTableModel;

/**
 * The BIs the repository answers, one Map a row (ID_BI, descricao, ACTION, MOTIVO_INATIVACAO).
 */
public class SincBITableModel extends StandardTableModel {

    public SincBITableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are Maps, so a key missing from the answer just gives an empty cell.
        Map vo = (Map) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.get("ID_BI");
            case 1:
                return vo.get("descricao");
            case 2:
                return getAcao(vo.get("ACTION"));
            case 3:
                return vo.get("MOTIVO_INATIVACAO");
        }
        return null;
    }

    /**
     * 1 inactivates, 2 inserts and 0 updates the BI, as the screen's synchronisation reads it.
     */
    private String getAcao(Object action) {
        // A row with no action shows an empty cell.
        if (action == null) {
            return null;
        }
        // Any Number works because intValue reduces it, so a Long 2 gives Inserir; a code outside
        // 0 to 2 gives an empty cell.
        switch (((Number) action).intValue()) {
            case 0:
                return "Atualizar";
            case 1:
                return "Inativar";
            case 2:
                return "Inserir";
            default:
                return null;
        }
    }
}
