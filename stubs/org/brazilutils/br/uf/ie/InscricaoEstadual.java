/*
 * Stand-in for the third-party Brazilian documents library (org.brazilutils.*), which no registry serves; written from its callers.
 */
package org.brazilutils.br.uf.ie;

import org.brazilutils.br.uf.UF;

/**
 * A state registration (inscrição estadual) of a state, checked by that state's length, prefix
 * and check-digit rules. Punctuation is ignored; "ISENTO" (exempt) is valid in every state.
 */
public class InscricaoEstadual {

    private static final int[] P_9_2 = {9, 8, 7, 6, 5, 4, 3, 2};

    private final UF uf;

    private String number = "";

    public InscricaoEstadual(UF uf) {
        this.uf = uf;
    }

    public void setNumber(String number) {
        this.number = number == null ? "" : number.trim().toUpperCase();
    }

    public boolean isValid() {
        if (number.equals("ISENTO")) {
            return true;
        }
        if (uf == UF.SP && number.startsWith("P")) {
            String d = number.substring(1).replaceAll("\\D", "");
            return d.length() == 12 && dig(d, 8) == mod11Resto(soma(d, new int[]{1, 3, 4, 5, 6, 7, 8, 10})) % 10;
        }
        String d = number.replaceAll("\\D", "");
        if (d.isEmpty() || number.replaceAll("[\\d./\\- ]", "").length() > 0) {
            return false;
        }
        switch (uf) {
            case AC:
                return d.length() == 13 && d.startsWith("01") && dig(d, 11) == dv11(soma(d, new int[]{4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2}))
                        && dig(d, 12) == dv11(soma(d, new int[]{5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2}));
            case DF:
                return d.length() == 13 && d.startsWith("07") && dig(d, 11) == dv11(soma(d, new int[]{4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2}))
                        && dig(d, 12) == dv11(soma(d, new int[]{5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2}));
            case AL:
                return d.length() == 9 && d.startsWith("24") && "03578".indexOf(d.charAt(2)) >= 0 && dig(d, 8) == ((soma(d, P_9_2) * 10) % 11) % 10;
            case AP:
                return d.length() == 9 && d.startsWith("03") && ap(d);
            case AM:
                return d.length() == 9 && dig(d, 8) == am(soma(d, P_9_2));
            case BA:
                return (d.length() == 8 || d.length() == 9) && ba(d);
            case CE:
            case PB:
            case PI:
            case SE:
                return d.length() == 9 && dig(d, 8) == dv11(soma(d, P_9_2));
            case ES:
            case SC:
                return d.length() == 9 && dig(d, 8) == dvResto(soma(d, P_9_2));
            case MA:
                return d.length() == 9 && d.startsWith("12") && dig(d, 8) == dvResto(soma(d, P_9_2));
            case PA:
                return d.length() == 9 && d.startsWith("15") && dig(d, 8) == dvResto(soma(d, P_9_2));
            case GO:
                return d.length() == 9 && go(d);
            case MT:
                if (d.length() > 11) {
                    return false;
                }
                d = String.format("%11s", d).replace(' ', '0');
                return dig(d, 10) == dvResto(soma(d, new int[]{3, 2, 9, 8, 7, 6, 5, 4, 3, 2}));
            case MS:
                return d.length() == 9 && (d.startsWith("28") || d.startsWith("50")) && dig(d, 8) == dv11(soma(d, P_9_2));
            case MG:
                return d.length() == 13 && mg(d);
            case PR:
                return d.length() == 10 && dig(d, 8) == dvResto(soma(d, new int[]{3, 2, 7, 6, 5, 4, 3, 2}))
                        && dig(d, 9) == dvResto(soma(d, new int[]{4, 3, 2, 7, 6, 5, 4, 3, 2}));
            case PE:
                if (d.length() == 14) {
                    int dv = 11 - mod11Resto(soma(d, new int[]{5, 4, 3, 2, 1, 9, 8, 7, 6, 5, 4, 3, 2}));
                    return dig(d, 13) == (dv > 9 ? dv - 10 : dv);
                }
                return d.length() == 9 && dig(d, 7) == dvResto(soma(d, new int[]{8, 7, 6, 5, 4, 3, 2}))
                        && dig(d, 8) == dvResto(soma(d, P_9_2));
            case RJ:
                return d.length() == 8 && dig(d, 7) == dvResto(soma(d, new int[]{2, 7, 6, 5, 4, 3, 2}));
            case RN:
                if (d.length() == 9) {
                    return d.startsWith("20") && dig(d, 8) == ((soma(d, P_9_2) * 10) % 11) % 10;
                }
                return d.length() == 10 && d.startsWith("20") && dig(d, 9) == ((soma(d, new int[]{10, 9, 8, 7, 6, 5, 4, 3, 2}) * 10) % 11) % 10;
            case RS:
                return d.length() == 10 && dig(d, 9) == dv11(soma(d, new int[]{2, 9, 8, 7, 6, 5, 4, 3, 2}));
            case RO:
                if (d.length() == 9) {
                    int dv = 11 - mod11Resto(soma(d.substring(3), new int[]{6, 5, 4, 3, 2}));
                    return dig(d, 8) == (dv > 9 ? dv - 10 : dv);
                }
                if (d.length() == 14) {
                    int dv = 11 - mod11Resto(soma(d, new int[]{6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2}));
                    return dig(d, 13) == (dv > 9 ? dv - 10 : dv);
                }
                return false;
            case RR:
                return d.length() == 9 && d.startsWith("24") && dig(d, 8) == soma(d, new int[]{1, 2, 3, 4, 5, 6, 7, 8}) % 9;
            case SP:
                return d.length() == 12 && dig(d, 8) == mod11Resto(soma(d, new int[]{1, 3, 4, 5, 6, 7, 8, 10})) % 10
                        && dig(d, 11) == mod11Resto(soma(d, new int[]{3, 2, 10, 9, 8, 7, 6, 5, 4, 3, 2})) % 10;
            case TO:
                if (d.length() == 11) {
                    String meio = d.substring(2, 4);
                    return (meio.equals("01") || meio.equals("02") || meio.equals("03") || meio.equals("99"))
                            && dig(d, 10) == dvResto(soma(d.substring(0, 2) + d.substring(4), P_9_2));
                }
                return d.length() == 9 && dig(d, 8) == dvResto(soma(d, P_9_2));
            default:
                return false;
        }
    }

