/*
 * Collects a date range and the result of an embedded CompletaFechoRelatorioFrame, then exports
 * the OUTROS_PERCENTUAL_MARKETING report through RelatorioService. The panel registers itself as
 * the listener of its PrintReportPanel. isValidBeforePrint rejects missing or reversed dates and
 * moves focus to the field to correct. print packs the current field values into a parameter map
 * keyed by the names the report reads. Nothing is kept between calls, so each print reads the
 * widgets afresh.
 */
package mentor.gui.frame.marketing.relatorios;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemPercRelacionamentoPessoasFrame extends JPanel implements PrintReportListener {

    private static final Logger logger = Logger.getLogger(Logger.class);

    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel2;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * initComponents must run first because it creates printReportPanel1; calling setListener
     * before it would throw a NullPointerException on the still-null field.
     */
    public ListagemPercRelacionamentoPessoasFrame() {
        initComponents();
        putClientProperty("ACCESS", -10);

        printReportPanel1.setListener(this);

    }

    /**
     * Builds the widgets and places them in a GridBagLayout. The date pair sits in its own inner
     * panel at row 1, the CompletaFechoRelatorioFrame at row 2 and the print panel at row 3. The
     * print panel's weighty of 1.0 gives it all spare vertical space, so the form stays packed at
     * the top.
     */
    private void initComponents() {

        contatoPanel2 = new contato.swing.ContatoPanel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        contatoLabel6 = new contato.swing.ContatoLabel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        contatoLabel6.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        contatoLabel5.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap r = new HashMap();
            r.put("DATA_INICIAL", txtDataInicial.getDate());
            r.put("DATA_FINAL", txtDataFinal.getDate());
            r.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The report file name is appended directly to the folder path returned by
            // CoreReportUtil.getPathOutros(), and op is passed through unchanged.
            RelatorioService.exportSQL(CoreReportUtil.getPathOutros() + "OUTROS_PERCENTUAL_MARKETING.jasper", r, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (txtDataInicial.getDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // Date.before is strict, so equal dates pass: a range from one day to that same day is
        // accepted, while a final date one day earlier than the initial date is rejected.
        if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            DialogsHelper.showError("Data Final deve ser maior que a Data Inicial.");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }
}
