/*
 * Shows conhecimento de transporte (CTe) events in a read-only table whose rows are two-element
 * arrays: the event object at index 0 and a Boolean selection flag at index 1. getValueAt maps
 * columns to event fields, picking the CTe number, tomador name and type label by checking for a
 * carta de correção or a cancelamento. setValueAt writes only the selection flag back into the row
 * array.
 */
package mentor.gui.frame.transportador.eventocartacorrecaocte.model;

import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventosCTeTableModel extends StandardTableModel {

    public EventosCTeTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false
    };

    /**
     * Column classes by index, 0 to 6, matching the seven columns reported by getColumnCount.
     */
    Class[] types = new Class[]{
        java.lang.Long.class, java.util.Date.class, java.lang.Integer.class, java.lang.String.class, java.lang.String.class, java.lang.Boolean.class, java.lang.Object.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Returns false for every cell, including the selection column, so the table never starts
        // an edit.
        return false;
    }

    public int getColumnCount() {
        return 7;
    }

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be an Object[] holding the event at [0] and the Boolean flag at [1], or
        // the casts fail.
        Object[] rowData = (Object[]) getObjects().get(rowIndex);
        EventoCTe vo = (EventoCTe) rowData[0];
        Boolean selected = (Boolean) rowData[1];
        switch (columnIndex) {
            case 0: {
                return vo.getIdentificador();
            }
            case 1: {
                return vo.getDataEvento();
            }
            case 2:
                if (vo instanceof EvtCTeCartaCorrecao) {
                    return ((EvtCTeCartaCorrecao) vo).getCte().getNumero();
                } else if (vo instanceof EvtCTeCancelamento) {
                    return ((EvtCTeCancelamento) vo).getCte().getNumero();
                }
                // Any other event subtype leaves the CTe number column empty.
                return null;
            case 3:
                if (vo instanceof EvtCTeCartaCorrecao) {
                    return ((EvtCTeCartaCorrecao) vo).getCte().getClienteTomador().getCliente().getPessoa().toString();
                } else if (vo instanceof EvtCTeCancelamento) {
                    return ((EvtCTeCancelamento) vo).getCte().getClienteTomador().getCliente().getPessoa().toString();
                }
                return null;
            case 4: {
                if (vo instanceof EvtCTeCartaCorrecao) {
                    return "Carta Correção";
                } else if (vo instanceof EvtCTeCancelamento) {
                    return "Cancelamento";
                }
                return null;
            }
            case 5: {
                return selected;
            }
            // Column 6, typed Object, and any other index fall here and show nothing.
            default: {
                return null;
            }
        }
    }

    public void setValueAt(Object aValue, int row, int column) {
        Object[] rowData = (Object[]) getObjects().get(row);

        switch (column) {
            // Only the selection column is stored, into rowData[1], so getValueAt column 5 reads
            // it back; other columns are ignored.
            case 5: {
                rowData[1] = aValue;
                break;
            }
            default: {
                break;
            }

        }
    }

}
