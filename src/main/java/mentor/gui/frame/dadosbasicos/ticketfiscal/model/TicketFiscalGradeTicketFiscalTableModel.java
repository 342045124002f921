/*
 * Reads each column out of the row map: the grade-color id, the product name and the color name
 * come through the gradeCor of the GRADE item, and the balance is returned as stored. No cell is
 * editable.
 */
package mentor.gui.frame.dadosbasicos.ticketfiscal.model;

import com.touchcomp.basementor.model.vo.GradeItemTicketFiscal;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The grades of a fiscal ticket: each row is a HashMap with the ticket's grade item under "GRADE"
 * and its stock balance under "SALDO".
 */
public class TicketFiscalGradeTicketFiscalTableModel extends StandardTableModel {

    public TicketFiscalGradeTicketFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a HashMap whose GRADE entry and its gradeCor, produtoGrade and produto
        // chain are set, since columns 0 and 1 follow that chain without null checks.
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return ((GradeItemTicketFiscal) vo.get("GRADE")).getGradeCor().getIdentificador();
            case 1:
                return ((GradeItemTicketFiscal) vo.get("GRADE")).getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                // A gradeCor with no color yields an empty cell instead of failing.
                return ((GradeItemTicketFiscal) vo.get("GRADE")).getGradeCor().getCor() != null ? ((GradeItemTicketFiscal) vo.get("GRADE")).getGradeCor().getCor().getNome() : null;
            case 3:
                // Returned as it sits in the map; getColumnClass declares column 3 a Double, the
                // class the table uses to pick its renderer.
                return vo.get("SALDO");
        }
        return null;
    }
}
