/*
 * Presents a list of ContaSalarioColaborador rows to a table, read-only, one field per column. The
 * seven columns match ContaSalarioColumnModel, and canEdit and types are indexed by column, so
 * they must grow with getColumnCount.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ContaSalarioTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false};
    /**
     * Boolean.class on the last column makes JTable's default renderer draw the active flag as a
     * checkbox.
     */
    Class[] types = new Class[]{Long.class, String.class, String.class, String.class, String.class, String.class, Boolean.class};

    public ContaSalarioTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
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
        ContaSalarioColaborador vo = (ContaSalarioColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Shows the bank number of the linked institution; an account with no institution
                // gets an empty cell.
                return vo.getInstituicaoValor() != null ? vo.getInstituicaoValor().getNrBanco() : null;
            case 2:
                return vo.getAgencia();
            case 3:
                return vo.getDvAgencia();
            case 4:
                return vo.getContaCorrente();
            case 5:
                return vo.getDvContaCorrente();
            case 6:
                // Turns the stored flag into a Boolean for the checkbox column: 1 gives true,
                // while 0, any other value and null give false.
                return vo.getAtivo() != null && vo.getAtivo() == 1;
            default:
                return null;
        }
    }
}
