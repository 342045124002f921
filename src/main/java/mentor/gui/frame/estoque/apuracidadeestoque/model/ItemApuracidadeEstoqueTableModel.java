/*
 * Exposes ItemApuracidadeEstoque objects as rows of ten columns, reading product data through each
 * item's grade and writing back only the two cells the user may change. isCellEditable opens
 * columns 5 and 9, and setValueAt stores their values into the same item, so the table edits the
 * items in place. The prices and the accuracy in columns 6 to 8 are only read from the item.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The counted grades of a stock accuracy: the final quantity is typed and the requisition nature
 * picked in the cell.
 */
public class ItemApuracidadeEstoqueTableModel extends StandardTableModel {

    public ItemApuracidadeEstoqueTableModel(List objects) {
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
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                // Column 9 holds the NaturezaRequisicao object itself, so its class stays Object.
                return Object.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 5:
            case 9:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemApuracidadeEstoque vo = (ItemApuracidadeEstoque) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 walk gradeCor, produtoGrade and produto without null checks, so
                // each item needs all three set.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                // Colour and lot are optional, and a missing one gives an empty cell.
                return vo.getGradeCor().getCor() != null ? vo.getGradeCor().getCor().getNome() : null;
            case 3:
                return vo.getLoteFabricacao() != null ? vo.getLoteFabricacao().getLoteFabricacao() : null;
            case 4:
                return vo.getQuantidadeInicial();
            case 5:
                return vo.getQuantidadeFinal();
            case 6:
                return vo.getPrecoMedioInicial();
            case 7:
                return vo.getPrecoMedioFinal();
            case 8:
                return vo.getApuracidadeItem();
            case 9:
                return vo.getNaturezaRequisicao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemApuracidadeEstoque vo = (ItemApuracidadeEstoque) getObject(row);
        // Only columns 5 and 9, the editable ones, are written; any other column is ignored.
        switch (column) {
            case 5:
                // aValue must be a Double (or null) from the cell editor; otherwise the cast
                // throws ClassCastException.
                vo.setQuantidadeFinal((Double) aValue);
                break;
            case 9:
                vo.setNaturezaRequisicao((NaturezaRequisicao) aValue);
                break;
        }
    }
}
