/*
 * Read-only table model listing the maintenance plans linked to assets, one link object per row.
 * Every column reads from the row's plan: identifier, description, kind of control, limit,
 * periodicity and kind of control point.
 */
package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model;

import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivoAtivo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PlanoManutencaoTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class, Integer.class, Integer.class, String.class};

    public PlanoManutencaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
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
        PlanoManutencaoAtivoAtivo vo = (PlanoManutencaoAtivoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The plan of each row is read with no null check, so every row object must carry
                // a plan.
                return vo.getPlanoManutencaoAtivo().getIdentificador();
            case 1:
                return vo.getPlanoManutencaoAtivo().getDescricao();
            case 2:
                // The two lookup columns show descriptions and are empty when the plan has no such
                // kind set.
                return vo.getPlanoManutencaoAtivo().getTipoControle() != null ? vo.getPlanoManutencaoAtivo().getTipoControle().getDescricao() : null;
            case 3:
                return vo.getPlanoManutencaoAtivo().getLimite();
            case 4:
                return vo.getPlanoManutencaoAtivo().getPeriodicidade();
            case 5:
                return vo.getPlanoManutencaoAtivo().getTipoPontoControle() != null ? vo.getPlanoManutencaoAtivo().getTipoPontoControle().getDescricao() : null;
            default:
                return null;
        }
    }
}
