/*
 * Table model for a representative's commission entries in which only the value can be changed.
 * getValueAt reads identifier, date, debit/credit text, value and observation from the row object,
 * and setValueAt writes an edited value back into that same object.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Commission entries of a representative: debCred 1 is a credit, any other value a debit.
 */
public class LancamentoComissaoRepresentanteTableModel extends StandardTableModel {

    public LancamentoComissaoRepresentanteTableModel(List objects) {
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
                return Double.class;
            case 4:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 3 is the only editable one, and it is the only column setValueAt handles.
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancamentoComissaoRepresentante vo = (LancamentoComissaoRepresentante) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataLancamento();
            case 2: {
                // A null debCred leaves the cell empty; otherwise 1 shows "Crédito" and 2 shows
                // "Débito".
                if (vo.getDebCred() == null) {
                    return null;
                }
                return vo.getDebCred() == 1 ? "Crédito" : "Débito";
            }
            case 3:
                return vo.getValor();
            case 4:
                return vo.getObservacao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        LancamentoComissaoRepresentante vo = (LancamentoComissaoRepresentante) getObject(row);
        switch (column) {
            case 3:
                // The edited value is cast to Double, matching the column class, and set on the
                // row object; edits to any other column are ignored.
                vo.setValor((Double) aValue);
                break;
        }
    }
}
