package mentor.gui.frame.estoque.conversaoprodutos.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ConversaoProdutosItem;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the ConversaoProdutosItem of a conversion: each balance of the origin grade, by stock
 * centre and lot, with its value, and the lot, quantity and stock centre it becomes in the
 * destination grade. The destination grade set here is the one whose lots the lot editor offers;
 * a row without a destination centre takes its origin centre.
 */
public class ConversaoProdutosItemTableModel extends StandardTableModel {

    private GradeCor gradeCor;

    public ConversaoProdutosItemTableModel(List objects) {
        super(objects);
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
        fireTableDataChanged();
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 2:
            case 3:
            case 4:
            case 6:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2 || columnIndex == 5 || columnIndex == 6 || columnIndex == 7;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConversaoProdutosItem vo = (ConversaoProdutosItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCentroEstoque();
            case 1:
                return vo.getLoteFabricacao();
            case 2:
                return vo.getQuantidadeOrigem();
            case 3:
                return vo.getValorUnitario();
            case 4:
                return vo.getValorTotal();
            case 5:
                return vo.getLoteFabricacaoDestino();
            case 6:
                return vo.getQuantidadeDestino();
            case 7:
                if (vo.getCentroEstoqueDestino() == null) {
                    vo.setCentroEstoqueDestino(vo.getCentroEstoque());
                }
                return vo.getCentroEstoqueDestino();
            default:
                return null;
        }
    }

    /**
     * A new origin quantity keeps the unit value and recomputes the total.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ConversaoProdutosItem vo = (ConversaoProdutosItem) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                vo.setQuantidadeOrigem(aValue != null ? (Double) aValue : 0.0);
                vo.setValorTotal(vo.getQuantidadeOrigem() * (vo.getValorUnitario() != null ? vo.getValorUnitario() : 0.0));
                break;
            case 5:
                vo.setLoteFabricacaoDestino((LoteFabricacao) aValue);
                break;
            case 6:
                vo.setQuantidadeDestino(aValue != null ? (Double) aValue : 0.0);
                break;
            case 7:
                vo.setCentroEstoqueDestino((CentroEstoque) aValue);
                break;
            default:
                break;
        }
    }
}
