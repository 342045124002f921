/*
 * Shows a modal dialog over the main frame after an order is closed. Its three buttons and the F1
 * to F3 keys lead to the same three actions: dispose, print the packing list, or print the
 * non-fiscal receipt. showDialog builds the dialog, registers it with the order screen when there
 * is one, and then blocks on setVisible until the dialog is disposed. Each print action disposes
 * the dialog once it returns, so each choice is taken only once. The packing list path is public
 * and static, so it can also run without the dialog.
 */
package mentor.gui.frame.vendas.pedidocomerciobar;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.WhereNodeBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidocomerciobar.util.UtilImprimirPedidoComercio;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * What may be done with a closed counter order: close (F1), print its packing list through the
 * billing options' BI (F2) or its non-fiscal receipt (F3). The order screen hands it its keys.
 */
public class OutrasOpcoesFechPedidoFrame extends JDialog implements OuvirEventosTeclado {

    private static final Logger logger = Logger.getLogger(OutrasOpcoesFechPedidoFrame.class);
    /**
     * The order both print actions act on. It may be null: the label then falls back to a generic
     * saved message, and the packing list path shows its warning.
     */
    private final PedidoComercio pedido;

    private OutrasOpcoesFechPedidoFrame(PedidoComercio pedido) {
        super(MainFrame.getInstance(), true);
        this.pedido = pedido;
        ContatoLabel lblMain = new ContatoLabel(pedido != null && pedido.getIdentificador() != null
                ? "Pedido nr: " + pedido.getIdentificador() + ". Escolha o que deseja fazer agora:"
                : "O pedido foi salvo com sucesso. Escolha o que deseja fazer agora:");
        // Enlarges the label font by nine points over its default, e.g. a 12 pt font becomes 21
        // pt.
        lblMain.setFont(lblMain.getFont().deriveFont(lblMain.getFont().getSize() + 9f));
        ContatoButton btnFechar = new ContatoButton("F1 - Fechar");
        btnFechar.addActionListener(e -> dispose());
        ContatoButton btnRomaneio = new ContatoButton("F2 - Romaneio");
        btnRomaneio.addActionListener(e -> imprimirRomaneio());
        ContatoButton btnNaoFiscal = new ContatoButton("F3 - Não Fiscal");
        btnNaoFiscal.addActionListener(e -> imprimirNaoFiscal());
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnFechar);
        botoes.add(btnRomaneio);
        botoes.add(btnNaoFiscal);
        getContentPane().add(lblMain, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        // Closing the window disposes the dialog just as F1 does, so setVisible in showDialog
        // returns.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
    }

    /**
     * Without the order screen (frame null) the dialog takes only its buttons.
     */
    public static void showDialog(PedidoComercio pedido, PedidoComercio2Frame frame) {
        OutrasOpcoesFechPedidoFrame dialog = new OutrasOpcoesFechPedidoFrame(pedido);
        // Registration has to happen before setVisible, because the dialog is modal and setVisible
        // does not return until the dialog is disposed.
        if (frame != null) {
            frame.setCurrentListener(dialog);
        }
        // A null reference centres the dialog on the screen.
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    private void imprimirRomaneio() {
        imprimirRomaneioBI(pedido);
        // Disposes after the print attempt whether it printed, warned or failed, since
        // imprimirRomaneioBI catches every Exception itself.
        dispose();
    }

    private void imprimirNaoFiscal() {
        try {
            new UtilImprimirPedidoComercio().imprimirNaoFiscal(pedido);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        dispose();
    }

    /**
     * The packing list of the order: the billing options' packing list BI, the order's
     * identifier in the first condition of its model, in the billing options' print format.
     */
    public static void imprimirRomaneioBI(PedidoComercio pedido) {
        try {
            // All three must be present. Otherwise the user is told to register a BI in the
            // billing options and nothing is printed.
            if (StaticObjects.getOpcoesFaturamento() != null && StaticObjects.getOpcoesFaturamento().getBusinessIntelligenceRomaneio() != null
                    && pedido != null) {
                BusinessIntelligence bi = StaticObjects.getOpcoesFaturamento().getBusinessIntelligenceRomaneio();
                // The order filter is expected at the first child of the first condition node of
                // the BI's model. If either list is empty, get(0) throws, and the catch below
                // reports that as a print error.
                WhereNodeBI whereNodeBI = bi.getBusinessIntelligenceObjetos().getClasseModeloBI().getNodosCondicao().get(0).getFilhos().get(0);
                // The identifier goes in as text, e.g. order 1234 becomes the parameter "1234".
                whereNodeBI.setParametro1(pedido.getIdentificador().toString());
                // Builds the report in the view format for the logged company, user and user's
                // person, with an empty map of extra parameters.
                DataOutputBI out = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class).gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR,
                        StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), new HashMap<>());
                Integer formato = StaticObjects.getOpcoesFaturamento().getFormatoImpressaoRomaneio();
                // A null print format from the billing options is passed on as 0.
                RelatorioService.export(formato != null ? formato : 0, out.getJasperPrint());
            } else {
                DialogsHelper.showWarning("Primeiro, cadastre um BI no recurso de Opções de Faturamento!");
            }
        } catch (Exception ex) {
            // Any Exception along the way, including a missing node, is logged with its class and
            // shown with its message, so no Exception reaches the caller.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao imprimir o pedido: " + ex.getMessage());
        }
    }

    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        // Keys handed on by the order screen mirror the buttons: F1 closes, F2 prints the packing
        // list and F3 prints the non-fiscal receipt. Other keys are ignored.
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            dispose();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F2) {
            imprimirRomaneio();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3) {
            imprimirNaoFiscal();
        }
    }
}
