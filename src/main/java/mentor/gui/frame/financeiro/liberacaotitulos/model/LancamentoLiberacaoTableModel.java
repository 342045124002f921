/*
 * Read-only table model over a list of LancamentoCtbGerencial, one entry per row. TIPOS fixes both
 * the column count and each column's class, and getValueAt turns the entry's references into
 * display strings.
 */
package mentor.gui.frame.financeiro.liberacaotitulos.model;

import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The management entries (LancamentoCtbGerencial) of the selected title, read only: entry, debit or
 * credit, account, cost centre, expected date, value and history.
 */
public class LancamentoLiberacaoTableModel extends StandardTableModel {

    /**
     * The order must follow getValueAt: index 4 is the Date and 5 the Double value. The array
     * length, seven, is the column count.
     */
    private static final Class[] TIPOS = {Long.class, String.class, String.class, String.class, Date.class, Double.class, String.class};

    public LancamentoLiberacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return TIPOS.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return TIPOS[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancamentoCtbGerencial l = (LancamentoCtbGerencial) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return l.getIdentificador();
            case 1:
                // Only code 1 reads as credit; 0, null or any other code shows "Débito".
                return l.getDebCred() != null && l.getDebCred() == 1 ? "Crédito" : "Débito";
            case 2:
                // A null account or cost centre gives an empty cell rather than a toString call on
                // null.
                return l.getPlanoContaGerencial() != null ? l.getPlanoContaGerencial().toString() : null;
            case 3:
                return l.getCentroCusto() != null ? l.getCentroCusto().toString() : null;
            case 4:
                return l.getDataPrevista();
            case 5:
                return l.getValor();
            // Covers column 6 and any index past it.
            default:
                return l.getHistorico();
        }
    }
}
