/*
 * Builds a tall Swing form that stacks thirty-nine PlanoContaGerencialSearchFrame lookups in one
 * GridBagLayout column. Each lookup is captioned for a kind of amount paid or received, such as
 * interest, discounts, fines, PIS, COFINS, IOF or bank charges. The constructor runs
 * initComponents first, which creates every lookup and pins it to its own grid row. It then runs
 * initFields, which reaches the same instances through the getters to give them a caption and, for
 * most of them, the DAO from DAOFactory. The fields are the only state: getters hand out the
 * displayed instances, and setters only rebind a field.
 */
package mentor.gui.frame.pessoas.empresa;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;

import org.apache.log4j.Logger;

/**
 * A JPanel meant to be embedded, for example in a scroll pane, because its fixed preferred height
 * is far taller than a typical screen.
 */
public class PCGerencialEmpresaPanel extends JPanel implements ActionListener, FocusListener{

    private static Logger logger = Logger.getLogger(PCGerencialEmpresaPanel.class);
    /**
     * The lookup fields are declared alphabetically, but their on-screen order comes only from the
     * gridy each receives in initComponents. Shown in grid row 22 with the caption "Abatimentos de
     * Pagamento".
     */
    private PlanoContaGerencialSearchFrame pnlAbatimentosPagamento;
    /**
     * Shown in grid row 21, just above its paid counterpart, captioned "Abatimentos de
     * Recebimento".
     */
    private PlanoContaGerencialSearchFrame pnlAbatimentosRecebimento;
    /**
     * Row 5, captioned "Atualizações Monetarias Pagas".
     */
    private PlanoContaGerencialSearchFrame pnlAtualizacaoMonetariaPagasGerencial;
    /**
     * Row 4, captioned "Atualizações Monetarias Recebidas", placed directly above the paid variant
     * in row 5.
     */
    private PlanoContaGerencialSearchFrame pnlAtualizacaoMonetariaRecebidasGerencial;
    /**
     * Row 15, captioned "COFINS Pagos".
     */
    private PlanoContaGerencialSearchFrame pnlCofinsPagosGerencial;
    /**
     * Row 14, captioned "COFINS Recebidos".
     */
    private PlanoContaGerencialSearchFrame pnlCofinsRecebidosGerencial;
    /**
     * Row 29, captioned "Desconto Não Destacado"; first of the four "Não Destacado" rows 29 to 32.
     */
    private PlanoContaGerencialSearchFrame pnlContaGerencialDescontoNaoDestacado;
    /**
     * Row 32, captioned "Desp. Acessoria Não Destacado", the last of the "Não Destacado" group.
     */
    private PlanoContaGerencialSearchFrame pnlContaGerencialDespAcessNaoDestacado;
    /**
     * Row 33, captioned "Desp. Bancarias Embutida Paga"; its received counterpart sits five rows
     * lower, in row 38.
     */
    private PlanoContaGerencialSearchFrame pnlContaGerencialDespesasBancariasEmbutidosPag;
    /**
     * Row 38, the bottom row, captioned "Desp. Bancarias Embutida Recebidos". It is the only
     * lookup whose constraints carry non-zero weights, which governs where spare space goes.
     */
    private PlanoContaGerencialSearchFrame pnlContaGerencialDespesasBancariasEmbutidosRec;
    /**
     * Row 30, captioned "Frete Não Destacado".
     */
    private PlanoContaGerencialSearchFrame pnlContaGerencialFreteNaoDestacado;
    /**
     * Row 25, captioned "Juros Embutidos Pagos"; the paid embedded items come before the received
     * ones here, unlike the upper rows.
     */
    private PlanoContaGerencialSearchFrame pnlContaGerencialJurosEmbutidosPagos;
    /**
     * Row 26, captioned "Juros Embutidos Recebidos".
     */
    private PlanoContaGerencialSearchFrame pnlContaGerencialJurosEmbutidosRec;
    /**
     * Row 27, captioned "Multa Embutida Paga".
     */
    private PlanoContaGerencialSearchFrame pnlContaGerencialMultaEmbutidaPag;
    /**
     * Row 28, captioned "Multa Embutida Recebida".
     */
    private PlanoContaGerencialSearchFrame pnlContaGerencialMultaEmbutidaRec;
    /**
     * Row 31, captioned "Seguro Não Destacado".
     */
    private PlanoContaGerencialSearchFrame pnlContaGerencialSeguroNaoDestacado;
    /**
     * Row 34, captioned "Valor Adicional Pago".
     */
    private PlanoContaGerencialSearchFrame pnlContaGerencialValorAddPAgo;
    /**
     * Row 37, captioned "Valor Adicional Recebido", so the two IR rows 35 and 36 sit between the
     * paid and received additional-value lookups.
     */
    private PlanoContaGerencialSearchFrame pnlContaGerencialValorAddRecebido;
    /**
     * Row 35, captioned "Valor IR Pag".
     */
    private PlanoContaGerencialSearchFrame pnlContaGerencialValorIRPag;
    /**
     * Row 36, captioned "Valor IR Rec".
     */
    private PlanoContaGerencialSearchFrame pnlContaGerencialValorIRRec;
    /**
     * Row 17, captioned "CONTRIBUIÇÃO SOCIAL Pagos".
     */
    private PlanoContaGerencialSearchFrame pnlContribuicaoSocialPagosGerencial;
    /**
     * Row 16, captioned "CONTRIBUIÇÃO SOCIAL Recebidas".
     */
    private PlanoContaGerencialSearchFrame pnlContribuicaoSocialRecebidosGerencial;
    /**
     * Row 2, captioned "Descontos Concedidos".
     */
    private PlanoContaGerencialSearchFrame pnlDescontosConcebidosGerencial;
    /**
     * Row 3, captioned "Descontos Recebidos".
     */
    private PlanoContaGerencialSearchFrame pnlDescontosRecebidosGerencial;
    /**
     * Row 23, captioned "Despesas com Cartório Pagas"; it is added last in initComponents, yet
     * still lands between rows 22 and 24.
     */
    private PlanoContaGerencialSearchFrame pnlDespesaCartorioPag;
    /**
     * Row 24, captioned "Despesas com Cartório Recebidas".
     */
    private PlanoContaGerencialSearchFrame pnlDespesaCartorioRec;
    /**
     * Row 11, captioned "Despesas Bancarias Pagas".
     */
    private PlanoContaGerencialSearchFrame pnlDespesasBancariasPagasGerencial;
    /**
     * Row 9, captioned "Despesas Bancarias Pagas Cnab", directly above the non-Cnab bank rows 10
     * and 11.
     */
    private PlanoContaGerencialSearchFrame pnlDespesasBancariasPagasGerencialCnab;
    /**
     * Row 10, captioned "Despesas Bancarias Recebidas".
     */
    private PlanoContaGerencialSearchFrame pnlDespesasBancariasRecebidasGerencial;
    /**
     * Row 8, captioned "Despesas Bancarias Recebidas Cnab".
     */
    private PlanoContaGerencialSearchFrame pnlDespesasBancariasRecebidasGerencialCnab;
    /**
     * Row 18, captioned "GNRE"; it has no paid or received pair, unlike most neighbouring rows.
     */
    private PlanoContaGerencialSearchFrame pnlGnre;
    /**
     * Row 20, captioned "IOF Pagamento".
     */
    private PlanoContaGerencialSearchFrame pnlIofPagamento;
    /**
     * Row 19, captioned "IOF Recebimento".
     */
    private PlanoContaGerencialSearchFrame pnlIofRecebimento;
    /**
     * Row 1, captioned "Juros Pagos".
     */
    private PlanoContaGerencialSearchFrame pnlJurosPagosGerencial;
    /**
     * Row 0, the top row, captioned "Juros Recebidos"; the only row with a top inset.
     */
    private PlanoContaGerencialSearchFrame pnlJurosRecebidosGerencial;
    /**
     * Row 7, captioned "Multas Pagas".
     */
    private PlanoContaGerencialSearchFrame pnlMultasPagasGerencial;
    /**
     * Row 6, captioned "Multas Recebidas".
     */
    private PlanoContaGerencialSearchFrame pnlMultasRecebidasGerencial;
    /**
     * Row 13, captioned "Pis Pagos".
     */
    private PlanoContaGerencialSearchFrame pnlPisPagasGerencial;
    /**
     * Row 12, captioned "Pis Recebidos".
     */
    private PlanoContaGerencialSearchFrame pnlPisRecebidasGerencial;

