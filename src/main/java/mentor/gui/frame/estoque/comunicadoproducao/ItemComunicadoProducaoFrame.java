/*
 * Swing sub-panel that edits one production-report item (ItemComunicadoProducao) and the lists
 * that hang from it: size/colour grades with quantities and lots, produced packagings, accounting
 * and management accounts, requisitions, cost composition, technical sheets, other costs and
 * read-only links to a formula, phase and pre-billing item. The inherited base-panel cycle drives
 * it: setList fills tblItens, selecting a row (in toolbar state 0) sets currentObject and calls
 * currentObjectToScreen, and saving goes through screenToCurrentObject and then isValidBeforeSave.
 * Choosing a product in pnlProduto fires objectFindChanged, which loads the product's grades, the
 * price-table cost and the accounting parametrization. Edits to the grade table or the cost field
 * keep the total quantity and the unit cost in step. Items linked to a pre-billing item can be
 * neither edited nor deleted.
 */
package mentor.gui.frame.estoque.comunicadoproducao;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComposicaoCusto;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProd;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.PreFaturamentoNFItem;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementorservice.service.interfaces.ServiceTabelaPrecoBaseProduto;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoNew;
import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.comunicadoproducao.model.GradeItemComunicadoProducaoColumnModel;
import mentor.gui.frame.estoque.comunicadoproducao.model.GradeItemComunicadoProducaoTableModel;
import mentor.gui.frame.estoque.comunicadoproducao.model.ItemComProdColumnModel;
import mentor.gui.frame.estoque.comunicadoproducao.model.ItemComProdTableModel;
import mentor.gui.frame.estoque.comunicadoproducao.model.ItemCompCustoColumnModel;
import mentor.gui.frame.estoque.comunicadoproducao.model.ItemCompCustoTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model.ItemProducaoColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model.ItemProducaoTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.gradeitemcomunicadoproducao.GradeItemComunicadoProducaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * The panel listens to its own product search field through EntityChangedListener, registered in
 * initFields, so objectFindChanged runs after each product lookup. The base-panel hooks for new,
 * edit, before-confirm and delete are implemented by the override methods further down, and the
 * inherited currentObject and currentIndex fields carry the item being shown.
 */
public class ItemComunicadoProducaoFrame extends BasePanel implements FocusListener, ContatoControllerSubResourceInterface, ActionListener, ContatoBeforeEdit, ContatoNew, ContatoBeforeConfirm, ContatoAfterDelete, EntityChangedListener {

    /**
     * The logger is created for the runtime class, so subclasses log under their own name; every
     * catch block records the exception here before it shows a dialog.
     */
    protected Logger logger = Logger.getLogger(this.getClass());
    /**
     * Parent frame that owns this item panel, injected through setComunicadoProducaoFrame and
     * handed back by its getter.
     */
    private ComunicadoProducaoFrame comunicadoProducaoFrame;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoDeleteButton btnDeleteGrades;
    private ContatoSearchButton btnSearchGrades;
    private ContatoCheckBox chcContabilizavel;
    private ContatoComboBox cmbTipoProducao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblQtdTotal10;
    private ContatoLabel lblQtdTotal2;
    private ContatoLabel lblQtdTotal3;
    private ContatoLabel lblQtdTotal4;
    private ContatoLabel lblQtdTotal5;
    private ContatoLabel lblQtdTotal6;
    private ContatoLabel lblQtdTotal7;
    private ContatoLabel lblQtdTotal8;
    private ContatoLabel lblQtdTotal9;
    private ContatoPanel pnlAnaliseCusto;
    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlCentroEstoque;
    private ContatoPanel pnlContabilGerencial;
    private ContatoPanel pnlEmbProduzidas;
    private EspecificacoesItemComProdFrame pnlEspecificacoes;
    private SearchEntityFrame pnlFormulacaoFases;
    private SearchEntityFrame pnlGradeFormulaProduto;
    private ContatoPanel pnlItemEstoque;
    private OutrosCustosPanel pnlOutrosCustos;
    private PlanoContaSearchFrame pnlPCDebito;
    private PlanoContaSearchFrame pnlPcCredito;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private SearchEntityFrame pnlPreFaturamentoNFItem;
    private ProdutoSearchFrame pnlProduto;
    private RequisicaoItemComunicadoFrame pnlRequisicaoItemComunicado;
    private ContatoPanel pnlValoresItem;
    private ContatoTable tblComposicaoCusto;
    private ContatoTable tblEmbProduzidas;
    private ContatoTable tblGradeItem;
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private IdentificadorTextField txtIdItemNota;
    private ContatoDoubleTextField txtPercentualDesmanche;
    private ContatoDoubleTextField txtPercentualDesmancheConsiderado;
    private ContatoDoubleTextField txtQuantidade;
    private ContatoDoubleTextField txtValorCustoIndireto;
    private ContatoDoubleTextField txtValorCustoMatPrima;
    private ContatoDoubleTextField txtValorCustoMatProcesso;
    private ContatoDoubleTextField txtValorCustoTotal;
    private ContatoDoubleTextField txtVlrADCusto;
    private ContatoDoubleTextField txtVlrCustoUnitario;
    // End of variables declaration//GEN-END:variables

