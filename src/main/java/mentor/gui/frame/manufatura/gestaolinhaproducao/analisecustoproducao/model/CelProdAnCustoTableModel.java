/*
 * Shows AnaliseCustoCelProd rows read-only in five columns: identifier and description of the
 * linked production cell, then the row's initial hourly cost, hourly cost and apportioned cost.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.AnaliseCustoCelProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CelProdAnCustoTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    /**
     * Column 0 is Long for the cell identifier, and column 1 is its description as text.
     */
    Class[] types = new Class[]{Long.class, String.class, Double.class, Double.class, Double.class};

    public CelProdAnCustoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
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
        AnaliseCustoCelProd vo = (AnaliseCustoCelProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Both cell columns check for a missing production cell and return null rather
                // than throwing.
                return vo.getCelulaProdutiva() != null ? vo.getCelulaProdutiva().getIdentificador() : null;
            case 1:
                return vo.getCelulaProdutiva() != null ? vo.getCelulaProdutiva().getDescricao() : null;
            case 2:
                // The initial and current hourly costs sit side by side so a change to the hourly
                // cost can be compared with its starting value.
                return vo.getCustoHoraInicial();
            case 3:
                return vo.getCustoHora();
            case 4:
                return vo.getCustoRateio();
            default:
                return null;
        }
    }
}
