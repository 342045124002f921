/*
 * Read-only table model whose rows are HashMaps with upper-case keys: a Produto under PRODUTO,
 * plus quantity, unit value, discount, cost, total and two short flags. getValueAt maps each
 * column index to one of those keys. It reads product fields for the first three columns and turns
 * the flags into booleans. getColumnClass reports a matching type for each column, so numbers and
 * checkboxes display correctly.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FornecedorProdutoProdutoTableModel extends StandardTableModel {

    public FornecedorProdutoProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must hold a non-null Produto under PRODUTO, because columns 0 to 2 call methods
        // on it without a null check.
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return ((Produto) vo.get("PRODUTO")).getIdentificador();
            case 1:
                return ((Produto) vo.get("PRODUTO")).getCodigoAuxiliar();

            case 2:
                return ((Produto) vo.get("PRODUTO")).getNome();

            case 3:
                return (Double) vo.get("QUANTIDADE");
            case 4:
                return (Double) vo.get("VALOR_UNITARIO");
            case 5:
                return (Double) vo.get("VALOR_DESCONTO");
            case 6:
                return (Double) vo.get("VALOR_CUSTO");
            case 7:
                return vo.get("VALOR_TOTAL");
            case 8:
                Short aquisicaoPreferencial = ((Short) vo.get("AQUISICAO_PREFERENCIAL"));
                // Any non-zero short counts as true; a missing key gives null and therefore false.
                if((aquisicaoPreferencial != null) && (aquisicaoPreferencial != 0)){
                    return true;
                }else{
                    return false;
                }
            case 9:
                Short selecionado = ((Short) vo.get("SELECIONADO"));
                // Same rule as column 8; for example 2 shows as checked, while 0 or an absent key
                // shows as unchecked.
                if((selecionado != null) && (selecionado != 0)){
                    return true;
                }else{
                    return false;
                }
        }
        // Reached only for column indexes outside 0 to 9.
        return null;
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Boolean.class;
            case 9:
                return Boolean.class;
        }
        // Fallback type for indexes outside 0 to 9.
        return Object.class;
    }
}
