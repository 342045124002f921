/*
 * Shows a list of Lancamento objects as a read-only table of six columns: identifier, date, debit
 * and credit account codes, value and history, in the same order as LancamentoColumnModel.
 * getColumnClass and getValueAt switch on the same indexes, so a column moved in one must be moved
 * in the other.
 */
package mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel;

import com.touchcomp.basementor.model.vo.Lancamento;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Accounting entries, with the batch's date once they are in one.
 */
public class LancamentoTableModel extends StandardTableModel {

    public LancamentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Lancamento vo = (Lancamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // An entry in a batch shows the batch's date, so two entries of one batch share a
                // date even if they were registered on different days. An entry without a batch
                // shows its own registration date.
                return vo.getLoteContabil() != null ? vo.getLoteContabil().getDataLote() : vo.getDataCadastro();
            case 2:
                // A missing account leaves the cell empty instead of failing.
                return vo.getPlanoContaDeb() != null ? vo.getPlanoContaDeb().getCodigo() : null;
            case 3:
                return vo.getPlanoContaCred() != null ? vo.getPlanoContaCred().getCodigo() : null;
            case 4:
                return vo.getValor();
            case 5:
                return vo.getHistorico();
        }
        return null;
    }
}
