/*
 * Stand-in for the maker's core library (contatocore.*), which no registry serves; written from its callers.
 */
package contatocore.util;

import java.text.ParseException;

import javax.swing.text.MaskFormatter;

public class ContatoMaskFactory {

    /**
     * A mask formatter for dates typed in the given mask, as "##/##/####".
     */
    public static MaskFormatter getMaskDate(String mask) {
        try {
            return new MaskFormatter(mask);
        } catch (ParseException ex) {
            throw new IllegalArgumentException(mask, ex);
        }
    }
}
