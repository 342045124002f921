/*
 * Shows each supplier's quote for one quotation item and writes edits straight into the
 * FornecedorItemCotacaoCompra objects in the list. Unit value, discount, delivery days and the
 * selected flag are editable. Choosing a supplier first clears the selected and preferential flags
 * on every row, so at most one row is chosen. It then refreshes the whole table, because other
 * rows may have changed.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The suppliers' quotes of a quotation item: the unit value, discount and delivery days are typed
 * in place, and one supplier may be chosen by hand (a preferential purchase; choosing one leaves
 * the others unchosen). The total with taxes and the cost come from the tax calculation.
 */
public class FornecedorItemCotacaoCompraTableModel extends StandardTableModel {

    /**
     * One class per column, indexed by column number; it must stay in step with getColumnCount and
     * with both switches.
     */
    private final Class[] types = new Class[]{String.class, Double.class, Double.class, Double.class, Double.class, Long.class, String.class,
        String.class, Boolean.class, Boolean.class};

    public FornecedorItemCotacaoCompraTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 1, 2, 5 and 9 are the only ones setValueAt writes; every other column is display
        // only.
        return columnIndex == 1 || columnIndex == 2 || columnIndex == 5 || columnIndex == 9;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FornecedorItemCotacaoCompra f = (FornecedorItemCotacaoCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return f.getUnidadeFaturamentoFornecedor() != null && f.getUnidadeFaturamentoFornecedor().getFornecedor() != null
                        ? f.getUnidadeFaturamentoFornecedor().getFornecedor().getPessoa().getNome() : null;
            case 1:
                return f.getValorUnitario();
            case 2:
                return f.getValorDesconto();
            case 3:
                // The total comes from the linked fiscal-book record; without one the cell is
                // empty.
                return f.getFornecedorItemCotacaoCompraLivroFiscal() != null ? f.getFornecedorItemCotacaoCompraLivroFiscal().getValorTotal() : null;
            case 4:
                return f.getValorCusto();
            case 5:
                return f.getPrazoEntrega();
            case 6:
                return f.getCondicoesPagamento() != null ? f.getCondicoesPagamento().getNome() : null;
            case 7:
                return f.getModeloFiscal() != null ? f.getModeloFiscal().toString() : null;
            case 8:
                return f.getAquisicaoPreferencial() != null && f.getAquisicaoPreferencial() == 1;
            default:
                // Flags are stored as numbers; only 1 shows as checked, and null shows unchecked.
                return f.getSelecionado() != null && f.getSelecionado() == 1;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        FornecedorItemCotacaoCompra f = (FornecedorItemCotacaoCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                f.setValorUnitario((Double) aValue);
                break;
            case 2:
                f.setValorDesconto((Double) aValue);
                break;
            case 5:
                // The value may arrive as any Number, so it is narrowed to long; a cleared cell
                // stores null.
                f.setPrazoEntrega(aValue != null ? ((Number) aValue).longValue() : null);
                break;
            case 9:
                // Anything other than Boolean.TRUE, including null, counts as unchecking.
                boolean selecionar = Boolean.TRUE.equals(aValue);
                // Clearing every row, this one included, means that unchecking leaves no supplier
                // chosen and checking leaves exactly this row chosen.
                for (Object o : getObjects()) {
                    FornecedorItemCotacaoCompra outro = (FornecedorItemCotacaoCompra) o;
                    outro.setSelecionado((short) 0);
                    outro.setAquisicaoPreferencial((short) 0);
                }
                // A supplier chosen by hand is a preferential purchase: the best-supplier choice
                // keeps it.
                f.setSelecionado(selecionar ? (short) 1 : (short) 0);
                f.setAquisicaoPreferencial(selecionar ? (short) 1 : (short) 0);
                // Refreshes the whole table, since the loop may have cleared flags on rows other
                // than the edited one.
                fireTableDataChanged();
                break;
            default:
                break;
        }
    }
}
