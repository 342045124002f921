/*
 * Shows EsocBasesRemun5011 rows, each with a category code, in a read-only eleven-column table
 * where each column maps to one getter of the row. The canEdit and types arrays are looked up by
 * column index, so they must keep eleven entries, matching getColumnCount and the column model.
 */
package mentor.gui.frame.rh.eventosesocial.model.totalizadorinss;

import com.touchcomp.basementor.model.vo.EsocBasesRemun5011;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TotInssCategoriaTrabalhadorTableModel extends StandardTableModel {

    public TotInssCategoriaTrabalhadorTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, false, false, false, false
    };

    /**
     * Column 0 holds the category code as String; the other ten are Double amounts.
     */
    Class[] types = new Class[]{
        String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * Column 1 shows getBcCp00, and columns 2 to 4 show the bases suffixed 15, 20 and 25. Columns
     * 5 to 8 pair discounted with calculated values, SEST first and then SENAT. Any other index
     * returns null.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocBasesRemun5011 vo = (EsocBasesRemun5011) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getCodigoCategoria();
            }
            case 1: {
                return vo.getBcCp00();
            }
            case 2: {
                return vo.getBcCp15();
            }
            case 3: {
                return vo.getBcCp20();
            }
            case 4: {
                return vo.getBcCp25();
            }
            case 5: {
                return vo.getVlrDescSest();
            }
            case 6: {
                return vo.getVlrCalcSest();
            }
            case 7: {
                return vo.getVlrDescSenat();
            }
            case 8: {
                return vo.getVlrCalcSenat();
            }
            case 9: {
                return vo.getVlrSalFamilia();
            }
            case 10: {
                return vo.getVlrSalMaternidade();
            }

        }
        return null;
    }
}
