/*
 * Prints a GNV seal declaration for the inspection service order currently open in the main
 * window. The menu node selected when the panel is built is recorded, and the panel registers
 * itself as the listener of an embedded print panel by implementing its validation and print
 * callbacks. To print, it gathers default report parameters plus the logged company's address and
 * lets the report options service adjust them for that node. It then fills a compiled Jasper
 * report with the single order and exports the result in the format chosen by op.
 */
package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;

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

public class IndividualDeclaracaoSeloGNVFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(IndividualDeclaracaoSeloGNVFrame.class);

    /**
     * Menu node captured once at construction. It is passed to the report options service and must
     * be non-null for printing to be allowed.
     */
    private Nodo nodo;
    private PrintReportPanel printReportPanel;

    public IndividualDeclaracaoSeloGNVFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        printReportPanel = new PrintReportPanel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(printReportPanel, gridBagConstraints);
    }

    private void initFields() {
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel.setListener(this);
    }

    /**
     * Builds
     * root/inspecaoveicular/individualdeclaracaoselognv/INDIVIDUAL_DECLARACAO_SELO_GNV.jasper with
     * the platform file separator. The instance call for the logged company comes before the
     * static root read.
     */
    public String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports())
                .append(File.separator).append("inspecaoveicular")
                .append(File.separator).append("individualdeclaracaoselognv")
                .append(File.separator).append("INDIVIDUAL_DECLARACAO_SELO_GNV.jasper").toString();
    }

    @Override
    public void print(String name, int op) {
        try {

            // The order is the current object of whatever BasePanel the main body shows, so that
            // panel must be editing an OrdemServicoInspecao for the cast to succeed.
            OrdemServicoInspecao osi = (OrdemServicoInspecao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            CoreRequestContext relatorio = new CoreRequestContext();
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            // Adds the logged company's address under fixed parameter names. Note that the city
            // description goes under ESTADO_EMPRESA.
            params.put("LARGADOURO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getLogradouro());
            params.put("NUMERO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getNumero());
            params.put("BAIRRO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getBairro());
            params.put("ESTADO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao());

            // The options service receives this same params map, along with the node and portrait
            // orientation (isPaisagem false). Whatever it puts into the map therefore reaches the
            // report built below.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", false)
                .setAttribute("nodo", nodo), "setarParametrosRelatorio");

            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // The data source is a one-element list holding the current order, so a single
            // declaration is produced.
            relatorio.setAttribute("dados", Arrays.asList(osi));
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

            RelatorioService.export(op, jasperPrint);

        } catch (ExceptionService ex) {
            // Only ExceptionService is handled here: the user sees a generic message and the
            // details are logged.
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Checks run in order and stop at the first failure, each with its own message. A record
        // must be selected, a node must have been captured, and the body panel must be in state 0.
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
