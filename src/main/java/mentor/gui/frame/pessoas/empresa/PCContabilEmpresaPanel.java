/*
 * Builds a single column of 38 PlanoConta pickers, each labelled for one kind of financial
 * movement, mostly in received/paid pairs. Every picker is created by the static helper novo as a
 * field initializer. The constructor then places the pickers one per grid row, in the order of its
 * array. Callers read or set the chosen account through each picker's getter, and the panel keeps
 * no other state.
 */
package mentor.gui.frame.pessoas.empresa;

import java.awt.GridBagConstraints;

import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;

import contato.swing.ContatoPanel;

/**
 * The accounting accounts (PlanoConta) of the company's financial settings, one picker per
 * account in a single column, as PCGerencialEmpresaPanel holds the managerial ones. The getters
 * return the live pickers.
 */
public class PCContabilEmpresaPanel extends ContatoPanel {
    /**
     * Field initializers run in declaration order before the constructor body, so every picker
     * exists by the time the constructor lists them; novo is static and needs nothing from the
     * instance. This picker lands in row 0, and each field below takes the next row, because the
     * constructor's array repeats the field order.
     */
    private final PlanoContaSearchFrame pnlJurosRecebidos = novo("Juros Recebidos");
    private final PlanoContaSearchFrame pnlJurosPagos = novo("Juros Pagos");
    private final PlanoContaSearchFrame pnlDescontosConcebidos = novo("Descontos Concedidos");
    private final PlanoContaSearchFrame pnlDescontosRecebidos = novo("Descontos Recebidos");
    private final PlanoContaSearchFrame pnlAtualizacaoMonetariaRecebidas = novo("Atualização Monetária Recebida");
    private final PlanoContaSearchFrame pnlAtualizacaoMonetariaPagas = novo("Atualização Monetária Paga");
    private final PlanoContaSearchFrame pnlMultasRecebidas = novo("Multas Recebidas");
    private final PlanoContaSearchFrame pnlMultasPagas = novo("Multas Pagas");
    private final PlanoContaSearchFrame pnlDespesasBancariasRecebidas = novo("Despesas Bancárias Recebidas");
    private final PlanoContaSearchFrame pnlDespesasBancariasPagas = novo("Despesas Bancárias Pagas");
    /**
     * Rows 10 and 11 are the CNAB variants of the bank expense pair in rows 8 and 9; they are
     * separate pickers holding separate accounts.
     */
    private final PlanoContaSearchFrame pnlDespesasBancariasRecebidasCnab = novo("Despesas Bancárias Recebidas (CNAB)");
    private final PlanoContaSearchFrame pnlDespesasBancariasPagasCnab = novo("Despesas Bancárias Pagas (CNAB)");
    private final PlanoContaSearchFrame pnlPisRecebidas = novo("PIS Recebido");
    private final PlanoContaSearchFrame pnlPisPagas = novo("PIS Pago");
    private final PlanoContaSearchFrame pnlCofinsRecebidos = novo("COFINS Recebida");
    private final PlanoContaSearchFrame pnlCofinsPagos = novo("COFINS Paga");
    private final PlanoContaSearchFrame pnlContribuicaoSocialRecebidos = novo("Contribuição Social Recebida");
    private final PlanoContaSearchFrame pnlContribuicaoSocialPagos = novo("Contribuição Social Paga");
    /**
     * Unlike the earlier pairs, this pair puts paid (row 18) before received (row 19), while the
     * juros pair right after it goes back to received first (rows 20 and 21).
     */
    private final PlanoContaSearchFrame pnlMultasEmbutidasPagas = novo("Multas Embutidas Pagas");
    private final PlanoContaSearchFrame pnlMultasEmbutidasRecebidas = novo("Multas Embutidas Recebidas");
    private final PlanoContaSearchFrame pnlJurosEmbutidosRecebidos = novo("Juros Embutidos Recebidos");
    private final PlanoContaSearchFrame pnlJurosEmbutidosPagos = novo("Juros Embutidos Pagos");
    /**
     * The discount pair puts paid first again, in rows 22 and 23, and the advances pair that
     * follows does the same in rows 24 and 25.
     */
    private final PlanoContaSearchFrame pnlDescontosEmbutidosPagos = novo("Descontos Embutidos Pagos");
    private final PlanoContaSearchFrame pnlDescontosEmbutidosRecebidos = novo("Descontos Embutidos Recebidos");
    private final PlanoContaSearchFrame pnlAntecipacaoPagas = novo("Antecipações Pagas");
    private final PlanoContaSearchFrame pnlAntecipacaoRecebidas = novo("Antecipações Recebidas");
    private final PlanoContaSearchFrame pnlIofRecebimento = novo("IOF no Recebimento");
    private final PlanoContaSearchFrame pnlIofPagamento = novo("IOF no Pagamento");
    private final PlanoContaSearchFrame pnlAbatimentosRecebimento = novo("Abatimentos no Recebimento");
    private final PlanoContaSearchFrame pnlAbatimentosPagamento = novo("Abatimentos no Pagamento");
    private final PlanoContaSearchFrame pnlDespesaCartorioRecebida = novo("Despesa de Cartório Recebida");
    private final PlanoContaSearchFrame pnlDespesaCartorioPaga = novo("Despesa de Cartório Paga");
    /**
     * Rows 32 to 37, the last three pairs, all put paid before received.
     */
    private final PlanoContaSearchFrame pnlDespesasBancariasEmbutidosPagos = novo("Despesas Bancárias Embutidas Pagas");
    private final PlanoContaSearchFrame pnlDespesasBancariasEmbutidosRecebidos = novo("Despesas Bancárias Embutidas Recebidas");
    private final PlanoContaSearchFrame pnlValorAdicionalPago = novo("Valor Adicional Pago");
    private final PlanoContaSearchFrame pnlValorAdicionalRecebido = novo("Valor Adicional Recebido");
    private final PlanoContaSearchFrame pnlPlanoIRPagamento = novo("IR no Pagamento");
    /**
     * Last picker, row 37; with it the panel holds 38 pickers.
     */
    private final PlanoContaSearchFrame pnlPlanoIRRecebimento = novo("IR no Recebimento");

