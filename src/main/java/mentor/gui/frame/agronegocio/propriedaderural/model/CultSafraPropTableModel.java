/*
 * Backs a table whose rows are CulturaSafraPropRural objects, with three columns read straight
 * from each row's getters. Only the area column can be edited, and an edit is written directly
 * into that row's object.
 */
package mentor.gui.frame.agronegocio.propriedaderural.model;

import com.touchcomp.basementor.model.vo.CulturaSafraPropRural;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CultSafraPropTableModel extends StandardTableModel {

    /**
     * Indexed by column: only index 2, the area, is editable, which is the one case setValueAt
     * handles.
     */
    boolean[] canEdit = new boolean[]{false, false, true};
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class, java.lang.Double.class};

    public CultSafraPropTableModel(List objects) {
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

    /**
     * Any column index outside 0 to 2 falls through the switch and yields null.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        CulturaSafraPropRural item = (CulturaSafraPropRural) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return item.getIdentificador();
            case 1:
                return item.getEspecieCultura();
            case 2:
                return item.getAreaHa();
        }
        return null;
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        CulturaSafraPropRural vo = (CulturaSafraPropRural) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 2:
                // The cast matches the Double class declared for column 2 in types; a null value
                // clears the area.
                vo.setAreaHa((Double) aValue);
                break;
        }
    }
}
