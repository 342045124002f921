/*
 * Table model that shows each row map built by LiberacaoOsInspecaoFrame as four columns: the
 * order's identifier, its OS number, the text of its tomadorPrestadorRps and the LIBERAR_OS tick.
 * Only the tick column is editable. Edits are written straight into the row's map, which the frame
 * later reads to decide which orders go into the release.
 */
package mentor.gui.frame.inspecaoveicular.liberacaoordemservicoinspecao.model;

import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LiberacaoOsTableModel extends StandardTableModel{

    public LiberacaoOsTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column; only column 3, the tick, accepts edits.
     */
    boolean[] canEdit = new boolean [] {
        false, false, false, true
    };
    
    Class[] types = new Class [] {
        Long.class, Long.class, String.class, Boolean.class 
    };
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }
    

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap hash = (HashMap) getObjects().get(rowIndex);
        OrdemServicoInspecao ordem = (OrdemServicoInspecao) hash.get("ORDEM");
        Boolean liberarOS = (Boolean) hash.get("LIBERAR_OS");
        
        switch(columnIndex){
            case 0:
                return ordem.getIdentificador();
            case 1:
                return ordem.getNumeroOS();
            case 2:
                return ordem.getTomadorPrestadorRps().toString();
            case 3:
                return liberarOS;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap hash = (HashMap) getObjects().get(row);
        
        switch(column){
            case 3:
                Boolean marcar = (Boolean) aValue;
                hash.put("LIBERAR_OS", marcar);
                break;
        }
    }
}
