/*
 * Table model of the stock-release check items (ItemConfNFTerceiros): product id, product name,
 * grid colour name, quantity to check and checked quantity. Only the checked quantity can be
 * edited, and the edit is written straight onto the row's item object.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.model;

import com.touchcomp.basementor.model.vo.ItemConfNFTerceiros;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemConfNFeTerceirosTableModel extends StandardTableModel {

    /**
     * Only column 4 is editable, so setValueAt needs a case for that column alone.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, true};
    Class[] types = new Class[]{Long.class, String.class, String.class, Double.class, Double.class};

    public ItemConfNFeTerceirosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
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
        ItemConfNFTerceiros vo = (ItemConfNFTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 to 2 follow the item's grid colour to its product grid and product, or
                // to its colour. A row needs all of these set to render.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return vo.getGradeCor().getCor().getNome();
            case 3:
                return vo.getQuantidadeAConferir();
            case 4:
                return vo.getQuantidadeConferida();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemConfNFTerceiros vo = (ItemConfNFTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                // The value is cast to Double, as getColumnClass declares for column 4. The item
                // in the table's list is changed in place, so whoever holds that list sees the new
                // quantity.
                vo.setQuantidadeConferida((Double) aValue);
                break;
        }
    }
}
