/*
 * Builds a Swing panel where the user picks filters and display options for a listing of fiscal
 * cash-register controls, then checks those choices and exports a compiled Jasper report. The
 * constructor first lays out every control in one column (initComponents) and then wires them
 * (initFields). Wiring registers this panel as the print panel's listener, ties each filter
 * checkbox to the panel holding its inputs, and gives each range finder the DAO it searches.
 * isValidBeforePrint checks that each selected filter has usable bounds. print copies every
 * control's current value into a parameter map, runs the report options service with that map and
 * the selected menu node, and exports the report file that getReport resolves.
 */
package mentor.gui.frame.pdv.listagens;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Implements PrintReportListener so that the embedded PrintReportPanel, which receives this
 * instance in initFields, can call back into isValidBeforePrint and print.
 */
public class ListagemControleCaixaFiscalFrame extends JPanel implements PrintReportListener {

    /**
     * Instance logger, not static; only print's error path uses it.
     */
    Logger logger = Logger.getLogger(this.getClass());

    private ContatoCheckBox chcExibirCuponsFiscais;
    private ContatoCheckBox chcExibirFormasPagamento;
    private ContatoCheckBox chcExibirSuprimentosSangrias;
    private ContatoCheckBox chcFiltrarCaixaFiscal;
    private ContatoCheckBox chcFiltrarControleCaixa;
    private ContatoCheckBox chcFiltrarDataAbertura;
    private ContatoCheckBox chcFiltrarDataFechamento;
    private ContatoCheckBox chcFiltrarUsuario;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoButtonGroup groupOrdenacao;
    /**
     * Range finders hold an initial and a final identifier. isValidBeforePrint and print read
     * both, and initFields sets the DAO each one searches.
     */
    private RangeEntityFinderFrame pnlCaixaFiscal;
    private RangeEntityFinderFrame pnlControleCaixa;
    private ContatoPanel pnlExibirCuponsFiscais;
    private ContatoPanel pnlExibirPagamentos;
    private ContatoPanel pnlExibirSangriaSuprimentos;
    private ContatoPanel pnlFiltrarCaixaFiscal;
    private ContatoPanel pnlFiltrarControleCaixa;
    private ContatoPanel pnlFiltrarData1;
    private ContatoPanel pnlFiltrarData2;
    private ContatoPanel pnlFiltrarDataAbertura;
    private ContatoPanel pnlFiltrarDataFechamento;
    private ContatoPanel pnlFiltrarusuario;
    private RangeEntityFinderFrame pnlUsuario;
    private PrintReportPanel printReportPanel1;
    /**
     * The four date fields are read in both validation and print; print sends their dates even
     * when the matching filter checkbox is unchecked.
     */
    private ContatoDateTextField txtDataAberturaFinal;
    private ContatoDateTextField txtDataAberturaInicial;
    private ContatoDateTextField txtDataFechamentoFinal;
    private ContatoDateTextField txtDataFechamentoInicial;

    /**
     * initFields uses components that initComponents creates, so this order must stay; swapping
     * the two calls would dereference null fields.
     */
    public ListagemControleCaixaFiscalFrame() {
        initComponents();
        initFields();
    }

