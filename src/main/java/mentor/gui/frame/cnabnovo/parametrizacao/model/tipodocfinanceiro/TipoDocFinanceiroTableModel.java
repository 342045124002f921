/*
 * Shows TipoDoc rows read-only in the three columns that TipoDocFinanceiroColumnModel lays out,
 * mapping each column index to one of the row's getters.
 */
package mentor.gui.frame.cnabnovo.parametrizacao.model.tipodocfinanceiro;

import com.touchcomp.basementor.model.vo.TipoDoc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoDocFinanceiroTableModel extends StandardTableModel {

    public TipoDocFinanceiroTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 holds the identifier and is typed Long so it sorts and aligns as a number; any
        // index beyond 2 falls back to Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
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
        // Every row in the list must be a TipoDoc, or this cast fails.
        TipoDoc vo = (TipoDoc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigo();
            case 2:
                return vo.getNome();
        }
        return null;
    }
}
