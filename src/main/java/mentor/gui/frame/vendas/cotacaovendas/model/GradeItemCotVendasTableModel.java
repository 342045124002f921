/*
 * Reads each row as a GradeItemCotVendas and shows fields of its grade colour beside the quantity
 * asked. The quantity is the only cell written back into the row object.
 * GradeItemCotVendasEstTableModel relies on the column numbering here and delegates columns 0 to 3
 * to it.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import com.touchcomp.basementor.model.vo.GradeItemCotVendas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The grades of a quotation item: the grade's identifier, colour and product, and the quantity
 * asked of it (column 3, the only one edited).
 */
public class GradeItemCotVendasTableModel extends StandardTableModel {

    public GradeItemCotVendasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Column classes pick the table's renderers and editors, so getValueAt must return
                // values of these types.
                return Long.class;
            case 3:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemCotVendas vo = (GradeItemCotVendas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getIdentificador();
            case 1:
                // A grade colour without a colour shows an empty cell. The product chain in column
                // 2 is read without such a check.
                return vo.getGradeCor().getCor() != null ? vo.getGradeCor().getCor().getNome() : null;
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            default:
                // Column 3, and any index above it that reaches this method.
                return vo.getQuantidade();
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // A cleared cell stores 0.0 instead of null. Any other value is cast to Double, the class
        // declared for column 3.
        if (columnIndex == 3) {
            ((GradeItemCotVendas) getObject(rowIndex)).setQuantidade(aValue != null ? (Double) aValue : 0.0);
        }
    }
}
