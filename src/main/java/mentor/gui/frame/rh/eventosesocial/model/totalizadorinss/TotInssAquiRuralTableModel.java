/*
 * Presents EsocBasesAquiProdRural rows as a read-only eight-column table, each column reading one
 * getter of the row. canEdit and types are looked up by column number and must keep eight entries
 * to match getColumnCount.
 */
package mentor.gui.frame.rh.eventosesocial.model.totalizadorinss;

import com.touchcomp.basementor.model.vo.EsocBasesAquiProdRural;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TotInssAquiRuralTableModel extends StandardTableModel {

    public TotInssAquiRuralTableModel(List objects) {
        super(objects);
    }

    /**
     * All false, so no column is editable; an index past 7 throws instead of returning false.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, false
    };

    /**
     * Column 0 is the String indicator; columns 1 to 7 are Double amounts.
     */
    Class[] types = new Class[]{
        String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * Columns 2 to 7 alternate discounted and calculated values for one contribution, in the pairs
     * the column headers name. Indices beyond 7 return null.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocBasesAquiProdRural vo = (EsocBasesAquiProdRural) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getIndAquisicao();
            }
            case 1: {
                return vo.getVlrAquis();
            }
            case 2: {
                return vo.getVrCPDescPR();
            }
            case 3: {
                return vo.getVlrCpCalcPR();
            }
            case 4: {
                return vo.getVrRatDescPR();
            }
            case 5: {
                return vo.getVrRatCalcPR();
            }
            case 6: {
                return vo.getVrSenarDesc();
            }
            case 7: {
                return vo.getVrSenarCalc();
            }

        }
        return null;
    }
}
