/*
 * Builds a Swing panel that prints a single cheque report for a date range. The constructor lays
 * out the widgets, then registers the panel with its PrintReportPanel, which calls
 * isValidBeforePrint and then print. Validation requires both dates and a start no later than the
 * end. print sends the dates, the logged company's identifier, the closing text and the
 * observation flag to RelatorioService.exportSQL, using the fixed path from getReport.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Unlike the due-date variant, this panel has no layout choice, so getReport needs no state from
 * validation.
 */
public class ListagemEntradaChequeTerceirosDataEntradaFrame extends ContatoPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioListagemFrame.class);
    private Nodo nodo;

    private ContatoCheckBox chkMostrarObservacao;

    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * initComponents must run first because it creates printReportPanel1. setListener would
     * otherwise be called on a null field.
     */
    public ListagemEntradaChequeTerceirosDataEntradaFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    private void initComponents() {

        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        chkMostrarObservacao = new ContatoCheckBox();

        lblCodInicial.setText("Data Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        // The inner panel holds the two labels above the two date fields, which sit in grid row 1,
        // start date in column 0 and end date in column 1.
        jPanel2.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 1);
        jPanel2.add(lblCodFinal, gridBagConstraints);

        txtDataFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtDataFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(txtDataFinal, gridBagConstraints);

        txtDataInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtDataInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanel2.add(txtDataInicial, gridBagConstraints);

        // The date panel keeps default grid coordinates, while the checkbox, closing panel and
        // print panel are placed explicitly in rows 1, 3 and 4.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // The checkbox is added straight to this panel, with no framing panel around it.
        chkMostrarObservacao.setText("Mostrar Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chkMostrarObservacao, gridBagConstraints);

    }

    private void txtDataFinalActionPerformed(ActionEvent evt) {

    }

    private void txtDataInicialActionPerformed(ActionEvent evt) {

    }

    /**
     * Uses CoreReportUtil.getPathListagens as the prefix, not getNewPathListagens, followed by one
     * fixed report file name.
     */
    public String getReport() {

        return CoreReportUtil.getPathListagens() + "LISTAGEM_CHEQUE_TERCEIROS_DATA_ENTRADA.jasper";

    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            Date dataInicial = txtDataInicial.getDate();
            Date dataFinal = txtDataFinal.getDate();
            // EMPRESA needs a logged company in StaticObjects, because getIdentificador is called
            // on its result.
            h.put("EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());
            h.put("DATA_INICIAL", dataInicial);
            h.put("DATA_FINAL", dataFinal);
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The flag from isSelectedFlag goes under the same parameter name the report expects,
            // spelled as it stands.
            h.put("P_MOSTRAR_OBSERVAVAO", chkMostrarObservacao.isSelectedFlag());

            RelatorioService.exportSQL(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The start date is checked before the end date, and focus moves to whichever field is
        // empty, so the user is led to the first missing value.
        Date in = txtDataInicial.getDate();
        Date fin = txtDataFinal.getDate();
        if (in == null) {
            DialogsHelper.showError("Informe a data inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (fin == null) {
            DialogsHelper.showError("Informe a data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // Date.before is strict, so a start and end on the same day pass. A start on the 5th with
        // an end on the 4th is rejected, and focus moves to the end field.
        if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Returns true only when a menu node is selected and its list report, turned into a string and
     * trimmed, has at least one character.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }
}
