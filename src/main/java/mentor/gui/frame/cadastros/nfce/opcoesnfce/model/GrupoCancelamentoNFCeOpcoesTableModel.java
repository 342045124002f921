/*
 * Read-only table model that shows each NFCeOpcoesGrupoCanc row as its user group's id and
 * description, paired by column index with GrupoCancelamentoNFCeOpcoesColumnModel.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import com.touchcomp.basementor.model.vo.NFCeOpcoesGrupoCanc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GrupoCancelamentoNFCeOpcoesTableModel extends StandardTableModel {

    public GrupoCancelamentoNFCeOpcoesTableModel(List objects) {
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
        // Any column other than 0 or 1 falls through to Object.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be an NFCeOpcoesGrupoCanc with a user group set, or the cast or the
        // getGrupoUsuarios chain fails.
        NFCeOpcoesGrupoCanc vo = (NFCeOpcoesGrupoCanc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGrupoUsuarios().getIdGrupo();
            case 1:
                return vo.getGrupoUsuarios().getDescricao();
        }
        return null;
    }
}
