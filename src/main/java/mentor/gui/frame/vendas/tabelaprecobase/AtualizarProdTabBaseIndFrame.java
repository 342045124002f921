/*
 * A Swing panel for editing the products of one base price table in a grid. The user picks a price
 * table, adds products through a finder, edits cost, margin and sale price, refreshes costs from
 * stock or purchase data, and saves every row through the price-table service. Each grid row is a
 * HashMap whose "item" entry holds the TabelaPrecoBaseProduto being edited, and every handler
 * reads and changes that object in place. Selecting a row refreshes the last-costs,
 * price-evolution and price-analysis tabs. Choosing another table or saving successfully empties
 * the grid, and rows can take their sale price from the chosen scenario of their price analysis.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCen;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProdutoComissao;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.manage.ContatoManageComponents;

import contatocore.util.ContatoFormatUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.tabelaprecobase.model.ProdutoTabBaseColumnModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.ProdutoTabBaseTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.TabelaPrecoService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * Registers itself in three roles: as the entity listener of the price-table finder, so it can
 * clear the grid when a new table is found; as the item listener of the options combo; and as an
 * after-show hook that forwards to the analysis panel.
 */
public class AtualizarProdTabBaseIndFrame extends javax.swing.JPanel implements EntityChangedListener, AfterShow, ItemListener{

    /**
     * Shared by all instances. Service and analysis-panel failures are logged here, and the user
     * is also told through a dialog.
     */
    private static Logger logger = Logger.getLogger(AtualizarProdTabBaseIndFrame.class);

