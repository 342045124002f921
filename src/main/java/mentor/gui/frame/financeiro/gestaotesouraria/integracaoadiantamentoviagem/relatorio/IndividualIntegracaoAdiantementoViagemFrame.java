/*
 * Prints a report for the integration record currently open in the main window's body panel. It
 * places a closing-text editor above a print panel and registers itself as that panel's listener.
 * isValidBeforePrint allows printing only in one body-panel state. print fills default report
 * parameters through the report-options service, using the menu node captured at construction. It
 * then builds a Jasper report from a one-item list holding the current record and exports it in
 * the requested format. Service failures are shown as an error dialog and logged.
 */
package mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem.relatorio;

import com.touchcomp.basementor.model.vo.IntegracaoAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.Nodo;

import contato.dialog.ContatoDialogsHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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

public class IndividualIntegracaoAdiantementoViagemFrame extends JPanel implements PrintReportListener {

    private static final Logger logger = Logger.getLogger(IndividualIntegracaoAdiantementoViagemFrame.class);

    private final Nodo nodo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    private PrintReportPanel printReportPanel;

    public IndividualIntegracaoAdiantementoViagemFrame() {
        initComponents();
        // The listener is registered before nodo is read, so the print panel is wired as soon as
        // construction finishes.
        printReportPanel.setListener(this);
        // Captured at construction. print passes it to the report options.
        this.nodo = MenuDispatcher.getSelectedNodo();
    }

    private void initComponents() {

        printReportPanel = new PrintReportPanel();
        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 23 puts the print controls below the closing-text editor at row 22.
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame, gridBagConstraints);

    }

    public void print(String file, int tipo) {
        try {
            // The body panel's content must be a BasePanel whose current object is an
            // IntegracaoAdiantamentoViagem. Otherwise this cast throws ClassCastException, which
            // the catch below does not handle.
            IntegracaoAdiantamentoViagem integracao = (IntegracaoAdiantamentoViagem) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // The same params map goes to setarParametrosRelatorio with portrait orientation and
            // the stored node, and is then attached as parametros. Any entries that service adds
            // therefore reach the report.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", false).setAttribute("nodo", nodo), "setarParametrosRelatorio");
            relatorio.setAttribute("path", getReport());
            // FECHO carries the text from the closing editor into the report.
            relatorio.setAttribute("FECHO", completaFechoRelatorioFrame.getResult());
            relatorio.setAttribute("parametros", params);
            // The report's data source is a one-element list holding only the current integration
            // record.
            relatorio.setAttribute("dados", Arrays.asList(integracao));
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            // tipo is passed unchanged to the exporter. The file argument is not used in this
            // method.
            RelatorioService.export(tipo, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    public String getReport() {
        StringBuilder builder = new StringBuilder();
        // The report utility is initialised for the logged company before the static report path
        // is read.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        // The path is the reports directory followed by financeiro, gestaotesouraria,
        // individualintegrancaoadiantamentoviagem and
        // INDIVIDUAL_INTEGRACAO_ADIANTAMENTO_VIAGEM.jasper, with File.separator between each part.
        builder.append(CoreReportUtil.getPathReports()).append(File.separator).append("financeiro").append(File.separator).append("gestaotesouraria").append(File.separator).append("individualintegrancaoadiantamentoviagem").append(File.separator).append("INDIVIDUAL_INTEGRACAO_ADIANTAMENTO_VIAGEM.jasper");
        return builder.toString();
    }

    public boolean isValidBeforePrint(String file) {
        // Printing is allowed only when the body panel's state equals 0. Any other state shows an
        // error and returns false.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

}