    /**
     * All top-level children share column 0 of the outer GridBagLayout and are stacked by gridy.
     * Rows 1–4 hold the opening and closing date filters, 5–6 the cash control range, 7–8 the user
     * range, 9–10 the fiscal cash range, 11–13 the display options, 14 the closing text and 15 the
     * print panel. Row 0 is empty.
     */
    private void initComponents() {
        groupOrdenacao = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlFiltrarusuario = new ContatoPanel();
        chcFiltrarUsuario = new ContatoCheckBox();
        pnlFiltrarCaixaFiscal = new ContatoPanel();
        chcFiltrarCaixaFiscal = new ContatoCheckBox();
        pnlCaixaFiscal = new RangeEntityFinderFrame();
        pnlUsuario = new RangeEntityFinderFrame();
        pnlExibirCuponsFiscais = new ContatoPanel();
        chcExibirCuponsFiscais = new ContatoCheckBox();
        pnlExibirSangriaSuprimentos = new ContatoPanel();
        chcExibirSuprimentosSangrias = new ContatoCheckBox();
        pnlFiltrarData1 = new ContatoPanel();
        chcFiltrarDataAbertura = new ContatoCheckBox();
        pnlFiltrarData2 = new ContatoPanel();
        chcFiltrarDataFechamento = new ContatoCheckBox();
        pnlFiltrarDataAbertura = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataAberturaInicial = new ContatoDateTextField();
        txtDataAberturaFinal = new ContatoDateTextField();
        pnlFiltrarDataFechamento = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtDataFechamentoInicial = new ContatoDateTextField();
        txtDataFechamentoFinal = new ContatoDateTextField();
        pnlExibirPagamentos = new ContatoPanel();
        chcExibirFormasPagamento = new ContatoCheckBox();
        pnlFiltrarControleCaixa = new ContatoPanel();
        chcFiltrarControleCaixa = new ContatoCheckBox();
        pnlControleCaixa = new RangeEntityFinderFrame();
        
        // An empty titled border draws an outline around the whole panel with no caption text.
        setBorder(BorderFactory.createTitledBorder(""));
        setLayout(new GridBagLayout());
        
        // Only the print panel has weighty in the outer grid, so its row at the bottom takes all
        // extra height. With NORTH anchoring, the filter rows above stay packed at the top. Its
        // weightx of 1 lets the single column take the extra width, so children without a WEST
        // anchor are centered horizontally.
        GridBagConstraints gbcPrintReportPanel = new GridBagConstraints();
        gbcPrintReportPanel.gridx = 0;
        gbcPrintReportPanel.gridy = 15;
        gbcPrintReportPanel.anchor = GridBagConstraints.NORTH;
        gbcPrintReportPanel.weightx = 1;
        gbcPrintReportPanel.weighty = 1;
        
        add(printReportPanel1, gbcPrintReportPanel);
        
        GridBagConstraints gbcCompletaFechoRelatorioFrame = new GridBagConstraints();
        gbcCompletaFechoRelatorioFrame.gridx = 0;
        gbcCompletaFechoRelatorioFrame.gridy = 14;
        gbcCompletaFechoRelatorioFrame.anchor = GridBagConstraints.NORTH;
        gbcCompletaFechoRelatorioFrame.insets = new Insets(3, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gbcCompletaFechoRelatorioFrame);
        // The single-checkbox panels all share a 323-pixel width (30 tall, 40 for the date panels)
        // so the stacked column lines up. Setting both minimum and preferred size keeps that width
        // from shrinking when the frame is narrow.
        pnlFiltrarusuario.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarusuario.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarusuario.setPreferredSize(new Dimension(323, 30));
        chcFiltrarUsuario.setText("Filtrar por Usuário");
        // No gridx/gridy is set, so GridBagConstraints defaults apply. The horizontal weight with
        // a NORTHWEST anchor pins the checkbox to the left edge instead of centering it.
        GridBagConstraints gbcChcFiltrarUsuario = new GridBagConstraints();
        gbcChcFiltrarUsuario.anchor = GridBagConstraints.NORTHWEST;
        gbcChcFiltrarUsuario.weightx = 1;
        pnlFiltrarusuario.add(chcFiltrarUsuario, gbcChcFiltrarUsuario);
        // Row 7 puts the user checkbox directly above the user range finder placed at row 8.
        GridBagConstraints gbcPnlFiltraUsuario = new GridBagConstraints();
        gbcPnlFiltraUsuario.gridx = 0;
        gbcPnlFiltraUsuario.gridy = 7;
        gbcPnlFiltraUsuario.anchor = GridBagConstraints.NORTH;
        gbcPnlFiltraUsuario.insets = new Insets(3, 0, 0, 0);
        add(pnlFiltrarusuario, gbcPnlFiltraUsuario);
        pnlFiltrarCaixaFiscal.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCaixaFiscal.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarCaixaFiscal.setPreferredSize(new Dimension(323, 30));
        chcFiltrarCaixaFiscal.setText("Filtrar por Caixa Fiscal");
        // This grid position is inside pnlFiltrarCaixaFiscal, which holds only this checkbox, so
        // it does not affect where the panel sits in the outer grid.
        GridBagConstraints gbcChcFiltrarCaixaFiscal = new GridBagConstraints();
        gbcChcFiltrarCaixaFiscal.gridx = 0;
        gbcChcFiltrarCaixaFiscal.gridy = 8;
        gbcChcFiltrarCaixaFiscal.anchor = GridBagConstraints.NORTHWEST;
        gbcChcFiltrarCaixaFiscal.weightx = 1;
        pnlFiltrarCaixaFiscal.add(chcFiltrarCaixaFiscal, gbcChcFiltrarCaixaFiscal);
        // Row 9 places the fiscal cash checkbox panel just above its range finder at row 10.
        GridBagConstraints gbcFiltrarCaixaFiscal = new GridBagConstraints();
        gbcFiltrarCaixaFiscal.gridx = 0;
        gbcFiltrarCaixaFiscal.gridy = 9;
        gbcFiltrarCaixaFiscal.anchor = GridBagConstraints.NORTH;
        
        add(pnlFiltrarCaixaFiscal, gbcFiltrarCaixaFiscal);
        
        // The fiscal cash finder sits at row 10 under its checkbox; initFields links its
        // visibility to chcFiltrarCaixaFiscal.
        GridBagConstraints gbcPnlCaixaFiscal = new GridBagConstraints();
        gbcPnlCaixaFiscal.gridx = 0;
        gbcPnlCaixaFiscal.gridy = 10;
        gbcPnlCaixaFiscal.anchor = GridBagConstraints.NORTH;
        
        add(pnlCaixaFiscal, gbcPnlCaixaFiscal);
        
        // pnlUsuario is created after pnlCaixaFiscal yet placed above it. GridBagLayout positions
        // by gridy, not by the order of add calls, so it lands at row 8 under the user checkbox.
        GridBagConstraints gbcPnlUsuario = new GridBagConstraints();
        gbcPnlUsuario.gridx = 0;
        gbcPnlUsuario.gridy = 8;
        gbcPnlUsuario.anchor = GridBagConstraints.NORTH;
        
        add(pnlUsuario, gbcPnlUsuario);
        
        pnlExibirCuponsFiscais.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirCuponsFiscais.setMinimumSize(new Dimension(323, 30));
        pnlExibirCuponsFiscais.setPreferredSize(new Dimension(323, 30));
        chcExibirCuponsFiscais.setBorder(BorderFactory.createTitledBorder(""));
        chcExibirCuponsFiscais.setText("Exibir Cupons Fiscais");

        // Weight in both directions with FIRST_LINE_START keeps the checkbox in the top-left
        // corner of its fixed 30-pixel panel rather than centered.
        GridBagConstraints gbcChcExibirCuponsFiscais = new GridBagConstraints();
        gbcChcExibirCuponsFiscais.gridx = 0;
        gbcChcExibirCuponsFiscais.gridy = 0;
        gbcChcExibirCuponsFiscais.anchor = GridBagConstraints.FIRST_LINE_START;
        gbcChcExibirCuponsFiscais.weightx = 1;
        gbcChcExibirCuponsFiscais.weighty = 1;
        
        pnlExibirCuponsFiscais.add(chcExibirCuponsFiscais, gbcChcExibirCuponsFiscais);
        
        // No anchor is set here, so the default CENTER keeps this panel centered in the column
        // like the other option panels.
        GridBagConstraints gbcPnlExibirCuponsFiscais = new GridBagConstraints();
        gbcPnlExibirCuponsFiscais.gridx = 0;
        gbcPnlExibirCuponsFiscais.gridy = 11;
        gbcPnlExibirCuponsFiscais.insets = new Insets(3, 0, 0, 0);
        
        add(pnlExibirCuponsFiscais, gbcPnlExibirCuponsFiscais);
        
        pnlExibirSangriaSuprimentos.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirSangriaSuprimentos.setMinimumSize(new Dimension(323, 30));
        pnlExibirSangriaSuprimentos.setPreferredSize(new Dimension(323, 30));
        chcExibirSuprimentosSangrias.setBorder(BorderFactory.createTitledBorder(""));
        chcExibirSuprimentosSangrias.setText("Exibir Sangrias/Suprimentos");

        GridBagConstraints gbcChcExibirSuprimentosSangrias = new GridBagConstraints();
        gbcChcExibirSuprimentosSangrias.gridx = 0;
        gbcChcExibirSuprimentosSangrias.gridy = 0;
        gbcChcExibirSuprimentosSangrias.anchor = GridBagConstraints.FIRST_LINE_START;
        gbcChcExibirSuprimentosSangrias.weightx = 1;
        gbcChcExibirSuprimentosSangrias.weighty = 1;
        
        pnlExibirSangriaSuprimentos.add(chcExibirSuprimentosSangrias, gbcChcExibirSuprimentosSangrias);
        
        GridBagConstraints gbcPnlExibirSuprimnetosSangrias = new GridBagConstraints();
        gbcPnlExibirSuprimnetosSangrias.gridx = 0;
        gbcPnlExibirSuprimnetosSangrias.gridy = 12;
        gbcPnlExibirSuprimnetosSangrias.insets = new Insets(3, 0, 0, 0);
        
        add(pnlExibirSangriaSuprimentos, gbcPnlExibirSuprimnetosSangrias);
        
        // pnlFiltrarData1 holds only the opening-date checkbox at row 1; the fields it controls
        // sit in pnlFiltrarDataAbertura at row 2.
        pnlFiltrarData1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData1.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarData1.setPreferredSize(new Dimension(323, 30));
        chcFiltrarDataAbertura.setText("Filtrar por Data de Abertura");

        GridBagConstraints gbcChcFiltrarDataAbertura = new GridBagConstraints();
        gbcChcFiltrarDataAbertura.anchor = GridBagConstraints.FIRST_LINE_START;
        gbcChcFiltrarDataAbertura.weightx = 1;
        pnlFiltrarData1.add(chcFiltrarDataAbertura, gbcChcFiltrarDataAbertura);
        
        GridBagConstraints gbcPnlFiltrarData1 = new GridBagConstraints();
        gbcPnlFiltrarData1.gridx = 0;
        gbcPnlFiltrarData1.gridy = 1;
        gbcPnlFiltrarData1.insets = new Insets(3, 0, 0, 0);
        
        add(pnlFiltrarData1, gbcPnlFiltrarData1);
        
        // Row 3 puts the closing-date checkbox between the opening-date fields (row 2) and the
        // closing-date fields (row 4).
        pnlFiltrarData2.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData2.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarData2.setPreferredSize(new Dimension(323, 30));
        chcFiltrarDataFechamento.setText("Filtrar por Data de Fechamento");

        GridBagConstraints gbcChcFiltrarDataFechamento = new GridBagConstraints();
        gbcChcFiltrarDataFechamento.anchor = GridBagConstraints.FIRST_LINE_START;
        gbcChcFiltrarDataFechamento.weightx = 1;
        
        pnlFiltrarData2.add(chcFiltrarDataFechamento, gbcChcFiltrarDataFechamento);
        
        GridBagConstraints gbcPnlFiltrarData2 = new GridBagConstraints();
        gbcPnlFiltrarData2.gridx = 0;
        gbcPnlFiltrarData2.gridy = 3;
        gbcPnlFiltrarData2.insets = new Insets(3, 0, 0, 0);
        
        add(pnlFiltrarData2, gbcPnlFiltrarData2);
        
        // The date panels are 40 pixels tall instead of 30 so a row of labels and a row of fields
        // both fit.
        pnlFiltrarDataAbertura.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataAbertura.setMinimumSize(new Dimension(323, 40));
        pnlFiltrarDataAbertura.setPreferredSize(new Dimension(323, 40));
        contatoLabel3.setText("Data/Hora Final");

        // Inside the date panel only the relative order of gridy matters. Labels use row 3 and
        // fields row 4, and the empty rows 0–2 take no space, so labels render directly above the
        // fields.
        GridBagConstraints gbcLblContatoLabel3 = new GridBagConstraints();
        // The "Final" label is added before the "Inicial" one but gets column 1, so "Inicial"
        // still appears on the left, matching the field columns below.
        gbcLblContatoLabel3.gridx = 1;
        gbcLblContatoLabel3.gridy = 3;
        gbcLblContatoLabel3.anchor = GridBagConstraints.FIRST_LINE_START;
        gbcLblContatoLabel3.insets = new Insets(5, 5, 0, 0);
        
        pnlFiltrarDataAbertura.add(contatoLabel3, gbcLblContatoLabel3);
        
        contatoLabel2.setText("Data/Hora Inicial");
        
        GridBagConstraints gbcLblContatoLabel2 = new GridBagConstraints();
        gbcLblContatoLabel2.gridx = 0;
        gbcLblContatoLabel2.gridy = 3;
        gbcLblContatoLabel2.anchor = GridBagConstraints.FIRST_LINE_START;
        gbcLblContatoLabel2.insets = new Insets(5, 5, 0, 0);
        
        pnlFiltrarDataAbertura.add(contatoLabel2, gbcLblContatoLabel2);
        
        // The initial field goes in column 0 under the "Inicial" label; the final field goes in
        // column 1 under "Final".
        GridBagConstraints gbcTxtDataAberturaInicial = new GridBagConstraints();
        gbcTxtDataAberturaInicial.gridx = 0;
        gbcTxtDataAberturaInicial.gridy = 4;
        gbcTxtDataAberturaInicial.insets = new Insets(0, 5, 0, 0);
        
        pnlFiltrarDataAbertura.add(txtDataAberturaInicial, gbcTxtDataAberturaInicial);
        
        GridBagConstraints gbcTxtDataAberturaFinal = new GridBagConstraints();
        gbcTxtDataAberturaFinal.gridx = 1;
        gbcTxtDataAberturaFinal.gridy = 4;
        gbcTxtDataAberturaFinal.insets = new Insets(0, 5, 0, 0);
        
        pnlFiltrarDataAbertura.add(txtDataAberturaFinal, gbcTxtDataAberturaFinal);
        
        // No insets here, unlike the checkbox panels, so the field panel sits flush under its
        // checkbox row.
        GridBagConstraints gbcPnlFiltrarDataAbertura = new GridBagConstraints();
        gbcPnlFiltrarDataAbertura.gridx = 0;
        gbcPnlFiltrarDataAbertura.gridy = 2;
        
        add(pnlFiltrarDataAbertura, gbcPnlFiltrarDataAbertura);
        
        pnlFiltrarDataFechamento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataFechamento.setMinimumSize(new Dimension(323, 40));
        pnlFiltrarDataFechamento.setPreferredSize(new Dimension(323, 40));
        contatoLabel4.setText("Data/Hora Final");

        // The closing-date panel repeats the opening-date layout: labels in row 3, fields in row
        // 4, initial on the left and final on the right.
        GridBagConstraints gbcLblContatoLabel4 = new GridBagConstraints();
        gbcLblContatoLabel4.gridx = 1;
        gbcLblContatoLabel4.gridy = 3;
        gbcLblContatoLabel4.anchor = GridBagConstraints.FIRST_LINE_START;
        gbcLblContatoLabel4.insets = new Insets(5, 5, 0, 0);
        
        pnlFiltrarDataFechamento.add(contatoLabel4, gbcLblContatoLabel4);
        
        contatoLabel5.setText("Data/Hora Inicial");
        
        GridBagConstraints gbcLblContatoLabel5 = new GridBagConstraints();
        gbcLblContatoLabel5.gridx = 0;
        gbcLblContatoLabel5.gridy = 3;
        gbcLblContatoLabel5.anchor = GridBagConstraints.FIRST_LINE_START;
        gbcLblContatoLabel5.insets = new Insets(5, 5, 0, 0);
        
        pnlFiltrarDataFechamento.add(contatoLabel5, gbcLblContatoLabel5);
        
        GridBagConstraints gbcTxtDataFechamentoInicial = new GridBagConstraints();
        gbcTxtDataFechamentoInicial.gridx = 0;
        gbcTxtDataFechamentoInicial.gridy = 4;
        gbcTxtDataFechamentoInicial.insets = new Insets(0, 5, 0, 0);
        
        pnlFiltrarDataFechamento.add(txtDataFechamentoInicial, gbcTxtDataFechamentoInicial);
        
        GridBagConstraints gbcTxtDataFechamentoFinal = new GridBagConstraints();
        gbcTxtDataFechamentoFinal.gridx = 1;
        gbcTxtDataFechamentoFinal.gridy = 4;
        gbcTxtDataFechamentoFinal.insets = new Insets(0, 5, 0, 0);
        
        pnlFiltrarDataFechamento.add(txtDataFechamentoFinal, gbcTxtDataFechamentoFinal);
        
        // Row 4 puts the closing-date fields right under their checkbox at row 3.
        GridBagConstraints gbcPnlFiltrarDataFechamento = new GridBagConstraints();
        gbcPnlFiltrarDataFechamento.gridx = 0;
        gbcPnlFiltrarDataFechamento.gridy = 4;
        
        add(pnlFiltrarDataFechamento, gbcPnlFiltrarDataFechamento);
        
        pnlExibirPagamentos.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirPagamentos.setMinimumSize(new Dimension(323, 30));
        pnlExibirPagamentos.setPreferredSize(new Dimension(323, 30));
        chcExibirFormasPagamento.setBorder(BorderFactory.createTitledBorder(""));
        chcExibirFormasPagamento.setText("Exibir Formas Pagamento Detalhadas");

        GridBagConstraints gbcChcExibirFormasPagamento = new GridBagConstraints();
        gbcChcExibirFormasPagamento.gridx = 0;
        gbcChcExibirFormasPagamento.gridy = 0;
        gbcChcExibirFormasPagamento.anchor = GridBagConstraints.FIRST_LINE_START;
        gbcChcExibirFormasPagamento.weightx = 1;
        gbcChcExibirFormasPagamento.weighty = 1;
        
        pnlExibirPagamentos.add(chcExibirFormasPagamento, gbcChcExibirFormasPagamento);
        
        // Row 13 makes the payment-forms option the last checkbox, just above the closing text at
        // row 14.
        GridBagConstraints gbcPnlExibirFormasPagamentos = new GridBagConstraints();
        gbcPnlExibirFormasPagamentos.gridx = 0;
        gbcPnlExibirFormasPagamentos.gridy = 13;
        gbcPnlExibirFormasPagamentos.insets = new Insets(3, 0, 0, 0);
        
        add(pnlExibirPagamentos, gbcPnlExibirFormasPagamentos);
        
        pnlFiltrarControleCaixa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarControleCaixa.setMinimumSize(new Dimension(323, 30));
        pnlFiltrarControleCaixa.setPreferredSize(new Dimension(323, 30));
        chcFiltrarControleCaixa.setText("Filtrar por Controle de Caixa");

        GridBagConstraints gbcChcFiltrarControleCaixa = new GridBagConstraints();
        gbcChcFiltrarControleCaixa.anchor = GridBagConstraints.NORTHWEST;
        gbcChcFiltrarControleCaixa.weightx = 1;
        
        pnlFiltrarControleCaixa.add(chcFiltrarControleCaixa, gbcChcFiltrarControleCaixa);
        
        // Row 5 puts the cash control checkbox above the cash control range finder at row 6.
        GridBagConstraints gbcPnlFiltarControleCaixa = new GridBagConstraints();
        gbcPnlFiltarControleCaixa.gridx = 0;
        gbcPnlFiltarControleCaixa.gridy = 5;
        gbcPnlFiltarControleCaixa.anchor = GridBagConstraints.NORTH;
        gbcPnlFiltarControleCaixa.insets = new Insets(3, 0, 0, 0);
        
        add(pnlFiltrarControleCaixa, gbcPnlFiltarControleCaixa);
        
        GridBagConstraints gbcPnlControleCaixa = new GridBagConstraints();
        gbcPnlControleCaixa.gridx = 0;
        gbcPnlControleCaixa.gridy = 6;
        gbcPnlControleCaixa.anchor = GridBagConstraints.NORTH;
        
        add(pnlControleCaixa, gbcPnlControleCaixa);
    }

