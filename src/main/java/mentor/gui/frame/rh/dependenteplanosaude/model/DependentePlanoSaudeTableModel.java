/*
 * Read-only table of DependentePlanoSaude rows showing name, CPF, birth date, the description of
 * the eSocial dependant type and the amount paid, in the order of DependentePlanoSaudeColumnModel.
 */
package mentor.gui.frame.rh.dependenteplanosaude.model;

import com.touchcomp.basementor.model.vo.DependentePlanoSaude;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class DependentePlanoSaudeTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    /**
     * Column types by index: Date for the birth date and Double for the amount paid, so the table
     * picks matching renderers.
     */
    Class[] types = new Class[]{String.class, String.class, Date.class, String.class, Double.class};

    public DependentePlanoSaudeTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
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
        DependentePlanoSaude vo = (DependentePlanoSaude) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNome();
            case 1:
                return vo.getCpf();
            case 2:
                return vo.getDataNascimnento();
            case 3:
                // A dependant without an eSocial type shows an empty cell rather than failing.
                return vo.getTipoDependenteEsoc() != null ? vo.getTipoDependenteEsoc().getDescricao() : null;
            case 4:
                return vo.getValorPago();
            default:
                return null;
        }
    }
}
