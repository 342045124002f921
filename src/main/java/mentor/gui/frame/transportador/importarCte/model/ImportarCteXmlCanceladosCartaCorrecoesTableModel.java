/*
 * Shows ProcEventoCTe objects as read-only rows with the CT-e access key, the event timestamp as
 * it was read from the XML, and a readable label for the event type.
 */
package mentor.gui.frame.transportador.importarCte.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import cteapplication2.versao300.model.ProcEventoCTe;

/**
 * Rows are the CT-e events read from the XML files: cancellations (110111) and correction letters (110110).
 */
public class ImportarCteXmlCanceladosCartaCorrecoesTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{String.class, String.class, String.class};

    public ImportarCteXmlCanceladosCartaCorrecoesTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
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
        // Every column reaches through getEventoCTe and getInfEvento, so a row missing either of
        // them fails with a NullPointerException.
        ProcEventoCTe vo = (ProcEventoCTe) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEventoCTe().getInfEvento().getChCTe();
            case 1:
                return vo.getEventoCTe().getInfEvento().getDhEvento();
            case 2:
                // The two known type codes become labels, and any other code is shown as it is;
                // for example, a code that is neither 110111 nor 110110 appears unchanged in the
                // cell.
                return "110111".equals(vo.getEventoCTe().getInfEvento().getTpEvento()) ? "Cancelamento" : "110110".equals(vo.getEventoCTe().getInfEvento().getTpEvento()) ? "Carta de Correção" : vo.getEventoCTe().getInfEvento().getTpEvento();
            default:
                return null;
        }
    }
}
