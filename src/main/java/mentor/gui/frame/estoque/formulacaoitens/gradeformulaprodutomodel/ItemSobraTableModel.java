/*
 * Shows ItemSobraFormProduto rows with seven cells. The identifier, auxiliary code, name and unit
 * of measure are read through the row's GradeCor, its product grade and that grade's product. The
 * production type, cost percentage and estimate are read from and written to the row itself.
 * Columns 4 to 6 are editable and stored by setValueAt; every other cell is read-only.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementor.model.vo.ItemSobraFormProduto;
import com.touchcomp.basementor.model.vo.TipoProducao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemSobraTableModel extends StandardTableModel {

    public ItemSobraTableModel(List objects) {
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
                // The production type is typed Object. The cast in setValueAt expects a
                // TipoProducao, so whatever editor serves this column must return one.
                return Object.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 4:
            case 5:
            case 6:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemSobraFormProduto vo = (ItemSobraFormProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each row needs a GradeCor with a product grade and a product, since columns 0 to
                // 3 all read through that chain.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                // A product without a unit of measure shows an empty cell instead of failing on
                // the sigla.
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla() : null;
            case 4:
                return vo.getTipoProducao();
            case 5:
                return vo.getPercentualCustoDesmanche();
            case 6:
                return vo.getEstimativa();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemSobraFormProduto vo = (ItemSobraFormProduto) getObject(row);
        switch (column) {
            case 4:
                vo.setTipoProducao((TipoProducao) aValue);
                break;
            case 5:
                // The percentage and estimate are cast to Double, so a null from an emptied cell
                // is stored as null.
                vo.setPercentualCustoDesmanche((Double) aValue);
                break;
            case 6:
                vo.setEstimativa((Double) aValue);
                break;
        }
    }
}
