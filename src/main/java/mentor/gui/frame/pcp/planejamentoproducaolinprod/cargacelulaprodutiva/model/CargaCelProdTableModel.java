/*
 * Shows each row's values straight from its map, reading one key per column, and leaves every cell
 * read-only; the model computes nothing itself.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.cargacelulaprodutiva.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are maps of a productive cell's load: CELULA_PRODUTIVA, HORAS_TOTAIS, HORAS_OCUPADAS and HORAS_DISPONIVEIS (negative when the load exceeds the cell).
 */
public class CargaCelProdTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false};
    /**
     * The cell column is Object because the map's value is shown as it is; the three hour columns
     * are Double, so the table renders them as numbers.
     */
    Class[] types = new Class[]{Object.class, Double.class, Double.class, Double.class};

    public CargaCelProdTableModel(List objects) {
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
        // Each row must be a HashMap, or the cast fails; a key missing from the map shows as an
        // empty cell, since get then returns null.
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.get("CELULA_PRODUTIVA");
            case 1:
                return vo.get("HORAS_TOTAIS");
            case 2:
                return vo.get("HORAS_OCUPADAS");
            case 3:
                return vo.get("HORAS_DISPONIVEIS");
            default:
                return null;
        }
    }
}
