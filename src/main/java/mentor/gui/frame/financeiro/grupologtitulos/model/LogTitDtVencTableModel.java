/*
 * Presents LogTitulos records as a seven-column table in which the user reviews each title and
 * types a new due date. The first five columns come from the log's Titulo: invoice number,
 * identifier, person name, amount and installment. Columns 5 and 6 read the regular due date and
 * its replacement from the log's ItemLogDadosTitulo. Editing column 6 writes straight into that
 * item, so the list passed to the constructor carries the user's changes. The layout matches the
 * base-due-date model; only the ItemLogDadosTitulo date fields read and written differ.
 */
package mentor.gui.frame.financeiro.grupologtitulos.model;

import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class LogTitDtVencTableModel extends StandardTableModel {

    private HashMap map = new HashMap();
    private Logger logger = Logger.getLogger(this.getClass());

    public LogTitDtVencTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 6 is the sole editable cell; any other index, valid or not, answers false.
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
                return true;
            default:
                return false;
        }
    }

    public int getColumnCount() {
        return 7;
    }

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
                return Date.class;
            default:
                return Object.class;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a LogTitulos stored at the same position in the backing list.
        LogTitulos vo = (LogTitulos) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return getNumeroNota(vo.getTitulo());
            case 1:
                // Title-derived columns yield null without a Titulo. A title whose identifier is
                // null is shown as 0L, for example a title that has no identifier yet.
                if (vo.getTitulo() != null) {
                    return vo.getTitulo().getIdentificador() != null ? vo.getTitulo().getIdentificador() : 0l;
                }
                return null;
            case 2:
                if (vo.getTitulo() != null) {
                    return vo.getTitulo().getPessoa().getNome();
                }
                return null;
            case 3:
                if (vo.getTitulo() != null) {
                    return vo.getTitulo().getValor();
                }
                return null;
            case 4:
                if (vo.getTitulo() != null) {
                    return vo.getTitulo().getNumParcTituloEstnota();
                }
                return null;
            case 5:
                // Column 5 is the due date before the change and column 6 the replacement. Both
                // require the row to have an ItemLogDadosTitulo.
                return vo.getItemLogDadosTitulo().getDataVencimento();
            case 6:
                return vo.getItemLogDadosTitulo().getDataVencimentoNovo();
            default: {
                return null;
            }
        }
    }

    public void setValueAt(Object aValue, int row, int column) {
        LogTitulos vo = (LogTitulos) getObjects().get(row);
        switch (column) {
            case 6:
                // setValueAt expects the cell editor to supply text: the cast to String and
                // DateUtil.strToDate produce the Date stored as the new due date. Other columns
                // are never written, which agrees with isCellEditable.
                vo.getItemLogDadosTitulo().setDataVencimentoNovo(DateUtil.strToDate((String) aValue));
                break;
        }
    }

    /**
     * The own-issue invoice number wins over the third-party one. Null is returned when there is
     * no title or neither invoice link is complete down to the invoice itself.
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
