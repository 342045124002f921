/*
 * Lists the user groups linked to a contact request origin, read-only, as group id and group
 * description. Both values are read through each row's group.
 */
package mentor.gui.frame.dadosbasicos.procedenciasolicitacaocontato.model;

import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContatoGrupoUsuario;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProcedenciaSolicitacaoContatoGrupoUsuarioTableModel extends StandardTableModel {

    public ProcedenciaSolicitacaoContatoGrupoUsuarioTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
        }
        // Columns beyond the two report Object, and getValueAt returns null for them.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell takes edits, so the rows are never changed through the table.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProcedenciaSolicitacaoContatoGrupoUsuario vo = (ProcedenciaSolicitacaoContatoGrupoUsuario) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each row needs a group set, because both columns read through it.
                return vo.getGrupo().getIdGrupo();
            case 1:
                return vo.getGrupo().getDescricao();
        }
        return null;
    }
}
