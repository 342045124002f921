/*
 * Modal dialog that embeds a ProdutoFrame so a given product can be edited, saved and handed back
 * to the caller. showDialog builds the dialog, clears and prepares the panel, loads the product in
 * edit mode, and then blocks on setVisible until the dialog is disposed. The field produto carries
 * the result. It is set only by the confirm button, which copies the screen into the object,
 * validates it, saves it, and closes the dialog. Closing without confirming returns null.
 */
package mentor.gui.frame.fiscal.devolucaovendas;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoScrollPane;

import javax.swing.ImageIcon;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.produto.ProdutoFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.ItemNotaTerceirosFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class AlterarProdutoDevolucaoFrame extends javax.swing.JDialog {

    private ProdutoFrame pnlProdutoFrame;
    private Produto produto;
    /**
     * Log entries go under the ItemNotaTerceirosFrame category rather than this class.
     */
    private static Logger logger = Logger.getLogger(ItemNotaTerceirosFrame.class);

    public AlterarProdutoDevolucaoFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        pnlProdutoFrame = new ProdutoFrame();
        this.scrollProduto.setViewportView(pnlProdutoFrame);
        // windowClosing does nothing extra. DISPOSE_ON_CLOSE closes the dialog and leaves produto
        // unchanged, which is null unless a confirm happened earlier.
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent e) {
            }
        });
    }

    private void initComponents() {
        scrollProduto = new ContatoScrollPane();
        btnConfirmar = new ContatoButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        // The scroll pane sits in row 1, below the button, and takes all extra space (fill BOTH,
        // weights 0.1). The button in row 0 keeps its natural size.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(scrollProduto, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(101, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(101, 20));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        getContentPane().add(btnConfirmar, gridBagConstraints);

        pack();
    }

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {
        confirmarProduto();
    }

    public static Produto showDialog(Produto produto) {
        try {
            // The dialog is modal, so setVisible(true) blocks. Reading c.produto afterwards picks
            // up whatever confirmarProduto left there.
            AlterarProdutoDevolucaoFrame c = new AlterarProdutoDevolucaoFrame(MainFrame.getInstance(), true);
            c.pnlProdutoFrame.clearScreen();
            c.pnlProdutoFrame.afterShow();
            ContatoManageComponents.manageComponentsState(c.pnlProdutoFrame, 2, true, 0);
            c.comecarNovoProduto(produto);
            // Sized to the main frame's maximum on-screen size and centred on screen.
            c.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            c.setLocationRelativeTo(null);
            c.setVisible(true);
            return c.produto;
        } catch (FrameDependenceException ex) {
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
    }

    private void confirmarProduto() {
        // The screen values must be copied into the current object first; otherwise
        // isValidBeforeSave would check stale data.
        pnlProdutoFrame.screenToCurrentObject();
        if (pnlProdutoFrame.isValidBeforeSave()) {
            try {
                produto = (Produto) pnlProdutoFrame.getCurrentObject();
                // produto is read again after confirmAction so the caller gets whatever object the
                // panel holds once saving finishes.
                pnlProdutoFrame.confirmAction();
                produto = ((Produto) (pnlProdutoFrame.getCurrentObject()));
                dispose();
            } catch (Throwable ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao cadastrar o produto.\n" + ex.getMessage());
                dispose();
            }
        }else{
            // Invalid input keeps the dialog open but clears produto. Closing it now returns null
            // unless a later confirm succeeds.
            produto = null;
        }
    }

    private void comecarNovoProduto(Produto p) {
        try {
            // Loads the product into the panel, displays it, and switches to edit mode. On
            // ExceptionService only the message is logged, and the dialog still opens.
            this.pnlProdutoFrame.setCurrentObject(p);
            this.pnlProdutoFrame.currentObjectToScreen();
            this.pnlProdutoFrame.editAction();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao carregar produto!\n" + ex.getMessage());
        }
    }
    private ContatoButton btnConfirmar;
    private ContatoScrollPane scrollProduto;
}
