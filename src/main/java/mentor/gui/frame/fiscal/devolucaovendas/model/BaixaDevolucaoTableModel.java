/*
 * Table model over BaixaDevolucao rows, each holding a Titulo and the amount to settle against it.
 * Columns 0 to 6 read from the title, and column 7 reads and writes the settlement amount on the
 * wrapper. The eight columns line up index by index with the headers in BaixaDevolucaoColumnModel.
 * Only the settlement column takes edits, and any amount above the title's outstanding balance is
 * refused with an error dialog, so the stored amount never exceeds the balance.
 */
package mentor.gui.frame.fiscal.devolucaovendas.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.devolucaovendas.util.BaixaDevolucao;

public class BaixaDevolucaoTableModel extends StandardTableModel {

    public BaixaDevolucaoTableModel(List objects) {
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
                return Date.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row object is cast to BaixaDevolucao, so the list passed to the constructor must
        // hold only that type. Every column except 7 is read through the wrapped title.
        BaixaDevolucao b = (BaixaDevolucao) getObject(rowIndex);
        Titulo t = b.getTitulo();
        switch (columnIndex) {
            case 0:
                return t.getIdentificador();
            case 1:
                return t.getDataEmissao();
            case 2:
                return t.getDataVencimento();
            case 3:
                // The own-invoice reference is shown as number/series; for example, note 1520 with
                // series 1 gives "1520/1". A title with no own-invoice payment info shows an empty
                // string, not null.
                if (t.getInfPagamentoNfPropria() != null) {
                    return t.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota().toString() + "/" + t.getInfPagamentoNfPropria().getNotaFiscalPropria().getSerie();
                } else {
                    return "";
                }
            case 4:
                // Third-party invoice references use the same number/series format, with an empty
                // string when the title has no third-party payment info.
                if (t.getInfPagamentoNfTerceiros() != null) {
                    return t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota().toString() + "/" + t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getSerie();
                } else {
                    return "";
                }
            case 5:
                return t.getValor();
            case 6:
                return t.getValorSaldo();
            case 7:
                return b.getValorBaixa();
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the settlement amount is editable; every other column, including any out-of-range
        // index, is read-only.
        if (columnIndex == 7) {
            return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        BaixaDevolucao vo = (BaixaDevolucao) getObjects().get(row);
        switch (column) {
            case 7:
                Double valorBaixa = (Double) aValue;
                // A null value, such as from a cleared cell, leaves the stored amount unchanged.
                if (valorBaixa == null) {
                    break;
                }
                // The amount may equal the balance but not exceed it. With a balance of 100.0, an
                // entry of 100.0 is stored, while 100.5 shows the error and keeps the previous
                // amount.
                if (valorBaixa <= vo.getTitulo().getValorSaldo()) {
                    vo.setValorBaixa(valorBaixa);
                } else {
                    DialogsHelper.showError("Valor da baixa não pode ser maior que o saldo do título!");
                }
                break;
        }
    }
}
