/*
 * Read-only table model that shows a list of CTe events, one row per event, across seven columns.
 * Most cells come straight from the event. The tomador and event type cells depend on whether the
 * event is a correction letter or a cancellation. Column indices match those of
 * LoteEventosCTeColumnModel.
 */
package mentor.gui.frame.transportador.loteeventoscte.model;

import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LoteEventosCTeTableModel extends StandardTableModel{

    public LoteEventosCTeTableModel(List objects) {
        super(objects);
    }
    
    boolean[] canEdit = new boolean [] {false, false, false, false, false, false, false};
    /**
     * Column classes by index 0 to 6. getColumnClass reads this array directly, so an index past 6
     * throws ArrayIndexOutOfBoundsException.
     */
    Class[] types = new Class[]{
        Long.class, Date.class, String.class, String.class, String.class, Short.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be an EventoCTe, or this cast throws ClassCastException.
        EventoCTe vo = (EventoCTe) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataEvento();
            case 2:
                return vo.getNumeroNota();
            case 3:
                // The tomador name is reached through the event's CTe. Events that are neither
                // correction letters nor cancellations get a null cell.
                if (vo instanceof EvtCTeCartaCorrecao) {
                    return ((EvtCTeCartaCorrecao) vo).getCte().getClienteTomador().getCliente().getPessoa().toString();
                } else if (vo instanceof EvtCTeCancelamento) {
                    return ((EvtCTeCancelamento) vo).getCte().getClienteTomador().getCliente().getPessoa().toString();
                }
                return null;
            case 4:
                if (vo instanceof EvtCTeCartaCorrecao) {
                    return "Carta Correção";
                } else if (vo instanceof EvtCTeCancelamento) {
                    return "Cancelamento";
                }
                return null;
            case 5:
                // A null status is shown as 0, so the Short column never holds null.
                if (vo.getStatus() != null) {
                    return vo.getStatus();
                } else {
                    return new Short("0");
                }
            case 6:
                // A null motivo becomes an empty string.
                if (vo.getMotivo() != null) {
                    return vo.getMotivo();
                } else {
                    return new String("");
                }
            default:
                return null;
        }
    }
    
}
