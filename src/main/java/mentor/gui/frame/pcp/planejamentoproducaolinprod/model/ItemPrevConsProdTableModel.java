package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import com.touchcomp.basementor.model.vo.ItemPlanejProdLinProdPrevConsProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPrevConsProdTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false};
    Class[] types = new Class[]{Long.class, String.class, Double.class, Double.class};

    public ItemPrevConsProdTableModel(List objects) {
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
        ItemPlanejProdLinProdPrevConsProd vo = (ItemPlanejProdLinProdPrevConsProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getSubdivisaoOSProdLinhaProd() != null ? vo.getSubdivisaoOSProdLinhaProd().getIdentificador() : null;
            case 1:
                return vo.getSubdivisaoOSProdLinhaProd() != null ? vo.getSubdivisaoOSProdLinhaProd().getDescricao() : null;
            case 2:
                return vo.getQuantidade();
            case 3:
                return vo.getQtdReferencia();
            default:
                return null;
        }
    }
}
