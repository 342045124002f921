/*
 * Builds a Swing panel that prints a report of cheques over a date range, offering two report
 * layouts chosen by radio button: one ordered by entry date and one by due date. The print panel
 * drives the flow. It first calls isValidBeforePrint, which records the chosen layout in
 * tipoImpressao and checks both dates. It then calls print, which packs the dates, the closing
 * text, and the observation flag into a parameter map. That map and the path from getReport go to
 * RelatorioService.exportSQL. getReport depends on tipoImpressao, so validation has to run before
 * any print.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Panel whose print requests come from the embedded PrintReportPanel through the
 * PrintReportListener callbacks.
 */
public class ListagemEmissaoChequeTerceirosFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(ListagemEmissaoChequeTerceirosFrame.class);
    private Nodo nodo;

    /**
     * Holds 0 for the entry-date layout and 1 for the due-date layout. It stays null until
     * isValidBeforePrint runs for the first time.
     */
    Integer tipoImpressao = null;

    private ContatoCheckBox chkMostrarObservacao;

    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodFinal1;
    private ContatoLabel lblCodFinal2;
    private ContatoPanel pnlMostrarObservacao;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbVencimento;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;

    public ListagemEmissaoChequeTerceirosFrame() {
        initComponents();
        initPropriets();
    }

    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        jPanel2 = new ContatoPanel();
        lblCodFinal = new ContatoLabel();
        lblCodFinal2 = new ContatoLabel();
        lblCodFinal1 = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        txtDataEmissaoFinal = new ContatoDateTextField();
        rdbEntrada = new ContatoRadioButton();
        rdbVencimento = new ContatoRadioButton();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlMostrarObservacao = new ContatoPanel();
        chkMostrarObservacao = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // This first label has no text and no explicit grid cell, so it only sits before the date
        // labels in the inner panel.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 1);
        jPanel2.add(lblCodFinal, gridBagConstraints);

        lblCodFinal2.setText("Data  Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 1);
        jPanel2.add(lblCodFinal2, gridBagConstraints);

        lblCodFinal1.setText("Data  Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 1);
        jPanel2.add(lblCodFinal1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        jPanel2.add(txtDataEmissaoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        jPanel2.add(txtDataEmissaoFinal, gridBagConstraints);

        // Both radio buttons share contatoButtonGroup1, so at most one is selected at a time. No
        // default selection is set here.
        contatoButtonGroup1.add(rdbEntrada);
        rdbEntrada.setText("Por Data de Entrada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        jPanel2.add(rdbEntrada, gridBagConstraints);

        contatoButtonGroup1.add(rdbVencimento);
        rdbVencimento.setText("por Data de Vencimento");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        jPanel2.add(rdbVencimento, gridBagConstraints);

        // The inner date panel is added with default constraints, while the observation panel,
        // closing panel and print panel take explicit rows 1, 2 and 3 below it.
        add(jPanel2, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // The empty titled border frames the checkbox, and the fixed 290x30 size keeps the row
        // from collapsing.
        pnlMostrarObservacao.setBorder(BorderFactory.createTitledBorder(""));
        pnlMostrarObservacao.setMinimumSize(new Dimension(290, 30));
        pnlMostrarObservacao.setPreferredSize(new Dimension(290, 30));

        chkMostrarObservacao.setText("Mostrar Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlMostrarObservacao.add(chkMostrarObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlMostrarObservacao, gridBagConstraints);


    }

    /**
     * Returns the listings path from CoreReportUtil.getNewPathListagens plus a file name chosen by
     * tipoImpressao: 0 gives the entry-date file and any other value gives the due-date file. It
     * needs tipoImpressao to have been set by isValidBeforePrint first.
     */
    public String getReport() {
        if (tipoImpressao == 0) {
            return CoreReportUtil.getNewPathListagens() + "LISTAGEM_EMISSAO_CHEQUES_TERCEIROS_POR_DATA_ENTRADA.jasper";
        } else {
            return CoreReportUtil.getNewPathListagens() + "LISTAGEM_EMISSAO_CHEQUES_TERCEIROS_POR_DATA_VENCIMENTO.jasper";
        }
    }

    @Override
    public void print(String name, int op) {
        try {
            // These four keys are the parameters the compiled report reads. The dates are passed
            // as the raw Date values from the fields.
            HashMap h = new HashMap();
            h.put("DATA_INICIAL", txtDataEmissaoInicial.getDate());
            h.put("DATA_FINAL", txtDataEmissaoFinal.getDate());
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            h.put("P_MOSTRAR_OBSERVAVAO", chkMostrarObservacao.isSelectedFlag());
            RelatorioService.exportSQL(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The dates are read before the layout choice is recorded, but nothing below depends on
        // that order.
        Date dataEI = txtDataEmissaoInicial.getDate();
        Date dataEF = txtDataEmissaoFinal.getDate();

        // Any state other than entry selected, including no selection at all, maps to 1. So with
        // neither button picked, the due-date layout is printed.
        if (rdbEntrada.isSelected()) {
            tipoImpressao = 0;
        } else {
            tipoImpressao = 1;
        }

        // The checks run final date first, then initial date, then their order. Focus moves to the
        // field that failed, and each failure stops the print.
        if (dataEF == null) {
            DialogsHelper.showError("Informe a data Vencimento.");
            txtDataEmissaoFinal.requestFocus();
            return false;
        }
        if (dataEI == null) {
            DialogsHelper.showError("Informe a data Emissao.");
            txtDataEmissaoInicial.requestFocus();
            return false;
        }
        // Date.before is strict, so equal dates pass. For example, a start on the 10th and an end
        // on the 9th is rejected, but the 10th to the 10th is accepted.
        if (dataEF.before(dataEI)) {
            DialogsHelper.showError("Data Inicial nao pode ser maior que data Final");
            txtDataEmissaoFinal.requestFocus();
            return false;
        }

        if (tipoImpressao == null) {
            DialogsHelper.showError("Tipo de Impressao é Obrigatório!");
            rdbEntrada.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * True only when a menu node is selected and its list report, turned into a string and
     * trimmed, is not empty.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }

    /**
     * Registering this panel as the print panel's listener is what lets isValidBeforePrint and
     * print be called at all. The selected menu node is captured when the panel is built.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        nodo = MenuDispatcher.getSelectedNodo();
        putClientProperty("ACCESS", -10);
    }
}
