/*
 * Copies the given values into a fresh map, formatting dates and doubles, then adds the derived
 * keys and passes the model and the map to ToolString.build. The amount in words is built in three
 * steps: porExtenso splits the centavos from the reais, inteiro walks the reais in groups of three
 * digits and adds the thousand, million and billion names and the joining "e", and ate999 spells
 * out each group from the word tables.
 */
package mentorcore.utilities.impl.impchequeagenciavalores;

import com.touchcomp.basementortools.tools.string.ToolString;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The text of a cheque printed on a dot-matrix printer from the agency's model: its "@chave@"
 * tokens take the values given (dates as dd/MM/yyyy, values as 1.234,56) and the ones derived from
 * them: "valorExtenso" (the value in words, in reais and centavos), "dia", "mes", "mesExtenso" and
 * "ano" of "dataEmissao".
 */
public class UtilityImpChequeAgenciaValores {

    /**
     * Indexed by the zero-based Calendar.MONTH, so January is at 0.
     */
    private static final String[] MESES = {"janeiro", "fevereiro", "março", "abril", "maio", "junho", "julho", "agosto", "setembro", "outubro",
        "novembro", "dezembro"};

    public String getTextoCheque(String modelo, HashMap valores) {
        Map<String, Object> v = new HashMap<>();
        // Brazilian symbols use a dot to group thousands and a comma for decimals, so 1234.5
        // becomes "1.234,50".
        DecimalFormat df = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));
        for (Object o : valores.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            Object valor = e.getValue();
            // Only Date and Double values are formatted; any other value, including other Number
            // types, is passed on as it is.
            if (valor instanceof Date) {
                valor = new SimpleDateFormat("dd/MM/yyyy").format((Date) valor);
            } else if (valor instanceof Double) {
                valor = df.format(valor);
            }
            // Keys become strings, and the derived keys written below replace any given key with
            // the same name.
            v.put(String.valueOf(e.getKey()), valor);
        }
        Object valor = valores.get("valor");
        if (valor instanceof Number) {
            v.put("valorExtenso", porExtenso(((Number) valor).doubleValue()));
        }
        Object data = valores.get("dataEmissao");
        if (data instanceof Date) {
            Calendar c = Calendar.getInstance();
            c.setTime((Date) data);
            v.put("dia", String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
            // Calendar months start at 0, so one is added for the numeric month.
            v.put("mes", String.valueOf(c.get(Calendar.MONTH) + 1));
            v.put("mesExtenso", MESES[c.get(Calendar.MONTH)]);
            v.put("ano", String.valueOf(c.get(Calendar.YEAR)));
        }
        return ToolString.build(modelo, v);
    }

    /**
     * Numbers below twenty have their own words; index 0 is empty so that round tens and hundreds
     * add nothing.
     */
    private static final String[] UNIDADES = {"", "um", "dois", "três", "quatro", "cinco", "seis", "sete", "oito", "nove", "dez", "onze", "doze",
        "treze", "quatorze", "quinze", "dezesseis", "dezessete", "dezoito", "dezenove"};
    private static final String[] DEZENAS = {"", "", "vinte", "trinta", "quarenta", "cinquenta", "sessenta", "setenta", "oitenta", "noventa"};
    private static final String[] CENTENAS = {"", "cento", "duzentos", "trezentos", "quatrocentos", "quinhentos", "seiscentos", "setecentos",
        "oitocentos", "novecentos"};

    /**
     * The value in words: "mil duzentos e trinta e quatro reais e cinquenta e seis centavos".
     */
    static String porExtenso(double valor) {
        // Rounds to whole centavos and drops the sign: 1234.56 gives 123456, which splits into
        // 1234 reais and 56 centavos.
        long centavosTotal = Math.round(Math.abs(valor) * 100);
        long reais = centavosTotal / 100;
        int centavos = (int) (centavosTotal % 100);
        StringBuilder sb = new StringBuilder();
        if (reais > 0) {
            // The singular is used only for exactly one real; exact millions take "de reais", as
            // in "um milhão de reais".
            sb.append(inteiro(reais)).append(reais == 1 ? " real" : (reais % 1000000 == 0 ? " de reais" : " reais"));
        }
        if (centavos > 0) {
            if (sb.length() > 0) {
                sb.append(" e ");
            }
            sb.append(ate999(centavos)).append(centavos == 1 ? " centavo" : " centavos");
        }
        // Zero, or any amount under half a centavo, yields "zero real".
        return sb.length() == 0 ? "zero real" : sb.toString();
    }

    private static String inteiro(long n) {
        // Row g holds the singular and plural names of the power of a thousand reached after g
        // divisions.
        String[][] grupos = {{"", ""}, {"mil", "mil"}, {"milhão", "milhões"}, {"bilhão", "bilhões"}};
        java.util.List<String> partes = new java.util.ArrayList<>();
        int g = 0;
        long ultimoGrupo = 0;
        boolean primeiro = true;
        while (n > 0) {
            int tres = (int) (n % 1000);
            if (tres > 0) {
                // One thousand is plain "mil", not "um mil"; every other group gets its count in
                // words followed by the group name.
                String s = (g == 1 && tres == 1) ? "mil" : ate999(tres) + (g > 0 ? " " + (tres == 1 ? grupos[g][0] : grupos[g][1]) : "");
                if (!primeiro) {
                    // "e" before the lower part when it is under 100 or a round hundred
                    s = s + ((ultimoGrupo < 100 || ultimoGrupo % 100 == 0) ? " e " : " ");
                }
                // Groups are found from the lowest up, so each one is inserted at the front. For
                // 1100, 100 gives "cem"; then 1 gives "mil" plus " e ", because 100 is a round
                // hundred, which makes "mil e cem".
                partes.add(0, s);
                primeiro = false;
                ultimoGrupo = tres;
            }
            n /= 1000;
            g++;
        }
        StringBuilder sb = new StringBuilder();
        for (String p : partes) {
            sb.append(p);
        }
        return sb.toString().trim().replaceAll("\\s+", " ");
    }

    private static String ate999(int n) {
        // Exactly 100 is "cem"; 101 to 199 use "cento" from CENTENAS.
        if (n == 100) {
            return "cem";
        }
        int c = n / 100;
        int resto = n % 100;
        // For 215, c is 2 and resto is 15, giving "duzentos e quinze"; for 45 the hundreds part is
        // empty, so the first "e" is skipped, giving "quarenta e cinco".
        StringBuilder sb = new StringBuilder(CENTENAS[c]);
        if (resto > 0) {
            if (sb.length() > 0) {
                sb.append(" e ");
            }
            if (resto < 20) {
                sb.append(UNIDADES[resto]);
            } else {
                sb.append(DEZENAS[resto / 10]);
                if (resto % 10 > 0) {
                    sb.append(" e ").append(UNIDADES[resto % 10]);
                }
            }
        }
        return sb.toString();
    }
}
