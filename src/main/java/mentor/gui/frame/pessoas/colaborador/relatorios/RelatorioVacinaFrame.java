/*
 * A Swing panel that hosts a PrintReportPanel and, as its listener, exports
 * OUTROS_VACINAS_OBRIGATORIAS.jasper for the body panel's current record, with no parameter map.
 * Before printing, isValidBeforePrint requires a current record, the menu node stored at
 * construction and a body-panel state of exactly 0. isSupported reports whether the menu's
 * selected node has a non-blank single report.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;

import java.util.logging.Level;

import javax.swing.JPanel;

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

public class RelatorioVacinaFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioVacinaFrame.class);

    private Nodo nodo;
    private PrintReportPanel printReportPanel1;

    Long id = null;

    public RelatorioVacinaFrame() {
        initComponents();
        // Captured only here, after initComponents; later menu selections do not change it.
        nodo = MenuDispatcher.getSelectedNodo();
        this.printReportPanel1.setListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        printReportPanel1 = new PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());
        // Default constraints place the print panel in the middle of this panel.
        add(printReportPanel1, new java.awt.GridBagConstraints());
    }

    public String getReport() {
        return CoreReportUtil.getPathOutros() + "OUTROS_VACINAS_OBRIGATORIAS.jasper";
    }

    @Override
    public void print(String name, int op) {
        try {
            // The current object cast assumes a BasePanel body; a failed export is reported
            // through the handler below.
            RelatorioService.exportDataSource(getReport(), null, op, ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
        } catch (ExceptionService ex) {
            // Logged through java.util.logging, not the log4j field. An error dialog is shown to
            // the user.
            java.util.logging.Logger.getLogger(RelatorioVacinaFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao gerar o relatório: " + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Checks are ordered: record first, then node, then screen state; only the first failure
        // is shown.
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
     * Recomputed from the menu on each call; trailing or leading spaces alone count as no report.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null
                && MenuDispatcher.getSelectedNodo().getSingleReport() != null
                && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0;
    }
}
