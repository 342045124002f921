/*
 * Prints one inspection service order from the main window's body panel through the
 * INDIVIDUAL_PRIMEIRO_EMPLACAMENTO Jasper template. The constructor lays out only the print panel,
 * captures the selected menu node and registers this panel as its listener. print adds street,
 * number, neighbourhood and city description of the logged company's address to the default
 * parameters. It then lets the report options service adjust them and exports the filled report.
 * isValidBeforePrint requires a selected record, a captured node and body panel state 0.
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

public class IndividualPrimeiroEmplacamentoFrame extends JPanel implements PrintReportListener {

    private final Logger logger = Logger.getLogger(IndividualPrimeiroEmplacamentoFrame.class);
    /**
     * Menu node taken at construction and not refreshed; a null value blocks printing.
     */
    private Nodo nodo;

    /**
     * initComponents must precede initFields, which registers the listener on the print panel
     * created there.
     */
    public IndividualPrimeiroEmplacamentoFrame() {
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
        this.nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel.setListener(this);
    }

    /**
     * With reports root R and separator "/", this returns
     * R/inspecaoveicular/individualprimeiroemplacamento/INDIVIDUAL_PRIMEIRO_EMPLACAMENTO.jasper.
     */
    public String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports())
                .append(File.separator)
                .append("inspecaoveicular")
                .append(File.separator)
                .append("individualprimeiroemplacamento")
                .append(File.separator)
                .append("INDIVIDUAL_PRIMEIRO_EMPLACAMENTO.jasper")
                .toString();
    }

    @Override
    public void print(String name, int op) {
        try {
            // The casts need a BasePanel whose current object is an OrdemServicoInspecao; this
            // method does not check for null itself.
            OrdemServicoInspecao osi = (OrdemServicoInspecao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();

            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            // Each address value is read through the logged company's pessoa, endereco and cidade
            // chain at print time, so the current address is used on every print.
            params.put("LARGADOURO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getLogradouro());
            params.put("NUMERO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getNumero());
            params.put("BAIRRO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getBairro());
            // The city's descricao is stored under ESTADO_EMPRESA.
            params.put("ESTADO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao());

            // params is shared with this service call and then reused as the report's parameters,
            // so entries it places in the map are kept.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", false).setAttribute("nodo", nodo), "setarParametrosRelatorio");
            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // The single selected order is the report's only data row.
            relatorio.setAttribute("dados", Arrays.asList(osi));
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
    // Armazenar as variaves de IndividualPrimeiroEmplacamentoFrame
    private PrintReportPanel printReportPanel;
    // END de variaves... IndividualPrimeiroEmplacamentoFrame
}
