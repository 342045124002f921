/*
 * Read-only table model that turns each ItemOrdemCompra row into product id, auxiliary code,
 * product name and a total quantity summed over the item's grade entries. Every value is computed
 * again on each getValueAt call, so changes to the item or its grades show up the next time the
 * cell is read.
 */
package mentor.gui.frame.suprimentos.ordemcompra.itemordemcompramodel;

import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemOrdemCompraTableModel extends StandardTableModel {

    public ItemOrdemCompraTableModel(List objects) {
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
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, whatever the row or column.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Double quantidadeTotal = new Double(0);
        ItemOrdemCompra vo = (ItemOrdemCompra) getObject(rowIndex);
        // A missing row object or an unknown column yields null; columns 0 to 2 also yield null
        // when the item has no product.
        if (vo != null) {
            switch (columnIndex) {
                case 0:
                    if (vo.getProduto() != null) {
                        return vo.getProduto().getIdentificador();
                    }
                    return null;
                case 1:
                    if (vo.getProduto() != null) {
                        return vo.getProduto().getCodigoAuxiliar();
                    }
                    return null;
                case 2:
                    if (vo.getProduto() != null) {
                        return vo.getProduto().getNome();
                    }
                    return null;
                case 3:
                    // Adds up every grade quantity: grades of 2.0 and 3.5 give 5.5, and an item
                    // with no grades shows 0.0.
                    for (Object objectGrade : vo.getGradeItemOrdemCompra()) {
                        GradeItemOrdemCompra gradeItemOrdemCompra = (GradeItemOrdemCompra) objectGrade;
                        quantidadeTotal += gradeItemOrdemCompra.getQuantidade();
                    }
                    return quantidadeTotal;
            }
        }
        return null;
    }
}
