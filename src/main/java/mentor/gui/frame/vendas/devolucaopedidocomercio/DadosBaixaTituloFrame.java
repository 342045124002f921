/*
 * openDialog builds the modal dialog and blocks in setVisible until confirmar or cancelar disposes
 * it. It then returns the field devolucaoPedComercio: cancelar nulls it, and confirmar attaches a
 * new write-off group to it. The window's close button disposes without either method, so the
 * return comes back as it was passed in. Amounts are rounded to two decimals on entry and after
 * each subtraction, so the running remainder compared against title balances does not drift.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio;

import com.touchcomp.basementor.constants.enums.saldotitulos.EnumConstSaldoTitPagRec;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercio;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercioPedidos;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;

import contatocore.util.ContatoFormatUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.baixatitulo.formapagamento.FormaPagamentoBaixa;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Modal dialog of the write-off of the returned counter orders' titles: it shows the value
 * returned, the open balance and the total of the titles, and on "Confirmar" writes off the value
 * informed (at most the value returned) over the open titles in order, each up to its balance, in
 * one write-off group dated on the return invoice.
 */
public class DadosBaixaTituloFrame extends JDialog {

    /**
     * Not final because cancelar clears it, which is how openDialog signals cancellation.
     */
    private DevolucaoPedComercio devolucaoPedComercio;
    private final Double vrTotalDevolucao;
    private final ContatoDoubleTextField txtVrTotalDevolucao = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtVrSaldoAberto = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtVrTotalTitulos = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtVrBaixaDevolucao = new ContatoDoubleTextField();
    private final ContatoButton btnConfirmar = new ContatoButton();
    private final ContatoButton btnCancelar = new ContatoButton();

    public DadosBaixaTituloFrame(java.awt.Frame parent, DevolucaoPedComercio vo, Double vrTotalDevolucao, Double vrSaldoAberto, Double vrTotalTitulos) {
        super(parent, true);
        this.devolucaoPedComercio = vo;
        // Rounded once here. confirmar compares the informed value against this rounded figure.
        this.vrTotalDevolucao = ContatoFormatUtil.arrredondarNumero(vrTotalDevolucao, 2);
        initComponents();
        txtVrTotalDevolucao.setDouble(this.vrTotalDevolucao);
        txtVrSaldoAberto.setDouble(vrSaldoAberto);
        txtVrTotalTitulos.setDouble(vrTotalTitulos);
        // The suggested value is the lesser of the returned value and the open balance. For
        // example, 150.00 returned against 120.00 open suggests 120.00.
        txtVrBaixaDevolucao.setDouble(Math.min(this.vrTotalDevolucao, vrSaldoAberto));
    }

    private void initComponents() {
        // Closing from the title bar skips cancelar and leaves devolucaoPedComercio set.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Baixa de Títulos da Devolução");
        getContentPane().setLayout(new GridBagLayout());
        // The three reference values are display-only. Only the write-off value can be edited.
        txtVrTotalDevolucao.setEnabled(false);
        txtVrSaldoAberto.setEnabled(false);
        txtVrTotalTitulos.setEnabled(false);
        btnConfirmar.setText("Confirmar");
        btnCancelar.setText("Cancelar");
        btnConfirmar.addActionListener(e -> confirmar());
        btnCancelar.addActionListener(e -> cancelar());
        // x is the grid column and y the row. Each value sits in its own column under its label,
        // and the buttons share row 2 beneath the first two columns.
        add(new ContatoLabel("Vr. Total Devolução"), 0, 0);
        add(txtVrTotalDevolucao, 0, 1);
        add(new ContatoLabel("Vr. Saldo Títulos"), 1, 0);
        add(txtVrSaldoAberto, 1, 1);
        add(new ContatoLabel("Vr. Total Títulos"), 2, 0);
        add(txtVrTotalTitulos, 2, 1);
        add(new ContatoLabel("Vr. Baixa Devolução"), 3, 0);
        add(txtVrBaixaDevolucao, 3, 1);
        add(btnConfirmar, 0, 2);
        add(btnCancelar, 1, 2);
        // Sizes the dialog to its components' preferred sizes, as no explicit size is set.
        pack();
    }

