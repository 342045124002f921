/*
 * Presents ItemMovimentoFerias items as a read-only table. Each cell first follows the item to its
 * Evento, through the collaborator event and its calculation type. The code, description and type
 * are read from that Evento, while the reference and value are read from the item itself.
 */
package mentor.gui.frame.rh.ferias.model;

import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The calculated events of an employee's holidays.
 */
public class ItemMovimentoFeriasTableModel extends StandardTableModel {

    /**
     * Holds one class per column index. Column 2 is a String because the event type is shown as a
     * word, not as its stored number.
     */
    private final Class[] types = new Class[]{Long.class, String.class, String.class, Double.class, Double.class};

    public ItemMovimentoFeriasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemMovimentoFerias vo = (ItemMovimentoFerias) getObject(rowIndex);
        // This chain is walked again for every cell, so a missing link anywhere along it fails
        // every column, even the ones that read only the item.
        Evento e = vo.getEventoColaborador().getTipoCalculoEvento().getEvento();
        switch (columnIndex) {
            case 0:
                return e.getCodigo();
            case 1:
                return e.getDescricao();
            case 2:
                // Only an event type equal to 0 shows "Provento". A null type, or any other number
                // such as 1, shows "Desconto".
                return e.getTipoEvento() != null && e.getTipoEvento() == 0 ? "Provento" : "Desconto";
            case 3:
                return vo.getReferencia();
            default:
                return vo.getValor();
        }
    }
}
