package mentor.gui.frame.suprimentos.ordemcompra.model;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only rows of the last purchase prices of a product, each a map with the keys of the
 * order DAO's search: ID_ORDEM_COMPRA, DATA_EMISSAO and VALOR_UNITARIO.
 */
public class UltimoPrecoCompraTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, Date.class, Double.class};

    public UltimoPrecoCompraTableModel(List objects) {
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
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return h.get("ID_ORDEM_COMPRA");
            case 1:
                return h.get("DATA_EMISSAO");
            case 2:
                return h.get("VALOR_UNITARIO");
            default:
                return null;
        }
    }
}
