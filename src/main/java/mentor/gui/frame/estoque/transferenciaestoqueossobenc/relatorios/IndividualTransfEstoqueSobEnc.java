/*
 * Swing panel that prints the record open in the main body panel as a single-row Jasper report.
 * The constructor lays out the fecho frame, a batch checkbox and a print panel, stores the menu
 * dispatcher's selected node and registers itself as the print panel's PrintReportListener.
 * isValidBeforePrint and print both read the body panel's current object, and both use the stored
 * node. print assembles parameters from defaults, the checkbox and the report-options service,
 * fills the report with the current record and exports it using the caller's option code.
 */
package mentor.gui.frame.estoque.transferenciaestoqueossobenc.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.TransfEstoqueOSLin;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;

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

public class IndividualTransfEstoqueSobEnc extends JPanel implements PrintReportListener {

    /**
     * Used only when print catches a service error.
     */
    private Logger logger = Logger.getLogger(IndividualTransfEstoqueSobEnc.class);
    /**
     * Null here makes isValidBeforePrint refuse to print; otherwise it is passed to the options
     * service.
     */
    private Nodo nodo;
    /**
     * Read in print as the IMPRIMIR_LOTES parameter.
     */
    private ContatoCheckBox chkImprimirLoteFabricacao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    private PrintReportPanel printReportPanel;

    /**
     * initFields depends on printReportPanel being created in initComponents, so this order is
     * required.
     */
    public IndividualTransfEstoqueSobEnc() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();
        printReportPanel = new PrintReportPanel();
        chkImprimirLoteFabricacao = new ContatoCheckBox();

        // gridy sets the vertical order: frame at row 0, checkbox at row 1, print panel at row 2,
        // whatever the order of the add calls.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // gridx is left at its default for the first component; the other two set it to 0.
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanel, gridBagConstraints);

        chkImprimirLoteFabricacao.setText("Imprimir Lote de Fabricação");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chkImprimirLoteFabricacao, gridBagConstraints);

    }

    private void initFields() {
        // The node is read once, at construction; print passes it.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel.setListener(this);
    }

    /**
     * Concatenates the reports root with the
     * manufatura/linhaproducao/transferenciacentroestoqueoslinha/individualtransfestoqueoslin
     * folders and the INDIVIDUAL_TRASNF_ESTOQUE_OS_LIN_PROD.jasper file, separated by
     * File.separator.
     */
    public String getReport() {

        StringBuilder builder = new StringBuilder();
        // The returned instance is not kept; the call for the logged company comes before the
        // static root path is read.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder
                .append(CoreReportUtil.getPathReports())
                .append(File.separator).append("manufatura")
                .append(File.separator).append("linhaproducao")
                .append(File.separator).append("transferenciacentroestoqueoslinha")
                .append(File.separator).append("individualtransfestoqueoslin")
                .append(File.separator).append("INDIVIDUAL_TRASNF_ESTOQUE_OS_LIN_PROD.jasper")
                .toString();
    }

    @Override
    public void print(String name, int op) {
        try {

            // The current record is cast to TransfEstoqueOSLin; the only earlier check on it is
            // non-null.
            TransfEstoqueOSLin p = (TransfEstoqueOSLin) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            CoreRequestContext relatorio = new CoreRequestContext();
            // The defaults are cast to a mutable HashMap so the flag below can be stored.
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            // Stores the checkbox's isSelectedFlag result under IMPRIMIR_LOTES.
            params.put("IMPRIMIR_LOTES", chkImprimirLoteFabricacao.isSelectedFlag());

            // params is passed by reference here and again as parametros below, so whatever this
            // options call adds to the map is included when the report is filled; the call sends
            // portrait orientation and the stored node.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                    .setAttribute("params", params)
                    .setAttribute("isPaisagem", false)
                    .setAttribute("nodo", nodo)
                    , "setarParametrosRelatorio");

            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // A one-element list wraps the current record as the report's data.
            relatorio.setAttribute("dados", Arrays.asList(new TransfEstoqueOSLin[]{p}));

            // The report service fills the template from the data source, and export handles the
            // result according to op.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * The checks are applied in a fixed order (selected record, stored node, body panel state
     * equal to 0); the first one that fails shows its message and returns false.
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
}