    /** Creates new form PCGerencialEmpresaPanel */
    public PCGerencialEmpresaPanel() {
        // Order matters: initFields dereferences every lookup through its getter, so running it
        // before initComponents would throw a NullPointerException on the first call.
        initComponents();
        initFields();
    }

    /**
     * Creates all thirty-nine lookups, then adds each with a fresh GridBagConstraints. Each uses
     * gridx 1, gridwidth 4 and a NORTHWEST anchor, differing only in gridy (0 through 38, each
     * used once) plus the top inset on row 0 and the weights on row 38.
     */
    private void initComponents() {

        // Creation order here has no effect on layout; only the gridy given when each component is
        // added decides its row.
        pnlJurosRecebidosGerencial = new PlanoContaGerencialSearchFrame();
        pnlJurosPagosGerencial = new PlanoContaGerencialSearchFrame();
        pnlDescontosConcebidosGerencial = new PlanoContaGerencialSearchFrame();
        pnlDescontosRecebidosGerencial = new PlanoContaGerencialSearchFrame();
        pnlAtualizacaoMonetariaRecebidasGerencial = new PlanoContaGerencialSearchFrame();
        pnlAtualizacaoMonetariaPagasGerencial = new PlanoContaGerencialSearchFrame();
        pnlMultasRecebidasGerencial = new PlanoContaGerencialSearchFrame();
        pnlMultasPagasGerencial = new PlanoContaGerencialSearchFrame();
        pnlDespesasBancariasRecebidasGerencial = new PlanoContaGerencialSearchFrame();
        pnlDespesasBancariasPagasGerencial = new PlanoContaGerencialSearchFrame();
        pnlPisRecebidasGerencial = new PlanoContaGerencialSearchFrame();
        pnlPisPagasGerencial = new PlanoContaGerencialSearchFrame();
        pnlCofinsRecebidosGerencial = new PlanoContaGerencialSearchFrame();
        pnlCofinsPagosGerencial = new PlanoContaGerencialSearchFrame();
        pnlContribuicaoSocialRecebidosGerencial = new PlanoContaGerencialSearchFrame();
        pnlContribuicaoSocialPagosGerencial = new PlanoContaGerencialSearchFrame();
        pnlGnre = new PlanoContaGerencialSearchFrame();
        pnlIofRecebimento = new PlanoContaGerencialSearchFrame();
        pnlIofPagamento = new PlanoContaGerencialSearchFrame();
        pnlAbatimentosRecebimento = new PlanoContaGerencialSearchFrame();
        pnlAbatimentosPagamento = new PlanoContaGerencialSearchFrame();
        pnlDespesaCartorioRec = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialJurosEmbutidosPagos = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialJurosEmbutidosRec = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialMultaEmbutidaPag = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialMultaEmbutidaRec = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialDescontoNaoDestacado = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialFreteNaoDestacado = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialSeguroNaoDestacado = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialDespAcessNaoDestacado = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialDespesasBancariasEmbutidosPag = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialDespesasBancariasEmbutidosRec = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialValorAddRecebido = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialValorAddPAgo = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialValorIRRec = new PlanoContaGerencialSearchFrame();
        pnlContaGerencialValorIRPag = new PlanoContaGerencialSearchFrame();
        pnlDespesasBancariasPagasGerencialCnab = new PlanoContaGerencialSearchFrame();
        pnlDespesasBancariasRecebidasGerencialCnab = new PlanoContaGerencialSearchFrame();
        pnlDespesaCartorioPag = new PlanoContaGerencialSearchFrame();

        // With autoscrolls on, a mouse drag that leaves the panel's visible area makes an
        // enclosing viewport scroll toward the drag.
        setAutoscrolls(true);
        // Minimum and preferred size are fixed rather than computed from the rows, at 640 by 1518
        // pixels, about 38.9 px per row for 39 rows (1518 / 39). A new row therefore needs this
        // height raised, or the panel keeps reporting 1518 and the extra content may not fit
        // inside the area a scroll pane reserves for it.
        setMinimumSize(new Dimension(640, 1518));
        setPreferredSize(new Dimension(640, 1518));
        setLayout(new GridBagLayout());

        // A new constraints object is built for every row, so settings such as the row 0 inset or
        // the row 38 weights never carry over to the next component. Column 0 holds no component;
        // every lookup starts at gridx 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // A 3-pixel top inset, given only to row 0, leaves a small gap between the panel's edge
        // and the first lookup.
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlJurosRecebidosGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlJurosPagosGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlDescontosConcebidosGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlDescontosRecebidosGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlAtualizacaoMonetariaRecebidasGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlAtualizacaoMonetariaPagasGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlMultasRecebidasGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlMultasPagasGerencial, gridBagConstraints);


