/*
 * A Swing panel that hosts a PrintReportPanel and, as its listener, exports the
 * OUTROS_REGISTRO_EMPREGADO.jasper report for the body panel's current record, with no extra
 * parameters. isValidBeforePrint gates printing on a current record, the menu node captured at
 * construction and a body-panel state of 0, and the static isSupported checks the menu's selected
 * node for a non-blank single report.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;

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

public class RelatorioRegistroEmpregadoFrame extends javax.swing.JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioRegistroEmpregadoFrame.class);

    private Nodo nodo;
    private PrintReportPanel printReportPanel1;

    Long id = null;

    /**
     * initComponents must run before setListener, because printReportPanel1 is only created inside
     * it.
     */
    public RelatorioRegistroEmpregadoFrame() {
        initComponents();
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
        // Fixed insets push the print panel to a set offset from the top-left corner.
        gridBagConstraints.insets = new java.awt.Insets(140, 87, 140, 88);
        add(printReportPanel1, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            // A null parameter map is passed; the report gets only the current object as its data.
            RelatorioService.exportDataSource(getReport(), null, op, ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
        } catch (ExceptionService ex) {
            // Logged and shown to the user in a dialog when the export fails.
            logger.error(ex.getClass(), ex);
            // The dialog text ends with the exception's own message.
            DialogsHelper.showError("Erro ao gerar o relatório: " + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The first failing check shows its dialog and returns false, so at most one error is
        // shown per attempt.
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

    private String getReport() {
        return CoreReportUtil.getPathOutros() + "OUTROS_REGISTRO_EMPREGADO.jasper";
    }

    /**
     * Looks at the menu's current selection, not the nodo field; it needs a single report whose
     * text is non-blank after trimming.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null
                && MenuDispatcher.getSelectedNodo().getSingleReport() != null
                && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0;
    }
}
