package mentor.gui.frame.contabilidadefinanceira.planoconta.planocontaformatter;

import javax.swing.text.DefaultFormatter;
import javax.swing.text.DefaultFormatterFactory;

/**
 * The formats of the account codes on the screens.
 */
public class PlanoContaFormatter {

    private PlanoContaFormatter() {
    }

    /**
     * The complete code of an account as it is stored (its digits, e.g. 11101000001), shown and
     * read as text.
     */
    public static DefaultFormatterFactory getCompletoFormatter() {
        DefaultFormatter f = new DefaultFormatter();
        f.setOverwriteMode(false);
        f.setValueClass(String.class);
        return new DefaultFormatterFactory(f);
    }
}
