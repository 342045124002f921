/*
 * Fills a read-only grid from rows that are HashMaps keyed by upper-case names, mapping each of
 * nine column indexes to one key. getColumnClass, getValueAt and getColumnCount must agree on
 * indexes 0 to 8, and with the headers in AgendRelContColumnModel.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AgendRelContTableModel extends StandardTableModel {

    public AgendRelContTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 2 is typed String because getValueAt returns a priority label, not the stored
        // Short.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Date.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return Date.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be a HashMap; any other type fails this cast with a
        // ClassCastException.
        HashMap h = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return h.get("NR_PROTOCOLO");
            case 1:
                return h.get("PROCEDENCIA");
            case 2:
                // The PRIORIDADE entry must hold a Short. A value of 2 shows Alta, 1 shows Média
                // and 0 shows Baixa, so a stored 1 renders as Média; null or any other number
                // leaves the cell empty.
                Short prioridade = (Short) h.get("PRIORIDADE");
                if (prioridade != null) {
                    if (prioridade == 2) {
                        return "Alta";
                    } else if (prioridade == 1) {
                        return "Média";
                    } else if (prioridade == 0) {
                        return "Baixa";
                    }
                }
                return null;
            case 3:
                return h.get("VERSAO");
            case 4:
                return h.get("USUARIO_RELACIONAMENTO");
            case 5:
                return h.get("DATA_AGENDAMENTO");
            case 6:
                return h.get("USUARIO_AGEND");
            case 7:
                return h.get("CLIENTE");
            case 8:
                return h.get("DATA_PREV_FINALIZACAO");
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        // Must equal the nine columns declared in AgendRelContColumnModel and the cases handled
        // above.
        return 9;
    }

}
