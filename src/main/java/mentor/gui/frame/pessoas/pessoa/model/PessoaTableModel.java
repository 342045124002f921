/*
 * Shows a list of Pessoa as a read-only table with three columns: the identifier, the name and the
 * CNPJ/CPF taken from the person's complement.
 */
package mentor.gui.frame.pessoas.pessoa.model;

import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PessoaTableModel extends StandardTableModel {

    /**
     * No cell is editable, which is why this model has no setValueAt.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class};

    public PessoaTableModel(List objects) {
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
        Pessoa vo = (Pessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNome();
            case 2:
                // A person without a complement shows an empty document cell instead of failing.
                return vo.getComplemento() != null ? vo.getComplemento().getCnpj() : null;
            default:
                return null;
        }
    }
}
