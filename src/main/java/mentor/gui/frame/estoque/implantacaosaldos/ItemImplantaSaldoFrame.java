/*
 * Edits the items of a stock balance implantation, where each ItemImplantaSaldo pairs a product
 * and a stock center with grade rows that carry quantity, unit value and manufacturing lot. A
 * product comes in by typed identifier, by search button or by barcode. It is held in the produto
 * field, and its grades are loaded into the grade table. The items already entered sit in a second
 * table, and selecting a row there loads that item back onto the screen. Editing a grade cell
 * re-sums the quantity, and the unit value and total value fields recompute each other on focus
 * loss; screenToCurrentObject builds a fresh item from the screen, keeping only grades with
 * positive quantity, and isValidBeforeSave checks the resulting currentObject.
 */
package mentor.gui.frame.estoque.implantacaosaldos;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.Produto;

import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoNew;
import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.implantacaosaldos.model.GradeImpSaldoColunmModel;
import mentor.gui.frame.estoque.implantacaosaldos.model.GradeImpSaldoTableModel;
import mentor.gui.frame.estoque.implantacaosaldos.model.ItemImpSaldoColumnModel;
import mentor.gui.frame.estoque.implantacaosaldos.model.ItemImpSaldoTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.implantacaosaldo.GradeItemImpSaldoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * The panel registers itself as focus listener on the product identifier, unit value and total
 * value fields, and as action listener on the product search button, so focusLost and
 * actionPerformed below dispatch on the event source.
 */
public class ItemImplantaSaldoFrame extends BasePanel implements FocusListener, ContatoControllerSubResourceInterface, ActionListener, ContatoBeforeEdit, ContatoNew {

    protected Logger logger = Logger.getLogger(getClass());
    /**
     * The product currently on screen. processProduto and currentObjectToScreen set it, and
     * clearProduto and clearScreen reset it to null. screenToCurrentObject, findGrades,
     * lookupGradeProduto and btnAddGradesActionPerformed read it, so it must match what the
     * product fields show.
     */
    protected Produto produto = null;
    private ContatoDeleteButton btnDeleteGrades;
    private ContatoSearchButton btnPesqCodBarras;
    private ContatoSearchButton btnProduto;
    private ContatoSearchButton btnSearchGrades;
    private ContatoPanel contatoPanel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificadorProduto;
    private ContatoLabel lblProduto;
    private ContatoLabel lblQtdTotal;
    private ContatoLabel lblQtdTotal1;
    private ContatoLabel lblQtdTotal2;
    private ContatoLabel lblUnMedida;
    private SearchEntityFrame pnlCentroEstoque;
    private ContatoPanel pnlItemEstoque;
    private ContatoPanel pnlProduto;
    private ContatoPanel pnlValoresItem;
    private ContatoTable tblGradeItem;
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoTextField txtDescricaoProduto;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtIdentificadorProduto;
    private ContatoDoubleTextField txtQuantidade;
    private ContatoTextField txtUnidadeProduto;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorUnitario;

    /**
     * initComponents must run first, because every later step uses the widgets it creates.
     * initializeTableItens and initTableGradeItem then swap the placeholder DefaultTableModels set
     * in initComponents for the real item and grade models. The stock center finder receives its
     * DAO here, before any lookup can go through it.
     */
    public ItemImplantaSaldoFrame() {
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
        initializeTableItens();
        initEvents();
        initTableGradeItem();
        initFields();
        tblItens.setDontController();

        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlCentroEstoque.setCurrentState(2);

    }

