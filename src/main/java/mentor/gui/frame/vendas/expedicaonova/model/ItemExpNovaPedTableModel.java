/*
 * Table model for the items put in a dispatch package, one ItemEmbalagemExpedicao per row: product
 * identifier, auxiliary code and name, the grade's colour name, a to-confer column and the
 * quantity. Only the quantity can be edited, and its edits go straight into the row's object.
 */
package mentor.gui.frame.vendas.expedicaonova.model;

import com.touchcomp.basementor.model.vo.ItemEmbalagemExpedicao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Items of a package; column 4, what is still to be conferred of the product, comes from the screen, which knows the order.
 */
public class ItemExpNovaPedTableModel extends StandardTableModel {

    /**
     * Both arrays are indexed by column and must keep six entries; column 5 is the only editable
     * one.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, true};
    Class[] types = new Class[]{Long.class, String.class, String.class, String.class, Double.class, Double.class};

    public ItemExpNovaPedTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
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
        ItemEmbalagemExpedicao vo = (ItemEmbalagemExpedicao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 to 3 walk gradeCor, its produtoGrade and its produto, so each row
                // needs that full chain set.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return vo.getGradeCor().getCor().getNome();
            case 4:
                return null;
            case 5:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemEmbalagemExpedicao vo = (ItemEmbalagemExpedicao) getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                // Only column 5 is written; the Double cast matches its declared type, and edits
                // reaching any other column are ignored.
                vo.setQuantidade((Double) aValue);
                break;
        }
    }
}
