/*
 * Builds a Swing filter form for a listing of payable or receivable titles by date, and turns the
 * user's choices into a parameter map that is exported through RelatorioService with a compiled
 * Jasper listing. The constructor lays out the widgets and registers the panel as listener of its
 * print panel. It then fills defaults: the logged company in the company range, the title type the
 * user's group allows, and every payment form checked. Last, it hides every optional range. While
 * the user works, checkbox handlers show or hide the matching date panel or entity range. At print
 * time isValidBeforePrint checks the enabled filters in a fixed order, and print reads every
 * widget, hidden or not, into the map.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.dialog.ContatoDialogsHelper;
import contato.exception.ContatoCNPJException;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Implements PrintReportListener so that printReportPanel1, once given this panel in
 * initPropriets, can ask it to validate the form and then print.
 */
public class ListagemTitulosPRPorDataPRFrame extends contato.swing.ContatoPanel implements PrintReportListener {

    /**
     * Used only in print's error path, where it records the class of the failed export's
     * exception.
     */
    private Logger logger = Logger.getLogger(RelatorioListagemFrame.class);
    Pessoa pessoaFinal = null;
    Pessoa pessoaInicial = null;
    /**
     * Holds the logged company read by empresaLogada; the same object is placed at both ends of
     * the company range.
     */
    Empresa empresa = null;

    /**
     * Order matters. Every step after initComponents uses widgets it creates. initPanels runs
     * last, so the optional ranges start hidden even though empresaLogada has already filled the
     * company range. No filter checkbox is checked here, so hidden ranges and unchecked boxes
     * start out in agreement.
     */
    public ListagemTitulosPRPorDataPRFrame() {
        initComponents();
        initPropriets();
        initFields();
        empresaLogada();
        initPanels();
    }

