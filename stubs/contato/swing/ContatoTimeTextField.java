/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import java.text.SimpleDateFormat;

/**
 * Time field typed as HH:mm.
 */
public class ContatoTimeTextField extends ContatoDateTextField {

    public ContatoTimeTextField() {
        buildFormatter(new SimpleDateFormat("HH:mm"), "##:##");
    }
}
