/*
 * Shows each RoteiroProducaoGrCor as a read-only row of four columns. The first three come from
 * the product, reached through the grade colour and its product grade, and the last holds the
 * grade colour object itself.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import com.touchcomp.basementor.model.vo.RoteiroProducaoGrCor;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The grades made through a route, in the columns of RotProdGrCorColumnModel: the product's
 * identifier, auxiliary code and name, and the grade.
 */
public class RotProdGrCorTableModel extends StandardTableModel {

    public RotProdGrCorTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RoteiroProducaoGrCor vo = (RoteiroProducaoGrCor) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each of these cases walks gradeCor, produtoGrade and produto in turn, so every
                // row needs all three links set.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            default:
                return vo.getGradeCor();
        }
    }
}
