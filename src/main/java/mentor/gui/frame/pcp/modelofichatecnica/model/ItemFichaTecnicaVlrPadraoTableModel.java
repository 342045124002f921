/*
 * Keeps two lists in step: the table's rows and the valoresPadrao of the ItemModeloFichaTecnica
 * given to the constructor. addRows and delete update both, while setValueAt edits the row objects
 * that both lists share.
 */
package mentor.gui.frame.pcp.modelofichatecnica.model;

import com.touchcomp.basementor.model.vo.ItemModFichaTecVlrPad;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

/**
 * The default values of one item of a technical sheet model: a description and the value, kept as
 * text whatever the item's type. Rows added or removed here are added to or removed from the
 * item's own list, so the model being edited keeps them.
 */
public class ItemFichaTecnicaVlrPadraoTableModel extends StandardTableModel {

    private final ItemModeloFichaTecnica item;

    public ItemFichaTecnicaVlrPadraoTableModel(List objects, ItemModeloFichaTecnica item) {
        super(objects);
        this.item = item;
    }

    @Override
    public void addRows(List newObjects, boolean append) {
        super.addRows(newObjects, append);
        // Only appended rows are copied into the item, and only those it does not already contain
        // by equals; a null item turns this copying off. The item's list is created on the first
        // append if it is null.
        if (item != null && append && newObjects != null) {
            if (item.getValoresPadrao() == null) {
                item.setValoresPadrao(new ArrayList<ItemModFichaTecVlrPad>());
            }
            for (Object o : newObjects) {
                if (!item.getValoresPadrao().contains(o)) {
                    item.getValoresPadrao().add((ItemModFichaTecVlrPad) o);
                }
            }
        }
    }

    @Override
    public void delete(int row) {
        // The row object is fetched before the delete, since afterwards the index points at
        // another row or at none.
        Object o = getObject(row);
        super.delete(row);
        if (item != null && item.getValoresPadrao() != null) {
            item.getValoresPadrao().remove(o);
        }
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemModFichaTecVlrPad vo = (ItemModFichaTecVlrPad) getObject(rowIndex);
        return columnIndex == 0 ? vo.getDescricao() : vo.getValor();
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemModFichaTecVlrPad vo = (ItemModFichaTecVlrPad) getObject(rowIndex);
        if (columnIndex == 0) {
            vo.setDescricao((String) aValue);
        } else {
            // A Date is written as dd/MM/yyyy HH:mm text, any other value through toString, and
            // null stays null.
            vo.setValor(aValue == null ? null : aValue instanceof Date ? DateUtil.dateToStr((Date) aValue, "dd/MM/yyyy HH:mm") : aValue.toString());
        }
    }
}
