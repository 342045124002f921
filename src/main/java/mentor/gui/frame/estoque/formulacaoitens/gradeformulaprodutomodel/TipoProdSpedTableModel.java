/*
 * Shows GradeFormProdTpSpedProd rows read-only, with both columns taken from the linked
 * TipoProducaoSped: its identifier and its code. Column classes are Long and Short in that order;
 * other indices give Object or null.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementor.model.vo.GradeFormProdTpSpedProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoProdSpedTableModel extends StandardTableModel {

    public TipoProdSpedTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Short.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeFormProdTpSpedProd vo = (GradeFormProdTpSpedProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The row's own identifier is never shown, and every row must have a production
                // type set, since both cells read through it.
                return vo.getTipoProducaoSped().getIdentificador();
            case 1:
                return vo.getTipoProducaoSped().getCodigo();
        }
        return null;
    }
}
