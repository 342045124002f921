/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import java.text.SimpleDateFormat;

/**
 * Date and time field typed as dd/MM/yyyy HH:mm:ss.
 */
public class ContatoDateTimeTextField extends ContatoDateTextField {

    public ContatoDateTimeTextField() {
        buildFormatter(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss"), "##/##/#### ##:##:##");
    }
}
