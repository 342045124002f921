/*
 * Each column is read through the item's colour grade: the identifier and name of its product, the
 * colour name, the lot text when a lot is linked, and the quantity. Whether the quantity can be
 * edited depends on a flag that the owning screen sets. The flag starts false, so the table stays
 * read-only until setEditQuantidade(true) is called.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model;

import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the ItemEmbalagemProducao of a packing; the quantity is typed only when packing by lot.
 */
public class ItemProducaoTableModel extends StandardTableModel {

    private boolean editQuantidade = false;

    public ItemProducaoTableModel(List objects) {
        super(objects);
    }

    public void setEditQuantidade(boolean editQuantidade) {
        this.editQuantidade = editQuantidade;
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
        // Both conditions must hold, so with the flag off no cell can be edited, and with it on
        // only column 4 can.
        return columnIndex == 4 && editQuantidade;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemEmbalagemProducao vo = (ItemEmbalagemProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The grade colour, its product grade and its product must be non-null; only the
                // lot is checked for null.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return vo.getGradeCor().getCor().getNome();
            case 3:
                // When no lot is attached the cell is empty instead of throwing.
                return vo.getLoteFabricacao() != null ? vo.getLoteFabricacao().getLoteFabricacao() : null;
            case 4:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only the quantity is written, and it must arrive as a Double; other indexes are ignored.
        if (columnIndex == 4) {
            ((ItemEmbalagemProducao) getObject(rowIndex)).setQuantidade((Double) aValue);
        }
    }
}
