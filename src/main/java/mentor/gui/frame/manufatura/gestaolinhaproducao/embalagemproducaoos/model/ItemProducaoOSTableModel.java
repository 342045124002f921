package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model;

import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemProducaoOSTableModel extends StandardTableModel {

    Class[] types = new Class[]{Long.class, String.class, String.class, Object.class, Object.class, Object.class, Double.class};
    private boolean editable = true;
    private boolean editableQtd;

    public ItemProducaoOSTableModel(List objects) {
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

    /**
     * Only the quantity is edited, while the box is open and the screen is in lot mode.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 6 && editable && editableQtd;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemEmbalagemProducaoOS vo = (ItemEmbalagemProducaoOS) getObject(rowIndex);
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
                return vo.getCentroEstoque();
            case 5:
                return vo.getFaseProdutiva();
            case 6:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemEmbalagemProducaoOS vo = (ItemEmbalagemProducaoOS) getObject(rowIndex);
        switch (columnIndex) {
            case 6:
                vo.setQuantidade((Double) aValue);
                break;
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setEditableQtd(boolean editableQtd) {
        this.editableQtd = editableQtd;
    }
}
