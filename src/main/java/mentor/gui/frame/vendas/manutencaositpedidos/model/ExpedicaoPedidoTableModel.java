/*
 * Works as a read-only table model whose rows are HashMaps keyed by uppercase column names.
 * getValueAt turns each map into the five values the table displays. Flags become booleans, and a
 * missing series or invoice number is shown as an empty string.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ExpedicaoPedidoTableModel extends StandardTableModel {

    /**
     * Every column is read-only. Entries are indexed by column, so this array and types must keep
     * one entry per column, five in all.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    Class[] types = new Class[]{Long.class, Long.class, Boolean.class , String.class, Integer.class};

    public ExpedicaoPedidoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }
    
    

    @Override
    public int getColumnCount() {
        return 5;
    }
    
    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return (Long) h.get("ID_PEDIDO");
            case 1:
                return (Long) h.get("ID_EXPEDICAO");
            case 2:
                // The flag is read as a Short. A value of 1 gives true and any other value gives
                // false.
                if (((Short) h.get("EXP_CONFERIDA")) == 1){
                    return true;
                }
                return false;
            case 3:
                // A missing series shows as "" instead of null.
                if (h.get("SERIE_NOTA") != null){
                    return (String) h.get("SERIE_NOTA");
                }
                return "";
            case 4:
                // The number is returned as an Integer, and a missing number returns "".
                if (h.get("NR_NOTA") != null){
                    return (Integer) h.get("NR_NOTA");
                }
                return "";                
        }
        // Any column index above 4 yields null.
        return null;
    }
}
