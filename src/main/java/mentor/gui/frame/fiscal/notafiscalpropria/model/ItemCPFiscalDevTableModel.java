/*
 * Table model for choosing which fiscal-coupon items to return. Each row is a HashMap holding the
 * grade under "grade", the item under "item", a Boolean under "devolver" and the quantity to
 * return under "quantidade". Columns 0 to 6 read from the grade and the item's product. Column 7
 * toggles the return flag, and column 8 edits the return quantity. The quantity cell can be edited
 * only while the row's flag is true. A typed quantity is stored only when it does not exceed the
 * grade's quantity.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.GradeItemCupomFiscal;
import com.touchcomp.basementor.model.vo.ItemCupomFiscal;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class ItemCPFiscalDevTableModel extends StandardTableModel {

    public ItemCPFiscalDevTableModel(List objects) {
        super(objects);
    }

    /**
     * Only columns 7 and 8 can ever be edited. Column 8 follows the row's "devolver" flag, so the
     * quantity unlocks once the row is ticked.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            default:
                return false;
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return true;
            case 8:
                // Each row map must hold a Boolean under "devolver", because a null here fails
                // when it is unboxed.
                return (Boolean) h.get("devolver");
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            default:
                return Object.class;
            case 0:
                return Long.class;
            case 1:
                return Short.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Double.class;
            case 7:
                return Boolean.class;
            case 8:
                return Double.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        GradeItemCupomFiscal vo = (GradeItemCupomFiscal) h.get("grade");
        ItemCupomFiscal it = (ItemCupomFiscal) h.get("item");
        switch (columnIndex) {
            default:
                return null;
            case 0:
                return vo.getIdentificador();
            case 2:
                return it.getProduto().getIdentificador();
            case 3:
                return it.getProduto().getCodigoAuxiliar();
            case 4:
                return it.getProduto().getNome();
            case 5:
                return vo.getGradeCor().getCor().getNome();
            case 6:
                return vo.getQuantidade();
            case 7:
                // Columns 7 and 8 show the map's own entries, which setValueAt updates, rather
                // than fields of the grade or item.
                return h.get("devolver");
            case 8:
                return h.get("quantidade");
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h = (HashMap) getObject(row);
        GradeItemCupomFiscal vo = (GradeItemCupomFiscal) h.get("grade");
        ItemCupomFiscal it = (ItemCupomFiscal) h.get("item");
        switch (column) {
            case 7:
                h.put("devolver", aValue);
                break;
            case 8:
                Double qtd = (Double) aValue;
                // A null entry or one above the grade quantity is rejected and the map keeps its
                // previous value. For example, with a grade quantity of 5, entering 6 shows the
                // error and entering 5 is stored.
                if (qtd != null && qtd <= vo.getQuantidade()) {
                    h.put("quantidade", aValue);
                } else {
                    DialogsHelper.showError("Quantidade inválida.");
                }
                break;
        }
    }
}
