/*
 * Shows EsocValoresOutrasEntidades rows in a read-only two-column table of receita code and value,
 * each cell read from the row at that index.
 */
package mentor.gui.frame.rh.eventosesocial.model.totalizadorinss;

import com.touchcomp.basementor.model.vo.EsocValoresOutrasEntidades;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TotInssOutrasEntidadesTableModel extends StandardTableModel {

    public TotInssOutrasEntidadesTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false
    };

    /**
     * Column 0 stays String whether it shows the description or the raw code; column 1 is the
     * Double value.
     */
    Class[] types = new Class[]{
        String.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocValoresOutrasEntidades vo = (EsocValoresOutrasEntidades) getObjects().get(rowIndex);
        switch (columnIndex) {
            // When a recolhimento code record is linked, its upper-cased description replaces
            // codigoReceita; the stored code shows only without that link. A linked record with a
            // null description throws NullPointerException.
            case 0: {
                if (vo.getEsocCodigoRecolhimento() != null) {
                    return vo.getEsocCodigoRecolhimento().getDescricao().toUpperCase();
                }
                return vo.getCodigoReceita();
            }
            case 1: {
                return vo.getValor();
            }

        }
        return null;
    }
}
