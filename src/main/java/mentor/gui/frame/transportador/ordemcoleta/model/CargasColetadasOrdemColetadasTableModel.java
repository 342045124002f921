/*
 * Adapts a list of CargasColetadas to a four-column grid of volumes, weight, fiscal document
 * number and kind. getValueAt reads one field per column and setValueAt writes it back. The
 * editable and types arrays are indexed by column, so their length must stay in step with
 * getColumnCount.
 */
package mentor.gui.frame.transportador.ordemcoleta.model;

import com.touchcomp.basementor.model.vo.CargasColetadas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CargasColetadasOrdemColetadasTableModel extends StandardTableModel {

    public CargasColetadasOrdemColetadasTableModel(List objects) {
        super(objects);
    }
    /**
     * Every cell is editable, so all four columns go through setValueAt.
     */
    private boolean[] editable = new boolean[]{true, true, true, true};
    Class[] types = new Class[]{
        Double.class, Double.class, Long.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The list must hold only CargasColetadas, because any other element fails this cast.
        CargasColetadas vo = (CargasColetadas) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getVolumes();
            case 1:
                return vo.getPeso();
                case 2: 
                    // A missing document number is shown as 0L, so the Long column never renders
                    // null.
                    if (vo.getNumeroDocumentoFiscal() != null)
                        return vo.getNumeroDocumentoFiscal();
                    return 0L;                
            case 3:
                return vo.getEspecie();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        CargasColetadas vo = (CargasColetadas) obj;
        switch (column) {
            case 0:
                // A null edit is ignored and the previous value is kept. Each cast must agree with
                // the types array, for example a Long for column 2.
                if (aValue != null)
                vo.setVolumes((Double) aValue);
                break;
            case 1:
                if (aValue != null)
                    vo.setPeso((Double) aValue);
                break;
            case 2:
                if (aValue != null)
                    vo.setNumeroDocumentoFiscal((Long) aValue);
                break;
            case 3:
                if (aValue != null)
                    vo.setEspecie((String) aValue);
                break;                
        }

    }
}
