/*
 * A modal dialog for gathering PedidoComercio orders, reviewing their items, and saving them back
 * in one batch. Orders reach the left table in two ways: a date-range search through the
 * pedido-comercio service, or a single lookup by id that must pass several checks. A selection
 * listener keeps the right table filled with the items of the selected order. Saving sets
 * tipoPedido to 0 on every order whose items pass a stock-movement test, and on those orders'
 * items, then persists the whole table and closes the dialog. Cancelling closes it without saving
 * anything. showDialog is the entry point.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.pedidocomerciovendafinanceira;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidocomerciobar.pedidocomerciovendafinanceira.model.ItemPedComVendaFinanceiraColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobar.pedidocomerciovendafinanceira.model.ItemPedComVendaFinanceiraTableModel;
import mentor.gui.frame.vendas.pedidocomerciobar.pedidocomerciovendafinanceira.model.PedidoComVendaFinanceiraColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobar.pedidocomerciovendafinanceira.model.PedidoComVendaFinanceiraTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class PedidosComercioVendaFinanceiraFrame extends javax.swing.JDialog {

    /**
     * Used by the catch blocks to record service failures before an error dialog is shown.
     */
    private static final Logger logger = Logger.getLogger(PedidosComercioVendaFinanceiraFrame.class);

    /**
     * Creates new form PedidosComercioVendaFinanceiraFrame
     */
    public PedidosComercioVendaFinanceiraFrame() {
        // initComponents installs placeholder DefaultTableModels. initFields must run after it,
        // because it replaces them with the order and item models and adds the selection listener.
        initComponents();
        initFields();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblPedidosComercio = new contato.swing.ContatoTable();
        contatoPanel2 = new contato.swing.ContatoPanel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        contatoPanel3 = new contato.swing.ContatoPanel();
        btnPesquisarPedidos = new contato.swing.ContatoButton();
        btnRemoverPedidos = new contato.swing.ContatoButton();
        txtIdPedido = new contato.swing.ContatoLongTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblItensPedidoComercio = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoButton1 = new contato.swing.ContatoButton();
        contatoButton2 = new contato.swing.ContatoButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        // This 4x4 placeholder model of null cells is replaced in initFields, so it never shows
        // real data.
        tblPedidosComercio.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblPedidosComercio.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        tblPedidosComercio.setRowHeight(25);
        jScrollPane1.setViewportView(tblPedidosComercio);

        // The orders table sits at grid (0,2) and the items table at (1,2). Both have weightx and
        // weighty of 0.1 and fill BOTH, so they share the extra space side by side.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        btnPesquisarPedidos.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPedidos.setText("Pesquisar");
        btnPesquisarPedidos.setMinimumSize(new java.awt.Dimension(120, 29));
        btnPesquisarPedidos.setPreferredSize(new java.awt.Dimension(120, 29));
        btnPesquisarPedidos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarPedidosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel3.add(btnPesquisarPedidos, gridBagConstraints);

        btnRemoverPedidos.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverPedidos.setText("Remover");
        btnRemoverPedidos.setMinimumSize(new java.awt.Dimension(120, 29));
        btnRemoverPedidos.setPreferredSize(new java.awt.Dimension(120, 29));
        btnRemoverPedidos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverPedidosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel3.add(btnRemoverPedidos, gridBagConstraints);

        // The id field acts on focus loss, not on Enter. Tabbing or clicking away from a filled
        // field runs pesquisarPedidoIndividual.
        txtIdPedido.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdPedidoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel3.add(txtIdPedido, gridBagConstraints);

        contatoLabel1.setText("Id. Pedido:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 8, 0, 0);
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        // The button and id row is nested in contatoPanel2 at row 4, spanning 7 columns below the
        // two date fields.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        contatoPanel2.add(contatoPanel3, gridBagConstraints);

        // The filter panel takes the top row and spans both table columns.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(contatoPanel2, gridBagConstraints);

        tblItensPedidoComercio.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblItensPedidoComercio.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        tblItensPedidoComercio.setRowHeight(25);
        // The handler wired here is empty, so clicks on the items table only get the table's
        // default behaviour.
        tblItensPedidoComercio.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblItensPedidoComercioMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(tblItensPedidoComercio);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        getContentPane().add(jScrollPane2, gridBagConstraints);

        contatoButton1.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        contatoButton1.setText("Salvar");
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        contatoPanel1.add(contatoButton1, new java.awt.GridBagConstraints());

        contatoButton2.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        contatoButton2.setText("Cancelar");
        contatoButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        contatoPanel1.add(contatoButton2, new java.awt.GridBagConstraints());

        // The Salvar/Cancelar panel sits on row 3, below both tables, spanning both columns.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void tblItensPedidoComercioMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblItensPedidoComercioMouseClicked
    }//GEN-LAST:event_tblItensPedidoComercioMouseClicked

    private void btnPesquisarPedidosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarPedidosActionPerformed
        pesquisarPedidos();
    }//GEN-LAST:event_btnPesquisarPedidosActionPerformed

    /**
     * contatoButton1 is the "Salvar" button.
     */
    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
        salvarPedidos();
    }//GEN-LAST:event_contatoButton1ActionPerformed

    /**
     * contatoButton2 is the "Cancelar" button.
     */
    private void contatoButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contatoButton2ActionPerformed
        cancelarOperacao();
    }//GEN-LAST:event_contatoButton2ActionPerformed

    private void btnRemoverPedidosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverPedidosActionPerformed
        removerPedido();
    }//GEN-LAST:event_btnRemoverPedidosActionPerformed

    private void txtIdPedidoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdPedidoFocusLost
        pesquisarPedidoIndividual();
    }//GEN-LAST:event_txtIdPedidoFocusLost
    /**
     * Replaces the placeholder models with the order and item table models and their column
     * models, and links the two tables through the selection listener.
     */
    private void initFields() {

        tblPedidosComercio.setModel(new PedidoComVendaFinanceiraTableModel(null));
        tblPedidosComercio.setColumnModel(new PedidoComVendaFinanceiraColumnModel());
        tblPedidosComercio.setProcessFocusFirstCell(false);
        tblPedidosComercio.setGetOutTableLastCell(false);
        // When the selection changes, the items table is refilled from the selected order's
        // getItensPedido list. When no row is selected (index -1), it is cleared, so it never
        // shows items of an order that is gone from the selection.
        tblPedidosComercio.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                int index = tblPedidosComercio.getSelectedRow();
                if (index > -1) {
                    PedidoComercio tit = (PedidoComercio) tblPedidosComercio.getSelectedObject();
                    List dados = tit.getItensPedido();
                    tblItensPedidoComercio.addRows(dados, false);
                } else {
                    tblItensPedidoComercio.clear();
                }
            }
        });

        // The items table is built after the listener is added. The listener only fires on a later
        // selection change, so the order here works.
        tblItensPedidoComercio.setModel(new ItemPedComVendaFinanceiraTableModel(null));
        tblItensPedidoComercio.setColumnModel(new ItemPedComVendaFinanceiraColumnModel());
        tblItensPedidoComercio.setReadWrite();
    }

    /**
     * Checks the filter before querying. Both dates are required, and the start date may not come
     * after the end date. The check uses the strict after, so equal dates pass: 10/05 to 10/05
     * searches, while 11/05 to 10/05 shows an error and puts focus back on the start date.
     */
    private void pesquisarPedidos() {
        if (txtDataInicial.getDate() == null) {
            DialogsHelper.showError("Primeiro informe a data inicial!");
            txtDataInicial.requestFocus();
            return;
        }

        if (txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Primeiro informe a data final!");
            txtDataFinal.requestFocus();
            return;
        }

        if (txtDataInicial.getDate().after(txtDataFinal.getDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que a data final");
            txtDataInicial.requestFocus();
            return;
        }

        carregarPedidos();
    }

    /**
     * Sends the logged empresa and the two dates as request attributes to the service operation
     * "pesquisarPedidoVendaFinanceira" and casts the result to a List of orders.
     */
    private void carregarPedidos() {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            cq.setAttribute("dataInicial", txtDataInicial.getDate());
            cq.setAttribute("dataFinal", txtDataFinal.getDate());

            List pedidos = (List) CoreServiceFactory.getServicePedidoComercio().execute(cq, "pesquisarPedidoVendaFinanceira");
            tblPedidosComercio.addRows(pedidos, false);
            // Selecting row 0 fires the selection listener, so the first order's items show right
            // after a search.
            tblPedidosComercio.setSelectRows(0, 0);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os pedidos.");
        }
    }

    /**
     * Modal dialog, so setVisible blocks until the dialog is disposed. The method always returns
     * true, whether the user saved or cancelled.
     */
    public static Object showDialog() {
        PedidosComercioVendaFinanceiraFrame ped = new PedidosComercioVendaFinanceiraFrame();
        ped.setModal(true);
        // Sized to the main frame's maximum on-screen size. A null argument centres it on the
        // screen.
        ped.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        ped.setLocationRelativeTo(null);
        ped.setVisible(true);
        return true;
    }

    /**
     * Persists every order currently in the table, including ones that were not changed.
     */
    private void salvarPedidos() {
        List<PedidoComercio> pedidos = tblPedidosComercio.getObjects();
        if (!pedidos.isEmpty()) {
            try {
                for (PedidoComercio p : pedidos) {
                    // An order keeps the flag true unless at least one item has movimentarEstoque,
                    // the product's tipoProduto and itemCancelado all equal to 0. Example: items A
                    // (0,0,0) and B (1,0,0) give false because A matches, so the order is left
                    // alone. Items B (1,0,0) and C (0,1,0) keep true, so the order and both items
                    // get tipoPedido 0. An order with no items also keeps true.
                    Boolean movimentaEstoque = true;
                    for (ItemPedidoComercio i : p.getItensPedido()) {
                        if (i.getMovimentarEstoque().equals(new Short("0")) && i.getProduto().getTipoProduto().equals(new Short("0")) && i.getItemCancelado().equals(new Short("0"))) {
                            movimentaEstoque = false;
                        }
                    }
                    if (movimentaEstoque) {
                        // The order's tipoPedido and the tipoPedido of each of its items are set
                        // together, so they stay in step.
                        p.setTipoPedido((short) 0);
                        for (ItemPedidoComercio i : p.getItensPedido()) {
                            i.setTipoPedido((short) 0);
                        }
                    }
                }

                // One call saves the whole list. The success message and closing the dialog happen
                // only if the save does not throw.
                CoreService.saveOrUpdateCollection(pedidos);
                DialogsHelper.showInfo("Pedidos atualizados com sucesso");
                dispose();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao atualizar Pedidos!" + ex.getMessage());
            }
        } else {
            // Shown when the table is empty, for example after every order was removed or before
            // any search.
            DialogsHelper.showError("Nenhum pedido encontrado para ser atualizado!");
        }
    }

    /**
     * Closes without persisting. Any tipoPedido or item edits stay only on the in-memory objects.
     */
    private void cancelarOperacao() {
        dispose();
    }

    /**
     * Removes only the selected rows from the orders table, so those orders are left out of the
     * next save. Nothing is deleted through the service here.
     */
    private void removerPedido() {

        tblPedidosComercio.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Adds one order by id. The checks run in order, and the first one that fails shows its
     * message and stops.
     */
    private void pesquisarPedidoIndividual() {
        // A null, zero or negative id returns silently, so leaving the field empty on focus loss
        // does nothing.
        if ((txtIdPedido.getLong() == null) || (txtIdPedido.getLong() <= 0)) {
            return;
        } else {
            try {
                // Loads the order directly by primary key through the pedido-comercio DAO. It does
                // not go through the date search, so the checks below take the place of its
                // filtering.
                PedidoComercio vo = (PedidoComercio) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPedidoComercio(), txtIdPedido.getLong());
                if (vo == null) {
                    DialogsHelper.showError("Nenhum pedido encontrado com este identificador!");
                    return;
                } else if (!vo.getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                    DialogsHelper.showError("O pedido encontrado não é da empresa logada no sistema!");
                    return;
                } else if (!vo.getTipoPedido().equals((short) 2)) {
                    DialogsHelper.showError("O pedido encontrado não é de Venda Financeira");
                    return;
                } else if (!vo.getStatusPedido().equals((short) 1)) {
                    DialogsHelper.showError("O pedido deve estar fechado!");
                    return;
                } else if (validarSeExisteNaTabela(vo)) {
                    DialogsHelper.showError("O pedido já foi adicionado a tabela anteriormente!");
                    return;
                } else {
                    // The order is appended to the orders table. Its items show only once its row
                    // is selected.
                    tblPedidosComercio.addRow(vo);
                }
            } catch (ExceptionService ex) {
                // A lookup failure is logged by message only, and the service message is added to
                // the error dialog.
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao pesquisar Pedido." + ex.getMessage());
            }
        }
    }

    /**
     * Linear scan of the orders table that uses PedidoComercio.equals, so what counts as a
     * duplicate depends on that equals. It returns true on the first match and false on an empty
     * table.
     */
    private Boolean validarSeExisteNaTabela(PedidoComercio vo) {
        for (Object o : tblPedidosComercio.getObjects()) {
            PedidoComercio p = (PedidoComercio) o;
            if (p.equals(vo)) {
                return true;
            }
        }
        return false;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnPesquisarPedidos;
    private contato.swing.ContatoButton btnRemoverPedidos;
    private contato.swing.ContatoButton contatoButton1;
    private contato.swing.ContatoButton contatoButton2;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * The right-hand table, filled from the selected order by the selection listener.
     */
    private contato.swing.ContatoTable tblItensPedidoComercio;
    /**
     * The left-hand table, whose objects are the orders that salvarPedidos persists.
     */
    private contato.swing.ContatoTable tblPedidosComercio;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    private contato.swing.ContatoLongTextField txtIdPedido;
    // End of variables declaration//GEN-END:variables
}
