/*
 * Shows each ItemMovimentoRescisao as a read-only row. The event of its calculation type gives the
 * code, description and kind, and the item itself gives the value. No cell is editable, so the
 * grid only displays what RecisaoNovaFrame.calcular produced.
 */
package mentor.gui.frame.rh.recisao.model;

import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The calculated events of a termination.
 */
public class ItemMovimentoRescisaoTableModel extends StandardTableModel {

    /**
     * Column classes by index. getColumnCount uses the array's length, so adding a column here
     * also needs a matching case in getValueAt.
     */
    private final Class[] types = new Class[]{Long.class, String.class, String.class, Double.class};

    public ItemMovimentoRescisaoTableModel(List objects) {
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
        ItemMovimentoRescisao vo = (ItemMovimentoRescisao) getObject(rowIndex);
        Evento e = vo.getTipoCalculoEvento().getEvento();
        switch (columnIndex) {
            case 0:
                return e.getCodigo();
            case 1:
                return e.getDescricao();
            case 2:
                // Kind 0 reads as Provento and any other value, null included, reads as Desconto,
                // the same split calcular uses for the sign in the net.
                return e.getTipoEvento() != null && e.getTipoEvento() == 0 ? "Provento" : "Desconto";
            default:
                return vo.getValor();
        }
    }
}
