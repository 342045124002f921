/*
 * Read-only two-column table model over TipoOperacaoGeracaoFaturamento rows. It shows the id and
 * description of the operation type each row links to, not the row's own id, and casts every row
 * object to that class.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoOperacaoFaturaTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false};
    /**
     * Column 0 is the linked type's Long id and column 1 its String description.
     */
    Class[] types = new Class[]{Long.class, String.class};

    public TipoOperacaoFaturaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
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
        TipoOperacaoGeracaoFaturamento vo = (TipoOperacaoGeracaoFaturamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Both columns read through the linked operation type, so a row without one shows
                // two blank cells instead of failing.
                return vo.getTipoOperacao() != null ? vo.getTipoOperacao().getIdentificador() : null;
            case 1:
                return vo.getTipoOperacao() != null ? vo.getTipoOperacao().getDescricao() : null;
            default:
                return null;
        }
    }
}
