/*
 * Read-only table model listing ItemParamImpostoFolhaCentroCusto entries by the code and the name
 * of their cost center, the two values the ItemPlanoContaImpostoColumnModel headers describe.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.model;

import com.touchcomp.basementor.model.vo.ItemParamImpostoFolhaCentroCusto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPlanoImpostoTableModel extends StandardTableModel {

    public ItemPlanoImpostoTableModel(List objects) {
        super(objects);
    }

    /**
     * Both flags are false, so neither column is editable; column indices must stay at 0 or 1 to
     * fall inside these arrays.
     */
    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{String.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be an ItemParamImpostoFolhaCentroCusto with a cost center set, because
        // both cases call getCentroCusto without a check; any other column index returns null.
        ItemParamImpostoFolhaCentroCusto vo = (ItemParamImpostoFolhaCentroCusto) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCentroCusto().getCodigo();
            case 1:
                return vo.getCentroCusto().getNome();
            default:
                return null;
        }
    }
}
