/*
 * Shows a popup on a table whose rows are maps, with one entry that opens the selected row's order
 * in the order screen. The entry is built only when the user may reach that screen. Choosing it
 * reads the order's id from the row, loads the order and hands it to the menu dispatcher. An order
 * that is not found, or a failed lookup or class load, ends in an error dialog.
 */
package mentor.gui.frame.vendas.manutencaositpedidos;

import com.touchcomp.basementor.model.vo.Pedido;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.model.LinkClass;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Context menu of the orders whose situation is kept: the rows are maps with the order's id under
 * ID_PEDIDO; the order is loaded and opened in the orders' screen, reached by its name as the menu
 * names it.
 */
public class ManutencaoSitPedPopup extends JPopupMenu implements ActionListener {

    private static final Logger logger = Logger.getLogger(ManutencaoSitPedPopup.class);
    private static final String PEDIDO_FRAME = "mentor.gui.frame.vendas.pedido_1.PedidoFrame";
    private JMenuItem irParaPedido;
    private ContatoTable tabela;

    public ManutencaoSitPedPopup(ContatoTable tabela) {
        // Without access the item is never created and the field stays null, so the menu is empty
        // and actionPerformed never matches a source.
        if (MenuDispatcher.canAcess(PEDIDO_FRAME)) {
            irParaPedido = new JMenuItem("Ir para o Pedido");
            irParaPedido.addActionListener(this);
            add(irParaPedido);
        }
        this.tabela = tabela;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(irParaPedido)) {
            irParaPedido();
        }
    }

    private void irParaPedido() {
        HashMap h = (HashMap) tabela.getSelectedObject();
        try {
            // The id must be stored in the row map as a Long under ID_PEDIDO; the order is fetched
            // fresh by primary key rather than taken from the row.
            Pedido pedido = (Pedido) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPedidoDAO(), (Long) h.get("ID_PEDIDO"));
            if (pedido == null) {
                DialogsHelper.showError("Pedido não encontrado.");
                return;
            }
            // The frame class is loaded by name, so a wrong PEDIDO_FRAME surfaces here as
            // ClassNotFoundException and is reported by the catch below.
            MenuDispatcher.gotToResource(new LinkClass(Class.forName(PEDIDO_FRAME)).setCurrentObject(pedido).setState(0));
        } catch (ExceptionService | ClassNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Pedido: " + ex.getMessage());
        }
    }
}
