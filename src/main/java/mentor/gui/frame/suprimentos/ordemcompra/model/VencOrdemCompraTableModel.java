package mentor.gui.frame.suprimentos.ordemcompra.model;

import com.touchcomp.basementor.model.vo.OrdemCompraVencimentos;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The scheduled due dates of a purchase order, in the columns of VencOrdemCompraColumnModel: the
 * identifier, the due date and the share of the order paid on it; the date and the share are
 * edited in place.
 */
public class VencOrdemCompraTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, Date.class, Double.class};

    public VencOrdemCompraTableModel(List objects) {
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
        return columnIndex > 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OrdemCompraVencimentos v = (OrdemCompraVencimentos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return v.getIdentificador();
            case 1:
                return v.getDataVencimento();
            case 2:
                return v.getPercPagOrdemCompra();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        OrdemCompraVencimentos v = (OrdemCompraVencimentos) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                v.setDataVencimento((Date) aValue);
                break;
            case 2:
                v.setPercPagOrdemCompra((Double) aValue);
                break;
        }
    }
}
