/*
 * A Swing panel that hosts a PrintReportPanel and, as that panel's PrintReportListener, exports
 * two Jasper reports for the record shown in the main frame's body panel. On print it casts the
 * current record to Colaborador and passes its identifier to the colaborador service operation
 * "getSalarioFamilia". The returned rows go into a "filhos" parameter that both report files
 * receive. Printing is gated by isValidBeforePrint, which needs a current record, the menu node
 * captured at construction and a body-panel state of 0.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Nodo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class RelatorioIndividualSalarioFamiliaFrame extends javax.swing.JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioIndividualSalarioFamiliaFrame.class);

    /**
     * Set once in the constructor from the menu's selected node and never refreshed, so a later
     * menu change does not update it; a null here makes isValidBeforePrint refuse.
     */
    private Nodo nodo;
    private PrintReportPanel printReportPanel1;

    Long id = null;

    public RelatorioIndividualSalarioFamiliaFrame() {
        // initComponents must run first because it creates printReportPanel1; registering the
        // listener before that would throw a NullPointerException.
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        this.printReportPanel1.setListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jPanel1 = new javax.swing.JPanel();
        printReportPanel1 = new PrintReportPanel();

        setMinimumSize(new java.awt.Dimension(225, 20));
        setPreferredSize(new java.awt.Dimension(225, 20));
        setLayout(new java.awt.GridBagLayout());

        jPanel1.setLayout(new java.awt.GridBagLayout());
        // The print panel sits inside an inner panel, which is anchored top-left with internal
        // padding and vertical insets on this panel.
        jPanel1.add(printReportPanel1, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 175;
        gridBagConstraints.ipady = 171;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(54, 0, 55, 0);
        add(jPanel1, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            // Assumes the body content is a BasePanel whose current object is a Colaborador; any
            // other type throws ClassCastException, which the ExceptionService handler below does
            // not catch.
            Colaborador colaborador = (Colaborador) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext context = new CoreRequestContext();
            Map<String, Object> params = new HashMap<String, Object>();
            // The identifier is passed to the service as an int, not as a Long.
            context.setAttribute("idColaborador", colaborador.getIdentificador().intValue());
            // Unchecked cast: the service result is taken to be a list of Object[] rows.
            List<Object[]> filhos = (List<Object[]>) ServiceFactory.getColaboradorService().execute(context, "getSalarioFamilia");
            params.put("filhos", filhos);
            // Both exports share the same params map and current object, and run in order; if the
            // first throws ExceptionService, the second is skipped.
            RelatorioService.exportDataSource(getReport(), params, op, ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
            RelatorioService.exportDataSource(getReport1(), params, op, ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
        } catch (ExceptionService ex) {
            // Only the message is logged, without the stack trace.
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao Gerar Relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Checks run in order and only the first failing one shows its dialog; for example, with
        // no record selected the node and state checks are never reached.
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
     * Reads the menu's selected node on each call rather than the stored field; a single report
     * whose trimmed text is empty, such as "  ", yields false.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null
                && MenuDispatcher.getSelectedNodo().getSingleReport() != null
                && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0;
    }

    public String getReport() {
        return CoreReportUtil.getPathOutros() + "OUTROS_FICHA_SALARIO_FAMILIA.jasper";
    }

    public String getReport1() {
        StringBuilder reportDIR = new StringBuilder();
        // The company instance is set before the path is read, and this report comes from the new
        // "outros" path while getReport uses the older one.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        reportDIR.append(CoreReportUtil.getNewPathOutros());
        reportDIR.append("OUTROS_TERMO_SALARIO_FAMILIA.jasper");
        return reportDIR.toString();
    }

    private javax.swing.JPanel jPanel1;
}
