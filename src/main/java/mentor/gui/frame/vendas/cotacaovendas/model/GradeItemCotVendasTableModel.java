package mentor.gui.frame.vendas.cotacaovendas.model;

import com.touchcomp.basementor.model.vo.GradeItemCotVendas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Grades of the quotation item; the quantity is column 3, which the screen sums.
 */
public class GradeItemCotVendasTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, true};
    Class[] types = new Class[]{Long.class, String.class, String.class, Double.class};

    public GradeItemCotVendasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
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
        GradeItemCotVendas vo = (GradeItemCotVendas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getIdentificador();
            case 1:
                return vo.getGradeCor().getCodigoBarras();
            case 2:
                return vo.getGradeCor().getCor().getNome();
            case 3:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemCotVendas vo = (GradeItemCotVendas) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                vo.setQuantidade((Double) aValue);
                break;
        }
    }
}
