/*
 * Renders table cells whose value type varies by row. A subclass names the value class for each
 * row, and the cell text is parsed and reformatted through the finder restriction for that class.
 * Rows without an object or class name, and null values, keep the default rendering.
 */
package mentor.gui.components.table;

import contato.swing.ContatoTable;
import contato.swing.table.renderer.ContatoTableCellRenderer;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import mentor.gui.components.swing.mutablecomp.MutableComponent;

import mentorcore.finder.queryfieldfinder.finderrestrictions.FinderRestrictionsFactory;
import mentorcore.finder.queryfieldfinder.finderrestrictions.OpFinder;

public abstract class DynamicFieldTableRenderer    extends ContatoTableCellRenderer {
    MutableComponent component ;
            
    public DynamicFieldTableRenderer(){
        component = new MutableComponent();
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        //TODO: Verificar aqui depois a instancia
        Object sel = (((ContatoTable) table).getObject(row));
        if (sel == null) {
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }        
        String clazz = getClazz(sel);
        if (clazz == null) {
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
        JLabel aux = ((JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column));
        if (value != null) {
            OpFinder op = FinderRestrictionsFactory.getRestrictions(clazz);
            if (useDateTime(sel)) {
                // For date-time rows the restriction uses the pattern dd/MM/yyyy HH:mm:ss for both
                // parsing and formatting.
                op = FinderRestrictionsFactory.getRestrictions(clazz, "dd/MM/yyyy HH:mm:ss");
            }

            String str = null;
            try {
                // The cell text is parsed and then formatted again. If parsing fails, the text is
                // read as a native-form string instead, which is the form the editor's delegate
                // returns.
                str = op.convertValueToString(op.convertValue(String.valueOf(value)));
            } catch (Throwable t) {
                t.printStackTrace();
                str = op.convertValueToString(op.convertStrNativeValue(String.valueOf(value)));
            }
            
            aux.setText(str);
        }
        return aux;
    }

    public abstract String getClazz(Object sel);

    public abstract boolean useDateTime(Object sel);
}