    private void initializeTableItens() {
        tblItens.setDontController();
        tblItens.setModel(new ItemImpSaldoTableModel(new ArrayList<ItemImplantaSaldo>()));
        tblItens.setColumnModel(new ItemImpSaldoColumnModel());
        // A row is loaded only while the toolbar reports state 0; in any other state, clicking a
        // row leaves currentObject and the screen unchanged. Empty selections give a null object
        // and are ignored.
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (getToolbarItensBasicButtons1().getState() == 0) {
                    Object obj = tblItens.getSelectedObject();
                    if (obj != null) {
                        currentObject = obj;
                        currentObjectToScreen();
                        currentIndex = tblItens.getSelectedRow();
                    }
                }
            }
        });
    }

    /**
     * The cast holds only after initTableGradeItem has installed its model. While the placeholder
     * DefaultTableModel from initComponents is in place, it would throw ClassCastException.
     */
    public GradeImpSaldoTableModel getGradeImpSaldoTableModel() {
        return (GradeImpSaldoTableModel) tblGradeItem.getModel();
    }

    /**
     * Like the grade model getter, this cast needs the model from initializeTableItens, not the
     * initComponents placeholder.
     */
    public ItemImpSaldoTableModel getItemImpSaldoTableModel() {
        return (ItemImpSaldoTableModel) tblItens.getModel();
    }

    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }

    /**
     * Builds every widget and places it with GridBagLayout. Both tables get 4x4 placeholder models
     * with dummy titles, which the constructor replaces. The stock center finder, the grade
     * buttons, the grade table and the value fields all live inside pnlItemEstoque.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        toolbarItensBasicButtons1 = new ContatoToolbarItens();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable(false, null);
        pnlItemEstoque = new ContatoPanel();
        pnlValoresItem = new ContatoPanel();
        txtValorTotal = new ContatoDoubleTextField(6);
        lblQtdTotal = new ContatoLabel();
        txtValorUnitario = new ContatoDoubleTextField(6);
        lblQtdTotal1 = new ContatoLabel();
        txtQuantidade = new ContatoDoubleTextField(6);
        lblQtdTotal2 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblGradeItem = new ContatoTable(false, null);
        pnlProduto = new ContatoPanel();
        btnProduto = new ContatoSearchButton();
        txtDescricaoProduto = new ContatoTextField();
        lblIdentificadorProduto = new ContatoLabel();
        lblProduto = new ContatoLabel();
        txtUnidadeProduto = new ContatoTextField();
        lblUnMedida = new ContatoLabel();
        txtIdentificadorProduto = new ContatoTextField();
        btnPesqCodBarras = new ContatoSearchButton();
        contatoPanel7 = new ContatoPanel();
        btnSearchGrades = new ContatoSearchButton();
        btnDeleteGrades = new ContatoDeleteButton();
        pnlCentroEstoque = new SearchEntityFrame();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(400, 250));
        jScrollPane2.setPreferredSize(new Dimension(400, 250));

        tblItens.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 25;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane2, gridBagConstraints);

        pnlItemEstoque.setMinimumSize(new Dimension(738, 350));
        pnlItemEstoque.setPreferredSize(new Dimension(738, 350));

        txtValorTotal.setToolTipText("Quantidade total dos itens");
        txtValorTotal.setMinimumSize(new Dimension(110, 18));
        txtValorTotal.setPreferredSize(new Dimension(110, 18));
        // initFields also adds this panel as a focus listener on txtValorTotal. Leaving the field
        // therefore both recomputes the unit value through focusLost and moves focus to the
        // confirm button through txtValorTotalFocusLost.
        txtValorTotal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtValorTotalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlValoresItem.add(txtValorTotal, gridBagConstraints);

        lblQtdTotal.setText("Vlr. Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresItem.add(lblQtdTotal, gridBagConstraints);

        txtValorUnitario.setToolTipText("Quantidade total dos itens");
        txtValorUnitario.setMinimumSize(new Dimension(110, 18));
        txtValorUnitario.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlValoresItem.add(txtValorUnitario, gridBagConstraints);

        lblQtdTotal1.setText("Vlr. Unitário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresItem.add(lblQtdTotal1, gridBagConstraints);

        txtQuantidade.setToolTipText("Quantidade total dos itens");
        txtQuantidade.setMinimumSize(new Dimension(110, 18));
        txtQuantidade.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlValoresItem.add(txtQuantidade, gridBagConstraints);

        lblQtdTotal2.setText("Qtd. Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresItem.add(lblQtdTotal2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlItemEstoque.add(pnlValoresItem, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(600, 200));
        jScrollPane1.setPreferredSize(new Dimension(600, 200));

        tblGradeItem.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        // Tabbing out of the grade table lands on the unit value field, which follows the
        // quantities in the entry sequence.
        tblGradeItem.setNextFocusableComponent(txtValorUnitario);
        jScrollPane1.setViewportView(tblGradeItem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnlItemEstoque.add(jScrollPane1, gridBagConstraints);

        pnlProduto.setMinimumSize(new Dimension(670, 65));

        btnProduto.setToolTipText("Clique para pesquisar um Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlProduto.add(btnProduto, gridBagConstraints);

        txtDescricaoProduto.setToolTipText("Descrição do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(txtDescricaoProduto, gridBagConstraints);

        lblIdentificadorProduto.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(lblIdentificadorProduto, gridBagConstraints);

        lblProduto.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(lblProduto, gridBagConstraints);

        txtUnidadeProduto.setToolTipText("Unidade de Medida do Produto");
        txtUnidadeProduto.setMinimumSize(new Dimension(60, 18));
        txtUnidadeProduto.setPreferredSize(new Dimension(60, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(txtUnidadeProduto, gridBagConstraints);

        lblUnMedida.setText("Un. Medida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(lblUnMedida, gridBagConstraints);

        txtIdentificadorProduto.setMinimumSize(new Dimension(100, 18));
        txtIdentificadorProduto.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 2);
        pnlProduto.add(txtIdentificadorProduto, gridBagConstraints);

        btnPesqCodBarras.setText("Cód. Barras");
        btnPesqCodBarras.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesqCodBarrasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(btnPesqCodBarras, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItemEstoque.add(pnlProduto, gridBagConstraints);

        btnSearchGrades.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSearchGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel7.add(btnSearchGrades, gridBagConstraints);

        btnDeleteGrades.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnDeleteGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel7.add(btnDeleteGrades, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 19;
        pnlItemEstoque.add(contatoPanel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlItemEstoque.add(pnlCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlItemEstoque, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
    }

    private void btnPesqCodBarrasActionPerformed(ActionEvent evt) {
        btnPesqCodBarrasActionPerformed();
    }

    /**
     * The grade search button delegates to btnAddGradesActionPerformed, which loads grades by lot
     * for the chosen product and stock center.
     */
    private void btnSearchGradesActionPerformed(ActionEvent evt) {
        btnAddGradesActionPerformed();
    }

    private void btnDeleteGradesActionPerformed(ActionEvent evt) {
        btnDeleteGradesActionPerformed();
    }

    private void txtValorTotalFocusLost(FocusEvent evt) {
        txtValorTotalFocusLost();
    }

    @Override
    public void initializeObject(Object object) {
    }

    /**
     * Passes the item's stored grades, the produto field and the logged company to
     * findGradesImplSaldoExlusive, and returns its list. If the product has no grades or the
     * service fails, the error is only logged and the stored grades are returned unchanged, so the
     * screen still shows what the item held.
     */
    private List findGrades(List grades) {
        try {
            Empresa empresa = StaticObjects.getLogedEmpresa();
            return GradeItemImpSaldoUtilities.findGradesImplSaldoExlusive(produto, grades, true, empresa);
        } catch (ProdutoSemGradesException ex) {
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return grades;
    }

    /**
     * Loads an item into the fields. The identifier and product fields are filled only when
     * present, but produto is overwritten even with null, so a later screenToCurrentObject writes
     * back exactly the product shown.
     */
    @Override
    public void currentObjectToScreen() {
        ItemImplantaSaldo vo = (ItemImplantaSaldo) currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null) {
                this.getTxtIdItemNota().setText(vo.getIdentificador().toString());
            }

            if (vo.getProduto() != null) {
                // The product needs a non-null identificador and unidadeMedida here, or these
                // calls throw NullPointerException.
                this.getTxtIdProduto().setText(vo.getProduto().getIdentificador().toString());
                this.getTxtDescricaoProduto().setText(vo.getProduto().getNome());
                this.getTxtUnidadeProduto().setText(vo.getProduto().getUnidadeMedida().getSigla());
            }
            this.produto = vo.getProduto();

            this.getTblGradeItem().addRows(findGrades(vo.getGradeItem()), false);

            GradeItemImpSaldo g = null;

            // The first grade's unit value fills the shared unit value field. getGradesProduto
            // writes this one field's value into every kept grade, so all grades of a saved item
            // carry the same unit value.
            if (!vo.getGradeItem().isEmpty() && vo.getGradeItem() != null && vo.getGradeItem().size() > 0) {
                g = (GradeItemImpSaldo) vo.getGradeItem().get(0);
            }
            if (g != null) {
                txtValorUnitario.setDouble(g.getValorUnitario());
            }
            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            pnlCentroEstoque.currentObjectToScreen();
            // The quantity is summed before calcularVrTotal runs, because the total multiplies
            // that sum. For grades 2 and 3 at 10.0, the quantity becomes 5 and the total 50.
            calcularQuantidadeTotal();
            calcularVrTotal();
        }
    }

    /**
     * Derives the unit value from the total, then rebuilds the total from quantity times unit.
     * With total 80 and quantity 0, the unit value becomes 80/1 = 80, and the total then becomes 0
     * * 80 = 0.
     */
    public void atualizarValores() {
        calcularVrUnitario();
        calcularVrTotal();
    }

    /**
     * Divides the total by the quantity, using 1 as the divisor when the quantity is 0 or
     * negative, which avoids a division by zero. Total 150 with quantity 3 gives 50; total 150
     * with quantity 0 gives 150.
     */
    public void calcularVrUnitario() {
        txtValorUnitario.setDouble(txtValorTotal.getDouble() / (txtQuantidade.getDouble() > 0 ? txtQuantidade.getDouble() : 1));
    }

    /**
     * Quantity times unit value, for example 3 * 50 = 150. It reads the current field values, so
     * the quantity must already be summed.
     */
    public void calcularVrTotal() {
        txtValorTotal.setDouble(txtQuantidade.getDouble() * txtValorUnitario.getDouble());
    }

    /**
     * Always builds a new ItemImplantaSaldo, so an edited item is replaced by a fresh instance
     * rather than changed in place. The identifier text, when present, is copied over and must
     * parse as a Long, or new Long throws NumberFormatException.
     */
    @Override
    public void screenToCurrentObject() {
        ItemImplantaSaldo vo = new ItemImplantaSaldo();
        if (getTxtIdItemNota().getText() != null && getTxtIdItemNota().getText().trim().length() > 0) {
            vo.setIdentificador(new Long(this.getTxtIdItemNota().getText()));
        }

        vo.setProduto(produto);
        // The unit of measure is taken from the product, and is null when no product is chosen.
        vo.setUnidadeMedida(produto != null ? produto.getUnidadeMedida() : null);
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        // The grade list holds only grades with positive quantity, each stamped with the screen's
        // unit value.
        vo.setGradeItem(getGradesProduto((List<GradeItemImpSaldo>) tblGradeItem.getObjects(), vo));
        currentObject = vo;
    }

    /**
     * Keeps only grades whose quantity is above 0, and mutates those table objects in place by
     * setting the unit value from txtValorUnitario and the back reference to vo. With quantities
     * 4, 0, -1 and 2, two grades are returned, both with the same unit value.
     */
    public List<GradeItemImpSaldo> getGradesProduto(List grades, ItemImplantaSaldo vo) {
        List dados = new ArrayList<>();
        for (Object o : grades) {
            GradeItemImpSaldo g = (GradeItemImpSaldo) o;
            if (g.getQuantidade() > 0) {
                g.setValorUnitario(txtValorUnitario.getDouble());
                g.setItemImplantaSaldo(vo);
                dados.add(g);
            }
        }
        return dados;
    }

    /**
     * Casts currentObject, which must be non-null. The checks run in order, and the first one that
     * fails shows an error and returns false: product, stock center, at least one grade, nonzero
     * quantities, then manufacturing lots. A zero unit value only shows an information dialog, and
     * the method still returns true.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ItemImplantaSaldo vo = (ItemImplantaSaldo) currentObject;
        retValue = vo.getProduto() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Produto é Obrigatório.");
            this.getTxtIdProduto().requestFocus();
            return false;
        }
        retValue = vo.getCentroEstoque() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Centro Estoque é Obrigatório.");
            this.pnlCentroEstoque.requestFocus();
            return false;
        }
        if (vo.getGradeItem() == null || vo.getGradeItem().isEmpty()) {
            ContatoDialogsHelper.showError("Informe ao menos uma grade para o produto!");
            return false;
        }
        // Fails only on a grade whose quantity is exactly 0. Negative quantities pass this check.
        retValue = validaQuantidadeItens(vo.getGradeItem());
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe quantidade dos Itens.");
            return false;
        }
        // validarLoteFabricacao shows its own message naming the grade's cor, so a missing lot
        // brings up that dialog followed by this general one.
        retValue = validarLoteFabricacao(vo.getGradeItem());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Lote de Fabricação é obrigatório.");
            return false;
        }

        // A warning only. The result is not used to block the save.
        retValue = validarValorUnitario(vo.getGradeItem());
        if (!retValue) {
            ContatoDialogsHelper.showInfo("O valor unitário do item está 0,00. Isso pode acarretar problemas no seu custo médio!");
        }
        return true;
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Beyond the BasePanel clearing, it drops the chosen product and redraws the items table from
     * getList(), so the table keeps showing the items already entered.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.produto = null;
        updateTable();
    }

    /**
     * Installs the grade model with a null initial list. Its setValueAt override re-sums the
     * quantity after every cell edit: with rows 2 and 5, editing 5 to 8 sets Qtd. Total to 10. Any
     * change that bypasses setValueAt must call calcularQuantidadeTotal itself, as
     * btnDeleteGradesActionPerformed does.
     */
    protected void initTableGradeItem() {
        getTblGradeItem().putClientProperty("ACCESS", 1);
        getTblGradeItem().setModel(new GradeImpSaldoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                calcularQuantidadeTotal();
            }
        });
        getTblGradeItem().setColumnModel(new GradeImpSaldoColunmModel());
    }

    /**
     * Sums the quantity of every row in the grade table, including zero or negative ones. It
     * differs from getGradesProduto, which keeps only positive rows, so rows 3, 0 and -1 show a
     * total of 2.
     */
    private void calcularQuantidadeTotal() {
        double valor = 0;
        for (Object o : tblGradeItem.getObjects()) {
            GradeItemImpSaldo g = (GradeItemImpSaldo) o;
            valor = valor + g.getQuantidade();
        }
        txtQuantidade.setDouble(valor);
    }

    /**
     * Reads the produto field, not the parameter p. processProduto assigns the field just before
     * calling, so the two match on that path.
     */
    private List lookupGradeProduto(Produto p) throws ProdutoSemGradesException, ExceptionService {
        return GradeItemImpSaldoUtilities.findGradesImpSaldo(produto, true, StaticObjects.getLogedEmpresa());
    }

    /**
     * Requires a non-null produto with an identificador and a unit of measure. When the billing
     * options set usarCodigoAuxProduto to 1, the auxiliary code is shown, falling back to the
     * identificador when that code is null or blank; with any other value, or null, the
     * identificador is shown.
     */
    private void produtoToScreen(List grades) {
        if (StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() != null && StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() == 1) {

            this.txtIdentificadorProduto.setText(produto.getCodigoAuxiliar());
            if (produto.getCodigoAuxiliar() == null || produto.getCodigoAuxiliar().trim().length() == 0) {
                this.txtIdentificadorProduto.setText(produto.getIdentificador().toString());
            }
        } else {
            this.txtIdentificadorProduto.setText(produto.getIdentificador().toString());
        }
        this.txtDescricaoProduto.setText(produto.getNome());
        // The unit of measure goes through BasePanel's initializeObject with the unit-of-measure
        // DAO before its sigla is read.
        initializeObject(DAOFactory.getInstance().getUnidadeMedidaDAO(), produto.getUnidadeMedida(), 2);
        this.getTxtUnidadeProduto().setText(produto.getUnidadeMedida().getSigla());
        tblGradeItem.addRows(grades, false);
    }

    /**
     * The field is set before the grade lookup because lookupGradeProduto reads it. If the product
     * has no grades or the service fails, clearProduto resets the field, the product fields and
     * the grade table, so no half-loaded product remains.
     */
    private void processProduto(Produto p) {
        try {
            this.produto = p;
            produtoToScreen(lookupGradeProduto(produto));
        } catch (ProdutoSemGradesException ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
            clearProduto();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
            clearProduto();
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * On a not-found product or a service error, the product is cleared and focus goes to the
     * search button. On an inactive product, focus goes back to the identifier field and the
     * product is then cleared.
     */
    private void findProduto(String identificador) {
        try {
            Produto p = ProdutoUtilities.findProduto(identificador);
            processProduto(p);
        } catch (ProdutoNotFoundException ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
            clearProduto();
            logger.error(ex.getClass(), ex);
            btnProduto.requestFocus();
        } catch (ProdutoNotActiveException ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
            logger.error(ex.getClass(), ex);
            this.txtIdentificadorProduto.requestFocus();
            clearProduto();
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
            clearProduto();
            logger.error(ex.getClass(), ex);
            btnProduto.requestFocus();
        }
    }

    /**
     * Resets only the product part of the screen and empties the grade table. The stock center and
     * the unit value and total value fields keep their contents.
     */
    public void clearProduto() {
        this.getTxtIdProduto().clear();
        this.getTxtDescricaoProduto().setText(Constants.EMPTY);
        this.getTxtUnidadeProduto().setText(Constants.EMPTY);
        produto = null;
        tblGradeItem.clearTable();
    }

    public ContatoTextField getTxtDescricaoProduto() {
        return txtDescricaoProduto;
    }

    public void setTxtDescricaoProduto(ContatoTextField txtDescricaoProduto) {
        this.txtDescricaoProduto = txtDescricaoProduto;
    }

    /**
     * Despite its name, this returns txtIdentificador, the item's own identifier field that
     * currentObjectToScreen and screenToCurrentObject use.
     */
    public ContatoLongTextField getTxtIdItemNota() {
        return txtIdentificador;
    }

    public void setTxtIdItemNota(IdentificadorTextField txtIdItemNota) {
        this.txtIdentificador = txtIdItemNota;
    }

    public ContatoTextField getTxtIdProduto() {
        return txtIdentificadorProduto;
    }

    public void setTxtIdProduto(ContatoTextField txtIdProduto) {
        this.txtIdentificadorProduto = txtIdProduto;
    }

    /**
     * This getter and its setter work on txtValorTotal, the Vlr. Total field, not on
     * txtQuantidade.
     */
    public ContatoDoubleTextField getTxtQuantidade() {
        return txtValorTotal;
    }

    public void setTxtQuantidade(ContatoDoubleTextField txtQuantidade) {
        this.txtValorTotal = txtQuantidade;
    }

    public ContatoTable getTblGradeItem() {
        return tblGradeItem;
    }

    public void setTblGradeItem(ContatoTable tblGradeItem) {
        this.tblGradeItem = tblGradeItem;
    }

    /**
     * Redraws the items table from the BasePanel list, so it reflects every addition or
     * replacement made through that list.
     */
    public void updateTable() {
        tblItens.addRows(getList(), false);
    }

    public ContatoToolbarItens getToolbar() {
        return this.toolbarItensBasicButtons1;
    }

    /**
     * Refreshes the table after the base class has added the item, so a new or edited item shows
     * up at once.
     */
    @Override
    public void addCurrentObjectToList() {
        super.addCurrentObjectToList();
        updateTable();
    }

    /**
     * Reads and writes txtValorTotal, the Vlr. Total field.
     */
    public Object getQuantidadeTotalGrades() {
        return txtValorTotal.getValue();
    }

    public void setQuantidadeTotalGrades(Double quantidade) {
        txtValorTotal.setValue(quantidade);
    }

    /**
     * Focus goes to the product identifier field in every toolbar state except 1.
     */
    @Override
    public void getFirstFocus() {
        if (toolbarItensBasicButtons1.getState() != 1) {
            txtIdentificadorProduto.requestFocus();
        }
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getImplantaSaldoDAO();
    }

    public ContatoTextField getTxtUnidadeProduto() {
        return txtUnidadeProduto;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * The product field triggers a lookup only when isAllowAction permits it; blank or whitespace
     * text clears the product instead. Leaving the unit value field recomputes the total, and
     * leaving the total field recomputes the unit value, so whichever field was edited last drives
     * the other.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdentificadorProduto) && isAllowAction()) {
            if ((txtIdentificadorProduto.getText() != null) && (txtIdentificadorProduto.getText().trim().length() > 0)) {
                this.findProduto(this.txtIdentificadorProduto.getText());
            } else {
                clearProduto();
            }
        } else if (e.getSource().equals(txtValorUnitario)) {
            calcularVrTotal();
        } else if (e.getSource().equals(txtValorTotal)) {
            calcularVrUnitario();
        }
    }

    /**
     * The search button passes null rather than the typed text to findProduto.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnProduto)) {
            this.findProduto(null);
        }
    }

    private void initEvents() {
        txtIdentificadorProduto.addFocusListener(this);
        btnProduto.addActionListener(this);
    }

    /**
     * Casts currentObject, which must be non-null. Items that already carry a positive
     * identificador get a read-only stock center, and new ones get an editable one.
     * manageStateComponents is then called to apply the change.
     */
    @Override
    public void beforeEdit() throws ExceptionService {
        ItemImplantaSaldo vo = (ItemImplantaSaldo) currentObject;
        if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
            pnlCentroEstoque.setReadOnly();
        } else {
            pnlCentroEstoque.setReadWrite();
        }
        pnlCentroEstoque.manageStateComponents();
    }

    /**
     * Besides storing the list in the base class, it loads it straight into the items table.
     */
    @Override
    public void setList(List list) {
        super.setList(list);
        tblItens.addRows(list, false);
    }

    /**
     * Quantity is read-only because calcularQuantidadeTotal derives it from the grades. The
     * identifier, description and unit fields are filled only by code. The grade table stays
     * editable so quantities can be typed.
     */
    private void initFields() {
        this.txtQuantidade.setReadOnly();
        this.txtIdentificador.setReadOnly();
        this.txtDescricaoProduto.setReadOnly();
        this.txtUnidadeProduto.setReadOnly();
        this.tblGradeItem.setReadWrite();
        txtValorTotal.addFocusListener(this);
        txtValorUnitario.addFocusListener(this);
        pnlCentroEstoque.setReadWriteDontUpdate();

    }

    /**
     * Each new item starts with an editable stock center, preset to the default one that the
     * centro estoque service returns for the logged company.
     */
    @Override
    public void newAction() throws ExceptionService {
        pnlCentroEstoque.setReadWrite();
        pnlCentroEstoque.manageStateComponents();
        pnlCentroEstoque.setCurrentObject((CentroEstoque) ServiceFactory.getServiceCentroEstoque().execute(CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findCentroEstoquePadraoEmpresa"));
        pnlCentroEstoque.currentObjectToScreen();
    }

    /**
     * Looks the product up by barcode and then takes the same processProduto path as a typed
     * identifier. On an inactive product or a service error, the product is cleared and the
     * message is shown.
     */
    private void btnPesqCodBarrasActionPerformed() {
        Produto p;
        try {
            p = ProdutoUtilities.findProdutoPorCodigoBarras();
            processProduto(p);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            clearProduto();
            DialogsHelper.showError(ex.getMessage());
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            clearProduto();
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Stops at the first grade whose lot is missing, or whose lot text is null or blank, and shows
     * a message naming that grade's cor. An empty list passes.
     */
    private boolean validarLoteFabricacao(List<GradeItemImpSaldo> grade) {
        for (Object o : grade) {
            GradeItemImpSaldo g = (GradeItemImpSaldo) o;
            if (g.getLoteFabricacao() == null || g.getLoteFabricacao().getLoteFabricacao() == null
                    || g.getLoteFabricacao().getLoteFabricacao().trim().length() == 0) {
                DialogsHelper.showError("Informe o Lote de Fabricação para a grade: " + g.getGradeCor());
                return false;
            }
        }
        return true;
    }

    /**
     * Needs a chosen product and passes the stock center currently in the finder to the lookup.
     * Missing lots and service errors are logged and shown with their own prefixes, and the table
     * is left as it was.
     */
    private void btnAddGradesActionPerformed() {
        List grades;
        if (this.produto != null) {
            try {
                grades = GradeItemImpSaldoUtilities.findGradesItemImplantacaoProduto(this.produto, (CentroEstoque) pnlCentroEstoque.getCurrentObject());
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
     * The quantity is re-summed after the removal so that Qtd. Total reflects the rows that
     * remain.
     */
    private void btnDeleteGradesActionPerformed() {
        tblGradeItem.deleteSelectedRowsFromStandardTableModel();
        calcularQuantidadeTotal();
    }

    /**
     * When the flag is 1 and the items table is not empty, every entered item has its total
     * quantity and each grade quantity set to 0. The flag is unboxed, so it must not be null.
     */
    void verificaExistenciaItensInTableGradeItemImp(Short ajustarSaldoMonetario) {
        List grades = this.tblItens.getObjects();
        if (!grades.isEmpty() && grades.size() > 0 && ajustarSaldoMonetario.shortValue() == 1) {
            processaGradesInseridas(grades);
        }
    }

    /**
     * Changes the item and grade objects in place. The items table is not redrawn here.
     */
    private void processaGradesInseridas(List grades) {
        for (Object o : grades) {
            ItemImplantaSaldo i = (ItemImplantaSaldo) o;
            i.setQuantidadeTotal(0d);
            for (Object k : i.getGradeItem()) {
                GradeItemImpSaldo g = (GradeItemImpSaldo) k;
                g.setQuantidade(0d);
            }
        }
    }

    /**
     * Fails on the first grade whose quantity is exactly 0. An empty list passes, but
     * isValidBeforeSave rejects empty grade lists before calling this.
     */
    private boolean validaQuantidadeItens(List grades) {
        for (Object o : grades) {
            GradeItemImpSaldo g = (GradeItemImpSaldo) o;
            if (g.getQuantidade() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Moves focus to the toolbar confirm button once Vlr. Total is left.
     */
    private void txtValorTotalFocusLost() {
        toolbarItensBasicButtons1.getBtnConfirm().requestFocus();
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    /**
     * Fails on the first grade whose unit value is exactly 0. Since getGradesProduto gives every
     * kept grade the same unit value, one zero usually means all of them are zero.
     */
    private boolean validarValorUnitario(List<GradeItemImpSaldo> grades) {
        for (Object o : grades) {
            GradeItemImpSaldo g = (GradeItemImpSaldo) o;
            if(g.getValorUnitario() == 0){
                return false;
            }
        }
        return true;
    }
}
