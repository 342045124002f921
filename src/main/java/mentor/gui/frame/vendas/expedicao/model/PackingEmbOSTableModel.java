/*
 * Read-only table model of production package packings, one PackingEmbalagemProducaoOS per row,
 * showing its identifier, registration date and the identifier of its dispatch.
 */
package mentor.gui.frame.vendas.expedicao.model;

import com.touchcomp.basementor.model.vo.PackingEmbalagemProducaoOS;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PackingEmbOSTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false};
    /**
     * Column 2 holds the dispatch's Long identifier, not the dispatch object.
     */
    Class[] types = new Class[]{Long.class, Date.class, Long.class};

    public PackingEmbOSTableModel(List objects) {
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
        PackingEmbalagemProducaoOS vo = (PackingEmbalagemProducaoOS) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataCadastro();
            case 2:
                // A packing not linked to a dispatch shows an empty cell.
                return vo.getExpedicao() != null ? vo.getExpedicao().getIdentificador() : null;
            default:
                return null;
        }
    }
}
