/*
 * Table model for the grade rows of the order-splitting step, where each row is a GradeItemPedido.
 * Columns 0 to 3 are read from the grade and its item. Column 4, the quantity for the new order,
 * is the only editable column and is kept in a map keyed by the grade object, so the grade itself
 * is never changed. The wizard reads these quantities through getQuantidadeNovoPedido and resets
 * them with clearQuantidades.
 */
package mentor.gui.frame.vendas.divisorpedidos_1.model;

import com.touchcomp.basementor.model.vo.GradeItemPedido;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.gui.components.table.StandardTableModel;

/**
 * The grades of the order's items; only the quantity that goes to the new order is typed, and it
 * is kept here by grade, not in the grade.
 */
public class GradeDivisorPedidoTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, String.class, String.class, Double.class, Double.class};
    /**
     * Typed quantities for the new order, keyed by grade; a grade with no entry counts as zero.
     */
    private final Map<GradeItemPedido, Double> quantidadesNovoPedido = new HashMap<GradeItemPedido, Double>();

    public GradeDivisorPedidoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the new-order quantity in column 4 can be typed.
        return columnIndex == 4;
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemPedido g = (GradeItemPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return g.getItemPedido().getProduto().getIdentificador();
            case 1:
                return g.getItemPedido().getProduto().getNome();
            case 2:
                return g.getGradeCor() != null ? g.getGradeCor().toString() : null;
            case 3:
                return g.getQuantidade();
            case 4:
                return getQuantidadeNovoPedido(g);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 4) {
            // A cleared cell is stored as 0.0, so later reads never return null.
            quantidadesNovoPedido.put((GradeItemPedido) getObject(rowIndex), aValue != null ? (Double) aValue : 0.0);
        }
    }

    public Double getQuantidadeNovoPedido(GradeItemPedido g) {
        Double qtde = quantidadesNovoPedido.get(g);
        // Returns 0.0 for a grade with nothing typed, so callers can compare the value without a
        // null check.
        return qtde != null ? qtde : 0.0;
    }

    public void clearQuantidades() {
        quantidadesNovoPedido.clear();
    }
}
