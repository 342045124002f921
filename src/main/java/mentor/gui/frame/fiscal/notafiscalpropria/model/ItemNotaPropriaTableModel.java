/*
 * Read-only table model over ItemNotaFiscalPropria rows. It shows the product identifier,
 * auxiliary code and name, and the item's total quantity.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import java.util.List;
import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of the items of an own note, in the columns of ItemNotaPropriaColumnModel.
 */
public class ItemNotaPropriaTableModel extends StandardTableModel {

    public ItemNotaPropriaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Four columns, matching cases 0 to 3 of getValueAt; any other index yields null.
        return 4;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemNotaFiscalPropria o = (ItemNotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // An item without a product shows empty cells in columns 0 to 2 but still shows
                // its quantity in column 3.
                return o.getProduto() != null ? o.getProduto().getIdentificador() : null;
            case 1:
                return o.getProduto() != null ? o.getProduto().getCodigoAuxiliar() : null;
            case 2:
                return o.getProduto() != null ? o.getProduto().getNome() : null;
            case 3:
                return o.getQuantidadeTotal();
        }
        return null;
    }
}
