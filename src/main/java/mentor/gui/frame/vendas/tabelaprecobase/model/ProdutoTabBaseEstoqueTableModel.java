/*
 * Table model for product rows of a base price table combined with stock, where each row is a
 * HashMap holding a TabelaPrecoBaseProduto under "item" and an optional stock quantity under
 * "QTD_ESTOQUE". Cells are read from the product, the price entry and the stock figure. One column
 * derives the stock value from quantity and sale price. No cell is marked editable.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutoTabBaseEstoqueTableModel extends StandardTableModel {

    public ProdutoTabBaseEstoqueTableModel(List objects) {
        super(objects);
    }

    /**
     * Every entry is false, so isCellEditable never lets the table open an editor on these cells.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false
    };
    Class[] types = new Class[]{
        Long.class, String.class, String.class, String.class, String.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 14;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap linha = (HashMap) getObject(rowIndex);
        TabelaPrecoBaseProduto vo = (TabelaPrecoBaseProduto) linha.get("item");
        // The stock quantity is read on every cell request, and a missing value counts as 0.0, so
        // the quantity column shows 0 and the value column becomes 0 times the price.
        Double qtdEst = (Double) linha.get("QTD_ESTOQUE");
        qtdEst = (qtdEst == null) ? 0.0 : qtdEst;
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                return vo.getProduto().getEspecie().toString();
            case 4:
                return vo.getProduto().getSubEspecie().toString();
            case 5:
                return vo.getProduto().getFabricante().getNome();
            case 6:
                // A null cost is set to 0.0 on the entry the first time the cell is displayed.
                if (vo.getValorCusto() == null) {
                    vo.setValorCusto(0.0);
                }
                return vo.getValorCusto();
            case 7:
                return vo.getPercMinimo();
            case 8:
                return vo.getPercMaximo();
            case 9:
                return vo.getMargemLucro();
            case 10:
                return vo.getValorVenda();
            case 11:
                return qtdEst;
            case 12:
                // Stock value is quantity times sale price, e.g. 12.5 units at 4.0 gives 50.0.
                return qtdEst * vo.getValorVenda();
            case 13:
                return (vo.getAtivo() != null) ? (vo.getAtivo() == 1) : false;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

    }
}
