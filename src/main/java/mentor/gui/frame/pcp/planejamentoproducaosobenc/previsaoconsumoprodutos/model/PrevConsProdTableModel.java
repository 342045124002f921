/*
 * Feeds the read-only table of PlanejProdSobEncPrevConsProd rows in seven columns: product
 * identifier, name and unit sigla are read through the row's GradeCor, while the needed, stock and
 * missing quantities and the observation come straight from the row.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.previsaoconsumoprodutos.model;

import com.touchcomp.basementor.model.vo.PlanejProdSobEncPrevConsProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PrevConsProdTableModel extends StandardTableModel {

    /**
     * Indexed by column: both arrays must keep the length 7 that getColumnCount reports.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class, Double.class, Double.class, Double.class, String.class};

    public PrevConsProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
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
        PlanejProdSobEncPrevConsProd vo = (PlanejProdSobEncPrevConsProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a GradeCor shows blank product columns rather than failing, while
                // its quantities still show; the check stops at GradeCor, so ProdutoGrade, Produto
                // and, for the unit, UnidadeMedida must be set when it is present.
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador() : null;
            case 1:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getNome() : null;
            case 2:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla() : null;
            case 3:
                return vo.getQtdeNecessaria();
            case 4:
                return vo.getQtdeEstoque();
            case 5:
                return vo.getQtdeFalta();
            case 6:
                return vo.getObservacao();
            default:
                return null;
        }
    }
}
