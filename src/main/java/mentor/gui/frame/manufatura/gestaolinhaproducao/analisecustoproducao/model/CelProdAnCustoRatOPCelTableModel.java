/*
 * Backs an editable table of AnaliseCustoCelRatOpCel rows. getValueAt reads three fields, and
 * setValueAt writes edited values straight into the row object in the list, so an edit changes
 * that entity at once.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.AnaliseCustoCelRatOpCel;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CelProdAnCustoRatOPCelTableModel extends StandardTableModel {

    /**
     * Type and final cost are editable; the initial cost stays read-only beside them for
     * comparison.
     */
    boolean[] canEdit = new boolean[]{true, false, true};
    Class[] types = new Class[]{Short.class, Double.class, Double.class};

    public CelProdAnCustoRatOPCelTableModel(List objects) {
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
        // The cast assumes every list element is an AnaliseCustoCelRatOpCel.
        AnaliseCustoCelRatOpCel vo = (AnaliseCustoCelRatOpCel) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoRateio();
            case 1:
                return vo.getCustoRateioInicial();
            case 2:
                return vo.getCustoRateio();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The same row object that getValueAt read is changed in place; nothing is copied.
        AnaliseCustoCelRatOpCel vo = (AnaliseCustoCelRatOpCel) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Relies on the column 0 editor producing a Short; a value of another type throws
                // ClassCastException.
                vo.setTipoRateio((Short) aValue);
                break;
            case 2:
                // Expects a Double from the column 2 editor. Column 1 and any other index have no
                // case and are ignored silently.
                vo.setCustoRateio((Double) aValue);
                break;
        }
    }
}
