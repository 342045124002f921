/*
 * Stand-in for the maker's core library (contatocore.*), which no registry serves; written from its callers.
 */
package contatocore.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContatoFormatUtil {

    private static final String[] UNIDADES = {"", "um", "dois", "três", "quatro", "cinco", "seis", "sete", "oito", "nove",
        "dez", "onze", "doze", "treze", "quatorze", "quinze", "dezesseis", "dezessete", "dezoito", "dezenove"};
    private static final String[] DEZENAS = {"", "", "vinte", "trinta", "quarenta", "cinquenta", "sessenta", "setenta", "oitenta", "noventa"};
    private static final String[] CENTENAS = {"", "cento", "duzentos", "trezentos", "quatrocentos", "quinhentos", "seiscentos",
        "setecentos", "oitocentos", "novecentos"};
    private static final String[][] ESCALAS = {{"", ""}, {"mil", "mil"}, {"milhão", "milhões"}, {"bilhão", "bilhões"}, {"trilhão", "trilhões"}};

    /**
     * Rounds half up to the given number of decimals; null stays null.
     */
    public static Double arrredondarNumero(Double value, int decimals) {
        return value == null ? null : arrredondarNumeroBigDecimal(value, decimals).doubleValue();
    }

    /**
     * Rounds to the given number of decimals by the mode, the BigDecimal rounding codes (0 up,
     * 1 down, 2 ceiling, 3 floor, 4 half up, 5 half down, 6 half even); no mode rounds half up.
     */
    public static Double arrredondarNumero(Double value, int decimals, Short modo) {
        if (value == null) {
            return null;
        }
        RoundingMode mode = modo == null ? RoundingMode.HALF_UP : RoundingMode.valueOf(modo.intValue());
        return BigDecimal.valueOf(value).setScale(decimals, mode).doubleValue();
    }

    public static BigDecimal arrredondarNumeroBigDecimal(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP);
    }

    public static String completaZerosEsquerda(String text, int size) {
        StringBuilder result = new StringBuilder(text == null ? "" : text);
        while (result.length() < size) {
            result.insert(0, '0');
        }
        return result.toString();
    }

    /**
     * Eleven digits formatted as a CPF (000.000.000-00), fourteen as a CNPJ (00.000.000/0000-00);
     * anything else is returned as it is.
     */
    public static String formatCNPJCPF(String value) {
        String digits = value == null ? "" : value.replaceAll("[^0-9]", "");
        if (digits.length() == 11) {
            return digits.replaceFirst("(\\d{3})(\\d{3})(\\d{3})(\\d{2})", "$1.$2.$3-$4");
        }
        if (digits.length() == 14) {
            return digits.replaceFirst("(\\d{2})(\\d{3})(\\d{3})(\\d{4})(\\d{2})", "$1.$2.$3/$4-$5");
        }
        return value;
    }

    /**
     * The number with the given decimals, a comma before them and no grouping.
     */
    public static String formataNumero(Number value, int decimals) {
        if (value == null) {
            return null;
        }
        StringBuilder pattern = new StringBuilder("0");
        for (int i = 0; i < decimals; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        DecimalFormat format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(new Locale("pt", "BR")));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    public static String formataNumero(double value, int decimals) {
        return formataNumero(Double.valueOf(value), decimals);
    }

    /**
     * The amount in Portuguese words, as in "mil e duzentos reais e cinquenta centavos".
     */
    public static String numeroPorExtensoReais(Double value) {
        BigDecimal amount = arrredondarNumeroBigDecimal(value == null ? 0 : value, 2);
        long reais = amount.longValue();
        int centavos = amount.subtract(BigDecimal.valueOf(reais)).movePointRight(2).intValue();
        StringBuilder text = new StringBuilder();
        if (reais > 0) {
            text.append(porExtenso(reais));
            boolean milhoesRedondos = reais >= 1000000 && reais % 1000000 == 0;
            text.append(milhoesRedondos ? " de " : " ").append(reais == 1 ? "real" : "reais");
        }
        if (centavos > 0) {
            if (text.length() > 0) {
                text.append(" e ");
            }
            text.append(porExtenso(centavos)).append(centavos == 1 ? " centavo" : " centavos");
        }
        return text.length() == 0 ? "zero reais" : text.toString();
    }

    /**
     * Groups of three digits from the highest; the last group is joined with "e" when it is
     * under a hundred or a round hundred.
     */
    private static String porExtenso(long number) {
        List<int[]> grupos = new ArrayList<>();
        for (int escala = 0; number > 0; escala++, number /= 1000) {
            if (number % 1000 > 0) {
                grupos.add(0, new int[]{(int) (number % 1000), escala});
            }
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < grupos.size(); i++) {
            int grupo = grupos.get(i)[0];
            int escala = grupos.get(i)[1];
            if (i > 0) {
                boolean last = i == grupos.size() - 1;
                text.append(!last ? ", " : (grupo < 100 || grupo % 100 == 0) ? " e " : " ");
            }
            if (grupo == 1 && escala == 1) {
                text.append(ESCALAS[1][0]);
            } else {
                text.append(grupoPorExtenso(grupo));
                if (escala > 0) {
                    text.append(' ').append(ESCALAS[escala][grupo == 1 ? 0 : 1]);
                }
            }
        }
        return text.toString();
    }

    private static String grupoPorExtenso(int grupo) {
        if (grupo == 100) {
            return "cem";
        }
        StringBuilder text = new StringBuilder(CENTENAS[grupo / 100]);
        int resto = grupo % 100;
        if (resto > 0) {
            if (text.length() > 0) {
                text.append(" e ");
            }
            if (resto < 20) {
                text.append(UNIDADES[resto]);
            } else {
                text.append(DEZENAS[resto / 10]);
                if (resto % 10 > 0) {
                    text.append(" e ").append(UNIDADES[resto % 10]);
                }
            }
        }
        return text.toString();
    }
}
