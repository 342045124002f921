package com.touchcomp.basementortools.tools.formatter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Number formatting helpers.
 */
public class ToolFormatter {

    /**
     * Rounds half up to the given number of decimal places; null gives 0.
     */
    public static Double arrredondarNumero(Double valor, int casasDecimais) {
        if (valor == null || valor.isNaN() || valor.isInfinite()) {
            return valor == null ? 0.0 : valor;
        }
        return new BigDecimal(Double.toString(valor)).setScale(casasDecimais, RoundingMode.HALF_UP).doubleValue();
    }

    public static Double arrredondarNumero(double valor, Integer casasDecimais) {
        return arrredondarNumero(Double.valueOf(valor), casasDecimais.intValue());
    }

    public static Double arrredondarNumero(double valor, int casasDecimais) {
        return arrredondarNumero(Double.valueOf(valor), casasDecimais);
    }

    /**
     * The number in the Brazilian format with the given decimal places: 1234.5 with 2 gives
     * "1.234,50".
     */
    public static String formataNumero(Double valor, int casasDecimais) {
        NumberFormat nf = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
        nf.setMinimumFractionDigits(casasDecimais);
        nf.setMaximumFractionDigits(casasDecimais);
        return nf.format(valor == null ? 0.0 : valor);
    }
}
