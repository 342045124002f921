/*
 * Shows LogAlteracaoGradeFormulaProduto rows read-only. Each row object is cast to that type, and
 * the four columns give its identifier, its change date, the name of its user's person and its
 * description. Column classes follow the same order (Long, Date, String, String), and any other
 * index yields Object or null.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementor.model.vo.LogAlteracaoGradeFormulaProduto;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LogAlteracoesGradeFormulaProdutoTableModel extends StandardTableModel {

    public LogAlteracoesGradeFormulaProdutoTableModel(List objects) {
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
        LogAlteracaoGradeFormulaProduto vo = (LogAlteracaoGradeFormulaProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataAlteracao();
            case 2:
                // A log with no user gives an empty cell instead of failing; otherwise the cell
                // shows the person's name as a String.
                return vo.getUsuario() != null ? vo.getUsuario().getPessoa().getNome() : null;
            case 3:
                return vo.getDescricao();
        }
        return null;
    }
}
