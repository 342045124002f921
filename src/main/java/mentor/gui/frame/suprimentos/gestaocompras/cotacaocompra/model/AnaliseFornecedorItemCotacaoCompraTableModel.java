/*
 * Table model that shows each supplier quote for a purchase quotation item as a row of twelve
 * columns, and lets the user pick one supplier in the last column. Rows are
 * FornecedorItemCotacaoCompra objects held by the StandardTableModel base and fetched with
 * getObject. The static arrays give each column its type and editability by index. Ticking column
 * 11 first clears the selection, the preferential flag and the justification on every row, then
 * marks the edited row, so this path leaves at most one row selected.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class AnaliseFornecedorItemCotacaoCompraTableModel extends StandardTableModel {

    private static final Logger logger = Logger.getLogger(AnaliseFornecedorItemCotacaoCompraTableModel.class);
    private static HashMap<FornecedorItemCotacaoCompra, Double> valoresUltimaCompra = new HashMap<>();
    /**
     * Indexed by column: only the last column is editable, and it is the only column that
     * setValueAt handles.
     */
    private static final Boolean[] editable = new Boolean[]{false, false, false, false, false, false, false, false, false, false, false, true};
    /**
     * Column types by index; the Boolean type on column 11 makes Swing draw that cell as a
     * checkbox.
     */
    private static final Class[] columnClass = new Class[]{Long.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, String.class, Long.class, Boolean.class};

    public AnaliseFornecedorItemCotacaoCompraTableModel(List<FornecedorItemCotacaoCompra> fornecedoresItemCotacaoCompra) {
        super(fornecedoresItemCotacaoCompra);
    }

    @Override
    public int getColumnCount() {
        // Must equal the length of both static arrays, because isCellEditable and getColumnClass
        // index them directly.
        return 12;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FornecedorItemCotacaoCompra vo = (FornecedorItemCotacaoCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Walks from unit to supplier to person and returns the person's name, or null if
                // any link is missing.
                return (((vo.getUnidadeFaturamentoFornecedor() != null) && (vo.getUnidadeFaturamentoFornecedor().getFornecedor() != null) && (vo.getUnidadeFaturamentoFornecedor().getFornecedor().getPessoa() != null)) ? vo.getUnidadeFaturamentoFornecedor().getFornecedor().getPessoa().getNome() : null);
            case 3:
                return vo.getValorUnitario();
            case 4:
                return vo.getValorDesconto();
            case 5:
                return vo.getMenorCusto();
            case 6:
                return vo.getCustoMedio();
            case 7:
                return vo.getUltimoCusto();
            case 8:
                return vo.getValorCusto();
            case 9:
                return getCondicaoPagamento(vo);
            case 10:
                return vo.getPrazoEntrega();
            case 11:
                // Selecionado is stored as a short, and only the value 1 counts as checked; null
                // or any other value shows an empty box.
                return ((vo.getSelecionado() != null) && (vo.getSelecionado() == (short) 1));
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        FornecedorItemCotacaoCompra vo = (FornecedorItemCotacaoCompra) getObject(row);
        switch (column) {
            case 11: {
                // only one supplier may stay selected for the item
                unSelectFornecedoresItemCotacaoCompra();
                // Clearing runs first so that the edited row keeps its new flag. Unchecking leaves
                // no row selected, yet the preferential flag on this row is set to 1 either way.
                vo.setSelecionado((boolean) aValue ? (short) 1 : (short) 0);
                vo.setAquisicaoPreferencial((short) 1);
                vo.setJustficativaAquisicaoPreferencial(null);
                break;
            }
        }
    }

    private void unSelectFornecedoresItemCotacaoCompra() {
        // Resets every row in the model, including the one that is about to be edited.
        for (FornecedorItemCotacaoCompra vo : (List<FornecedorItemCotacaoCompra>) getObjects()) {
            vo.setAquisicaoPreferencial((short) 0);
            vo.setJustficativaAquisicaoPreferencial(null);
            vo.setSelecionado((short) 0);
        }
    }

    private String getCondicaoPagamento(FornecedorItemCotacaoCompra vo) {
        // Null when the quote has no payment condition, which leaves the cell blank.
        return ((vo.getCondicoesPagamento() != null) ? vo.getCondicoesPagamento().getNome() : null);
    }
}
