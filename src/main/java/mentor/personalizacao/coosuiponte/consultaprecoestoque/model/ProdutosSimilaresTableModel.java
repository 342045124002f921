/*
 * A read-only model over HashMap rows, read by key. Column 0 shows the name of the product under
 * "produto", column 1 shows "valorLiquido" and column 2 shows "saldoEstoque".
 */
package mentor.personalizacao.coosuiponte.consultaprecoestoque.model;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The similar products, one HashMap a row: the product, its net value and its stock balance.
 */
public class ProdutosSimilaresTableModel extends StandardTableModel {

    public ProdutosSimilaresTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The name is a String, and both amounts are Double.
        return columnIndex == 0 ? String.class : Double.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                Produto p = (Produto) h.get("produto");
                // A row without a product shows empty text instead of failing.
                return p != null ? p.getNome() : "";
            case 1:
                return h.get("valorLiquido");
            default:
                // The default case covers column 2 and any higher index; a missing key gives an
                // empty cell.
                return h.get("saldoEstoque");
        }
    }
}
