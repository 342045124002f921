/*
 * Modal dialog that lists the open purchase order grid items of one supplier and lets the user
 * pick exactly one of them. The constructor builds the layout, installs the table model and loads
 * the items from the purchase order service at once, so the rows are already there when the dialog
 * is shown. Confirming with one selected row stores that row in gradeItemOrdemCompra and closes
 * the dialog. Cancelling clears the field and closes it. The static showOrdemCompraAbertas opens
 * the dialog, blocks until it closes, and returns the stored row or null.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model.ItemOrdemCompraAbertaColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model.ItemOrdemCompraAbertaTableModel;
import mentor.service.ServiceFactory;
import mentor.service.impl.ordemcompra.OrdemCompraService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class OrdemCompraAbertasPanel extends javax.swing.JDialog {

    Logger logger = Logger.getLogger(this.getClass());
    /**
     * Supplier used as the only filter of the service query. It is set in the constructor before
     * the query runs.
     */
    Fornecedor fornecedor = null;
    /**
     * Result of the dialog. It stays null unless confirm runs with exactly one selected row, and
     * cancel sets it back to null.
     */
    GradeItemOrdemCompra gradeItemOrdemCompra;

    /**
     * Creates new form OrdemCompraAbertasPanel
     */
    public OrdemCompraAbertasPanel(java.awt.Frame parent, boolean modal, Fornecedor pFornecedor, String descricaoProduto, Double quantidade) {
        super(parent, modal);
        initComponents();
        fornecedor = pFornecedor;
        lblDescricao.setText(descricaoProduto + "   Qtde: " + quantidade.toString());
        initTable();
        findOrdemComprasAbertasPorFornecedor();
    }

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblItens = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        lblDescricao = new ContatoLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(700, 450));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(700, 250));

        // Placeholder model with four empty rows; initTable replaces it before any data is loaded.
        tblItens.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{

                }
        ));
        tblItens.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblItensMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblItens);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.gridheight = 22;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(125, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(125, 25));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new java.awt.Dimension(105, 20));
        btnCancelar.setMinimumSize(new java.awt.Dimension(125, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(125, 25));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        getContentPane().add(contatoPanel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        lblDescricao.setText("contatoLabel1");
        lblDescricao.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 40;
        getContentPane().add(lblDescricao, gridBagConstraints);

        pack();
    }

    /**
     * Clicks on the table do nothing; rows are taken only through the confirm button.
     */
    private void tblItensMouseClicked(MouseEvent evt) {
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        confirmarTransacao();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        cancelarTransacao();
    }

    /**
     * When the table has no object list at all, nothing happens and the dialog stays open. With 0
     * selected rows, or with 2 or more, an error is shown and the dialog stays open. Only a single
     * selected row is stored, and then the dialog closes.
     */
    private void confirmarTransacao() {
        if (tblItens.getObjects() != null) {

            List<GradeItemOrdemCompra> itens = tblItens.getSelectedObjects();
            if (itens == null || itens.isEmpty()) {
                DialogsHelper.showError("Selecione um Item!");
            } else {
                if (itens.size() > 1) {
                    DialogsHelper.showError("Selecione somente um Item!");
                } else {
                    gradeItemOrdemCompra = itens.get(0);
                    dispose();
                }
            }
        }
    }

    /**
     * A new hidden JFrame serves as the owner because the dialog constructor needs one. As the
     * dialog is modal, setVisible blocks until confirm, cancel or the close button disposes it.
     * The owner is then disposed, and the stored field is read. Closing with the window button
     * leaves the field null, because DISPOSE_ON_CLOSE runs neither confirm nor cancel.
     */
    public static GradeItemOrdemCompra showOrdemCompraAbertas(Fornecedor fornecedor, String descricaoProduto, Double quantidade) {
        javax.swing.JFrame owner = new javax.swing.JFrame();
        OrdemCompraAbertasPanel cc = new OrdemCompraAbertasPanel(owner, true, fornecedor, descricaoProduto, quantidade);
        // The dialog takes the main window's maximum on-screen size, and a null relative component
        // centres it on the screen.
        cc.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cc.setLocationRelativeTo(null);
        cc.setVisible(true);
        owner.dispose();
        return cc.gradeItemOrdemCompra;
    }

    /**
     * Starts the typed model with a null list; rows arrive later through addRows.
     */
    private void initTable() {
        tblItens.setModel(new ItemOrdemCompraAbertaTableModel(null));
        tblItens.setColumnModel(new ItemOrdemCompraAbertaColumnModel());
        tblItens.setReadWrite();
        tblItens.setGetOutTableLastCell(false);
        tblItens.setProcessFocusFirstCell(false);
    }

    /**
     * Sends the supplier under the "fornecedor" attribute and appends the returned items to the
     * table. This runs inside the constructor, so its error dialogs appear before the dialog
     * itself becomes visible. An empty or null result still opens the dialog, only with an empty
     * table.
     */
    private void findOrdemComprasAbertasPorFornecedor() {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("fornecedor", fornecedor);
            List itens = (List) ServiceFactory.getOrdemCompraService().execute(r, OrdemCompraService.FIND_GRADES_ORDEM_COMPRAS_ABERTAS);
            if (itens != null && !itens.isEmpty()) {
                tblItens.addRows(itens, false);
            } else {
                DialogsHelper.showError("Nenhuma Ordem de Compra aberta para esse fornecedor!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar as Ordens de Compra!");
        }
    }

    /**
     * Clears any earlier choice, so the static helper returns null after a cancel.
     */
    private void cancelarTransacao() {
        gradeItemOrdemCompra = null;
        dispose();
    }
    //variaveis 
    // Variables declaration - do not modify
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel8;
    private javax.swing.JScrollPane jScrollPane1;
    private ContatoLabel lblDescricao;
    private ContatoTable tblItens;
    // End of variables declaration                   
}
