/*
 * Read-only table model over consumption items, five columns: product id and name, movement text,
 * unit and total values. A missing product leaves its two cells empty instead of failing.
 */
package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are ItemConsumoAtivo, read only. The movement is internal (0), external (1) or internal
 * without a stock exit (3).
 */
public class ItensConsumoAtivoTableModel extends StandardTableModel {

    public ItensConsumoAtivoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Column 0 is Long, 3 and 4 are Double, and the rest are String.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 3:
            case 4:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemConsumoAtivo vo = (ItemConsumoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Both product columns check for a missing product, so a row without one shows
                // empty cells.
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 1:
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
            case 2:
                // Without a movement code the cell is empty.
                if (vo.getMovInterno() == null) {
                    return null;
                }
                switch (vo.getMovInterno()) {
                    case 0:
                        return "Interno";
                    case 1:
                        return "Externo";
                    case 3:
                        return "Interno sem baixa";
                    // Any code other than 0, 1 or 3, such as 2, also shows an empty cell.
                    default:
                        return null;
                }
            case 3:
                return vo.getValorUnitario();
            case 4:
                return vo.getValorTotal();
            default:
                return null;
        }
    }
}
