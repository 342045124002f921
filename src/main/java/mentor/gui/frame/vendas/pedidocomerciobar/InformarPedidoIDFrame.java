/*
 * Asks for a commercial order in a modal dialog and returns it from showDialog once the dialog
 * closes. An order can be chosen three ways. Enter in the identifier field looks it up by primary
 * key. Enter in the card field finds the consumption card, then runs the order service command
 * pesquisarPedidoAbertoCartao with that card and the logged company. F1 or the search button opens
 * a generic finder. A successful lookup stores the order in pedido and disposes the dialog, a
 * lookup that finds nothing keeps the dialog open, and Cancel, F3, Escape and closing the window
 * all clear pedido first, so the caller gets null.
 */
package mentor.gui.frame.vendas.pedidocomerciobar;

import com.touchcomp.basementor.model.vo.CartoesConsumo;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.InformarIdPedidoFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * ActionListener serves the two buttons; OuvirEventosTeclado receives the shortcut keys once
 * showDialog registers the dialog with the parent order frame.
 */
public class InformarPedidoIDFrame extends JDialog implements OuvirEventosTeclado, ActionListener {

    /**
     * Result read by showDialog after the modal dialog closes; null when nothing was chosen.
     */
    private PedidoComercio pedido;
    private static final Logger logger = Logger.getLogger(InformarIdPedidoFrame.class);
    private ContatoButton btnCancelar;
    private ContatoButton btnPesquisar;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLongTextField txtIdentificadorPedido;
    private ContatoTextField txtNumeroCartao;

    public InformarPedidoIDFrame(Frame pai, boolean modal) {
        super(pai, modal);
        initComponents();
        initFields();
        // Closing from the title bar also goes through cancelar, so pedido is cleared the same way
        // as with the Cancel button.
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                cancelar();
            }

        });
    }

    private void initFields() {
        this.btnCancelar.addActionListener(this);
        this.btnPesquisar.addActionListener(this);
    }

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
        contatoLabel1.setFont(new java.awt.Font("Tahoma", 0, 14));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(contatoLabel1, gridBagConstraints);

        txtIdentificadorPedido.setFont(txtIdentificadorPedido.getFont().deriveFont(txtIdentificadorPedido.getFont().getSize() + 4f));
        txtIdentificadorPedido.setMinimumSize(new java.awt.Dimension(150, 30));
        txtIdentificadorPedido.setPreferredSize(new java.awt.Dimension(150, 30));
        // The identifier field reacts to Enter on key press, while the card field reacts on key
        // release.
        txtIdentificadorPedido.addKeyListener(new java.awt.event.KeyAdapter() {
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
        btnCancelar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        getContentPane().add(btnCancelar, gridBagConstraints);

        contatoLabel2.setText("Número do Cartão");
        contatoLabel2.setFont(new java.awt.Font("Tahoma", 0, 14));
        getContentPane().add(contatoLabel2, new GridBagConstraints());

        txtNumeroCartao.setFont(new java.awt.Font("Tahoma", 0, 15));
        txtNumeroCartao.setMinimumSize(new java.awt.Dimension(250, 30));
        txtNumeroCartao.setPreferredSize(new java.awt.Dimension(250, 30));
        txtNumeroCartao.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtNumeroCartaoKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        getContentPane().add(txtNumeroCartao, gridBagConstraints);

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("F1 - Pesquisar");
        btnPesquisar.setFont(btnPesquisar.getFont().deriveFont(btnPesquisar.getFont().getSize() + 9f));
        btnPesquisar.setMinimumSize(new java.awt.Dimension(200, 30));
        btnPesquisar.setPreferredSize(new java.awt.Dimension(200, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(btnPesquisar, gridBagConstraints);

        pack();
    }

    /**
     * Only Enter starts the lookup; other keys are left to the text field.
     */
    private void txtIdentificadorPedidoKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtIdentificadorPedidoKeyPressed();
        }
    }

    private void txtNumeroCartaoKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            pesquisarPedidoCartao();
        }
    }

    /**
     * F3 and Escape both cancel; F1 opens the finder, the same as the search button.
     */
    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F3 || keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            cancelar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            pesquisarPedido();
        }
    }

    /**
     * pai must not be null, because it is dereferenced to register the dialog as its key listener.
     * setVisible blocks until the dialog is disposed, and after that the chosen order, or null, is
     * returned.
     */
    public static PedidoComercio showDialog(PedidoComercio2Frame pai) {
        InformarPedidoIDFrame dialog = new InformarPedidoIDFrame(MainFrame.getInstance(), true);
        pai.setCurrentListener(dialog);
        dialog.focusCampo();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);

        return dialog.pedido;
    }

    /**
     * pedido is cleared before closing so that showDialog returns null.
     */
    private void cancelar() {
        pedido = null;
        dispose();
    }

    private void txtIdentificadorPedidoKeyPressed() {
        // An empty, zero or negative identifier is ignored without a message; for example 0 does
        // nothing, while 15 is looked up.
        if (txtIdentificadorPedido.getLong() != null && txtIdentificadorPedido.getLong() > 0) {
            try {
                // A miss stores null in pedido and keeps the dialog open for another attempt; a
                // hit closes the dialog, which lets showDialog return the order.
                pedido = (PedidoComercio) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOPedidoComercio(), txtIdentificadorPedido.getLong());
                if (pedido == null) {
                    DialogsHelper.showInfo("Nenhum pedido encontrado com o identificador " + txtIdentificadorPedido.getLong());
                } else {
                    dispose();
                }
            } catch (ExceptionService ex) {
                // On a service error pedido keeps its previous value and the dialog stays open.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o pedido.");
            }
        }

    }

    private void pesquisarPedidoCartao() {
        try {
            // The card is looked up by its trimmed numeroCartao as a single result. An unknown number
            // clears the field so it can be retyped.
            CartoesConsumo cartaoConsumo = (CartoesConsumo) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOCartoesConsumo(), "numeroCartao", txtNumeroCartao.getText().trim(), 0);

            if (cartaoConsumo == null) {
                DialogsHelper.showInfo("Cartão de consumo não encontrado.");
                txtNumeroCartao.clear();
            } else {
                // A known card continues to findPedido, which may still find no order for it.
                findPedido(cartaoConsumo);
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o pedido/Cartão consumo.\n" + ex.getMessage());
        }
    }

    /**
     * Passes the card under cartao and the logged company under empresa to the order service. A
     * null result shows a message and leaves the dialog open, while a found order closes it.
     * Service errors propagate to pesquisarPedidoCartao, which logs and reports them.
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
     * Puts the cursor in the card field when the obrigarCartaoConsumo option is 1, and in the
     * identifier field when it is null or any other value, such as 0. It runs from showDialog
     * before the dialog is made visible.
     */
    private void focusCampo() {
        if ((StaticObjects.getOpcoesPedidoComercio().getObrigarCartaoConsumo() != null) && (StaticObjects.getOpcoesPedidoComercio().getObrigarCartaoConsumo() == (short) 1)) {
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
     * findOne returns the chosen order, or null when nothing is chosen; with null the dialog stays
     * open and pedido is left null.
     */
    private void pesquisarPedido() {
        pedido = (PedidoComercio) FinderFrame.findOne(DAOFactory.getInstance().getDAOPedidoComercio());
        if (pedido != null) {
            dispose();
        }
    }
}
