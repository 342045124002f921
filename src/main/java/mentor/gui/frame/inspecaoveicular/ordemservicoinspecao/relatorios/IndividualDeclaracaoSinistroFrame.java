/*
 * Prints a claim declaration for the inspection service order open in the main window, addressed
 * either to the client/taker or to the owner. A radio group lets the user pick the addressee, and
 * the choice is sent to the report as the DECLARACAO_SINISTRO parameter. Otherwise it follows the
 * same flow as the GNV seal panel. The menu node is captured at construction, and the embedded
 * print panel gets this panel as its listener. Printing builds the parameters, lets the options
 * service adjust them, fills the compiled Jasper report with the single order and exports it in
 * the format chosen by op.
 */
package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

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

public class IndividualDeclaracaoSinistroFrame extends JPanel implements PrintReportListener {

    private final Logger logger = Logger.getLogger(IndividualDeclaracaoSinistroFrame.class);
    private Nodo nodo;
    /**
     * Groups the two radio buttons so that selecting one deselects the other.
     */
    private ContatoButtonGroup cbgOpcaoImpressao;
    private ContatoRadioButton chkProprietario;
    private ContatoRadioButton chkTomador;
    private ContatoPanel contatoPanel1;
    private PrintReportPanel printReportPanel;

    public IndividualDeclaracaoSinistroFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {
        cbgOpcaoImpressao = new ContatoButtonGroup();
        printReportPanel = new PrintReportPanel();
        contatoPanel1 = new ContatoPanel();
        chkTomador = new ContatoRadioButton();
        chkProprietario = new ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // The print panel is placed at grid row 3 with a 12-pixel top gap; the addressee panel is
        // added later with default constraints.
        gridBagConstraints.insets = new java.awt.Insets(12, 0, 0, 0);
        add(printReportPanel, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Declarar Sinistro Para", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        cbgOpcaoImpressao.add(chkTomador);
        // Cliente/Tomador starts selected, so an addressee is already chosen before the first
        // print.
        chkTomador.setSelected(true);
        chkTomador.setText("Cliente/Tomador");
        contatoPanel1.add(chkTomador, new java.awt.GridBagConstraints());

        cbgOpcaoImpressao.add(chkProprietario);
        chkProprietario.setText("Proprietário");
        contatoPanel1.add(chkProprietario, new java.awt.GridBagConstraints());

        add(contatoPanel1, new java.awt.GridBagConstraints());
    }

    private void initFields() {
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel.setListener(this);
    }

    /**
     * Builds
     * root/inspecaoveicular/individualdeclaracaosinistro/INDIVIDUAL_DECLARACAO_SINISTRO.jasper
     * with the platform separator, after the instance call for the logged company.
     */
    public String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports())
                .append(File.separator).append("inspecaoveicular")
                .append(File.separator).append("individualdeclaracaosinistro")
                .append(File.separator).append("INDIVIDUAL_DECLARACAO_SINISTRO.jasper").toString();
    }

    @Override
    public void print(String name, int op) {
        try {

            // The cast requires the body panel's current object to be an OrdemServicoInspecao.
            OrdemServicoInspecao osi = (OrdemServicoInspecao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            CoreRequestContext relatorio = new CoreRequestContext();
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            params.put("LARGADOURO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getLogradouro());
            params.put("NUMERO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getNumero());
            params.put("BAIRRO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getBairro());
            params.put("ESTADO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
            // The addressee is read from the radio buttons at print time, so changing the
            // selection between prints changes the output.
            params.put("DECLARACAO_SINISTRO", opcaoDeclararSinistro());

            // The options service gets the same params map, including DECLARACAO_SINISTRO,
            // together with the node and portrait orientation.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", false)
                .setAttribute("nodo", nodo), "setarParametrosRelatorio");

            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // A one-element list holding the current order, so exactly one declaration is filled.
            relatorio.setAttribute("dados", Arrays.asList(osi));
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

            RelatorioService.export(op, jasperPrint);

        } catch (ExceptionService ex) {
            // Only ExceptionService is caught: the user sees a generic error and the details are
            // logged.
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The same three ordered checks as the GNV seal panel: a selected record, a captured node,
        // and body panel state 0.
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

    /**
     * Maps the selection to the report code: 0 when Cliente/Tomador is selected and 1 otherwise,
     * which within this group means Proprietário.
     */
    private Short opcaoDeclararSinistro() {
        if (chkTomador.isSelected()) {
            return 0;
        }
        return 1;
    }
}
