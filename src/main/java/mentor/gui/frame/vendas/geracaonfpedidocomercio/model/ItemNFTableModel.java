/*
 * Read-only table model listing the items of an own invoice, one ItemNotaFiscalPropria per row,
 * with quantity, unit value and the item's product value as the total.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemNFTableModel extends StandardTableModel {

    /**
     * Both arrays are indexed by column and sized to the five columns getColumnCount returns.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    Class[] types = new Class[]{Long.class, String.class, Double.class, Double.class, Double.class};

    public ItemNFTableModel(List objects) {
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
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getNome();
            case 2:
                return vo.getQuantidadeTotal();
            case 3:
                return vo.getValorUnitario();
            case 4:
                // The total column shows the item's product value as stored; nothing is multiplied
                // here, so quantity times unit value is not recomputed.
                return vo.getVrProduto();
            default:
                return null;
        }
    }
}
