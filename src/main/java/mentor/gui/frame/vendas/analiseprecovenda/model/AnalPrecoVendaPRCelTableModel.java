/*
 * Table model over the productive-cell rows (AnalisePrVendaProdCelEnc) of a sale price analysis,
 * in four columns: cell identifier, cell description, hours of execution and expected value.
 * getValueAt and setValueAt map column indexes onto the row's getters and setters. Only the hours
 * and value columns accept edits, and only while setEditable has not switched editing off.
 */
package mentor.gui.frame.vendas.analiseprecovenda.model;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelEnc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AnalPrecoVendaPRCelTableModel extends StandardTableModel {

    /**
     * canEdit and types are indexed by column and must keep the four entries that getColumnCount
     * reports.
     */
    boolean[] canEdit = new boolean[]{false, false, true, true};
    Class[] types = new Class[]{Long.class, String.class, Double.class, Double.class};
    /**
     * Starts true, so the table is editable until setEditable(false) is called.
     */
    private boolean editable = true;

    public AnalPrecoVendaPRCelTableModel(List objects) {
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

    /**
     * Cells are edited only while the screen lets the analysis be changed.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable && canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnalisePrVendaProdCelEnc vo = (AnalisePrVendaProdCelEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a cell shows empty identifier and description cells instead of
                // failing.
                return vo.getCelulaProdutiva() != null ? vo.getCelulaProdutiva().getIdentificador() : null;
            case 1:
                return vo.getCelulaProdutiva() != null ? vo.getCelulaProdutiva().getDescricao() : null;
            case 2:
                return vo.getHorasExecucao();
            case 3:
                return vo.getValorPrevisto();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        AnalisePrVendaProdCelEnc vo = (AnalisePrVendaProdCelEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The edit is cast to Double, matching the Double declared for columns 2 and 3;
                // any other column is ignored.
                vo.setHorasExecucao((Double) aValue);
                break;
            case 3:
                vo.setValorPrevisto((Double) aValue);
                break;
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
