/*
 * Table model for a list of third-party invoices (NotaFiscalTerceiros), one per row, in six
 * read-only columns: id, number, series, issue date, supplier name and total value.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.model;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NotasTerceirosNaoLiberadasTableModel extends StandardTableModel {

    /**
     * Every entry is false, so isCellEditable never allows an edit; entry i belongs to column i.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false};
    /**
     * Column classes by index; each must match the type getValueAt returns for that column.
     */
    Class[] types = new Class[]{Long.class, Integer.class, String.class, Date.class, String.class, Double.class};

    public NotasTerceirosNaoLiberadasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumeroNota();
            case 2:
                return vo.getSerie();
            case 3:
                return vo.getDataEmissao();
            case 4:
                // The supplier name is reached through the billing unit, its supplier and that
                // supplier's person. A note with no billing unit gives null, which shows as an
                // empty cell.
                return vo.getUnidadeFatFornecedor() != null ? vo.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome() : null;
            case 5:
                // A note with no values record also gives null instead of a total.
                return vo.getValoresNfTerceiros() != null ? vo.getValoresNfTerceiros().getValorTotal() : null;
            default:
                return null;
        }
    }
}
