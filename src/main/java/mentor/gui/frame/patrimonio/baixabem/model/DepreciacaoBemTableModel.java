/*
 * Adapts DepreciacaoBem records to the read-only four-column depreciation table used in
 * ItemDepreciacaoCiapFrame. Each row shows the depreciated asset and its normal and accelerated
 * depreciation values.
 */
package mentor.gui.frame.patrimonio.baixabem.model;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are DepreciacaoBem, read only.
 */
public class DepreciacaoBemTableModel extends StandardTableModel {

    public DepreciacaoBemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Index 0 is Long, 1 is String, and every other index, so 2 and 3, is Double.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                return Double.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DepreciacaoBem vo = (DepreciacaoBem) getObject(rowIndex);
        // The asset is reached through its depreciation type once per call; when that link is
        // missing, columns 0 and 1 are null while the two values still show.
        Bem bem = vo.getBemTipoDepreciacao() != null ? vo.getBemTipoDepreciacao().getBem() : null;
        switch (columnIndex) {
            case 0:
                return bem != null ? bem.getIdentificador() : null;
            case 1:
                return bem != null ? bem.getDescricao() : null;
            case 2:
                return vo.getValorDepreciacao();
            case 3:
                return vo.getValorDeprecAcelerada();
            default:
                return null;
        }
    }
}
