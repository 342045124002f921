/*
 * A Swing panel that hosts a PrintReportPanel and, as its listener, exports
 * INDIVIDUAL_VALE_TRANSPORTE.jasper, taken from the new "individuais" report path, for the body
 * panel's current record. No parameter map is passed to the report. isValidBeforePrint must pass
 * first: there must be a current record and a menu node stored at construction, and the body panel
 * must be in state 0.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;

import java.util.logging.Level;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class RelatorioValeTransporte extends javax.swing.JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioAtualizacaoDadosCTPSFrame.class);

    private Nodo nodo;
    private PrintReportPanel printReportPanel1;

    Long id = null;

    public RelatorioValeTransporte() {
        initComponents();
        // Stored once after the components exist; a null node blocks every print through
        // isValidBeforePrint.
        nodo = MenuDispatcher.getSelectedNodo();
        this.printReportPanel1.setListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Insets hold the print panel at a fixed offset from the top-left corner.
        gridBagConstraints.insets = new java.awt.Insets(140, 87, 140, 88);
        add(printReportPanel1, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            // The report is filled from the current object alone; the null argument means no extra
            // parameters.
            RelatorioService.exportDataSource(getReport(), null, op, ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
        } catch (ExceptionService ex) {
            // Failures go to java.util.logging and are shown to the user in a dialog.
            java.util.logging.Logger.getLogger(RelatorioValeTransporte.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao gerar o relatório: " + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The first failing check shows its dialog and stops, so a missing record is reported
        // before a missing node or a wrong state.
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        } else if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        } else if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    /**
     * Unlike the other report panels, this path comes from getNewPathIndividuais, not from the
     * "outros" paths.
     */
    private String getReport() {
        return CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_VALE_TRANSPORTE.jasper";
    }
}
