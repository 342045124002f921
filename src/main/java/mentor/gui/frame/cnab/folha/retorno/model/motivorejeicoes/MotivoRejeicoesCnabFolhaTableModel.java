/*
 * Shows each OcorrRetCnabFolha as its code and its description, both typed as String, in the order
 * of MotivoRejeicoesCnabFolhaColumnModel. No cell can be edited, and an index beyond 1 gives null.
 */
package mentor.gui.frame.cnab.folha.retorno.model.motivorejeicoes;

import com.touchcomp.basementor.model.vo.OcorrRetCnabFolha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The bank's reasons for refusing a payroll CNAB item.
 */
public class MotivoRejeicoesCnabFolhaTableModel extends StandardTableModel {

    public MotivoRejeicoesCnabFolhaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast here means the list given to the constructor must hold only OcorrRetCnabFolha
        // objects.
        OcorrRetCnabFolha vo = (OcorrRetCnabFolha) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCodigo();
            case 1:
                return vo.getDescricao();
        }
        return null;
    }
}
