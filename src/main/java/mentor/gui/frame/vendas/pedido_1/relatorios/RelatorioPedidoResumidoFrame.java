/*
 * Builds a Swing panel that prints one order (Pedido) with the summarised individual order Jasper
 * report. It offers check boxes for titles, grades and the items' additional information, plus a
 * closing-text editor. The PrintReportPanel asks isValidBeforePrint and then print. print takes
 * the constructor's order or the one on screen and hands an empty parameter map with the menu node
 * to the report-options service. Only after that does it add the four options and export through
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

public class RelatorioPedidoResumidoFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioPedidoResumidoFrame.class);
    /**
     * Menu node selected at construction; null blocks printing, and it is sent as "nodo" to the
     * report-options service.
     */
    private Nodo nodo;
    /**
     * Order given by the one-argument constructor; when null, each print looks for the order on
     * the current screen.
     */
    private Pedido pedido;
    private ContatoCheckBox chkImprimirGrades;
    private ContatoCheckBox chkImprimirInfoAdicionalItem;
    private ContatoCheckBox chkImprimirTitulos;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    /**
     * Calls the no-argument constructor first, so components, node and listener exist before the
     * order is set.
     */
    public RelatorioPedidoResumidoFrame(Pedido ped) {
        this();
        this.pedido = ped;
    }

    /**
     * The node is read only here, so changing the menu selection afterwards does not affect this
     * panel. The listener needs printReportPanel1, which initComponents creates.
     */
    public RelatorioPedidoResumidoFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        chkImprimirGrades = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        chkImprimirTitulos = new ContatoCheckBox();
        chkImprimirInfoAdicionalItem = new ContatoCheckBox();

        // Column 0 holds, from row 1 down, titles, grades, additional info, the closing editor and
        // the print controls.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(printReportPanel1, gridBagConstraints);

        chkImprimirGrades.setText("Imprimir Grades");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(chkImprimirGrades, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        chkImprimirTitulos.setText("Imprimir Títulos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chkImprimirTitulos, gridBagConstraints);

        chkImprimirInfoAdicionalItem.setText("Imprimir Informações Adicionais dos Itens");
        chkImprimirInfoAdicionalItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkImprimirInfoAdicionalItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 127, 5, 0);
        add(chkImprimirInfoAdicionalItem, gridBagConstraints);

    }

    private void chkImprimirInfoAdicionalItemActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * CoreReportUtil is set up for the logged company before the base path is read. The base must
     * end in a separator because "mercado" follows it directly. With base "/rel/" on Unix the
     * result is
     * /rel/mercado/gestaovendas/pedido/individuaispedido/individualresumido/INDIVIDUAL_PEDIDO_RESUMIDO.jasper.
     */
    public String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append("mercado").append(File.separator).append("gestaovendas").append(File.separator).append("pedido").append(File.separator).append("individuaispedido").append(File.separator).append("individualresumido").append(File.separator).append("INDIVIDUAL_PEDIDO_RESUMIDO.jasper").toString();
    }

    /**
     * The name argument is not used, and op is forwarded to the export. With no order from the
     * constructor or the screen, only an error dialog is shown.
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
     * Stops at the first failing check, each with its own dialog: a missing node first, then any
     * body-panel state other than 0.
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
     * Looks at the currently selected node rather than nodo. It returns true only when the node
     * and its single report exist and the report's trimmed text is non-empty, so a report text of
     * "  " gives false.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getSingleReport() != null && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0);
    }

    /**
     * Each box maps ticked to 1 and unticked to 0. Titles and grades are Integer values and
     * additional info is a Short; for example, only grades ticked gives TIPO_IMPRESSAO 1,
     * IMPRIMIR_TITULOS 0 and IMPRIMIR_INFORMACAO_ADICIONAL 0.
     */
    private void print(Pedido p, int op) {
        try {
            HashMap h = new HashMap();
            Integer tipo = null;
            Integer titulos = null;
            Short infAdicional = null;

            if (chkImprimirGrades.isSelected()) {
                tipo = 1;
            } else {
                tipo = 0;
            }

            if (chkImprimirTitulos.isSelected()) {
                titulos = 1;
            } else {
                titulos = 0;
            }

            if (chkImprimirInfoAdicionalItem.isSelected()) {
                infAdicional = 1;
            } else {
                infAdicional = 0;
            }

            // The service is called while h is still empty, so it sees the node and an empty map.
            // Because HashMap.put replaces existing keys, the four puts that follow overwrite any
            // entries the service left under those keys.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", nodo), "setarParametrosRelatorio");

            h.put("IMPRIMIR_TITULOS", titulos);
            h.put("TIPO_IMPRESSAO", tipo);
            h.put("IMPRIMIR_INFORMACAO_ADICIONAL", infAdicional);
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // Exports the report at getReport's path with the filled map and the chosen order,
            // using op as given to print.
            RelatorioService.exportDataSource(getReport(), h, op, p);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Returns the current object of the body panel, cast to Pedido, when that panel is a
     * PedidoFrame or a PedidoComercio2Frame. Every other screen gives null, which makes print show
     * its selection error.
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
