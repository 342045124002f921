/*
 * A modal dialog that picks an order to reopen. Enter in the field loads the order by primary key;
 * F1 or the button opens the generic finder on the order DAO. Either path disposes the dialog only
 * when an order was found, leaving it in pedido. F3, Escape or closing the window disposes it
 * without a search, and showDialog returns pedido once the modal dialog closes.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.model.vo.Pedido;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * An order to reopen on the order screen, by its identifier (Enter) or from the finder (F1); F3
 * or Escape gives none.
 */
public class InformarIdPedidoFrame extends JDialog implements OuvirEventosTeclado {

    private static final Logger logger = Logger.getLogger(InformarIdPedidoFrame.class);
    private final ContatoLongTextField txtIdentificadorPedido = new ContatoLongTextField();
    /**
     * Both searches assign it, and it is non-null only just before dispose, so a cancelled dialog
     * returns null.
     */
    private Pedido pedido;

    private InformarIdPedidoFrame() {
        super(MainFrame.getInstance(), "Pesquisar Pedido", true);
        // The identifier field is drawn four points larger than its default font.
        txtIdentificadorPedido.setFont(txtIdentificadorPedido.getFont().deriveFont(txtIdentificadorPedido.getFont().getSize() + 4f));
        txtIdentificadorPedido.addActionListener(e -> pesquisarIdentificador());
        ContatoPanel campo = new ContatoPanel();
        campo.add(new ContatoLabel("Identificador do Pedido"));
        campo.add(txtIdentificadorPedido);
        ContatoButton btnPesquisar = new ContatoButton("F1 - Pesquisar");
        btnPesquisar.addActionListener(e -> pesquisarPedido());
        ContatoButton btnCancelar = new ContatoButton("F3 - Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnPesquisar);
        botoes.add(btnCancelar);
        getContentPane().add(campo, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * The order found, or null.
     */
    public static Pedido showDialog(PedidoOtimizadoFrame frame) {
        InformarIdPedidoFrame d = new InformarIdPedidoFrame();
        if (frame != null) {
            // Keys pressed on the order screen are handed to this dialog while it is open.
            frame.setCurrentListener(d);
        }
        // Focus is requested before the modal setVisible, which blocks until the dialog closes.
        d.txtIdentificadorPedido.requestFocus();
        d.setVisible(true);
        return d.pedido;
    }

    private void pesquisarIdentificador() {
        Long id = txtIdentificadorPedido.getLong();
        // An empty, zero or negative identifier is ignored.
        if (id == null || id <= 0) {
            return;
        }
        try {
            pedido = (Pedido) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOPedido(), id);
            // When no order is found the dialog stays open, so another identifier can be tried.
            if (pedido == null) {
                DialogsHelper.showInfo("Nenhum pedido encontrado com o identificador " + id);
            } else {
                dispose();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o pedido.");
        }
    }

    private void pesquisarPedido() {
        // If the finder is closed without a choice, pedido becomes null and the dialog stays open.
        pedido = (Pedido) FinderFrame.findOne(DAOFactory.getInstance().getDAOPedido());
        if (pedido != null) {
            dispose();
        }
    }

    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            pesquisarPedido();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3 || keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dispose();
        }
    }
}
