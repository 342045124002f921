/*
 * Builds a print panel for the fiscal cash-control record that is open in the main window's body
 * panel. A closing-text panel sits above a PrintReportPanel, and this class registers itself as
 * that panel's listener, so the print panel calls isValidBeforePrint and print. print reads the
 * current record and starts from the company's default report parameters. It adds coupon totals
 * from the cash-control service, lets the report-options service apply settings for the menu node,
 * and fills the compiled report with the one record. The result is exported in the mode given by
 * op.
 */
package mentor.gui.frame.pdv.operacoes.fechamentocaixa.relatorios;

import com.touchcomp.basementor.model.vo.ControleCaixaFiscal;
import com.touchcomp.basementor.model.vo.Nodo;

import contato.dialog.ContatoDialogsHelper;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class RelatorioIndividualControleCaixaFiscalFrame extends javax.swing.JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioIndividualControleCaixaFiscalFrame.class);
    /**
     * Menu node read once when the panel is built; a later change of menu selection does not
     * update it.
     */
    private Nodo nodo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    public RelatorioIndividualControleCaixaFiscalFrame() {
        initComponents();
        initFields();
    }

    /**
     * Places the closing-text panel in grid row 0 and the print panel in row 1, both anchored to
     * the top.
     */
    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    /**
     * Runs after initComponents, because printReportPanel1 must exist before this panel can
     * register as its listener.
     */
    private void initFields() {
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    /**
     * Joins the reports root and
     * pdv/operacoes/fechamentocaixa/INDIVIDUAL_CONTROLE_CAIXA_FISCAL.jasper with the platform
     * separator, for example
     * root/pdv/operacoes/fechamentocaixa/INDIVIDUAL_CONTROLE_CAIXA_FISCAL.jasper on Unix.
     * CoreReportUtil.instance is called for the logged company before the static path is read.
     */
    public String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder
                .append(CoreReportUtil.getPathReports())
                .append(File.separator).append("pdv").append(File.separator)
                .append("operacoes").append(File.separator)
                .append("fechamentocaixa").append(File.separator)
                .append("INDIVIDUAL_CONTROLE_CAIXA_FISCAL.jasper")
                .toString();
    }

    @Override
    public void print(String name, int op) {
        try {
            // Expects the body panel to be a BasePanel whose current object is a
            // ControleCaixaFiscal; isValidBeforePrint has already rejected a null object.
            ControleCaixaFiscal os = (ControleCaixaFiscal) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            CoreRequestContext relatorio = new CoreRequestContext();
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            // A separate request context carries the record to the query for coupon data, apart
            // from the report context built in relatorio.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("controleCaixaFiscal", os);
            HashMap h = (HashMap) ServiceFactory.getServiceControleCaixaFiscal().execute(r, "findDadosCupomPorControleCaixa");
            // If the service returns null, the four coupon parameters are left out of the map
            // instead of being set to zero.
            if (h != null) {
                params.put("VALOR_CUPONS", (Double) h.get("VALOR_CUPONS"));
                params.put("VALOR_MEDIO", (Double) h.get("VALOR_MEDIO"));
                params.put("CUPONS_CANCELADOS", (Integer) h.get("CUPONS_CANCELADOS"));
                params.put("CUPONS_NAO_CANCELADOS", (Integer) h.get("CUPONS_NAO_CANCELADOS"));
            }

            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", nodo), "setarParametrosRelatorio");
            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // The report data source holds just this one record.
            relatorio.setAttribute("dados", Arrays.asList(os));
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Checks three things in order and stops at the first failure, showing its message: a record
     * is selected, a menu node was captured, and the body panel's state is 0. Printing is allowed
     * only when all three pass.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        } else if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        } else if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
        } else {
            return true;
        }
        return false;
    }
}