    public ItemComunicadoProducaoFrame() {
        // Components must exist before any other step, because every call below works on fields
        // that initComponents assigns.
        initComponents();
        // Binding the toolbar to this panel lets its buttons drive this panel's state, which
        // initializeTableItens later reads back through getState.
        toolbarItensBasicButtons1.setBasePanel(this);
        // The real table models replace the placeholder models that initComponents installs;
        // initFields runs last so its read-only and DAO settings apply to the final components.
        initializeTableItens();
        initializeTableEmbProd();
        initTableGradeItem();
        initTableCompCusto();
        initFields();

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created first and only then placed with GridBagLayout, so each add
        // call below can nest panels that already exist.
        toolbarItensBasicButtons1 = new ContatoToolbarItens();
        lblIdentificador = new ContatoLabel();
        txtIdItemNota = new IdentificadorTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlItemEstoque = new ContatoPanel();
        pnlValoresItem = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        cmbTipoProducao = new ContatoComboBox();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlProduto = new ProdutoSearchFrame();
        contatoPanel7 = new ContatoPanel();
        btnSearchGrades = new ContatoSearchButton();
        btnDeleteGrades = new ContatoDeleteButton();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGradeItem = new ContatoTable(false, null);
        lblQtdTotal2 = new ContatoLabel();
        txtQuantidade = new ContatoDoubleTextField();
        lblQtdTotal3 = new ContatoLabel();
        txtVlrCustoUnitario = new ContatoDoubleTextField(6);
        txtVlrADCusto = new ContatoDoubleTextField(6);
        lblQtdTotal4 = new ContatoLabel();
        pnlCentroEstoque = new SearchEntityFrame();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblItens = new ContatoTable(false, null);
        pnlEmbProduzidas = new ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblEmbProduzidas = new ContatoTable(false, null);
        pnlContabilGerencial = new ContatoPanel();
        pnlPcCredito = new PlanoContaSearchFrame();
        pnlPCDebito = new PlanoContaSearchFrame();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        chcContabilizavel = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        pnlRequisicaoItemComunicado = new RequisicaoItemComunicadoFrame();
        pnlAnaliseCusto = new ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblComposicaoCusto = new ContatoTable(false, null);
        contatoPanel5 = new ContatoPanel();
        txtValorCustoIndireto = new ContatoDoubleTextField(6);
        txtValorCustoMatProcesso = new ContatoDoubleTextField(6);
        txtValorCustoMatPrima = new ContatoDoubleTextField(6);
        lblQtdTotal5 = new ContatoLabel();
        lblQtdTotal6 = new ContatoLabel();
        lblQtdTotal7 = new ContatoLabel();
        lblQtdTotal8 = new ContatoLabel();
        txtValorCustoTotal = new ContatoDoubleTextField(6);
        lblQtdTotal9 = new ContatoLabel();
        txtPercentualDesmanche = new ContatoDoubleTextField(6);
        txtPercentualDesmancheConsiderado = new ContatoDoubleTextField(6);
        lblQtdTotal10 = new ContatoLabel();
        pnlEspecificacoes = new EspecificacoesItemComProdFrame();
        contatoPanel4 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        pnlOutrosCustos = new OutrosCustosPanel();
        contatoPanel8 = new ContatoPanel();
        pnlGradeFormulaProduto = new SearchEntityFrame();
        pnlFormulacaoFases = new SearchEntityFrame();
        pnlPreFaturamentoNFItem = new SearchEntityFrame();
        contatoLabel2 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdItemNota, gridBagConstraints);

        // The tab area has a fixed minimum and preferred size of 700 by 410 pixels, so the outer
        // layout cannot shrink it below that.
        contatoTabbedPane1.setMinimumSize(new java.awt.Dimension(700, 410));
        contatoTabbedPane1.setPreferredSize(new java.awt.Dimension(700, 410));
        // Tab switches go through the no-argument handler contatoTabbedPane1StateChanged further
        // down.
        contatoTabbedPane1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                contatoTabbedPane1StateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // The value panel sits to the right of the item fields, from grid column 20 across 5
        // columns and 6 rows, and takes the spare horizontal space because its weightx is 1.
        pnlItemEstoque.add(pnlValoresItem, gridBagConstraints);

