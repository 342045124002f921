/*
 * Feeds a read-only table of CotacaoCompra rows, one row per object in the list handed to the
 * constructor. It has four columns, and each column's class comes from a fixed array matched by
 * index to getValueAt.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.CotacaoCompra;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Purchase quotations found by the search, read only: identifier, date, whether closed and the
 * observation.
 */
public class CotacaoTableModel extends StandardTableModel {

    /**
     * Indexed by column, so it must keep the same length and order as getColumnCount and the
     * switch in getValueAt.
     */
    private final Class[] types = new Class[]{Long.class, Date.class, Boolean.class, String.class};

    public CotacaoTableModel(List objects) {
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
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CotacaoCompra c = (CotacaoCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return c.getIdentificador();
            case 1:
                return c.getDataCotacaoCompra();
            case 2:
                // Only a stored 1 shows as closed; null or any other value shows unchecked.
                return c.getFechada() != null && c.getFechada() == 1;
            default:
                return c.getObservacao();
        }
    }
}
