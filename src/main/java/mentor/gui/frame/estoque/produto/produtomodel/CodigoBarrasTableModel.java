/*
 * Editable table model over CodigoBarras rows. It turns the entity's integer principal flags into
 * Booleans for display and turns them back into 1 or 0 on edit. getValueAt and setValueAt are the
 * two ends of that conversion, and setValueAt writes directly into the row object that getObject
 * returns.
 */
package mentor.gui.frame.estoque.produto.produtomodel;

import com.touchcomp.basementor.model.vo.CodigoBarras;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The product's bar codes; the code and its principal flags (1 or 0) are edited in the table.
 */
public class CodigoBarrasTableModel extends StandardTableModel {

    /**
     * Every column is editable, so setValueAt must handle all three indexes.
     */
    boolean[] canEdit = new boolean[]{true, true, true};
    Class[] types = new Class[]{String.class, Boolean.class, Boolean.class};

    public CodigoBarrasTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CodigoBarras r = (CodigoBarras) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return r.getCodigoBarras();
            case 1:
                // Only a flag equal to 1 reads as checked. A null flag or any other number, such
                // as 2, shows unchecked.
                return (r.getUsarComoCodigoPrinc() != null) && (r.getUsarComoCodigoPrinc() == 1);
            case 2:
                return (r.getUsarComoCodPrincTrib() != null) && (r.getUsarComoCodPrincTrib() == 1);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        CodigoBarras r = (CodigoBarras) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The typed text is stored exactly as entered; no check or trimming is done here.
                r.setCodigoBarras((String) aValue);
                break;
            case 1:
                // Boolean.TRUE.equals treats null or any non-Boolean value as false, so the flag
                // is then stored as 0 instead of the cast failing. For example, ticking the box
                // stores 1 and clearing it stores 0.
                r.setUsarComoCodigoPrinc(Boolean.TRUE.equals(aValue) ? 1 : 0);
                break;
            case 2:
                r.setUsarComoCodPrincTrib(Boolean.TRUE.equals(aValue) ? 1 : 0);
                break;
            default:
                break;
        }
    }
}
