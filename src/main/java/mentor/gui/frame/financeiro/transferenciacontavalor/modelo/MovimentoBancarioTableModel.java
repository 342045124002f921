/*
 * Shows each MovimentoBancario of its list as one read-only row: identifier, posting date, account
 * description, a debit or credit word, value and history. getColumnClass gives each index's type.
 */
package mentor.gui.frame.financeiro.transferenciacontavalor.modelo;

import com.touchcomp.basementor.model.vo.MovimentoBancario;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class MovimentoBancarioTableModel extends StandardTableModel {

    public MovimentoBancarioTableModel(List objects) {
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
        // The cast requires every row object to be a MovimentoBancario.
        MovimentoBancario vo = (MovimentoBancario) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataLancamento();
            case 2:
                // A movement without a value account shows an empty cell.
                return vo.getContaValor() != null ? vo.getContaValor().getDescricao() : null;
            case 3: {
                // No debCred flag leaves the cell empty instead of choosing a side.
                if (vo.getDebCred() == null) {
                    return null;
                }
                // Only 0 reads as Débito; any other value, such as 1, reads as Crédito.
                return vo.getDebCred() == 0 ? "Débito" : "Crédito";
            }
            case 4:
                return vo.getValor();
            case 5:
                return vo.getHistorico();
        }
        return null;
    }
}
