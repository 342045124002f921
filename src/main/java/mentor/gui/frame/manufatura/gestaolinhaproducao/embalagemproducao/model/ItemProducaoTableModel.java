package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model;

import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemProducaoTableModel extends StandardTableModel {

    Class[] types = new Class[]{Long.class, String.class, String.class, Object.class, Double.class};
    private boolean editQuantidade;

    public ItemProducaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * The lot is always open; the quantity only while the screen lets it be typed.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3 || (columnIndex == 4 && editQuantidade);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemEmbalagemProducao vo = (ItemEmbalagemProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return vo.getGradeCor().getCor().getNome();
            case 3:
                return vo.getLoteFabricacao();
            case 4:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemEmbalagemProducao vo = (ItemEmbalagemProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                vo.setLoteFabricacao((LoteFabricacao) aValue);
                break;
            case 4:
                vo.setQuantidade((Double) aValue);
                break;
        }
    }

    public void setEditQuantidade(boolean editQuantidade) {
        this.editQuantidade = editQuantidade;
    }
}
