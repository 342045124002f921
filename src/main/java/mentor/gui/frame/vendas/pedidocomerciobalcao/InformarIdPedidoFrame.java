/*
 * Shows a modal dialog that lets the operator pick one commercial order (PedidoComercio) in one of
 * three ways. The operator can type its identifier and press Enter, or type a consumption card
 * number and press Enter to find the open order tied to that card and the logged company, or open
 * the generic finder with F1 or the search button. Each successful path stores the order in the
 * pedido field and disposes the dialog. showDialog, blocked in setVisible until then, returns that
 * field. Cancelling by F3, Escape, the button or the window close first clears pedido, so the
 * caller gets null.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.CartoesConsumo;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidocomerciobar.OuvirEventosTeclado;
import mentor.gui.frame.vendas.pedidocomerciobar.PedidoComercio2Frame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class InformarIdPedidoFrame extends JDialog implements OuvirEventosTeclado, ActionListener {

    /**
     * Order handed back by showDialog. Lookups that find nothing leave it null and keep the dialog
     * open. It becomes non-null only right before a dispose that follows a successful search, and
     * cancelar resets it.
     */
    private PedidoComercio pedido;
    private final static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(InformarIdPedidoFrame.class);
    private ContatoButton btnCancelar;
    private ContatoButton btnPesquisar;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLongTextField txtIdentificadorPedido;
    private ContatoTextField txtNumeroCartao;

    /**
     * Builds the widgets and wires both buttons to actionPerformed. It also routes the
     * window-close button through cancelar, so closing that way also returns null.
     */
    public InformarIdPedidoFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initFields();
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                cancelar();
            }
        });
    }

    /**
     * Both buttons share this dialog as listener; actionPerformed tells them apart by event
     * source.
     */
    private void initFields() {
        btnCancelar.addActionListener(this);
        btnPesquisar.addActionListener(this);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificadorPedido = new ContatoLongTextField();
        btnCancelar = new ContatoButton();
        contatoLabel2 = new ContatoLabel();
        txtNumeroCartao = new ContatoTextField();
        btnPesquisar = new ContatoButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador do Pedido");
        contatoLabel1.setFont(new Font("Tahoma", 0, 14));
        // Row 1 holds, left to right, the identifier field, the card field and the search button;
        // the cancel button sits on row 2 spanning four columns.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(contatoLabel1, gridBagConstraints);

        txtIdentificadorPedido.setFont(txtIdentificadorPedido.getFont().deriveFont(txtIdentificadorPedido.getFont().getSize() + 4f));
        txtIdentificadorPedido.setMinimumSize(new Dimension(150, 30));
        txtIdentificadorPedido.setPreferredSize(new Dimension(150, 30));
        // Enter here runs the identifier lookup on key press, while the card field below reacts on
        // key release.
        txtIdentificadorPedido.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdentificadorPedidoKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(txtIdentificadorPedido, gridBagConstraints);

        btnCancelar.setText("F3 - Cancelar");
        btnCancelar.setFont(btnCancelar.getFont().deriveFont(btnCancelar.getFont().getSize() + 9f));
        btnCancelar.setMinimumSize(new Dimension(200, 25));
        btnCancelar.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        getContentPane().add(btnCancelar, gridBagConstraints);

        contatoLabel2.setText("Número do Cartão");
        contatoLabel2.setFont(new Font("Tahoma", 0, 14));
        getContentPane().add(contatoLabel2, new GridBagConstraints());

        txtNumeroCartao.setFont(new Font("Tahoma", 0, 15));
        txtNumeroCartao.setMinimumSize(new Dimension(250, 30));
        txtNumeroCartao.setPreferredSize(new Dimension(250, 30));
        txtNumeroCartao.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtNumeroCartaoKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        getContentPane().add(txtNumeroCartao, gridBagConstraints);

        btnPesquisar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("F1 - Pesquisar");
        btnPesquisar.setFont(btnPesquisar.getFont().deriveFont(btnPesquisar.getFont().getSize() + 9f));
        btnPesquisar.setMinimumSize(new Dimension(200, 30));
        btnPesquisar.setPreferredSize(new Dimension(200, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(btnPesquisar, gridBagConstraints);

        pack();;
    }

    /**
     * Only Enter triggers the identifier lookup; other keys just edit the field.
     */
    private void txtIdentificadorPedidoKeyPressed(java.awt.event.KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtIdentificadorPedidoKeyPressed();
        }
    }

    /**
     * Enter runs the card lookup; the text is trimmed later, in pesquisarPedidoCartao.
     */
    private void txtNumeroCartaoKeyReleased(java.awt.event.KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            pesquisarPedidoCartao();
        }
    }

    /**
     * Receives the keys forwarded by the caller frame, which showDialog registers as its current
     * listener. F3 or Escape cancel, F1 opens the finder, and other keys are ignored.
     */
    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {

        if ((keyEvent.getKeyCode() == KeyEvent.VK_F3) || (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE)) {
            cancelar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            pesquisarPedido();
        }
    }

    /**
     * Creates the modal dialog and makes it the caller frame's current key listener. It then
     * focuses the field chosen by the options, centers the dialog on screen and shows it.
     * setVisible blocks until the dialog is disposed, so the return reads the pedido left by
     * whichever path closed it.
     */
    public static PedidoComercio showDialog(PedidoComercio2Frame pedidoComercio2) {

        InformarIdPedidoFrame dialog = new InformarIdPedidoFrame(MainFrame.getInstance(), true);
        pedidoComercio2.setCurrentListener(dialog);
        dialog.focusCampo();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog.pedido;
    }

    /**
     * Clearing pedido before dispose makes every cancel path return null to showDialog.
     */
    private void cancelar() {

        this.pedido = null;
        dispose();
    }

    private void txtIdentificadorPedidoKeyPressed() {

        // Empty, zero or negative identifiers are ignored without a message. Example: typing 0 and
        // Enter does nothing. Typing 57 loads order 57 by primary key and closes the dialog, or
        // shows the not-found message and keeps the dialog open with pedido null.
        if (txtIdentificadorPedido.getLong() != null && txtIdentificadorPedido.getLong() > 0) {
            try {
                pedido = (PedidoComercio) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOPedidoComercio(), txtIdentificadorPedido.getLong());
                if (pedido == null) {
                    DialogsHelper.showInfo("Nenhum pedido encontrado com o identificador " + txtIdentificadorPedido.getLong());
                } else {
                    dispose();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o pedido.");
            }
        }
    }

    private void pesquisarPedidoCartao() {
        try {
            // Looks up the card by its number field using the trimmed text. A missing card shows a
            // message and clears the field for a new entry, while a found card goes on to the
            // open-order search.
            CartoesConsumo cartaoConsumo = (CartoesConsumo) Service.simpleFindByCriteriaUniqueResult(
                    CoreDAOFactory.getInstance().getDAOCartoesConsumo(), "numeroCartao", txtNumeroCartao.getText().trim(), 0);
            if (cartaoConsumo == null) {
                DialogsHelper.showInfo("Cartão de consumo não encontrado.");
                txtNumeroCartao.clear();
            } else {
                findPedido(cartaoConsumo);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o pedido/Cartão consumo.\n" + ex.getMessage());
        }
    }

    /**
     * Asks the order service for the open order of this card within the logged company, passing
     * both in a request context under the keys cartao and empresa. Service failures propagate to
     * pesquisarPedidoCartao. A null result keeps the dialog open with pedido null, and a found
     * order closes it.
     */
    private void findPedido(CartoesConsumo cartaoConsumo) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("cartao", cartaoConsumo);
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        pedido = (PedidoComercio) CoreServiceFactory.getServicePedidoComercio().execute(cq, "pesquisarPedidoAbertoCartao");
        if (pedido == null) {
            DialogsHelper.showInfo("Nenhum pedido encontrado com cartão informado.");
        } else {
            dispose();
        }
    }

    /**
     * Picks the starting field. When the order options hold 1 for the card requirement, focus goes
     * to the card number; otherwise, including when the option is null, it goes to the identifier.
     * The null check comes first because comparing with 1 unboxes the value.
     */
    private void focusCampo() {
        if (StaticObjects.getOpcoesPedidoComercio().getObrigarCartaoConsumo() != null
                && StaticObjects.getOpcoesPedidoComercio().getObrigarCartaoConsumo() == 1) {
            txtNumeroCartao.requestFocus();
        } else {
            txtIdentificadorPedido.requestFocus();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnPesquisar)) {
            pesquisarPedido();
        }
    }

    /**
     * Opens the generic finder over commercial orders; a null result leaves the dialog open so the
     * operator can try another way.
     */
    private void pesquisarPedido() {
        pedido = (PedidoComercio) FinderFrame.findOne(DAOFactory.getInstance().getDAOPedidoComercio());
        if (pedido != null) {
            dispose();
        }

    }
}