    @Override
    public void print(String type, int tipo) {
        try {
            HashMap<String, Object> params = new HashMap<String, Object>();
            // Keys must match the parameter names the compiled report expects; renaming a key here
            // without changing the report silently drops that filter.
            params.put("FILTRAR_DATA_ABERTURA", this.chcFiltrarDataAbertura.isSelectedFlag());
            params.put("DATA_ABERTURA_INICIAL", this.txtDataAberturaInicial.getDate());
            params.put("DATA_ABERTURA_FINAL", this.txtDataAberturaFinal.getDate());
            params.put("FILTRAR_DATA_FECHAMENTO", this.chcFiltrarDataFechamento.isSelectedFlag());
            params.put("DATA_FECHAMENTO_INICIAL", this.txtDataFechamentoInicial.getDate());
            params.put("DATA_FECHAMENTO_FINAL", this.txtDataFechamentoFinal.getDate());
            params.put("FILTRAR_USUARIO", this.chcFiltrarUsuario.isSelectedFlag());
            // For each range finder, the initial and final identifiers are sent as returned, with
            // no cast, unlike the Long comparison in isValidBeforePrint.
            params.put("ID_USUARIO_INICIAL", this.pnlUsuario.getIdentificadorCodigoInicial());
            params.put("ID_USUARIO_FINAL", this.pnlUsuario.getIdentificadorCodigoFinal());
            params.put("FILTRAR_CAIXA_FISCAL", this.chcFiltrarCaixaFiscal.isSelectedFlag());
            params.put("ID_CAIXA_FISCAL_INICIAL", this.pnlCaixaFiscal.getIdentificadorCodigoInicial());
            params.put("ID_CAIXA_FISCAL_FINAL", this.pnlCaixaFiscal.getIdentificadorCodigoFinal());
            params.put("FILTRAR_CONTROLE_CAIXA", this.chcFiltrarControleCaixa.isSelectedFlag());
            params.put("ID_CONTROLE_CAIXA_INICIAL", this.pnlControleCaixa.getIdentificadorCodigoInicial());
            params.put("ID_CONTROLE_CAIXA_FINAL", this.pnlControleCaixa.getIdentificadorCodigoFinal());
            params.put("EXIBIR_CUPONS_FISCAIS", this.chcExibirCuponsFiscais.isSelectedFlag());
            params.put("EXIBIR_SANGRIA_SUPRIMENTO", this.chcExibirSuprimentosSangrias.isSelectedFlag());
            params.put("EXIBIR_FORMAS_PAGAMENTO", this.chcExibirFormasPagamento.isSelectedFlag());
            // FECHO carries whatever closing text the CompletaFechoRelatorioFrame component
            // produces.
            params.put("FECHO", this.completaFechoRelatorioFrame1.getResult());
            // The service is looked up and invoked under the operation name
            // "setarParametrosRelatorio"; the map and the currently selected menu node travel as
            // request context attributes.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            RelatorioService.exportHibernate(getReport(), params, tipo);
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o Relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String type) {
        if(this.chcFiltrarDataAbertura.isSelected() && (this.txtDataAberturaInicial.getDate() == null || this.txtDataAberturaFinal.getDate() == null)) {
            ContatoDialogsHelper.showError("Primeiro, informe a Data de Abertura Inicial e Data de Abertura Final!");
            return false;
        }
        if(this.chcFiltrarDataFechamento.isSelected() && (this.txtDataFechamentoInicial.getDate() == null || this.txtDataFechamentoFinal.getDate() == null)) {
            ContatoDialogsHelper.showError("Primeiro, informe a Data de Fechamento Inicial e Data de Fechamento Final!");
            return false;
        }
        if(this.chcFiltrarUsuario.isSelected() && (this.pnlUsuario.getIdentificadorCodigoInicial() == null || this.pnlUsuario.getIdentificadorCodigoFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro, informe o Usuário Inicial e Final!");
            return false;
        }
        // The Long casts and unboxing rely on the null check just above having returned false for
        // missing bounds. When this line runs with the checkbox selected, both identifiers are
        // non-null, so reordering these two checks would risk a NullPointerException.
        if(this.chcFiltrarUsuario.isSelected() && ((Long) this.pnlUsuario.getIdentificadorCodigoInicial()) > ((Long) this.pnlUsuario.getIdentificadorCodigoFinal())) {
            ContatoDialogsHelper.showError("Usuário Inicial não pode ser maior que Usuário Final!");
            return false;
        }
        if(this.chcFiltrarCaixaFiscal.isSelected() && (this.pnlCaixaFiscal.getIdentificadorCodigoInicial() == null || this.pnlCaixaFiscal.getIdentificadorCodigoFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro, informe o Caixa Fiscal Inicial e Final!");
            return false;
        }
        // This relies on the same ordering as the user check: the preceding null check guarantees
        // both fiscal cash identifiers exist before they are unboxed and compared.
        if(this.chcFiltrarCaixaFiscal.isSelected() && ((Long) this.pnlCaixaFiscal.getIdentificadorCodigoInicial()) > ((Long) this.pnlCaixaFiscal.getIdentificadorCodigoFinal())) {
            ContatoDialogsHelper.showError("Caixa Fiscal Inicial não pode ser maior que Caixa Fiscal Final!");
            return false;
        }
        return true;
    }

    /**
     * Registering this panel as listener is what connects the print panel's actions to
     * isValidBeforePrint and print.
     */
    private void initFields() {
        printReportPanel1.setListener(this);
        // Sets the client property "ACCESS" on this panel to -10.
        this.putClientProperty("ACCESS", -10);
        // Each filter checkbox is linked to the panel with its inputs: the date checkboxes to the
        // date field panels, and the other three to their range finders. The display option
        // checkboxes and the closing text component are not linked to anything.
        chcFiltrarDataAbertura.addComponentToControlVisibility(pnlFiltrarDataAbertura, true);
        chcFiltrarDataFechamento.addComponentToControlVisibility(pnlFiltrarDataFechamento, true);
        chcFiltrarUsuario.addComponentToControlVisibility(pnlUsuario, true);
        chcFiltrarCaixaFiscal.addComponentToControlVisibility(pnlCaixaFiscal, true);
        chcFiltrarControleCaixa.addComponentToControlVisibility(pnlControleCaixa, true);
        // Each range finder gets the DAO for the entity it looks up: users, fiscal cash registers
        // and fiscal cash controls. These must be set before the user searches in those finders.
        this.pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        this.pnlCaixaFiscal.setBaseDAO(DAOFactory.getInstance().getCaixaFiscalDAO());
        this.pnlControleCaixa.setBaseDAO(DAOFactory.getInstance().getDAOControleCaixaFiscal());
    }
    
    /**
     * CoreReportUtil.instance is called with the logged-in company before getPathReports is read,
     * and its return value is ignored. The path joins the reports root with the
     * pdv/listagens/controlecaixafiscal folders using the platform separator. With a root of R on
     * a Unix system, the result is
     * R/pdv/listagens/controlecaixafiscal/LISTAGEM_CONTROLE_CAIXA_FISCAL.jasper.
     */
    private String getReport() {
        StringBuilder sBuffer = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return sBuffer.append(CoreReportUtil.getPathReports()).append(File.separator).append("pdv").append(File.separator).append("listagens").append(File.separator)
                .append("controlecaixafiscal").append(File.separator).append("LISTAGEM_CONTROLE_CAIXA_FISCAL.jasper").toString();
    }
}
