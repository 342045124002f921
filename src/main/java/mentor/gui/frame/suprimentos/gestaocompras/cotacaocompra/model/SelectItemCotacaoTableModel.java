/*
 * Table model in which each row is a HashMap holding an ItemCotacaoCompra under itemCotacao, plus
 * the entries setFornecedor, modeloFiscal, valorUnitario and prazoEntrega. getValueAt takes
 * product, quantity and quote count from the item and the other columns from the map entries,
 * showing zero for missing or non-positive numbers. setValueAt writes edits back into the same
 * map. The map is therefore the state shared between display and editing.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ModeloFiscal;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SelectItemCotacaoTableModel extends StandardTableModel {

    public SelectItemCotacaoTableModel(List lista) {
        super(lista);
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return Long.class;
            case 1: return String.class;
            case 2: return Double.class;
            case 3: return Double.class;
            case 4: return Long.class;
            case 5: return String.class;
            case 6: return int.class;
            case 7: return Boolean.class;
        }
        return null;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // All casts run before the switch, so every entry must hold its expected type or be
        // absent, whichever column is requested.
        HashMap h = (HashMap) getObject(rowIndex);
        ItemCotacaoCompra vo = (ItemCotacaoCompra) h.get("itemCotacao");
        Short setFornecedor = (Short) h.get("setFornecedor");
        ModeloFiscal modeloFiscal = (ModeloFiscal) h.get("modeloFiscal");
        Double valorUnitario = (Double) h.get("valorUnitario");
        Long prazoEntrega = (Long) h.get("prazoEntrega");

        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 follow the grade chain with no null checks, so each item needs a
                // grade colour that leads to a product.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return vo.getQuantidade();
            case 3:
                // Non-positive values show as zero: -5.0 or null shows 0.0, while 12.5 shows 12.5.
                if(valorUnitario != null && valorUnitario > 0)
                    return valorUnitario;
                return 0.0;
            case 4:
                // Same rule for the delivery term: null or 0 shows 0, and 30 shows 30.
                if(prazoEntrega != null && prazoEntrega > 0)
                    return prazoEntrega;
                return 0L;
            case 5:
                if(modeloFiscal != null && modeloFiscal.getDescricao() != null)
                 return modeloFiscal.getDescricao();
                return null;
            case 6:
                // Number of supplier quotes attached to the item.
                return vo.getFornecedoresItemCotacaoCompra().size();
            case 7:
                // setFornecedor must be present in every row, because it is unboxed here; only 1
                // shows as checked.
                return (setFornecedor.shortValue() == 1);
        }
        // Fallback for column indexes outside 0 to 7.
        return "";
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h = (HashMap) getObject(row);
        switch (column) {
            case 3:
                // aValue must be a Double here and a Long for column 4; a value of any other type
                // fails the cast.
                Double valorUnitario = (Double) aValue;
                h.put("valorUnitario", valorUnitario);
                break;
            case 4:
                Long prazoEntrega = (Long) aValue;
                h.put("prazoEntrega", prazoEntrega);
                break;
            case 5:
                ModeloFiscal modelo = (ModeloFiscal) aValue;
                h.put("modeloFiscal", modelo);
                break;
            case 7:
                Boolean valor = (Boolean) aValue;
                // A null or false value stores 0, which keeps the key present so column 7 can
                // still be read.
                if (valor != null && valor)
                    h.put("setFornecedor", (short) 1);
                else
                    h.put("setFornecedor", (short) 0);
                break;
        }
    }

}
