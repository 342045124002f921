/*
 * Read-only table of requisition items with three columns: product identifier, product name and
 * total quantity. Column types come from a switch, and any other index gets Object.class and a
 * null value.
 */
package mentor.gui.frame.estoque.requisicao.model;

import com.touchcomp.basementor.model.vo.ItemRequisicao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemRequisicaoTableModel extends StandardTableModel {

    public ItemRequisicaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Indexes past 2 fall out of the switch and are typed Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, so no setValueAt is needed.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemRequisicao vo = (ItemRequisicao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // An item with no product shows empty identifier and name cells instead of
                // failing.
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 1:
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
            case 2:
                return vo.getQuantidadeTotal();
        }
        return null;
    }
}
