package mentor.gui.frame.suprimentos.ordemcompra.model;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are maps of a past purchase of the product: DATA, FORNECEDOR, QUANTIDADE and VALOR_UNITARIO.
 */
public class UltimoPrecoCompraTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false};
    Class[] types = new Class[]{Date.class, Object.class, Double.class, Double.class};

    public UltimoPrecoCompraTableModel(List objects) {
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
                return vo.get("DATA");
            case 1:
                return vo.get("FORNECEDOR");
            case 2:
                return vo.get("QUANTIDADE");
            case 3:
                return vo.get("VALOR_UNITARIO");
            default:
                return null;
        }
    }
}
