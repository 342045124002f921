/*
 * Formatting helpers for the screens. Rounding, zero padding and CNPJ/CPF masks are delegated to
 * ContatoFormatUtil, while state registration masks are built here. A static block fills a map
 * from state code to its masks once, when the class loads. formatIE then picks the mask whose
 * digit count matches the input.
 */
package mentor.util;

import java.util.HashMap;
import java.util.Map;

import mentorcore.tools.ContatoFormatUtil;

/**
 * Rounding and the masks of documents shown on the screens.
 */
public class FormatUtil {

    /**
     * Keyed by upper-case state code. Each value lists that state's masks in the order they are
     * tried, and each '#' takes one digit.
     */
    private static final Map<String, String[]> MASCARAS_IE = new HashMap<String, String[]>();

    static {
        String[][] m = {
            {"AC", "##.###.###/###-##"}, {"AL", "#########"}, {"AP", "#########"}, {"AM", "##.###.###-#"},
            {"BA", "######-##", "#######-##"}, {"CE", "########-#"}, {"DF", "###########-##"}, {"ES", "###.###.##-#"},
            {"GO", "##.###.###-#"}, {"MA", "#########"}, {"MT", "##########-#"}, {"MS", "#########"},
            {"MG", "###.###.###/####"}, {"PA", "##-######-#"}, {"PB", "########-#"}, {"PR", "########-##"},
            {"PE", "#######-##"}, {"PI", "#########"}, {"RJ", "##.###.##-#"}, {"RN", "##.###.###-#", "##.#.###.###-#"},
            {"RS", "###/#######"}, {"RO", "#############-#"}, {"RR", "########-#"}, {"SC", "###.###.###"},
            {"SP", "###.###.###.###"}, {"SE", "########-#"}, {"TO", "###########"}};
        for (String[] uf : m) {
            // The first element of each row is the state code and the rest are its masks. BA and
            // RN have two masks with different digit counts.
            String[] mascaras = new String[uf.length - 1];
            System.arraycopy(uf, 1, mascaras, 0, mascaras.length);
            MASCARAS_IE.put(uf[0], mascaras);
        }
    }

    public static Double arrendondarNumero(Double valor, int casas) {
        return ContatoFormatUtil.arrredondarNumero(valor, casas);
    }

    public static String completaZerosEsquerda(String texto, int tamanho) {
        return ContatoFormatUtil.completaZerosEsquerda(texto, tamanho);
    }

    public static String formatCNPJCPF(String documento) {
        return ContatoFormatUtil.formatCNPJCPF(documento);
    }

    /**
     * The state registration with the mask of its state when it has the state's number of digits;
     * other text (such as ISENTO) is returned as it is.
     */
    public static String formatIE(String uf, String ie) {
        // The state is trimmed and upper-cased, so " sp" finds SP. A null or unknown state, or a
        // null registration, returns ie unchanged.
        String[] mascaras = uf != null ? MASCARAS_IE.get(uf.trim().toUpperCase()) : null;
        if ((ie == null) || (mascaras == null)) {
            return ie;
        }
        String digitos = ie.replaceAll("\\D", "");
        for (String mascara : mascaras) {
            // A mask fits when its '#' count equals the digit count. For SP's 15-character mask
            // with 3 dots, 12 digits give 3 + 12 = 15.
            if (mascara.replace("#", "").length() + digitos.length() == mascara.length()) {
                StringBuilder sb = new StringBuilder();
                int d = 0;
                for (char c : mascara.toCharArray()) {
                    // Each '#' takes the next digit and the other characters are copied. For
                    // example, BA 12345678 with ######-## gives 123456-78.
                    sb.append(c == '#' ? digitos.charAt(d++) : c);
                }
                return sb.toString();
            }
        }
        // When no mask has that many digits, the original text is kept. ISENTO, for example, has
        // zero digits.
        return ie;
    }
}
