/*
 * Shows LogTitulos records in a read-only seven-column table. Column 0 and column 4 go through the
 * log's Titulo and return null when it is absent. Columns 1 to 3, 5 and 6 read the title number,
 * person, amount, due date and collection portfolio from the log's ItemLogDadosTitulo. Those five
 * columns therefore do not depend on the Titulo reference. setValueAt is not overridden and
 * isCellEditable rejects every column, so the table never changes the records.
 */
package mentor.gui.frame.financeiro.grupologtitulos.model;

import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class LogTitExclusaoTableModel extends StandardTableModel {

    private HashMap map = new HashMap();
    private Logger logger = Logger.getLogger(this.getClass());

    public LogTitExclusaoTableModel(List objects) {
        super(objects);
    }

    /**
     * Every branch returns false, so no cell can be edited, column 6 included.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            default:
                return false;
        }
    }

    public int getColumnCount() {
        return 7;
    }

    /**
     * Column 6 is typed as String here, not Date, because it carries the collection portfolio
     * value.
     */
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return String.class;
            case 5:
                return Date.class;
            case 6:
                return String.class;
            default:
                return Object.class;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row index selects a LogTitulos from the backing list, and every other column depends
        // on it.
        LogTitulos vo = (LogTitulos) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return getNumeroNota(vo.getTitulo());
            case 1:
                // Columns 1, 2, 3, 5 and 6 read ItemLogDadosTitulo, which must be non-null. Column
                // 2 also needs its pessoa to be set.
                return vo.getItemLogDadosTitulo().getNumeroTitulo();
            case 2:
                return vo.getItemLogDadosTitulo().getPessoa().getNome();
            case 3:
                return vo.getItemLogDadosTitulo().getValor();
            case 4:
                // Only the installment column still consults the Titulo and falls back to null
                // when the log has none.
                if (vo.getTitulo() != null) {
                    return vo.getTitulo().getNumParcTituloEstnota();
                }
                return null;
            case 5:
                return vo.getItemLogDadosTitulo().getDataVencimento();
            case 6:
                return vo.getItemLogDadosTitulo().getCarteiraCobranca();
            default: {
                return null;
            }
        }
    }

    /**
     * Returns the own-issue invoice number first, then the third-party one, and null when the
     * title or both links are missing.
     */
    private Object getNumeroNota(Titulo t) {
        if ((t != null)
                && (((t.getInfPagamentoNfPropria() != null) && (t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null))
                || ((t.getInfPagamentoNfTerceiros() != null) && (t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null)))) {
            if ((t.getInfPagamentoNfPropria() != null) && (t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null)) {
                return t.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota();
            } else if ((t.getInfPagamentoNfTerceiros() != null) && (t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null)) {
                return t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
}
