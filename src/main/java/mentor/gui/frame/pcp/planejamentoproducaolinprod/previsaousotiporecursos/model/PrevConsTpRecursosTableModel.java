/*
 * Read-only table model whose rows are maps rather than entities; each column reads one fixed key
 * from the row's map.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.previsaousotiporecursos.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are maps of a resource type's forecast use: ID_TIPO_RECURSO, TIPO_RECURSO, HORAS_NECESSARIAS and HORAS_DISPONIVEIS.
 */
public class PrevConsTpRecursosTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false};
    /**
     * The type column is Object, so whatever the map holds is shown through its string form; both
     * hours columns are Double.
     */
    Class[] types = new Class[]{Long.class, Object.class, Double.class, Double.class};

    public PrevConsTpRecursosTableModel(List objects) {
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
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Keys must match exactly; a missing key yields null and an empty cell, not an
                // error.
                return vo.get("ID_TIPO_RECURSO");
            case 1:
                return vo.get("TIPO_RECURSO");
            case 2:
                return vo.get("HORAS_NECESSARIAS");
            case 3:
                return vo.get("HORAS_DISPONIVEIS");
            default:
                return null;
        }
    }
}
