/*
 * Adapts LancamentoCtbGerencial entries to a read-only six-column table: account code and
 * description, cost centre name, history, value and a debit flag. A missing account or cost centre
 * yields null cells instead of failing.
 */
package mentor.gui.frame.patrimonio.baixabem.model;

import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are LancamentoCtbGerencial, read only; the side is ticked for a debit (debCred 1).
 */
public class LancamentoGerencialTableModel extends StandardTableModel {

    public LancamentoGerencialTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Value is Double and the flag is Boolean, so JTable can render it as a check box; all
        // other indices report String.
        switch (columnIndex) {
            case 4:
                return Double.class;
            case 5:
                return Boolean.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancamentoCtbGerencial vo = (LancamentoCtbGerencial) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 both come from the same account and both go null when it is
                // absent.
                return vo.getPlanoContaGerencial() != null ? vo.getPlanoContaGerencial().getCodigo() : null;
            case 1:
                return vo.getPlanoContaGerencial() != null ? vo.getPlanoContaGerencial().getDescricao() : null;
            case 2:
                return vo.getCentroCusto() != null ? vo.getCentroCusto().getNome() : null;
            case 3:
                return vo.getHistorico();
            case 4:
                return vo.getValor();
            case 5:
                // The null check keeps the unboxing from throwing: debCred 1 gives true, while 0,
                // 2 or null all give false.
                return vo.getDebCred() != null && vo.getDebCred() == 1;
            default:
                return null;
        }
    }
}
