/*
 * Read-only table of ColaboradorCentroCusto rows showing the period as a Date, the cost center's
 * name and the observation, laid out by ColaboradorCentroCustoColumnModel.
 */
package mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto.model;

import com.touchcomp.basementor.model.vo.ColaboradorCentroCusto;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ColaboradorCentroCustoTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false};
    /**
     * Date on the period column lets the table use its date renderer; types and canEdit are
     * indexed like the cases of getValueAt.
     */
    Class[] types = new Class[]{Date.class, String.class, String.class};

    public ColaboradorCentroCustoTableModel(List objects) {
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
        ColaboradorCentroCusto vo = (ColaboradorCentroCusto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPeriodo();
            case 1:
                // A row without a cost center shows an empty cell instead of throwing.
                return vo.getCentroCusto() != null ? vo.getCentroCusto().getNome() : null;
            case 2:
                return vo.getObservacao();
            default:
                return null;
        }
    }
}
