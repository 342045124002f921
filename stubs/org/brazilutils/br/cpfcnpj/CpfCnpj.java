/*
 * Stand-in for the third-party Brazilian documents library (org.brazilutils.*), which no registry serves; written from its callers.
 */
package org.brazilutils.br.cpfcnpj;

/**
 * A CPF (11 digits) or CNPJ (14 digits), punctuation ignored. It is valid when both check digits
 * (modulo 11) match and its digits are not all the same.
 */
public class CpfCnpj {

    private final String numero;

    public CpfCnpj(String numero) {
        this.numero = numero == null ? "" : numero.replaceAll("\\D", "");
    }

    public boolean isValid() {
        if (numero.chars().distinct().count() < 2) {
            return false;
        }
        if (numero.length() == 11) {
            return digito(9, 10) && digito(10, 11);
        }
        if (numero.length() == 14) {
            return digito(12, 9) && digito(13, 9);
        }
        return false;
    }

    /**
     * The digit at the position from those before it, with weights from 2 rising leftwards up to
     * the maximum (then starting again at 2).
     */
    private boolean digito(int posicao, int pesoMaximo) {
        int soma = 0;
        int peso = 2;
        for (int i = posicao - 1; i >= 0; i--) {
            soma += (numero.charAt(i) - '0') * peso;
            peso = peso == pesoMaximo ? 2 : peso + 1;
        }
        int resto = soma % 11;
        int dv = resto < 2 ? 0 : 11 - resto;
        return numero.charAt(posicao) - '0' == dv;
    }
}
