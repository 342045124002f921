/*
 * Read-only table model listing purchase requirements by identifier, requirement date, requester's
 * name and requirement-group identifier, reading each cell from the row's NecessidadeCompra.
 */
package mentor.gui.frame.suprimentos.ordemcompra.model;

import com.touchcomp.basementor.model.vo.NecessidadeCompra;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NecessidadesCompraOrdemCompraTableModel extends StandardTableModel {

    public NecessidadesCompraOrdemCompraTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }
    /**
     * All four entries are false, so no cell is editable; its length must match getColumnCount,
     * since isCellEditable indexes it directly.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false};

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }
    Class[] types = new Class[]{Long.class, Date.class, String.class, Long.class};

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NecessidadeCompra necessidadeCompra = (NecessidadeCompra) getObject(rowIndex);
        // A null row yields null cells, except column 2, which yields an empty string; column 3 is
        // also null when the requirement has no group.
        switch (columnIndex) {
            case 0:
                return necessidadeCompra != null ? necessidadeCompra.getIdentificador() : null;
            case 1:
                return necessidadeCompra != null ? necessidadeCompra.getDataNecessidade() : null;
            case 2:
                return necessidadeCompra != null ? necessidadeCompra.getUsuarioSolicitante().getPessoa().getNome() : "";
            case 3:
                return necessidadeCompra != null && necessidadeCompra.getGrupoNecCompra() != null ? necessidadeCompra.getGrupoNecCompra().getIdentificador() : null;
            default:
                return null;
        }
    }
}
