/*
 * Builds a Swing panel that prints one order (Pedido) with the full individual order Jasper
 * report, with a single check box for the items' additional information. The PrintReportPanel
 * calls isValidBeforePrint and then print. print uses the order given to the constructor or,
 * failing that, the one shown in the main window's body panel, and sets one 0/1 parameter. It then
 * passes the map and the menu node to the report-options service and exports through
 * RelatorioService.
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

public class RelatorioIndividualPedidoFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioIndividualPedidoFrame.class);
    /**
     * Menu node captured at construction; when null, printing is refused, and it is sent as "nodo"
     * to the report-options service.
     */
    private Nodo nodo;
    private Boolean newPath;
    private String fullPath;
    /**
     * Order supplied by the one-argument constructor; when null, print falls back to the order on
     * screen.
     */
    private Pedido pedido;
    private ContatoCheckBox chkImprimirInfoAdicionalItem;
    private PrintReportPanel printReportPanel1;

    /**
     * Chains to the no-argument constructor so the components and listener exist before the order
     * is stored.
     */
    public RelatorioIndividualPedidoFrame(Pedido ped) {
        this();
        this.pedido = ped;
    }

    /**
     * Reads the selected node only once, here. The listener is set after initComponents because
     * the print panel is created there.
     */
    public RelatorioIndividualPedidoFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        chkImprimirInfoAdicionalItem = new ContatoCheckBox();

        // The print controls sit at column 0, row 1, and the check box keeps the default RELATIVE
        // position with 5 pixels below it.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(printReportPanel1, gridBagConstraints);

        chkImprimirInfoAdicionalItem.setText("Imprimir Informações Adicionais dos Itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(chkImprimirInfoAdicionalItem, gridBagConstraints);

    }

    /**
     * Initialises CoreReportUtil for the logged company before reading the base path, which must
     * end in a separator because "mercado" is appended directly. With base "/rel/" on Unix the
     * result is
     * /rel/mercado/gestaovendas/pedido/individuaispedido/individual/INDIVIDUAL_PEDIDO.jasper.
     */
    public String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append("mercado").append(File.separator).append("gestaovendas").append(File.separator).append("pedido").append(File.separator).append("individuaispedido").append(File.separator).append("individual").append(File.separator).append("INDIVIDUAL_PEDIDO.jasper").toString();
    }

    /**
     * The name argument is ignored, and op is passed through to the export. When no order is
     * found, an error dialog replaces the export.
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
     * Only a missing menu node blocks printing; the body-panel state is not checked here.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        return true;
    }

    /**
     * Yields the body panel's current object cast to Pedido when the panel is a PedidoFrame or a
     * PedidoComercio2Frame, and null for any other screen.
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

    /**
     * A ticked box gives Short 1 and an unticked box gives 0. The map holds only this entry when
     * it is handed, with the node, to the report-options service, and it is exported as the
     * service leaves it. Only ExceptionService is caught; it is logged and a generic error dialog
     * is shown.
     */
    private void print(Pedido p, int op) {
        try {
            HashMap h = new HashMap();
            Short infAdicional = null;

            if (chkImprimirInfoAdicionalItem.isSelected()) {
                infAdicional = 1;
            } else {
                infAdicional = 0;
            }

            h.put("IMPRIMIR_INFORMACAO_ADICIONAL", infAdicional);

            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", nodo), "setarParametrosRelatorio");

            RelatorioService.exportDataSource(getReport(), h, op, p);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }
}
