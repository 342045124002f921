/*
 * Panel that prints the collection order currently shown in the main body panel as a Jasper
 * report. The constructor lays out the components, captures the selected menu node and registers
 * itself as listener of the print panel. isValidBeforePrint checks what print depends on: a
 * current record, a captured node and a screen in state 0. print builds the parameters, adds the
 * two-copies flag, fills the report with that single order and exports it in the requested format.
 */
package mentor.gui.frame.transportador.ordemcoleta.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OrdemColeta;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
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
import mentor.util.report.ReportUtil;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class IndividualOrdemColetaNovoFrame extends JPanel implements PrintReportListener {

    /**
     * Records the cause of report failures that the user sees only as a generic error dialog.
     */
    private Logger logger = Logger.getLogger(IndividualOrdemColetaNovoFrame.class);

    private Nodo nodo;

    //Paramentos 
    private ContatoCheckBox chkImprimirDuasVias;
    //Componentes
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    private PrintReportPanel printReportPanel;

    public IndividualOrdemColetaNovoFrame() {
        initComponents();
        initFields();
    }

    /**
     * The closing-text component sits at row 1 and the print panel at row 2, stretched
     * horizontally. The checkbox uses default constraints, so its cell is placed relative to the
     * component added before it.
     */
    private void initComponents() {
        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();
        chkImprimirDuasVias = new ContatoCheckBox();
        printReportPanel = new PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame, gridBagConstraints);

        chkImprimirDuasVias.setText("Imprimir Duas Vias");
        add(chkImprimirDuasVias, new GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel, gridBagConstraints);
    }

    private void initFields() {
        // The node is captured once at construction. isValidBeforePrint checks this value, and print passes it.
        nodo = MenuDispatcher.getSelectedNodo();
        // Without this registration the panel's print actions would never reach print or
        // isValidBeforePrint.
        printReportPanel.setListener(this);
    }

    public String getReport() {
        // The path is built from the reports root and the fixed subfolders transportador and
        // ordemcoleta.
        return ReportUtil.getPathReports() + File.separator + "transportador" + File.separator + "ordemcoleta" + File.separator + "ORDEM_COLETA.jasper";
    }

    @Override
    public void print(String tipoImpressao, int tipo) {
        try {
            // The cast fails if the body content is not a BasePanel or its current object is not
            // an OrdemColeta.
            OrdemColeta oc = (OrdemColeta) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();
            // The panel starts from the logged company's default parameters, then adds the
            // checkbox state under IMPRIMIR_DUAS_VIAS.
            HashMap params = (HashMap) (CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
            params.put("IMPRIMIR_DUAS_VIAS", chkImprimirDuasVias.isSelectedFlag());

            // The same params map goes to setarParametrosRelatorio, together with portrait
            // orientation and the captured node. Because the map is stored in the request only
            // afterwards, the report receives the map after this call has run on it.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params)
                    .setAttribute("isPaisagem", false)
                    .setAttribute("nodo", nodo), "setarParametrosRelatorio");
            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // The data source is a one-element list, so the report renders exactly the current
            // order.
            relatorio.setAttribute("dados", Arrays.asList(new OrdemColeta[]{oc}));

            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            // The filled report is exported according to tipo, the format the print panel asked
            // for.
            RelatorioService.export(tipo, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String tipoImpressao) {
        // The checks run in order, and the first one that fails shows its message and blocks
        // printing.
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }

        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }

        // Printing is allowed only when the body panel reports state 0.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }

        return true;
    }

}
