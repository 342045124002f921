/*
 * A Swing panel that collects filters, ordering and print options for a listing of titles and
 * their balances per person. On print, it passes those choices as a parameter map to a Jasper
 * report run through RelatorioService. The constructor builds the widgets, registers this panel
 * with the print panel as its PrintReportListener, binds each range finder to a DAO and picks
 * default selections. It then runs every enable and visibility method once, so each filter section
 * starts in step with its unchecked checkbox. Before printing, isValidBeforePrint checks the
 * choices in a fixed order and stops at the first problem. print then reads every widget and turns
 * the radio groups into codes through getOrdenacao, getPagRec and getTipo.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Implements PrintReportListener so the print panel placed in the bottom row can be handed this
 * panel and reach isValidBeforePrint and print.
 */
public class ListagemSaldoTitPessoaAbertoFrame extends ContatoPanel implements PrintReportListener {

    Pessoa pessoaInicial = null;
    Pessoa pessoaFinal = null;
    /**
     * Used only by print, to record the exception and its stack trace when the report export
     * fails.
     */
    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * The call order matters. initComponents must run first because every later step touches the
     * widgets it creates. setEnabledFields and setFieldsEvent choose the default radio buttons.
     * The seven enable and visibility calls come last, so each filter section matches its
     * still-unchecked checkbox. This leaves the person, company, portfolio, group and
     * document-type finders hidden and empty, and the due-date fields disabled and empty.
     */
    public ListagemSaldoTitPessoaAbertoFrame() {
        initComponents();
        initPropriets();
        initializeFields();
        setEnabledFields();
        setFieldsEvent();
        enabledDisabledDataVencimento();
        enabledDisabledDataVencimentoBase();
        enabledDisabledGrupoPessoas();
        enabledDisabledTipoDocFinanceiro();
        enabledDisableEmpresa();
        enabledDisableCarteira();
        enabledDisablePessoa();
    }