        contatoLabel1.setText("Tipo Produção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The combo box starts with no items; afterShow fills it with every production type loaded
        // from the database.
        contatoPanel1.add(cmbTipoProducao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        // The cost-centre search sits under the production type and spans 5 grid columns;
        // isValidBeforeSave requires a value in it.
        contatoPanel1.add(pnlCentroCusto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        // Product search; once a product is found, objectFindChanged loads that product's grades
        // and accounts.
        contatoPanel1.add(pnlProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlItemEstoque.add(contatoPanel1, gridBagConstraints);

        // The search button appends the selected product's grades to the grade table through
        // btnAddGradesActionPerformed.
        btnSearchGrades.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSearchGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 3);
        contatoPanel7.add(btnSearchGrades, gridBagConstraints);

        // The delete button removes the selected grade rows and then recalculates the totals.
        btnDeleteGrades.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeleteGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 3);
        contatoPanel7.add(btnDeleteGrades, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        pnlItemEstoque.add(contatoPanel7, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(550, 200));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(550, 200));

        // This four-column placeholder model exists only until initTableGradeItem installs the
        // grade model with its recalculating setValueAt.
        tblGradeItem.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGradeItem.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                tblGradeItemFocusLost(evt);
            }
        });
        jScrollPane1.setViewportView(tblGradeItem);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        // The grade table fills its cell horizontally and spans 20 columns and 10 rows, which
        // leaves column 20 free for the quantity and cost fields beside it.
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        lblQtdTotal2.setText("Qtd. Total");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel3.add(lblQtdTotal2, gridBagConstraints);

        txtQuantidade.setToolTipText("Quantidade total dos itens");
        txtQuantidade.setMinimumSize(new java.awt.Dimension(100, 25));
        txtQuantidade.setPreferredSize(new java.awt.Dimension(100, 25));
        txtQuantidade=new ContatoDoubleTextField(4);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 5);
        contatoPanel3.add(txtQuantidade, gridBagConstraints);

        // The unit cost field shown under this label is read-only and is filled by
        // setValorUnitario from the cost and the total quantity.
        lblQtdTotal3.setText("Vlr. Custo Unitário");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 5);
        contatoPanel3.add(lblQtdTotal3, gridBagConstraints);

        txtVlrCustoUnitario.setToolTipText("Quantidade total dos itens");
        txtVlrCustoUnitario.setMinimumSize(new java.awt.Dimension(100, 25));
        txtVlrCustoUnitario.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 5);
        contatoPanel3.add(txtVlrCustoUnitario, gridBagConstraints);

        // This is the total cost typed by the user; leaving the field recomputes the unit cost.
        txtVlrADCusto.setToolTipText("Quantidade total dos itens");
        txtVlrADCusto.setMinimumSize(new java.awt.Dimension(100, 25));
        txtVlrADCusto.setPreferredSize(new java.awt.Dimension(100, 25));
        // The focus-lost listener is what keeps the unit cost in step when the user types a new
        // cost value.
        txtVlrADCusto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtVlrADCustoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtVlrADCusto, gridBagConstraints);

        lblQtdTotal4.setText("Vlr. Custo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(lblQtdTotal4, gridBagConstraints);

        // Grade table, total quantity and the two cost fields share this single "Grades" tab
        // inside the Item tab.
        contatoTabbedPane2.addTab("Grades", contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlItemEstoque.add(contatoTabbedPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // Stock-centre search, placed at grid row 4 of the Item tab; newAction fills it with the
        // company's default stock centre.
        pnlItemEstoque.add(pnlCentroEstoque, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(452, 300));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(452, 300));

        // Placeholder model, replaced in initializeTableItens by the item table model with its
        // selection listener.
        tblItens.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblItens);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlItemEstoque.add(jScrollPane2, gridBagConstraints);

        // Tabs appear in the order they are added: Item first, then packagings, accounting,
        // requisitions, cost composition, technical sheets, other costs and other links.
        contatoTabbedPane1.addTab("Item", pnlItemEstoque);

        pnlEmbProduzidas.setMinimumSize(new java.awt.Dimension(457, 300));
        pnlEmbProduzidas.setPreferredSize(new java.awt.Dimension(457, 300));

        jScrollPane3.setMinimumSize(new java.awt.Dimension(452, 150));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(452, 150));

        // Placeholder model, replaced in initializeTableEmbProd by the production item model.
        tblEmbProduzidas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblEmbProduzidas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEmbProduzidas.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Embalagens Produzidas", pnlEmbProduzidas);

        // The credit and debit account panels share the PlanoContaSearchFrame type and are told
        // apart only by their titled borders and grid rows.
        pnlPcCredito.setBorder(javax.swing.BorderFactory.createTitledBorder("PC Crédito"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlContabilGerencial.add(pnlPcCredito, gridBagConstraints);

        pnlPCDebito.setBorder(javax.swing.BorderFactory.createTitledBorder("PC Débito"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlContabilGerencial.add(pnlPCDebito, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlContabilGerencial.add(pnlPlanoContaGerencial, gridBagConstraints);

        // The checkbox is made read-only in initFields, so it only shows the flag loaded from the
        // item; screenToCurrentObject still copies its state back.
        chcContabilizavel.setText("Contabilizavel");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlContabilGerencial.add(chcContabilizavel, gridBagConstraints);

        contatoTabbedPane1.addTab("Contabil/Gerencial", pnlContabilGerencial);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The requisition sub-panel fills the whole tab and keeps its own list and toolbar, which
        // beforeEdit and cancelAction switch on and off.
        contatoPanel2.add(pnlRequisicaoItemComunicado, gridBagConstraints);

        contatoTabbedPane1.addTab("Requisições", contatoPanel2);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(550, 200));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(550, 200));

        // Placeholder model, replaced in initTableCompCusto by the cost composition model.
        tblComposicaoCusto.setModel(new javax.swing.table.DefaultTableModel(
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
        tblComposicaoCusto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                tblComposicaoCustoFocusLost(evt);
            }
        });
        jScrollPane4.setViewportView(tblComposicaoCusto);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        // A weighty of 1.1 lets the composition table take the extra vertical space ahead of the
        // totals row beneath it.
        pnlAnaliseCusto.add(jScrollPane4, gridBagConstraints);

        // The cost figures in this row are filled from the item in currentObjectToScreen;
        // initFields makes all of them read-only except the considered scrap percentage.
        txtValorCustoIndireto.setToolTipText("Quantidade total dos itens");
        txtValorCustoIndireto.setMinimumSize(new java.awt.Dimension(100, 25));
        txtValorCustoIndireto.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel5.add(txtValorCustoIndireto, gridBagConstraints);

        txtValorCustoMatProcesso.setToolTipText("Quantidade total dos itens");
        txtValorCustoMatProcesso.setMinimumSize(new java.awt.Dimension(100, 25));
        txtValorCustoMatProcesso.setPreferredSize(new java.awt.Dimension(100, 25));
        txtValorCustoMatProcesso.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtValorCustoMatProcessoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(txtValorCustoMatProcesso, gridBagConstraints);

        txtValorCustoMatPrima.setToolTipText("Quantidade total dos itens");
        txtValorCustoMatPrima.setMinimumSize(new java.awt.Dimension(100, 25));
        txtValorCustoMatPrima.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(txtValorCustoMatPrima, gridBagConstraints);

        lblQtdTotal5.setText("Custo Mat. Prima");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(lblQtdTotal5, gridBagConstraints);

        lblQtdTotal6.setText("Custo Mat. Processo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(lblQtdTotal6, gridBagConstraints);

        lblQtdTotal7.setText("% Desmanche Cons.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(lblQtdTotal7, gridBagConstraints);

        lblQtdTotal8.setText("Custo Total");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(lblQtdTotal8, gridBagConstraints);

        txtValorCustoTotal.setToolTipText("Quantidade total dos itens");
        txtValorCustoTotal.setMinimumSize(new java.awt.Dimension(100, 25));
        txtValorCustoTotal.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel5.add(txtValorCustoTotal, gridBagConstraints);

        lblQtdTotal9.setText("Custo Indireto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(lblQtdTotal9, gridBagConstraints);

        txtPercentualDesmanche.setToolTipText("Quantidade total dos itens");
        txtPercentualDesmanche.setMinimumSize(new java.awt.Dimension(100, 25));
        txtPercentualDesmanche.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel5.add(txtPercentualDesmanche, gridBagConstraints);

        // Unlike the other cost figures, this field is not made read-only in initFields, so
        // whatever is typed here is what screenToCurrentObject stores as the considered scrap
        // percentage.
        txtPercentualDesmancheConsiderado.setToolTipText("Quantidade total dos itens");
        txtPercentualDesmancheConsiderado.setMinimumSize(new java.awt.Dimension(100, 25));
        txtPercentualDesmancheConsiderado.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel5.add(txtPercentualDesmancheConsiderado, gridBagConstraints);

        lblQtdTotal10.setText("% Desmanche");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(lblQtdTotal10, gridBagConstraints);

        // The totals row is added with default constraints, so it takes the next free cell after
        // the composition table.
        pnlAnaliseCusto.add(contatoPanel5, new java.awt.GridBagConstraints());

        contatoTabbedPane1.addTab("Composição de Custo", pnlAnaliseCusto);

        // The technical-sheet sub-panel holds its own list; currentObjectToScreen loads it and
        // isValidBeforeSave validates it.
        contatoTabbedPane1.addTab("Fichas Técnicas", pnlEspecificacoes);

        contatoPanel4.add(contatoPanel6, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The other-costs panel fills the tab; it receives the whole item in currentObjectToScreen
        // and returns its rows through getItens when the screen is read back.
        contatoPanel4.add(pnlOutrosCustos, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros Custos", contatoPanel4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The formula-grade, phase and pre-billing links are made read-only in initFields, so they
        // only show what the item already references.
        contatoPanel8.add(pnlGradeFormulaProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(6, 5, 0, 0);
        contatoPanel8.add(pnlFormulacaoFases, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        // The pre-billing link matters beyond display: a non-null value here blocks editAction and
        // deleteBeforeAction.
        contatoPanel8.add(pnlPreFaturamentoNFItem, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel8);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tab area starts at grid row 5, below the identifier, and takes all spare space in
        // both directions.
        add(contatoTabbedPane1, gridBagConstraints);

        // Notice placed next to the identifier telling the user when the cost composition is
        // shown.
        contatoLabel2.setText("Composição de custo só é exibida se voce possui acesso ao recurso Analise Custo Produção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 8, 0, 0);
        add(contatoLabel2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each event handler that follows forwards to a no-argument method of the same name, keeping
     * the event object out of the logic.
     */
    private void tblGradeItemFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_tblGradeItemFocusLost
        tblGradeItemFocusLost();
    }//GEN-LAST:event_tblGradeItemFocusLost

    private void btnSearchGradesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSearchGradesActionPerformed
        btnAddGradesActionPerformed();
    }//GEN-LAST:event_btnSearchGradesActionPerformed

    private void btnDeleteGradesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDeleteGradesActionPerformed
        btnDeleteGradesActionPerformed();
    }//GEN-LAST:event_btnDeleteGradesActionPerformed

    private void contatoTabbedPane1StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_contatoTabbedPane1StateChanged
        contatoTabbedPane1StateChanged();
    }//GEN-LAST:event_contatoTabbedPane1StateChanged

    private void tblComposicaoCustoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_tblComposicaoCustoFocusLost
    }//GEN-LAST:event_tblComposicaoCustoFocusLost

    /**
     * Focus goes to the confirm button before the recalculation, so tabbing out of the cost field
     * lands on confirm.
     */
    private void txtVlrADCustoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtVlrADCustoFocusLost
        toolbarItensBasicButtons1.getBtnConfirm().requestFocus();
        // The unit cost is recomputed from the newly typed cost and the current total quantity.
        setValorUnitario();
    }//GEN-LAST:event_txtVlrADCustoFocusLost

    private void txtValorCustoMatProcessoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtValorCustoMatProcessoFocusLost
    }//GEN-LAST:event_txtValorCustoMatProcessoFocusLost

    /**
     * Installs the item list model and makes row selection load the chosen item into the form.
     */
    private void initializeTableItens() {
        tblItens.setDontController();
        tblItens.setModel(new ItemComProdTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemComProdColumnModel());
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Only when the toolbar reports state 0 does a selection change the current
                // object; in any other state a click on the list leaves the form untouched.
                if (getToolbarItensBasicButtons1().getState() == 0) {
                    Object obj = tblItens.getSelectedObject();
                    // Clearing the selection yields null, which must not replace the item being
                    // shown.
                    if (obj == null) {
                        return;
                    }
                    // currentObject is set before currentObjectToScreen because that method reads
                    // the field; currentIndex then records the selected row for the base panel's
                    // navigation.
                    currentObject = obj;
                    currentObjectToScreen();
                    currentIndex = tblItens.getSelectedRow();
                }
            }
        });
    }

    private void initializeTableEmbProd() {
        // The packaging table gets the production item model from the production-line package,
        // starting empty.
        tblEmbProduzidas.setModel(new ItemProducaoTableModel(new ArrayList()));
        tblEmbProduzidas.setColumnModel(new ItemProducaoColumnModel());
    }

    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    /**
     * Fills the debit, credit and management accounts from the accounting parametrization found
     * for the product and the logged company's group; a null product returns at once.
     */
    private void findParametrizacaoCtbRequisicao(Produto produto) {
        if (produto == null) {
            return;
        }
        try {
            CoreRequestContext cr = new CoreRequestContext();
            // The product sent to the service is the one held by pnlProduto; the argument itself
            // only serves as the null check above.
            cr.setAttribute("produto", pnlProduto.getCurrentObject());
            cr.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            ParametrizacaoCtbComProd p = (ParametrizacaoCtbComProd) ServiceFactory.getServiceParametrizacaoCtbComProd().execute(cr, "findParametrizacaoComProduto");

            // When a parametrization is found, each of the three account panels is set and
            // redrawn; when none is found an error is shown and the accounts already on screen
            // stay as they were.
            if (p != null) {
                pnlPCDebito.setCurrentObject(p.getPlanoConta());
                pnlPCDebito.currentObjectToScreen();
                pnlPcCredito.setCurrentObject(p.getPlanoContaCredito());
                pnlPcCredito.currentObjectToScreen();
                pnlPlanoContaGerencial.setCurrentObject(p.getPlanoContaGerencial());
                pnlPlanoContaGerencial.currentObjectToScreen();
            } else {
                DialogsHelper.showError("Nenhuma paramentrização contábil para requisição encontrada.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }

    }

    public ContatoToolbarItens getContatoToolbar() {
        return toolbarItensBasicButtons1;
    }

    /**
     * Keeps only the grades with a quantity above zero, giving each the unit cost currently on
     * screen and a back-reference to the item. The grade objects are changed in place. Example:
     * rows with quantities 5, 0 and 3 and a unit cost of 12.5 give a two-element list, both rows
     * priced at 12.5, and the zero row is dropped.
     */
    public List<GradeItemComunicadoProducao> getGradesProduto(List grades, ItemComunicadoProducao vo) {
        List<GradeItemComunicadoProducao> dados = new ArrayList<>();
        for (Object grade1 : grades) {
            GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) grade1;
            if ((g.getQuantidade() > 0)) {
                g.setValorUnitario(txtVlrCustoUnitario.getDouble());
                g.setItemComunicadoProducao(vo);
                dados.add(g);
            }
        }

        return dados;
    }

    /**
     * Installs the grade model and makes every cell edit refresh the totals.
     */
    private void initTableGradeItem() {
        getTblGradeItem().putClientProperty("ACCESS", 1);
        getTblGradeItem().setModel(new GradeItemComunicadoProducaoTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                // The superclass stores the value first, so the recalculations below read the new
                // cell.
                super.setValueAt(aValue, rowIndex, columnIndex);
                // The quantity is recomputed before the unit cost because setValorUnitario divides
                // by txtQuantidade.
                calcularQuantidadeTotal();
                setValorUnitario();
            }
        });
        getTblGradeItem().setColumnModel(new GradeItemComunicadoProducaoColumnModel());
        // This standard JTable client property set to false means losing focus does not stop an
        // edit in progress, so setValueAt and the recalculation run only once the edit is
        // committed by other means.
        getTblGradeItem().putClientProperty("terminateEditOnFocusLost", Boolean.FALSE);

    }

    /**
     * The total quantity is the sum of the grade table's column index 6. Example: two grades with
     * 2.5 and 4 in that column give 6.5.
     */
    private void calcularQuantidadeTotal() {
        txtQuantidade.setValue(getTblGradeItem().getValorTotalFromColumn(6));
    }

    public ContatoLongTextField getTxtIdItemNota() {
        return txtIdItemNota;
    }

    public void setTxtIdItemNota(IdentificadorTextField txtIdItemNota) {
        this.txtIdItemNota = txtIdItemNota;
    }

    public ContatoTable getTblGradeItem() {
        return tblGradeItem;
    }

    public void setTblGradeItem(ContatoTable tblGradeItem) {
        this.tblGradeItem = tblGradeItem;
    }

    /**
     * Refreshes tblItens from the panel's inherited list, so the item table mirrors the list after
     * it is added to or cleared.
     */
    public void updateTable() {
        tblItens.addRows(getList(), false);
    }

    public ContatoToolbarItens getToolbar() {
        return toolbarItensBasicButtons1;
    }

    @Override
    public void addCurrentObjectToList() {
        // The inherited method adds the current object to the list first; the table refresh
        // afterwards makes the new item appear.
        super.addCurrentObjectToList();
        updateTable();
    }

    @Override
    public void getFirstFocus() {
        // The production type is the first field that isValidBeforeSave checks, and this is where
        // editing starts.
        cmbTipoProducao.requestFocus();
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getItemComunicadoProducaoDAO();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Runs before editing: an item that already has an identifier above zero cannot change its
     * stock centre, while a new one can. manageStateComponents applies the new read-only or
     * read-write setting to the search panel.
     */
    @Override
    public void beforeEdit() throws ExceptionService {
        ItemComunicadoProducao vo = (ItemComunicadoProducao) currentObject;
        if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
            pnlCentroEstoque.setReadOnly();
        } else {
            pnlCentroEstoque.setReadWrite();
        }
        pnlCentroEstoque.manageStateComponents();
        // The requisition sub-panel and its toolbar are switched with their own state arguments,
        // since the outer toolbar does not reach into that nested panel.
        ContatoManageComponents.manageComponentsState(pnlRequisicaoItemComunicado, 0, false, 0);
        ContatoManageComponents.manageToolbarItens(pnlRequisicaoItemComunicado.getContatoToolbar(), 0, true);
    }

    /**
     * Sets up fields once: quantity and unit cost are read-only because setValorUnitario and
     * calcularQuantidadeTotal compute them, the grade table stays editable, the search panels get
     * their DAOs, and this panel subscribes to product changes.
     */
    private void initFields() {
        txtIdItemNota.setReadOnly();
        txtQuantidade.setReadOnly();
        tblGradeItem.setReadWrite();
        txtVlrCustoUnitario.setReadOnly();
        pnlCentroEstoque.setReadWriteDontUpdate();
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());

        pnlPCDebito.putClientProperty("ACCESS", 0);
        pnlPcCredito.putClientProperty("ACCESS", 0);
        pnlPlanoContaGerencial.putClientProperty("ACCESS", 0);
        // Registering here is what makes objectFindChanged run when a product is picked.
        pnlProduto.addEntityChangedListener(this);
        // Accounting flag and cost totals are display-only; they come from the saved item and are
        // copied back unchanged.
        chcContabilizavel.setReadOnly();
        txtValorCustoMatPrima.setReadOnly();
        txtValorCustoIndireto.setReadOnly();
        txtValorCustoMatProcesso.setReadOnly();
        txtValorCustoTotal.setReadOnly();

        pnlGradeFormulaProduto.setBaseDAO(DAOFactory.getInstance().getDAOGradeFormulaProduto());
        pnlFormulacaoFases.setBaseDAO(DAOFactory.getInstance().getFormulacaoFasesDAO());
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getDAOProduto());
        pnlCentroEstoque.setReadWriteDontUpdate();
        txtPercentualDesmanche.setReadOnly();

        // Formula grade, phase and pre-billing links are read-only, so their values come only from
        // the loaded item.
        pnlGradeFormulaProduto.setReadOnly();
        pnlFormulacaoFases.setReadOnly();
        pnlPreFaturamentoNFItem.setBaseDAO(CoreDAOFactory.getInstance().getDAOPreFaturamentoNFItem());
        pnlPreFaturamentoNFItem.setReadOnly();
    }

    public ComunicadoProducaoFrame getComunicadoProducaoFrame() {
        return comunicadoProducaoFrame;
    }

    public void setComunicadoProducaoFrame(ComunicadoProducaoFrame comunicadoProducaoFrame) {
        this.comunicadoProducaoFrame = comunicadoProducaoFrame;
    }

    private void tblGradeItemFocusLost() {
    }

    /**
     * Points every packaging row at the item being built, then returns the table's list itself,
     * which becomes the item's packaging list.
     */
    private List<ItemEmbalagemProducao> getEmbProduzidas(ItemComunicadoProducao vo) {
        for (Object o : tblEmbProduzidas.getObjects()) {
            ItemEmbalagemProducao i = (ItemEmbalagemProducao) o;
            i.setItemComProducao(vo);
        }

        return tblEmbProduzidas.getObjects();
    }

    /**
     * Stops at the first grade whose lot is missing, whose lot code is null or whose code is blank
     * after trimming (for example "   "), names that grade's colour in an error dialog and returns
     * false. An empty list returns true.
     */
    private boolean validarLoteFabricacao(List<GradeItemComunicadoProducao> grade) {
        for (Object o : grade) {
            GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) o;
            if ((g.getLoteFabricacao() == null) || (g.getLoteFabricacao().getLoteFabricacao() == null) || (g.getLoteFabricacao().getLoteFabricacao().trim().length() == 0)) {
                DialogsHelper.showError("Informe o Lote de Fabricação para a grade: " + g.getGradeCor());
                return false;
            }
        }
        return true;
    }

    /**
     * Button action: needs a selected product, otherwise only an error is shown.
     */
    private void btnAddGradesActionPerformed() {
        if (pnlProduto.getCurrentObject() != null) {
            try {

                // Grades are looked up for the product on screen; lookup failures are shown as
                // errors and the table stays as it was.
                List grades = GradeItemComunicadoProducaoUtilities.findGradesItemComunicadoProduto((Produto) pnlProduto.getCurrentObject());
                setarValorCusto(grades, StaticObjects.getLogedEmpresa()); //verifica a necessidade de marcar valor de custo
                // Prices are applied before the rows are added, so the rows already carry the cost
                // when they appear.
                tblGradeItem.addRows(grades, true);
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Nenhum lote encontrado:\n" + ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os lotes de fabricação:\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione um produto.");
        }
    }

    /**
     * Prices grades from the company's base price table, but only when the company's flag for
     * using the table on product entries equals 1; otherwise nothing changes. The price-table cost
     * is used, falling back to the sale price when the cost is zero or less, and staying at 0 when
     * no entry exists. Example: cost 0 and sale price 12.5 give 12.5.
     */
    private void setarValorCusto(List<GradeItemComunicadoProducao> result, Empresa empresa) {

        if ((empresa.getEmpresaDados().getUtilizarTabPrecoEntProdutos() != null)
                && (empresa.getEmpresaDados().getUtilizarTabPrecoEntProdutos() == 1)) {
            // The price-table service comes from the application context rather than from
            // ServiceFactory.
            ServiceTabelaPrecoBaseProduto serv = (ServiceTabelaPrecoBaseProduto) ConfApplicationContext.getBean(ServiceTabelaPrecoBaseProduto.class);
            TabelaPrecoBaseProduto tp = serv.getTabelaPrecoBaseProd(empresa.getEmpresaDados().getTabelaPrecoBase(), (Produto)pnlProduto.getCurrentObject());

            double valorCusto = 0.0;
            if (tp != null) {
                valorCusto = tp.getValorCusto();
            }
            if ((tp != null) && (valorCusto <= 0.0)) {
                valorCusto = tp.getValorVenda();
            }
            // Each grade gets the same unit value; getGradesProduto later overwrites it with the
            // on-screen unit cost when the item is read back.
            for (GradeItemComunicadoProducao grade : result) {
                grade.setValorUnitario(valorCusto);
            }

            // Setting the field in code triggers no focus-lost event, so the unit cost is not
            // recalculated by this line.
            txtVlrADCusto.setDouble(valorCusto);

        }
    }

    /**
     * After the selected rows are removed, both the total quantity and the unit cost are
     * recalculated, in that order.
     */
    private void btnDeleteGradesActionPerformed() {
        tblGradeItem.deleteSelectedRowsFromStandardTableModel();
        calcularQuantidadeTotal();
        setValorUnitario();
    }

    private void contatoTabbedPane1StateChanged() {
    }

    private void initTableCompCusto() {
        tblComposicaoCusto.setModel(new ItemCompCustoTableModel(null));
        tblComposicaoCusto.setColumnModel(new ItemCompCustoColumnModel());
    }

    /**
     * Points every cost composition row at the item being built, then returns the table's list,
     * which becomes the item's composition list.
     */
    private List<ItemComposicaoCusto> getItemCompCusto(ItemComunicadoProducao vo) {
        for (Object o : tblComposicaoCusto.getObjects()) {
            ((ItemComposicaoCusto) o).setItemComProducao(vo);
        }

        return tblComposicaoCusto.getObjects();
    }

    /**
     * Delegates to the inherited overload with the generic DAO, passing only the item's cost
     * centre.
     */
    @Override
    public void initializeObject(Object o) {
        ItemComunicadoProducao i = (ItemComunicadoProducao) o;
        initializeObject(BaseDAO.GENERIC_DAO, i.getCentroCusto(), 0);
    }

    @Override
    public void currentObjectToScreen() {

        // Fills every field and table from the current item; a null current object leaves the
        // screen as it is.
        ItemComunicadoProducao vo = (ItemComunicadoProducao) currentObject;

        if (vo != null) {
            // A new item has no identifier yet, so the identifier field is cleared rather than
            // keeping the previous item's value.
            if (vo.getIdentificador() != null) {
                getTxtIdItemNota().setText(vo.getIdentificador().toString());
            } else {
                getTxtIdItemNota().setText("");
            }
            pnlProduto.setCurrentObject(vo.getProduto());
            pnlProduto.currentObjectToScreen();
            tblGradeItem.addRows(vo.getGradeItemComunicadoProducao(), false);
            txtQuantidade.setDouble(vo.getQuantidadeTotal());
            txtVlrADCusto.setDouble(vo.getValorAdCusto());
            tblEmbProduzidas.addRows(vo.getItemEmbProduzidas(), false);
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            // The unit cost is taken from the first grade, since getGradesProduto gives every
            // saved grade the same unit value; an item without grades shows 0.
            if ((vo.getGradeItemComunicadoProducao() != null) && (!vo.getGradeItemComunicadoProducao().isEmpty())) {
                txtVlrCustoUnitario.setDouble(vo.getGradeItemComunicadoProducao().get(0).getValorUnitario());
            } else {
                txtVlrCustoUnitario.setDouble(0d);
            }
            // The combo selects the item's production type only if an element of the list loaded
            // in afterShow matches it.
            cmbTipoProducao.setSelectedItem(vo.getTipoProducao());
            tblComposicaoCusto.addRows(vo.getItemComposicaoCusto(), false);

            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            pnlCentroEstoque.currentObjectToScreen();
            chcContabilizavel.setSelectedFlag(vo.getContabilizavel());

            pnlPCDebito.setCurrentObject(vo.getPlanoContaDeb());
            pnlPCDebito.currentObjectToScreen();

            pnlPcCredito.setCurrentObject(vo.getPlanoContaCred());
            pnlPcCredito.currentObjectToScreen();

            pnlPlanoContaGerencial.setCurrentObject(vo.getPlanoContaGerencial());
            pnlPlanoContaGerencial.currentObjectToScreen();
            // An empty list is set when the item has no requisitions, so the previous item's
            // requisitions do not remain; first() shows the first requisition otherwise.
            if ((vo.getRequisicoes() != null) && (!vo.getRequisicoes().isEmpty())) {
                pnlRequisicaoItemComunicado.setList(vo.getRequisicoes());
                pnlRequisicaoItemComunicado.first();
            } else {
                pnlRequisicaoItemComunicado.setList(new ArrayList());
            }

            // The technical-sheet panel is reloaded and moved to its first sheet.
            pnlEspecificacoes.setList(vo.getFichasTecnicas());
            pnlEspecificacoes.first();

            txtValorCustoMatPrima.setDouble(vo.getValorCustoMatPrima());
            txtValorCustoIndireto.setDouble(vo.getValorCustoIndireto());
            txtValorCustoMatProcesso.setDouble(vo.getValorCustoEmProcesso());
            txtValorCustoTotal.setDouble(vo.getValorCustoTotal());
            txtPercentualDesmanche.setDouble(vo.getPercentualCustoDesmanche());
            txtPercentualDesmancheConsiderado.setDouble(vo.getPercentualCustoDesmancheConsiderado());

            // The other-costs panel receives the whole item rather than a list and reads its rows
            // from it.
            pnlOutrosCustos.setItemComunicadoProducao(vo);
            pnlGradeFormulaProduto.setAndShowCurrentObject(vo.getGradeFormulaProduto());
            pnlFormulacaoFases.setAndShowCurrentObject(vo.getFormulacaoFases());
            pnlPreFaturamentoNFItem.setAndShowCurrentObject(vo.getPreFaturamentoNFItem());


        }
    }

    /**
     * Builds a brand-new item from the screen and replaces currentObject with it; attributes with
     * no field on this panel are not carried over from the previous object.
     */
    @Override
    public void screenToCurrentObject() {
        ItemComunicadoProducao vo = new ItemComunicadoProducao();
        vo.setIdentificador(txtIdItemNota.getLong());
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        // The unit of measure is not edited here; it is copied from the chosen product.
        if (vo.getProduto() != null) {
            vo.setUnidadeMedida(vo.getProduto().getUnidadeMedida());
        }
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        // Every child list is stamped with a back-reference to this new item before it is
        // attached.
        vo.setItemEmbProduzidas(getEmbProduzidas(vo));
        vo.setValorAdCusto(txtVlrADCusto.getDouble());
        vo.setTipoProducao((TipoProducao) cmbTipoProducao.getSelectedItem());
        vo.setItemComposicaoCusto(getItemCompCusto(vo));
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        // Grades with zero quantity are dropped here, which isValidBeforeSave relies on when it
        // checks that at least one grade remains.
        vo.setGradeItemComunicadoProducao(getGradesProduto(tblGradeItem.getObjects(), vo));
        vo.setContabilizavel(chcContabilizavel.isSelectedFlag());

        vo.setPlanoContaDeb((PlanoConta) pnlPCDebito.getCurrentObject());
        vo.setPlanoContaCred((PlanoConta) pnlPcCredito.getCurrentObject());
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());

        // Each requisition is pointed at the new item before the list is stored on it.
        List<Requisicao> requisicoes = pnlRequisicaoItemComunicado.getList();

        if ((requisicoes != null) && (!requisicoes.isEmpty())) {
            for (Requisicao r : requisicoes) {
                r.setItemComunicadoProducao(vo);
            }
        }

        vo.setRequisicoes(pnlRequisicaoItemComunicado.getList());
        vo.setFichasTecnicas(pnlEspecificacoes.getList());
        // Technical sheets and other costs get the same back-reference to the new item.
        vo.getFichasTecnicas().forEach(it -> {
            it.setItemComunicadoProducao(vo);
        });
        // The cost figures are read from the screen, including the read-only ones, so values
        // loaded by currentObjectToScreen survive the round trip.
        vo.setValorCustoTotal(txtValorCustoTotal.getDouble());
        vo.setValorCustoEmProcesso(txtValorCustoMatProcesso.getDouble());
        vo.setValorCustoIndireto(txtValorCustoIndireto.getDouble());
        vo.setValorCustoMatPrima(txtValorCustoMatPrima.getDouble());
        vo.setPercentualCustoDesmanche(txtPercentualDesmanche.getDouble());
        vo.setPercentualCustoDesmancheConsiderado(txtPercentualDesmancheConsiderado.getDouble());

        vo.setItensOutrosCustos(pnlOutrosCustos.getItens());
        vo.getItensOutrosCustos().forEach(it -> {
            it.setItemComunicadoProducao(vo);
        });

        vo.setFormulacaoFases((FormulacaoFases) pnlFormulacaoFases.getCurrentObject());
        vo.setGradeFormulaProduto((GradeFormulaProduto) pnlGradeFormulaProduto.getCurrentObject());
        vo.setPreFaturamentoNFItem((PreFaturamentoNFItem) pnlPreFaturamentoNFItem.getCurrentObject());

        currentObject = vo;
    }

    /**
     * Checks the item in a fixed order: production type, cost centre, product, stock centre,
     * entry/exit flag, grades, lots, accounts, requisitions and technical sheets. The first
     * failure shows a message, usually moves focus to the field, and returns false; later checks
     * do not run.
     */
    public boolean isValidBeforeSave(ItemComunicadoProducao vo) {
        boolean retValue = true;

        retValue = vo.getTipoProducao() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Tipo de Produção é Obrigatório.");
            cmbTipoProducao.requestFocus();
            return false;
        }

        retValue = vo.getCentroCusto() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Centro de Custo é Obrigatório.");
            pnlCentroCusto.requestFocus();
            return false;
        }

        retValue = vo.getProduto() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Produto é Obrigatório.");
            pnlProduto.requestFocus();
            return false;
        }

        retValue = vo.getCentroEstoque() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Centro Estoque é Obrigatório.");
            pnlCentroEstoque.requestFocus();
            return false;
        }

        // A product whose entry/exit flag is null or not 1 triggers a question; answer 0
        // continues, any other answer stops the save.
        retValue = (vo.getProduto().getEntradaSaida() != null) && (vo.getProduto().getEntradaSaida() == 1);

        if (!retValue) {
            int op = ContatoDialogsHelper.showQuestion("Este Produto está caracterizado como entrada. Continuar assim mesmo?");
            if (op != 0) {
                pnlProduto.requestFocus();
                requestFocus();
                return false;
            }
        }

        // Because getGradesProduto drops zero-quantity rows, a table whose rows all have quantity
        // 0 fails here. Example: grades 0, 0 and 0 give an empty list and the "Informe quantidade"
        // message.
        retValue = (vo.getGradeItemComunicadoProducao() != null) && (vo.getGradeItemComunicadoProducao().size() > 0);
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe quantidade dos Itens.");
            return false;
        }

        // When a lot is missing, the grade-specific message from validarLoteFabricacao appears
        // first and then this general one.
        retValue = validarLoteFabricacao(vo.getGradeItemComunicadoProducao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Lote de Fabricação é obrigatório.");
            return false;
        }

        // The credit and management accounts are required; the debit account is not among the
        // checked fields.
        retValue = TextValidation.validateRequired(vo.getPlanoContaCred());
        if (!retValue) {
            ContatoDialogsHelper.showError("Plano de Conta crédito é obrigatório.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
        if (!retValue) {
            ContatoDialogsHelper.showError("Plano de Conta gerencial é obrigatório.");
            return false;
        }

        // Each requisition is validated by the requisition sub-panel, which shows its own
        // messages; the first invalid one stops the check.
        if ((vo.getRequisicoes() != null) && (!vo.getRequisicoes().isEmpty())) {
            for (Requisicao req : vo.getRequisicoes()) {
                retValue = pnlRequisicaoItemComunicado.isValidBeforeSave(req);
                if (!retValue) {
                    return false;
                }
            }
        }
        retValue = pnlEspecificacoes.isValidBeforeSave();
        if (!retValue) {
            return false;
        }

        return retValue;
    }

    /**
     * Validates whatever currentObject holds, so screenToCurrentObject must run first for the
     * typed values to be checked.
     */
    @Override
    public boolean isValidBeforeSave() {
        ItemComunicadoProducao vo = (ItemComunicadoProducao) currentObject;
        return isValidBeforeSave(vo);
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void clearScreen() {
        // After the inherited clear, the item table is refreshed from the list.
        super.clearScreen();
        updateTable();
    }

    /**
     * Loads the production types into the combo; an empty result or a service error raises
     * FrameDependenceException, and in that case the technical-sheet panel's afterShow is not
     * reached.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();

            List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoProducaoDAO());
            cmbTipoProducao.setModel(new DefaultComboBoxModel<>(l.toArray()));
            if ((l == null) || (l.isEmpty())) {
                throw new FrameDependenceException("Sem tipo de produção cadastrado.");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipo de produção." + ex.getMessage());
        }
        pnlEspecificacoes.afterShow();
    }

    /**
     * Besides storing the list in the base panel, the same list is loaded into tblItens.
     */
    @Override
    public void setList(List list) {
        super.setList(list);
        tblItens.addRows(list, false);
    }

    @Override
    public void confirmBeforeAction() throws ExceptionService {
    }

    /**
     * Deletion is refused with an error while the item is linked to a pre-billing item; a null
     * current object passes.
     */
    @Override
    public void deleteBeforeAction() throws ExceptionService {
        ItemComunicadoProducao vo = (ItemComunicadoProducao) currentObject;
        if (vo != null && vo.getPreFaturamentoNFItem() != null) {
            throw new ExceptionService("O item não pode ser excluído pois está vinculado a um Pré Faturamento!");
        }
    }

    /**
     * A new item may choose its stock centre, which starts as the logged company's default as
     * returned by the stock-centre service.
     */
    @Override
    public void newAction() throws ExceptionService {
        pnlCentroEstoque.setReadWrite();
        pnlCentroEstoque.manageStateComponents();

        pnlCentroEstoque.setCurrentObject((CentroEstoque) ServiceFactory.getServiceCentroEstoque().execute(
                CoreRequestContext.newInstance()
                        .setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findCentroEstoquePadraoEmpresa")
        );
        pnlCentroEstoque.currentObjectToScreen();
    }

    private Double getValorCusto(ItemComunicadoProducao vo) {
        double b = 0;
        b = txtVlrADCusto.getDouble();
        for (ItemComposicaoCusto i : vo.getItemComposicaoCusto()) {
            if (i.getValorReal() > 0) {
                b += i.getValorReal();
            } else {
                b += i.getValorInicial();
            }
        }
        return b;
    }

    /**
     * Editing is refused on the same condition as deletion: an item linked to a pre-billing item.
     */
    @Override
    public void editAction() throws ExceptionService {
        ItemComunicadoProducao vo = (ItemComunicadoProducao) currentObject;
        if (vo != null && vo.getPreFaturamentoNFItem() != null) {
            throw new ExceptionService("O item não pode ser editado pois está vinculado a um Pré Faturamento!");
        }
    }

    /**
     * Any change in a watched panel moves focus to the grade table, the next thing to fill in.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        tblGradeItem.requestFocus();
    }

    /**
     * Only events from the product panel are handled: grades are loaded first, then the accounts,
     * and focus finally goes to the grade table.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlProduto)) {
            lookupGradeProduto((Produto) change);
            findParametrizacaoCtbRequisicao((Produto) change);
            tblGradeItem.requestFocus();
        }
    }

    /**
     * Loads the product's grades into the table and then prices them; a product with no grades or
     * a service failure is logged and shown as information, leaving the table as it was.
     */
    private void lookupGradeProduto(Produto p) {
        try {
            List l = GradeItemComunicadoProducaoUtilities.findGradesItemComunicadoProducao(p, true);
            tblGradeItem.addRows(l, false);
            setarValorCusto(l, StaticObjects.getLogedEmpresa());
        } catch (ProdutoSemGradesException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        }
    }

    /**
     * Sets the access client property to 0 on the item, packaging and accounting tabs, and to 1 on
     * the requisition sub-panel.
     */
    public void enabledDisabledPanels() {
        pnlItemEstoque.putClientProperty("ACCESS", 0);
        pnlEmbProduzidas.putClientProperty("ACCESS", 0);
        pnlContabilGerencial.putClientProperty("ACCESS", 0);
        pnlRequisicaoItemComunicado.putClientProperty("ACCESS", 1);
    }

    /**
     * After the inherited cancel, the requisition sub-panel, its external components and its
     * toolbar are reset with state arguments of 4.
     */
    @Override
    public void cancelAction() {
        super.cancelAction();
        ContatoManageComponents.manageComponentsStateExternal(pnlRequisicaoItemComunicado, 4, false, 4);
        ContatoManageComponents.manageComponentsState(pnlRequisicaoItemComunicado, 4, false, 4);
        ContatoManageComponents.manageToolbarItens(pnlRequisicaoItemComunicado.getContatoToolbar(), 4, false);
    }

    /**
     * Unit cost is the typed total cost divided by the total quantity, and runs only for a
     * quantity above zero, so there is never a division by zero; otherwise the previous unit cost
     * stays. Example: a cost of 150 and a quantity of 12 give 12.5.
     */
    private void setValorUnitario() {
        if ((txtQuantidade.getDouble() != null) && (txtQuantidade.getDouble() > 0)) {
            txtVlrCustoUnitario.setDouble(txtVlrADCusto.getDouble() / txtQuantidade.getDouble());
        }
    }
}