        // Rows 8 and 9 are skipped here and filled near the end by the two Cnab bank-charge
        // lookups. GridBagLayout places by gridy, not by the order add is called.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlDespesasBancariasRecebidasGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlDespesasBancariasPagasGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlPisRecebidasGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlPisPagasGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlCofinsRecebidosGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlCofinsPagosGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlContribuicaoSocialRecebidosGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlContribuicaoSocialPagosGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlGnre, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlIofRecebimento, gridBagConstraints);


        // Row 20 directly follows row 19; the blank line above separates nothing in the grid.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlIofPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlAbatimentosRecebimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlAbatimentosPagamento, gridBagConstraints);


        // Row 23 is left for pnlDespesaCartorioPag, which is added last, so the paid notary row
        // appears above this received one in row 24.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlDespesaCartorioRec, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialJurosEmbutidosPagos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialJurosEmbutidosRec, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialMultaEmbutidaPag, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialMultaEmbutidaRec, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialDescontoNaoDestacado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialFreteNaoDestacado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialSeguroNaoDestacado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 32;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialDespAcessNaoDestacado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 33;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialDespesasBancariasEmbutidosPag, gridBagConstraints);

        // Row 38 is the bottom row and the only one with weights. If every weight were zero,
        // GridBagLayout would centre the whole grid and split leftover space around it. With these
        // weights, spare height goes to this last row and spare width to the columns every row
        // spans, while the NORTHWEST anchors keep each lookup at the top-left of its cell. For
        // example, if the rows need 1400 of the panel's 1518 px, the remaining 118 px sit below
        // this lookup.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 38;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlContaGerencialDespesasBancariasEmbutidosRec, gridBagConstraints);

