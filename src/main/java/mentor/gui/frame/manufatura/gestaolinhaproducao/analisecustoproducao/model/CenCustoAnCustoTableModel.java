/*
 * Shows AnaliseCustoCenCusto rows read-only in three columns, each read through the row's linked
 * cost center.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.AnaliseCustoCenCusto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CenCustoAnCustoTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false};
    /**
     * The identifier is Long, while code and name are text.
     */
    Class[] types = new Class[]{Long.class, String.class, String.class};

    public CenCustoAnCustoTableModel(List objects) {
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
        // Assumes each row has a cost center, because all three columns read through
        // getCentroCusto without a null check.
        AnaliseCustoCenCusto vo = (AnaliseCustoCenCusto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 to 2 each call getCentroCusto again instead of keeping it in a local
                // variable.
                return vo.getCentroCusto().getIdentificador();
            case 1:
                return vo.getCentroCusto().getCodigo();
            case 2:
                return vo.getCentroCusto().getNome();
            default:
                return null;
        }
    }
}