    private static int dig(String d, int i) {
        return d.charAt(i) - '0';
    }

    /**
     * The digits from the left times the weights.
     */
    private static int soma(String d, int[] pesos) {
        int s = 0;
        for (int i = 0; i < pesos.length; i++) {
            s += dig(d, i) * pesos[i];
        }
        return s;
    }

    private static int mod11Resto(int soma) {
        return soma % 11;
    }

    /**
     * 11 less the remainder, 0 when that gives 10 or 11.
     */
    private static int dv11(int soma) {
        int dv = 11 - soma % 11;
        return dv >= 10 ? 0 : dv;
    }

    /**
     * 0 for the remainders 0 and 1, else 11 less the remainder.
     */
    private static int dvResto(int soma) {
        int r = soma % 11;
        return r < 2 ? 0 : 11 - r;
    }

    private static int am(int soma) {
        if (soma < 11) {
            return 11 - soma;
        }
        return dvResto(soma);
    }

    private static boolean ap(String d) {
        long n = Long.parseLong(d.substring(0, 8));
        int p = 0;
        int dd = 0;
        if (n >= 3000001L && n <= 3017000L) {
            p = 5;
        } else if (n >= 3017001L && n <= 3019022L) {
            p = 9;
            dd = 1;
        }
        int dv = 11 - (p + soma(d, P_9_2)) % 11;
        dv = dv == 10 ? 0 : (dv == 11 ? dd : dv);
        return dig(d, 8) == dv;
    }

    /**
     * Bahia: the second check digit is worked out first, on the digits before both, and then the
     * first on those and the second; modulo 10 or 11 as the first (8 digits) or the second (9
     * digits) digit says.
     */
    private static boolean ba(String d) {
        int base = d.length() - 2;
        char c = d.length() == 8 ? d.charAt(0) : d.charAt(1);
        boolean mod10 = "0123458".indexOf(c) >= 0;
        int[] p2 = new int[base];
        int[] p1 = new int[base + 1];
        for (int i = 0; i < base; i++) {
            p2[i] = base + 1 - i;
            p1[i] = base + 2 - i;
        }
        p1[base] = 2;
        int dv2 = baDv(soma(d, p2), mod10);
        int dv1 = baDv(soma(d.substring(0, base) + dv2, p1), mod10);
        return dig(d, base) == dv1 && dig(d, base + 1) == dv2;
    }

    private static int baDv(int soma, boolean mod10) {
        if (mod10) {
            int r = soma % 10;
            return r == 0 ? 0 : 10 - r;
        }
        return dvResto(soma);
    }

    private static boolean go(String d) {
        String prefixo = d.substring(0, 2);
        if (!(prefixo.equals("10") || prefixo.equals("11") || prefixo.equals("15") || (prefixo.compareTo("20") >= 0 && prefixo.compareTo("29") <= 0))) {
            return false;
        }
        long n = Long.parseLong(d.substring(0, 8));
        int r = soma(d, P_9_2) % 11;
        int dv;
        if (n == 11094402L) {
            return dig(d, 8) == 0 || dig(d, 8) == 1;
        } else if (r == 0) {
            dv = 0;
        } else if (r == 1) {
            dv = n >= 10103105L && n <= 10119997L ? 1 : 0;
        } else {
            dv = 11 - r;
        }
        return dig(d, 8) == dv;
    }

    /**
     * Minas Gerais: the first check digit sums the digits of the products by 1 and 2 of the
     * number with a 0 after the town's three digits; the second is modulo 11.
     */
    private static boolean mg(String d) {
        String s = d.substring(0, 3) + "0" + d.substring(3, 11);
        int total = 0;
        for (int i = 0; i < s.length(); i++) {
            int prod = dig(s, i) * (i % 2 == 0 ? 1 : 2);
            total += prod / 10 + prod % 10;
        }
        int dv1 = (10 - total % 10) % 10;
        int dv2 = dvResto(soma(d.substring(0, 11) + dv1, new int[]{3, 2, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2}));
        return dig(d, 11) == dv1 && dig(d, 12) == dv2;
    }
}
