/*
 * Prints a one-record Jasper report for the Titulo open in the main window's body panel. The
 * layout stacks a closing-text panel above a print panel whose callbacks land in this class. The
 * print panel calls isValidBeforePrint first, which requires a current record, a menu node
 * captured at construction and a body state of 0. print then reads that record again, adds its
 * amount in words to the default parameters, lets the report-options service adjust the same map
 * for the captured node, and exports the filled report in the requested type.
 */
package mentor.gui.frame.financeiro.relatorios.individualtitulovalefuncionario;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.dialog.ContatoDialogsHelper;

import contatocore.util.ContatoFormatUtil;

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

public class IndiviualTituloValeFuncionarioFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(IndiviualTituloValeFuncionarioFrame.class);
    /**
     * Menu node captured when the panel was built and never refreshed, so a null here makes
     * isValidBeforePrint refuse every print.
     */
    private Nodo nodo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    private PrintReportPanel printReportPanel;

    public IndiviualTituloValeFuncionarioFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();
        printReportPanel = new PrintReportPanel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanel, gridBagConstraints);
    }

    private void initFields() {
        nodo = MenuDispatcher.getSelectedNodo();
        // Without this registration the print panel has no listener to validate or print through.
        printReportPanel.setListener(this);

    }

    public String getReport() {
        StringBuilder sb = new StringBuilder();
        // Resolves to <report
        // root>/financas/valefuncionariotitulo/INDIVIDUAL_VALE_FUNCIONARIO_TITULO.jasper, with the
        // root taken from the logged-in company's report settings.
        sb.append(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getPathReports()).append(File.separator)
                .append("financas").append(File.separator)
                .append("valefuncionariotitulo").append(File.separator).append("INDIVIDUAL_VALE_FUNCIONARIO_TITULO.jasper");
        return sb.toString();
    }

    @Override
    public void print(String uuid, int reportType) {
        try {
            // Expects the body content to be a BasePanel whose current object is a Titulo;
            // isValidBeforePrint has already rejected a null record.
            Titulo t = (Titulo) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();
            HashMap<String, Object> params = (HashMap<String, Object>) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // The amount in words is computed from the Titulo's value and handed to the report as
            // valorExtenso.
            params.put("valorExtenso", ContatoFormatUtil.numeroPorExtensoReais(t.getValor()));
            // The same params instance is later stored as "parametros", so whatever this call puts
            // into it reaches the report; isPaisagem false requests portrait.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                    .setAttribute("params", params)
                    .setAttribute("isPaisagem", false)
                    .setAttribute("nodo", nodo), "setarParametrosRelatorio");
            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // The data source is a single-element list, so the report renders exactly this one
            // title.
            relatorio.setAttribute("dados", Arrays.asList(t));

            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService()
                    .execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(reportType, jasperPrint);
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught; the user sees a generic message while the cause
            // goes to the log.
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String printUID) {
        // Checks run in order and stop at the first failure, so each attempt shows at most one
        // message.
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
}
