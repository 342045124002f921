/*
 * Prints the individual resignation-without-notice report for the rescission open in the main
 * frame's body panel. initFields, called after initComponents, stores the selected menu node and
 * makes this panel the print listener. print starts from the logged company's default parameters,
 * passes them with the node to the report-options service, and has the core report service fill
 * the .jasper file from getReport with the rescission as the only record. The resulting
 * JasperPrint goes to RelatorioService.export with the requested op.
 */
package mentor.gui.frame.rh.recisao.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Recisao;

import contato.dialog.ContatoDialogsHelper;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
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

public class RelatorioIndividualPedidoDemissaoSemAviso extends javax.swing.JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioIndividualPedidoDemissaoSemAviso.class);
    private Nodo nodo;

    public RelatorioIndividualPedidoDemissaoSemAviso() {
        initComponents();
        // Must follow initComponents, since it registers on printReportPanel created there.
        initFields();
    }

    private void initComponents() {

        printReportPanel = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(printReportPanel, gridBagConstraints);
    }

    private void initFields() {
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel.setListener(this);
    }

    public String getReport() {
        StringBuilder sb = new StringBuilder();
        // The return value of CoreReportUtil.instance is discarded; the path comes from the static
        // getPathReports read after it.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        sb.append(CoreReportUtil.getPathReports());
        sb.append(File.separator);
        sb.append("rh");
        sb.append(File.separator);
        sb.append("relatorios");
        sb.append(File.separator);
        sb.append("individualpedidodemissaosemaviso");
        sb.append(File.separator);
        // Produces the reports root followed by rh, relatorios and
        // individualpedidodemissaosemaviso, separated by File.separator, ending in this file name.
        sb.append("INDIVIDUAL_PEDIDO_DEMISSAO_SEM_AVISO.jasper");
        return sb.toString();
    }

    @Override
    public void print(String name, int op) {
        try {
            Recisao recisao = (Recisao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // The options service receives the same params map that is then put into the report
            // context, so the parameters it sets for this node are passed on.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", nodo), "setarParametrosRelatorio");
            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // The one-element list makes the current rescission the report's only record.
            relatorio.setAttribute("dados", Arrays.asList(recisao));
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }
    // Variables declaration - do not modify
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel;
    // End of variables declaration
}
