/*
 * Read-only table model of the machines of a reading calculation: each
 * ApuracaoLeituraProdutosAtivosMaquinas row shows its identifier and the description of its
 * asset's stock centre.
 */
package mentor.gui.frame.locacao.apuracaoleitura.model;

import com.touchcomp.basementor.model.vo.ApuracaoLeituraProdutosAtivosMaquinas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ApuracaoLeiProdAtvMaquinasTableModel extends StandardTableModel {

    public ApuracaoLeiProdAtvMaquinasTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ApuracaoLeituraProdutosAtivosMaquinas vo = (ApuracaoLeituraProdutosAtivosMaquinas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A row without an asset shows an empty cell. When an asset is present, its stock
                // centre is read without a further check, so such an asset must have one.
                return vo.getAtivoCentroEstoque() != null ? vo.getAtivoCentroEstoque().getCentroEstoque().getDescricao() : null;
        }
        return null;
    }
}