    /**
     * Creates every widget and places each section in one column of this panel, one grid row each.
     * Row 0 is the person checkbox and row 1 the person range. Rows 2–3 are portfolio, 4–5
     * company, 6–7 person group, 8–9 document type, 10 dates, 11 payment/receipt with report type
     * and printed date, 12 ordering, 13 print options, 14 the CompletaFechoRelatorioFrame and 15
     * the print panel.
     */
    private void initComponents() {

        // The button groups make each set of radio buttons mutually exclusive. TipoRelatorio is a
        // plain Swing ButtonGroup, while the other four are ContatoButtonGroup.
        DataImpresso = new ContatoButtonGroup();
        PagamentoRecebimento = new ContatoButtonGroup();
        Ordenacao = new ContatoButtonGroup();
        TipoRelatorio = new ButtonGroup();
        ImpressaoRelatorio = new ContatoButtonGroup();
        // The closing-text frame and the print panel are created here and wired to this panel
        // later, in initPropriets.
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlOrdenacao = new ContatoPanel();
        rdbIdPessoa = new ContatoRadioButton();
        rdbPessoa = new ContatoRadioButton();
        rdbDataEmissao = new ContatoRadioButton();
        rdbDataVencimento = new ContatoRadioButton();
        rdbMaiorValor = new ContatoRadioButton();
        rdbMaiorSaldo = new ContatoRadioButton();
        rdbMenorSaldo = new ContatoRadioButton();
        rdbMenorValor = new ContatoRadioButton();
        rdbNumeroTitulo = new ContatoRadioButton();
        rdbDataCompetencia = new ContatoRadioButton();
        rdbDataVencimentoBase = new ContatoRadioButton();
        pnlPessoa = new ContatoPanel();
        rangePessoa = new RangeEntityFinderFrame();
        pnlEmpresa = new ContatoPanel();
        rangeEmpresa = new RangeEntityFinderFrame();
        pnlCarteira = new ContatoPanel();
        rangeCarteiraCobranca = new RangeEntityFinderFrame();
        pnlFiltrarPessoa = new ContatoPanel();
        chkPessoa = new ContatoCheckBox();
        pnlFiltrarCarteira = new ContatoPanel();
        chkCarteira = new ContatoCheckBox();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkEmpresa = new ContatoCheckBox();
        pnlTodasDatas = new ContatoPanel();
        pnlDatas = new ContatoPanel();
        txtDataVencimentoInicial = new ContatoDateTextField();
        lblInicial = new ContatoLabel();
        txtDataVencimentoFinal = new ContatoDateTextField();
        lblFinal = new ContatoLabel();
        chkFiltrarDataVencimento = new ContatoCheckBox();
        txtDataVencimentoBaseInicial = new ContatoDateTextField();
        lblInicialBase = new ContatoLabel();
        chkFiltrarDataVencimentoBase = new ContatoCheckBox();
        lblFinalbase = new ContatoLabel();
        txtDataVencimentoBaseFinal = new ContatoDateTextField();
        pnlPosicaoSaldoEEmissaoAPartir = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataPosicaoSaldo = new ContatoDateTextField();
        pnlPagRecTipoRelatorio = new ContatoPanel();
        pnlTipoRelatorio = new ContatoPanel();
        rdbAbertos = new ContatoRadioButton();
        rdbLiquidados = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        pnlPagamentoRecebimento = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        pnlDataSeraImpresso = new ContatoPanel();
        rdbImpressoDataVencimento = new ContatoRadioButton();
        rdbImpressoDataVencimentoBase = new ContatoRadioButton();
        pnlFiltrarGrupoPessoa = new ContatoPanel();
        chkFiltrarGrupoPessoa = new ContatoCheckBox();
        pnlGrupoPessoa = new ContatoPanel();
        rangeGrupoPessoa = new RangeEntityFinderFrame();
        pnlFiltrarTipoDocFinanceiro = new ContatoPanel();
        chkFiltrarTipoDocFinanceiro = new ContatoCheckBox();
        rangeTipoDocFinanceiro = new RangeEntityFinderFrame();
        contatoPanel1 = new ContatoPanel();
        pnlImpressoes = new ContatoPanel();
        chkFormaPagamento = new ContatoCheckBox();
        chkPrintResumoBaixas = new ContatoCheckBox();
        chcImprimirLinha = new ContatoCheckBox();
        chcQuebrarCarteira = new ContatoCheckBox();
        pnlImpressaoRelatorio = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();

        // These two are added before the other sections, but their gridy values of 14 and 15 keep
        // them at the bottom of the column.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(9, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only this row gets vertical weight, so any spare height goes to the print panel's cell
        // and the filter rows keep their fixed sizes.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        // Holds the ordering options. The first three buttons have no explicit cell, so they take
        // the next cells of row 0 (columns 0–2). The rest are pinned: Menor Saldo, Data Vencimento
        // and Data Vencimento Base fill columns 3–5 of row 0, and the other five fill row 1.
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenar por", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new Dimension(810, 70));
        pnlOrdenacao.setPreferredSize(new Dimension(810, 70));

        // Every button here joins the Ordenacao group, and getOrdenacao reads which one is
        // selected. rdbPessoa has no branch there, so choosing it yields the default name
        // ordering.
        Ordenacao.add(rdbIdPessoa);
        rdbIdPessoa.setText("Id. Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlOrdenacao.add(rdbIdPessoa, gridBagConstraints);

        Ordenacao.add(rdbPessoa);
        rdbPessoa.setText("Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbPessoa, gridBagConstraints);

        Ordenacao.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data Emissao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbDataEmissao, gridBagConstraints);

        Ordenacao.add(rdbDataVencimento);
        rdbDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbDataVencimento, gridBagConstraints);

        Ordenacao.add(rdbMaiorValor);
        rdbMaiorValor.setText("Maior Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlOrdenacao.add(rdbMaiorValor, gridBagConstraints);

        Ordenacao.add(rdbMaiorSaldo);
        rdbMaiorSaldo.setText("Maior Saldo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbMaiorSaldo, gridBagConstraints);

        Ordenacao.add(rdbMenorSaldo);
        rdbMenorSaldo.setText("Menor Saldo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbMenorSaldo, gridBagConstraints);

        Ordenacao.add(rdbMenorValor);
        rdbMenorValor.setText("Menor Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbMenorValor, gridBagConstraints);

        Ordenacao.add(rdbNumeroTitulo);
        rdbNumeroTitulo.setText("N\u00ba T\u00edtulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbNumeroTitulo, gridBagConstraints);

        Ordenacao.add(rdbDataCompetencia);
        rdbDataCompetencia.setText("Data Competencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbDataCompetencia, gridBagConstraints);

        Ordenacao.add(rdbDataVencimentoBase);
        rdbDataVencimentoBase.setText("Data Vencimento Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOrdenacao.add(rdbDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // The ordering block sits in row 12 and is the only section with horizontal weight.
        add(pnlOrdenacao, gridBagConstraints);

        // The person, company and portfolio range finders each sit in a bordered wrapper of the
        // same size. The enabledDisable methods show or hide the wrapper, not the finder itself.
        pnlPessoa.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlPessoa.setMinimumSize(new Dimension(710, 138));
        pnlPessoa.setPreferredSize(new Dimension(710, 138));

        rangePessoa.setMinimumSize(new Dimension(710, 138));
        rangePessoa.setPreferredSize(new Dimension(710, 138));

        // Each finder is added with default constraints, so it is centred in its wrapper.
        pnlPessoa.add(rangePessoa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlPessoa, gridBagConstraints);

        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlEmpresa.setMinimumSize(new Dimension(710, 138));
        pnlEmpresa.setPreferredSize(new Dimension(710, 138));

        rangeEmpresa.setMinimumSize(new Dimension(710, 138));
        rangeEmpresa.setPreferredSize(new Dimension(710, 138));

        pnlEmpresa.add(rangeEmpresa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlEmpresa, gridBagConstraints);

        pnlCarteira.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlCarteira.setMinimumSize(new Dimension(710, 138));
        pnlCarteira.setPreferredSize(new Dimension(710, 138));

        rangeCarteiraCobranca.setMinimumSize(new Dimension(710, 138));
        rangeCarteiraCobranca.setPreferredSize(new Dimension(710, 138));

        pnlCarteira.add(rangeCarteiraCobranca, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlCarteira, gridBagConstraints);

        // Each filter checkbox sits alone in a thin bordered strip directly above the section it
        // controls. Its anchor and weights pin it to the strip's top-left corner.
        pnlFiltrarPessoa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarPessoa.setMinimumSize(new Dimension(710, 28));
        pnlFiltrarPessoa.setPreferredSize(new Dimension(710, 28));

        chkPessoa.setText("Filtrar por Pessoa");
        // Toggling this box calls enabledDisablePessoa, which also clears the person range.
        // Re-checking the box therefore always starts from an empty range.
        chkPessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chkPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarPessoa.add(chkPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarPessoa, gridBagConstraints);

        pnlFiltrarCarteira.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCarteira.setMinimumSize(new Dimension(710, 28));
        pnlFiltrarCarteira.setPreferredSize(new Dimension(710, 28));

        chkCarteira.setText("Filtrar por Carteira de Cobranca");
        // Same arrangement for the portfolio filter. The handler shows or hides pnlCarteira and
        // clears rangeCarteiraCobranca.
        chkCarteira.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chkCarteiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarCarteira.add(chkCarteira, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCarteira, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(710, 28));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(710, 28));

        chkEmpresa.setText("Filtrar por Empresa");
        // Same arrangement for the company filter, which toggles pnlEmpresa and clears
        // rangeEmpresa.
        chkEmpresa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chkEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarEmpresa.add(chkEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        // The date area puts the issue-date and balance-position panel in column 0 and the
        // due-date panel in column 1 of pnlTodasDatas, both in the same row.
        pnlTodasDatas.setPreferredSize(new Dimension(810, 85));

        pnlDatas.setBorder(BorderFactory.createTitledBorder("Data de Vencimento "));
        pnlDatas.setMinimumSize(new Dimension(480, 80));
        pnlDatas.setPreferredSize(new Dimension(480, 80));

        // The due-date panel has two rows with the same layout: checkbox in column 0, Inicial
        // label and field in columns 1–2, and Final label and field in columns 3–4. Row 2 holds
        // the due date and row 3 the base due date.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatas.add(txtDataVencimentoInicial, gridBagConstraints);

        lblInicial.setText("Inicial:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatas.add(lblInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatas.add(txtDataVencimentoFinal, gridBagConstraints);

        lblFinal.setText("Final:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatas.add(lblFinal, gridBagConstraints);

        chkFiltrarDataVencimento.setText("Filtrar por Data Venc.");
        // Toggling enables or disables both due-date fields and clears them each time, so a range
        // typed before unchecking is never kept.
        chkFiltrarDataVencimento.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarDataVencimentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDatas.add(chkFiltrarDataVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatas.add(txtDataVencimentoBaseInicial, gridBagConstraints);

        lblInicialBase.setText("Inicial:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatas.add(lblInicialBase, gridBagConstraints);

        chkFiltrarDataVencimentoBase.setText("Filtrar por Data Venc. Base");
        // Does the same for the base due-date pair, through enabledDisabledDataVencimentoBase.
        chkFiltrarDataVencimentoBase.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarDataVencimentoBaseActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDatas.add(chkFiltrarDataVencimentoBase, gridBagConstraints);

        lblFinalbase.setText("Final:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatas.add(lblFinalbase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatas.add(txtDataVencimentoBaseFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlTodasDatas.add(pnlDatas, gridBagConstraints);

        // The issue-from and balance-position dates have no checkbox and are always sent to the
        // report. initializeFields pre-fills both.
        pnlPosicaoSaldoEEmissaoAPartir.setBorder(BorderFactory.createTitledBorder("Emitidos/Posicao Saldo"));
        pnlPosicaoSaldoEEmissaoAPartir.setMinimumSize(new Dimension(330, 80));
        pnlPosicaoSaldoEEmissaoAPartir.setPreferredSize(new Dimension(330, 80));

        contatoLabel2.setText("Emitidos a partir de :");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPosicaoSaldoEEmissaoAPartir.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPosicaoSaldoEEmissaoAPartir.add(txtDataEmissaoInicial, gridBagConstraints);

        contatoLabel1.setText("Posicao do Saldo de:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlPosicaoSaldoEEmissaoAPartir.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPosicaoSaldoEEmissaoAPartir.add(txtDataPosicaoSaldo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlTodasDatas.add(pnlPosicaoSaldoEEmissaoAPartir, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlTodasDatas, gridBagConstraints);

        // Row 11 holds three groups side by side: payment/receipt in column 0, report type in
        // column 1 and the printed date in column 2.
        pnlPagRecTipoRelatorio.setMinimumSize(new Dimension(810, 65));
        pnlPagRecTipoRelatorio.setPreferredSize(new Dimension(810, 65));

        pnlTipoRelatorio.setBorder(BorderFactory.createTitledBorder("Tipo de Relat\u00f3rio"));
        pnlTipoRelatorio.setMinimumSize(new Dimension(255, 60));
        pnlTipoRelatorio.setPreferredSize(new Dimension(255, 60));

        TipoRelatorio.add(rdbAbertos);
        rdbAbertos.setText("Abertos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTipoRelatorio.add(rdbAbertos, gridBagConstraints);

        TipoRelatorio.add(rdbLiquidados);
        rdbLiquidados.setText("Liquidados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlTipoRelatorio.add(rdbLiquidados, gridBagConstraints);

        TipoRelatorio.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoRelatorio.add(rdbTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlPagRecTipoRelatorio.add(pnlTipoRelatorio, gridBagConstraints);

        pnlPagamentoRecebimento.setBorder(BorderFactory.createTitledBorder("Pagamento/Recebimento"));
        pnlPagamentoRecebimento.setMinimumSize(new Dimension(255, 60));
        pnlPagamentoRecebimento.setPreferredSize(new Dimension(255, 60));

        // isValidBeforePrint stops unless one of these two is selected. liberarTipoTituloPagRec
        // may disable one of them and select the other, depending on the logged user's group.
        PagamentoRecebimento.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPagamentoRecebimento.add(rdbPagamento, gridBagConstraints);

        PagamentoRecebimento.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPagamentoRecebimento.add(rdbRecebimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlPagRecTipoRelatorio.add(pnlPagamentoRecebimento, gridBagConstraints);

        pnlDataSeraImpresso.setBorder(BorderFactory.createTitledBorder("Data que ser\u00e1 impresso"));
        pnlDataSeraImpresso.setMinimumSize(new Dimension(300, 60));
        pnlDataSeraImpresso.setPreferredSize(new Dimension(300, 60));

        // print sends DATA_IMPRESSO as 0 when the due date is chosen here and 1 otherwise. The due
        // date is the default.
        DataImpresso.add(rdbImpressoDataVencimento);
        rdbImpressoDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlDataSeraImpresso.add(rdbImpressoDataVencimento, gridBagConstraints);

        DataImpresso.add(rdbImpressoDataVencimentoBase);
        rdbImpressoDataVencimentoBase.setText("Data Vencimento Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataSeraImpresso.add(rdbImpressoDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlPagRecTipoRelatorio.add(pnlDataSeraImpresso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(pnlPagRecTipoRelatorio, gridBagConstraints);

        // The person-group strip has no explicit cell, so it takes the default position inside its
        // own panel. It is the checkbox for pnlGrupoPessoa, which sits below it.
        pnlFiltrarGrupoPessoa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarGrupoPessoa.setMinimumSize(new Dimension(710, 28));
        pnlFiltrarGrupoPessoa.setPreferredSize(new Dimension(710, 28));

        chkFiltrarGrupoPessoa.setText("Filtrar Grupo de Pessoas");
        // Toggling shows or hides pnlGrupoPessoa and clears rangeGrupoPessoa.
        chkFiltrarGrupoPessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarGrupoPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarGrupoPessoa.add(chkFiltrarGrupoPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarGrupoPessoa, gridBagConstraints);

        pnlGrupoPessoa.setMinimumSize(new Dimension(710, 138));
        pnlGrupoPessoa.setPreferredSize(new Dimension(710, 138));

        rangeGrupoPessoa.setMinimumSize(new Dimension(710, 138));
        rangeGrupoPessoa.setPreferredSize(new Dimension(710, 138));

        gridBagConstraints = new GridBagConstraints();
        // Unlike the other finders, the group finder fills its wrapper horizontally.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlGrupoPessoa.add(rangeGrupoPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlGrupoPessoa, gridBagConstraints);

        // For the document-type filter, the range finder is added straight into row 9 with no
        // wrapper panel. enabledDisabledTipoDocFinanceiro therefore hides the finder itself.
        pnlFiltrarTipoDocFinanceiro.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoDocFinanceiro.setMinimumSize(new Dimension(710, 28));
        pnlFiltrarTipoDocFinanceiro.setPreferredSize(new Dimension(710, 28));

        chkFiltrarTipoDocFinanceiro.setText("Filtrar Tipo Doc. Financeiro");
        chkFiltrarTipoDocFinanceiro.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarTipoDocFinanceiroActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarTipoDocFinanceiro.add(chkFiltrarTipoDocFinanceiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTipoDocFinanceiro, gridBagConstraints);

        rangeTipoDocFinanceiro.setMinimumSize(new Dimension(710, 138));
        rangeTipoDocFinanceiro.setPreferredSize(new Dimension(710, 138));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(rangeTipoDocFinanceiro, gridBagConstraints);

        // Row 13 puts the print-option checkboxes on the left and the synthetic/analytical choice
        // on the right, both inside contatoPanel1.
        contatoPanel1.setMinimumSize(new Dimension(810, 85));
        contatoPanel1.setPreferredSize(new Dimension(810, 85));

        pnlImpressoes.setBorder(BorderFactory.createTitledBorder(null, "Impress\u00f5es", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlImpressoes.setMinimumSize(new Dimension(610, 80));
        pnlImpressoes.setName("");
        pnlImpressoes.setPreferredSize(new Dimension(610, 80));

        // Starts disabled (see setEnabledFields) and is enabled only while chkPrintResumoBaixas is
        // checked. Its flag feeds two report parameters.
        chkFormaPagamento.setText("Imprimir baixas Desagrupadas/ Forma de Pagamento dos T\u00edtulos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlImpressoes.add(chkFormaPagamento, gridBagConstraints);

        chkPrintResumoBaixas.setText("Imprirmir Resumo das baixas/Previs\u00e3o de juros, multa, dias diferen\u00e7a");
        // Toggling runs enabledFormaPagamento. When this box is cleared, that method disables and
        // unchecks chkFormaPagamento.
        chkPrintResumoBaixas.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chkPrintResumoBaixasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlImpressoes.add(chkPrintResumoBaixas, gridBagConstraints);

        // Its flag goes to the report as PRINT_LINHA_SEPARADORA.
        chcImprimirLinha.setText("Imprimir Linha separadora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlImpressoes.add(chcImprimirLinha, gridBagConstraints);

        // Its flag is sent under the TIPO_REL key, not under a key with a portfolio name.
        chcQuebrarCarteira.setText("Quebrar por Carteira");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlImpressoes.add(chcQuebrarCarteira, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(pnlImpressoes, gridBagConstraints);

        pnlImpressaoRelatorio.setBorder(BorderFactory.createTitledBorder(null, "Impress\u00e3o do Relat\u00f3rio", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));
        pnlImpressaoRelatorio.setMinimumSize(new Dimension(200, 80));
        pnlImpressaoRelatorio.setPreferredSize(new Dimension(200, 80));

        // print sends IMPRESSAO_RELATORIO as 0 for Sintético and 1 otherwise. setEnabledFields
        // selects Analítico as the default.
        ImpressaoRelatorio.add(rdbSintetico);
        rdbSintetico.setText("Sint\u00e9tico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlImpressaoRelatorio.add(rdbSintetico, gridBagConstraints);

        ImpressaoRelatorio.add(rdbAnalitico);
        rdbAnalitico.setText("Anal\u00edtico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlImpressaoRelatorio.add(rdbAnalitico, gridBagConstraints);
        contatoPanel1.add(pnlImpressaoRelatorio, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Each checkbox handler below hands off to the method that brings one section in line with its
     * checkbox. None of them use the event object.
     */
    private void chkEmpresaActionPerformed(ActionEvent evt) {
        enabledDisableEmpresa();

    }

    private void chkCarteiraActionPerformed(ActionEvent evt) {
        enabledDisableCarteira();
    }

    private void chkPessoaActionPerformed(ActionEvent evt) {
        enabledDisablePessoa();
    }

    /**
     * This is the only handler that changes another checkbox rather than a filter section.
     */
    private void chkPrintResumoBaixasActionPerformed(ActionEvent evt) {
        enabledFormaPagamento();
    }

    private void chkFiltrarDataVencimentoActionPerformed(ActionEvent evt) {
        enabledDisabledDataVencimento();
    }

    private void chkFiltrarGrupoPessoaActionPerformed(ActionEvent evt) {
        enabledDisabledGrupoPessoas();
    }

    private void chkFiltrarTipoDocFinanceiroActionPerformed(ActionEvent evt) {
        enabledDisabledTipoDocFinanceiro();
    }

    private void chkFiltrarDataVencimentoBaseActionPerformed(ActionEvent evt) {
        enabledDisabledDataVencimentoBase();
    }

    /**
     * Builds the report parameter map from the current widget state and exports the listing. name
     * is not read, and op is passed unchanged to RelatorioService.exportSQL. The map is built
     * fresh on each call, so nothing from an earlier print carries over.
     */
    @Override
    public void print(String name, int op) {
        HashMap h = new HashMap();
        // The LEACH keys carry the raw flag of each filter checkbox. The FILTRAR keys further down
        // carry that flag's intValue() instead.
        h.put("LEACH_CARTEIRA", chkCarteira.isSelectedFlag());
        h.put("LEACH_PESSOA", chkPessoa.isSelectedFlag());
        h.put("LEACH_EMPRESA", chkEmpresa.isSelectedFlag());
        h.put("LEACH_TIPO_DOC_FINANCEIRO", chkFiltrarTipoDocFinanceiro.isSelectedFlag());
        // The balance-position date is always sent, and isValidBeforePrint has already rejected a
        // null value.
        h.put("DATA_POS_SALDO", txtDataPosicaoSaldo.getDate());
        h.put("FILTRAR_DATA_VENC", chkFiltrarDataVencimento.isSelectedFlag().intValue());
        // The due-date bounds are put in the map only when the filter is on. When it is off, the
        // keys are absent rather than null.
        if (chkFiltrarDataVencimento.isSelected()) {
            h.put("DATA_VENC_INICIAL", txtDataVencimentoInicial.getDate());
            h.put("DATA_VENC_FINAL", txtDataVencimentoFinal.getDate());
        }

        h.put("FILTRAR_DATA_VENC_BASE", chkFiltrarDataVencimentoBase.isSelectedFlag().intValue());
        if (chkFiltrarDataVencimentoBase.isSelected()) {
            h.put("DATA_VENC_BASE_INICIAL", txtDataVencimentoBaseInicial.getDate());
            h.put("DATA_VENC_BASE_FINAL", txtDataVencimentoBaseFinal.getDate());
        }
        // The issue-from date is always sent. It is not validated, so it may be null if the user
        // cleared the field.
        h.put("DATA_EMISSAO_INICIAL", txtDataEmissaoInicial.getDate());
        // For portfolio, person and company, both bounds are null unless the filter checkbox is
        // checked, whatever the finder still holds.
        h.put("ID_CARTEIRA_INICIAL", (chkCarteira.isSelected() ? (Long) rangeCarteiraCobranca.getIdentificadorCodigoInicial() : null));
        h.put("ID_CARTEIRA_FINAL", (chkCarteira.isSelected() ? (Long) rangeCarteiraCobranca.getIdentificadorCodigoFinal() : null));
        h.put("ID_PESSOA_INICIAL", (chkPessoa.isSelected() ? (Long) rangePessoa.getIdentificadorCodigoInicial() : null));
        h.put("ID_PESSOA_FINAL", (chkPessoa.isSelected() ? (Long) rangePessoa.getIdentificadorCodigoFinal() : null));
        h.put("ID_EMPRESA_INICIAL", (chkEmpresa.isSelected() ? (Long) rangeEmpresa.getIdentificadorCodigoInicial() : null));
        h.put("ID_EMPRESA_FINAL", (chkEmpresa.isSelected() ? (Long) rangeEmpresa.getIdentificadorCodigoFinal() : null));
        h.put("DATA_IMPRESSO", (rdbImpressoDataVencimento.isSelected() ? 0 : 1));
        // The ORDER BY fragment chosen by getOrdenacao, with the ID_TITULO ordering as the default
        // because setEnabledFields selects rdbNumeroTitulo.
        h.put("ORDENACAO", getOrdenacao());
        h.put("IMPRIMIR_DADOS_BAIXA", chkPrintResumoBaixas.isSelectedFlag());
        // One checkbox drives both baixa keys, as a flag and as its intValue().
        // enabledFormaPagamento keeps it unchecked unless chkPrintResumoBaixas is checked, so
        // these keys can only be set while IMPRIMIR_DADOS_BAIXA is set too.
        h.put("IMPRIMIR_BAIXAS_POR_TITULO", chkFormaPagamento.isSelectedFlag());
        h.put("IMPRIMIR_FORMAS_PAGAMENTO", chkFormaPagamento.isSelectedFlag().intValue());
        // PAG_REC is 0 for payment and 1 for receipt. TIPO is 0 for open, 1 for all and 2 for
        // settled.
        h.put("PAG_REC", getPagRec());
        h.put("TIPO_REL", chcQuebrarCarteira.isSelectedFlag());
        h.put("TIPO", getTipo());
        h.put("PRINT_LINHA_SEPARADORA", chcImprimirLinha.isSelectedFlag());
        // The closing-text result comes from the CompletaFechoRelatorioFrame in row 14.
        h.put("FECHO", completaFechoRelatorioFrame1.getResult());
        h.put("FILTRAR_GRUPO_PESSOAS", chkFiltrarGrupoPessoa.isSelectedFlag().intValue());
        // The group and document-type bounds are sent whether or not their filters are on. They
        // travel alongside FILTRAR_GRUPO_PESSOAS and LEACH_TIPO_DOC_FINANCEIRO, which carry the
        // checkbox state.
        h.put("ID_GR_PESSOAS_INICIAL", (Long) rangeGrupoPessoa.getIdentificadorCodigoInicial());
        h.put("ID_GR_PESSOAS_FINAL", (Long) rangeGrupoPessoa.getIdentificadorCodigoFinal());
        h.put("ID_TIPO_DOC_FINANCEIRO_INICIAL", (Long) rangeTipoDocFinanceiro.getIdentificadorCodigoInicial());
        h.put("ID_TIPO_DOC_FINANCEIRO_FINAL", (Long) rangeTipoDocFinanceiro.getIdentificadorCodigoFinal());
        h.put("IMPRESSAO_RELATORIO", (rdbSintetico.isSelected() ? 0 : 1));
        try {
            // The compiled report file is resolved under the listings path from CoreReportUtil. An
            // ExceptionService is logged and shown to the user as a generic error, and nothing is
            // rethrown to the caller.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_SALDO_TITULOS_ABERTOS_PESSOA.jasper", h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar relat\u00f3rio.");
        }
    }

    /**
     * Checks run in this order and stop at the first failure. Each failure shows a message, moves
     * focus to the offending input and returns false. The order is: payment/receipt chosen, person
     * bounds, portfolio bounds, balance-position date, due-date range, base due-date range,
     * company bounds, group bounds, document-type bounds. name is not read.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (!rdbPagamento.isSelected()
                && !rdbRecebimento.isSelected()) {
            DialogsHelper.showInfo("Selecione Pagamento/Recebimento.");
            rdbPagamento.requestFocus();
            return false;
        }
        // Each range check applies only when its checkbox is on. It requires both ends, and the
        // initial end is checked first, so an empty range reports the initial end.
        if (chkPessoa.isSelected()) {
            if (rangePessoa.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Informe a Pessoa Inicial.");
                rangePessoa.requestFocus();
                return false;
            } else if (rangePessoa.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe a Pessoa Final.");
                rangePessoa.requestFocus();
                return false;
            }
        }
        if (chkCarteira.isSelected()) {
            if (rangeCarteiraCobranca.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Informe a Carteira Inicial Inicial.");
                rangeCarteiraCobranca.requestFocus();
                return false;
            } else if (rangeCarteiraCobranca.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showError("Informe a Carteira Final.");
                rangeCarteiraCobranca.requestFocus();
                return false;
            }
        }
        // This date is always required because print always sends it as DATA_POS_SALDO.
        if (txtDataPosicaoSaldo.getDate() == null) {
            DialogsHelper.showInfo("Informe a Data de Posi\u00e7\u00e3o Saldo.");
            txtDataPosicaoSaldo.requestFocus();
            return false;
        }
        // When the filter is on, both dates must be present and the final must not come before the
        // initial.
        if (chkFiltrarDataVencimento.isSelected()) {
            if (txtDataVencimentoInicial.getDate() == null) {
                DialogsHelper.showInfo("Informe a Data de Vencimento Inicial.");
                txtDataVencimentoInicial.requestFocus();
                return false;
            } else if (txtDataVencimentoFinal.getDate() == null) {
                DialogsHelper.showInfo("Informe a Data de Vencimento Final.");
                txtDataVencimentoFinal.requestFocus();
                return false;
            } else if (txtDataVencimentoFinal.getDate().before(txtDataVencimentoInicial.getDate())) {
                DialogsHelper.showInfo("Data Vencimento Inicial deve ser menor ou igual a Data Vencimento Final.");
                txtDataVencimentoFinal.requestFocus();
                return false;
            }
        }
        // Same three steps for the base due-date range, with focus on the base field that failed.
        if (chkFiltrarDataVencimentoBase.isSelected()) {
            if (txtDataVencimentoBaseInicial.getDate() == null) {
                DialogsHelper.showInfo("Informe a Data de Vencimento Base Inicial.");
                txtDataVencimentoBaseInicial.requestFocus();
                return false;
            } else if (txtDataVencimentoBaseFinal.getDate() == null) {
                DialogsHelper.showInfo("Informe a Data de Vencimento Base Final.");
                txtDataVencimentoBaseFinal.requestFocus();
                return false;
            } else if (txtDataVencimentoBaseFinal.getDate().before(txtDataVencimentoBaseInicial.getDate())) {
                DialogsHelper.showInfo("Data Vencimento Base Inicial deve ser menor ou igual a Data Vencimento Base Final.");
                txtDataVencimentoBaseFinal.requestFocus();
                return false;
            }
        }
        // Company bounds are checked after the dates, so a missing date is reported before a
        // missing company.
        if (chkEmpresa.isSelected()) {
            if (rangeEmpresa.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Informe a Empresa Inicial.");
                rangeEmpresa.requestFocus();
                return false;
            } else if (rangeEmpresa.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe a Empresa Final.");
                rangeEmpresa.requestFocus();
                return false;
            }
        }

        // The group bounds are checked only when the group filter is on, even though print sends
        // them either way.
        if (chkFiltrarGrupoPessoa.isSelected()) {
            if (rangeGrupoPessoa.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Informe o Grupo de Pessoas inicial");
                rangeGrupoPessoa.requestFocus();
                return false;
            } else if (rangeGrupoPessoa.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe o Grupo de Pessoas final");
                rangeGrupoPessoa.requestFocus();
                return false;
            }
        }

        // The document-type bounds are likewise required only while the filter is on.
        if (chkFiltrarTipoDocFinanceiro.isSelected()) {
            if (rangeTipoDocFinanceiro.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Informe o Tipo Doc. Financeiro inicial");
                rangeTipoDocFinanceiro.requestFocus();
                return false;
            } else if (rangeTipoDocFinanceiro.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe o Tipo Doc. Financeiro final");
                rangeTipoDocFinanceiro.requestFocus();
                return false;
            }
        }

        // Reached only when every enabled filter is complete and consistent.
        return true;
    }
    /**
     * Widget fields created in initComponents. Each button group keeps at most one of its radio
     * buttons selected.
     */
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    /**
     * The range finders expose their chosen identifiers through getIdentificadorCodigoInicial and
     * getIdentificadorCodigoFinal. initializeFields binds each one to a DAO.
     */
    private RangeEntityFinderFrame rangeCarteiraCobranca;
    private RangeEntityFinderFrame rangeEmpresa;
    private RangeEntityFinderFrame rangePessoa;
    private RangeEntityFinderFrame rangeTipoDocFinanceiro;
    private RangeEntityFinderFrame rangeGrupoPessoa;
    /**
     * The selections in these groups are turned into report codes by getPagRec and by the
     * DATA_IMPRESSO mapping in print.
     */
    private ContatoButtonGroup PagamentoRecebimento;
    private ContatoButtonGroup DataImpresso;
    private ContatoRadioButton rdbAbertos;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbDataCompetencia;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDataVencimento;
    private ContatoRadioButton rdbDataVencimentoBase;
    private ContatoRadioButton rdbImpressoDataVencimento;
    private ContatoRadioButton rdbImpressoDataVencimentoBase;
    private ContatoRadioButton rdbIdPessoa;
    private ContatoRadioButton rdbLiquidados;
    private ContatoRadioButton rdbMaiorSaldo;
    private ContatoRadioButton rdbMaiorValor;
    private ContatoRadioButton rdbMenorSaldo;
    private ContatoRadioButton rdbMenorValor;
    private ContatoRadioButton rdbNumeroTitulo;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbPessoa;
    private ContatoRadioButton rdbRecebimento;
    private ContatoRadioButton rdbSintetico;
    private ContatoRadioButton rdbTodos;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoCheckBox chcImprimirLinha;
    private ContatoCheckBox chcQuebrarCarteira;
    /**
     * Read through its buttons by getTipo, and through rdbSintetico for IMPRESSAO_RELATORIO.
     */
    private javax.swing.ButtonGroup TipoRelatorio;
    private ContatoButtonGroup ImpressaoRelatorio;
    private ContatoButtonGroup Ordenacao;
    private ContatoCheckBox chkCarteira;
    private ContatoCheckBox chkEmpresa;
    private ContatoCheckBox chkFiltrarDataVencimento;
    private ContatoCheckBox chkFiltrarDataVencimentoBase;
    private ContatoCheckBox chkFiltrarGrupoPessoa;
    private ContatoCheckBox chkPrintResumoBaixas;
    private ContatoCheckBox chkFiltrarTipoDocFinanceiro;
    private ContatoCheckBox chkPessoa;
    private ContatoCheckBox chkFormaPagamento;
    private ContatoLabel lblFinal;
    private ContatoLabel lblFinalbase;
    private ContatoLabel lblInicial;
    private ContatoLabel lblInicialBase;
    private ContatoPanel pnlCarteira;
    private ContatoPanel pnlDataSeraImpresso;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFiltrarCarteira;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarGrupoPessoa;
    private ContatoPanel pnlGrupoPessoa;
    private ContatoPanel pnlFiltrarTipoDocFinanceiro;
    private ContatoPanel pnlImpressaoRelatorio;
    private ContatoPanel pnlImpressoes;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlPagRecTipoRelatorio;
    private ContatoPanel pnlPagamentoRecebimento;
    private ContatoPanel contatoPanel1;
    private ContatoPanel pnlPessoa;
    private ContatoPanel pnlTipoRelatorio;
    private ContatoPanel pnlTodasDatas;
    private ContatoPanel pnlFiltrarPessoa;
    private ContatoPanel pnlPosicaoSaldoEEmissaoAPartir;
    private ContatoDateTextField txtDataVencimentoInicial;
    private ContatoDateTextField txtDataVencimentoFinal;
    private ContatoDateTextField txtDataVencimentoBaseInicial;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoDateTextField txtDataVencimentoBaseFinal;
    private ContatoDateTextField txtDataPosicaoSaldo;

    /**
     * Sets the payment/receipt choice for the logged user first, then selects Abertos as the
     * report type and the due date as the printed date.
     */
    private void setFieldsEvent() {

        liberarTipoTituloPagRec();
        rdbAbertos.setSelected(true);
        rdbImpressoDataVencimento.setSelected(true);

    }

    /**
     * Picks title-number ordering and the analytical layout as defaults. It disables the
     * forma-de-pagamento box, because chkPrintResumoBaixas starts unchecked and
     * enabledFormaPagamento is not called at start-up.
     */
    private void setEnabledFields() {
        rdbNumeroTitulo.setSelected(true);
        chkFormaPagamento.setEnabled(false);
        rdbAnalitico.setSelected(true);
    }

    /**
     * Binds each range finder to the DAO it searches. The person, company, group and document-type
     * DAOs come from DAOFactory, and the portfolio DAO comes from CoreDAOFactory.
     */
    private void initializeFields() {
        rangeCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        rangeEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        rangePessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        rangeGrupoPessoa.setBaseDAO(DAOFactory.getInstance().getGrupoPessoasDAO());
        rangeTipoDocFinanceiro.setBaseDAO(DAOFactory.getInstance().getDAOTipoDoc());

        // Balance position defaults to the current moment. Issue-from defaults to a fixed date
        // parsed by DateUtil.strToDate.
        txtDataPosicaoSaldo.setDate(new Date());
        txtDataEmissaoInicial.setDate(DateUtil.strToDate("01/01/2000"));
    }

    /**
     * Returns the ORDER BY fragment that print sends as ORDENACAO. The first selected button in
     * the chain wins. rdbPessoa has no branch, so it falls to the default s.nome, the same as no
     * selection. Every fragment uses the s alias except Data Vencimento Base, which uses t. The
     * two largest-first options append desc, and the two smallest-first options sort ascending on
     * the same columns.
     */
    private String getOrdenacao() {
        String ordenacao = "s.nome";
        if (rdbDataEmissao.isSelected()) {
            ordenacao = "s.data_emissao";
        } else if (rdbDataVencimento.isSelected()) {
            ordenacao = "s.data_vencimento";
        } else if (rdbDataVencimentoBase.isSelected()) {
            ordenacao = "t.data_vencimento_base";
        } else if (rdbIdPessoa.isSelected()) {
            ordenacao = "s.id_pessoa";
        } else if (rdbMaiorSaldo.isSelected()) {
            ordenacao = "s.VALOR_SALDO desc";
        } else if (rdbMaiorValor.isSelected()) {
            ordenacao = "s.VALOR_TITULO desc";
        } else if (rdbMenorSaldo.isSelected()) {
            ordenacao = "s.VALOR_SALDO";
        } else if (rdbMenorValor.isSelected()) {
            ordenacao = "s.VALOR_TITULO";
        } else if (rdbNumeroTitulo.isSelected()) {
            ordenacao = "s.ID_TITULO";
        } else if (rdbDataCompetencia.isSelected()) {
            ordenacao = "s.data_competencia";
        }
        return ordenacao;
    }

    /**
     * Pagamento maps to 0 and Recebimento to 1. With neither selected it also returns 1, but
     * isValidBeforePrint stops printing before that can be sent.
     */
    private Short getPagRec() {
        if (rdbPagamento.isSelected()) {
            return 0;
        } else if (rdbRecebimento.isSelected()) {
            return 1;
        }
        return 1;
    }

    private Integer getTipo() {
        if (rdbAbertos.isSelected()) {
            return 0;
        } else if (rdbLiquidados.isSelected()) {
            return 2;
        } else if (rdbTodos.isSelected()) {
            return 1;
        }
        return 0;
    }

    /**
     * Keeps chkFormaPagamento tied to chkPrintResumoBaixas. Clearing the summary box both disables
     * and unchecks it, so a checked value left over from before cannot reach print.
     */
    private void enabledFormaPagamento() {
        if (chkPrintResumoBaixas.isSelected()) {
            chkFormaPagamento.setEnabled(true);
        } else {
            chkFormaPagamento.setEnabled(false);
            chkFormaPagamento.setSelected(false);
        }
    }

    /**
     * Gives this panel to the print panel as its listener and to the closing-text frame as the
     * panel to repaint. It also stores the ACCESS client property on this panel.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Enables both due-date fields only while the filter box is checked, and clears them on every
     * toggle, including when the filter is turned on. Turning the filter on therefore starts with
     * empty dates, which isValidBeforePrint then requires.
     */
    private void enabledDisabledDataVencimento() {
        txtDataVencimentoInicial.setEnabled(chkFiltrarDataVencimento.isSelected());
        txtDataVencimentoInicial.clear();
        txtDataVencimentoFinal.setEnabled(chkFiltrarDataVencimento.isSelected());
        txtDataVencimentoFinal.clear();
    }

    /**
     * Same rule for the base due-date pair, tied to chkFiltrarDataVencimentoBase.
     */
    private void enabledDisabledDataVencimentoBase() {
        txtDataVencimentoBaseInicial.setEnabled(chkFiltrarDataVencimentoBase.isSelected());
        txtDataVencimentoBaseInicial.clear();
        txtDataVencimentoBaseFinal.setEnabled(chkFiltrarDataVencimentoBase.isSelected());
        txtDataVencimentoBaseFinal.clear();
    }

    /**
     * Shows the group wrapper only while its box is checked, and clears the range on every toggle.
     */
    private void enabledDisabledGrupoPessoas() {
        pnlGrupoPessoa.setVisible(chkFiltrarGrupoPessoa.isSelected());
        rangeGrupoPessoa.clear();
    }

    /**
     * Hides or shows the document-type finder directly, because it has no wrapper panel, and
     * clears it on every toggle.
     */
    private void enabledDisabledTipoDocFinanceiro() {
        rangeTipoDocFinanceiro.setVisible(chkFiltrarTipoDocFinanceiro.isSelected());
        rangeTipoDocFinanceiro.clear();
    }

    /**
     * Shows the company wrapper only while chkEmpresa is checked, and empties the range on each
     * toggle.
     */
    private void enabledDisableEmpresa() {
        pnlEmpresa.setVisible(chkEmpresa.isSelected());
        rangeEmpresa.clear();
    }

    /**
     * Shows the portfolio wrapper only while chkCarteira is checked, and empties the range on each
     * toggle.
     */
    private void enabledDisableCarteira() {
        pnlCarteira.setVisible(chkCarteira.isSelected());
        rangeCarteiraCobranca.clear();
    }

    /**
     * Shows the person wrapper only while chkPessoa is checked, and empties the range on each
     * toggle.
     */
    private void enabledDisablePessoa() {
        pnlPessoa.setVisible(chkPessoa.isSelected());
        rangePessoa.clear();
    }

    /**
     * Reads tipoTitulo from the logged user's group to decide which payment/receipt buttons stay
     * usable. A missing group or a missing value counts as 2. Code 0 disables Pagamento and
     * selects Recebimento. Code 1 disables Recebimento and selects Pagamento. Any other value
     * enables both and selects Pagamento.
     */
    private void liberarTipoTituloPagRec() {
        Usuario vo = StaticObjects.getUsuario();
        // 0: apenas pagar, 1: apenas receber, 2: todos
        Short tipoTitulo = ((vo.getGrupo() != null) && (vo.getGrupo().getTipoTitulo() != null)) ? vo.getGrupo().getTipoTitulo().shortValue() : (short) 2;

        // The short cast is needed because Short.equals returns false for an Integer argument.
        // Comparing with a plain int literal would box to Integer and never match.
        if (tipoTitulo.equals((short) 0)) {
            rdbPagamento.setEnabled(Boolean.FALSE);
            rdbRecebimento.setEnabled(Boolean.TRUE);
            rdbRecebimento.setSelected(Boolean.TRUE);
        } else if (tipoTitulo.equals((short) 1)) {
            rdbRecebimento.setEnabled(Boolean.FALSE);
            rdbPagamento.setEnabled(Boolean.TRUE);
            rdbPagamento.setSelected(Boolean.TRUE);
        } else {
            // Both buttons are enabled again here, so this branch also undoes any earlier
            // restriction if the method is run a second time.
            rdbRecebimento.setEnabled(Boolean.TRUE);
            rdbPagamento.setEnabled(Boolean.TRUE);
            rdbPagamento.setSelected(Boolean.TRUE);
        }
    }
}
