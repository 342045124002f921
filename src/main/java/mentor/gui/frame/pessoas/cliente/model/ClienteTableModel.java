/*
 * Feeds the read-only, three-column client table: the identifier, then the name and CNPJ of the
 * client's person.
 */
package mentor.gui.frame.pessoas.cliente.model;

import com.touchcomp.basementor.model.vo.Cliente;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ClienteTableModel extends StandardTableModel {

    /**
     * Indexed by column, so both arrays stay three long to match getColumnCount.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class};

    public ClienteTableModel(List objects) {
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
        Cliente vo = (Cliente) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Every row needs a Pessoa; a missing complemento only leaves the CNPJ/CPF cell
                // empty.
                return vo.getPessoa().getNome();
            case 2:
                return vo.getPessoa().getComplemento() != null ? vo.getPessoa().getComplemento().getCnpj() : null;
            default:
                return null;
        }
    }
}
