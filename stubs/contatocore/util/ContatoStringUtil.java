/*
 * Stand-in for the maker's core library (contatocore.*), which no registry serves; written from its callers.
 */
package contatocore.util;

public class ContatoStringUtil {

    /**
     * Keeps only the letters and digits, as when taking a masked text such as a CNPJ.
     */
    public static String refina(String text) {
        return text == null ? null : text.replaceAll("[^\\p{L}\\p{Nd}]", "");
    }
}
