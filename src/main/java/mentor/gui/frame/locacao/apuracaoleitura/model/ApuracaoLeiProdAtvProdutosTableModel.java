/*
 * Read-only table model of the products of a reading calculation, one
 * ApuracaoLeituraProdutosAtivosItem per row: the identifier, the product name, then quantity, unit
 * value and total value. The last three are declared as Doubles so they render as numbers.
 */
package mentor.gui.frame.locacao.apuracaoleitura.model;

import com.touchcomp.basementor.model.vo.ApuracaoLeituraProdutosAtivosItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ApuracaoLeiProdAtvProdutosTableModel extends StandardTableModel {

    public ApuracaoLeiProdAtvProdutosTableModel(List objects) {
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
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ApuracaoLeituraProdutosAtivosItem vo = (ApuracaoLeituraProdutosAtivosItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The name is reached through the grade colour, its product grade and the product;
                // a row with no grade colour shows an empty name.
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getNome() : null;
            case 2:
                return vo.getQuantidade();
            case 3:
                return vo.getValorUnitario();
            case 4:
                // The total is read as stored on the item, not computed here from quantity times
                // unit value.
                return vo.getValorTotal();
        }
        return null;
    }
}
