/*
 * Presents equipment items as rows of product id, product name and useful life. Only the useful
 * life column is editable, and edits there are written back to the row's item. The column count,
 * the types array and the canEdit array are all indexed by the same column number.
 */
package mentor.gui.frame.rh.segurancatrabalho.equipamento.model.equipamentomodel;

import com.touchcomp.basementor.model.vo.ItemEquipamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EquipamentoTableModel extends StandardTableModel {

    /**
     * Only index 2, useful life, is editable. setValueAt handles that column alone, so any other
     * column would have nowhere to write.
     */
    boolean[] canEdit = new boolean[]{false, false, true};
    Class[] types = new Class[]{Long.class, String.class, Long.class};

    public EquipamentoTableModel(List objects) {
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
        ItemEquipamento vo = (ItemEquipamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getNome();
            case 2:
                return vo.getVidaUtil();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemEquipamento vo = (ItemEquipamento) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The cast expects the Long declared for column 2 in types.
                vo.setVidaUtil((Long) aValue);
                break;
        }
    }
}
