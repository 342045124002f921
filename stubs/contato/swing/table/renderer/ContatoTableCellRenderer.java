/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.table.renderer;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer that shows dates as dd/MM/yyyy and decimals in the Brazilian format.
 */
public class ContatoTableCellRenderer extends DefaultTableCellRenderer {

    @Override
    protected void setValue(Object value) {
        if (value instanceof Date) {
            setText(new SimpleDateFormat("dd/MM/yyyy").format((Date) value));
        } else if (value instanceof Double || value instanceof Float) {
            NumberFormat format = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
            format.setMinimumFractionDigits(2);
            setText(format.format(value));
        } else {
            super.setValue(value);
        }
    }
}
