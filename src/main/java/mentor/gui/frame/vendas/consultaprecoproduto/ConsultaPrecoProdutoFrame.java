/*
 * Swing panel for quoting a product's price. The user picks a nature of operation, a freight type,
 * a client unit, a representative and an active product. Choosing the product loads one grade row
 * per stock balance, and every payment-condition row is then priced through
 * UtilValoresProdutoTabPrecos, using the total of the selected grade quantities. Editing a
 * condition or grade cell reprices all condition rows. Selecting a condition row simulates invoice
 * items, one per matching fiscal model, and fills the tax table with them. afterShow loads the
 * condition rows and both combos, and the chosen condition can be sent with the other inputs to
 * the sales quotation screen.
 */
package mentor.gui.frame.vendas.consultaprecoproduto;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoMenuItem;
import contato.swing.ContatoTable;

import contatocore.util.ContatoFormatUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.consultaPrecoProdutoo.model.ConsultaPrecoColumnModel;
import mentor.gui.frame.vendas.consultaPrecoProdutoo.model.ConsultaPrecoTableModel;
import mentor.gui.frame.vendas.consultaPrecoProdutoo.model.GradeConsultaPrecoColumnModel;
import mentor.gui.frame.vendas.consultaPrecoProdutoo.model.GradeConsultaPrecoTableModel;
import mentor.gui.frame.vendas.consultaprecoproduto.model.ItemImpostoColumnModel;
import mentor.gui.frame.vendas.consultaprecoproduto.model.ItemImpostoTableModel;
import mentor.gui.frame.vendas.cotacaovendas.CotacaoVendasFrame;
import mentor.gui.frame.vendas.pedido_1.ShowProdutosSimilaresFrame;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpPrevNotaPropria;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * The three finder panels register this instance as their EntityChangedListener, so a product or
 * client chosen in them comes back through objectFindChanged. The condition rows are plain
 * HashMaps whose keys are shared by preencherCondicoesPagamento, calculaPreco, clearPrecos,
 * calcularImpostos and adicionarItemCotacao.
 */
public class ConsultaPrecoProdutoFrame extends JPanel implements AfterShow, EntityChangedListener {

    private final static Logger logger = Logger.getLogger(ConsultaPrecoProdutoFrame.class);
    private JPopupMenu menu = null;
    private JPopupMenu menuImpostos = null;
    /**
     * Built once by getMnuItemAdicionar and reused by every popup that getPopupMenu creates for
     * the condition table.
     */
    private ContatoMenuItem mnuItemAdicionar = null;
    /**
     * Built once by getMnuItemExibirImpostos and reused by every popup that getPopupMenuImpostos
     * creates for the tax table.
     */
    private ContatoMenuItem mnuItemImpostos = null;
    // Resposta à pergunta de recarregar o valor unitário (0 = sim)
    int op = 2;
    private ConsultaPrecoListener listener;

    public interface ConsultaPrecoListener {

        public void itemAdicionado(HashMap item);
    }

