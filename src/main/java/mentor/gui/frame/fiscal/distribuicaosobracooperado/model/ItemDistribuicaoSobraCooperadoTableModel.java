/*
 * Shows each ItemDistribuicaoSobraCooperado in the given list as a row of nine columns: the
 * member, sales, returns, their difference, the percentage, the distributed value and the first
 * title. getValueAt reads every column from the row's object, and setValueAt writes back only the
 * percentage, the one editable column.
 */
package mentor.gui.frame.fiscal.distribuicaosobracooperado.model;

import com.touchcomp.basementor.model.vo.ItemDistribuicaoSobraCooperado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The cooperative members' shares of a surplus: the total is sales less returns, and the share's
 * percentage is typed.
 */
public class ItemDistribuicaoSobraCooperadoTableModel extends StandardTableModel {

    public ItemDistribuicaoSobraCooperadoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Each type here matches what getValueAt returns for that column, so the table picks a
        // fitting renderer and editor, such as a check box for the Boolean column 7. Any index
        // outside 0 to 8 falls to Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Boolean.class;
            case 8:
                return Long.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 5 is the only editable cell. The value in column 6 is read from the object and is
        // not worked out from the percentage here.
        return columnIndex == 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemDistribuicaoSobraCooperado vo = (ItemDistribuicaoSobraCooperado) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCooperado().getIdentificador();
            case 1:
                return vo.getCooperado().getCliente().getPessoa().getNome();
            case 2:
                return vo.getValorVenda();
            case 3:
                return vo.getValorDevolucao();
            case 4:
                // The total is not stored and is worked out on each read: sales 1000.0 and returns
                // 150.0 show 850.0.
                return vo.getValorVenda() - vo.getValorDevolucao();
            case 5:
                return vo.getPercDistribuicao();
            case 6:
                return vo.getValorDistribuicao();
            case 7:
                // A null title list counts the same as an empty one, so the box is unticked in
                // both cases.
                return vo.getTitulos() != null && !vo.getTitulos().isEmpty();
            case 8:
                // Only the first title's identifier is shown, and the cell is empty when the item
                // has no titles.
                return vo.getTitulos() != null && !vo.getTitulos().isEmpty() ? vo.getTitulos().get(0).getIdentificador() : null;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemDistribuicaoSobraCooperado vo = (ItemDistribuicaoSobraCooperado) getObject(row);
        switch (column) {
            case 5:
                // The cast holds because column 5 is declared Double, so its editor hands back a
                // Double.
                vo.setPercDistribuicao((Double) aValue);
                break;
        }
    }
}
