package mentor.gui.frame.contabilidadefinanceira.planoconta.planocontaformatter;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import org.apache.log4j.Logger;

/**
 * Formatters of the codes of the chart of accounts.
 */
public class PlanoContaFormatter {

    private static final Logger logger = Logger.getLogger(PlanoContaFormatter.class);

    /**
     * The full code of an account, 1.2.3.45.67890, whose value holds the bare digits. A new
     * factory on every call: a formatter serves only the last field it was installed on.
     */
    public static DefaultFormatterFactory getCompletoFormatter() {
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            return new DefaultFormatterFactory(mask, mask, mask);
        } catch (java.text.ParseException e) {
            logger.error(e.getClass(), e);
            return new DefaultFormatterFactory();
        }
    }
}
