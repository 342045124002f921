/*
 * Rounds numbers half up through BigDecimal and formats them with Brazilian separators. It also
 * pads codes with zeros, masks CPF and CNPJ numbers, and passes amounts in words to
 * DadosPorExtenso. The Double and Long overloads handle null before calling the primitive
 * versions, so formatting reuses the one rounding routine.
 */
package mentorcore.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Rounding and formatting of numbers and documents, in the Brazilian format.
 */
public class ContatoFormatUtil {

    /**
     * The value rounded half up to the number of decimals: 2.345 with 2 gives 2.35.
     */
    public static Double arrredondarNumero(double valor, int casas) {
        return arrredondarNumeroBigDecimal(valor, casas).doubleValue();
    }

    public static Double arrredondarNumero(Double valor, int casas) {
        return valor == null ? null : arrredondarNumero(valor.doubleValue(), casas);
    }

    public static BigDecimal arrredondarNumeroBigDecimal(double valor, int casas) {
        // Building from Double.toString rounds the decimal digits the double prints, as in the
        // example above, not its exact binary value.
        return new BigDecimal(Double.toString(valor)).setScale(casas, RoundingMode.HALF_UP);
    }

    public static BigDecimal arrredondarNumeroBigDecimal(Double valor, int casas) {
        return valor == null ? null : arrredondarNumeroBigDecimal(valor.doubleValue(), casas);
    }

    /**
     * 1234.5 with 2 decimals gives 1.234,50.
     */
    public static String formataNumero(double valor, int casas) {
        StringBuilder pattern = new StringBuilder("#,##0");
        for (int i = 0; i < casas; i++) {
            // The first pass adds the point with one zero and each later pass one more zero: 2
            // decimals give #,##0.00, and 0 decimals leave #,##0.
            pattern.append(i == 0 ? ".0" : "0");
        }
        // The pt-BR symbols swap the separators, so grouping prints as a dot and the decimal point
        // as a comma.
        return new DecimalFormat(pattern.toString(), new DecimalFormatSymbols(new Locale("pt", "BR"))).format(arrredondarNumeroBigDecimal(valor, casas));
    }

    public static String formataNumero(Double valor, int casas) {
        return formataNumero(valor == null ? 0.0 : valor.doubleValue(), casas);
    }

    public static String formataNumero(Long valor, int casas) {
        return formataNumero(valor == null ? 0.0 : valor.doubleValue(), casas);
    }

    public static String completaZerosEsquerda(String texto, int tamanho) {
        StringBuilder sb = new StringBuilder(texto == null ? "" : texto);
        // Text already tamanho long or longer is returned uncut; null becomes tamanho zeros.
        while (sb.length() < tamanho) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * The CPF (11 digits) or CNPJ (14 digits) with its mask; other text is returned as it is.
     */
    public static String formatCNPJCPF(String documento) {
        // Separators are stripped first, so masked and bare digits give the same mask.
        String d = ClearUtil.refinaAll(documento);
        if ((d != null) && (d.length() == 11)) {
            return d.replaceAll("(\\d{3})(\\d{3})(\\d{3})(\\d{2})", "$1.$2.$3-$4");
        }
        if ((d != null) && (d.length() == 14)) {
            return d.replaceAll("(\\d{2})(\\d{3})(\\d{3})(\\d{4})(\\d{2})", "$1.$2.$3/$4-$5");
        }
        return documento;
    }

    public static String numeroPorExtensoReais(Double valor) {
        return DadosPorExtenso.numeroPorExtensoReais(valor);
    }
}