        // Rows 34 to 37 are added in the order 37, 34, 36, 35. On screen they still read from top
        // to bottom as Valor Adicional Pago, Valor IR Pag, Valor IR Rec, Valor Adicional Recebido.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 37;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialValorAddRecebido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 34;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialValorAddPAgo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 36;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialValorIRRec, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 35;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlContaGerencialValorIRPag, gridBagConstraints);

        // Fills row 9, and the next block fills row 8, closing the gap left between the fines in
        // rows 6 and 7 and the bank charges in rows 10 and 11.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlDespesasBancariasPagasGerencialCnab, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlDespesasBancariasRecebidasGerencialCnab, gridBagConstraints);

        // Fills row 23, the last free row, between the payment abatements in row 22 and the
        // received notary charges in row 24.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlDespesaCartorioPag, gridBagConstraints);
    }

    /**
     * The three listener methods have empty bodies, so an action or focus event delivered to this
     * panel changes nothing in it.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Configures each lookup created by initComponents by setting its label through getLblCustom
     * and, for all but the last two calls, passing the DAO returned by
     * DAOFactory.getInstance().getPlanoContaGerencialDAO() to setBaseDAO. It runs once, from the
     * constructor, so a lookup swapped in later through a setter receives neither a caption nor a
     * DAO from here.
     */
    private void initFields() {
        // Each lookup is configured in two steps: setBaseDAO, then the caption. Both go through
        // the getter, which returns the instance that initComponents already added to the panel.
        getPnlJurosRecebidosGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlJurosRecebidosGerencial().getLblCustom().setText("Juros Recebidos");
        getPnlJurosPagosGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlJurosPagosGerencial().getLblCustom().setText("Juros Pagos");

        // The caption reads "Descontos Concedidos" and labels the lookup in row 2.
        getPnlDescontosConcebidosGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlDescontosConcebidosGerencial().getLblCustom().setText("Descontos Concedidos");

        getPnlDescontosRecebidosGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlDescontosRecebidosGerencial().getLblCustom().setText("Descontos Recebidos");

        // Captions for rows 4 and 5 follow; the call order in this method matches row order down
        // to the fines, then departs from it for the Cnab rows.
        getPnlAtualizacaoMonetariaRecebidasGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlAtualizacaoMonetariaRecebidasGerencial().getLblCustom().setText("Atualizações Monetarias Recebidas");

        getPnlAtualizacaoMonetariaPagasGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlAtualizacaoMonetariaPagasGerencial().getLblCustom().setText("Atualizações Monetarias Pagas");

        getPnlMultasRecebidasGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlMultasRecebidasGerencial().getLblCustom().setText("Multas Recebidas");

        getPnlMultasPagasGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlMultasPagasGerencial().getLblCustom().setText("Multas Pagas");

        getPnlDespesasBancariasRecebidasGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlDespesasBancariasRecebidasGerencial().getLblCustom().setText("Despesas Bancarias Recebidas");

        getPnlDespesasBancariasPagasGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlDespesasBancariasPagasGerencial().getLblCustom().setText("Despesas Bancarias Pagas");

        // The Cnab pair is configured after the non-Cnab bank rows, although it is displayed above
        // them in rows 8 and 9.
        getPnlDespesasBancariasRecebidasGerencialCnab().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlDespesasBancariasRecebidasGerencialCnab().getLblCustom().setText("Despesas Bancarias Recebidas Cnab");

        getPnlDespesasBancariasPagasGerencialCnab().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlDespesasBancariasPagasGerencialCnab().getLblCustom().setText("Despesas Bancarias Pagas Cnab");

        getPnlPisRecebidasGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlPisRecebidasGerencial().getLblCustom().setText("Pis Recebidos");

        getPnlPisPagasGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlPisPagasGerencial().getLblCustom().setText("Pis Pagos");

        getPnlCofinsRecebidosGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlCofinsRecebidosGerencial().getLblCustom().setText("COFINS Recebidos");

        getPnlCofinsPagosGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlCofinsPagosGerencial().getLblCustom().setText("COFINS Pagos");

        getPnlContribuicaoSocialRecebidosGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlContribuicaoSocialRecebidosGerencial().getLblCustom().setText("CONTRIBUIÇÃO SOCIAL Recebidas");

        getPnlContribuicaoSocialPagosGerencial().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlContribuicaoSocialPagosGerencial().getLblCustom().setText("CONTRIBUIÇÃO SOCIAL Pagos");

        // GNRE, row 18, is configured like every paired lookup above it, just without a
        // counterpart.
        getPnlGnre().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlGnre().getLblCustom().setText("GNRE");


        getPnlIofRecebimento().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlIofRecebimento().getLblCustom().setText("IOF Recebimento");

        getPnlIofPagamento().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlIofPagamento().getLblCustom().setText("IOF Pagamento");

        getPnlAbatimentosRecebimento().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlAbatimentosRecebimento().getLblCustom().setText("Abatimentos de Recebimento");

        getPnlAbatimentosPagamento().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlAbatimentosPagamento().getLblCustom().setText("Abatimentos de Pagamento");

        // The received notary lookup, row 24, is configured before the paid one in row 23;
        // configuration order does not move components between rows.
        getPnlDespesaCartorioRec().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlDespesaCartorioRec().getLblCustom().setText("Despesas com Cartório Recebidas");

        getPnlDespesaCartorioPag().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlDespesaCartorioPag().getLblCustom().setText("Despesas com Cartório Pagas");

        getPnlContaGerencialJurosEmbutidosPagos().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlContaGerencialJurosEmbutidosPagos().getLblCustom().setText("Juros Embutidos Pagos");

        getPnlContaGerencialJurosEmbutidosRec().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlContaGerencialJurosEmbutidosRec().getLblCustom().setText("Juros Embutidos Recebidos");

        getPnlContaGerencialMultaEmbutidaPag().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlContaGerencialMultaEmbutidaPag().getLblCustom().setText("Multa Embutida Paga");

        getPnlContaGerencialMultaEmbutidaRec().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlContaGerencialMultaEmbutidaRec().getLblCustom().setText("Multa Embutida Recebida");

        // The four "Não Destacado" lookups, rows 29 to 32, are configured here in the order 29,
        // 30, 31, 32.
        getPnlContaGerencialDescontoNaoDestacado().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlContaGerencialDescontoNaoDestacado().getLblCustom().setText("Desconto Não Destacado");

        getPnlContaGerencialFreteNaoDestacado().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlContaGerencialFreteNaoDestacado().getLblCustom().setText("Frete Não Destacado");

        getPnlContaGerencialSeguroNaoDestacado().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlContaGerencialSeguroNaoDestacado().getLblCustom().setText("Seguro Não Destacado");

        getPnlContaGerencialDespAcessNaoDestacado().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlContaGerencialDespAcessNaoDestacado().getLblCustom().setText("Desp. Acessoria Não Destacado");

        // The paid embedded bank-charge lookup is row 33 and the received one below it is row 38,
        // the weighted bottom row.
        getPnlContaGerencialDespesasBancariasEmbutidosPag().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlContaGerencialDespesasBancariasEmbutidosPag().getLblCustom().setText("Desp. Bancarias Embutida Paga");

        getPnlContaGerencialDespesasBancariasEmbutidosRec().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlContaGerencialDespesasBancariasEmbutidosRec().getLblCustom().setText("Desp. Bancarias Embutida Recebidos");

        // The additional-value pair occupies rows 34 and 37, framing the two IR rows.
        getPnlContaGerencialValorAddPAgo().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlContaGerencialValorAddPAgo().getLblCustom().setText("Valor Adicional Pago");

        getPnlContaGerencialValorAddRecebido().setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        getPnlContaGerencialValorAddRecebido().getLblCustom().setText("Valor Adicional Recebido");

        // Captions for the two Valor IR lookups shown in rows 35 and 36.
        getPnlContaGerencialValorIRPag().getLblCustom().setText("Valor IR Pag");
        getPnlContaGerencialValorIRRec().getLblCustom().setText("Valor IR Rec");
    }

    /**
     * The getters return the component instance the panel displays, not a copy, so changes made
     * through the returned object show up on screen. This one returns the row 35 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialValorIRPag() {
        return pnlContaGerencialValorIRPag;
    }

    /**
     * Returns the row 36 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialValorIRRec() {
        return pnlContaGerencialValorIRRec;
    }

    /**
     * Used by initFields as well as by outside callers; returns the row 0 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlJurosRecebidosGerencial() {
        return pnlJurosRecebidosGerencial;
    }

    /**
     * The setters only reassign the field. The panel keeps showing the component added in
     * initComponents, so after a call the getter and the screen refer to different objects, and
     * the new object has no caption or DAO from initFields.
     */
    public void setPnlJurosRecebidosGerencial(PlanoContaGerencialSearchFrame pnlJurosRecebidosGerencial) {
        this.pnlJurosRecebidosGerencial = pnlJurosRecebidosGerencial;
    }

    /**
     * Returns the row 1 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlJurosPagosGerencial() {
        return pnlJurosPagosGerencial;
    }

    public void setPnlJurosPagosGerencial(PlanoContaGerencialSearchFrame pnlJurosPagosGerencial) {
        this.pnlJurosPagosGerencial = pnlJurosPagosGerencial;
    }

    /**
     * Returns the row 2 lookup captioned "Descontos Concedidos".
     */
    public PlanoContaGerencialSearchFrame getPnlDescontosConcebidosGerencial() {
        return pnlDescontosConcebidosGerencial;
    }

    public void setPnlDescontosConcebidosGerencial(PlanoContaGerencialSearchFrame pnlDescontosConcebidosGerencial) {
        this.pnlDescontosConcebidosGerencial = pnlDescontosConcebidosGerencial;
    }

    /**
     * Returns the row 3 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlDescontosRecebidosGerencial() {
        return pnlDescontosRecebidosGerencial;
    }

    public void setPnlDescontosRecebidosGerencial(PlanoContaGerencialSearchFrame pnlDescontosRecebidosGerencial) {
        this.pnlDescontosRecebidosGerencial = pnlDescontosRecebidosGerencial;
    }

    /**
     * Returns the row 4 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlAtualizacaoMonetariaRecebidasGerencial() {
        return pnlAtualizacaoMonetariaRecebidasGerencial;
    }

    public void setPnlAtualizacaoMonetariaRecebidasGerencial(PlanoContaGerencialSearchFrame pnlAtualizacaoMonetariaRecebidasGerencial) {
        this.pnlAtualizacaoMonetariaRecebidasGerencial = pnlAtualizacaoMonetariaRecebidasGerencial;
    }

    /**
     * Returns the row 5 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlAtualizacaoMonetariaPagasGerencial() {
        return pnlAtualizacaoMonetariaPagasGerencial;
    }

    public void setPnlAtualizacaoMonetariaPagasGerencial(PlanoContaGerencialSearchFrame pnlAtualizacaoMonetariaPagasGerencial) {
        this.pnlAtualizacaoMonetariaPagasGerencial = pnlAtualizacaoMonetariaPagasGerencial;
    }

    /**
     * Returns the row 6 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlMultasRecebidasGerencial() {
        return pnlMultasRecebidasGerencial;
    }

    public void setPnlMultasRecebidasGerencial(PlanoContaGerencialSearchFrame pnlMultasRecebidasGerencial) {
        this.pnlMultasRecebidasGerencial = pnlMultasRecebidasGerencial;
    }

    /**
     * Returns the row 7 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlMultasPagasGerencial() {
        return pnlMultasPagasGerencial;
    }

    public void setPnlMultasPagasGerencial(PlanoContaGerencialSearchFrame pnlMultasPagasGerencial) {
        this.pnlMultasPagasGerencial = pnlMultasPagasGerencial;
    }

    /**
     * Returns the row 10 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlDespesasBancariasRecebidasGerencial() {
        return pnlDespesasBancariasRecebidasGerencial;
    }

    public void setPnlDespesasBancariasRecebidasGerencial(PlanoContaGerencialSearchFrame pnlDespesasBancariasRecebidasGerencial) {
        this.pnlDespesasBancariasRecebidasGerencial = pnlDespesasBancariasRecebidasGerencial;
    }

    /**
     * Returns the row 11 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlDespesasBancariasPagasGerencial() {
        return pnlDespesasBancariasPagasGerencial;
    }

    public void setPnlDespesasBancariasPagasGerencial(PlanoContaGerencialSearchFrame pnlDespesasBancariasPagasGerencial) {
        this.pnlDespesasBancariasPagasGerencial = pnlDespesasBancariasPagasGerencial;
    }

    /**
     * Returns the row 12 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlPisRecebidasGerencial() {
        return pnlPisRecebidasGerencial;
    }

    public void setPnlPisRecebidasGerencial(PlanoContaGerencialSearchFrame pnlPisRecebidasGerencial) {
        this.pnlPisRecebidasGerencial = pnlPisRecebidasGerencial;
    }

    /**
     * Returns the row 13 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlPisPagasGerencial() {
        return pnlPisPagasGerencial;
    }

    public void setPnlPisPagasGerencial(PlanoContaGerencialSearchFrame pnlPisPagasGerencial) {
        this.pnlPisPagasGerencial = pnlPisPagasGerencial;
    }

    /**
     * Returns the row 14 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlCofinsRecebidosGerencial() {
        return pnlCofinsRecebidosGerencial;
    }

    public void setPnlCofinsRecebidosGerencial(PlanoContaGerencialSearchFrame pnlCofinsRecebidosGerencial) {
        this.pnlCofinsRecebidosGerencial = pnlCofinsRecebidosGerencial;
    }

    /**
     * Returns the row 15 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlCofinsPagosGerencial() {
        return pnlCofinsPagosGerencial;
    }

    public void setPnlCofinsPagosGerencial(PlanoContaGerencialSearchFrame pnlCofinsPagosGerencial) {
        this.pnlCofinsPagosGerencial = pnlCofinsPagosGerencial;
    }

    /**
     * Returns the row 16 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlContribuicaoSocialRecebidosGerencial() {
        return pnlContribuicaoSocialRecebidosGerencial;
    }

    public void setPnlContribuicaoSocialRecebidosGerencial(PlanoContaGerencialSearchFrame pnlContribuicaoSocialRecebidosGerencial) {
        this.pnlContribuicaoSocialRecebidosGerencial = pnlContribuicaoSocialRecebidosGerencial;
    }

    /**
     * Returns the row 17 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlContribuicaoSocialPagosGerencial() {
        return pnlContribuicaoSocialPagosGerencial;
    }

    public void setPnlContribuicaoSocialPagosGerencial(PlanoContaGerencialSearchFrame pnlContribuicaoSocialPagosGerencial) {
        this.pnlContribuicaoSocialPagosGerencial = pnlContribuicaoSocialPagosGerencial;
    }

    /**
     * Returns the row 18 lookup captioned "GNRE".
     */
    public PlanoContaGerencialSearchFrame getPnlGnre() {
        return pnlGnre;
    }

    public void setPnlGnre(PlanoContaGerencialSearchFrame pnlGnre) {
        this.pnlGnre = pnlGnre;
    }

    /**
     * Returns the row 19 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlIofRecebimento() {
        return pnlIofRecebimento;
    }

    public void setPnlIofRecebimento(PlanoContaGerencialSearchFrame pnlIofRecebimento) {
        this.pnlIofRecebimento = pnlIofRecebimento;
    }

    /**
     * Returns the row 20 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlIofPagamento() {
        return pnlIofPagamento;
    }

    public void setPnlIofPagamento(PlanoContaGerencialSearchFrame pnlIofPagamento) {
        this.pnlIofPagamento = pnlIofPagamento;
    }

    /**
     * Returns the row 21 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlAbatimentosRecebimento() {
        return pnlAbatimentosRecebimento;
    }

    public void setPnlAbatimentosRecebimento(PlanoContaGerencialSearchFrame pnlAbatimentosRecebimento) {
        this.pnlAbatimentosRecebimento = pnlAbatimentosRecebimento;
    }

    /**
     * Returns the row 22 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlAbatimentosPagamento() {
        return pnlAbatimentosPagamento;
    }

    public void setPnlAbatimentosPagamento(PlanoContaGerencialSearchFrame pnlAbatimentosPagamento) {
        this.pnlAbatimentosPagamento = pnlAbatimentosPagamento;
    }

    /**
     * Returns the row 24 lookup captioned "Despesas com Cartório Recebidas".
     */
    public PlanoContaGerencialSearchFrame getPnlDespesaCartorioRec() {
        return pnlDespesaCartorioRec;
    }

    /**
     * The parameter name pnlDespesaCartorio is shared with the paid setter below; this one rebinds
     * the received field, pnlDespesaCartorioRec.
     */
    public void setPnlDespesaCartorioRec(PlanoContaGerencialSearchFrame pnlDespesaCartorio) {
        this.pnlDespesaCartorioRec = pnlDespesaCartorio;
    }

    /**
     * Returns the row 23 lookup captioned "Despesas com Cartório Pagas".
     */
    public PlanoContaGerencialSearchFrame getPnlDespesaCartorioPag() {
        return pnlDespesaCartorioPag;
    }

    /**
     * Despite the same parameter name as the received setter above, this one rebinds
     * pnlDespesaCartorioPag.
     */
    public void setPnlDespesaCartorioPag(PlanoContaGerencialSearchFrame pnlDespesaCartorio) {
        this.pnlDespesaCartorioPag = pnlDespesaCartorio;
    }

    /**
     * Returns the row 25 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialJurosEmbutidosPagos() {
        return pnlContaGerencialJurosEmbutidosPagos;
    }

    public void setPnlContaGerencialJurosEmbutidosPagos(PlanoContaGerencialSearchFrame pnlContaGerencialJurosEmbutidosPagos) {
        this.pnlContaGerencialJurosEmbutidosPagos = pnlContaGerencialJurosEmbutidosPagos;
    }

    /**
     * Returns the row 26 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialJurosEmbutidosRec() {
        return pnlContaGerencialJurosEmbutidosRec;
    }

    public void setPnlContaGerencialJurosEmbutidosRec(PlanoContaGerencialSearchFrame pnlContaGerencialJurosEmbutidosRec) {
        this.pnlContaGerencialJurosEmbutidosRec = pnlContaGerencialJurosEmbutidosRec;
    }

    /**
     * Returns the row 27 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialMultaEmbutidaPag() {
        return pnlContaGerencialMultaEmbutidaPag;
    }

    public void setPnlContaGerencialMultaEmbutidaPag(PlanoContaGerencialSearchFrame pnlContaGerencialMultaEmbutidaPag) {
        this.pnlContaGerencialMultaEmbutidaPag = pnlContaGerencialMultaEmbutidaPag;
    }

    /**
     * Returns the row 28 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialMultaEmbutidaRec() {
        return pnlContaGerencialMultaEmbutidaRec;
    }

    public void setPnlContaGerencialMultaEmbutidaRec(PlanoContaGerencialSearchFrame pnlContaGerencialMultaEmbutidaRec) {
        this.pnlContaGerencialMultaEmbutidaRec = pnlContaGerencialMultaEmbutidaRec;
    }

    /**
     * Returns the row 29 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialDescontoNaoDestacado() {
        return pnlContaGerencialDescontoNaoDestacado;
    }

    public void setPnlContaGerencialDescontoNaoDestacado(PlanoContaGerencialSearchFrame pnlContaGerencialDescontoNaoDestacado) {
        this.pnlContaGerencialDescontoNaoDestacado = pnlContaGerencialDescontoNaoDestacado;
    }

    /**
     * Returns the row 32 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialDespAcessNaoDestacado() {
        return pnlContaGerencialDespAcessNaoDestacado;
    }

    public void setPnlContaGerencialDespAcessNaoDestacado(PlanoContaGerencialSearchFrame pnlContaGerencialDespAcessNaoDestacado) {
        this.pnlContaGerencialDespAcessNaoDestacado = pnlContaGerencialDespAcessNaoDestacado;
    }

    /**
     * Returns the row 30 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialFreteNaoDestacado() {
        return pnlContaGerencialFreteNaoDestacado;
    }

    public void setPnlContaGerencialFreteNaoDestacado(PlanoContaGerencialSearchFrame pnlContaGerencialFreteNaoDestacado) {
        this.pnlContaGerencialFreteNaoDestacado = pnlContaGerencialFreteNaoDestacado;
    }

    /**
     * Returns the row 31 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialSeguroNaoDestacado() {
        return pnlContaGerencialSeguroNaoDestacado;
    }

    public void setPnlContaGerencialSeguroNaoDestacado(PlanoContaGerencialSearchFrame pnlContaGerencialSeguroNaoDestacado) {
        this.pnlContaGerencialSeguroNaoDestacado = pnlContaGerencialSeguroNaoDestacado;
    }

    /**
     * Returns the row 33 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialDespesasBancariasEmbutidosPag() {
        return pnlContaGerencialDespesasBancariasEmbutidosPag;
    }

    public void setPnlContaGerencialDespesasBancariasEmbutidosPag(PlanoContaGerencialSearchFrame pnlContaGerencialDespesasBancariasEmbutidosPag) {
        this.pnlContaGerencialDespesasBancariasEmbutidosPag = pnlContaGerencialDespesasBancariasEmbutidosPag;
    }

    /**
     * Returns the row 38 lookup, the one carrying the layout weights; replacing it through the
     * setter below leaves the weighted component on screen.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialDespesasBancariasEmbutidosRec() {
        return pnlContaGerencialDespesasBancariasEmbutidosRec;
    }

    public void setPnlContaGerencialDespesasBancariasEmbutidosRec(PlanoContaGerencialSearchFrame pnlContaGerencialDespesasBancariasEmbutidosRec) {
        this.pnlContaGerencialDespesasBancariasEmbutidosRec = pnlContaGerencialDespesasBancariasEmbutidosRec;
    }

    /**
     * Returns the row 34 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialValorAddPAgo() {
        return pnlContaGerencialValorAddPAgo;
    }

    public void setPnlContaGerencialValorAddPAgo(PlanoContaGerencialSearchFrame pnlContaGerencialValorAddPAgo) {
        this.pnlContaGerencialValorAddPAgo = pnlContaGerencialValorAddPAgo;
    }

    /**
     * Returns the row 37 lookup.
     */
    public PlanoContaGerencialSearchFrame getPnlContaGerencialValorAddRecebido() {
        return pnlContaGerencialValorAddRecebido;
    }

    public void setPnlContaGerencialValorAddRecebido(PlanoContaGerencialSearchFrame pnlContaGerencialValorAddRecebido) {
        this.pnlContaGerencialValorAddRecebido = pnlContaGerencialValorAddRecebido;
    }

    /**
     * Returns the row 9 lookup captioned "Despesas Bancarias Pagas Cnab".
     */
    public PlanoContaGerencialSearchFrame getPnlDespesasBancariasPagasGerencialCnab() {
        return pnlDespesasBancariasPagasGerencialCnab;
    }

    public void setPnlDespesasBancariasPagasGerencialCnab(PlanoContaGerencialSearchFrame pnlDespesasBancariasPagasGerencialCnab) {
        this.pnlDespesasBancariasPagasGerencialCnab = pnlDespesasBancariasPagasGerencialCnab;
    }

    /**
     * Returns the row 8 lookup captioned "Despesas Bancarias Recebidas Cnab".
     */
    public PlanoContaGerencialSearchFrame getPnlDespesasBancariasRecebidasGerencialCnab() {
        return pnlDespesasBancariasRecebidasGerencialCnab;
    }

    /**
     * Like the other setters, this rebinds the field without removing or adding any component in
     * the grid.
     */
    public void setPnlDespesasBancariasRecebidasGerencialCnab(PlanoContaGerencialSearchFrame pnlDespesasBancariasRecebidasGerencialCnab) {
        this.pnlDespesasBancariasRecebidasGerencialCnab = pnlDespesasBancariasRecebidasGerencialCnab;
    }

}
