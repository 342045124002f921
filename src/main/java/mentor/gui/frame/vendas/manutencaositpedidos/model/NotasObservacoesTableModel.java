/*
 * Read-only table model over NotaFiscalPropria rows. Its five columns are identifier, invoice
 * number, series, status and emission date. Missing identifier, number or series values are
 * replaced with 0, 0 or an empty string. Status codes 100 and 101 are turned into the labels the
 * code assigns them; any other code is shown as the raw status value.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NotasObservacoesTableModel extends StandardTableModel {

    public NotasObservacoesTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Indexed directly by column, so a column index beyond 4 throws
        // ArrayIndexOutOfBoundsException.
        return canEdit[columnIndex];
    }
    /**
     * Five entries, one per column; all are false, so no cell is editable.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false
    };

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Read straight from the types array, which must keep five entries in column order.
        return types[columnIndex];
    }
    Class[] types = new Class[]{
        Long.class, Integer.class, String.class, String.class, Date.class
    };

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NotaFiscalPropria vo = (NotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0: //ID
                if (vo.getIdentificador()!= null){
                    return vo.getIdentificador();
                }
                // A null identifier shows as 0L and a null number as 0, so these cells always hold
                // a value of the declared column class.
                return 0l;
            case 1: // NR NOTA
                if (vo.getNumeroNota() != null){
                    return vo.getNumeroNota();
                }
                return 0;
            case 2: // SERIE
                if (vo.getSerie() != null){
                    return vo.getSerie();
                }
                return "";
            case 3: // STATUS
                // getStatus must not return null, since equals is called on it. Only 100 and 101
                // map to labels.
                if (vo.getStatus().equals((short)100)){ 
                    return "Aprovada";
                }
                if (vo.getStatus().equals((short)101)){ 
                    return "Cancelada";
                }
                return vo.getStatus();
            case 4: // DATA EMISSÃO
                if (vo.getDataEmissaoNota() != null){
                    // A null emission date is returned as null, leaving the cell without a value.
                    return vo.getDataEmissaoNota();
                }
                return null;                
             default:
                return null;
        }
    }
}
