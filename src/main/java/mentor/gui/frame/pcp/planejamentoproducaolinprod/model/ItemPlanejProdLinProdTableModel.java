/*
 * Table model that lists a line-production plan's items and keeps each item's production quantity
 * in step with edits. Cells are read from the item's colour grade and its stored quantities. Edits
 * to the informed quantity or its check box go through setValueAt, which recalculates through
 * calcularQuantidadeProducao and refreshes the row. calcularQuantidadeProducao is public and
 * static, so it can also run on an item outside the table.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The products of a line production plan (ItemPlanejProdLinProdColumnModel): the quantity to
 * produce is the one informed when "Inf." is checked, else what the orders and the stock point
 * ask beyond the stock.
 */
public class ItemPlanejProdLinProdTableModel extends StandardTableModel {

    public ItemPlanejProdLinProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Ten columns: 0 is the product id, 1 to 3 are text, 8 is the informed flag, and 4 to 7
        // and 9 are quantities.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
            case 2:
            case 3:
                return String.class;
            case 8:
                return Boolean.class;
            default:
                return Double.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the informed quantity and its flag can be typed; the production quantity in column
        // 9 changes only through the recalculation.
        return columnIndex == 7 || columnIndex == 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPlanejamentoProdLinProd i = (ItemPlanejamentoProdLinProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return i.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return i.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return i.getGradeCor().getProdutoGrade().getProduto().getNome() + " - " + i.getGradeCor().getCor();
            case 3:
                return i.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida() != null
                        ? i.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla() : null;
            case 4:
                return i.getQuantidadeEstoque();
            case 5:
                return i.getPontoEstoque();
            case 6:
                return i.getQuantidadePedidos();
            case 7:
                return i.getQuantidadeInformada();
            case 8:
                // A null flag reads as unchecked.
                return i.getInformado() != null && i.getInformado() == 1;
            case 9:
                return i.getQuantidadeProducao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemPlanejamentoProdLinProd i = (ItemPlanejamentoProdLinProd) getObject(rowIndex);
        if (columnIndex == 7) {
            // Typing a quantity also checks the flag, so the typed value becomes the production
            // quantity; a cleared cell stores 0.0.
            i.setQuantidadeInformada(aValue != null ? (Double) aValue : 0.0);
            i.setInformado((short) 1);
        } else if (columnIndex == 8) {
            // Unchecking puts the item back on the computed quantity in the recalculation below.
            i.setInformado((short) (Boolean.TRUE.equals(aValue) ? 1 : 0));
        }
        // Both kinds of edit recalculate and repaint the whole row, so column 9 shows the new
        // value at once.
        calcularQuantidadeProducao(i);
        fireTableRowsUpdated(rowIndex, rowIndex);
    }

    public static void calcularQuantidadeProducao(ItemPlanejamentoProdLinProd i) {
        if (i.getInformado() != null && i.getInformado() == 1) {
            i.setQuantidadeProducao(i.getQuantidadeInformada());
        } else {
            // Example: 30 ordered, point 10 and stock 25 give 30 + 10 - 25 = 15; with stock 50 the
            // result is -10, which is floored to 0. When there are zero or several production
            // lines below, they are left untouched.
            i.setQuantidadeProducao(Math.max(0.0, i.getQuantidadePedidos() + i.getPontoEstoque() - i.getQuantidadeEstoque()));
        }
        // The single production line of the item follows its quantity.
        if (i.getItemPlanProducaoOS().size() == 1) {
            i.getItemPlanProducaoOS().get(0).setQuantidade(i.getQuantidadeProducao());
        }
    }
}