    /**
     * Creates every widget, then stacks the sections by gridy row: date filter rows 0 to 1, person
     * 2 to 3, person group 5 to 6, company 7 to 8, observation 10, payment forms 11, value
     * accounts 12 to 13, title type 15, printed date 16, ordering 17, closing text 18 and print
     * buttons 19. Each range finder sits in the row just below the checkbox that shows it.
     */
    private void initComponents() {

        groupPagRec = new contato.swing.ContatoButtonGroup();
        groupData = new contato.swing.ContatoButtonGroup();
        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        grupoOrdenarSub = new contato.swing.ContatoButtonGroup();
        grupoOrdenarMaster = new contato.swing.ContatoButtonGroup();
        // Makes the two printed-date radios exclusive; the chosen one becomes DATA_IMPRESSO in
        // print.
        DataImpresso = new contato.swing.ContatoButtonGroup();
        contatoCNPJException1 = new ContatoCNPJException();
        pnlData = new contato.swing.ContatoPanel();
        lblCodInicial = new contato.swing.ContatoLabel();
        lblCodFinal = new contato.swing.ContatoLabel();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        chkFiltrarData = new contato.swing.ContatoCheckBox();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        contatoPanel5 = new contato.swing.ContatoPanel();
        rdbPagamento = new contato.swing.ContatoRadioButton();
        rdbRecebimento = new contato.swing.ContatoRadioButton();
        pnlOrdenacao = new contato.swing.ContatoPanel();
        rdbIdTitulo = new contato.swing.ContatoRadioButton();
        rdbIdPessoa = new contato.swing.ContatoRadioButton();
        rdbNomePessoa = new contato.swing.ContatoRadioButton();
        rdbDataEmissao = new contato.swing.ContatoRadioButton();
        rdbDataVencimento = new contato.swing.ContatoRadioButton();
        rdbValor = new contato.swing.ContatoRadioButton();
        rdbDocumentoFinanceiro = new contato.swing.ContatoRadioButton();
        rdbDataVencimentoBase = new contato.swing.ContatoRadioButton();
        pnlFormaPagamento = new contato.swing.ContatoPanel();
        chcCheque = new contato.swing.ContatoCheckBox();
        chcAgenciaValores = new contato.swing.ContatoCheckBox();
        chcDevolucao = new contato.swing.ContatoCheckBox();
        chcFaltaPagamento = new contato.swing.ContatoCheckBox();
        chcChequeTerceiros = new contato.swing.ContatoCheckBox();
        chcBorderoCobranca = new contato.swing.ContatoCheckBox();
        chcAntecipado = new contato.swing.ContatoCheckBox();
        chcRenegociacao = new contato.swing.ContatoCheckBox();
        chcCartaoDebito = new contato.swing.ContatoCheckBox();
        chcCartaoCredito = new contato.swing.ContatoCheckBox();
        pnlFiltrarData = new contato.swing.ContatoPanel();
        pnlFiltrarPessoa = new contato.swing.ContatoPanel();
        chkFiltrarPessoa = new contato.swing.ContatoCheckBox();
        pnlDataImpresso = new contato.swing.ContatoPanel();
        rdbImpressoDataVencimento = new contato.swing.ContatoRadioButton();
        rdbImpressoDataVencimentoBase = new contato.swing.ContatoRadioButton();
        pnlExibirObservacao = new contato.swing.ContatoPanel();
        chkExibirObservacao = new contato.swing.ContatoCheckBox();
        chkFiltrarEmpresa = new contato.swing.ContatoCheckBox();
        chkFiltrarGrupoPessoa = new contato.swing.ContatoCheckBox();
        rangePessoa = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        rangeEmpresa = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        rangeGrupoPessoa = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        chkFiltrarContaValores = new contato.swing.ContatoCheckBox();
        rangeContaValores = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();

        // Holds the start and end date fields; initPanels hides it, and only the Filtrar por Data
        // checkbox shows it again.
        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtrar Data", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlData.setMinimumSize(new java.awt.Dimension(215, 70));
        pnlData.setPreferredSize(new java.awt.Dimension(215, 70));

        lblCodInicial.setText("Inicial");
        // Labels go on row 2 and the date fields on row 3 below them, start in column 0 and end in
        // column 1, so each label heads its own field.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlData.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 12, 0, 0);
        pnlData.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        // Row 1 of the form, directly beneath the Filtrar por Data checkbox panel in row 0, so the
        // dates appear right under the box that reveals them.
        add(pnlData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The print panel is the only top-level component given vertical weight, so it takes all
        // leftover height; with the NORTH anchor it stays right under the closing-text panel in
        // row 18 instead of drifting down.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // Holds the Pagamento/Recebimento pair. contatoButtonGroup1 keeps the two exclusive,
        // liberarTipoTituloPagRec may disable one of them, and isValidBeforePrint refuses to print
        // while neither is chosen.
        contatoPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Título", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel5.setMinimumSize(new java.awt.Dimension(200, 45));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(200, 45));

        contatoButtonGroup1.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        contatoPanel5.add(rdbPagamento, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        contatoPanel5.add(rdbRecebimento, new java.awt.GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        // The eight ordering radios share grupoOrdenarSub and sit in a grid of four columns by two
        // rows; getOrdenacaoSub turns the chosen one into a column expression for the report.
        pnlOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(500, 80));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(500, 80));

        grupoOrdenarSub.add(rdbIdTitulo);
        rdbIdTitulo.setText("Nº do Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbIdTitulo, gridBagConstraints);

        grupoOrdenarSub.add(rdbIdPessoa);
        rdbIdPessoa.setText("Id. Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbIdPessoa, gridBagConstraints);

        grupoOrdenarSub.add(rdbNomePessoa);
        rdbNomePessoa.setText("Nome Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbNomePessoa, gridBagConstraints);

        grupoOrdenarSub.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbDataEmissao, gridBagConstraints);

        grupoOrdenarSub.add(rdbDataVencimento);
        rdbDataVencimento.setText("Data de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbDataVencimento, gridBagConstraints);

        grupoOrdenarSub.add(rdbValor);
        rdbValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbValor, gridBagConstraints);

        grupoOrdenarSub.add(rdbDocumentoFinanceiro);
        rdbDocumentoFinanceiro.setText("Documento Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbDocumentoFinanceiro, gridBagConstraints);

        grupoOrdenarSub.add(rdbDataVencimentoBase);
        rdbDataVencimentoBase.setText("Data de Vencimento Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        pnlOrdenacao.add(rdbDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(pnlOrdenacao, gridBagConstraints);

        // Ten payment-form checkboxes, each sent to the report as its own FILTRAR_ flag;
        // initFields checks all ten, so by default no payment form is excluded.
        pnlFormaPagamento.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Forma de Pagamento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlFormaPagamento.setMinimumSize(new java.awt.Dimension(50, 80));
        pnlFormaPagamento.setPreferredSize(new java.awt.Dimension(50, 80));

        chcCheque.setText("Cheque");
        pnlFormaPagamento.add(chcCheque, new java.awt.GridBagConstraints());

        chcAgenciaValores.setText("Agencia Valores");
        // Agência Valores is the only payment form with a listener because it gates the Conta
        // Valores filter: unchecking it hides that filter and switches it off.
        chcAgenciaValores.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcAgenciaValoresActionPerformed(evt);
            }
        });
        pnlFormaPagamento.add(chcAgenciaValores, new java.awt.GridBagConstraints());

        chcDevolucao.setText("Devolução");
        pnlFormaPagamento.add(chcDevolucao, new java.awt.GridBagConstraints());

        chcFaltaPagamento.setText("Falta Pagamento");
        pnlFormaPagamento.add(chcFaltaPagamento, new java.awt.GridBagConstraints());

        chcChequeTerceiros.setText("Cheque Terceiros");
        pnlFormaPagamento.add(chcChequeTerceiros, new java.awt.GridBagConstraints());

        chcBorderoCobranca.setText("Bordero Cobrança");
        // The first five boxes use default constraints, which put them one after another on the
        // first row; the last five are pinned to row 1, columns 0 to 4, under them.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlFormaPagamento.add(chcBorderoCobranca, gridBagConstraints);

        chcAntecipado.setText("Antecipado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlFormaPagamento.add(chcAntecipado, gridBagConstraints);

        chcRenegociacao.setText("Renegociação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        pnlFormaPagamento.add(chcRenegociacao, gridBagConstraints);

        chcCartaoDebito.setText("Cartao Débito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        pnlFormaPagamento.add(chcCartaoDebito, gridBagConstraints);

        chcCartaoCredito.setText("Cartão Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        pnlFormaPagamento.add(chcCartaoCredito, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFormaPagamento, gridBagConstraints);

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        chkFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        chkFiltrarData.setText("Filtrar por Data");
        // Toggling this box only shows or hides pnlData. The dates stay in their fields and print
        // still sends them, with FILTRAR_DATA telling the report whether to apply them.
        chkFiltrarData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarDataActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarData.add(chkFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarPessoa.setBorder(BorderFactory.createTitledBorder(""));
        chkFiltrarPessoa.setText("Filtrar por Pessoa");
        // Shows or hides the person range; as with dates, a filled range stays filled while
        // hidden.
        chkFiltrarPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarPessoa.add(chkFiltrarPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarPessoa, gridBagConstraints);

        // Chooses which due date the listing prints, plain or base; print sends 0 for Data
        // Vencimento and 1 otherwise.
        pnlDataImpresso.setBorder(BorderFactory.createTitledBorder(null, "Data que será impresso", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlDataImpresso.setMinimumSize(new Dimension(652, 45));
        pnlDataImpresso.setPreferredSize(new Dimension(652, 45));

        DataImpresso.add(rdbImpressoDataVencimento);
        rdbImpressoDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlDataImpresso.add(rdbImpressoDataVencimento, gridBagConstraints);

        DataImpresso.add(rdbImpressoDataVencimentoBase);
        rdbImpressoDataVencimentoBase.setText("Data Vencimento Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataImpresso.add(rdbImpressoDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDataImpresso, gridBagConstraints);

        pnlExibirObservacao.setBorder(BorderFactory.createTitledBorder(""));
        chkExibirObservacao.setText("Exibir Observação");
        // The listener is wired, but its target method changes nothing on screen; the box's state
        // is read only in print, as EXIBIR_OBSERVACAO.
        chkExibirObservacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkExibirObservacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlExibirObservacao.add(chkExibirObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlExibirObservacao, gridBagConstraints);

        // Starts unchecked even though empresaLogada has already placed the logged company in
        // rangeEmpresa, so checking it reveals a range that is already filled.
        chkFiltrarEmpresa.setText("Filtrar por Empresa");
        chkFiltrarEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(chkFiltrarEmpresa, gridBagConstraints);

        chkFiltrarGrupoPessoa.setText("Filtrar por Grupo Pessoa");
        chkFiltrarGrupoPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarGrupoPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkFiltrarGrupoPessoa, gridBagConstraints);

        // All four range finders get the same fixed 710 by 138 size, so the stacked ranges line up
        // in one column.
        rangePessoa.setMinimumSize(new Dimension(710, 138));
        rangePessoa.setPreferredSize(new Dimension(710, 138));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(rangePessoa, gridBagConstraints);

        rangeEmpresa.setMinimumSize(new Dimension(710, 138));
        rangeEmpresa.setPreferredSize(new Dimension(710, 138));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(rangeEmpresa, gridBagConstraints);

        rangeGrupoPessoa.setMinimumSize(new Dimension(710, 138));
        rangeGrupoPessoa.setPreferredSize(new Dimension(710, 138));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(rangeGrupoPessoa, gridBagConstraints);

        // Sits in row 12, just below the payment forms. Its own visibility follows the Agência
        // Valores box through chcAgenciaValoresActionPerformed.
        chkFiltrarContaValores.setText("Filtrar por Conta Valores");
        chkFiltrarContaValores.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarContaValoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkFiltrarContaValores, gridBagConstraints);

        rangeContaValores.setMinimumSize(new Dimension(710, 138));
        rangeContaValores.setPreferredSize(new Dimension(710, 138));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(rangeContaValores, gridBagConstraints);
    }

    /**
     * The generated listeners call these event-taking methods, which drop the event and forward to
     * the no-argument handlers further down, where the visibility logic lives.
     */
    private void chkFiltrarDataActionPerformed(java.awt.event.ActionEvent evt) {
        chkFiltrarDataActionPerformed();
    }

    private void chkFiltrarPessoaActionPerformed(java.awt.event.ActionEvent evt) {
        chkFiltrarPessoaActionPerformed();
    }

    private void chkFiltrarEmpresaActionPerformed(java.awt.event.ActionEvent evt) {
        chkFiltrarEmpresaActionPerformed();
    }

    private void chkExibirObservacaoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void chkFiltrarGrupoPessoaActionPerformed(java.awt.event.ActionEvent evt) {
        chkFiltrarGrupoPessoaActionPerformed();
    }

    private void chkFiltrarContaValoresActionPerformed(java.awt.event.ActionEvent evt) {
        chkFiltrarContaValoresActionPerformed();
    }

    private void chcAgenciaValoresActionPerformed(java.awt.event.ActionEvent evt) {
        chcAgenciaValoresActionPerformed();
    }

    /**
     * Copies the whole form into a raw HashMap of report parameters, whether or not each filter is
     * enabled. It then exports the LISTAGEM_TITULOS_PR_POR_DATA_PR.jasper listing from the
     * listings path. op travels twice: as OPCAO in the map and as the export option argument.
     */
    @Override
    public void print(String name, int op) {
        // Despite the variable names, these are the filter's start and end dates, sent as
        // DATA_INICIAL and DATA_FINAL. They may be null when the date filter is off, because
        // isValidBeforePrint demands them only when it is on.
        Date dataEmissao = txtDataInicial.getDate();
        Date dataVencimento = txtDataFinal.getDate();

        Integer tipoTitulo = null;

        // PAG_REC is 0 for Pagamento and 1 for anything else. For example, a user whose group
        // allows only receivables gets Recebimento preselected and locked, and so always sends 1.
        if (rdbPagamento.isSelected()) {
            tipoTitulo = 0;
        } else {
            tipoTitulo = 1;
        }

        // Range ends are read with getIdentificadorCodigoInicial and getIdentificadorCodigoFinal
        // even for hidden ranges; the FILTRAR_ flag beside each pair says whether the report
        // should apply that range.
        HashMap h = new HashMap();
        h.put("FILTRAR_CHEQUE", chcCheque.isSelectedFlag());
        h.put("FILTRAR_AGENCIA_VALORES", chcAgenciaValores.isSelectedFlag());
        h.put("FILTRAR_DEVOLUCAO", chcDevolucao.isSelectedFlag());
        h.put("FILTRAR_FALTA_PAGAMENTO", chcFaltaPagamento.isSelectedFlag());
        h.put("FILTRAR_CHEQUE_TERCEIROS", chcChequeTerceiros.isSelectedFlag());
        h.put("FILTRAR_BORDERO_COBRANCA", chcBorderoCobranca.isSelectedFlag());
        h.put("FILTRAR_ANTECIPADO", chcAntecipado.isSelectedFlag());
        h.put("FILTRAR_RENEGOCIACAO", chcRenegociacao.isSelectedFlag());
        h.put("FILTRAR_CARTAO_DEBITO", chcCartaoDebito.isSelectedFlag());
        h.put("FILTRAR_CARTAO_CREDITO", chcCartaoCredito.isSelectedFlag());
        // ORDENAR_SUB carries a column expression such as t.valor, not a display label.
        h.put("ORDENAR_SUB", getOrdenacaoSub());
        h.put("DATA_INICIAL", dataEmissao);
        h.put("DATA_FINAL", dataVencimento);
        h.put("FILTRAR_PESSOA", chkFiltrarPessoa.isSelectedFlag());
        h.put("ID_PESSOA_INICIAL", rangePessoa.getIdentificadorCodigoInicial());
        h.put("ID_PESSOA_FINAL", rangePessoa.getIdentificadorCodigoFinal());
        h.put("FILTRAR_GRUPO_PESSOA", chkFiltrarGrupoPessoa.isSelectedFlag());
        h.put("ID_GRUPO_PESSOA_INICIAL", rangeGrupoPessoa.getIdentificadorCodigoInicial());
        h.put("ID_GRUPO_PESSOA_FINAL", rangeGrupoPessoa.getIdentificadorCodigoFinal());
        h.put("PAG_REC", tipoTitulo);
        h.put("FILTRAR_DATA", chkFiltrarData.isSelectedFlag());
        h.put("FILTRAR_PESSOA", chkFiltrarPessoa.isSelectedFlag());
        h.put("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
        h.put("ID_EMPRESA_INICIAL", rangeEmpresa.getIdentificadorCodigoInicial());
        h.put("ID_EMPRESA_FINAL", rangeEmpresa.getIdentificadorCodigoFinal());
        h.put("FILTRAR_CONTA_VALORES", chkFiltrarContaValores.isSelectedFlag());
        h.put("ID_CONTA_VALOR_INICIAL", rangeContaValores.getIdentificadorCodigoInicial());
        h.put("ID_CONTA_VALOR_FINAL", rangeContaValores.getIdentificadorCodigoFinal());
        // Sends 0 when Data Vencimento is chosen and 1 otherwise; initFields preselects Data
        // Vencimento, so the default is 0.
        h.put("DATA_IMPRESSO", rdbImpressoDataVencimento.isSelected() ? 0 : 1);
        // CNPJ and state registration come from the logged company's person complement, not from
        // the company range, so the header stays the same whichever companies are filtered.
        h.put("CNPJ", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj());
        h.put("INSCRICAO_ESTADUAL", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getInscEst());
        h.put("EXIBIR_OBSERVACAO", chkExibirObservacao.isSelectedFlag());
        h.put("OPCAO", op);
        // FECHO carries the closing text assembled by completaFechoRelatorioFrame1.
        h.put("FECHO", completaFechoRelatorioFrame1.getResult());
        try {
            // An ExceptionService from the export is handled here: the exception class is logged
            // and a generic error dialog is shown. Nothing is rethrown, so the caller sees a
            // normal return either way.
            RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_TITULOS_PR_POR_DATA_PR.jasper", h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass());
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure. That failure shows a message,
     * moves focus to the field at fault and returns false. true means every enabled filter has
     * what print needs.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        Date in = txtDataInicial.getDate();
        Date fin = txtDataFinal.getDate();
        // The date checks apply only while Filtrar por Data is checked; with it off, empty date
        // fields pass.
        if (chkFiltrarData.isSelected() == true && in == null) {
            DialogsHelper.showInfo("Informe a data inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (chkFiltrarData.isSelected() == true && fin == null) {
            DialogsHelper.showInfo("Informe a data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // Each range filter is checked only while its checkbox is on, and only for the presence of
        // both ends, not their order. A hidden range with empty ends passes.
        if (chkFiltrarPessoa.isSelected()) {
            if (rangePessoa.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Informe a Pessoa Inicial.");
                rangePessoa.requestFocus();
                return false;
            }
            if (rangePessoa.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe a Pessoa Final.");
                rangePessoa.requestFocus();
                return false;
            }
        }
        if (chkFiltrarGrupoPessoa.isSelected()) {
            if (rangeGrupoPessoa.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Informe o Grupo de Pessoas inicial");
                rangeGrupoPessoa.requestFocus();
                return false;
            }
            if (rangeGrupoPessoa.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe o Grupo de Pessoas final");
                rangeGrupoPessoa.requestFocus();
                return false;
            }
        }
        if (chkFiltrarEmpresa.isSelected()) {
            if (rangeEmpresa.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Informe a Empresa Inicial.");
                rangeEmpresa.requestFocus();
                return false;
            }
            if (rangeEmpresa.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe a Empresa Final.");
                rangeEmpresa.requestFocus();
                return false;
            }
        }
        if (chkFiltrarContaValores.isSelected()) {
            if (rangeContaValores.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Informe a Conta Valor Inicial.");
                rangeContaValores.requestFocus();
                return false;
            }
            if (rangeContaValores.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe a Conta Valor Final.");
                rangeContaValores.requestFocus();
                return false;
            }
        }
        // By this point both dates are non-null whenever the date filter is on, thanks to the
        // checks above. before is strict: a start on the 10th with an end on the 5th is rejected,
        // while start and end both on the 10th is accepted.
        if (chkFiltrarData.isSelected() == true && txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            DialogsHelper.showInfo("Data inicial não pode ser maior que o Data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // Guards the title type. With null, the ButtonGroup test is true when no model in the
        // group is selected, meaning neither Pagamento nor Recebimento is chosen.
        if (contatoButtonGroup1.isSelected(null)) {
            ContatoDialogsHelper.showInfo("Selecione o tipo de título!");
            rdbPagamento.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * True only when MenuDispatcher has a selected node whose list report exists and has non-blank
     * text. No node, no report, or report text of only spaces (which trims to length 0) all give
     * false.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && (MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0);
    }
    /**
     * Widget fields assigned in initComponents; they are null until it runs, so every other method
     * depends on the constructor calling it first.
     */
    private contato.swing.ContatoButtonGroup DataImpresso;
    private contato.swing.ContatoCheckBox chcAgenciaValores;
    private contato.swing.ContatoCheckBox chcAntecipado;
    private contato.swing.ContatoCheckBox chcBorderoCobranca;
    private contato.swing.ContatoCheckBox chcCartaoCredito;
    private contato.swing.ContatoCheckBox chcCartaoDebito;
    private contato.swing.ContatoCheckBox chcCheque;
    private contato.swing.ContatoCheckBox chcChequeTerceiros;
    private contato.swing.ContatoCheckBox chcDevolucao;
    private contato.swing.ContatoCheckBox chcFaltaPagamento;
    private contato.swing.ContatoCheckBox chcRenegociacao;
    private contato.swing.ContatoCheckBox chkExibirObservacao;
    private contato.swing.ContatoCheckBox chkFiltrarContaValores;
    private contato.swing.ContatoCheckBox chkFiltrarData;
    private contato.swing.ContatoCheckBox chkFiltrarEmpresa;
    private contato.swing.ContatoCheckBox chkFiltrarGrupoPessoa;
    private contato.swing.ContatoCheckBox chkFiltrarPessoa;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * The Pagamento/Recebimento group that isValidBeforePrint requires to have a selection.
     */
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private ContatoCNPJException contatoCNPJException1;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoButtonGroup groupData;
    private contato.swing.ContatoButtonGroup groupPagRec;
    private contato.swing.ContatoButtonGroup grupoOrdenarMaster;
    /**
     * The ordering group read by getOrdenacaoSub; it allows one selection at a time.
     */
    private contato.swing.ContatoButtonGroup grupoOrdenarSub;
    private contato.swing.ContatoLabel lblCodFinal;
    private contato.swing.ContatoLabel lblCodInicial;
    private contato.swing.ContatoPanel pnlData;
    private contato.swing.ContatoPanel pnlDataImpresso;
    private contato.swing.ContatoPanel pnlExibirObservacao;
    private contato.swing.ContatoPanel pnlFiltrarData;
    private contato.swing.ContatoPanel pnlFiltrarPessoa;
    private contato.swing.ContatoPanel pnlFormaPagamento;
    private contato.swing.ContatoPanel pnlOrdenacao;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    /**
     * The four range finders each get their DAO in initFields and start hidden in initPanels.
     */
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame rangeContaValores;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame rangeEmpresa;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame rangeGrupoPessoa;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame rangePessoa;
    private contato.swing.ContatoRadioButton rdbDataEmissao;
    private contato.swing.ContatoRadioButton rdbDataVencimento;
    private contato.swing.ContatoRadioButton rdbDataVencimentoBase;
    private contato.swing.ContatoRadioButton rdbDocumentoFinanceiro;
    private contato.swing.ContatoRadioButton rdbIdPessoa;
    private contato.swing.ContatoRadioButton rdbIdTitulo;
    private contato.swing.ContatoRadioButton rdbImpressoDataVencimento;
    private contato.swing.ContatoRadioButton rdbImpressoDataVencimentoBase;
    private contato.swing.ContatoRadioButton rdbNomePessoa;
    private contato.swing.ContatoRadioButton rdbPagamento;
    private contato.swing.ContatoRadioButton rdbRecebimento;
    private contato.swing.ContatoRadioButton rdbValor;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;

    /**
     * Maps the ordering radio to the expression sent as ORDENAR_SUB. The strings use the table
     * prefixes t, ti and p, so they only make sense in a query that uses those aliases. Tests run
     * in a fixed order and the first selected radio wins. If none is selected, the result falls
     * back to t.id_titulo, the same as the default Nº do Título choice. Example: Nome Pessoa gives
     * p.nome.
     */
    private String getOrdenacaoSub() {
        if (rdbDataEmissao.isSelected()) {
            return "t.data_emissao";
        } else if (rdbDataVencimento.isSelected()) {
            return "t.data_vencimento";
        } else if (rdbDataVencimentoBase.isSelected()) {
            return "t.data_vencimento_base";
        } else if (rdbDocumentoFinanceiro.isSelected()) {
            return "ti.nome";
        } else if (rdbNomePessoa.isSelected()) {
            return "p.nome";
        } else if (rdbIdTitulo.isSelected()) {
            return "t.id_titulo";
        } else if (rdbIdPessoa.isSelected()) {
            return "t.id_pessoa";
        } else if (rdbValor.isSelected()) {
            return "t.valor";
        }
        return "t.id_titulo";
    }

    /**
     * Sets both ends of the company range to the logged company before calling
     * currentObjectToScreen. Checking Filtrar por Empresa without touching the range therefore
     * sends the same company as ID_EMPRESA_INICIAL and ID_EMPRESA_FINAL.
     */
    private void empresaLogada() {
        empresa = StaticObjects.getLogedEmpresa();
        rangeEmpresa.setCurrentObjectInicial(empresa);
        rangeEmpresa.setCurrentObjectFinal(empresa);
        rangeEmpresa.currentObjectToScreen();
    }

    /**
     * Shows pnlData exactly while the box is checked; hiding it does not clear the dates.
     */
    private void chkFiltrarDataActionPerformed() {
        if (chkFiltrarData.isSelected()) {
            pnlData.setVisible(true);
        } else {
            pnlData.setVisible(false);
        }
    }

    /**
     * Person range visibility follows its checkbox; the chosen persons stay put while hidden.
     */
    private void chkFiltrarPessoaActionPerformed() {
        if (chkFiltrarPessoa.isSelected()) {
            rangePessoa.setVisible(true);
        } else {
            rangePessoa.setVisible(false);
        }
    }

    /**
     * Same pattern for the person-group range; hiding leaves its ends unchanged.
     */
    private void chkFiltrarGrupoPessoaActionPerformed() {
        if (chkFiltrarGrupoPessoa.isSelected()) {
            rangeGrupoPessoa.setVisible(true);
        } else {
            rangeGrupoPessoa.setVisible(false);
        }
    }

    /**
     * Same pattern for the company range, which already holds the logged company from
     * empresaLogada.
     */
    private void chkFiltrarEmpresaActionPerformed() {
        if (chkFiltrarEmpresa.isSelected()) {
            rangeEmpresa.setVisible(true);
        } else {
            rangeEmpresa.setVisible(false);
        }
    }

    /**
     * Same pattern for the value-account range; its checkbox is itself visible only while Agência
     * Valores is checked.
     */
    private void chkFiltrarContaValoresActionPerformed() {
        if (chkFiltrarContaValores.isSelected()) {
            rangeContaValores.setVisible(true);
        } else {
            rangeContaValores.setVisible(false);
        }
    }

    /**
     * Unchecking Agência Valores switches the Conta Valores filter off and hides both its checkbox
     * and its range. print then sends FILTRAR_CONTA_VALORES off, and isValidBeforePrint skips that
     * range. The range is hidden here directly rather than through
     * chkFiltrarContaValoresActionPerformed. Rechecking Agência Valores shows only the checkbox;
     * the range stays hidden until that box is checked again.
     */
    private void chcAgenciaValoresActionPerformed() {
        if (chcAgenciaValores.isSelected()) {
            chkFiltrarContaValores.setVisible(true);
        } else {
            chkFiltrarContaValores.setSelected(false);
            chkFiltrarContaValores.setVisible(false);
            rangeContaValores.setVisible(false);
        }
    }

    /**
     * Registers this panel as listener of printReportPanel1, the link through which print and
     * isValidBeforePrint are reached from the print buttons.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Gives each range finder the DAO it searches and preselects ordering by title number and Data
     * Vencimento as the printed date. It lets liberarTipoTituloPagRec pick and lock the title type
     * and checks all ten payment forms. It shows the Conta Valores checkbox to match Agência
     * Valores being checked.
     */
    private void initFields() {
        txtDataInicial.requestFocus();
        rangeEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        rangePessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        rangeGrupoPessoa.setBaseDAO(DAOFactory.getInstance().getGrupoPessoasDAO());
        rangeContaValores.setBaseDAO(DAOFactory.getInstance().getDAOContaValores());
        rdbIdTitulo.setSelected(true);
        // Called here so the title type reflects the user's group before the form appears; it
        // reads StaticObjects.getUsuario, so a logged user must already exist.
        liberarTipoTituloPagRec();
        rdbIdTitulo.setSelected(true);
        rdbImpressoDataVencimento.setSelected(true);
        chcAgenciaValores.setSelected(true);
        chcAntecipado.setSelected(true);
        chcBorderoCobranca.setSelected(true);
        chcCartaoCredito.setSelected(true);
        chcCartaoDebito.setSelected(true);
        chcCheque.setSelected(true);
        chcChequeTerceiros.setSelected(true);
        chcDevolucao.setSelected(true);
        chcFaltaPagamento.setSelected(true);
        chcRenegociacao.setSelected(true);
        chkFiltrarContaValores.setVisible(true);
    }

    /**
     * Hides the date panel and all four ranges, matching their unchecked boxes. The Conta Valores
     * checkbox itself stays visible because Agência Valores starts checked.
     */
    private void initPanels() {
        pnlData.setVisible(false);
        rangePessoa.setVisible(false);
        rangeGrupoPessoa.setVisible(false);
        rangeEmpresa.setVisible(false);
        rangeContaValores.setVisible(false);
    }

    /**
     * Applies the user's group restriction to the title-type radios: the allowed type is enabled
     * and selected, and the other is disabled. Without a group, or with a group that has no type,
     * it falls back to 2, which enables both radios and preselects Pagamento.
     */
    private void liberarTipoTituloPagRec() {
        Usuario vo = StaticObjects.getUsuario();
        // The user's group may restrict the title type: 0 allows only receivables, 1 only payables, anything else both
        Short tipoTitulo = (vo.getGrupo() != null && vo.getGrupo().getTipoTitulo() != null) ? vo.getGrupo().getTipoTitulo().shortValue() : (short) 2;
        // Group type 0: only Recebimento can be chosen, so print always sends PAG_REC as 1.
        if (tipoTitulo.equals((short) 0)) {
            rdbPagamento.setEnabled(Boolean.FALSE);
            rdbRecebimento.setEnabled(Boolean.TRUE);
            rdbRecebimento.setSelected(Boolean.TRUE);
        } else {
            // Group type 1: only Pagamento can be chosen, so print always sends PAG_REC as 0.
            if (tipoTitulo.equals((short) 1)) {
                rdbRecebimento.setEnabled(Boolean.FALSE);
                rdbPagamento.setEnabled(Boolean.TRUE);
                rdbPagamento.setSelected(Boolean.TRUE);
            } else {
                // Any other value, such as the fallback 2, reaches this branch; either radio can
                // be chosen and PAG_REC starts at 0.
                rdbRecebimento.setEnabled(Boolean.TRUE);
                rdbPagamento.setEnabled(Boolean.TRUE);
                rdbPagamento.setSelected(Boolean.TRUE);
            }
        }
    }
}
