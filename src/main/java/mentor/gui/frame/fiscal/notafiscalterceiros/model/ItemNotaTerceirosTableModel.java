/*
 * Read-only rows for the items of a third-party note: three columns come from the item's product
 * and two from the item itself, and getColumnCount fixes the count at five to match
 * ItemNotaTerceirosColumnModel.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import java.util.List;
import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of the items of a third-party note.
 */
public class ItemNotaTerceirosTableModel extends StandardTableModel {

    public ItemNotaTerceirosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemNotaTerceiros o = (ItemNotaTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // An item without a product shows empty cells in columns 0 to 2 instead of
                // throwing.
                return o.getProduto() != null ? o.getProduto().getIdentificador() : null;
            case 1:
                return o.getProduto() != null ? o.getProduto().getCodigoAuxiliar() : null;
            case 2:
                return o.getProduto() != null ? o.getProduto().getNome() : null;
            case 3:
                // Column 3 shows the item's total quantity, not a per-grade one.
                return o.getQuantidadeTotal();
            case 4:
                return o.getValorUnitario();
        }
        return null;
    }
}
