/*
 * Shows a person's relationship records (RelacionamentoPessoa) as read-only rows: identifier,
 * date, subject and the name of the user who logged the record.
 */
package mentor.gui.frame.financeiro.centralcobranca.model;

import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CentralCobrHistoricoClienteTableModel extends StandardTableModel {

    public CentralCobrHistoricoClienteTableModel(List objects) {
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
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a RelacionamentoPessoa, or this cast throws.
        RelacionamentoPessoa vo = (RelacionamentoPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataRelacionamento();
            case 2:
                return vo.getAssunto();
            case 3:
                // A record without a user gives an empty cell. When there is a user, the name is
                // read through that user's person.
                return vo.getUsuario() != null ? vo.getUsuario().getPessoa().getNome() : null;
        }
        // Indexes outside 0 to 3 give null.
        return null;
    }
}
