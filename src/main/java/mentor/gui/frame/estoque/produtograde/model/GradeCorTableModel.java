/*
 * Shows one GradeCor per row in five columns: identifier, colour, bar code, active and principal.
 * The model reads the cells from the entity and writes edits straight back into the same object
 * held in the list. The two flags are stored as shorts and appear as Booleans in the table.
 */
package mentor.gui.frame.estoque.produtograde.model;

import com.touchcomp.basementor.model.vo.GradeCor;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The grades (colours) of a product; the bar code and the active and principal flags are edited in the table.
 */
public class GradeCorTableModel extends StandardTableModel {

    /**
     * Indexed by column: only bar code (2), active (3) and principal (4) accept edits, matching
     * the cases handled in setValueAt.
     */
    boolean[] canEdit = new boolean[]{false, false, true, true, true};
    /**
     * Columns 3 and 4 are typed Boolean so the table shows them as check boxes, and getValueAt
     * returns Boolean there.
     */
    Class[] types = new Class[]{Long.class, String.class, String.class, Boolean.class, Boolean.class};

    public GradeCorTableModel(List objects) {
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
        GradeCor r = (GradeCor) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return r.getIdentificador();
            case 1:
                // String.valueOf turns the colour object into its text form for display.
                return String.valueOf(r.getCor());
            case 2:
                return r.getCodigoBarras();
            case 3:
                // Only the stored value 1 counts as active; null or any other value, say 2, shows
                // unchecked.
                return (r.getAtivo() != null) && (r.getAtivo() == 1);
            case 4:
                return (r.getGradePrincipal() != null) && (r.getGradePrincipal() == 1);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeCor r = (GradeCor) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                r.setCodigoBarras((String) aValue);
                break;
            case 3:
                // Anything but Boolean.TRUE, including null, is stored as 0, so the flag is always
                // written as 0 or 1.
                r.setAtivo(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
            case 4:
                r.setGradePrincipal(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
            default:
                break;
        }
    }
}
