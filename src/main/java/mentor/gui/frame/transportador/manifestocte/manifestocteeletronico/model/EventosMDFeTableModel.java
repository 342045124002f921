/*
 * Serves rows of cancellation and closing events to a table, where each row is an array holding
 * the event and a Boolean export flag. getValueAt reads the event's id, registration date,
 * manifest number and carrier person's name, and adds a fixed label for the event type. setValueAt
 * writes only the export flag, and it writes it into the row array, so the checkbox state lives in
 * the arrays the caller passed in.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.EventoCancelamentoManifestoCte;
import com.touchcomp.basementor.model.vo.EventoEncerramentoManifestoCte;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventosMDFeTableModel extends StandardTableModel {

    public EventosMDFeTableModel(List objects) {
        super(objects);
    }

    /**
     * Only index 5, the export flag, is editable, and getValueAt returns null for index 6.
     */
    boolean[] canEdit = new boolean[]{
            false, false, false, false, false, true, false
    };
    Class[] types =
            new Class[]{
                    Long.class, Date.class, Integer.class, String.class, String.class, Boolean.class, Object.class
            };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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

        Object[] linha = (Object[]) getObjects().get(rowIndex);
        // Element 1 of the row array is the export flag, which column 5 shows and setValueAt
        // replaces.
        Boolean exportar = (Boolean) linha[1];

        if (linha[0] instanceof EventoCancelamentoManifestoCte) {
            EventoCancelamentoManifestoCte evtCanc = (EventoCancelamentoManifestoCte) linha[0];
            switch (columnIndex) {
                case 0:
                    return evtCanc.getIdentificador();
                case 1:
                    return evtCanc.getDataCadastro();
                case 2:
                    return evtCanc.getManifestoCteEletronico().getNumero();
                case 3:
                    return evtCanc.getManifestoCteEletronico().getConjuntoTransportador().getTransportadorAgregado().getPessoa().getNome().toString();
                case 4:
                    return "Cancelamento";
                case 5:
                    return exportar;
                default:
                    return null;
            }
        } else {
            // A row whose element 0 is not a cancellation is cast as a closing event, so rows must
            // hold one of these two types.
            EventoEncerramentoManifestoCte evtEnc = (EventoEncerramentoManifestoCte) linha[0];
            switch (columnIndex) {
                case 0:
                    return evtEnc.getIdentificador();
                case 1:
                    return evtEnc.getDataCadastro();
                case 2:
                    return evtEnc.getManifestoCteEletronico().getNumero();
                case 3:
                    return evtEnc.getManifestoCteEletronico().getConjuntoTransportador().getTransportadorAgregado().getPessoa().getNome().toString();
                case 4:
                    return "Encerramento";
                case 5:
                    return exportar;
                default:
                    return null;
            }
        }

    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        Object[] linha = (Object[]) getObjects().get(row);

        switch (column) {
            case 5:
                // The flag goes back into the shared row array rather than into the event, so
                // callers read the user's choice from element 1.
                linha[1] = aValue;
                break;
        }

    }
}
