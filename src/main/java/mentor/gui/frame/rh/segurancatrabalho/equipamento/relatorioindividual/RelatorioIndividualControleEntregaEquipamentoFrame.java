/*
 * Prints the ControleEntregaEquipamento currently shown in the main frame's body panel, using a
 * compiled Jasper report. As the print panel's listener, isValidBeforePrint requires a selected
 * record, a captured menu node and body-panel state 0. print then builds the default parameters,
 * passes them with the node to the report-options service, and exports a one-record report in the
 * chosen format.
 */
package mentor.gui.frame.rh.segurancatrabalho.equipamento.relatorioindividual;

import com.touchcomp.basementor.model.vo.ControleEntregaEquipamento;
import com.touchcomp.basementor.model.vo.Nodo;

import contato.dialog.ContatoDialogsHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JPanel;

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

public class RelatorioIndividualControleEntregaEquipamentoFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioIndividualControleEntregaEquipamentoFrame.class);

    private Nodo nodo;

    public RelatorioIndividualControleEntregaEquipamentoFrame() {
        initComponents();
        initFields();
    }

    /**
     * The closing-text panel sits in row 0, above the print panel in row 1, and both are anchored
     * to the top.
     */
    private void initComponents() {
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    private void initFields() {
        // The node is captured once, at construction, and only this copy is checked before
        // printing. print passes it.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    /**
     * Builds the path
     * reports-dir/rh/segurancatrabalho/controleentregaequipamento/INDIVIDUAL_CONTROLE_ENTREGA_EQUIPAMENTO.jasper,
     * calling instance with the logged company before the reports directory is read.
     */
    public String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append(File.separator).append("rh").append(File.separator)
                .append("segurancatrabalho").append(File.separator).append("controleentregaequipamento").append(File.separator)
                .append("INDIVIDUAL_CONTROLE_ENTREGA_EQUIPAMENTO.jasper").toString();
    }

    @Override
    public void print(String name, int op) {
        try {
            // The record is not stored in this panel; it is read from the body panel at print
            // time, the same lookup that isValidBeforePrint checks for null.
            ControleEntregaEquipamento c = ((ControleEntregaEquipamento) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
            CoreRequestContext relatorio = new CoreRequestContext();
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // The same params map is later passed as "parametros", so whatever the options service
            // puts into it reaches the report.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", nodo), "setarParametrosRelatorio");

            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // The data source is a one-element list, so the report renders only the current
            // record.
            relatorio.setAttribute("dados", Arrays.asList(new ControleEntregaEquipamento[]{c}));
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            // op comes unchanged from the print panel and selects how RelatorioService exports the
            // report.
            RelatorioService.export(op, jasperPrint);

        } catch (ExceptionService ex) {
            // Only ExceptionService is caught: the user sees a generic message, while the detail
            // goes to the log.
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * The checks run in order, and the first one that fails shows its own message and returns
     * false. Only state 0 of the body panel allows printing.
     */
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

    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;
}
