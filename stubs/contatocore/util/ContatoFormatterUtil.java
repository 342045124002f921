/*
 * Stand-in for the maker's core library (contatocore.*), which no registry serves; written from its callers.
 */
package contatocore.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class ContatoFormatterUtil {

    /**
     * Formatters for whole numbers held as Long, without grouping; a blank text is no value.
     */
    public static DefaultFormatterFactory getDefaultLongFormatter() {
        NumberFormatter formatter = new NumberFormatter(new DecimalFormat("0")) {
            @Override
            public Object stringToValue(String text) throws ParseException {
                return text == null || text.trim().isEmpty() ? null : super.stringToValue(text.trim());
            }
        };
        formatter.setValueClass(Long.class);
        return new DefaultFormatterFactory(formatter);
    }

    /**
     * Formatters for decimals held as Double, in the Brazilian format with the given decimals;
     * a blank text is no value.
     */
    public static DefaultFormatterFactory getDoubleFormatterDecimalSize(int decimals) {
        NumberFormat format = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        NumberFormatter formatter = new NumberFormatter(format) {
            @Override
            public Object stringToValue(String text) throws ParseException {
                return text == null || text.trim().isEmpty() ? null : super.stringToValue(text.trim());
            }
        };
        formatter.setValueClass(Double.class);
        return new DefaultFormatterFactory(formatter);
    }
}
