/*
 * Read-only table model over authorization items, five columns; product id and name, movement text
 * and the two values.
 */
package mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model;

import com.touchcomp.basementor.model.vo.ItemAutConsumoAtivo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of a consumption authorization, in the columns of the consumption's own items
 * (ItensConsumoAtivoColumnModel): product, movement, unit and total values.
 */
public class ItemAutConsumoAtivoTableModel extends StandardTableModel {

    public ItemAutConsumoAtivoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Column 0 is Long, 1 and 2 are String, 3 and 4 are Double; for example column 3 gives
        // Double.
        return columnIndex == 0 ? Long.class : columnIndex > 2 ? Double.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemAutConsumoAtivo vo = (ItemAutConsumoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getNome();
            case 2:
                // Only movement 1 reads "Externo"; 0, null or any other code reads "Interno".
                return vo.getMovInterno() != null && vo.getMovInterno() == 1 ? "Externo" : "Interno";
            case 3:
                return vo.getValorUnitario();
            default:
                return vo.getValorTotal();
        }
    }
}
