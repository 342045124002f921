/*
 * Shows each SubprojetoTarefasResp as its person's identifier and name, and implements
 * ContatoButtonColumnListener so the button in column 2 opens a FinderFrame over the person DAO.
 * Choosing a person replaces the row's person and fires a row update, so columns 0 and 1 are
 * redrawn.
 */
package mentor.gui.frame.gestaoprojetos.model;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SubprojetoTarefasResp;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;
import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

/**
 * The people responsible for a task. The button of column 2 searches the person of the row.
 */
public class SubprojetoTarefasRespTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public SubprojetoTarefasRespTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the button column is editable, so the button cell can take clicks; the identifier
        // and the name change only through the search.
        return columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SubprojetoTarefasResp vo = (SubprojetoTarefasResp) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no person shows empty identifier and name cells instead of failing.
                return vo.getPessoa() != null ? vo.getPessoa().getIdentificador() : null;
            case 1:
                return vo.getPessoa() != null ? vo.getPessoa().getNome() : null;
        }
        // Column 2 has no value of its own.
        return null;
    }

    @Override
    public void action(JTable table, int row, int column) {
        Pessoa pessoa = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getDAOPessoa());
        // A null result means nothing was chosen, and the row keeps its person.
        if (pessoa != null) {
            ((SubprojetoTarefasResp) getObject(row)).setPessoa(pessoa);
            // Signals the row change so the table redraws the new identifier and name.
            fireTableRowsUpdated(row, row);
        }
    }
}
