/*
 * Read-only table model of purchase needs, with each row one NecessidadeCompra. A row shows its
 * identifier, date, product name, needed quantity and cost-center name. The Date and Double column
 * classes let JTable pick its date and number renderers.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico.model.necessidadecompra;

import com.touchcomp.basementor.model.vo.NecessidadeCompra;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NecessidadeCompraTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    Class[] types = new Class[]{Long.class, Date.class, String.class, Double.class, String.class};

    public NecessidadeCompraTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataNecessidade();
            case 2:
                // Only the grade-color link is checked. From there the path through product grade
                // to product is followed as is, so each grade color must lead to a product.
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getNome() : null;
            case 3:
                return vo.getQuantidadeNecessidade();
            case 4:
                return vo.getCentroCusto() != null ? vo.getCentroCusto().getNome() : null;
            default:
                return null;
        }
    }
}
