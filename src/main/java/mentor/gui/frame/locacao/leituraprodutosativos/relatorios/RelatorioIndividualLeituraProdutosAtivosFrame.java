/*
 * Prints the active-products reading open in the main window's body panel as a compiled Jasper
 * report, using that reading as the report's single data row. The constructor stacks a
 * report-closing panel above a print panel and registers this object as its listener.
 * isValidBeforePrint requires a current record, the node captured at construction and body state
 * 0. print fills default parameters for landscape layout and passes a one-element list to the core
 * report service's "getJasperPrintDataSource" operation. The result is exported with the output
 * option received.
 */
package mentor.gui.frame.locacao.leituraprodutosativos.relatorios;

import com.touchcomp.basementor.model.vo.LeituraProdutosAtivos;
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

public class RelatorioIndividualLeituraProdutosAtivosFrame extends JPanel implements PrintReportListener {
    
    private Logger logger = Logger.getLogger(RelatorioIndividualLeituraProdutosAtivosFrame.class);
    private Nodo nodo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    private PrintReportPanel printReportPanel;

    public RelatorioIndividualLeituraProdutosAtivosFrame() {
        initComponents();
        initFields();
    }

    /**
     * Rows are set by gridy, with the closing panel at 0 and the print panel at 1, both anchored
     * to the top. The second row gets its own constraints object.
     */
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
        // The node is read once, when the panel is built. isValidBeforePrint checks this copy,
        // and print passes it.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel.setListener(this);
    }

    /**
     * instance is called with the logged company before the static getPathReports is read, and its
     * return is unused. The path stops one folder higher than the route reports: with root
     * /reports and '/' as separator, it gives
     * /reports/locacao/leituraprodutosativos/individual/INDIVIDUAL_LEITURA_PRODUTOS_ATIVOS.jasper.
     */
    public String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports())
                .append(File.separator).append("locacao")
                .append(File.separator).append("leituraprodutosativos")
                .append(File.separator).append("individual")
                .append(File.separator).append("INDIVIDUAL_LEITURA_PRODUTOS_ATIVOS.jasper")
                .toString();
    }

    @Override
    public void print(String name, int op) {
        try {
            // The body content must be a BasePanel whose current object is a reading. Anything
            // else raises a ClassCastException outside the catch.
            LeituraProdutosAtivos leituraProdutosAtivos = (LeituraProdutosAtivos) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();
            // The map is shared with the options service and then set as the report parameters, so
            // that service's entries reach the report.
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            // Unlike the route reports, landscape layout is requested here, with the node read at
            // construction.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", true).setAttribute("nodo", nodo), "setarParametrosRelatorio");
            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // A one-element list, so the report is filled from exactly one row: the current
            // reading.
            relatorio.setAttribute("dados", Arrays.asList(leituraProdutosAtivos));

            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * The checks run in order and stop at the first failure, each with its own message, and the
     * name argument is unused. Any body state other than 0 blocks printing.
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
            return false;
        }
        return true;
    }
}