    private void add(java.awt.Component c, int x, int y) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = x;
        g.gridy = y;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 5);
        getContentPane().add(c, g);
    }

    /**
     * Blocks until the dialog closes; returns the return with its write-off group, or null when
     * cancelled.
     */
    public static DevolucaoPedComercio openDialog(DevolucaoPedComercio vo, Double vrTotalDevolucao, Double vrSaldoAberto, Double vrTotalTitulos) {
        DadosBaixaTituloFrame d = new DadosBaixaTituloFrame(MainFrame.getInstance(), vo, vrTotalDevolucao, vrSaldoAberto, vrTotalTitulos);
        // A null reference centres the dialog on the screen.
        d.setLocationRelativeTo(null);
        // On a modal dialog this call returns only after dispose, so the next line reads the
        // outcome.
        d.setVisible(true);
        return d.devolucaoPedComercio;
    }

    private void cancelar() {
        devolucaoPedComercio = null;
        dispose();
    }

    private void confirmar() {
        // An empty field counts as 0.0. That passes the check but creates no write-offs, so no
        // group is attached.
        Double vrBaixa = txtVrBaixaDevolucao.getDouble() != null ? ContatoFormatUtil.arrredondarNumero(txtVrBaixaDevolucao.getDouble(), 2) : 0.0;
        // Only the returned value bounds the write-off. Any amount above the titles' open balance
        // is simply left unassigned by the loop below.
        if (vrBaixa > vrTotalDevolucao) {
            DialogsHelper.showError("O valor da baixa não pode ser maior que o valor total da devolução!");
            txtVrBaixaDevolucao.requestFocus();
            return;
        }
        GrupoDeBaixa g = new GrupoDeBaixa();
        g.setDataCadastro(new Date());
        // The settlement date comes from the return's generated own invoice, which must already be
        // set on the return.
        g.setDataLiquidacao(devolucaoPedComercio.getNotaPropriaGerada().getDataEmissaoNota());
        g.setEmpresa(devolucaoPedComercio.getEmpresa());
        g.setPagRec(EnumConstSaldoTitPagRec.TIPO_TITULO_REC.value);
        GrupoDeBaixaFormas gbf = new GrupoDeBaixaFormas();
        gbf.setGrupoDeBaixa(g);
        // A single payment form of type DEVOLUCAO carries every write-off created below.
        gbf.setAgrupamento((short) 0);
        gbf.setFormaPagamento(FormaPagamentoBaixa.DEVOLUCAO.getCodigo());
        gbf.setBaixaTitulo(new ArrayList<BaixaTitulo>());
        List<GrupoDeBaixaFormas> formas = new ArrayList<GrupoDeBaixaFormas>();
        formas.add(gbf);
        g.setGrupoDeBaixaFormas(formas);
        // Orders are walked in list order and each order's titles in order, so earlier titles are
        // settled first.
        for (DevolucaoPedComercioPedidos p : devolucaoPedComercio.getPedidosDevolvidos()) {
            for (Titulo t : p.getPedidoComercio().getTitulos()) {
                // Once the remainder reaches zero, or a title has no positive balance, the title
                // is skipped and the loop runs on without adding anything.
                if (vrBaixa <= 0 || t.getValorSaldo() == null || t.getValorSaldo() <= 0) {
                    continue;
                }
                // Each title takes the smaller of the remainder and its balance. For example,
                // 120.00 over balances 50.00 and 100.00 gives 50.00, then 70.00, leaving 0.00.
                Double valor = ContatoFormatUtil.arrredondarNumero(Math.min(vrBaixa, t.getValorSaldo()), 2);
                vrBaixa = ContatoFormatUtil.arrredondarNumero(vrBaixa - valor, 2);
                BaixaTitulo b = new BaixaTitulo();
                b.setTitulo(t);
                b.setValor(valor);
                // The operation total equals the amount written off, with no extra charges or
                // discounts.
                b.setTotalOperacao(valor);
                b.setGrupoDeBaixaFormas(gbf);
                gbf.getBaixaTitulo().add(b);
            }
        }
        // The group is attached only when at least one title received a write-off. Otherwise the
        // return's group is set to null.
        devolucaoPedComercio.setGrupoDeBaixa(gbf.getBaixaTitulo().isEmpty() ? null : g);
        dispose();
    }
}
