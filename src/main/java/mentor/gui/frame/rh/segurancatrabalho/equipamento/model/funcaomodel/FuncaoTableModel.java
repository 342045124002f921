/*
 * Shows job functions read-only, as identifier, description and CBO code, with every cell locked
 * by canEdit.
 */
package mentor.gui.frame.rh.segurancatrabalho.equipamento.model.funcaomodel;

import com.touchcomp.basementor.model.vo.Funcao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FuncaoTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false};
    /**
     * Column classes by index, kept in step with getValueAt: the id is a Long, and the description
     * and CBO code are Strings.
     */
    Class[] types = new Class[]{Long.class, String.class, String.class};

    public FuncaoTableModel(List objects) {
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
        Funcao vo = (Funcao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                // A function without a CBO shows an empty cell instead of reading the code of a
                // missing record.
                return vo.getCbo() != null ? vo.getCbo().getCodigo() : null;
            default:
                return null;
        }
    }
}
