/*
 * Read-only four-column table model over ItemMovimentoFolha rows: the registration number and name
 * of the payroll movement's collaborator, the event's description and the item's value, in the
 * column order of AbPeriodoColumnModel.
 */
package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model;

import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Net value items of the open rescissions linked to the payroll.
 */
public class AbPeriodoFeriasTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false};
    /**
     * Double on the value column lets the table pick a numeric renderer; both arrays are indexed
     * like the cases of getValueAt.
     */
    Class[] types = new Class[]{String.class, String.class, String.class, Double.class};

    public AbPeriodoFeriasTableModel(List objects) {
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

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must hold an ItemMovimentoFolha whose movimentoFolha, colaborador, pessoa and
        // evento chain is filled; a null link anywhere along it throws while the cell renders.
        ItemMovimentoFolha vo = (ItemMovimentoFolha) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getMovimentoFolha().getColaborador().getNumeroRegistro();
            case 1:
                return vo.getMovimentoFolha().getColaborador().getPessoa().getNome();
            case 2:
                return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao();
            case 3:
                return vo.getValor();
            default:
                return null;
        }
    }
}
