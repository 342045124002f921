/*
 * Read-only table model of the values of a reading calculation: each ApuracaoLeiProdAtvValores row
 * shows its identifier, the description of its classification, then getFranquia and
 * getValorFranquia as Doubles.
 */
package mentor.gui.frame.locacao.apuracaoleitura.model;

import com.touchcomp.basementor.model.vo.ApuracaoLeiProdAtvValores;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ApuracaoLeiProdAtvValoresTableModel extends StandardTableModel {

    public ApuracaoLeiProdAtvValoresTableModel(List objects) {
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
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ApuracaoLeiProdAtvValores vo = (ApuracaoLeiProdAtvValores) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Without a classification the cell is empty instead of failing on the description
                // lookup.
                return vo.getClassificacaoProdMaqExpresso() != null ? vo.getClassificacaoProdMaqExpresso().getDescricao() : null;
            case 2:
                return vo.getFranquia();
            case 3:
                return vo.getValorFranquia();
        }
        // Indices beyond 3 give null, paired with the Object class that getColumnClass falls back
        // to.
        return null;
    }
}
