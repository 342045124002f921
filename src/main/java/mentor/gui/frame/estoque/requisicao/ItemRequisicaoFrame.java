/*
 * Holds the form for one item of a stock requisition: product, stock center, cost center,
 * requisition nature, debit, credit and managerial accounts, and a grade table of per-lot
 * quantities. A list table shows the items of the inherited list, and selecting a row while the
 * toolbar is in state 0 loads that item into the form. Choosing a product runs three lookups in a
 * fixed order: the natures allowed for the product, its grades for the chosen stock center, and
 * the accounting parametrization that fills the debit and managerial accounts.
 * screenToCurrentObject builds a new ItemRequisicao from the widgets, keeping only grades with a
 * positive quantity, and isValidBeforeSave then checks it field by field. The owning screen must
 * set the movement date before a new or edit action, and the grade table model carries that date
 * and the current stock center.
 */
package mentor.gui.frame.estoque.requisicao;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.controller.type.ContatoBeforeEdit;
import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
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

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.requisicao.model.GradeItemRequisicaoSaldoPropColumnModel;
import mentor.gui.frame.estoque.requisicao.model.GradeItemRequisicaoSaldoPropTableModel;
import mentor.gui.frame.estoque.requisicao.model.ItemRequisicaoColumnModel;
import mentor.gui.frame.estoque.requisicao.model.ItemRequisicaoTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.DividirItemNotaPropriaFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.gradeitemrequisicao.GradeItemRequisicaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Several of the listener and controller callbacks declared here have empty bodies; the behaviour
 * lives in the screen/object mapping, validation, cloning and the two entity-change callbacks from
 * the product and stock center search panels.
 */
public class ItemRequisicaoFrame extends BasePanel implements FocusListener, New, ContatoControllerSubResourceInterface, ActionListener, ContatoBeforeEdit, ItemListener, Edit, EntityChangedListener {

    /**
     * Built from getClass(), so a subclass logs under its own class name rather than this one.
     */
    protected Logger logger = Logger.getLogger(getClass());
    /**
     * Set by the owning screen through setDataMovimentacao or setDadosModel. newAction and
     * beforeEdit throw while it is null, and it is copied onto every grade that getGradesProduto
     * keeps and every grade that informarGrades creates.
     */
    private Date dataMovimentacao;
    /**
     * Cost center handed in by the owning screen through setCentroCustoReq; it is separate from
     * the cost center chosen in pnlCentroCusto.
     */
    private CentroCusto centroCustoReq;
    protected Double quantidadeRequisicao = null;

    private OrdemServico ordemServico;
    /**
     * Static, so one value is shared by every instance of this frame: setTipoMovimento on any
     * instance changes what buscarTipoMovimento and getTipoMovimento return on all of them.
     */
    public static TipoMovimento tipoMovimento;

    /**
     * Kept apart from the inherited currentObject; the form reads and writes currentObject, and
     * this field changes only through its setter.
     */
    private ItemRequisicao itemRequisicao;
    /**
     * No widget edits this value. currentObjectToScreen takes it from the loaded item and
     * screenToCurrentObject writes it back into the rebuilt item, so it survives the round trip.
     * clearScreen sets it to null.
     */
    private Produto produtoSubstituto;

    public ItemRequisicao getItemRequisicao() {
        return itemRequisicao;
    }

    public void setItemRequisicao(ItemRequisicao itemRequisicao) {
        this.itemRequisicao = itemRequisicao;

    }

    /**
     * The order matters: initComponents creates every widget the later steps touch,
     * initializeTableItens and setModelInTable replace the four-row DefaultTableModels from
     * initComponents, and initFields wires the DAOs and registers this frame as listener on the
     * product and stock center panels.
     */
    public ItemRequisicaoFrame() {
        initComponents();

        toolbarItensBasicButtons1.setBasePanel(this);
        initializeTableItens();
        initEvents();
        initFields();
        setModelInTable();
    }

    /**
     * Reads the static field, so it returns whatever any instance last stored through
     * setTipoMovimento.
     */
    public TipoMovimento buscarTipoMovimento() {
        return tipoMovimento;
    }