    public PCContabilEmpresaPanel() {
        // The array order is the on-screen order: index y becomes grid row y. Adding an account
        // takes a field, an entry here and a getter; a field left out of this array still exists
        // and is returned by its getter, but it is never shown.
        java.awt.Component[] campos = {
                pnlJurosRecebidos, pnlJurosPagos, pnlDescontosConcebidos, pnlDescontosRecebidos,
                pnlAtualizacaoMonetariaRecebidas, pnlAtualizacaoMonetariaPagas, pnlMultasRecebidas,
                pnlMultasPagas, pnlDespesasBancariasRecebidas, pnlDespesasBancariasPagas,
                pnlDespesasBancariasRecebidasCnab, pnlDespesasBancariasPagasCnab, pnlPisRecebidas,
                pnlPisPagas, pnlCofinsRecebidos, pnlCofinsPagos, pnlContribuicaoSocialRecebidos,
                pnlContribuicaoSocialPagos, pnlMultasEmbutidasPagas, pnlMultasEmbutidasRecebidas,
                pnlJurosEmbutidosRecebidos, pnlJurosEmbutidosPagos, pnlDescontosEmbutidosPagos,
                pnlDescontosEmbutidosRecebidos, pnlAntecipacaoPagas, pnlAntecipacaoRecebidas,
                pnlIofRecebimento, pnlIofPagamento, pnlAbatimentosRecebimento,
                pnlAbatimentosPagamento, pnlDespesaCartorioRecebida, pnlDespesaCartorioPaga,
                pnlDespesasBancariasEmbutidosPagos, pnlDespesasBancariasEmbutidosRecebidos,
                pnlValorAdicionalPago, pnlValorAdicionalRecebido, pnlPlanoIRPagamento,
                pnlPlanoIRRecebimento};
        // Makes one pass per picker, with y running from 0 to 37 for the 38 entries.
        for (int y = 0; y < campos.length; y++) {
            // Celulas.constraints is given column 0 and row y, so every picker shares the one
            // column.
            GridBagConstraints g = Celulas.constraints(0, y);
            // A weightx of 1 on every cell lets GridBagLayout give extra width to the column, so
            // the pickers widen with the panel instead of keeping their preferred width.
            g.weightx = 1;
            // From here the panel holds each picker, and the getters hand out these same
            // instances.
            add(campos[y], g);
        }
    }

    /**
     * Every field goes through this helper, so the pickers differ only in the text of their custom
     * label.
     */
    private static PlanoContaSearchFrame novo(String rotulo) {
        PlanoContaSearchFrame p = new PlanoContaSearchFrame();
        p.getLblCustom().setText(rotulo);
        return p;
    }

    /**
     * The getters follow the field order, so the n-th getter, counted from zero, returns the
     * picker in row n; this one returns row 0.
     */
    public PlanoContaSearchFrame getPnlJurosRecebidos() {
        return pnlJurosRecebidos;
    }

    public PlanoContaSearchFrame getPnlJurosPagos() {
        return pnlJurosPagos;
    }

    public PlanoContaSearchFrame getPnlDescontosConcebidos() {
        return pnlDescontosConcebidos;
    }

    public PlanoContaSearchFrame getPnlDescontosRecebidos() {
        return pnlDescontosRecebidos;
    }

