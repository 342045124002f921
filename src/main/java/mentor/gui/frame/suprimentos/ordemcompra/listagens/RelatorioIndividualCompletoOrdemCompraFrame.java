/*
 * Panel that prints the full individual purchase-order report, either for one order or for a batch
 * of orders. Each constructor takes the selected menu node and registers the panel with its print
 * panel. The no-argument form reads the current object and the screen state from the main window's
 * body panel, the OrdemCompra form uses the given order with state 0, and the List form keeps the
 * list and the body panel's state. print runs one export per order when the list is non-empty and
 * otherwise exports the single order, each time with the closing text and both checkbox flags as
 * parameters.
 */
package mentor.gui.frame.suprimentos.ordemcompra.listagens;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OrdemCompra;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JCheckBox;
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
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class RelatorioIndividualCompletoOrdemCompraFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioIndividualCompletoOrdemCompraFrame.class);
    private Nodo nodo;
    private List<OrdemCompra> ordensCompra;
    private OrdemCompra ordemCompra;
    /**
     * Screen state captured at construction; printing is refused unless it is 0.
     */
    private int statusTela;
    private JCheckBox chcImprimirCentroCusto;
    private JCheckBox chcImprimirObservacoesItem;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    public RelatorioIndividualCompletoOrdemCompraFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        ordensCompra = new ArrayList<OrdemCompra>();
        // Expects the body panel content to be a BasePanel whose current object is an OrdemCompra;
        // otherwise the casts throw ClassCastException.
        ordemCompra = (OrdemCompra) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        statusTela = MainFrame.getInstance().getBodyPanel().getCurrentState();
    }

    public RelatorioIndividualCompletoOrdemCompraFrame(OrdemCompra o) {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        ordensCompra = new ArrayList<OrdemCompra>();
        ordemCompra = o;
        // State is fixed at 0 here, so the state check in isValidBeforePrint never blocks an order
        // passed in directly.
        statusTela = 0;
    }

    public RelatorioIndividualCompletoOrdemCompraFrame(List ordens) {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        // The list is kept as given and ordemCompra stays null, so this form passes validation
        // only with a non-empty list.
        ordensCompra = ordens;
        statusTela = MainFrame.getInstance().getBodyPanel().getCurrentState();
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        chcImprimirCentroCusto = new JCheckBox();
        chcImprimirObservacoesItem = new JCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        chcImprimirCentroCusto.setText("Imprimir Centro de Custo");
        add(chcImprimirCentroCusto, new GridBagConstraints());

        chcImprimirObservacoesItem.setText("Imprimir Observações do Item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chcImprimirObservacoesItem, gridBagConstraints);


    }

    public String getReport() {

        StringBuilder builder = new StringBuilder();

        // CoreReportUtil.instance is called with the logged company before the reports path is
        // read, and again on every call, which means once per order in a batch.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());

        // The path is fixed: the reports root followed by suprimentos, gestaodecompras,
        // ordemcompra, individualcompleto and the .jasper file, joined with the platform
        // separator. The node's own report is not used.
        return builder.append(CoreReportUtil.getPathReports()).append(File.separator).
                append("suprimentos").append(File.separator).
                append("gestaodecompras").append(File.separator).
                append("ordemcompra").append(File.separator).
                append("individualcompleto").append(File.separator).
                append("INDIVIDUAL_ORDEM_COMPRA_COMPLETO.jasper").
                toString();
    }

    @Override
    public void print(String name, int op) {
        // A null or empty list means single-order mode; otherwise every listed order is printed
        // and ordemCompra is ignored.
        if (ordensCompra == null || ordensCompra.isEmpty()) {
            imprimirFromOrdemCompra(name, op);
        } else {
            imprimirFromLiberacaoOrdemCompra(name, op);
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The checks run in order (something to print, a selected node, then screen state 0), and
        // the first one that fails shows its message and stops.
        if (ordemCompra == null && (ordensCompra == null || ordensCompra.isEmpty())) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        if (statusTela != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    public static boolean isSupported() {
        // Tests the node's single report, not its list report, and treats a value that is blank
        // after trimming as unsupported.
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getSingleReport() != null && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0;
    }

    private void imprimirFromOrdemCompra(String name, int op) {
        try {
            HashMap h = new HashMap();
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            h.put("PRINT_CC", chcImprimirCentroCusto.isSelected());
            h.put("PRINT_OBS_ITEM", chcImprimirObservacoesItem.isSelected());
            // The same map goes to the report-options service under "params", together with the
            // node, and only then to the export.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", nodo), "setarParametrosRelatorio");
            // The order object itself is passed as the data source instead of an SQL query being
            // run.
            RelatorioService.exportDataSource(getReport(), h, op, ordemCompra);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    private void imprimirFromLiberacaoOrdemCompra(String name, int op) {
        // Each order gets a fresh map and its own export; a failure on one order is logged and
        // shown, and the loop goes on to the next.
        for (OrdemCompra oc : ordensCompra) {
            try {
                HashMap h = new HashMap();
                h.put("FECHO", completaFechoRelatorioFrame1.getResult());
                h.put("PRINT_CC", chcImprimirCentroCusto.isSelected());
                h.put("PRINT_OBS_ITEM", chcImprimirObservacoesItem.isSelected());
                ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", nodo), "setarParametrosRelatorio");
                RelatorioService.exportDataSource(getReport(), h, op, oc);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar o relatório.");
            }
        }
    }
}
