/*
 * Builds and exports the individual purchase order report, with one export per order. Construction
 * records the menu-selected node, the order or orders to print and a screen state.
 * isValidBeforePrint rejects a missing order, a missing node or a non-zero state. print takes the
 * list path when the list holds orders and the single-order path otherwise. Both paths fill a
 * parameter map from the closing text and the two check boxes, pass it with the node to the report
 * options service, and export the compiled report found at getReport's path.
 */
package mentor.gui.frame.suprimentos.ordemcompra.listagens;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OrdemCompra;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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

public class RelatorioIndividualOrdemCompraFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioIndividualOrdemCompraFrame.class);
    private Nodo nodo;
    /**
     * Orders for the batch path; when it holds at least one order, print ignores ordemCompra.
     */
    private List<OrdemCompra> ordensCompra;
    private OrdemCompra ordemCompra;
    /**
     * Screen state recorded at construction; isValidBeforePrint allows printing only when it is 0.
     */
    private int statusTela;
    private JCheckBox chcImprimirCentroCusto;
    private JCheckBox chcImprimirObservacoesItem;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    /**
     * Relatórios de ordens de compras baseados em um nodo específido na aplicação.
     */
    public RelatorioIndividualOrdemCompraFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        ordensCompra = new ArrayList<OrdemCompra>();
        // Reads the record shown in the main frame's current body panel, whose content must be a
        // BasePanel holding an OrdemCompra or the casts throw.
        ordemCompra = (OrdemCompra) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        // State of that same body panel; a non-zero value later blocks printing.
        statusTela = MainFrame.getInstance().getBodyPanel().getCurrentState();
    }

    /**
     * Order passed in directly: statusTela is set to 0 so the state check in isValidBeforePrint
     * passes without consulting the main frame.
     */
    public RelatorioIndividualOrdemCompraFrame(OrdemCompra o) {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        ordensCompra = new ArrayList<OrdemCompra>();
        ordemCompra = o;
        statusTela = 0;
    }

    /**
     * Batch constructor: ordemCompra stays null, so print takes the list path when the list is
     * non-empty, and validation fails when the list is null or empty.
     */
    public RelatorioIndividualOrdemCompraFrame(List<OrdemCompra> ordens) {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        ordensCompra = ordens;
        statusTela = MainFrame.getInstance().getBodyPanel().getCurrentState();
    }

    private void initComponents() {
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        chcImprimirCentroCusto = new JCheckBox();
        chcImprimirObservacoesItem = new JCheckBox();

        // Stacks the components in one GridBag column: observations check box at row 1,
        // closing-text panel at row 2 with a 3-pixel top inset, print panel at row 3; the
        // cost-centre check box gets default constraints, so its cell is relative rather than a
        // fixed row.
        this.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;

        this.add(printReportPanel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        this.add(completaFechoRelatorioFrame1, gridBagConstraints);

        chcImprimirCentroCusto.setText("Imprimir Centro de Custo");
        add(chcImprimirCentroCusto, new GridBagConstraints());

        chcImprimirObservacoesItem.setText("Imprimir Observações do Item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chcImprimirObservacoesItem, gridBagConstraints);
    }

    public String getReport() {
        StringBuilder result = new StringBuilder();
        // Sets up the report utility for the logged company before the reports root is read. With
        // a root of /rel on a slash-separated system the result is
        // /rel/suprimentos/gestaodecompras/ordemcompra/individualsimples/INDIVIDUAL_ORDEM_COMPRA.jasper.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        result.append(CoreReportUtil.getPathReports()).append(File.separator).append("suprimentos").append(File.separator).append("gestaodecompras").append(File.separator).append("ordemcompra").append(File.separator).append("individualsimples").append(File.separator).append("INDIVIDUAL_ORDEM_COMPRA.jasper");
        return result.toString();
    }

    @Override
    public void print(String name, int op) {
        // A null or empty list falls through to the single-order path.
        if (ordensCompra != null && !ordensCompra.isEmpty()) {
            imprimirFromLiberacaoOrdemCompra(name, op);
        } else {
            imprimirFromOrdemCompra(name, op);
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Checks run in this order, and the first failure shows its message and returns false; a
        // single order is required only when the list has no orders.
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

    /**
     * Static, so it works before any instance exists: true only when a node is selected and its
     * single report's text is not blank after trimming.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getSingleReport() != null && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0;
    }

    private void imprimirFromOrdemCompra(String name, int op) {
        try {
            // Keys read by the report: the closing text and the two print flags as Booleans.
            HashMap h = new HashMap();
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            h.put("PRINT_CC", chcImprimirCentroCusto.isSelected());
            h.put("PRINT_OBS_ITEM", chcImprimirObservacoesItem.isSelected());
            // The report options service gets the map after FECHO and the flags are set. It
            // receives the node stored at construction.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", nodo), "setarParametrosRelatorio");
            // Exports with the single order; an ExceptionService from the options service or the
            // export is logged and reported in one dialog.
            RelatorioService.exportDataSource(getReport(), h, op, ordemCompra);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    private void imprimirFromLiberacaoOrdemCompra(String name, int op) {
        // Each order gets its own map and export, so parameters set for one order do not carry to
        // the next; a failure logs, shows a dialog and the loop goes on with the next order.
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
