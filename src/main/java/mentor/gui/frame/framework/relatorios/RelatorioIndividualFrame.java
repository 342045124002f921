/*
 * Registers itself as the listener of a PrintReportPanel, whose callbacks are isValidBeforePrint
 * and print. Both callbacks look up the current screen (the main frame's body content) and the
 * selected menu node at call time, not at construction. print tries the designs in a fixed order
 * and passes the record itself to RelatorioService. Only the default design receives the field and
 * value rows built by getCamposValores instead.
 */
package mentor.gui.frame.framework.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyDescriptor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.util.CoreReportUtil;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

/**
 * Report of the record shown in the open screen. The screen's own design, or the individual report
 * of its menu resource, is filled with the record; without either, the program's default design
 * lists each field of the record with its value.
 */
public class RelatorioIndividualFrame extends JPanel implements PrintReportListener {

    /**
     * This file name is appended to the individual-reports folder when no other design is named.
     */
    public static final String INDIVIDUAL_PADRAO = "INDIVIDUAL_PADRAO.jasper";
    private static final Logger logger = Logger.getLogger(RelatorioIndividualFrame.class);
    private final PrintReportPanel printReportPanel = new PrintReportPanel();
    /**
     * The design given by the screen that built this panel, ahead of all the others.
     */
    private String reportPath;

    public RelatorioIndividualFrame(String reportPath) {
        // this() builds the layout and registers the listener first; the path is set after that.
        this();
        this.reportPath = reportPath;
    }

    public RelatorioIndividualFrame() {
        setLayout(new GridBagLayout());
        add(printReportPanel, new GridBagConstraints());
        printReportPanel.setListener(this);
    }

    private static BasePanel getBasePanel() {
        // Returns null when the main frame has no body panel or when its content is not a
        // BasePanel.
        Component c = MainFrame.getInstance().getBodyPanel() != null ? MainFrame.getInstance().getBodyPanel().getContent() : null;
        return c instanceof BasePanel ? (BasePanel) c : null;
    }

    private static Nodo getNodo() {
        try {
            // Any runtime failure in the lookup counts as no node, so printing goes on with an
            // empty title and without the node's design.
            return MenuDispatcher.getSelectedNodo();
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private static boolean isFilled(String s) {
        // A whitespace-only string such as "  " counts as unset, so such a path falls through to
        // the next design.
        return s != null && s.trim().length() > 0;
    }

    /**
     * Every record screen can print its record.
     */
    public static boolean isSupported() {
        // Only a BasePanel is required here; whether a record is selected is checked later, in
        // isValidBeforePrint.
        return getBasePanel() != null;
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        BasePanel panel = getBasePanel();
        if (panel == null || panel.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        // Only state 0 of the body panel is accepted; any other state blocks printing.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int option) {
        BasePanel panel = getBasePanel();
        Nodo nodo = getNodo();
        try {
            Map params = new HashMap();
            // The title is the node's description, or empty when there is no node. The map
            // returned by getDefaultParams replaces this one for every export below.
            params.put("TITULO", nodo != null ? nodo.getDescricao() : "");
            params = RelatorioService.getDefaultParams(params);
            Object registro = panel.getCurrentObject();
            // The first non-blank choice wins. For example, with no constructor path and a screen
            // path set, the screen's design is used even if the node has one.
            if (isFilled(reportPath)) {
                RelatorioService.exportDataSource(reportPath, params, option, registro);
            } else if (isFilled(panel.getSingleReportPath())) {
                RelatorioService.exportDataSource(panel.getSingleReportPath(), params, option, registro);
            } else if (nodo != null && isFilled(nodo.getSingleReport())) {
                // The node's report is a name under the individual-reports folder, while the
                // screen's path is used exactly as given.
                RelatorioService.exportDataSource(CoreReportUtil.getPathRelatoriosIndividuais() + nodo.getSingleReport(), params, option, registro);
            } else {
                RelatorioService.exportDataSource(CoreReportUtil.getPathRelatoriosIndividuais() + INDIVIDUAL_PADRAO, params, option, getCamposValores(registro));
            }
        } catch (Exception ex) {
            // Any failure, including one from getCamposValores, is logged and shown to the user;
            // nothing is rethrown to the print component.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
        }
    }

    /**
     * Each readable property of the record with its value, in name order; collections are left
     * out and other records show as their description.
     */
    public static List<Map<String, String>> getCamposValores(Object registro) throws ReflectiveOperationException {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        // Hibernate.unproxy returns the real entity behind a lazy proxy, so the descriptors are
        // those of the entity class.
        Object bean = Hibernate.unproxy(registro);
        // The pattern is day/month/year followed by 24-hour time. A local instance is used because
        // SimpleDateFormat keeps mutable state.
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        for (PropertyDescriptor p : PropertyUtils.getPropertyDescriptors(bean)) {
            // Skips properties without a getter, the "class" property from getClass, and any
            // property of Collection type. Maps and arrays are not skipped.
            if (p.getReadMethod() == null || p.getName().equals("class") || Collection.class.isAssignableFrom(p.getPropertyType())) {
                continue;
            }
            String texto;
            try {
                Object valor = p.getReadMethod().invoke(bean);
                // Null becomes an empty string, dates use the pattern above, and any other value
                // uses String.valueOf.
                texto = valor == null ? "" : valor instanceof Date ? formato.format((Date) valor) : String.valueOf(valor);
            } catch (RuntimeException | ReflectiveOperationException ex) {
                texto = "";
            }
            Map<String, String> row = new HashMap<String, String>();
            // Each row carries its data under the keys "campo" and "valor".
            row.put("campo", p.getName());
            row.put("valor", texto);
            rows.add(row);
        }
        return rows;
    }
}
