/*
 * Read-only table model listing the grades of an order's item during dispatch, one GradeItemPedido
 * per row, with the grade color's identifier, the color's name and the grade quantity.
 */
package mentor.gui.frame.vendas.expedicao.model;

import com.touchcomp.basementor.model.vo.GradeItemPedido;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GradeProdutosPedidoExpTableModel extends StandardTableModel {

    /**
     * No column can be edited.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{Long.class, String.class, Double.class};

    public GradeProdutosPedidoExpTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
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
        // Each row must be a GradeItemPedido, and the first two columns read through its grade
        // color.
        GradeItemPedido vo = (GradeItemPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getIdentificador();
            case 1:
                return vo.getGradeCor().getCor().getNome();
            case 2:
                return vo.getQuantidade();
            default:
                return null;
        }
    }
}
