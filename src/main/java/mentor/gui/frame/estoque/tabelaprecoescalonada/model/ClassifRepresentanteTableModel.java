/*
 * Shows a list of ClassificacaoRepresentantes objects as a read-only two-column table. getValueAt
 * maps column 0 to the identifier and column 1 to the description, and the canEdit and types
 * arrays, indexed by column, answer the editability and type queries.
 */
package mentor.gui.frame.estoque.tabelaprecoescalonada.model;

import com.touchcomp.basementor.model.vo.ClassificacaoRepresentantes;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ClassifRepresentanteTableModel extends StandardTableModel {

    public ClassifRepresentanteTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column number, so a column index of 2 or more would throw
     * ArrayIndexOutOfBoundsException here and in types.
     */
    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{
        Integer.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is cast from the backing list without a check, so every element must be a
        // ClassificacaoRepresentantes.
        ClassificacaoRepresentantes vo = (ClassificacaoRepresentantes) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
        }
        // Reached only for a column index other than 0 or 1.
        return null;
    }
}
