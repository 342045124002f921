/*
 * Adapts a list of ModeloGNREUF rows to a table. Columns 0 and 1 are read from the linked
 * ModeloGNRE, column 2 is the percentage, and columns 3 to 5 show short flags as Booleans. Edits
 * to columns 2 to 5 write straight into the row object, so the list passed in is changed in place.
 */
package mentor.gui.frame.dadosbasicos.gnreuf.model;

import com.touchcomp.basementor.model.vo.ModeloGNREUF;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The GNRE models of a record with their percentage and flags (generate a guide, for the tax not
 * highlighted on the note, poverty fund), edited in the table.
 */
public class ModeloGNREUFTableModel extends StandardTableModel {

    /**
     * Holds one class per column; its length is the column count, so a new column needs an entry
     * here as well as cases below and in the column model.
     */
    private final Class[] types = new Class[]{Long.class, String.class, Double.class, Boolean.class, Boolean.class, Boolean.class};

    public ModeloGNREUFTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 0 and 1 come from the linked model and are read-only, while columns 2 to 5 can
        // be edited.
        return columnIndex > 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ModeloGNREUF vo = (ModeloGNREUF) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getModeloGNRE().getIdentificador();
            case 1:
                return vo.getModeloGNRE().getObservacao();
            case 2:
                return vo.getPercentual();
            case 3:
                return sim(vo.getGerarGuia());
            case 4:
                return sim(vo.getNaoDestacado());
            // The default branch serves column 5.
            default:
                return sim(vo.getFundoPobrezaST());
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        ModeloGNREUF vo = (ModeloGNREUF) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The value is cast to Double, matching the class declared for column 2.
                vo.setPercentual((Double) value);
                break;
            case 3:
                vo.setGerarGuia(flag(value));
                break;
            case 4:
                vo.setNaoDestacado(flag(value));
                break;
            case 5:
                vo.setFundoPobrezaST(flag(value));
                break;
            // Columns 0 and 1 are never written.
            default:
                break;
        }
    }

    private static Boolean sim(Short flag) {
        // A null flag, or any value other than 1, reads as unchecked.
        return flag != null && flag == 1;
    }

    private static Short flag(Object value) {
        // Boolean true becomes 1, and anything else, null included, becomes 0.
        return (short) (Boolean.TRUE.equals(value) ? 1 : 0);
    }
}