    public PlanoContaSearchFrame getPnlAtualizacaoMonetariaRecebidas() {
        return pnlAtualizacaoMonetariaRecebidas;
    }

    public PlanoContaSearchFrame getPnlAtualizacaoMonetariaPagas() {
        return pnlAtualizacaoMonetariaPagas;
    }

    public PlanoContaSearchFrame getPnlMultasRecebidas() {
        return pnlMultasRecebidas;
    }

    public PlanoContaSearchFrame getPnlMultasPagas() {
        return pnlMultasPagas;
    }

    public PlanoContaSearchFrame getPnlDespesasBancariasRecebidas() {
        return pnlDespesasBancariasRecebidas;
    }

    public PlanoContaSearchFrame getPnlDespesasBancariasPagas() {
        return pnlDespesasBancariasPagas;
    }

    /**
     * Returns the CNAB picker of row 10, which is distinct from the plain bank expense picker of
     * row 8, so callers must use the right one of the two.
     */
    public PlanoContaSearchFrame getPnlDespesasBancariasRecebidasCnab() {
        return pnlDespesasBancariasRecebidasCnab;
    }

    public PlanoContaSearchFrame getPnlDespesasBancariasPagasCnab() {
        return pnlDespesasBancariasPagasCnab;
    }

    public PlanoContaSearchFrame getPnlPisRecebidas() {
        return pnlPisRecebidas;
    }

    public PlanoContaSearchFrame getPnlPisPagas() {
        return pnlPisPagas;
    }

    public PlanoContaSearchFrame getPnlCofinsRecebidos() {
        return pnlCofinsRecebidos;
    }

    public PlanoContaSearchFrame getPnlCofinsPagos() {
        return pnlCofinsPagos;
    }

    public PlanoContaSearchFrame getPnlContribuicaoSocialRecebidos() {
        return pnlContribuicaoSocialRecebidos;
    }

    public PlanoContaSearchFrame getPnlContribuicaoSocialPagos() {
        return pnlContribuicaoSocialPagos;
    }

    public PlanoContaSearchFrame getPnlMultasEmbutidasPagas() {
        return pnlMultasEmbutidasPagas;
    }

    public PlanoContaSearchFrame getPnlMultasEmbutidasRecebidas() {
        return pnlMultasEmbutidasRecebidas;
    }

    public PlanoContaSearchFrame getPnlJurosEmbutidosRecebidos() {
        return pnlJurosEmbutidosRecebidos;
    }

    public PlanoContaSearchFrame getPnlJurosEmbutidosPagos() {
        return pnlJurosEmbutidosPagos;
    }

    public PlanoContaSearchFrame getPnlDescontosEmbutidosPagos() {
        return pnlDescontosEmbutidosPagos;
    }

    public PlanoContaSearchFrame getPnlDescontosEmbutidosRecebidos() {
        return pnlDescontosEmbutidosRecebidos;
    }

    public PlanoContaSearchFrame getPnlAntecipacaoPagas() {
        return pnlAntecipacaoPagas;
    }

    public PlanoContaSearchFrame getPnlAntecipacaoRecebidas() {
        return pnlAntecipacaoRecebidas;
    }

    public PlanoContaSearchFrame getPnlIofRecebimento() {
        return pnlIofRecebimento;
    }

    public PlanoContaSearchFrame getPnlIofPagamento() {
        return pnlIofPagamento;
    }

    public PlanoContaSearchFrame getPnlAbatimentosRecebimento() {
        return pnlAbatimentosRecebimento;
    }

    public PlanoContaSearchFrame getPnlAbatimentosPagamento() {
        return pnlAbatimentosPagamento;
    }

    public PlanoContaSearchFrame getPnlDespesaCartorioRecebida() {
        return pnlDespesaCartorioRecebida;
    }

    public PlanoContaSearchFrame getPnlDespesaCartorioPaga() {
        return pnlDespesaCartorioPaga;
    }

    public PlanoContaSearchFrame getPnlDespesasBancariasEmbutidosPagos() {
        return pnlDespesasBancariasEmbutidosPagos;
    }

    public PlanoContaSearchFrame getPnlDespesasBancariasEmbutidosRecebidos() {
        return pnlDespesasBancariasEmbutidosRecebidos;
    }

    public PlanoContaSearchFrame getPnlValorAdicionalPago() {
        return pnlValorAdicionalPago;
    }

    public PlanoContaSearchFrame getPnlValorAdicionalRecebido() {
        return pnlValorAdicionalRecebido;
    }

    public PlanoContaSearchFrame getPnlPlanoIRPagamento() {
        return pnlPlanoIRPagamento;
    }

    /**
     * Returns the last picker, the one in row 37.
     */
    public PlanoContaSearchFrame getPnlPlanoIRRecebimento() {
        return pnlPlanoIRRecebimento;
    }
}
