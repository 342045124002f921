/*
 * Presents a list of ContaValores objects as three read-only columns: the identifier, the
 * description, and the name of the person behind the account's agency. Each column's type and
 * editability are looked up in the two arrays by column index.
 */
package mentor.gui.frame.pessoas.empresa.model.empresafinanceiro;

import com.touchcomp.basementor.model.vo.ContaValores;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ContaValoresTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class};

    public ContaValoresTableModel(List objects) {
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
        ContaValores vo = (ContaValores) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                // If either link is missing, that is no agency or an agency without a person, the
                // cell is null instead of failing; both links are checked before getNome is
                // called.
                return vo.getAgenciaValor() != null && vo.getAgenciaValor().getPessoa() != null ? vo.getAgenciaValor().getPessoa().getNome() : null;
            default:
                return null;
        }
    }
}
