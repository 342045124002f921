/*
 * Presents one row per VersaoRepositorioBI with a version label, change description, inactive
 * flag, inactivation reason and client-default flag. Both flags are shorts in the record and
 * Booleans in the table: 1 reads as checked, and a write maps true to 1 and false or null to 0.
 * Edits are copied straight into the record objects, so the list passed to the constructor is
 * changed in place.
 */
package mentor.gui.frame.businessintelligence.publicarbi.model;

import com.touchcomp.basementor.model.vo.VersaoRepositorioBI;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class VersaoBITableModel extends StandardTableModel {

    boolean buscarBi = false;

    public VersaoBITableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 5;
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
            case 3:
                return String.class;
            case 4:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        VersaoRepositorioBI h = (VersaoRepositorioBI) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Shows the identifier and the version number together, so 5 and 3 give 5 - 3.
                return h.getIdentificador() + " - " + h.getNumeroVersao();
            case 1:
                return h.getDescricaoAlteracoes();
            case 2:
                // A null flag, or any value other than 1, reads as unchecked.
                return h.getInativo() != null && h.getInativo().shortValue() == 1;
            case 3:
                return h.getMotivoInativo();
            case 4:
                return h.getVersaoBIPadraoCliente() != null && h.getVersaoBIPadraoCliente().shortValue() == 1;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        VersaoRepositorioBI h = (VersaoRepositorioBI) getObjects().get(row);
        switch (column) {
            case 1:
                h.setDescricaoAlteracoes((String) aValue);
                break;
            case 2:
                // A null value counts as false, so it stores 0.
                h.setInativo((aValue != null && (Boolean) aValue) ? (short) 1 : (short) 0);
                break;
            case 3:
                h.setMotivoInativo((String) aValue);
                break;
            case 4:
                // Uses the same null-safe mapping as the inactive flag: only a true value stores
                // 1.
                h.setVersaoBIPadraoCliente((aValue != null && (Boolean) aValue) ? (short) 1 : (short) 0);
                break;
        }
    }
}
