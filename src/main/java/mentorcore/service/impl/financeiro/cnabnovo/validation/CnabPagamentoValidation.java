/*
 * Checks one bordero item before a CNAB 240 payment file is written. It gathers every missing
 * datum into one message instead of stopping at the first. The common checks run for every item.
 * The launch form code then chooses between the bar code check and the payee account check, and
 * codes outside those lists get only the common checks.
 */
package mentorcore.service.impl.financeiro.cnabnovo.validation;

import com.touchcomp.basementor.model.vo.BorderoPagamento;
import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.ItemBorderoPagamento;
import com.touchcomp.basementor.model.vo.Titulo;
import mentorcore.exceptions.ExceptionValidation;

/**
 * The data a CNAB 240 payment file needs of each item of a payment bordero: the paying account
 * (the wallet's), the launch form, the paid value and date; a bank slip (forms 30 and 31) its bar
 * code; a credit in account, DOC or TED (forms 01, 03, 05, 41, 43) the payee's bank account
 * (bank, branch, account) and document.
 */
public class CnabPagamentoValidation {

    /**
     * Throws ExceptionValidation with all the messages, one per line, when any check fails, and
     * returns normally otherwise.
     */
    public static void isValidDadosCnabPagamento240(BorderoPagamento bordero, ItemBorderoPagamento item) throws ExceptionValidation {
        Titulo t = item.getTitulo();
        // Prefix of each item message: the title identifier and the person's name in upper case.
        // With no title it is only the label followed by spaces.
        String titulo = "O Título: " + (t != null ? t.getIdentificador() + (t.getPessoa() != null ? " - " + t.getPessoa().getNome().toUpperCase() : "") : "") + " ";
        StringBuilder erros = new StringBuilder();
        if (bordero.getCarteiraCobranca() == null || bordero.getCarteiraCobranca().getContaValor() == null) {
            erros.append("O borderô está sem carteira de cobrança com conta. Favor informar!\n");
        }
        if (item.getFormaLancamento() == null || item.getFormaLancamento().getCodigo() == null) {
            erros.append(titulo).append("está sem forma de lançamento. Favor informar!\n");
        }
        // A zero or negative value counts as missing.
        if (item.getValorPago() == null || item.getValorPago() <= 0) {
            erros.append(titulo).append("está sem valor a pagar. Favor informar!\n");
        }
        if (item.getDataPagamento() == null) {
            erros.append(titulo).append("está sem data de pagamento. Favor informar!\n");
        }
        // A null form or code matches no branch below, so the item keeps only the missing-form
        // message from above.
        String forma = item.getFormaLancamento() != null ? item.getFormaLancamento().getCodigo() : null;
        if ("30".equals(forma) || "31".equals(forma)) {
            // Non-digits are stripped before counting, so a line written with dots and spaces
            // passes when it holds at least 44 digits.
            if (t == null || t.getCodigoDeBarras() == null || t.getCodigoDeBarras().replaceAll("\\D", "").length() < 44) {
                erros.append(titulo).append("está sem código de barras válido (44 dígitos). Favor informar!\n");
            }
        } else if ("01".equals(forma) || "03".equals(forma) || "05".equals(forma) || "41".equals(forma) || "43".equals(forma)) {
            ContaSalarioColaborador c = item.getContaBancaria();
            if (c == null) {
                erros.append(titulo).append("está sem conta bancária do favorecido. Favor informar!\n");
            } else {
                if (c.getInstituicaoValor() == null) {
                    erros.append(titulo).append("está sem banco na conta do favorecido. Favor informar!\n");
                }
                if (vazio(c.getAgencia())) {
                    erros.append(titulo).append("está sem agência na conta do favorecido. Favor informar!\n");
                }
                if (vazio(c.getContaCorrente())) {
                    erros.append(titulo).append("está sem conta corrente na conta do favorecido. Favor informar!\n");
                }
                // The account's CNPJ is used when it is filled. Otherwise the one in the
                // complemento of the title's person is used, and either one satisfies the check.
                String documento = !vazio(c.getCnpj()) ? c.getCnpj()
                        : (t != null && t.getPessoa() != null && t.getPessoa().getComplemento() != null ? t.getPessoa().getComplemento().getCnpj() : null);
                if (vazio(documento)) {
                    erros.append(titulo).append("está sem CPF/CNPJ do favorecido. Favor informar!\n");
                }
            }
        }
        if (erros.length() > 0) {
            throw new ExceptionValidation(erros.toString());
        }
    }

    /**
     * A blank string counts as empty, the same as null.
     */
    private static boolean vazio(String s) {
        return s == null || s.trim().isEmpty();
    }
}
