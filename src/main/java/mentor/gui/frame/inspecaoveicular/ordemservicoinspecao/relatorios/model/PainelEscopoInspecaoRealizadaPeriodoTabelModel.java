/*
 * Table model for the scope dialog. Each row is a HashMap holding an Escopo under "ESCOPO" and a
 * Short flag under "ATIVO". Columns 0 and 1 show the scope's identifier and description and cannot
 * be edited. Column 2 shows the flag as a Boolean the user can toggle, and setValueAt writes it
 * back as 1 or 0 into the same map, where the dialog later reads it.
 */
package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios.model;

import com.touchcomp.basementor.model.vo.Escopo;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import mentor.gui.components.table.StandardTableModel;

public class PainelEscopoInspecaoRealizadaPeriodoTabelModel extends StandardTableModel {

    public PainelEscopoInspecaoRealizadaPeriodoTabelModel(List objects) {
        super(objects);
    }

    /**
     * Declaring Boolean for column 2 makes a JTable render and edit that column as a checkbox.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return Boolean.class;
            }
        }
        return Object.class;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    /**
     * Only the tick column can be edited; identifier, description and any other index are
     * read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return false;
            }
            case 1: {
                return false;
            }
            case 2: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Every row must be a HashMap containing an Escopo, or the cast or the calls on it throw.
        HashMap hash = (HashMap) super.getObjects().get(rowIndex);

        Escopo e = (Escopo) hash.get("ESCOPO");

        Short valido = (Short) hash.get("ATIVO");

        switch (columnIndex) {
            case 0: {
                if (e.getIdentificador() != null) {
                    return e.getIdentificador();
                }
                return (0);
            }
            case 1: {
                if (e.getDescricao() != null) {
                    return e.getDescricao();
                }
                return ("");
            }
            case 2: {
                // Only a stored 1 reads as ticked; null, 0 or any other value shows as unticked.
                if ((valido == null) || (!Objects.equals(valido, (short) 1))) {
                    return false;
                }
                return true;

            }
        }

        return null;
    }

    /**
     * Only column 2 is written, and a null value leaves the flag unchanged. Example: ticking a box
     * stores (short) 1 under "ATIVO", and unticking stores (short) 0.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {

        HashMap hash = (HashMap) super.getObjects().get(row);
        switch (column) {
            case 2: {
                if (aValue != null) {
                    hash.put("ATIVO", (boolean) aValue ? (short) 1 : (short) 0);
                }
                break;
            }
        }

    }
}