    /**
     * initFields attaches models and listeners to components that initComponents creates, so the
     * two calls cannot swap order.
     */
    public AtualizarProdTabBaseIndFrame() {
        initComponents();
        initFields();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Builds the layout: the price-table finder at the top, then a button row, then a vertical
        // split with the product grid above and tabs for evolution, last costs and analysis below.
        pnlAtualizarValores = new contato.swing.ContatoPanel();
        pnlTabelaPreco = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnSalvar = new contato.swing.ContatoConfirmButton();
        btnAdicionar = new contato.swing.ContatoNewButton();
        btnRemover = new contato.swing.ContatoDeleteButton();
        cmbOpoes = new contato.swing.ContatoComboBox();
        btnBuscarUltPrecoCusto = new contato.swing.ContatoButton();
        contatoLabel7 = new contato.swing.ContatoLabel();
        txtNrCasasDecimais = new contato.swing.ContatoShortTextField();
        contatoSplitPane1 = new contato.swing.ContatoSplitPane();
        contatoPanel2 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblProdutosAtualizar = new contato.swing.ContatoTable();
        contatoPanel3 = new contato.swing.ContatoPanel();
        contatoTabbedPane3 = new contato.swing.ContatoTabbedPane();
        contatoPanel8 = new contato.swing.ContatoPanel();
        pnlEvolucaoPrecos = new mentor.gui.frame.vendas.tabelaprecobase.EvolucaoTabPrecosBaseFrame();
        contatoPanel9 = new contato.swing.ContatoPanel();
        pnlUltimosCustos = new mentor.gui.frame.vendas.tabelaprecobase.UltimosCustosProdFrame();
        contatoPanel4 = new contato.swing.ContatoPanel();
        pnlAnalisePrVendaProd = new mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaNovoFrame();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlAtualizarValores.add(pnlTabelaPreco, gridBagConstraints);

        btnSalvar.setText("Salvar");
        btnSalvar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnSalvar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnSalvar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(btnSalvar, gridBagConstraints);

        btnAdicionar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnAdicionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(btnAdicionar, gridBagConstraints);

        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(cmbOpoes, gridBagConstraints);

        btnBuscarUltPrecoCusto.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnBuscarUltPrecoCusto.setText("Buscar Preço Custo");
        btnBuscarUltPrecoCusto.setMinimumSize(new java.awt.Dimension(170, 20));
        btnBuscarUltPrecoCusto.setPreferredSize(new java.awt.Dimension(170, 20));
        btnBuscarUltPrecoCusto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarUltPrecoCustoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(btnBuscarUltPrecoCusto, gridBagConstraints);

        contatoLabel7.setText("Nr Casas Decimais:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 3, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNrCasasDecimais, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlAtualizarValores.add(contatoPanel1, gridBagConstraints);

        // In a vertical split the left component goes on top and the right one at the bottom, so
        // the grid sits above the detail tabs, with the divider starting 200 pixels down.
        contatoSplitPane1.setDividerLocation(200);
        contatoSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(700, 292));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(700, 292));
        // This four-column placeholder model is replaced by ProdutoTabBaseTableModel in initFields
        // before the panel is used.
        tblProdutosAtualizar.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblProdutosAtualizar);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        contatoPanel8.add(pnlEvolucaoPrecos, gridBagConstraints);

        contatoTabbedPane3.addTab("Evolução", contatoPanel8);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(pnlUltimosCustos, gridBagConstraints);

        contatoTabbedPane3.addTab("Últimos custos", contatoPanel9);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(pnlAnalisePrVendaProd, gridBagConstraints);

        contatoTabbedPane3.addTab("Análise", contatoPanel4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(contatoTabbedPane3, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlAtualizarValores.add(contatoSplitPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlAtualizarValores, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The four generated button handlers delegate to no-argument methods of the same purpose, so
     * the real logic lives outside the generated block.
     */
    private void btnAdicionarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarActionPerformed
        adicionarProdutos();
    }//GEN-LAST:event_btnAdicionarActionPerformed

    private void btnSalvarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalvarActionPerformed
        btnSalvarActionPerformed();
    }//GEN-LAST:event_btnSalvarActionPerformed

    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        btnRemoverActionPerformed();
    }//GEN-LAST:event_btnRemoverActionPerformed

    private void btnBuscarUltPrecoCustoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarUltPrecoCustoActionPerformed
        btnBuscarUltPrecoCustoActionPerformed();
    }//GEN-LAST:event_btnBuscarUltPrecoCustoActionPerformed

    private void initFields(){
        // Cell edits reach the row's item through this override, and super.setValueAt runs before
        // any recalculation, so the recalculations read whatever it stored. Column 6 or 9 sets the
        // sale price from cost and margin and then, with no break, falls into column 10, which
        // sets the margin from cost and that new sale price. Column 10 alone only recomputes the
        // margin, and column 11 or any other column changes nothing else.
        tblProdutosAtualizar.setModel(new ProdutoTabBaseTableModel(null) {
            public void setValueAt(Object aValue, int row, int column) {
                List lista = new ArrayList();
                HashMap h = (HashMap) this.getObject(row);
                TabelaPrecoBaseProduto m = ((TabelaPrecoBaseProduto) h.get("item"));
                super.setValueAt(aValue, row, column);
                switch (column) {
                    case 6:
                        m.setValorVenda( getValorVenda(m));
                    case 9:
                        m.setValorVenda( getValorVenda(m));
                    case 10:                        
                        m.setMargemLucro(getMargemLucro(m));
                        break;
                    case 11:
                        break;
                }
                h.put("item", m);
                lista.add(h);
            }
        });
        tblProdutosAtualizar.setColumnModel(new ProdutoTabBaseColumnModel());
        tblProdutosAtualizar.setReadWrite();
        // Every selection change refreshes all three detail tabs from the selected row. Each
        // helper returns early without a selected row, and the history and analysis helpers also
        // return early when no table is chosen.
        tblProdutosAtualizar.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            //Atualiza as informações
            @Override
            public void valueChanged(ListSelectionEvent e) {
                showUltimosCustos();
                showUltimosPrecos();
                showAnalisePreco();
            }
        });
        
        tblProdutosAtualizar.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // Button 3 is MouseEvent.BUTTON3, normally the right mouse button. Other clicks
                // get no popup.
                if (evt.getButton() == 3)
                    tblProdutosMouseClickedAct(evt);
            }
        });
        // The finder searches price tables through this DAO. Registering this panel as its
        // listener is what lets objectFindChanged clear the grid when another table is found.
        pnlTabelaPreco.setBaseDAO(CoreDAOFactory.getInstance().getDAOTabelaPrecoBase());
        pnlAtualizarValores.setDontController();
        pnlTabelaPreco.addEntityChangedListener(this);
        pnlEvolucaoPrecos.setParamsInternalFrame();
        // The analysis tab shows only the one analysis that showAnalisePreco loads for the
        // selected row, with its item list hidden.
        pnlAnalisePrVendaProd.getPnlItens().setVisible(false);
        cmbOpoes.addItemListener(this);
        // Fills the options combo with a blank first entry, so index 0 means no action.
        initCombo();
    }

    /**
     * Saving needs a chosen table. Every row's item is bound to that table before sending, so new
     * rows and rows found by product alone are saved under the current table. The service gets
     * only the items, under the "produtos" attribute. On success the grid is emptied. On
     * ExceptionService the rows stay so the user can retry, although their items already point to
     * the table.
     */
    private void btnSalvarActionPerformed() {
        if (pnlTabelaPreco.getCurrentObject() == null){
            DialogsHelper.showError("Tabela de preço é obrigatório.");
            pnlTabelaPreco.requestFocus();
            return;
        }

        try {
            TabelaPrecoBase base = (TabelaPrecoBase) pnlTabelaPreco.getCurrentObject();
            List produtosHash = new ArrayList();
            List produtos = new ArrayList();
            for (Object o: tblProdutosAtualizar.getObjects()){
                HashMap hash = (HashMap) o;
                TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) hash.get("item");
                t.setTabelaPrecoBase(base);
                hash.put("item", t);
                produtosHash.add(hash);
                produtos.add(t);
            }

            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("produtos",produtos);
            ServiceFactory.getTabelaPrecoService().execute(cq, TabelaPrecoService.SALVAR_PRECOS_PRODUTO);
            DialogsHelper.showInfo("Produtos salvos.");
            tblProdutosAtualizar.clear();
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao salvar os produtos.");
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Turns any ExceptionService from the product lookup into a logged message and an error
     * dialog, so the failure does not reach the button.
     */
    private void adicionarProdutos(){
        try {
            adicionarProdutosTableIndividual();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());         
        }
    }

    /**
     * Stops after an info dialog when no table is chosen. Otherwise each product picked in the
     * finder goes through adicionarItemTabela, which skips products the grid already holds.
     */
    private void adicionarProdutosTableIndividual() throws ExceptionService{
        TabelaPrecoBase tabela = getTabelaPrecoIndividual();
        if (tabela == null)
            return;

        List produtos = FinderFrame.find(DAOFactory.getInstance().getDAOProduto());
        for (Object o : produtos){
            adicionarItemTabela(tabela, (Produto) o);
        }
    }

    /**
     * A fresh item starts with zero cost, margin and sale price, so the recomputed sale price is 0
     * + (0*0)/100 = 0. It has no table yet; btnSalvarActionPerformed sets one on save.
     */
    private TabelaPrecoBaseProduto newItemTabelaPrecoBaseProduto(Produto produto) {
        TabelaPrecoBaseProduto t = new TabelaPrecoBaseProduto();
        t.setValorVenda(0.0);
        t.setValorCusto(0.0);
        t.setMargemLucro(0.0);
        t.setProduto(produto);
        t.setValorVenda(getValorVenda(t));        
        return t;
    }

    /**
     * The sale price is cost plus margin percent of cost: cost 50 and margin 20 give 50 +
     * (50*20)/100 = 60. Both values are unboxed here, so neither may be null.
     */
    private Double getValorVenda(TabelaPrecoBaseProduto vo){
        Double margemLucro = vo.getMargemLucro();
        Double valorCusto = vo.getValorCusto();
        Double valorVenda = valorCusto + (valorCusto * margemLucro)/100;
        return valorVenda;
    }

    /**
     * Inverse of getValorVenda: the margin is the gain over cost as a percent of cost. Cost 50 and
     * sale 60 give ((60-50)*100)/50 = 20. A cost of zero or below returns 0 instead of dividing by
     * it.
     */
    private Double getMargemLucro(TabelaPrecoBaseProduto vo){
        Double valorCusto = vo.getValorCusto();
        Double valorVenda = vo.getValorVenda();
        Double margemLucro = 0.0;

        if (valorCusto > 0)
         margemLucro = ((valorVenda - valorCusto) * 100) / valorCusto;
        return margemLucro;
    }

    /**
     * A stored item is used when one exists. Otherwise a new item is built, but only if the
     * product is not already in the grid. The duplicate check applies to stored and new items
     * alike.
     */
    private void adicionarItemTabela(TabelaPrecoBase tabelaBase, Produto produto) throws ExceptionService{
        if (!itemAindaNaoAdicionado(produto))
            return;
        TabelaPrecoBaseProduto tab = getItemTabela(produto, tabelaBase);
        if (tab == null)
            tab = newItemTabelaPrecoBaseProduto(produto);

        if (tab != null){
            // Besides the item, each row keeps the cost and sale price the item had when it was
            // added. The cost-refresh handlers below update only the item, so these two entries
            // keep their values from insertion.
            HashMap h = new HashMap();
            h.put("item", tab);
            h.put("valorCusto", tab.getValorCusto());
            h.put("valorVenda", tab.getValorVenda());
            h.put("log", null);
            tblProdutosAtualizar.addRow(h);
        }
    }

    /**
     * Looks up a stored item for the product. When the table has an identifier, the search is
     * limited to that table. For a table without one, it matches the product in any table. Only
     * the first result is used, and an empty result returns null so the caller builds a new item.
     */
    private TabelaPrecoBaseProduto getItemTabela(Produto produto, TabelaPrecoBase tabelaBase) throws ExceptionService{
        if (tabelaBase == null)
            return null;
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTabelaPrecoBaseProduto().getVOClass());
        b.and().equal("produto", produto);

        if (tabelaBase != null && tabelaBase.getIdentificador() != null)
            b.and().equal("tabelaPrecoBase", tabelaBase);

        List l = Service.executeSearch(b);
        if (l.isEmpty())
            return null;

        return (TabelaPrecoBaseProduto) l.get(0);
    }

    /**
     * Scans every row and compares products with equals. It returns true only when no row already
     * holds this product, and it expects each row to have a non-null item with a non-null product.
     */
    private boolean itemAindaNaoAdicionado(Produto produto){
        for (Object o : tblProdutosAtualizar.getObjects()){
            HashMap h = (HashMap) o;
            TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");
            if (t.getProduto().equals(produto))
                return false;
        }
        return true;
    }

    /**
     * Returns the table chosen in the finder. With no table it returns null after telling the user
     * one is required.
     */
    private TabelaPrecoBase getTabelaPrecoIndividual(){
        TabelaPrecoBase tabelaBase = (TabelaPrecoBase)pnlTabelaPreco.getCurrentObject();
        if (tabelaBase == null){
            DialogsHelper.showInfo("Tabela de preços é obrigatório.");
            return null;
        }
        return tabelaBase;
    }

    /**
     * Plain change notifications are ignored; only finder results are handled, in
     * objectFindChanged.
     */
    @Override
    public void objectChanged(Object change, Object source) {

    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // A table found through the finder empties the grid. Saving binds every row to the current
        // table, so rows loaded for the previous table would otherwise be saved under the new one.
        if (source.equals(pnlTabelaPreco)){
            tblProdutosAtualizar.clear();
        }
    }

    /**
     * Shows the last costs of the selected row's product. This needs only a selected row, not a
     * chosen table.
     */
    private void showUltimosCustos(){
        HashMap h = (HashMap) tblProdutosAtualizar.getSelectedObject();
        if (h != null){
            TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");
            pnlUltimosCustos.showUltimosCustos(t.getProduto());
        }
    }

    /**
     * The price history is for the chosen table and the selected product, so both must be present.
     */
    private void showUltimosPrecos(){
        if (pnlTabelaPreco.getCurrentObject() == null)
            return;
        if (tblProdutosAtualizar.getSelectedObject() == null)
            return;
        HashMap h = (HashMap) tblProdutosAtualizar.getSelectedObject();
        TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");
        pnlEvolucaoPrecos.showEvolucaoPrecosProduto(((TabelaPrecoBase)pnlTabelaPreco.getCurrentObject()), t.getProduto(), (short) 0, null, null);
    }

    /**
     * Removes the selected rows from the grid only; nothing is deleted in storage here, and later
     * saves send only the rows that remain.
     */
    private void btnRemoverActionPerformed() {
        tblProdutosAtualizar.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * At least one row must be selected. The dialog's ULTIMO_PRECO picks the cost source: 0 uses
     * getCusto, 1 uses the stock average price at a date, and any other value uses getPrecoCompra.
     * ATUALIZAR_PRECO_VENDA then decides whether the sale price or the margin follows the new
     * cost. A null map means the dialog returned no choice, and nothing changes.
     */
    private void btnBuscarUltPrecoCustoActionPerformed() {
        if (tblProdutosAtualizar.getSelectedObjects() == null || tblProdutosAtualizar.getSelectedObjects().isEmpty())
            DialogsHelper.showInfo("Ao menos um produto deve ser selecionado na tabela!");
        else{
            HashMap h = AlterarPrecoCustoDialog.showDialog("Preço de Custo");
            if ( h != null){
                Integer ultimoPreco = (Integer) h.get("ULTIMO_PRECO");
                Boolean atualizarPrecoVenda = (Boolean) h.get("ATUALIZAR_PRECO_VENDA");

                if (ultimoPreco.equals(0))
                    buscarUltimoPrecoMedio(atualizarPrecoVenda);
                else if (ultimoPreco.equals(1))
                    buscarPrecoMedio(atualizarPrecoVenda);
                else
                    buscarPrecoCompra(atualizarPrecoVenda);
            }
        }
    }

    /**
     * Asks for a base date and then for confirmation. Cancelling either, or having no selection,
     * leaves the rows untouched. Each selected item takes as its cost the stock average price of
     * the logged company at that date. With atualizaPrecoVenda the sale price follows the new cost
     * at the same margin. Without it, the sale price stays and the margin is recomputed: cost 40
     * with sale 60 gives a margin of 50.
     */
    private void buscarPrecoMedio(Boolean atualizaPrecoVenda){
        List itensAlterados = new ArrayList();
        Date data = InformarDataDialog.showDialog("Informe a Data base para busca do Preço");
        if ( data != null ){
            if (DialogsHelper.showQuestion("Deseja atualizar os preços de custo?") == JOptionPane.YES_OPTION){
                try {
                    List produtos = tblProdutosAtualizar.getSelectedObjects();
                    if ((produtos == null) || (produtos.isEmpty()))
                        return;
                    for ( Object o : produtos){
                        HashMap hash = (HashMap) o;
                        TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) hash.get("item");
                        t.setValorCusto(SaldoEstoqueUtilities.findPrecoMedioPorProduto(data, t.getProduto(), StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO ,EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR , (short) 9, (short) 1, null));
                        if (atualizaPrecoVenda)
                            t.setValorVenda(getValorVenda(t));
                        else
                            t.setMargemLucro(getMargemLucro(t));
                        hash.put("item", t);
                        itensAlterados.add(hash);                            
                    }
                    // The items were changed in place, so a repaint is enough for the grid to show
                    // the new values.
                    tblProdutosAtualizar.repaint();
                    DialogsHelper.showInfo("Preços atualizados com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar o Preço Médio.");
                }
            }
        }
    }
    
    /**
     * Same flow as buscarPrecoMedio but with no date or confirmation, and the cost comes from
     * getCusto for the logged company. A new cost of 50 at margin 20 gives a sale price of 60 when
     * atualizaPrecoVenda is true. With an empty selection it only shows the success message.
     */
    private void buscarUltimoPrecoMedio(Boolean atualizaPrecoVenda){
        try {
            List itensAlterados = new ArrayList();
            List produtos = tblProdutosAtualizar.getSelectedObjects();
            TabelaPrecoBaseProduto t;
            for ( Object o : produtos){
                HashMap hash = (HashMap) o;
                t = (TabelaPrecoBaseProduto) hash.get("item");
                t.setValorCusto(getCusto(t.getProduto(), StaticObjects.getLogedEmpresa()));
                
                if (atualizaPrecoVenda)
                   t.setValorVenda(getValorVenda(t));
                else
                    t.setMargemLucro(getMargemLucro(t));
                
                hash.put("item", t);
                itensAlterados.add(hash);
            }
            tblProdutosAtualizar.repaint();
            DialogsHelper.showInfo("Preços atualizados com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Preço.");
        }
    }

    /**
     * Calls the operation "findUltPrecoCustoProduto" on the service from getServiceNotaTerceiros,
     * passing the product and company identifiers. The result is cast to Double and becomes the
     * item's cost.
     */
    private Double getCusto(Produto produto, Empresa empresa) throws ExceptionService{
        return (Double) ServiceFactory.getServiceNotaTerceiros().execute(new CoreRequestContext().setAttribute("ID_PRODUTO", produto.getIdentificador())
                                                                                                .setAttribute("ID_EMPRESA", empresa.getIdentificador()), "findUltPrecoCustoProduto");
    }
    
    /**
     * Same flow as buscarUltimoPrecoMedio, except that the new cost comes from getPrecoCompra.
     */
    private void buscarPrecoCompra(Boolean atualizaPrecoVenda){
        try {
            List itensAlterados = new ArrayList();
            List produtos = tblProdutosAtualizar.getSelectedObjects();
            TabelaPrecoBaseProduto t;
            for ( Object o : produtos){
                HashMap hash = (HashMap) o;
                t = (TabelaPrecoBaseProduto) hash.get("item");
                t.setValorCusto(getPrecoCompra(t.getProduto(), StaticObjects.getLogedEmpresa()));
                
                if (atualizaPrecoVenda)
                    t.setValorVenda(getValorVenda(t));
                else
                    t.setMargemLucro(getMargemLucro(t));
                
                hash.put("item", t);
                itensAlterados.add(hash);
            }
            tblProdutosAtualizar.repaint();
            DialogsHelper.showInfo("Preços atualizados com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Preço.");
        }
    }

    /**
     * Same call shape as getCusto, but it runs the operation "findUltPrecoCompraProduto".
     */
    private Double getPrecoCompra(Produto produto, Empresa empresa) throws ExceptionService{
        return (Double) ServiceFactory.getServiceNotaTerceiros().execute(new CoreRequestContext().setAttribute("ID_PRODUTO", produto.getIdentificador())
                                                                                                .setAttribute("ID_EMPRESA",empresa.getIdentificador()),"findUltPrecoCompraProduto");
    }

    /**
     * The popup appears only when the billing option from getPermitirMultiplasComissoes equals 1;
     * otherwise a right-click does nothing. The menu action reads the table's selection, not the
     * row under the cursor.
     */
    private void tblProdutosMouseClickedAct(MouseEvent event) {
        if (StaticObjects.getOpcoesFaturamento().getPermitirMultiplasComissoes().equals((short)1)) {
            JPopupMenu j = new JPopupMenu();
            JMenuItem jm = new JMenuItem("Atualizar Comissões");

            jm.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    openDialog();
                }
            });
            j.add(jm);
            j.show(tblProdutosAtualizar, event.getX(), event.getY());
        }
    }
    
     /**
      * Passes the selected item's commissions to the dialog as maps. A null result leaves them
      * unchanged. Otherwise the list is replaced by new objects built from the returned maps, and
      * each one points back to the item. A map that carries IDENTIFICADOR keeps that identifier,
      * so the matching entry keeps its identity. Only the in-memory item changes here.
      */
     private void openDialog(){
        HashMap h = (HashMap) tblProdutosAtualizar.getSelectedObject();
        if (h != null) {
            TabelaPrecoBaseProduto m = (TabelaPrecoBaseProduto) h.get("item");
            List dados = getDadosMultiplasComissoes(m.getComissoes());
            List<HashMap> comissoes = AtualizarComissaoDialog.showDialog(dados, m.getProduto());
            if (comissoes != null) {
                List<TabelaPrecoBaseProdutoComissao> lista = new ArrayList<TabelaPrecoBaseProdutoComissao>();
                for (HashMap hh : comissoes) {
                    TabelaPrecoBaseProdutoComissao t = new TabelaPrecoBaseProdutoComissao();
                    if (hh.get("IDENTIFICADOR") != null) {
                        t.setIdentificador((Long) hh.get("IDENTIFICADOR"));
                    }
                    t.setPercComissao((Double) hh.get("PERC_COMISSAO"));
                    t.setValorVendaInicial((Double) hh.get("VALOR_INICIAL"));
                    t.setValorVendaFinal((Double) hh.get("VALOR_FINAL"));
                    t.setAtivo((Short) hh.get("ATIVO"));
                    t.setTabelaPrecoBaseProduto(m);
                    lista.add(t);
                }
                m.setComissoes(lista);
            }
        }
    }
     
    /**
     * Turns each commission into a map with the keys that openDialog reads back. The input list
     * must be non-null.
     */
    private List getDadosMultiplasComissoes(List<TabelaPrecoBaseProdutoComissao> comissoes) {
        List<HashMap> dados = new ArrayList<HashMap>();
        for (TabelaPrecoBaseProdutoComissao t : comissoes) {
            HashMap h = new HashMap();
            h.put("TAB_PRECO_BASE_PRODUTO", t.getTabelaPrecoBaseProduto());
            h.put("PERC_COMISSAO", t.getPercComissao());
            h.put("VALOR_INICIAL", t.getValorVendaInicial());
            h.put("VALOR_FINAL", t.getValorVendaFinal());
            h.put("IDENTIFICADOR", t.getIdentificador());
            h.put("ATIVO", t.getAtivo());
            dados.add(h);
        }
        return dados;
    }

    /**
     * A failure in the analysis panel's afterShow is logged and not rethrown, so the combo is
     * still rebuilt and the panel still shows.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            pnlAnalisePrVendaProd.afterShow();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
        }
        initCombo();
    }

    /**
     * Loads the selected row's price analysis into the analysis tab and sets the tab's component
     * state for a loaded analysis. When the item has no analysis, it clears the tab and uses the
     * other state. Without a table or a selected row, it does nothing.
     */
    private void showAnalisePreco(){
        //Existe tabela selecionada ?
        if (pnlTabelaPreco.getCurrentObject() == null )
            return;
        //Existe uma linha selecionada ?
        if ((tblProdutosAtualizar.getSelectedObject() == null))
            return;
        //obtem o item da tabela
        HashMap h = (HashMap) tblProdutosAtualizar.getSelectedObject();
        TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");

        if (t.getAnalisePrecoVendaProd() != null) {
            pnlAnalisePrVendaProd.setCurrentObject(t.getAnalisePrecoVendaProd());
            pnlAnalisePrVendaProd.currentObjectToScreen();
            ContatoManageComponents.manageComponentsState(pnlAnalisePrVendaProd, 1, true, 1);
        } else {
            pnlAnalisePrVendaProd.clearScreen();
            pnlAnalisePrVendaProd.setCurrentObject(null);
            pnlAnalisePrVendaProd.currentObjectToScreen();
            ContatoManageComponents.manageComponentsState(pnlAnalisePrVendaProd, 0, true, 4);
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only events from the options combo reach processOption.
        if (e.getSource().equals(cmbOpoes)){
            processOption();
        }
    }

    /**
     * Index -1 means no selection and index 0 is the blank entry, so neither does anything. Index
     * 1 applies the analysis prices to the selected rows and then clears the combo.
     */
    private void processOption(){
        int index = cmbOpoes.getSelectedIndex();
        if (index < 0)
            return;
        switch (index){
            case 1: { atualizarPrecos(tblProdutosAtualizar.getSelectedObjects());
                      cmbOpoes.clear();
                      break;
                    }
        }
    }

    /**
     * Decimal places come from the text field, and 2 is used when the field gives 0. For each
     * selected item whose analysis has a chosen scenario, the scenario's resultado is rounded to
     * those places and passed to atualizarValoresAposAtValorVenda as the new sale price. Items
     * with no analysis or no chosen scenario are skipped.
     */
    private void atualizarPrecos(List selectedObjects){
        List<TabelaPrecoBaseProduto> temp = getTabProdutos(selectedObjects);
        int casasDec = txtNrCasasDecimais.getShort();
        if (casasDec == 0)
            casasDec = 2;
        for (TabelaPrecoBaseProduto tt : temp){
            AnalisePrVendaProdCen found = getCenarioEscolhido(tt);
            if (found != null)
                CoreUtilityFactory.getUtilityTabelaPrecosBase().atualizarValoresAposAtValorVenda(tt, ContatoFormatUtil.arrredondarNumero(found.getResultado(), casasDec));
        }
        tblProdutosAtualizar.repaint();
    }

    /**
     * Takes the "item" out of each selected row map, keeping the selection order.
     */
    private List getTabProdutos(List selectedObjects){
        List<Map> h = selectedObjects;
        List temp = new LinkedList();
        for (Map map : h)
            temp.add(map.get("item"));
        return temp;
    }


    /**
     * Returns the first scenario of the item's analysis whose cenarioEscolhido is 1. It returns
     * null when the item has no analysis or no scenario matches.
     */
    private AnalisePrVendaProdCen getCenarioEscolhido(TabelaPrecoBaseProduto r) {
        if (r.getAnalisePrecoVendaProd() == null)
            return null;
        Optional<AnalisePrVendaProdCen> found = r.getAnalisePrecoVendaProd().getCenarios().stream().filter(i -> i.getCenarioEscolhido() == 1).findFirst();
        if (found.isPresent())
            return found.get();
        return null;
    }

    /**
     * Rebuilt on each afterShow. A new DefaultComboBoxModel selects its first element, so the
     * combo goes back to the blank entry, and the action entry must stay second because
     * processOption looks for index 1.
     */
    private void initCombo(){
        DefaultComboBoxModel m = new DefaultComboBoxModel();
        m.addElement("");
        m.addElement("Atualizar Preços Conf. Analise(Selecionados)");
        cmbOpoes.setModel(m);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoNewButton btnAdicionar;
    private contato.swing.ContatoButton btnBuscarUltPrecoCusto;
    private contato.swing.ContatoDeleteButton btnRemover;
    private contato.swing.ContatoConfirmButton btnSalvar;
    /**
     * Options combo whose entry at index 1 runs atualizarPrecos on the selected rows.
     */
    private contato.swing.ContatoComboBox cmbOpoes;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoSplitPane contatoSplitPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane3;
    private javax.swing.JScrollPane jScrollPane2;
    private mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaNovoFrame pnlAnalisePrVendaProd;
    private contato.swing.ContatoPanel pnlAtualizarValores;
    private mentor.gui.frame.vendas.tabelaprecobase.EvolucaoTabPrecosBaseFrame pnlEvolucaoPrecos;
    /**
     * Holds the chosen price table, which saving, price history and analysis read. Finding a new
     * table here empties the grid.
     */
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlTabelaPreco;
    private mentor.gui.frame.vendas.tabelaprecobase.UltimosCustosProdFrame pnlUltimosCustos;
    /**
     * Each row is a HashMap: "item" holds the edited TabelaPrecoBaseProduto, and "valorCusto",
     * "valorVenda" and "log" are set when the row is added.
     */
    private contato.swing.ContatoTable tblProdutosAtualizar;
    /**
     * Decimal places for prices taken from the analysis. A value of 0 is treated as 2.
     */
    private contato.swing.ContatoShortTextField txtNrCasasDecimais;
    // End of variables declaration//GEN-END:variables
}
