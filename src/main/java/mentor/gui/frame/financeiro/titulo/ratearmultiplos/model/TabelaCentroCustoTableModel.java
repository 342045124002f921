/*
 * Table model that shows which centros de custo are marked to ratear. Each row is a HashMap
 * holding a CentroCusto under "CENTRO_CUSTO" and a Short flag under "RATEAR". The three columns
 * show the identifier, the name and the flag as a checkbox. Only the checkbox can be edited, and
 * toggling it writes the flag back into the same map, so whoever built the list reads the choice
 * from there.
 */
package mentor.gui.frame.financeiro.titulo.ratearmultiplos.model;

import com.touchcomp.basementor.model.vo.CentroCusto;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class TabelaCentroCustoTableModel extends StandardTableModel {

    private Logger logger = Logger.getLogger(this.getClass());

    boolean status = false;

    public TabelaCentroCustoTableModel(List objects) {
        super(objects);
    }

    /**
     * Only column 2, the RATEAR checkbox, is editable; identifier and name are display-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap map = ((HashMap) getObjects().get(rowIndex));
        CentroCusto centrocusto = (CentroCusto) map.get("CENTRO_CUSTO");
        Short ratear = (Short) map.get("RATEAR");

        switch (columnIndex) {
            case 0:
                if (aValue != null) {
                    // Writes the edited identifier straight into the row's CentroCusto object, not
                    // into the map.
                    centrocusto.setIdentificador((Long) aValue);
                }
                break;
            case 1:
                if (aValue != null) {
                    centrocusto.getNome();
                }
                break;
            case 2:
                // A checked box stores (short) 1 and an unchecked one (short) 0 under RATEAR; a
                // null value leaves the map as it was.
                if (aValue != null) {
                    map.put("RATEAR", (Boolean) aValue ? (short) 1 : (short) 0);
                }
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap map = ((HashMap) getObjects().get(rowIndex));
        CentroCusto c = (CentroCusto) map.get("CENTRO_CUSTO");
        Short ratear = (Short) map.get("RATEAR");
        switch (columnIndex) {
            case 0:
                // A CentroCusto without identifier shows 0, and one without name shows an empty
                // string, so these cells never render null.
                if (c.getIdentificador() != null) {
                    return c.getIdentificador();
                } else {
                    return 0;
                }
            case 1:
                if (c.getNome() != null) {
                    return c.getNome();
                } else {
                    return "";
                }
            case 2:
                // Only a stored value of 1 counts as checked; null, 0 or any other Short shows
                // unchecked. Example: RATEAR 2 gives false.
                if ((ratear != null) && Objects.equals(ratear, (short) 1)) {
                    return true;
                } else {
                    return false;
                }
            default:
                return null;
        }
    }

}
