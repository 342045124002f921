/*
 * Reads each row as an ItemCotacaoVendas and maps it to eight cells. Column classes drive the
 * table's renderers, so every index from 3 up is declared Double and must be returned as a number.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of a quotation: number, product, quantity, unit price, commission and totals;
 * nothing in it is edited.
 */
public class ItemCotVendasTableModel extends StandardTableModel {

    public ItemCotVendasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            // Columns 3 to 7: quantity, unit price, commission percentage and both totals.
            default:
                return Double.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemCotacaoVendas vo = (ItemCotacaoVendas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumeroItem();
            case 1:
                // An item without a product shows empty id and name cells instead of failing.
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 2:
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
            case 3:
                return vo.getQuantidadeTotal();
            case 4:
                return vo.getValorUnitario();
            case 5:
                return vo.getPercComissao();
            case 6:
                return vo.getValorTotal();
            // Column 7. Any index above it also lands here.
            default:
                return vo.getValorTotalComImpostos();
        }
    }
}
