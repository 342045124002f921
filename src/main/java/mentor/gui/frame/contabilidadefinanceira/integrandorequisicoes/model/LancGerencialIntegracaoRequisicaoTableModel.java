/*
 * Table model that shows managerial accounting entries in six read-only columns. Each row object
 * is cast to LancamentoCtbGerencial. Columns 0 and 1 both show the entry's identificador. Column 2
 * shows the debit or credit side, columns 3 and 4 show "id - description" labels, and column 5
 * shows the value.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model;

import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancGerencialIntegracaoRequisicaoTableModel extends StandardTableModel {

    /**
     * One flag per column, all false; an index outside 0..5 throws here rather than returning
     * false.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false};

    public LancGerencialIntegracaoRequisicaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Must match getValueAt: columns 0 and 1 hold Long identifiers, columns 2 to 4 hold text
        // and column 5 holds the Double value.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Assumes every object in the list is a LancamentoCtbGerencial; any other type fails with
        // a ClassCastException when the cell is drawn.
        LancamentoCtbGerencial vo = (LancamentoCtbGerencial) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getIdentificador();
            case 2:
                // Only debCred 0 reads as "Debito"; every other value, not just 1, reads as
                // "Credito".
                if(vo.getDebCred() == 0){
                    return "Debito";
                } else {
                    return "Credito";
                }
            case 3:
                // Builds "id - description" from the chart-of-accounts entry, e.g. id 12 and
                // "Caixa" give "12 - Caixa"; the plan account is used without a null check.
                return vo.getPlanoContaGerencial().getIdentificador() + " - " + vo.getPlanoContaGerencial().getDescricao();
            case 4:
                // The cost center is optional, so entries without one show an empty cell instead
                // of failing.
                if(vo.getCentroCusto() != null){
                    return vo.getCentroCusto().getIdentificador() + " - " + vo.getCentroCusto().getNome();
                } else {
                    return "";
                }
            case 5:
                return vo.getValor();
            default:
                return null;
        }
    }
}
