/*
 * Writes out dates, amounts in reais and whole numbers in Portuguese words from fixed word tables.
 * numeroPorExtenso splits a number into three-digit groups, spells each with centenaPorExtenso and
 * adds the scale word and the joining "e". numeroPorExtensoReais applies it to the reais and the
 * centavos separately.
 */
package mentorcore.tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Values and dates written out in Portuguese, as receipts and contracts print them.
 */
public class DadosPorExtenso {

    private static final String[] UNIDADES = {"zero", "um", "dois", "três", "quatro", "cinco", "seis", "sete", "oito", "nove", "dez",
        "onze", "doze", "treze", "quatorze", "quinze", "dezesseis", "dezessete", "dezoito", "dezenove"};
    private static final String[] DEZENAS = {"", "", "vinte", "trinta", "quarenta", "cinquenta", "sessenta", "setenta", "oitenta", "noventa"};
    private static final String[] CENTENAS = {"", "cento", "duzentos", "trezentos", "quatrocentos", "quinhentos", "seiscentos", "setecentos",
        "oitocentos", "novecentos"};
    /**
     * Singular and plural scale word per three-digit group, indexed by the group's position from
     * the right, so numbers must stay below 10^15.
     */
    private static final String[][] GRUPOS = {{"", ""}, {"mil", "mil"}, {"milhão", "milhões"}, {"bilhão", "bilhões"}, {"trilhão", "trilhões"}};
    private static final String[] MESES = {"janeiro", "fevereiro", "março", "abril", "maio", "junho", "julho", "agosto", "setembro",
        "outubro", "novembro", "dezembro"};

    /**
     * 15 de março de 2024.
     */
    public static String dataPorExtenso(Date data) {
        Calendar c = DateUtil.getCalendar(data);
        // Calendar months count from 0, matching the MESES index directly.
        return c.get(Calendar.DAY_OF_MONTH) + " de " + MESES[c.get(Calendar.MONTH)] + " de " + c.get(Calendar.YEAR);
    }

    /**
     * 1234.5 gives "mil duzentos e trinta e quatro reais e cinquenta centavos".
     */
    public static String numeroPorExtensoReais(Double valor) {
        // The sign is dropped and the value rounded to whole centavos: 1234.5 gives 123450, so
        // 1234 reais and 50 centavos.
        long centavosTotal = Math.round(Math.abs(valor == null ? 0.0 : valor) * 100);
        long reais = centavosTotal / 100;
        long centavos = centavosTotal % 100;
        StringBuilder sb = new StringBuilder();
        if (reais > 0) {
            sb.append(numeroPorExtenso(reais));
            // Exact millions take "de" before the currency: 2000000 gives "dois milhões de reais".
            if ((reais >= 1000000) && (reais % 1000000 == 0)) {
                sb.append(" de");
            }
            sb.append(reais == 1 ? " real" : " reais");
        }
        if (centavos > 0) {
            if (sb.length() > 0) {
                sb.append(" e ");
            }
            sb.append(numeroPorExtenso(centavos)).append(centavos == 1 ? " centavo" : " centavos");
        }
        if (sb.length() == 0) {
            sb.append("zero reais");
        }
        return sb.toString();
    }

    public static String numeroPorExtenso(long numero) {
        if (numero == 0) {
            return UNIDADES[0];
        }
        List<Integer> grupos = new ArrayList<Integer>();
        // Groups are stored lowest first: 1234567 gives 567, 234, 1.
        for (long n = numero; n > 0; n /= 1000) {
            grupos.add((int) (n % 1000));
        }
        StringBuilder sb = new StringBuilder();
        for (int i = grupos.size() - 1; i >= 0; i--) {
            int g = grupos.get(i);
            if (g == 0) {
                continue;
            }
            if (sb.length() > 0) {
                // The last nonzero group joins with "e" when it is below 100 or a round hundred,
                // otherwise with a space: 1100 gives "mil e cem", and 1234 gives "mil duzentos e
                // trinta e quatro".
                sb.append(((g < 100) || (g % 100 == 0)) && isUltimoGrupo(grupos, i) ? " e " : " ");
            }
            // A thousands group of 1 is plain "mil", not "um mil"; higher scales take the singular
            // only for 1, as in "um milhão".
            if ((i == 1) && (g == 1)) {
                sb.append(GRUPOS[1][0]);
            } else {
                sb.append(centenaPorExtenso(g));
                if (i > 0) {
                    sb.append(' ').append(GRUPOS[i][g == 1 ? 0 : 1]);
                }
            }
        }
        return sb.toString();
    }

    /**
     * True when every lower group is zero, so group i is the last one spoken.
     */
    private static boolean isUltimoGrupo(List<Integer> grupos, int i) {
        for (int j = i - 1; j >= 0; j--) {
            if (grupos.get(j) != 0) {
                return false;
            }
        }
        return true;
    }

    private static String centenaPorExtenso(int n) {
        // Exactly 100 is "cem", while 101 to 199 use "cento": 150 gives "cento e cinquenta".
        if (n == 100) {
            return "cem";
        }
        List<String> partes = new ArrayList<String>();
        if (n >= 100) {
            partes.add(CENTENAS[n / 100]);
        }
        int resto = n % 100;
        if (resto >= 20) {
            partes.add(DEZENAS[resto / 10]);
            if (resto % 10 > 0) {
                partes.add(UNIDADES[resto % 10]);
            }
        } else if (resto > 0) {
            partes.add(UNIDADES[resto]);
        }
        // 21 gives "vinte e um".
        return String.join(" e ", partes);
    }
}
