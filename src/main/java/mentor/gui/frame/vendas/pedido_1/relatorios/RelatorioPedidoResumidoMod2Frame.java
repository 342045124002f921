/*
 * Swing panel that prints one order with the summarized model-2 Jasper layout. The embedded
 * PrintReportPanel calls back into it as listener. print(name, op) uses the order given to the
 * constructor, or else the order shown in the main window's body panel. It then builds a parameter
 * map: the report options service fills it first for the captured menu node, and the checkbox
 * flags and closing text are added after. The map and the compiled report path go to
 * RelatorioService. isValidBeforePrint refuses printing without a captured node or while the body
 * panel's state is not 0.
 */
package mentor.gui.frame.vendas.pedido_1.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Pedido;

import contato.swing.ContatoCheckBox;

import java.io.File;
import java.util.HashMap;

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

public class RelatorioPedidoResumidoMod2Frame extends javax.swing.JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioPedidoResumidoMod2Frame.class);
    /**
     * Menu node selected when the panel was built; it is never reassigned, and it serves both as
     * the print guard and as the context for loading report parameters.
     */
    private Nodo nodo;
    /**
     * Order given to the constructor; when null, print falls back to whatever order is on screen
     * at print time.
     */
    private Pedido pedido;
    private ContatoCheckBox chkImprimirGrades;
    private ContatoCheckBox chkImprimirInfoAdicionalItem;
    private ContatoCheckBox chkImprimirObservacaoUsoInt;
    private ContatoCheckBox chkImprimirTitulos;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    /**
     * Chains to the no-arg constructor first, so components, node and listener are in place before
     * the order is stored.
     */
    public RelatorioPedidoResumidoMod2Frame(Pedido ped) {
        this();
        pedido = ped;
    }

    /**
     * The node is captured once here, not at print time, so a later change of menu selection does
     * not affect this panel; setListener makes the print panel call back into this object.
     */
    public RelatorioPedidoResumidoMod2Frame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        printReportPanel1 = new PrintReportPanel();
        chkImprimirInfoAdicionalItem = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        chkImprimirTitulos = new ContatoCheckBox();
        chkImprimirGrades = new ContatoCheckBox();
        chkImprimirObservacaoUsoInt = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(printReportPanel1, gridBagConstraints);

        chkImprimirInfoAdicionalItem.setText("Imprimir Informações Adicionais dos Itens");
        chkImprimirInfoAdicionalItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkImprimirInfoAdicionalItemActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 127, 0, 0);
        add(chkImprimirInfoAdicionalItem, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        chkImprimirTitulos.setText("Imprimir Títulos");
        // Default constraints leave gridx and gridy relative, so this checkbox has no fixed row,
        // unlike the other components placed in rows 1 to 6.
        add(chkImprimirTitulos, new java.awt.GridBagConstraints());

        chkImprimirGrades.setText("Imprimir Grades");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(chkImprimirGrades, gridBagConstraints);

        chkImprimirObservacaoUsoInt.setText("Imprimir Observação Uso Interno");
        chkImprimirObservacaoUsoInt.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkImprimirObservacaoUsoIntActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 87, 5, 0);
        add(chkImprimirObservacaoUsoInt, gridBagConstraints);

    }//GEN-END:initComponents

    private void chkImprimirInfoAdicionalItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkImprimirInfoAdicionalItemActionPerformed
    }//GEN-LAST:event_chkImprimirInfoAdicionalItemActionPerformed

    private void chkImprimirObservacaoUsoIntActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkImprimirObservacaoUsoIntActionPerformed
    }//GEN-LAST:event_chkImprimirObservacaoUsoIntActionPerformed

    /**
     * Calls instance with the logged company before reading the reports root, then appends the
     * fixed folder chain and file name using the platform separator; no separator is inserted
     * between the root and "mercado".
     */
    public static String getReport() {
        StringBuilder str = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        str.append(CoreReportUtil.getPathReports())
                .append("mercado").append(File.separator)
                .append("gestaovendas").append(File.separator)
                .append("pedido").append(File.separator)
                .append("individuaispedido").append(File.separator)
                .append("individualresumido2").append(File.separator)
                .append("INDIVIDUAL_PEDIDO_RESUMIDO_MOD2.jasper");
        return str.toString();
    }

    /**
     * op is forwarded unchanged to the export; a null order from both sources ends with an error
     * dialog instead of an export.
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
     * Each failing check shows its own error dialog and returns false; state 0 is the only body
     * panel state accepted.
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
     * Unlike the instance methods, this reads the menu selection live on each call and is true
     * only when the selected node's single-report value has non-blank text after trim.
     */
    static public boolean isSupported() {
        return ((MenuDispatcher.getSelectedNodo() != null) && (MenuDispatcher.getSelectedNodo().getSingleReport() != null)
                && (MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0));
    }

    /**
     * Each checkbox becomes a 0/1 flag: grades and titles as Integer, additional item information
     * as Short.
     */
    private void print(Pedido p, int op) {
        try {
            HashMap h = new HashMap();
            Integer tipo = null;
            Integer titulos = null;
            Short infAdicional = null;

            if ((chkImprimirGrades.isSelected())) {
                tipo = 1;
            } else {
                tipo = 0;
            }

            if ((chkImprimirTitulos.isSelected())) {
                titulos = 1;
            } else {
                titulos = 0;
            }

            if ((chkImprimirInfoAdicionalItem.isSelected())) {
                infAdicional = 1;
            } else {
                infAdicional = 0;
            }

            // The options service fills the shared map first; the puts below run after it, so for
            // these five keys the panel's values replace anything the service stored.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", nodo),
                    "setarParametrosRelatorio");

            h.put("IMPRIMIR_TITULOS", titulos);
            h.put("TIPO_IMPRESSAO", tipo);
            h.put("IMPRIMIR_INFORMACAO_ADICIONAL", infAdicional);
            h.put("IMPRIMIR_OBSERVACAO", chkImprimirObservacaoUsoInt.isSelectedFlag());
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            RelatorioService.exportDataSource(getReport(), h, op, p);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Returns null unless the body content is a PedidoFrame or PedidoComercio2Frame. A null
     * current object in those screens also reaches print, which then shows the select-a-record
     * error.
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
