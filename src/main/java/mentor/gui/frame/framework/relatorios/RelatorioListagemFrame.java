/*
 * Puts two identifier fields above a PrintReportPanel and acts as the panel's listener. The screen
 * and the menu node are looked up at call time. getHQL turns a screen's
 * UnsupportedOperationException into "no query". print sends the range and title as report
 * parameters, then either runs the screen's query through its DAO and hands the resulting list
 * over, or leaves RelatorioService to run the design's own SQL with the parameters alone. A
 * non-blank constructor path overrides the design that getReport chooses.
 */
package mentor.gui.frame.framework.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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

import org.apache.log4j.Logger;

/**
 * Listing of the open screen's records between two identifiers. A screen with a list query
 * (getHQLQueryListReport, parameters id1 and id2) fills the listing with its records; any other
 * fills it with the design's own SQL (ID_INICIAL, ID_FINAL). The design is the screen's, else the
 * list report of its menu resource, else the program's default listing.
 */
public class RelatorioListagemFrame extends JPanel implements PrintReportListener {

    /**
     * This file name goes under the listings folder when neither the screen nor the node names a
     * listing.
     */
    public static final String LISTAGEM_PADRAO = "LISTAGEM_PADRAO.jasper";
    private static final Logger logger = Logger.getLogger(RelatorioListagemFrame.class);
    private final ContatoLongTextField txtIdInicial = new ContatoLongTextField();
    private final ContatoLongTextField txtIdFinal = new ContatoLongTextField();
    private final PrintReportPanel printReportPanel = new PrintReportPanel();
    /**
     * The design given by the screen that built this panel, ahead of all the others.
     */
    private String reportPath;

    public RelatorioListagemFrame(String reportPath) {
        this();
        this.reportPath = reportPath;
    }

    public RelatorioListagemFrame() {
        setLayout(new GridBagLayout());
        ContatoPanel pnlIds = new ContatoPanel();
        pnlIds.setLayout(new GridBagLayout());
        pnlIds.add(new ContatoLabel("Identificador Inicial"), constraints(0, 0));
        pnlIds.add(new ContatoLabel("Identificador Final"), constraints(1, 0));
        // The range starts as 1 to 999999999, so printing without editing covers every identifier
        // up to that bound; higher identifiers need a larger final value.
        txtIdInicial.setLong(1L);
        txtIdFinal.setLong(999999999L);
        pnlIds.add(txtIdInicial, constraints(0, 1));
        pnlIds.add(txtIdFinal, constraints(1, 1));
        add(pnlIds, constraints(0, 0));
        add(printReportPanel, constraints(0, 1));
        printReportPanel.setListener(this);
    }

    /**
     * Builds a new constraints object for each cell, anchored top-left with a 3-pixel margin on
     * every side.
     */
    private GridBagConstraints constraints(int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 3, 3, 3);
        return c;
    }

    private static BasePanel getBasePanel() {
        Component c = MainFrame.getInstance().getBodyPanel() != null ? MainFrame.getInstance().getBodyPanel().getContent() : null;
        return c instanceof BasePanel ? (BasePanel) c : null;
    }

    /**
     * Any runtime failure in the lookup is treated as no node, so the title is empty and the
     * node's listing is skipped.
     */
    private static Nodo getNodo() {
        try {
            return MenuDispatcher.getSelectedNodo();
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /**
     * The list query of the screen; null when it has none.
     */
    private static String getHQL(BasePanel panel) {
        try {
            // Only UnsupportedOperationException means "no query" here; any other exception
            // reaches the caller. A null return also counts as no query.
            return panel.getHQLQueryListReport();
        } catch (UnsupportedOperationException ex) {
            return null;
        }
    }

    private static boolean isFilled(String s) {
        // A whitespace-only string counts as unset, so such a path falls through to the next
        // design.
        return s != null && s.trim().length() > 0;
    }

    /**
     * The screen's path is used as given. The node's listing name and the default file are both
     * appended to the listings folder.
     */
    private static String getReport(BasePanel panel) {
        if (isFilled(panel.getListReportPath())) {
            return panel.getListReportPath();
        }
        Nodo nodo = getNodo();
        if (nodo != null && isFilled(nodo.getListReport())) {
            return CoreReportUtil.getPathListagens() + nodo.getListReport();
        }
        return CoreReportUtil.getPathListagens() + LISTAGEM_PADRAO;
    }

    /**
     * A screen that has a list query, its own listing design or one on its menu resource.
     */
    public static boolean isSupported() {
        BasePanel panel = getBasePanel();
        if (panel == null) {
            return false;
        }
        Nodo nodo = getNodo();
        // The default listing alone does not make a screen supported; the screen needs a query, a
        // listing path of its own, or a listing on its node.
        return getHQL(panel) != null || isFilled(panel.getListReportPath()) || (nodo != null && isFilled(nodo.getListReport()));
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (getBasePanel() == null) {
            DialogsHelper.showError("Primeiro, abra um recurso que suporte impressão.");
            return false;
        }
        if (txtIdInicial.getLong() == null) {
            DialogsHelper.showError("Informe o identificador inicial.");
            txtIdInicial.requestFocus();
            return false;
        }
        if (txtIdFinal.getLong() == null) {
            DialogsHelper.showError("Informe o identificador final.");
            txtIdFinal.requestFocus();
            return false;
        }
        // Equal values pass, so 5 to 5 prints a single identifier, while 6 to 5 is refused.
        if (txtIdFinal.getLong() < txtIdInicial.getLong()) {
            DialogsHelper.showError("O identificador inicial não pode ser maior que o final.");
            txtIdFinal.requestFocus();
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
            params.put("ID_INICIAL", txtIdInicial.getLong());
            params.put("ID_FINAL", txtIdFinal.getLong());
            params.put("TITULO", nodo != null ? nodo.getDescricao() : "");
            params = RelatorioService.getDefaultParams(params);
            // The query is requested again at print time. Whether it exists decides between a list
            // data source and the design's own SQL.
            String hql = getHQL(panel);
            if (hql != null) {
                Map hqlParams = new HashMap();
                // The query's id1 and id2 take the same values as ID_INICIAL and ID_FINAL, so both
                // branches filter the same range.
                hqlParams.put("id1", txtIdInicial.getLong());
                hqlParams.put("id2", txtIdFinal.getLong());
                List registros = (List) panel.getDAO().executeHQL(hqlParams, hql);
                // An empty result stops with a message and produces no report; the SQL branch has
                // no such check.
                if (registros.isEmpty()) {
                    DialogsHelper.showInfo("Nenhum registro encontrado entre os identificadores informados.");
                    return;
                }
                // A non-blank constructor path wins over getReport's choice in both branches.
                RelatorioService.exportDataSource(isFilled(reportPath) ? reportPath : getReport(panel), params, option, registros);
            } else {
                RelatorioService.exportSQL(isFilled(reportPath) ? reportPath : getReport(panel), params, option);
            }
        } catch (Exception ex) {
            // Any failure is logged and shown to the user, and the print component receives no
            // exception.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
        }
    }
}
