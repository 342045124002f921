/*
 * Summarises each supplier, read only, from the quoted products held in its row map: how many
 * there are, and how many were selected and for what total.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The suppliers of the quotation, read only. Rows are maps with the supplier's billing unit under
 * "FORNECEDOR" and its quoted products under "PRODUTOS" (maps with QUANTIDADE, VALOR_TOTAL,
 * SELECIONADO and the other values of FornecedorProdutoProdutoTableModel).
 */
public class FornecedorProdutoFornecedorTableModel extends StandardTableModel {

    /**
     * Column classes by index; columns 2 and 3 are counts and column 4 is a sum, all worked out
     * again on every read.
     */
    private final Class[] types = new Class[]{Long.class, String.class, Integer.class, Integer.class, Double.class};

    public FornecedorProdutoFornecedorTableModel(List objects) {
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
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        UnidadeFatFornecedor u = (UnidadeFatFornecedor) h.get("FORNECEDOR");
        // A missing product list counts as empty in every column that uses it, giving 0 and 0.0.
        List<HashMap> produtos = (List<HashMap>) h.get("PRODUTOS");
        switch (columnIndex) {
            case 0:
                return u.getIdentificador();
            case 1:
                return u.getFornecedor() != null && u.getFornecedor().getPessoa() != null ? u.getFornecedor().getPessoa().getNome() : u.getDescricao();
            case 2:
                return produtos != null ? produtos.size() : 0;
            default:
                // Columns 3 and 4 share one pass. Only products whose SELECIONADO is 1 count, and
                // their VALOR_TOTAL is added with null taken as 0. SELECIONADO values 1, 0 and 1
                // with totals 10.0, 5.0 and null give 2 selected and a total of 10.0.
                int selecionados = 0;
                double total = 0;
                if (produtos != null) {
                    for (HashMap p : produtos) {
                        Short s = (Short) p.get("SELECIONADO");
                        if (s != null && s == 1) {
                            selecionados++;
                            Double v = (Double) p.get("VALOR_TOTAL");
                            total += v != null ? v : 0;
                        }
                    }
                }
                return columnIndex == 3 ? (Object) selecionados : (Object) total;
        }
    }
}
