package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItensConsumoAtivoTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false, false, false};
    Class[] types = new Class[]{Long.class, Long.class, String.class, Object.class, Double.class, Double.class};

    public ItensConsumoAtivoTableModel(List objects) {
        super(objects);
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
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemConsumoAtivo vo = (ItemConsumoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 2:
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
            case 3:
                return vo.getCentroEstoque();
            case 4:
                return vo.getValorUnitario();
            case 5:
                return vo.getValorTotal();
            default:
                return null;
        }
    }
}
