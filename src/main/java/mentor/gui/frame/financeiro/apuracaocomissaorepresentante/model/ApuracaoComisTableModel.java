/*
 * Read-only table model for commission calculations. getValueAt casts the row from getObject and
 * returns, by column, the identifier, the representative's person name, the start and end dates,
 * and the commission values on billing, due date and payment. getColumnClass declares the matching
 * Long, String, Date and Double types.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ApuracaoComisTableModel extends StandardTableModel {

    public ApuracaoComisTableModel(List objects) {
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
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
        }
        // Indexes outside 0 to 6 fall through to Object here and to a null value in getValueAt.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A calculation without a representative shows an empty name instead of failing.
                return vo.getRepresentante() != null ? vo.getRepresentante().getPessoa().getNome() : null;
            case 2:
                return vo.getDataInicial();
            case 3:
                return vo.getDataFinal();
            case 4:
                return vo.getVrComissaoFaturamento();
            case 5:
                return vo.getVrComissaoVencimento();
            case 6:
                return vo.getVrComissaoPagamento();
        }
        return null;
    }
}
