/*
 * Builds a Swing panel that prints one order (Pedido) with a compiled Jasper report, using check
 * boxes for grades and for the items' additional information plus a closing-text editor. A
 * PrintReportPanel calls back into isValidBeforePrint and print. print uses the order given to the
 * constructor, or else the one open in the main window's body panel, and turns the check boxes
 * into 0/1 parameters. It then passes the parameter map and the menu node to the report-options
 * service, and hands the map, the report path and the order to RelatorioService for export.
 */
package mentor.gui.frame.vendas.pedido_1.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Pedido;

import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.PedidoComercio2Frame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class RelatorioIndResPedidoFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioIndResPedidoFrame.class);
    /**
     * Menu node selected when the panel was built. A null value makes isValidBeforePrint refuse to
     * print, and the value is passed as "nodo" to the report-options service.
     */
    private Nodo nodo;
    /**
     * Order fixed by the one-argument constructor; while it is null, each print looks up the order
     * on screen instead.
     */
    private Pedido pedido;
    private ContatoCheckBox chkImprimirGrades;
    private ContatoCheckBox chkImprimirInfoAdicionalItem;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    /**
     * Runs the no-argument constructor first, so components, node and listener are in place before
     * the order is stored.
     */
    public RelatorioIndResPedidoFrame(Pedido ped) {
        this();
        this.pedido = ped;
    }

    /**
     * The selected menu node is read once, here, so later menu changes do not reach this panel.
     * The listener is registered after initComponents because printReportPanel1 is created there.
     */
    public RelatorioIndResPedidoFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        chkImprimirGrades = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        chkImprimirInfoAdicionalItem = new ContatoCheckBox();

        // The grades box keeps the default RELATIVE grid position; the other components sit in
        // column 0 at rows 2 (additional info), 3 (closing editor) and 4 (print controls).
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(printReportPanel1, gridBagConstraints);

        chkImprimirGrades.setText("Imprimir Grades");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkImprimirGrades, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        chkImprimirInfoAdicionalItem.setText("Imprimir Informações Adicionais dos Itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 123, 5, 0);
        add(chkImprimirInfoAdicionalItem, gridBagConstraints);

    }

    /**
     * CoreReportUtil is initialised for the logged company before the base path is read. The base
     * is joined to "mercado" with no separator, so it must already end in one. With base "/rel/"
     * on Unix the result is
     * /rel/mercado/gestaovendas/pedido/individuaispedido/individualressemvalores/INDIVIDUAL_PEDIDO_RESUMIDO_SEM_VALORES.jasper.
     */
    public String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append("mercado").append(File.separator).append("gestaovendas").append(File.separator).append("pedido").append(File.separator).append("individuaispedido").append(File.separator).append("individualressemvalores").append(File.separator).append("INDIVIDUAL_PEDIDO_RESUMIDO_SEM_VALORES.jasper").toString();
    }

    /**
     * The name argument is not used, and op goes unchanged to the export. If neither the
     * constructor nor the screen supplies an order, an error dialog is shown and nothing is
     * exported.
     */
    @Override
    public void print(String name, int op) {
        Pedido p = pedido;
        if (p == null) {
            p = getPedidoFromScreen();
        }
        if (p != null) {
            print(p, op);
        } else {
            DialogsHelper.showError("Primeiro, selecione um registro.");
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own dialog: first a missing
     * menu node, then any body-panel state other than 0.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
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

    /**
     * Checks the currently selected node, not the stored nodo. It is true only if the node and its
     * single report exist and the report's text is non-empty after trimming, so a report text of
     * only spaces gives false.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getSingleReport() != null && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0);
    }

    /**
     * Each check box becomes 1 when ticked and 0 otherwise. TIPO_IMPRESSAO is stored as an Integer
     * but IMPRIMIR_INFORMACAO_ADICIONAL as a Short, and the report receives those types.
     */
    private void print(Pedido p, int op) {
        try {
            HashMap h = new HashMap();
            Integer tipo = null;
            Short infAdicional = null;

            if (chkImprimirGrades.isSelected()) {
                tipo = 1;
            } else {
                tipo = 0;
            }

            if (chkImprimirInfoAdicionalItem.isSelected()) {
                infAdicional = 1;
            } else {
                infAdicional = 0;
            }

            h.put("TIPO_IMPRESSAO", tipo);
            h.put("IMPRIMIR_INFORMACAO_ADICIONAL", infAdicional);
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // The service gets the map already holding the three entries above, along with the
            // node. The same map object, as it stands after this call, is what gets exported.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", nodo), "setarParametrosRelatorio");

            RelatorioService.exportDataSource(getReport(), h, op, p);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Returns the body panel's current object only when that panel is a PedidoFrame or a
     * PedidoComercio2Frame; any other screen yields null. The cast to Pedido assumes those two
     * screens hold orders.
     */
    private Pedido getPedidoFromScreen() {
        Pedido p = null;
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof PedidoFrame) {
            p = (Pedido) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        } else if (MainFrame.getInstance().getBodyPanel().getContent() instanceof PedidoComercio2Frame) {
            p = (Pedido) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        }
        return p;
    }
}
