/*
 * Presents a list of PrevVendasProdutoProduto rows. The product's identifier, auxiliary code and
 * name are read-only. Quantity, unit value and total are editable, and each edit recomputes the
 * related figure so that total equals quantity times unit value when the inputs allow it. Null or
 * non-positive numbers are displayed as 0.0 without changing the stored value.
 */
package mentor.gui.frame.vendas.previsaovendasprodutos.model;

import com.touchcomp.basementor.model.vo.PrevVendasProdutoProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PrevVendasProdProdutoTableModel extends StandardTableModel {

    public PrevVendasProdProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PrevVendasProdutoProduto vo = (PrevVendasProdutoProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Every row needs its product set, because columns 0–2 read straight from it.
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                // Null, zero and negative amounts all display as 0.0. The same holds for columns 4
                // and 5.
                if ((vo.getQuantidade() != null) && (vo.getQuantidade() > 0)) {
                    return vo.getQuantidade();
                }
                return 0.0;
            case 4:
                if ((vo.getValorUnitario() != null) && (vo.getValorUnitario() > 0)) {
                    return vo.getValorUnitario();
                }
                return 0.0;
            case 5:
                if ((vo.getValorTotal() != null) && (vo.getValorTotal() > 0)) {
                    return vo.getValorTotal();
                }
                return 0.0;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        PrevVendasProdutoProduto vo = (PrevVendasProdutoProduto) getObject(row);
        switch (column) {
            case 3:
                // After a quantity edit, a positive unit value wins and sets the total, for
                // example 5 × 2 = 10. Otherwise a positive total sets the unit value, for example
                // 10 / 5 = 2. If neither is positive, only the quantity is stored.
                vo.setQuantidade((Double) aValue);
                if ((vo.getValorUnitario() != null) && (vo.getValorUnitario() > 0)) {
                    vo.setValorTotal(vo.getQuantidade() * vo.getValorUnitario());
                } else if ((vo.getValorTotal() != null) && (vo.getValorTotal() > 0)) {
                    vo.setValorUnitario(vo.getValorTotal() / vo.getQuantidade());
                }
                break;
            // A new unit value recalculates the total from the current quantity, when there is one.
            case 4:
                vo.setValorUnitario((Double) aValue);
                // Only null is excluded here, so a quantity of 0 yields a total of 0. For example,
                // a quantity of 5 with a unit value of 2 gives a total of 10.
                if (vo.getQuantidade() != null) {
                    vo.setValorTotal(vo.getQuantidade() * vo.getValorUnitario());
                }
                break;
            // A new total sets the unit value by dividing it by the current quantity, when positive.
            case 5:
                vo.setValorTotal((Double) aValue);
                if ((vo.getQuantidade() != null) && (vo.getQuantidade() > 0)) {
                    // For example, a total of 10 over a quantity of 5 sets the unit value to 2.
                    // With no positive quantity, the unit value keeps its previous figure.
                    vo.setValorUnitario(vo.getValorTotal() / vo.getQuantidade());
                }
                break;
        }
    }
}