    /**
     * Removing the row sorter keeps view row indexes equal to model indexes, which the selection
     * listener relies on when it copies getSelectedRow into currentIndex.
     */
    private void initializeTableItens() {
        tblItens.setDontController();
        tblItens.setRowSorter(null);
        tblItens.setModel(new ItemRequisicaoTableModel(null));
        tblItens.setColumnModel(new ItemRequisicaoColumnModel());

        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Selection is followed only while the toolbar reports state 0; in any other
                // state, clicking a row leaves the form untouched.
                if (getToolbarItensBasicButtons1().getState() == 0) {
                    Object obj = tblItens.getSelectedObject();
                    // A cleared selection gives null and is ignored, so the form keeps showing the
                    // last selected item.
                    if (obj != null) {
                        // currentObject must be assigned before currentObjectToScreen reads it;
                        // the index and the navigation buttons are then updated to match the
                        // selected row.
                        currentObject = obj;
                        currentObjectToScreen();
                        currentIndex = tblItens.getSelectedRow();
                        toolbarItensBasicButtons1.manageItemNavigationButtons(0);
                    }
                }
            }
        });
    }

    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        toolbarItensBasicButtons1 = new ContatoToolbarItens();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlItens = new ContatoPanel();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        pnlItemEstoque = new ContatoPanel();
        pnlValoresItem = new ContatoPanel();
        txtQuantidade = new ContatoDoubleTextField(6);
        lblQtdTotal = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblGradeItem = new ContatoTable(false,null);
        lblQtdTotal1 = new ContatoLabel();
        txtValorMedio = new ContatoDoubleTextField(6);
        pnlCentroEstoque = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable(false,null);
        contatoPanel7 = new ContatoPanel();
        btnSearchGrades = new ContatoSearchButton();
        btnDeleteGrades = new ContatoDeleteButton();
        pnlCentroCusto = new CentroCustoSearchFrame();
        cmbNaturezaRequisicao = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        pnlProduto = new ProdutoSearchFrame();
        btnAtualizarNaturezaRequisicao = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        pnlPlanoContaGer = new PlanoContaGerencialSearchFrame();
        pnlPlanoConta = new PlanoContaSearchFrame();
        pnlPlanoContaCredito = new PlanoContaSearchFrame();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        // Minimum and preferred size are fixed at the same value, so the tabs keep this size when
        // the panel is laid out.
        contatoTabbedPane1.setMinimumSize(new Dimension(1148, 926));
        contatoTabbedPane1.setPreferredSize(new Dimension(1148, 926));
        // Switching tabs moves focus to the nature combo when the item tab becomes visible.
        contatoTabbedPane1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                contatoTabbedPane1StateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlItens.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        pnlItens.add(lblIdentificador, gridBagConstraints);

        txtQuantidade.setToolTipText("Quantidade total dos itens");
        txtQuantidade.setMinimumSize(new Dimension(100, 25));
        txtQuantidade.setPreferredSize(new Dimension(100, 25));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlValoresItem.add(txtQuantidade, gridBagConstraints);

        lblQtdTotal.setText("Qtd. Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresItem.add(lblQtdTotal, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(700, 200));
        jScrollPane1.setPreferredSize(new Dimension(700, 200));

        // This four-row model is replaced in the constructor by setModelInTable, and replaced
        // again on every load, cancel and stock-center change path that calls it.
        tblGradeItem.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGradeItem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnlValoresItem.add(jScrollPane1, gridBagConstraints);

        lblQtdTotal1.setText("<html>Valor médio<br>(Exibido somente após integração)</html>");
        lblQtdTotal1.setMinimumSize(new Dimension(198, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresItem.add(lblQtdTotal1, gridBagConstraints);

        txtValorMedio.setToolTipText("Quantidade total dos itens");
        txtValorMedio.setMinimumSize(new Dimension(100, 25));
        txtValorMedio.setPreferredSize(new Dimension(100, 25));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlValoresItem.add(txtValorMedio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlItemEstoque.add(pnlValoresItem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItemEstoque.add(pnlCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlItemEstoque.add(contatoPanel1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 150));
        jScrollPane2.setPreferredSize(new Dimension(452, 150));

        // Replaced by ItemRequisicaoTableModel in initializeTableItens right after initComponents
        // returns.
        tblItens.setModel(new DefaultTableModel(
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
        // Not focusable, so keyboard focus stays on the form fields while the user browses the
        // list with the mouse.
        tblItens.setFocusable(false);
        jScrollPane2.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlItemEstoque.add(jScrollPane2, gridBagConstraints);

        // Delegates to btnAddGradesActionPerformed, which loads the product's lots into the grade
        // table.
        btnSearchGrades.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSearchGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel7.add(btnSearchGrades, gridBagConstraints);

        // Delegates to the no-argument handler, which removes the selected rows and recalculates
        // the total.
        btnDeleteGrades.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeleteGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel7.add(btnDeleteGrades, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        pnlItemEstoque.add(contatoPanel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItemEstoque.add(pnlCentroCusto, gridBagConstraints);

        cmbNaturezaRequisicao.setMinimumSize(new Dimension(300, 20));
        cmbNaturezaRequisicao.setPreferredSize(new Dimension(300, 20));
        // Swing item listeners fire for both the deselected and the selected item, so a single
        // change can start the parametrization lookup twice; its null-selection guard stops the
        // run when nothing is selected.
        cmbNaturezaRequisicao.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbNaturezaRequisicaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlItemEstoque.add(cmbNaturezaRequisicao, gridBagConstraints);

        contatoLabel1.setText("Natureza de Requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlItemEstoque.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItemEstoque.add(pnlProduto, gridBagConstraints);

        // The action listener for this button is added in initEvents, not here, and is handled by
        // this class's actionPerformed.
        btnAtualizarNaturezaRequisicao.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAtualizarNaturezaRequisicao.setMaximumSize(new Dimension(30, 27));
        btnAtualizarNaturezaRequisicao.setMinimumSize(new Dimension(30, 27));
        btnAtualizarNaturezaRequisicao.setPreferredSize(new Dimension(30, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 3, 0, 0);
        pnlItemEstoque.add(btnAtualizarNaturezaRequisicao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        pnlItens.add(pnlItemEstoque, gridBagConstraints);

        pnlItens.add(contatoPanel4, new GridBagConstraints());

        contatoTabbedPane1.addTab("Item da Requisição", pnlItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel8.add(pnlPlanoContaGer, gridBagConstraints);

        // The titled borders describe where each account comes from: the debit account from the
        // requisition accounting parametrization, the credit account from the product.
        pnlPlanoConta.setBorder(BorderFactory.createTitledBorder("Plano conta Devedora(Definida no recurso Parametrização Cont. Requisição, recurso 745)"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel8.add(pnlPlanoConta, gridBagConstraints);

        pnlPlanoContaCredito.setBorder(BorderFactory.createTitledBorder("Plano conta Crédito (Conta do produto, recurso 65)"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel8.add(pnlPlanoContaCredito, gridBagConstraints);

        contatoTabbedPane1.addTab("Contabil/Gerencial", contatoPanel8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnSearchGradesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSearchGradesActionPerformed
        btnAddGradesActionPerformed();
    }//GEN-LAST:event_btnSearchGradesActionPerformed

    private void btnDeleteGradesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDeleteGradesActionPerformed
        btnDeleteGradesActionPerformed();
    }//GEN-LAST:event_btnDeleteGradesActionPerformed

    /**
     * Any change in the nature combo recomputes the debit and managerial accounts for the current
     * product.
     */
    private void cmbNaturezaRequisicaoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbNaturezaRequisicaoItemStateChanged
        findParametrizacaoCtbRequisicao();
    }//GEN-LAST:event_cmbNaturezaRequisicaoItemStateChanged

    private void contatoTabbedPane1StateChanged(ChangeEvent evt) {//GEN-FIRST:event_contatoTabbedPane1StateChanged
        contatoTabbedPane1StateChanged();
    }//GEN-LAST:event_contatoTabbedPane1StateChanged

    /**
     * Nothing is prepared here; items are built in screenToCurrentObject and cloneObject.
     */
    @Override
    public void initializeObject(Object object) {
        //ignorado
    }

    /**
     * Asks the utility for the product's grades in the logged company and current stock center,
     * passing the existing grades. If the product has no grades or the service fails, the error is
     * logged and the input list is returned as it was.
     */
    private List findGrades(List grades) {
        try {
            return GradeItemRequisicaoUtilities.findGradesItemRequisicaoExlusive((Produto) pnlProduto.getCurrentObject(), grades, true, StaticObjects.getLogedEmpresa(), (CentroEstoque) pnlCentroEstoque.getCurrentObject());
        } catch (ProdutoSemGradesException ex) {
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return grades;
    }

    /**
     * A null currentObject leaves every field as it is. The identifier is written only when the
     * item has one.
     */
    @Override
    public void currentObjectToScreen() {
        ItemRequisicao vo = (ItemRequisicao) currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            pnlProduto.setCurrentObject(vo.getProduto());
            pnlProduto.currentObjectToScreen();
            if (vo.getProduto() != null) {
                // Shows the product's own account first; the stored credit account assigned a few
                // lines below then replaces it on the panel.
                pnlPlanoContaCredito.setAndShowCurrentObject(vo.getProduto().getPlanoConta());
            }
            // Sums the rows present before the table is reloaded; the text field is overwritten at
            // the end with the stored total.
            calcularQuantidadeTotal();
            pnlPlanoContaGer.setCurrentObject(vo.getPlanoContaGerencial());
            pnlPlanoContaGer.currentObjectToScreen();
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            pnlPlanoConta.setCurrentObject(vo.getPlanoContaDeb());
            pnlPlanoConta.currentObjectToScreen();
            pnlPlanoContaCredito.setCurrentObject(vo.getPlanoContaCred());
            pnlPlanoContaCredito.currentObjectToScreen();
            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            pnlCentroEstoque.currentObjectToScreen();
            // A one-element combo model lets the saved nature show without querying the service;
            // the full list of natures returns only through findNaturezasRequisicao.
            DefaultComboBoxModel d = new DefaultComboBoxModel();
            d.addElement(vo.getNaturezaRequisicao());
            cmbNaturezaRequisicao.setModel(d);
            cmbNaturezaRequisicao.setSelectedItem(vo.getNaturezaRequisicao());
            this.produtoSubstituto = vo.getProdutoSubstituto();
            // A new grade model per load drops the previous item's rows and resets its stock
            // center and date before this item's grades are added.
            setModelInTable();
            setDadosModel(getDataMovimentacao());
            tblGradeItem.addRows(vo.getGradeItemRequisicao(), false);
            txtValorMedio.setDouble(vo.getValorPrecoMedioCont());
            txtQuantidade.setDouble(vo.getQuantidadeTotal());
        }
    }

    /**
     * A new ItemRequisicao is built each time instead of editing currentObject, so only the fields
     * set here (plus the substitute product) reach the saved item. An identifier of zero or less
     * is treated as absent.
     */
    @Override
    public void screenToCurrentObject() {
        ItemRequisicao vo = new ItemRequisicao();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        // Grades are filtered before the total is computed, so rows left at zero neither get saved
        // nor count toward the quantity.
        vo.setGradeItemRequisicao(getGradesProduto(tblGradeItem.getObjects(), vo));
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGer.getCurrentObject());
        vo.setPlanoContaDeb((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setPlanoContaCred((PlanoConta) pnlPlanoContaCredito.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        vo.setNaturezaRequisicao((NaturezaRequisicao) cmbNaturezaRequisicao.getSelectedItem());
        vo.setProdutoSubstituto(this.produtoSubstituto);
        vo.setValorPrecoMedioCont(txtValorMedio.getDouble());
        // The stored total is computed by the requisition utility from the kept grades, not read
        // from txtQuantidade.
        vo.setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(vo));
        currentObject = vo;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    /**
     * A null date is replaced by today's date for the frame; the given date is then passed to the
     * grade table model.
     */
    public void setDadosModel(Date dataMovimentacao) {
        setDataMovimentacao(dataMovimentacao);
        if (dataMovimentacao != null) {
            setDataMovimentacao(dataMovimentacao);
        } else {
            setDataMovimentacao(new Date());
        }
        ((GradeItemRequisicaoSaldoPropTableModel) tblGradeItem.getModel()).setDataMovimentacao(dataMovimentacao);
    }

    /**
     * Returns only grades with quantity above zero, and modifies them in place by attaching the
     * item and the movement date. Example: rows with quantities 3, 0 and 2 give a list of two
     * grades, each now pointing at vo.
     */
    public List<GradeItemRequisicao> getGradesProduto(List grades, ItemRequisicao vo) {
        List dados = new ArrayList();
        GradeItemRequisicao g;
        for (Object o : grades) {
            g = (GradeItemRequisicao) o;
            if (g.getQuantidade() > 0) {
                g.setItemRequisicao(vo);
                g.setDataMovimentacao(getDataMovimentacao());
                dados.add(g);
            }
        }
        return dados;
    }

    @Override
    public boolean isValidBeforeSave() {
        ItemRequisicao vo = (ItemRequisicao) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a message: product, stock
     * center and cost center, then nature (these four also move focus). A nature with
     * getContabilizavel() equal to 1 requires a debit account; the managerial account is always
     * required; at least one grade must be present; finally every grade needs a manufacturing lot.
     */
    public boolean isValidBeforeSave(ItemRequisicao vo) {
        boolean retValue = true;
        retValue = (vo.getProduto() != null);
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Produto é Obrigatório.");
            pnlProduto.requestFocus();
            return false;
        }
        retValue = (vo.getCentroEstoque() != null);
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Centro Estoque é Obrigatório.");
            pnlCentroEstoque.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCentroCusto());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Centro de Custo é Obrigatório.");
            pnlCentroCusto.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNaturezaRequisicao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Natureza de Requisição é Obrigatório.");
            cmbNaturezaRequisicao.requestFocus();
            return false;
        }
        // Reached only after the nature check above, so getNaturezaRequisicao is non-null here.
        if (vo.getNaturezaRequisicao().getContabilizavel() == 1) {
            retValue = TextValidation.validateRequired(vo.getPlanoContaDeb());
            if (!retValue) {
                ContatoDialogsHelper.showError("Informe o Plano de Conta através da parametrização contábil de requisição!");
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
        if (!retValue) {
            ContatoDialogsHelper.showError("\"Informe o Plano de Conta Gerencial através da parametrização contábil de requisição.\"");
            return false;
        }
        // An item whose grades were all at zero fails here, since getGradesProduto drops those
        // rows.
        retValue = vo.getGradeItemRequisicao() != null && vo.getGradeItemRequisicao().size() > 0;
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe quantidade dos Itens.");
            return false;
        }
        return validarGradeItemRequisicao(vo);
    }

    @Override
    public void deleteAction() throws ExceptionService {
        //ignorado       
    }

    @Override
    public void confirmAction() throws ExceptionService {
        //ignorado       
    }

    /**
     * After the inherited clear, the list table is reloaded from the inherited list and the
     * substitute product is dropped so it cannot carry over into the next item.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        updateTable();
        produtoSubstituto = null;
    }

    /**
     * The anonymous subclass recalculates the total after every cell edit, so txtQuantidade
     * follows typing in the grade table. The current stock center is given both to the model and
     * to the column model.
     */
    private void setModelInTable() {
        getTblGradeItem().putClientProperty("ACCESS", 1);
        getTblGradeItem().setModel(new GradeItemRequisicaoSaldoPropTableModel(null, getDataMovimentacao(), null) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                calcularQuantidadeTotal();
            }
        });
        ((GradeItemRequisicaoSaldoPropTableModel) tblGradeItem.getModel()).setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        getTblGradeItem().setColumnModel(new GradeItemRequisicaoSaldoPropColumnModel(true, (CentroEstoque) pnlCentroEstoque.getCurrentObject()));
    }

    /**
     * Adds the quantity of every row, zero rows included. Example: 2.5, 1 and 0 give 3.5; an empty
     * table gives 0.
     */
    private void calcularQuantidadeTotal() {
        GradeItemRequisicao g;
        double d = 0;
        for (Object o : tblGradeItem.getObjects()) {
            g = (GradeItemRequisicao) o;
            d += g.getQuantidade();
        }
        txtQuantidade.setDouble(d);
    }

    public ContatoDoubleTextField getTxtQuantidade() {
        return txtQuantidade;
    }

    public void setTxtQuantidade(ContatoDoubleTextField txtQuantidade) {
        this.txtQuantidade = txtQuantidade;
    }

    public ContatoTable getTblGradeItem() {
        return tblGradeItem;
    }

    public void setTblGradeItem(ContatoTable tblGradeItem) {
        this.tblGradeItem = tblGradeItem;
    }

    /**
     * Reloads the list table from the inherited list; clearScreen and addCurrentObjectToList call
     * it after changing that list.
     */
    public void updateTable() {
        tblItens.addRows(getList(), false);
    }

    public ContatoToolbarItens getToolbar() {
        return getToolbarItensBasicButtons1();
    }

    /**
     * The inherited method updates the list first; refreshing afterwards makes the new or edited
     * item appear in the list table.
     */
    @Override
    public void addCurrentObjectToList() {
        super.addCurrentObjectToList();
        updateTable();
    }

    /**
     * Returns the field's raw value object, not a parsed double.
     */
    public Object getQuantidadeTotalGrades() {
        return txtQuantidade.getValue();
    }

    public void setQuantidadeTotalGrades(Double quantidade) {
        txtQuantidade.setValue(quantidade);
    }

    /**
     * Focus starts on the cost center search panel.
     */
    @Override
    public void getFirstFocus() {
        pnlCentroCusto.requestFocus();
    }

    /**
     * The panel supplies no DAO of its own.
     */
    @Override
    public BaseDAO getDAO() {
        return null;
    }

    @Override
    public void focusGained(FocusEvent e) {
        //ignorado
    }

    @Override
    public void focusLost(FocusEvent e) {
        //ignorado
    }

    /**
     * Only btnAtualizarNaturezaRequisicao is registered with this listener (see initEvents), so
     * only its clicks reach here; they reload the natures for the current product.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAtualizarNaturezaRequisicao)) {
            findNaturezasRequisicao();
        }
    }

    private void initEvents() {
        btnAtualizarNaturezaRequisicao.addActionListener(this);
    }

    /**
     * Editing needs the movement date. An item that already has a positive identifier gets a
     * read-only stock center, while an unsaved item keeps it editable; manageStateComponents
     * applies the chosen state to the panel.
     */
    @Override
    public void beforeEdit() throws ExceptionService {
        if (getDataMovimentacao() == null) {
            throw new ExceptionService("Primeiro, informe a Data da Requisição.");
        }
        ItemRequisicao vo = (ItemRequisicao) currentObject;
        if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
            pnlCentroEstoque.setReadOnly();
        } else {
            pnlCentroEstoque.setReadWrite();
        }
        pnlCentroEstoque.manageStateComponents();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        //ignorado
    }

    /**
     * The list table gets the same list as the inherited state, so both stay in step.
     */
    @Override
    public void setList(List list) {
        super.setList(list);
        tblItens.addRows(list, false);
    }

    /**
     * The quantity, average value, identifier and credit account fields are display-only. The DAOs
     * let the search panels look up records, and registering this frame as listener on the product
     * and stock center panels is what drives objectChanged and objectFindChanged.
     */
    private void initFields() {
        txtValorMedio.setReadOnly();
        txtQuantidade.setReadOnly();
        txtIdentificador.setReadOnly();
        pnlPlanoContaCredito.setReadOnly();
        tblGradeItem.setReadWrite();
        // Sets the ACCESS client property to 0 on both account panels, where setModelInTable uses
        // 1 on the grade table.
        pnlPlanoConta.putClientProperty("ACCESS", 0);
        pnlPlanoContaGer.putClientProperty("ACCESS", 0);
        pnlCentroEstoque.setReadWriteDontUpdate();
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        pnlProduto.addEntityChangedListener(this);
        pnlCentroEstoque.addEntityChangedListener(this);
    }

    /**
     * A new item needs the movement date. The stock center is reopened for editing and filled with
     * the logged company's default from the service call, and the grade column model is rebuilt
     * for that stock center.
     */
    @Override
    public void newAction() throws ExceptionService {
        if (getDataMovimentacao() == null) {
            throw new ExceptionService("Primeiro, informe a Data da Requisição.");
        }
        pnlCentroEstoque.setReadWrite();
        pnlCentroEstoque.manageStateComponents();
        pnlCentroEstoque.setCurrentObject((CentroEstoque) ServiceFactory.getServiceCentroEstoque().execute(CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findCentroEstoquePadraoEmpresa"));
        pnlCentroEstoque.currentObjectToScreen();
        getTblGradeItem().setColumnModel(new GradeItemRequisicaoSaldoPropColumnModel(true, (CentroEstoque) pnlCentroEstoque.getCurrentObject()));
    }

    public ContatoToolbarItens getContatoToolbar() {
        return getToolbarItensBasicButtons1();
    }

    /**
     * A null argument gives null. The copy keeps the accounts, stock center, nature, managerial
     * account and product, but no identifier, cost center, substitute product or average value.
     * Its grades come from informarGrades, which asks the user how much of each grade to move.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        ItemRequisicao i = (ItemRequisicao) toClone;
        if (i == null) {
            return null;
        }
        ItemRequisicao ir = new ItemRequisicao();
        ir.setPlanoContaDeb(i.getPlanoContaDeb());
        ir.setPlanoContaCred(i.getPlanoContaCred());
        ir.setCentroEstoque(i.getCentroEstoque());
        ir.setNaturezaRequisicao(i.getNaturezaRequisicao());
        ir.setPlanoContaGerencial(i.getPlanoContaGerencial());
        ir.setProduto(i.getProduto());
        informarGrades(ir, i.getGradeItemRequisicao());
        return ir;
    }

    /**
     * Each grade is sent to the split dialog as a pair of the grade and 0.0. A null or empty
     * result throws "Operação Cancelada" and leaves the source unchanged. Otherwise each returned
     * pair becomes a new grade with the typed quantity, and that amount is subtracted from the
     * source grade. Example: a source grade of 10 with 4 typed gives a new grade of 4 and leaves 6
     * on the source.
     */
    private void informarGrades(ItemRequisicao vo, List<GradeItemRequisicao> grade) throws ExceptionService {
        List a = new ArrayList();
        for (Object o : grade) {
            Object ob[] = new Object[2];
            ob[0] = o;
            ob[1] = 0.0;
            a.add(ob);
        }
        a = DividirItemNotaPropriaFrame.showDialog(a);
        if (a == null || a.isEmpty()) {
            throw new ExceptionService("Operação Cancelada.");
        }
        List resultado = new ArrayList();

        GradeItemRequisicao old;
        for (Object o : a) {
            Object[] par = (Object[]) o;
            old = (GradeItemRequisicao) par[0];
            GradeItemRequisicao gi = new GradeItemRequisicao();
            gi.setGradeCor(old.getGradeCor());
            gi.setDataMovimentacao(getDataMovimentacao());
            gi.setItemRequisicao(vo);
            gi.setLoteFabricacao(old.getLoteFabricacao());
            // The second element of each returned pair is cast to Double; it holds the quantity
            // the user gave for that grade.
            gi.setQuantidade((Double) par[1]);
            old.setQuantidade(old.getQuantidade() - gi.getQuantidade());
            resultado.add(gi);
        }

        vo.setGradeItemRequisicao(resultado);
        // The copy's total is computed from the new grades in the same way screenToCurrentObject
        // does.
        vo.setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(vo));
    }

    /**
     * Runs only the beforeEdit checks, logging and showing the message when the date is missing.
     */
    @Override
    public void cloneObject() {
        try {
            beforeEdit();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public CentroCusto getCentroCustoReq() {
        return centroCustoReq;
    }

    public void setCentroCustoReq(CentroCusto centroCustoReq) {
        this.centroCustoReq = centroCustoReq;
    }

    /**
     * With no product selected nothing happens. Otherwise the table rows are replaced by the
     * grades the utility returns for the product, the logged company and the current stock center.
     * The list passed in is empty after a product change and holds the previous rows after a stock
     * center change. A product without grades clears the table; any other service error leaves it
     * as it was.
     */
    protected void findGradesProduto(List grades) {
        if ((Produto) pnlProduto.getCurrentObject() != null) {
            try {
                GradeItemRequisicao ob;
                List gradesPesq = GradeItemRequisicaoUtilities.findGradesItemRequisicaoExlusive((Produto) pnlProduto.getCurrentObject(), grades, true, StaticObjects.getLogedEmpresa(), (CentroEstoque) pnlCentroEstoque.getCurrentObject());
                List lista = new ArrayList();
                for (Object o : gradesPesq) {
                    ob = (GradeItemRequisicao) o;
                    lista.add(ob);
                }
                tblGradeItem.addRows(lista, false);
            } catch (ProdutoSemGradesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Produto sem grades.");
                tblGradeItem.clear();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao buscar as grades do Produto.");
            }
        }
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    @Override
    public void editAction() throws ExceptionService {
        //ignorado
    }

    /**
     * Stops at the first grade without a manufacturing lot and names that grade's color in the
     * message.
     */
    private boolean validarGradeItemRequisicao(ItemRequisicao vo) {
        for (Object o : vo.getGradeItemRequisicao()) {
            GradeItemRequisicao g = (GradeItemRequisicao) o;
            if (g.getLoteFabricacao() == null) {
                DialogsHelper.showError("Informe o Lote de Fabricação para a grade: " + g.getGradeCor());
                return false;
            }
        }
        return true;
    }

    /**
     * Needs a selected product. The product's lots are added to the grade table with the true flag
     * and the total is recalculated. A missing-lot error and any other service error each show
     * their own message with the exception text.
     */
    private void btnAddGradesActionPerformed() {
        if ((Produto) pnlProduto.getCurrentObject() != null) {
            try {
                List grades = GradeItemRequisicaoUtilities.findGradesItemRequisicaoProduto((Produto) pnlProduto.getCurrentObject());
                tblGradeItem.addRows(grades, true);
                calcularQuantidadeTotal();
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
     * The total is recalculated after deleting, so the quantity field matches the remaining rows.
     */
    private void btnDeleteGradesActionPerformed() {
        tblGradeItem.deleteSelectedRowsFromStandardTableModel();
        calcularQuantidadeTotal();
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    /**
     * Goes through the class name, making clear the value is the one static field shared by all
     * instances.
     */
    public TipoMovimento getTipoMovimento() {
        return ItemRequisicaoFrame.tipoMovimento;
    }

    public void setTipoMovimento(TipoMovimento tipoMovimento) {
        ItemRequisicaoFrame.tipoMovimento = tipoMovimento;
    }

    /**
     * Sets only the product panel's state; the cost center panel is changed only by
     * enableItensEvt.
     */
    public void disableItensEvt() {
        pnlProduto.setCurrentState(0);
    }

    public void enableItensEvt() {
        pnlProduto.setCurrentState(1);
        pnlCentroCusto.setCurrentState(1);

    }

    /**
     * Reacts only to the stock center panel, and only when the grade table holds the balance
     * model: the model gets the new stock center and the column model is rebuilt for it. Changes
     * to the product are handled in objectFindChanged.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlCentroEstoque) && tblGradeItem.getModel() instanceof GradeItemRequisicaoSaldoPropTableModel) {
            ((GradeItemRequisicaoSaldoPropTableModel) tblGradeItem.getModel()).setCentroEstoque((CentroEstoque) change);
            getTblGradeItem().setColumnModel(new GradeItemRequisicaoSaldoPropColumnModel(true, (CentroEstoque) pnlCentroEstoque.getCurrentObject()));
        }
    }

    /**
     * For a new product, natures are loaded first so a nature is selected before the
     * parametrization lookup runs, and the grades are loaded fresh. For a new stock center, the
     * current rows are kept and passed to the grade lookup after the columns are rebuilt.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlProduto)) {
            findNaturezasRequisicao();
            findGradesProduto(new ArrayList<>());
            findParametrizacaoCtbRequisicao();
        } else if (source.equals(pnlCentroEstoque)) {
            List<GradeItemRequisicao> gradesOld = tblGradeItem.getObjects();
            getTblGradeItem().setColumnModel(new GradeItemRequisicaoSaldoPropColumnModel(true, (CentroEstoque) pnlCentroEstoque.getCurrentObject()));
            findGradesProduto(gradesOld);
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        //ignorar
    }

    /**
     * Runs only with a product, a selected nature and an enabled combo. The credit account comes
     * from the product; the debit and managerial accounts come from the parametrization. On a
     * service error the message is shown and the nature is cleared, and the item event that
     * follows stops at the null-selection guard.
     */
    protected void findParametrizacaoCtbRequisicao() {
        if (pnlProduto.getCurrentObject() != null && cmbNaturezaRequisicao.getSelectedItem() != null && cmbNaturezaRequisicao.isEnabled()) {
            Produto produto = (Produto) pnlProduto.getCurrentObject();
            NaturezaRequisicao natRequisicao = (NaturezaRequisicao) cmbNaturezaRequisicao.getSelectedItem();
            pnlPlanoContaCredito.setAndShowCurrentObject(produto.getPlanoConta());
            try {
                ParametrizacaoCtbRequisicao p = findParametrizacaoCtbRequisicao(produto, natRequisicao, StaticObjects.getLogedEmpresa());
                pnlPlanoConta.setCurrentObject(p.getPlanoConta());
                pnlPlanoConta.currentObjectToScreen();
                pnlPlanoContaGer.setCurrentObject(p.getPlanoCtbGerencial());
                pnlPlanoContaGer.currentObjectToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
                cmbNaturezaRequisicao.setSelectedItem(null);
            }
        }
    }

    /**
     * After the inherited cancel, a new grade model removes rows left from the cancelled edit.
     */
    @Override
    public void cancelAction() {
        super.cancelAction();
        setModelInTable();
    }

    /**
     * Focus goes to the nature combo only when the item tab is the one selected.
     */
    private void contatoTabbedPane1StateChanged() {
        if (contatoTabbedPane1.getSelectedComponent().equals(pnlItens)) {
            cmbNaturezaRequisicao.requestFocus();
        }
    }

    /**
     * Queries the natures for the current product and the logged company's group, then replaces
     * the combo model. When the list is not empty its first entry is selected, which fires the
     * combo's item listener. An empty list leaves the combo empty, so validation later stops at
     * the nature check.
     */
    protected void findNaturezasRequisicao() {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("produto", pnlProduto.getCurrentObject());
            c.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            List found = (List<NaturezaRequisicao>) ServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(c, "findNaturezaRequisicaoProduto");
            cmbNaturezaRequisicao.setModel(new DefaultComboBoxModel(found.toArray()));
            if (found.size() > 0) {
                cmbNaturezaRequisicao.setSelectedIndex(0);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas da Requisição.");
        }
    }

    /**
     * Static helper that builds the request context with product, nature and the company's group,
     * and returns the parametrization the core service finds; service errors reach the caller as
     * ExceptionService.
     */
    private static ParametrizacaoCtbRequisicao findParametrizacaoCtbRequisicao(Produto produto, NaturezaRequisicao naturezaRequisicao, Empresa empresa) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", produto);
        r.setAttribute("naturezaRequisicao", naturezaRequisicao);
        r.setAttribute("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        ParametrizacaoCtbRequisicao p = (ParametrizacaoCtbRequisicao) CoreServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(r, "findParametrizacaoCtbRequisicao");
        return p;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnAtualizarNaturezaRequisicao;
    private ContatoDeleteButton btnDeleteGrades;
    private ContatoSearchButton btnSearchGrades;
    /**
     * The protected widgets here are reachable from subclasses, which can read or replace the
     * product, cost center, stock center, nature and grade components directly.
     */
    protected ContatoComboBox cmbNaturezaRequisicao;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblQtdTotal;
    private ContatoLabel lblQtdTotal1;
    protected CentroCustoSearchFrame pnlCentroCusto;
    protected SearchEntityFrame pnlCentroEstoque;
    private ContatoPanel pnlItemEstoque;
    private ContatoPanel pnlItens;
    private PlanoContaSearchFrame pnlPlanoConta;
    private PlanoContaSearchFrame pnlPlanoContaCredito;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGer;
    protected ProdutoSearchFrame pnlProduto;
    private ContatoPanel pnlValoresItem;
    protected ContatoTable tblGradeItem;
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtQuantidade;
    private ContatoDoubleTextField txtValorMedio;
    // End of variables declaration//GEN-END:variables
}
