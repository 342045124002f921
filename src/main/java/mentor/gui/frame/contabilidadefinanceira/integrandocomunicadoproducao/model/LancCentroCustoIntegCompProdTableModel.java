/*
 * Read-only table of cost centre entries, one LancamentoCentroCusto per row, showing identifier,
 * date, cost centre name, product name, quantity, value and an entry or exit label.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancCentroCustoIntegCompProdTableModel extends StandardTableModel {

    public LancCentroCustoIntegCompProdTableModel(List objects) {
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
                return Double.class;
            case 6:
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
        LancamentoCentroCusto vo = (LancamentoCentroCusto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataLancamento();
            case 2:
                return vo.getCentroCusto() != null ? vo.getCentroCusto().getNome() : null;
            case 3:
                // The product name is reached through gradeCor, its produtoGrade and that one's
                // produto; only gradeCor is checked for null, so the two links after it have to be
                // set whenever gradeCor is.
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getNome() : null;
            case 4:
                return vo.getQuantidade();
            case 5:
                return vo.getValor();
            case 6: {
                // entSaida maps to text: null gives an empty cell, 0 gives "Entrada" and any other
                // value, e.g. 1, gives "Saída".
                if (vo.getEntSaida() == null) {
                    return null;
                }
                return vo.getEntSaida() == 0 ? "Entrada" : "Saída";
            }
        }
        return null;
    }
}
