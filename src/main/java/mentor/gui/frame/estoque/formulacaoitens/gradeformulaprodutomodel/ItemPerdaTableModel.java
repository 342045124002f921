/*
 * Adapts a list of ItemPerdaFormProduto to a seven-column table. The first five columns are read
 * through the item's loss formula, its grade and its product, and they are read-only. The estimate
 * and the production type are editable and are written back to the item, matching the numeric
 * field and the combo set up by the loss column model.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementor.model.vo.ItemPerdaFormProduto;
import com.touchcomp.basementor.model.vo.TipoProducao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPerdaTableModel extends StandardTableModel {

    /**
     * Indexed by column, with only columns 5 and 6 set to true. Its length matches getColumnCount,
     * and an index of 7 or more throws ArrayIndexOutOfBoundsException.
     */
    private boolean[] editable = {false, false, false, false, false, true, true};

    public ItemPerdaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The estimate must be a Double or null, and the combo editor's TipoProducao is cast and
        // stored directly. Edits to any other column are ignored.
        ItemPerdaFormProduto item = (ItemPerdaFormProduto) this.getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                item.setEstimativa((Double) aValue);
                break;
            case 6:
                item.setTipoProducao((TipoProducao) aValue);
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPerdaFormProduto item = (ItemPerdaFormProduto) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return item.getGradeFormulaProdutoPerda().getIdentificador();
            case 1:
                return item.getGradeFormulaProdutoPerda().getDescricao();
            case 2:
                // Column 2 shows the product grade's identifier rather than the product's, while
                // columns 3 and 4 go on to the product itself.
                return item.getGradeFormulaProdutoPerda().getGradeCor().getProdutoGrade().getIdentificador();
            case 3:
                return item.getGradeFormulaProdutoPerda().getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 4:
                return item.getGradeFormulaProdutoPerda().getGradeCor().getProdutoGrade().getProduto().getNome();
            case 5:
                return item.getEstimativa();
            case 6:
                // Returns the TipoProducao object itself rather than a name.
                return item.getTipoProducao();
        }
        return null;
    }
}
