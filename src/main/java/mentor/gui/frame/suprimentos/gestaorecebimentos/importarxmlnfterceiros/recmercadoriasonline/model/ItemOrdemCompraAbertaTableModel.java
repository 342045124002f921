/*
 * Shows one read-only row per colour-grade line of a purchase order: the order's identifier, the
 * product's identifier, auxiliary code and name, the colour, the ordered quantity and what is
 * still open after the receptions. getValueAt casts each row object to GradeItemOrdemCompra and
 * walks its item, order, grade and product links to fill the seven columns, whose classes come
 * from types in the same order.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model;

import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemOrdemCompraAbertaTableModel extends StandardTableModel {

    /**
     * Indexed by column; all seven entries are false, so no cell can be edited.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false};
    /**
     * Classes of columns 0 to 6 in the order of the cases of getValueAt; an index above 6 throws
     * ArrayIndexOutOfBoundsException.
     */
    Class[] types = new Class[]{Long.class, Long.class, String.class, String.class, String.class, Double.class, Double.class};

    public ItemOrdemCompraAbertaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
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
        // The list given to the constructor must hold GradeItemOrdemCompra objects, or this cast
        // fails.
        GradeItemOrdemCompra vo = (GradeItemOrdemCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getItemOrdemCompra().getOrdemCompra().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 3:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 4:
                return vo.getGradeCor().getCor().getNome();
            case 5:
                return vo.getQuantidade();
            case 6:
                return getSaldo(vo);
            default:
                return null;
        }
    }

    /**
     * What is still to be received: the quantity ordered less what the receptions took.
     */
    private Double getSaldo(GradeItemOrdemCompra vo) {
        // A null ordered quantity or reception quantity counts as 0. Example: 10 ordered with
        // receptions of 4 and 3.5 leaves 2.5, and receiving more than was ordered gives a negative
        // balance.
        double saldo = vo.getQuantidade() != null ? vo.getQuantidade() : 0.0;
        if (vo.getGradeItemRecepcaoMercadorias() != null) {
            for (GradeItemRecepcaoMercadorias g : vo.getGradeItemRecepcaoMercadorias()) {
                saldo -= g.getQuantidade() != null ? g.getQuantidade() : 0.0;
            }
        }
        return saldo;
    }
}
