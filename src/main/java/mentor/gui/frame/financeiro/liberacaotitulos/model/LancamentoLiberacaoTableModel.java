package mentor.gui.frame.financeiro.liberacaotitulos.model;

import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The management entries (LancamentoCtbGerencial) of the selected title, read only: account, cost
 * centre, debit or credit, value, expected date and history.
 */
public class LancamentoLiberacaoTableModel extends StandardTableModel {

    private static final Class[] TIPOS = {String.class, String.class, String.class, Double.class, Date.class, String.class};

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
                return l.getPlanoContaGerencial() != null ? l.getPlanoContaGerencial().toString() : null;
            case 1:
                return l.getCentroCusto() != null ? l.getCentroCusto().toString() : null;
            case 2:
                return l.getDebCred() != null && l.getDebCred() == 1 ? "C" : "D";
            case 3:
                return l.getValor();
            case 4:
                return l.getDataPrevista();
            default:
                return l.getHistorico();
        }
    }
}
