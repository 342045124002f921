package mentor.gui.frame.suprimentos.pedidoalmoxarifado.model;

import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPedAmoxTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class, Double.class};

    public ItemPedAmoxTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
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
        ItemPedidoAlmoxarifado vo = (ItemPedidoAlmoxarifado) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getNome();
            case 2:
                return vo.getCentroCusto() != null ? vo.getCentroCusto().getNome() : null;
            case 3:
                return getQuantidade(vo);
            default:
                return null;
        }
    }

    private Double getQuantidade(ItemPedidoAlmoxarifado vo) {
        double quantidade = 0.0;
        if (vo.getGradesItensAlmoxarifado() != null) {
            for (GradeItemPedidoAlmoxarifado g : vo.getGradesItensAlmoxarifado()) {
                quantidade += g.getQuantidade() != null ? g.getQuantidade() : 0.0;
            }
        }
        return quantidade;
    }
}
