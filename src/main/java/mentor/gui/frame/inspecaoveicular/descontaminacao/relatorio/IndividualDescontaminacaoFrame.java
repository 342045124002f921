/*
 * Prints a single decontamination record, taken from the frame currently shown in the main window,
 * through a compiled Jasper template. The constructor lays out a report-closing panel above a
 * PrintReportPanel and registers itself as that panel's PrintReportListener. The menu node is
 * captured once, when the panel is created, and is later handed to the report-options service.
 * print fills the default report parameters plus the logged company's address and phones, lets the
 * options service adjust them, builds the JasperPrint and passes it with op to
 * RelatorioService.export.
 */
package mentor.gui.frame.inspecaoveicular.descontaminacao.relatorio;

import com.touchcomp.basementor.model.vo.Descontaminacao;
import com.touchcomp.basementor.model.vo.Nodo;

import contato.dialog.ContatoDialogsHelper;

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

public class IndividualDescontaminacaoFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(IndividualDescontaminacaoFrame.class);

    /**
     * Menu node selected when this panel was built; it is not refreshed later, and a null here
     * blocks printing in isValidBeforePrint.
     */
    private Nodo nodo;

    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    private PrintReportPanel printReportPanel;

    public IndividualDescontaminacaoFrame() {
        initComponents();
        initFields();

    }

    private void initComponents() {

        printReportPanel = new PrintReportPanel();
        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        // gridy 1 places the print controls below the closing panel, which is added at gridy 0.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(printReportPanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame, gridBagConstraints);
    }

    private void initFields() {
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel.setListener(this);
    }

    public String getReport() {
        StringBuilder builder = new StringBuilder();
        // instance is called with the logged company before the static getPathReports is read; the
        // result is the reports path followed by inspecaoveicular, descontaminacao and
        // INDIVIDUAL_DESCONTAMINACAO.jasper, joined with the platform separator.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append(File.separator).
                append("inspecaoveicular").append(File.separator).append("descontaminacao").
                append(File.separator).append("INDIVIDUAL_DESCONTAMINACAO.jasper").toString();
    }

    public void print(final String printer, final int op) {
        try {
            // The record comes from the BasePanel shown in the main window's body, not from this
            // panel; the cast requires that panel to hold a Descontaminacao.
            Descontaminacao d = (Descontaminacao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            // Each value is read through the logged company's person, address and city chain and
            // is added on top of the default parameters under fixed keys.
            params.put("LOGRADOURO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getLogradouro());
            params.put("NUMERO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getNumero());
            params.put("BAIRRO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getBairro());
            params.put("CIDADE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
            params.put("UF_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla());
            params.put("CEP_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCep());
            params.put("TELEFONE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFone1());
            params.put("FAX_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFax1());

            // The options service receives this same params map together with portrait orientation
            // and the node, so any changes it makes to the map reach the report built below.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().
                    setAttribute("params", params).
                    setAttribute("isPaisagem", false).
                    setAttribute("nodo", nodo), "setarParametrosRelatorio");
            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // The data source holds exactly one row, the current record.
            relatorio.setAttribute("dados", Arrays.asList(d));
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    public boolean isValidBeforePrint(String printer) {
        // Checks run in order and stop at the first failure, each showing its own message: a
        // record must be loaded, a node must have been captured, and the body panel's state must
        // be 0.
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
