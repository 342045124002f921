/*
 * Read-only table of MovimentoFolha rows showing the movement's identifier, the collaborator's
 * registration number and name, the cost center's name and the net salary, laid out by
 * AberturaPeriodoColumnModel.
 */
package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model;

import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AberturaPeriodoTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    /**
     * Types line up by index with the cases of getValueAt; Double on the net salary gives it a
     * numeric renderer.
     */
    Class[] types = new Class[]{Long.class, String.class, String.class, String.class, Double.class};

    public AberturaPeriodoTableModel(List objects) {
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
        MovimentoFolha vo = (MovimentoFolha) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getColaborador().getNumeroRegistro();
            case 2:
                return vo.getColaborador().getPessoa().getNome();
            case 3:
                // A movement without a cost center shows an empty cell instead of failing, while
                // the collaborator columns need colaborador and pessoa set.
                return vo.getCentroCusto() != null ? vo.getCentroCusto().getNome() : null;
            case 4:
                return vo.getVrSalarioLiquido();
            default:
                return null;
        }
    }
}
