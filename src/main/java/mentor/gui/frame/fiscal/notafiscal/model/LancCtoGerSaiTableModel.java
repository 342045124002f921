/*
 * Read-only table model that shows each LancCtoSaidaItemNota row in seven columns. Five columns
 * come from the row's cost entry and two from its PlanoContaGerencial.
 */
package mentor.gui.frame.fiscal.notafiscal.model;

import com.touchcomp.basementor.model.vo.LancCtoSaidaItemNota;
import java.util.List;
import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of the outgoing cost centre entries of an item, in the columns of LancCtoGerSaiColunmModel.
 */
public class LancCtoGerSaiTableModel extends StandardTableModel {

    public LancCtoGerSaiTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // getLancCtoCusto is read with no null check, so every row must have a cost entry. The
        // cost centre and the plan account may be null, and then their columns show null.
        LancCtoSaidaItemNota o = (LancCtoSaidaItemNota) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return o.getLancCtoCusto().getGradeCor();
            case 1:
                return o.getLancCtoCusto().getCentroCusto() != null ? o.getLancCtoCusto().getCentroCusto().getCodigo() : null;
            case 2:
                return o.getLancCtoCusto().getCentroCusto() != null ? o.getLancCtoCusto().getCentroCusto().getNome() : null;
            case 3:
                return o.getLancCtoCusto().getQuantidade();
            case 4:
                return o.getLancCtoCusto().getValor();
            case 5:
                return o.getPlanoContaGerencial() != null ? o.getPlanoContaGerencial().getIdentificador() : null;
            case 6:
                return o.getPlanoContaGerencial() != null ? o.getPlanoContaGerencial().getDescricao() : null;
        }
        // Any column index outside 0 to 6 falls out of the switch and gives an empty cell.
        return null;
    }
}
