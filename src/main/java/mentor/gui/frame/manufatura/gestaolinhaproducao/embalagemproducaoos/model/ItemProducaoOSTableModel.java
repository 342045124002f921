/*
 * Table model that turns each ItemEmbalagemProducaoOS of a box into a row of product identifier,
 * product name, colour, lot and quantity, read through the item's grade colour. Two flags, set
 * from outside, together decide whether the quantity cell can be typed in; every other cell is
 * always read-only.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model;

import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the ItemEmbalagemProducaoOS of a box. The quantity is typed only while the box is open
 * (editable) and packing is by lot (editableQtd).
 */
public class ItemProducaoOSTableModel extends StandardTableModel {

    /**
     * Both flags start true, so quantity is editable until a caller turns either off.
     */
    private boolean editable = true;
    private boolean editableQtd = true;

    public ItemProducaoOSTableModel(List objects) {
        super(objects);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setEditableQtd(boolean editableQtd) {
        this.editableQtd = editableQtd;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 4:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Both flags must be true: if either setter was called with false, no cell in the table is
        // editable.
        return columnIndex == 4 && editable && editableQtd;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemEmbalagemProducaoOS vo = (ItemEmbalagemProducaoOS) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return vo.getGradeCor().getCor().getNome();
            case 3:
                // An item with no manufacturing lot shows an empty cell instead of failing on the
                // lot lookup.
                return vo.getLoteFabricacao() != null ? vo.getLoteFabricacao().getLoteFabricacao() : null;
            case 4:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Writes to any other column are ignored, which matches isCellEditable allowing only
        // column 4.
        if (columnIndex == 4) {
            ((ItemEmbalagemProducaoOS) getObject(rowIndex)).setQuantidade((Double) aValue);
        }
    }
}
