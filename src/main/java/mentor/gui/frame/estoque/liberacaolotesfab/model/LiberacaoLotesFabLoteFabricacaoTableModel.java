/*
 * Shows LiberacaoLotesFabLote rows read-only: the row's own identifier, then its manufacturing
 * lot's identifier and code, then that lot's product identifier and name. Column classes run Long,
 * Long, String, Long, String; other indices give Object or null.
 */
package mentor.gui.frame.estoque.liberacaolotesfab.model;

import com.touchcomp.basementor.model.vo.LiberacaoLotesFabLote;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LiberacaoLotesFabLoteFabricacaoTableModel extends StandardTableModel {

    public LiberacaoLotesFabLoteFabricacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Long.class;
            case 4:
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
        LiberacaoLotesFabLote vo = (LiberacaoLotesFabLote) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Columns 1 to 4 read through the lot without a null check, so every row needs a
                // lot. Only the product may be missing, which leaves columns 3 and 4 empty.
                return vo.getLoteFabricacao().getIdentificador();
            case 2:
                return vo.getLoteFabricacao().getLoteFabricacao();
            case 3:
                return vo.getLoteFabricacao().getProduto() != null ? vo.getLoteFabricacao().getProduto().getIdentificador() : null;
            case 4:
                return vo.getLoteFabricacao().getProduto() != null ? vo.getLoteFabricacao().getProduto().getNome() : null;
        }
        return null;
    }
}
