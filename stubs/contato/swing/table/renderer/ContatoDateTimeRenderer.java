/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.table.renderer;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows dates with their time, as dd/MM/yyyy HH:mm.
 */
public class ContatoDateTimeRenderer extends DefaultTableCellRenderer {

    @Override
    protected void setValue(Object value) {
        super.setValue(value instanceof Date ? new SimpleDateFormat("dd/MM/yyyy HH:mm").format((Date) value) : value);
    }
}