    /**
     * Creates new form ConsultaPrecoProdutoFrame
     */
    public ConsultaPrecoProdutoFrame() {
        // initComponents must run first, because the three table setups below replace the models
        // and column models of tables it creates.
        initComponents();
        initTableCondicoesPagamento();
        initTableGrades();
        initTableItemImposto();
        this.putClientProperty("ACCESS", -10);
        desabilitaCampos();
        // Each finder gets its DAO and registers this panel as a listener, so that a search result
        // reaches objectFindChanged and not just the screen.
        pnlCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        pnlCliente.addEntityChangedListener(this);
        pnlRepresentante.setBaseDAO(DAOFactory.getInstance().getRepresentanteDAO());
        pnlRepresentante.addEntityChangedListener(this);
        // The product search is filtered to rows whose ativo field equals 1, so inactive products
        // cannot be picked through this finder.
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO(), Arrays.asList(new BaseFilter[]{
                    new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1)}));
        pnlProduto.addEntityChangedListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoLabel1 = new contato.swing.ContatoLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblCondicoesPagamento = new contato.swing.ContatoTable();
        btnRecalculaPreco = new contato.swing.ContatoButton();
        lblTipoFrete = new contato.swing.ContatoLabel();
        cmbTipoFrete = new contato.swing.ContatoComboBox();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGradeItem = new contato.swing.ContatoTable();
        pnlRepresentante = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        btnProdutosSimilares = new contato.swing.ContatoButton();
        pnlProduto = new mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame();
        pnlCliente = new mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame();
        cmbNaturezaOperacao = new contato.swing.ContatoComboBox();
        contatoLabel2 = new contato.swing.ContatoLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblImpostos = new contato.swing.ContatoTable();
        contatoLabel3 = new contato.swing.ContatoLabel();
        cmbProdutosSimilares = new contato.swing.ContatoComboBox();
        contatoLabel4 = new contato.swing.ContatoLabel();

        contatoLabel1.setText("contatoLabel1");

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(600, 175));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(600, 175));

        // The model set here is replaced by initTableCondicoesPagamento, which the constructor
        // calls right after initComponents.
        tblCondicoesPagamento.setModel(new javax.swing.table.DefaultTableModel(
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
        // Delegates to tblCondicoesPagamentoMouseClickedAct. The right-click popup itself is wired
        // separately through mousePressed and mouseReleased in initTableCondicoesPagamento.
        tblCondicoesPagamento.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblCondicoesPagamentoMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblCondicoesPagamento);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        // The button reprices every condition row, asking first whether the unit value should be
        // reloaded.
        btnRecalculaPreco.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnRecalculaPreco.setText("Calcular Preço");
        btnRecalculaPreco.setFocusable(true);
        btnRecalculaPreco.setMaximumSize(new java.awt.Dimension(685, 30));
        btnRecalculaPreco.setMinimumSize(new java.awt.Dimension(140, 30));
        btnRecalculaPreco.setPreferredSize(new java.awt.Dimension(140, 30));
        btnRecalculaPreco.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRecalculaPrecoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 4, 3, 0);
        add(btnRecalculaPreco, gridBagConstraints);

        lblTipoFrete.setText("Tipo de Frete");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        add(lblTipoFrete, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        add(cmbTipoFrete, gridBagConstraints);

        jScrollPane2.setMaximumSize(new java.awt.Dimension(685, 110));
        jScrollPane2.setMinimumSize(new java.awt.Dimension(685, 150));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(685, 150));

        // The grade table gets its real model and column model in initTableGrades.
        tblGradeItem.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane2.setViewportView(tblGradeItem);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 38;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(pnlRepresentante, gridBagConstraints);

        btnProdutosSimilares.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageSelectAll()));
        btnProdutosSimilares.setToolTipText("Produtos Similares");
        btnProdutosSimilares.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProdutosSimilaresActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 26;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 50.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(btnProdutosSimilares, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 6, 0, 0);
        add(pnlCliente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(cmbNaturezaOperacao, gridBagConstraints);

        contatoLabel2.setText("Natureza Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(400, 175));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(400, 175));

        // The tax table gets its real model and column model in initTableItemImposto.
        tblImpostos.setModel(new javax.swing.table.DefaultTableModel(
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
        tblImpostos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblImpostosMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(tblImpostos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jScrollPane3, gridBagConstraints);

        contatoLabel3.setText("Valores acrescidos/deduzidos de impostos (Semelhante ao cálculo da NF)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        cmbProdutosSimilares.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbProdutosSimilares.setPreferredSize(new java.awt.Dimension(350, 25));
        // The item listener feeds cmbProdutosSimilaresItemStateChanged below, which filters on the
        // event's state change.
        cmbProdutosSimilares.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbProdutosSimilaresItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbProdutosSimilares, gridBagConstraints);

        contatoLabel4.setText("Produtos Similares");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnRecalculaPrecoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRecalculaPrecoActionPerformed
        // true makes calculaPreco ask the reload question and store the answer in op, which later
        // silent recalculations reuse.
        calculaPreco(true);
    }//GEN-LAST:event_btnRecalculaPrecoActionPerformed

    private void tblCondicoesPagamentoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblCondicoesPagamentoMouseClicked
        tblCondicoesPagamentoMouseClickedAct(evt);
    }//GEN-LAST:event_tblCondicoesPagamentoMouseClicked

    private void btnProdutosSimilaresActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnProdutosSimilaresActionPerformed
        showProdutosSimilares();
    }//GEN-LAST:event_btnProdutosSimilaresActionPerformed

    private void tblImpostosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblImpostosMouseClicked
    }//GEN-LAST:event_tblImpostosMouseClicked

    private void cmbProdutosSimilaresItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbProdutosSimilaresItemStateChanged
        // Changing a combo selection fires a DESELECTED event for the old item and a SELECTED
        // event for the new one. Reacting only to SELECTED loads the similar product once.
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            cmbProdutosSimilaresItemStateChanged();
        }
    }//GEN-LAST:event_cmbProdutosSimilaresItemStateChanged
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnProdutosSimilares;
    private contato.swing.ContatoButton btnRecalculaPreco;
    private contato.swing.ContatoComboBox cmbNaturezaOperacao;
    private contato.swing.ContatoComboBox cmbProdutosSimilares;
    private contato.swing.ContatoComboBox cmbTipoFrete;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private contato.swing.ContatoLabel lblTipoFrete;
    private mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame pnlCliente;
    private mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame pnlProduto;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlRepresentante;
    private contato.swing.ContatoTable tblCondicoesPagamento;
    private contato.swing.ContatoTable tblGradeItem;
    private contato.swing.ContatoTable tblImpostos;
    // End of variables declaration//GEN-END:variables

    private void initTableCondicoesPagamento() {
        // The anonymous model keeps each condition row's valorTotal in step with edits. After the
        // superclass stores the edited cell, valorTotal becomes the selected grade quantity times
        // the row's valor. For example, 5 units at a valor of 12.0 give 60.0. calculaPreco(false)
        // then refreshes all rows without asking, reusing the last answer held in op.
        this.getTblCondicoesPagamento().setModel(new ConsultaPrecoTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                HashMap h = (HashMap) this.getObject(rowIndex);
                double qtd = calculaQtdeTotal();
                Double valor = (Double) h.get("valor");
                h.put("valorTotal", qtd * valor);
                calculaPreco(false);
            }
        });

        this.getTblCondicoesPagamento().setColumnModel(new ConsultaPrecoColumnModel());
        // Automatic key handling is off because the panel installs its own key listener below, in
        // which the E key adds the selected condition to the quotation.
        getTblCondicoesPagamento().setAutoKeyEventListener(false);
        getTblCondicoesPagamento().setReadWrite();
        getTblCondicoesPagamento().setGetOutTableLastCell(false);
        getTblCondicoesPagamento().setProcessFocusFirstCell(false);
        // Popup triggers differ by platform (press on some, release on others), so both events are
        // checked before the add-to-sale menu is shown.
        getTblCondicoesPagamento().addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenu(e);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenu(e);
                }
            }
        });

        getTblCondicoesPagamento().addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent e) {
                tblLancamentosKeyPresed(e.getKeyCode());
            }
        });
        // Each change of selection in the condition table rebuilds the tax simulation for the
        // newly selected row. When no row is selected, the tax table is emptied, so it never shows
        // taxes for a row that is no longer chosen.
        getTblCondicoesPagamento().getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = getTblCondicoesPagamento().getSelectedRow();
                if (index > -1) {
                    HashMap h = (HashMap) getTblCondicoesPagamento().getSelectedObject();
                    calcularImpostos(h);
                } else {
                    tblImpostos.clear();
                }
            }
        });
    }

    /**
     * Builds a popup that holds the single add-to-sale item and shows it at the mouse position on
     * the table that triggered it.
     */
    private JPopupMenu getPopupMenu(MouseEvent evt) {
        if (menu == null) {
            JPopupMenu menu = new JPopupMenu();
            menu.add(getMnuItemAdicionar());
            menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        return menu;
    }

    /**
     * The menu item is created lazily and kept in mnuItemAdicionar, so its listener is attached
     * only once however many popups are shown.
     */
    private ContatoMenuItem getMnuItemAdicionar() {
        if (mnuItemAdicionar == null) {
            mnuItemAdicionar = new ContatoMenuItem();
            mnuItemAdicionar.setText("Adicionar a Venda");
            mnuItemAdicionar.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    adicionarItemCotacao();
                }
            });
        }
        return mnuItemAdicionar;
    }

    /**
     * Only the E key acts here: it adds the selected condition to the quotation. Any exception
     * from that flow is logged and not shown.
     */
    private void tblLancamentosKeyPresed(int code) {
        try {

            if (code == KeyEvent.VK_E) {
                adicionarItemCotacao();
            }

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Nothing happens unless a condition row is selected. A client and a freight type are
     * required, and the grade check must pass before anything is sent.
     */
    private void adicionarItemCotacao() {
        if (tblCondicoesPagamento.getSelectedRow() >= 0) {
            HashMap cond = (HashMap) tblCondicoesPagamento.getSelectedObject();

            if (getUnidadeFatCliente() == null) {
                DialogsHelper.showError("Primeiro informe um Cliente.");
                return;
            }

            if (cmbTipoFrete.getSelectedItem() == null) {
                DialogsHelper.showError("Primeiro informe o Tipo de Frete.");
                return;
            }

            // validaGrades returns a non-empty list only when every grade row has zero or less, so
            // this blocks adding an item with nothing to sell.
            List gradesErradas = validaGrades();
            if (!gradesErradas.isEmpty()) {
                DialogsHelper.showError("O PRODUTO: \n\n "
                        + this.imprimeGradesErradas(gradesErradas)
                        + "\n ESTÁ COM QUANTIDADE ZERADA E PORTANTO NÃO FOI ADICIONADO AO PEDIDO!");
                return;
            }
            // The item map carries the header data and the grade items with positive quantity.
            // putAll then copies every key of the condition row, such as condicoesPagamento,
            // parcelas, valor and valorTotal, into the same map.
            HashMap h = new HashMap();
            h.put("representante", getRepresentante());
            h.put("cliente", getUnidadeFatCliente());
            h.put("tipoFrete", (TipoFrete) cmbTipoFrete.getSelectedItem());
            h.put("produto", getProduto());
            h.put("grades", getGrades());
            h.putAll(cond);
            // State 2 is passed to the dispatcher together with the quotation frame's class. The
            // quotation frame must be the body content by the time getContent is read, because the
            // next lines cast that content to CotacaoVendasFrame.
            LinkClass l = new LinkClass(CotacaoVendasFrame.class);
            l.setState(2);
            MenuDispatcher.gotToResource(l);
            Component comp = MainFrame.getInstance().getBodyPanel().getContent();
            ((CotacaoVendasFrame) comp).itemAdicionado(h);
            // Only the grade table is cleared. The client, representative, freight and condition
            // rows stay as they are, ready for the next product.
            cleaeAllScreen();
            pnlProduto.requestFocus();
        }
    }

    private void desabilitaCampos() {
    }

    /**
     * Reprices every condition row. It needs a representative when the price table type is 0, and
     * it always needs a product. The quantity is the total of the selected grade rows. For
     * example, selected rows with 3 and 2 give 5, and a suggested price of 10.0 then gives a
     * valorTotal of 50.0.
     */
    private void calculaPreco(boolean pergunta) {
        if (verificaRepresentante()) {
            if (verificaProduto()) {
                Double qtdeTotal = calculaQtdeTotal();
                try {
                    if (pergunta) {
                        // The answer is stored in op and reused by later calls made with pergunta
                        // false. That is why editing a cell does not ask again.
                        op = DialogsHelper.showQuestion("Deseja recarregar o valor unitário?");
                    }
                    for (Object o : getTblCondicoesPagamento().getObjects()) {
                        HashMap h = (HashMap) o;
                        String parc = (String) h.get("parcelas");
                        CondicoesPagamento cd = (CondicoesPagamento) h.get("condicoesPagamento");
                        // The price lookup uses the row's payment condition and installment text,
                        // the billing currency, today's date, the client unit, the representative
                        // and the product. The other arguments are passed as null.
                        ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(
                                cd,
                                parc,
                                StaticObjects.getOpcoesFaturamento().getMoeda(),
                                new Date(),
                                null, getUnidadeFatCliente(),
                                getRepresentante(),
                                getProduto(),
                                null, null);
                        h.put("valorVenda", val.getValorSugerido());
                        // The unit value and valor are overwritten with the suggested price only
                        // when op is 0. Otherwise any value the user typed in valor is kept.
                        if (op == 0) {
                            h.put("vlrUnitario", val.getValorSugerido());
                            h.put("valor", val.getValorSugerido());
                        }
                        h.put("percComissao", val.getComissaoItemPedido().getPercComissao());
                        h.put("valorMaximo", val.getValorMaximo());
                        h.put("valorMinimo", val.getValorMinimo());
                        h.put("valorTotal", val.getValorSugerido() * qtdeTotal);
                        // The commission uses the row's valor, not the suggested price. For
                        // example, a valor of 10.0 with 5 units and 4 percent gives 10.0 × 5 ×
                        // 0.04 = 2.0.
                        h.put("valorComissao", (((Double) h.get("valor")) * qtdeTotal) * (val.getComissaoItemPedido().getPercComissao() / 100.0));

                    }
                    // The rows are HashMaps changed in place, so a repaint is enough to show the
                    // new values.
                    getTblCondicoesPagamento().repaint();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao calcular os valores.\n" + ex.getMessage());
                }
            }
        }
    }

    /**
     * Returns false and moves the focus to the representative finder when getTipoTabelaPreco is 0
     * and no representative is chosen. For other price table types, the representative is
     * optional.
     */
    private Boolean verificaRepresentante() {
        if (StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco() == 0 && this.getRepresentante() == null) {
            DialogsHelper.showError(" Campo Representante é Obrigatório ");
            pnlRepresentante.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Shows an error and returns false when no product is chosen in the product finder.
     */
    private Boolean verificaProduto() {
        if (getProduto() == null) {
            DialogsHelper.showError("Primeiro informe o Produto.");
            return false;
        }
        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        List lista = new ArrayList();

        this.preencherCondicoesPagamento();

        try {
            lista = NaturezaOperacaoUtilities.procurarNatOpSaidaAtiva();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }

        if (lista != null && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbNaturezaOperacao.setModel(model);
            // The preferred billing nature from the billing options is preselected, so taxes are
            // simulated with it unless the user picks another.
            cmbNaturezaOperacao.setSelectedItem(StaticObjects.getOpcoesFaturamento().getNatPrefFaturamento());
        } else {
            throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro cadastre as naturezas de operação."));
        }

        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoFrete());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Frete." + e.getMessage());
            // A failed freight lookup is shown as an error. lista is then set to null, so
            // execution falls into the same dependence exception as an empty result.
            lista = null;
        }
        if (lista != null && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbTipoFrete.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(TipoFreteFrame.class).setTexto("Primeiro, cadastre os Tipos de Fretes."));
        }
    }

    /**
     * Zeros the same money keys that preencherCondicoesPagamento creates, on every condition row,
     * so prices calculated for another client are not left on screen.
     */
    private void clearPrecos() {
        for (Object o : getTblCondicoesPagamento().getObjects()) {
            HashMap h = (HashMap) o;
            h.put("vlrUnitario", 0.0);
            h.put("valorVenda", 0.0);
            h.put("valor", 0.0);
            h.put("percComissao", 0.0);
            h.put("valorMaximo", 0.0);
            h.put("valorMinimo", 0.0);
            h.put("valorTotal", 0.0);
            h.put("valorComissao", 0.0);
        }
    }

    /**
     * Only button 3 is examined here, and the selected row's payment condition is read into a
     * local variable.
     */
    private void tblCondicoesPagamentoMouseClickedAct(MouseEvent event) {
        if (event.getButton() == 3) {
            HashMap selecionado = (HashMap) getTblCondicoesPagamento().getSelectedObject();
            CondicoesPagamento p = selecionado != null ? (CondicoesPagamento) selecionado.get("condicoesPagamento") : null;
        }

    }

    /**
     * Enables or disables only the freight type combo.
     */
    public void enableDisableDadosConsulta(boolean b) {
        cmbTipoFrete.setEnabled(b);
    }

    /**
     * Delegates to findGradesCotVendasExclusiveAll with the same product and grade list.
     */
    public List findGrade(Produto p, List grades) throws ProdutoSemGradesException, ExceptionService {
        return findGradesCotVendasExclusiveAll(p, grades);
    }

    /**
     * Static lookup through the quotation grade service. A null product yields an empty list. A
     * null or empty service result raises ProdutoSemGradesException naming the product's id and
     * name. A service failure is logged and rethrown with a message naming the product.
     */
    public static List findGradesCotVendasExclusiveAll(final Produto produto, List grades) throws ProdutoSemGradesException, ExceptionService {
        try {
            if (produto == null) {
                return new ArrayList();
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("grades", grades);
            List lista = (List) ServiceFactory.getGradeCotacaoVendasService().
                    execute(request, "findGradeCotVendasByProdutoExcAll");
            if (lista == null || lista.isEmpty()) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }
            return lista;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }

    private void initTableGrades() {
        // After a grade cell is edited, all condition rows are repriced without asking, so a new
        // quantity updates valorTotal and commission at once.
        tblGradeItem.setModel(new GradeConsultaPrecoTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);

                calculaPreco(false);
            }
        });
        tblGradeItem.setColumnModel(new GradeConsultaPrecoColumnModel());
        tblGradeItem.setReadWrite();
    }

    /**
     * Adds up QUANTIDADE over the selected grade rows only. With no grade row selected, it returns
     * 0.0, and every valorTotal calculated from it becomes zero.
     */
    private Double calculaQtdeTotal() {
        Double qtde = 0.0;
        for (Object o : tblGradeItem.getSelectedObjects()) {
            HashMap saldo = (HashMap) o;
            qtde += (Double) saldo.get("QUANTIDADE");
        }
        return qtde;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return (UnidadeFatCliente) pnlCliente.getCurrentObject();
    }

    public Representante getRepresentante() {
        return (Representante) pnlRepresentante.getCurrentObject();
    }

    public Produto getProduto() {
        return (Produto) pnlProduto.getCurrentObject();
    }

    public ContatoTable getTblCondicoesPagamento() {
        return tblCondicoesPagamento;
    }

    public void setTblCondicoesPagamento(ContatoTable tblCondicoesPagamento) {
        this.tblCondicoesPagamento = tblCondicoesPagamento;
    }

    /**
     * Turns every grade row with a positive quantity into a GradeItemCotVendas, whatever the
     * selection. Two rows for the same color grade, such as two stock centers, become two separate
     * items.
     */
    private Object getGrades() {
        List grades = new ArrayList();
        for (Object o : tblGradeItem.getObjects()) {
            HashMap data = (HashMap) o;
            Double d = (Double) data.get("QUANTIDADE");
            if (d > 0) {
                GradeItemCotVendas gg = new GradeItemCotVendas();
                gg.setGradeCor((GradeCor) data.get("GRADE_COR"));
                gg.setQuantidade(d);
                grades.add(gg);
            }
        }
        return grades;
    }

    /**
     * Builds one row map per payment condition returned by
     * findCondicoesPagamentoSaidaConsultaPrecoEstoque. The money keys start at 0.0 so calculaPreco
     * and the table model can read them as Doubles before any price has been calculated.
     */
    public void preencherCondicoesPagamento() {
        try {
            List lista = new ArrayList();
            List aux = (List) CoreServiceFactory.getServiceCondicoesPagamento().
                    execute(new CoreRequestContext(), "findCondicoesPagamentoSaidaConsultaPrecoEstoque");
            for (Object o : aux) {
                CondicoesPagamento cond = (CondicoesPagamento) o;
                HashMap h = new HashMap();
                h.put("condicoesPagamento", o);
                // When condMutante is 1, the installment text is taken from getParcelasMutante.
                // Otherwise it is the number of installments converted to text. Both are passed on
                // as the parcelas argument of the price lookup.
                if (cond.getCondMutante() != null && cond.getCondMutante() == 1) {
                    h.put("parcelas", cond.getParcelasMutante());
                } else {
                    h.put("parcelas", cond.getNumeroParcelas().toString());
                }
                h.put("vlrUnitario", 0.0);
                h.put("valorVenda", 0.0);
                h.put("valor", 0.0);
                h.put("percComissao", 0.0);
                h.put("valorMaximo", 0.0);
                h.put("valorMinimo", 0.0);
                h.put("valorTotal", 0.0);
                h.put("valorComissao", 0.0);
                lista.add(h);
            }
            this.getTblCondicoesPagamento().addRows(lista, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(" Erro ao pesquisar as condições de pagamento ");
        }
    }

    /**
     * Runs when a product is chosen in the finder, in the similar-products combo or in the
     * similar-products dialog. A null product only shows a message. An empty grade list shows a
     * notice but still runs the rest of the flow.
     */
    private void processaProduto(Produto change) {
        try {
            if (change == null) {
                DialogsHelper.showError("Produto não encontrado ou inativo!");
                return;
            }
            List grades = getGrades(change);
            if (grades.isEmpty()) {
                DialogsHelper.showInfo("Nenhum saldo/grade encontrado para o produto!");
            }
            tblGradeItem.addRows(grades, false);
            // Forces this recalculation to reload the unit value from the suggested price,
            // without asking, then restores the previous answer.
            int opAnterior = op;
            op = 0;
            calculaPreco(false);
            op = opAnterior;
            // Loading similar products last means the combo always lists the similars of the
            // product now on screen, including after a similar product was picked.
            findProdutosSimilares(change);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Clears only the grade table.
     */
    private void cleaeAllScreen() {
        tblGradeItem.clear();
    }

    /**
     * The first row with a positive quantity ends the scan and returns an empty list. Otherwise,
     * every row contributes its product's id and name. So one filled grade is enough to pass the
     * check in adicionarItemCotacao.
     */
    private List validaGrades() {
        List gradesErradas = new ArrayList();
        for (Object o : tblGradeItem.getObjects()) {
            HashMap saldo = (HashMap) o;
            Double d = (Double) saldo.get("QUANTIDADE");
            GradeCor gc = (GradeCor) saldo.get("GRADE_COR");
            if (d <= 0) {
                HashMap map = new HashMap();
                map.put("ID_PRODUTO", gc.getProdutoGrade().getProduto().getIdentificador());
                map.put("NOME_PRODUTO", gc.getProdutoGrade().getProduto().getNome());
                gradesErradas.add(map);
            } else {
                return new ArrayList();
            }
        }
        return gradesErradas;
    }

    /**
     * Each pass assigns rather than appends, so the returned text is the single "id - name" line
     * of the last entry. An empty list gives an empty string.
     */
    private String imprimeGradesErradas(List gradesErradas) {
        String comErro = "";
        for (Object o : gradesErradas) {
            HashMap map = (HashMap) o;
            comErro = map.get("ID_PRODUTO").toString() + " - " + map.get("NOME_PRODUTO").toString() + "\n";
        }
        return comErro;
    }

    @Override
    public void objectChanged(Object change, Object source) {
        //Não faz nada quando o objectChanged for chamado!
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlProduto)) {
            this.processaProduto((Produto) change);
        } else if (source.equals(pnlCliente)) {
            clearPrecos();
        } else if (source.equals(pnlCliente)) {
            clearPrecos();
        }
    }

    public ConsultaPrecoListener getListener() {
        return listener;
    }

    public void setListener(ConsultaPrecoListener listener) {
        this.listener = listener;
    }

    /**
     * Builds one grade row per stock balance of each color grade of the product. The balance
     * lookup is limited to the logged-in company, balance type per stock center, and today's date.
     * For example, a grade with stock in two centers gives two rows, each with its SALDO, EMPRESA
     * and CENTRO_ESTOQUE. A grade with no balance gives a single row with SALDO 0.0.
     */
    private List getGrades(Produto produto) throws ExceptionService {
        List<GradeCor> grades = (List<GradeCor>) CoreServiceFactory.getServiceGradeCor().execute(
                CoreRequestContext.newInstance().setAttribute("idProduto", produto.getIdentificador()), "findGradeCor");
        List<HashMap> toAdd = new LinkedList<HashMap>();
        for (GradeCor grade : grades) {
            List<SaldoEstoqueGeralBasico> saldos = SaldoEstoqueUtilities.findSaldoGradeCorListaBasico(
                    produto.getIdentificador(),
                    produto.getIdentificador(),
                    grade.getIdentificador(),
                    grade.getIdentificador(),
                    new Date(),
                    StaticObjects.getLogedEmpresa().getIdentificador(),
                    StaticObjects.getLogedEmpresa().getIdentificador(),
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_CENTRO_ESTOQUE,
                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,
                    (short) 0,
                    (short) 1,
                    null);
            for (SaldoEstoqueGeralBasico sal : saldos) {
                HashMap h = new HashMap();
                h.put("GRADE_COR", grade);
                // QUANTIDADE always starts at 0.0, so nothing is priced or sent until the user
                // types a quantity into a grade row.
                h.put("QUANTIDADE", 0.0);
                if (sal != null) {
                    // Company and stock center are loaded by primary key so the table can show the
                    // entities instead of bare ids.
                    Empresa emp = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOEmpresa(), sal.getIdEmpresa());
                    CentroEstoque cen = (CentroEstoque) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOCentroEstoque(), sal.getIdCentroEstoque());
                    h.put("SALDO", sal.getQuantidade());
                    h.put("EMPRESA", emp);
                    h.put("CENTRO_ESTOQUE", cen);
                } else {
                    h.put("SALDO", 0.0);
                }
                toAdd.add(h);
            }
            if (saldos == null || saldos.isEmpty()) {
                HashMap h = new HashMap();
                h.put("GRADE_COR", grade);
                h.put("QUANTIDADE", 0.0);
                h.put("SALDO", 0.0);
                toAdd.add(h);
            }
        }
        return toAdd;
    }

    /**
     * Fills the similar-products combo from findProdutosSimilares, or clears it when there are
     * none. Failures are logged and shown, but they leave the rest of the screen as it is.
     */
    private void findProdutosSimilares(Produto produto) {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("produto", produto);
            List<ProdutosSimilaresItens> produtosSimilares = (List<ProdutosSimilaresItens>) CoreServiceFactory.getServiceProdutosSimilares().execute(
                    cq, "findProdutosSimilares");
            if (produtosSimilares != null
                    && !produtosSimilares.isEmpty()) {
                DefaultComboBoxModel model = new DefaultComboBoxModel(produtosSimilares.toArray());
                this.cmbProdutosSimilares.setModel(model);
                // Leaving no item selected means that picking any entry, the first one included,
                // fires a SELECTED event and loads that product.
                this.cmbProdutosSimilares.setSelectedIndex(-1);
            } else {
                this.cmbProdutosSimilares.clearData();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar os produtos similares!");
        }
    }

    /**
     * Shows the chosen similar product in the product finder, then runs the full product flow on
     * it: grades, prices and a new list of similars.
     */
    private void cmbProdutosSimilaresItemStateChanged() {
        ProdutosSimilaresItens similar = (ProdutosSimilaresItens) this.cmbProdutosSimilares.getSelectedItem();
        if (similar != null) {
            this.pnlProduto.setAndShowCurrentObject(similar.getProduto());
            processaProduto(similar.getProduto());
        }
    }

    /**
     * Opens the similar-products dialog with the current client, representative, today's date,
     * freight type, product and billing currency. A returned map is read under the produtoSimilar
     * key, and its product replaces the current one.
     */
    private void showProdutosSimilares() {
        if (pnlProduto.getCurrentObject() == null) {
            DialogsHelper.showInfo("Primeiro informe o produto.");
            return;
        }
        HashMap h = ShowProdutosSimilaresFrame.show((UnidadeFatCliente) pnlCliente.getCurrentObject(), (Representante) pnlRepresentante.getCurrentObject(), null,
                new Date(), (TipoFrete) cmbTipoFrete.getSelectedItem(), null, (Produto) pnlProduto.getCurrentObject(), StaticObjects.getOpcoesFaturamento().getMoeda(),
                null);
        if (h != null) {
            ProdutosSimilaresItens p = (ProdutosSimilaresItens) h.get("produtoSimilar");
            this.pnlProduto.setCurrentObject(p.getProduto());
            this.pnlProduto.currentObjectToScreen();
            processaProduto((Produto) this.pnlProduto.getCurrentObject());
        }
    }

    /**
     * Simulates invoice items for the selected condition row, one item per fiscal model that
     * matches the nature of operation, the product and the client. Quantity is the total of the
     * selected grade rows, the unit value is vlrUnitario and the product value is the row's
     * valorTotal. Without a client nothing is simulated.
     */
    private void calcularImpostos(HashMap h) {
        if (h != null && pnlCliente.getCurrentObject() != null) {
            try {
                UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) pnlCliente.getCurrentObject();
                NaturezaOperacao naturezaOperacao = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
                List<ItemNotaFiscalPropria> itens = new ArrayList();
                List<ModeloFiscal> modelos = findModelosFiscais();

                // Each fiscal model produces its own simulated item, so the tax table can hold
                // several rows for one condition row.
                for (ModeloFiscal m : modelos) {
                    ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
                    ItemNotaLivroFiscal il = new ItemNotaLivroFiscal();
                    // The two sides are linked both ways, because the fiscal helpers below write
                    // CFOP and rates through getItemNotaLivroFiscal.
                    il.setItemNotaFiscalPropria(i);
                    i.setItemNotaLivroFiscal(il);

                    i.setModeloFiscal(m);
                    i.setProduto(this.getProduto());
                    i.setQuantidadeTotal(calculaQtdeTotal());
                    i.setValorUnitario((Double) h.get("vlrUnitario"));
                    i.setVrProduto((Double) h.get("valorTotal"));

                    // The discount is the client's SUFRAMA percentage sum. It is zero when SUFRAMA
                    // is not enabled, and tipoDesconto 0 is passed to the calculators with it.
                    i.setPercDesconto(getSuframaCliente(unidadeFatCliente.getCliente()));
                    i.setTipoDesconto((short) 0);

                    // Order matters: CFOP and the ICMS rate and reduction come first.
                    // mostrarOutrasAliquotas runs after mostrarDadosPisCofins, so its PIS and
                    // COFINS flags decide the final rates, which may be zero.
                    procurarCFOP(i, naturezaOperacao, unidadeFatCliente);
                    procurarAliquotaICMS(i, unidadeFatCliente);
                    procurarPercRedBC(i);

                    mostrarDadosIpi(i);
                    mostrarDadosIcms(i);
                    mostrarDadosIcmsSt(i);
                    mostrarDadosPisCofins(i);
                    mostrarOutrasAliquotas(i);

                    itens.add(i);
                }

                // The first calculation pass returns the list kept in itens. It receives the
                // company's state, the client unit, situation code "00", the company, the client's
                // consumer type, the billing options and today's date.
                itens = new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(itens,
                        StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        unidadeFatCliente,
                        getSituacaoDocumento(),
                        StaticObjects.getLogedEmpresa(),
                        unidadeFatCliente.getCliente().getFaturamento().getTipoConsumidor(),
                        StaticObjects.getOpcoesFaturamento(), new Date(), StaticObjects.getEmpresaContabil());
                // The second pass gets the same arguments and the list from the first pass. Its
                // return value is not assigned, so the rows added below are the list that the
                // first pass returned.
                new CalculosImpPrevNotaPropria().calcularImpostosFiscaisItNotaPropria(itens,
                        StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        unidadeFatCliente,
                        getSituacaoDocumento(),
                        StaticObjects.getLogedEmpresa(),
                        unidadeFatCliente.getCliente().getFaturamento().getTipoConsumidor(),
                        StaticObjects.getOpcoesFaturamento(), new Date(), StaticObjects.getEmpresaContabil());

                this.tblImpostos.addRows(itens, false);
            } catch (ExceptionService ex) {
                java.util.logging.Logger.getLogger(ConsultaPrecoProdutoFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao calcular os impostos.\n" + ex.getMessage());
            } catch (ExceptionCategoriaSTNotFound ex) {
                java.util.logging.Logger.getLogger(ConsultaPrecoProdutoFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao calcular os impostos.\n" + ex.getMessage());
            } catch (ExceptionCalculoICMS ex) {
                java.util.logging.Logger.getLogger(ConsultaPrecoProdutoFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao calcular os impostos.\n" + ex.getMessage());
            } catch (ExceptionCalculoIPI ex) {
                java.util.logging.Logger.getLogger(ConsultaPrecoProdutoFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao calcular os impostos.\n" + ex.getMessage());
            } catch (ExceptionCalculoPisCofins ex) {
                java.util.logging.Logger.getLogger(ConsultaPrecoProdutoFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao calcular os impostos.\n" + ex.getMessage());
            }
        }
    }

    /**
     * Returns the fiscal models for the selected nature, the product and the client's state, CNPJ,
     * state registration, category and SUFRAMA flag, from the logged-in company's point of view.
     * Without a nature, a product or a client it returns an empty list.
     */
    private List<ModeloFiscal> findModelosFiscais() {
        if ((cmbNaturezaOperacao.getSelectedItem() != null) && (this.getProduto() != null) && (this.pnlCliente.getCurrentObject() != null)) {
            UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) pnlCliente.getCurrentObject();
            NaturezaOperacao natOperacao = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
            String cnpjCPF = "";
            String inscEstadual = "";

            // Without a person complement, both CNPJ and state registration go to the lookup as
            // empty strings, even when the client unit has a registration of its own.
            if (unidadeFatCliente.getCliente().getPessoa().getComplemento() != null) {
                cnpjCPF = unidadeFatCliente.getCliente().getPessoa().getComplemento().getCnpj() != null ? unidadeFatCliente.getCliente().getPessoa().getComplemento().getCnpj() : "";
                inscEstadual = unidadeFatCliente.getInscricaoEstadual() != null ? unidadeFatCliente.getInscricaoEstadual() : "";
            }

            try {
                List dados = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(natOperacao, this.getProduto(),
                        unidadeFatCliente.getEndereco().getCidade().getUf(), cnpjCPF, inscEstadual,
                        unidadeFatCliente.getCliente().getFaturamento().getCategoriaPessoa(),
                        unidadeFatCliente.getCliente().getPessoa().getComplemento() != null ? unidadeFatCliente.getCliente().getPessoa().getComplemento().getHabilitarSuframa() : null,
                        StaticObjects.getLogedEmpresa());
                // An empty search only shows a notice. calcularImpostos then loops over nothing,
                // so no tax rows are added.
                if (dados == null || dados.isEmpty()) {
                    DialogsHelper.showInfo("Nenhum modelo fiscal encontrado de acordo com o produto, pessoa e natureza de operação.");
                    dados = new ArrayList();
                }
                return dados;
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao procurar os modelos fiscais.");
            } catch (ExceptionModeloFiscalNotFound ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
        return new ArrayList();
    }

    /**
     * Fetches the document situation with code "00" for the tax calculators. A failure shows an
     * error and returns null, which both calculation passes then receive.
     */
    private SituacaoDocumento getSituacaoDocumento() {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("codigo", "00");
            return (SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(cq, "getSituacaoDocumento");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as situações de documento.");
            return null;
        }
    }

    private void initTableItemImposto() {
        // The tax table starts with a null list, and calcularImpostos adds ItemNotaFiscalPropria
        // rows to it. Its right-click popup offers the detailed tax values of the selected row.
        tblImpostos.setModel(new ItemImpostoTableModel(null));
        tblImpostos.setColumnModel(new ItemImpostoColumnModel());
        tblImpostos.setReadWrite();
        tblImpostos.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuImpostos(e);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuImpostos(e);
                }
            }
        });
    }

    /**
     * Needs a fiscal model and a nature. When entradaSaida is 1, the outgoing CFOP is looked up by
     * company and client states; any other value uses the incoming lookup. A failure shows an
     * error and leaves the CFOP unset.
     */
    private void procurarCFOP(ItemNotaFiscalPropria i, NaturezaOperacao naturezaOperacao, UnidadeFatCliente unidadeFatCliente) {
        if ((i.getModeloFiscal() != null)
                && (naturezaOperacao != null)) {
            try {
                if (naturezaOperacao.getEntradaSaida().shortValue() == 1) {
                    i.getItemNotaLivroFiscal().setCfop(CoreUtilityFactory.getUtilityCFOP().
                            findCfopSaida(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente.getEndereco().getCidade().getUf(), i.getModeloFiscal()));
                } else {
                    i.getItemNotaLivroFiscal().setCfop(CoreUtilityFactory.getUtilityCFOP().
                            findCfopEntrada(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente.getEndereco().getCidade().getUf(), i.getModeloFiscal()));
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao buscar a CFOP.");
            } catch (ExceptionCFOPNotFound ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    private void procurarAliquotaICMS(ItemNotaFiscalPropria i, UnidadeFatCliente unidadeFatCliente) {
        // The Simples ICMS rate is always copied from the company data, whether or not a fiscal
        // model is present.
        i.getItemNotaLivroFiscal().setAliquotaICMSSimples(StaticObjects.getLogedEmpresa().getEmpresaDados().getAliquotaICMSSimples());
        try {
            ModeloFiscal m = i.getModeloFiscal();
            if (m != null) {
                double alICMS = 0;
                // Rate type 2 takes the fixed ICMS rate from the fiscal model. Any other type
                // takes it from the state pair through getAliquotaICMS. A lookup failure sets the
                // rate to 0.0.
                if (m.getModeloFiscalIcms().getTipoAliquotaIcms().shortValue() == 2) {
                    alICMS = m.getModeloFiscalIcms().getAliquotaIcms();
                } else {
                    alICMS = this.getAliquotaICMS(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente.getEndereco().getCidade().getUf(), this.getProduto());
                }
                i.getItemNotaLivroFiscal().setAliquotaIcms(alICMS);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a alíquota de ICMS.");
            i.getItemNotaLivroFiscal().setAliquotaIcms(0.0);
        }
    }

    /**
     * Within the same state, the product's own ICMS rate applies. Across states, the inter-state
     * table decides. A null product gives 0.0.
     */
    public Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto prod) throws ExceptionService {
        if (prod == null) {
            return 0.0;
        }
        if (ufDestino.equals(ufOrigem)) {
            return prod.getAliquotaIcms();
        } else {
            return getAliquotaICMS(ufOrigem, ufDestino);
        }

    }

    /**
     * Looks up the inter-state ICMS rate for the origin and destination pair. When no pair is
     * registered, it returns 0.0.
     */
    public Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {
        CoreRequestContext h = new CoreRequestContext();
        h.setAttribute("ufOrigem", ufOrigem);
        h.setAttribute("ufDestino", ufDestino);
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(h, "findAliquotaIcmsInterUF");
        if (found != null) {
            return found.getAliquotaICMS();
        }
        return 0.0;
    }

    /**
     * The fiscal model's reduction wins only when it is present and positive. Otherwise the
     * product's reduction is used. For example, a model value of 0 and a product value of 33.33
     * give 33.33.
     */
    private void procurarPercRedBC(ItemNotaFiscalPropria i) {
        ModeloFiscal modelo = i.getModeloFiscal();
        if ((modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() != null) && (modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms()) > 0) {
            i.getItemNotaLivroFiscal().setPercReducaoBCIcms(modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms());
        } else {
            i.getItemNotaLivroFiscal().setPercReducaoBCIcms(i.getProduto().getReducaoBaseCalcIcms());
        }
    }

    /**
     * The IPI framework class defaults to the product's and is replaced by the model's when the
     * model has one. Rate type 0 gives 0.0, type 1 the product's rate, type 2 the model's rate,
     * and any other type also 0.0.
     */
    private void mostrarDadosIpi(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setIncidenciaIpi(modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi());
        i.setClasseEnquadramentoIpi(i.getProduto().getClasseEnqIpi());
        if (i.getModeloFiscal() != null) {
            if (i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi() != null) {
                i.setClasseEnquadramentoIpi(i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi());
            }
        }
        if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi().shortValue() != 0) {
            Double aliquotaIpi = 0.0;
            if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi().shortValue() == 1) {
                aliquotaIpi = i.getProduto().getAliquotaIpi();
            } else if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi().shortValue() == 2) {
                aliquotaIpi = modeloFiscal.getModeloFiscalIpi().getAliquotaIpi();
            }
            i.getItemNotaLivroFiscal().setAliquotaIpi(aliquotaIpi);
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIpi(0.0);
        }
    }

    /**
     * Copies the ICMS incidence and modality from the fiscal model's ICMS settings.
     */
    private void mostrarDadosIcms(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setIncidenciaIcms(modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms());
        i.setModalidadeIcms(modeloFiscal.getModeloFiscalIcms().getModalidadeIcms());
    }

    /**
     * Copies only the ICMS ST modality; the ST values come from the calculation passes.
     */
    private void mostrarDadosIcmsSt(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setModalidadeIcmsSt(modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt());
    }

    /**
     * Sets the PIS and COFINS rates from the product. mostrarOutrasAliquotas later keeps or zeros
     * them according to the model's calcularPisNormal and calcularCofinsNormal flags.
     */
    private void mostrarDadosPisCofins(ItemNotaFiscalPropria i) {
        ModeloFiscal m = i.getModeloFiscal();

        i.setIncidenciaPisCofins(m.getModeloFiscalPisCofins().getIncidenciaPisCofins());
        i.getItemNotaLivroFiscal().setAliquotaPis(i.getProduto().getAliquotaPis());
        i.getItemNotaLivroFiscal().setAliquotaCofins(i.getProduto().getAliquotaCofins());
    }

    /**
     * Each tax is switched on only when its model flag equals 1. The rate and reduction are then
     * copied from the product; a null or other flag sets both to 0.0. ISS is the exception: its
     * rate applies when issRetido is set and differs from 2.
     */
    private void mostrarOutrasAliquotas(ItemNotaFiscalPropria i) {
        ModeloFiscal mod = i.getModeloFiscal();
        Produto produto = i.getProduto();

        if (mod.getTipoIRRF() != null && mod.getTipoIRRF().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaIrrf(produto.getAliquotaIrrf());
            i.getItemNotaLivroFiscal().setPercRedIrrf(produto.getPercRedIrrf());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIrrf(0.0);
            i.getItemNotaLivroFiscal().setPercRedIrrf(0.0);
        }
        if (mod.getTipoINSS() != null && mod.getTipoINSS().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaInss(produto.getAliquotaInss());
            i.getItemNotaLivroFiscal().setPercRedBcInss(produto.getPercRedBCINSS());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaInss(0.0);
            i.getItemNotaLivroFiscal().setPercRedBcInss(0.0);
        }

        if (mod.getTipoFunrural() != null && mod.getTipoFunrural().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaFunrural(produto.getAliquotaFunrural());
            i.getItemNotaLivroFiscal().setPercRedFunrural(produto.getPercRedFunrural());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaFunrural(0.0);
            i.getItemNotaLivroFiscal().setPercRedFunrural(0.0);
        }

        if (mod.getTipoLei10833() != null && mod.getTipoLei10833().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaLei10833(produto.getAliquotaLei10833());
            i.getItemNotaLivroFiscal().setPercRedLei10833(produto.getPercRedLei10833());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaLei10833(0.0);
            i.getItemNotaLivroFiscal().setPercRedLei10833(0.0);
        }

        if (mod.getTipoCalculoCide() != null && mod.getTipoCalculoCide().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaCIDE(produto.getAliquotaCide());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCIDE(0.0);
        }

        if (mod.getTipoOutros() != null && mod.getTipoOutros().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaOutros(produto.getAliquotaOutros());
            i.getItemNotaLivroFiscal().setPercRedOutros(produto.getPercRedOutros());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaOutros(0.0);
            i.getItemNotaLivroFiscal().setPercRedOutros(0.0);
        }

        if (mod.getTipoContSoc() != null && mod.getTipoContSoc().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaContSoc(produto.getAliquotaContSoc());
            i.getItemNotaLivroFiscal().setPercRedContSoc(produto.getPercRedContSoc());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaContSoc(0.0);
            i.getItemNotaLivroFiscal().setPercRedContSoc(0.0);
        }
        if (mod.getIssRetido() != null && mod.getIssRetido() != 2) {
            i.getItemNotaLivroFiscal().setAliquotaIss(produto.getAliquotaIss());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIss(0.0);
        }
        if (mod.getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaPis(produto.getAliquotaPis());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaPis(0.0);
        }
        if (mod.getModeloFiscalPisCofins().getCalcularPisSt().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaPisSt(produto.getAliquotaPisSt());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaPisSt(0.0);
        }
        if (mod.getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaCofins(produto.getAliquotaCofins());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCofins(0.0);
        }
        if (mod.getModeloFiscalPisCofins().getCalcularCofinsSt().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaCofinsSt(produto.getAliquotaCofinsSt());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCofinsSt(0.0);
        }
    }

    /**
     * Adds the client's four SUFRAMA percentages when the person complement has habilitarSuframa
     * equal to 1. For example, COFINS 3.0 + ICMS 7.0 + IPI 0.0 + PIS 0.65 gives 10.65. A null
     * client, or one without SUFRAMA, gives 0.0.
     */
    private double getSuframaCliente(Cliente vo) {
        double perc = 0.0D;
        if (vo != null) {
            if (vo.getPessoa().getComplemento() != null && (vo.getPessoa().getComplemento().getHabilitarSuframa() != null)
                    && (vo.getPessoa().getComplemento().getHabilitarSuframa().equals((short) 1))) {
                perc = vo.getFaturamento().getPercentualCofinsSufr() + vo.getFaturamento().getPercentualIcmsSufr() + vo.getFaturamento().getPercentualIpiSufr() + vo.getFaturamento().getPercentualPisSufr();
            }
        }
        return perc;
    }

    /**
     * Builds a popup with the show-taxes item and displays it at the mouse position on the tax
     * table.
     */
    private JPopupMenu getPopupMenuImpostos(MouseEvent evt) {
        if (menuImpostos == null) {
            JPopupMenu menu = new JPopupMenu();
            menu.add(getMnuItemExibirImpostos());
            menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        return menuImpostos;
    }

    /**
     * Created lazily and kept in mnuItemImpostos, so its listener is attached only once.
     */
    private ContatoMenuItem getMnuItemExibirImpostos() {
        if (mnuItemImpostos == null) {
            mnuItemImpostos = new ContatoMenuItem();
            mnuItemImpostos.setText("Ver Valores Impostos");
            mnuItemImpostos.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    exibirPnlImpostos();
                }
            });
        }
        return mnuItemImpostos;
    }

    /**
     * Lists the calculated values of the selected simulated item, each formatted with 2 decimals,
     * in one large info dialog. Nothing is shown when no row is selected.
     */
    private void exibirPnlImpostos() {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) this.tblImpostos.getSelectedObject();
        if (vo != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("\n Valor Produto: " + ContatoFormatUtil.formataNumero(vo.getVrProduto(), 2));
            sb.append("\n Valor Desconto (Suframa / Icms Dispensado): " + ContatoFormatUtil.formataNumero(vo.getValorDesconto(), 2));
            sb.append("\n Valor Icms ST: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIcmsSt(), 2));
            sb.append("\n Valor Diferenca Aliquota: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrDifAliquota(), 2));
            sb.append("\n Valor Pis: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrPis(), 2));
            sb.append("\n Valor Cofins: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrCofins(), 2));
            sb.append("\n Valor Ipi Comercio: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIpiComercio(), 2));
            sb.append("\n Valor Ipi Industria: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIpiIndustria(), 2));
            sb.append("\n Valor Icms: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIcms(), 2));
            sb.append("\n\nQuantidade: " + ContatoFormatUtil.formataNumero(vo.getQuantidadeTotal(), 2));
            sb.append("\nValor Total: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getValorTotal(), 2));
            DialogsHelper.showBigInfo(sb.toString(), "Valores Impostos Item");
        }
    }
}
