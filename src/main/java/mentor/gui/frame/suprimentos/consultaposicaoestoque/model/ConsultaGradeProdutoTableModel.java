/*
 * Read-only table model that turns each SaldoEstoqueGeral row into six cells, in the order set by
 * ConsultaGradeProdutoColumnModel. getColumnCount, canEdit and types must all stay at six entries,
 * or a column index will overrun an array. The company cell prefers the nome fantasia and falls
 * back to the nome.
 */
package mentor.gui.frame.suprimentos.consultaposicaoestoque.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ConsultaGradeProdutoTableModel extends StandardTableModel {
    public ConsultaGradeProdutoTableModel(List objects) {
        super(objects);
    }

    /**
     * Every entry is false, so isCellEditable rejects edits in all six columns.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false};
    /**
     * Indexes 2 to 4 are declared Double to match the quantidade, valor and valor médio getters
     * used in getValueAt.
     */
    Class[] types = new Class[]{
        String.class, String.class, Double.class, Double.class, Double.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a SaldoEstoqueGeral, or this cast throws ClassCastException.
        SaldoEstoqueGeral vo = (SaldoEstoqueGeral) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getEmpresa() != null) {
                    return verificaNomeFantasia(vo.getEmpresa());
                } else {
                    return "";
                }
            case 1:
                // The Grade column shows the cor of the gradeCor, or an empty string when there is
                // no gradeCor.
                if (vo.getGradeCor() != null) {
                    return vo.getGradeCor().getCor();
                } else {
                    return "";
                }
            case 2:
                return vo.getQuantidade();
            case 3:
                return vo.getValor();
            case 4:
                return vo.getValorMedio();
            case 5:
                return vo.getCentroEstoque().getDescricao();
            default:
                return null;
        }
    }

    /**
     * Returns nomeFantasia whenever it is non-null, even when it is empty. Only a null value falls
     * back to nome, so a pessoa with nomeFantasia null and nome "Alfa" shows "Alfa".
     */
    private String verificaNomeFantasia(Empresa vo) {
        if (vo.getPessoa().getNomeFantasia() != null) {
            return vo.getPessoa().getNomeFantasia();
        } else {
            return vo.getPessoa().getNome();
        }
    }
}
