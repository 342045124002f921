/*
 * Adapts a list of EmailPessoa rows to an editable table with seven columns: two text columns and
 * five flags. The entity stores the flags as numbers, with 1 meaning yes, and the table shows them
 * as Boolean. getValueAt and setValueAt convert in each direction, so the column indices here must
 * stay in step with EmailPessoaColumnModel.
 */
package mentor.gui.frame.pessoas.pessoa.model;

import com.touchcomp.basementor.model.vo.EmailPessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EmailPessoaTableModel extends StandardTableModel {

    /**
     * Indexed by column, so its length must stay equal to getColumnCount. Every column is
     * editable.
     */
    boolean[] canEdit = new boolean[]{true, true, true, true, true, true, true};
    /**
     * Boolean for columns 2 to 6 lets the table draw check boxes, and the values getValueAt
     * returns must be of these classes.
     */
    Class[] types = new Class[]{String.class, String.class, Boolean.class, Boolean.class, Boolean.class, Boolean.class, Boolean.class};

    public EmailPessoaTableModel(List objects) {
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
        EmailPessoa vo = (EmailPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEmail();
            case 1:
                return vo.getDescricao();
            case 2:
                // A null flag, or any value other than 1, shows as unchecked; for example, 0 and 2
                // both read as false.
                return vo.getAtivo() != null && vo.getAtivo() == 1;
            case 3:
                return vo.getEnviarDadosNfe() != null && vo.getEnviarDadosNfe() == 1;
            case 4:
                return vo.getEnviarDadosCte() != null && vo.getEnviarDadosCte() == 1;
            case 5:
                return vo.getEnviarDadosCotacao() != null && vo.getEnviarDadosCotacao() == 1;
            case 6:
                return vo.getEnviarDadosRelacionamento() != null && vo.getEnviarDadosRelacionamento() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // A checked box stores 1 and an unchecked one stores 0, so editing a flag that was null
        // turns it into 0. For columns 2 to 6, aValue must be a non-null Boolean, or the unboxing
        // fails.
        EmailPessoa vo = (EmailPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                vo.setEmail((String) aValue);
                break;
            case 1:
                vo.setDescricao((String) aValue);
                break;
            case 2:
                vo.setAtivo((Boolean) aValue ? (short) 1 : (short) 0);
                break;
            case 3:
                vo.setEnviarDadosNfe((Boolean) aValue ? (short) 1 : (short) 0);
                break;
            case 4:
                vo.setEnviarDadosCte((Boolean) aValue ? 1 : 0);
                break;
            case 5:
                vo.setEnviarDadosCotacao((Boolean) aValue ? (short) 1 : (short) 0);
                break;
            case 6:
                vo.setEnviarDadosRelacionamento((Boolean) aValue ? (short) 1 : (short) 0);
                break;
        }
    }
}
