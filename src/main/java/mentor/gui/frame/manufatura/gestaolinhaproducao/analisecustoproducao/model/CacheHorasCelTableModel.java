/*
 * Shows a list of AnaliseCustoCelProdRateio rows as a three-column read-only table. Each cell read
 * casts the row object and picks one getter by column index.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.AnaliseCustoCelProdRateio;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CacheHorasCelTableModel extends StandardTableModel {

    /**
     * No column is editable, so a JTable never passes edits to this model.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    /**
     * Indexed by column; getColumnCount returning 3 keeps callers within the array bounds.
     */
    Class[] types = new Class[]{String.class, Double.class, Double.class};

    public CacheHorasCelTableModel(List objects) {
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
        // Rows are assumed to be AnaliseCustoCelProdRateio; any other element in the list fails
        // here with ClassCastException.
        AnaliseCustoCelProdRateio vo = (AnaliseCustoCelProdRateio) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a production cell yields null instead of throwing.
                return vo.getCelulaProdutiva() != null ? vo.getCelulaProdutiva().getDescricao() : null;
            case 1:
                return vo.getHorasApontadas();
            case 2:
                return vo.getPesoRateio();
            default:
                return null;
        }
    }
}
