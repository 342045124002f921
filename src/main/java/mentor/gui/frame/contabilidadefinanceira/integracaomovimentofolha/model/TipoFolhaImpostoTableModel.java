/*
 * Single-column, read-only table model that shows the description of the payroll type on each
 * ItemParamFolhaImpostoTipoFolha row.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.model;

import com.touchcomp.basementor.model.vo.ItemParamFolhaImpostoTipoFolha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoFolhaImpostoTableModel extends StandardTableModel {

    public TipoFolhaImpostoTableModel(List objects) {
        super(objects);
    }

    /**
     * One entry per column: the only column is not editable, and the renderer treats it as String.
     */
    boolean[] canEdit = new boolean[]{false};
    Class[] types = new Class[]{String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are cast to ItemParamFolhaImpostoTipoFolha and must carry a payroll type, since
        // getTipoFolha is dereferenced without a check; indices other than 0 return null.
        ItemParamFolhaImpostoTipoFolha vo = (ItemParamFolhaImpostoTipoFolha) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoFolha().getDescricao();
            default:
                return null;
        }
    }
}
