/*
 * Prints one inspection service order, the record currently shown in the main window's body panel,
 * through a Jasper report. The constructor builds the layout, captures the selected menu node,
 * registers this panel as the print panel's listener and pre-fills the number field from the
 * record's RPS when one is linked. print builds the default parameters plus NR_NFE taken from the
 * field, lets the report options service adjust them, and fills the template at getReport with
 * that single record before exporting. isValidBeforePrint rejects the request when no record is
 * selected, no node was captured or the body panel state is not 0.
 */
package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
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

public class IndividualOrdemServicoInspecaoFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(IndividualOrdemServicoInspecaoFrame.class);
    /**
     * Menu node captured once at construction and never refreshed; print passes it to the report
     * options service.
     */
    private Nodo nodo;

    /**
     * initComponents must run first, because initFields sets the listener on printReportPanel and
     * setarNumeroNFE writes into txtNumeroNFE, both created there.
     */
    public IndividualOrdemServicoInspecaoFrame() {
        initComponents();
        initFields();
        setarNumeroNFE();
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();
        printReportPanel = new PrintReportPanel();
        contatoLabel2 = new ContatoLabel();
        txtNumeroNFE = new ContatoTextField();

        contatoLabel1.setText("contatoLabel1");

        setLayout(new GridBagLayout());

        // Rows by gridy: the number field at 1, CompletaFechoRelatorioFrame at 2, the print panel
        // at 3; the label added later with default constraints gets relative placement, not one of
        // these rows.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanel, gridBagConstraints);

        contatoLabel2.setText("Nr. NFSe RPS Manual ");
        add(contatoLabel2, new GridBagConstraints());

        txtNumeroNFE.setMinimumSize(new Dimension(100, 18));
        txtNumeroNFE.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(txtNumeroNFE, gridBagConstraints);
    }

    private void initFields() {
        this.nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel.setListener(this);
    }

    /**
     * For a reports root R on a host whose separator is "/", this yields
     * R/inspecaoveicular/individualordemservicoinspecao/INDIVIDUAL_ORDEM_SERVICO_INSPECAO.jasper;
     * instance is called for the logged company before getPathReports is read.
     */
    public String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports())
                .append(File.separator)
                .append("inspecaoveicular")
                .append(File.separator)
                .append("individualordemservicoinspecao")
                .append(File.separator)
                .append("INDIVIDUAL_ORDEM_SERVICO_INSPECAO.jasper")
                .toString();
    }

    @Override
    public void print(String name, int op) {
        try {
            // The casts require the body content to be a BasePanel whose current object is an
            // OrdemServicoInspecao; a ClassCastException is not handled by the catch below.
            OrdemServicoInspecao osi = (OrdemServicoInspecao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();

            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // NR_NFE is read from the field at print time, so a number the user types replaces the
            // one pre-filled at construction.
            if (txtNumeroNFE.getText() != null) {
                params.put("NR_NFE", txtNumeroNFE.getText());
            }
            // The same params map goes to the report options service and is then handed to the
            // report, so any entries that call adds reach the template.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", false).setAttribute("nodo", nodo), "setarParametrosRelatorio");
            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // A one-element list makes this order the report's only data row.
            relatorio.setAttribute("dados", Arrays.asList(osi));
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * The checks run in order, and the first failure shows its message and stops. nodo is the node
     * captured at construction, and print passes it. Printing is allowed
     * only when the body panel state is 0.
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

    private void setarNumeroNFE() {
        // Runs only from the constructor, so later record changes do not update the field; each
        // link up to the RPS is null-checked, and if one is missing the field is left empty.
        OrdemServicoInspecao os = (OrdemServicoInspecao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        if (os != null
                && (os.getGrupoApuracaoOSInspecao() != null)
                && (os.getGrupoApuracaoOSInspecao().getRps() != null)) {
            txtNumeroNFE.setText(os.getGrupoApuracaoOSInspecao().getRps().getNumeroNFse().toString());
        }
    }
    // Armazenar as variaves de IndividualOrdemServicoInspecaoFrame

    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private PrintReportPanel printReportPanel;
    private ContatoTextField txtNumeroNFE;
    // END de variaves... IndividualOrdemServicoInspecaoFrame
}
