/*
 * Prints a receipt for the inspection service order shown in the main window's body panel, using
 * the INDIVIDUAL_RECIBO Jasper template. The constructor lays out only the print panel, captures
 * the selected menu node and registers this panel as its listener. print adds the logged company's
 * address, its state abbreviation and the order's valor as text from DadosPorExtenso to the
 * default parameters. It then passes them through the report options service and exports the
 * filled report. isValidBeforePrint requires a selected record, a captured node and body panel
 * state 0.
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
import mentorcore.tools.DadosPorExtenso;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class IndividualReciboFrame extends JPanel implements PrintReportListener {

    private final Logger logger = Logger.getLogger(IndividualReciboFrame.class);
    /**
     * Node captured once at construction and passed to the report options service; when null,
     * printing is refused.
     */
    private Nodo nodo;

    /**
     * initFields depends on printReportPanel, so initComponents has to run first.
     */
    public IndividualReciboFrame() {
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
     * Given reports root R and separator "/", the result is
     * R/inspecaoveicular/individualrecibo/INDIVIDUAL_RECIBO.jasper.
     */
    public String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports())
                .append(File.separator)
                .append("inspecaoveicular")
                .append(File.separator)
                .append("individualrecibo")
                .append(File.separator)
                .append("INDIVIDUAL_RECIBO.jasper")
                .toString();
    }

    @Override
    public void print(String name, int op) {
        try {
            // The casts assume the body content is a BasePanel holding an OrdemServicoInspecao;
            // osi is dereferenced below for its valor.
            OrdemServicoInspecao osi = (OrdemServicoInspecao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();

            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // Address fields come from the logged company's pessoa and endereco chain and are read
            // at each print.
            params.put("LARGADOURO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getLogradouro());
            params.put("NUMERO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getNumero());
            params.put("BAIRRO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getBairro());
            params.put("ESTADO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
            // The UF sigla goes under SIGLA_ESTADO_EMPRESA, and the city's descricao under
            // ESTADO_EMPRESA.
            params.put("SIGLA_ESTADO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla());
            // VALOR_EXTENSO holds the text numeroPorExtensoReais builds from the order's valor.
            params.put("VALOR_EXTENSO", DadosPorExtenso.numeroPorExtensoReais(osi.getValor()));

            // The params map is handed to the report options service and then used as the report
            // parameters, so anything that call puts in it is printed.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", false).setAttribute("nodo", nodo), "setarParametrosRelatorio");
            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // The template is filled from a list holding only this order.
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
    // Armazenar as variaves de IndividualReciboFrame
    private PrintReportPanel printReportPanel;
    // END de variaves... IndividualReciboFrame
}
