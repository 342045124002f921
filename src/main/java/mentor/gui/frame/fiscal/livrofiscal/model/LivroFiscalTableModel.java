/*
 * Reads each cell of a row straight from a LivroFiscal getter, picked by column index; the count
 * returned here and the cases of getValueAt must stay in step with LivroFiscalColumnModel.
 */
package mentor.gui.frame.fiscal.livrofiscal.model;

import com.touchcomp.basementor.model.vo.LivroFiscal;
import java.util.List;
import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of LivroFiscal: CFOP, state, ICMS rate and the book's main values, read only.
 */
public class LivroFiscalTableModel extends StandardTableModel {

    public LivroFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Eleven, one for each case from 0 to 10 below; a larger count would give cells that read
        // as null.
        return 11;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LivroFiscal l = (LivroFiscal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // CFOP and state come from linked objects, shown by code and abbreviation; a book
                // lacking either shows an empty cell rather than throwing.
                return l.getCfop() != null ? l.getCfop().getCodigo() : null;
            case 1:
                return l.getUf() != null ? l.getUf().getSigla() : null;
            case 2:
                return l.getAliquotaIcms();
            case 3:
                return l.getValorTotal();
            case 4:
                return l.getValorIcmsTributado();
            case 5:
                return l.getValorIcms();
            case 6:
                return l.getValorIcmsIsento();
            case 7:
                return l.getValorIcmsOutros();
            case 8:
                return l.getValorIcmsSt();
            case 9:
                return l.getValorIpiTributado();
            case 10:
                return l.getValorIpiIndustria();
        }
        // Unknown indexes read as null.
        return null;
    }
}
