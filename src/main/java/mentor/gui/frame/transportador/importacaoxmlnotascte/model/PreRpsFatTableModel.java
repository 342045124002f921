/*
 * Shows PreRpsTransporte objects as read-only rows with the identifier, the emission date, the
 * description of the tomador/prestador unit and the freight value.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import com.touchcomp.basementor.model.vo.PreRpsTransporte;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PreRpsFatTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false};
    /**
     * Classes are in the same order as the cases in getValueAt, so the table can pick a date
     * renderer and a number renderer for columns 1 and 3.
     */
    Class[] types = new Class[]{Long.class, Date.class, String.class, Double.class};

    public PreRpsFatTableModel(List objects) {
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
        PreRpsTransporte vo = (PreRpsTransporte) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataEmissao();
            case 2:
                // A pre-RPS without a UnidadeFatTomPrestRPS shows an empty tomador cell instead of
                // failing.
                return vo.getUnidadeTomPrestRPS() != null ? vo.getUnidadeTomPrestRPS().getDescricao() : null;
            case 3:
                return vo.getValorFrete();
            default:
                return null;
        }
    }
}
