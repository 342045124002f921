/*
 * Swing panel that edits the items of a warehouse order, where each item holds a product,
 * per-grade quantities, a cost centre, an optional linked attendance item and an observation. A
 * product comes in either when the code field loses focus or through the search button. It is
 * checked against the items already in the list for duplicates, then expanded into one editable
 * row per active grade colour, each starting at quantity zero. Every cell edit recomputes the
 * read-only total. screenToCurrentObject builds a fresh item that keeps only rows above zero, and
 * isValidBeforeSave checks it before BasePanel's own checks run. The item list is held by
 * BasePanel through setList/getList and mirrored in tblItens, and selecting a row there loads that
 * item back onto the screen.
 */
package mentor.gui.frame.suprimentos.pedidoalmoxarifado;

import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItem;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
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
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Confirm;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.suprimentos.pedidoalmoxarifado.model.GradeItemPedAlmoxTableModel;
import mentor.gui.frame.suprimentos.pedidoalmoxarifado.model.GradeItemPedAmoxColunmModel;
import mentor.gui.frame.suprimentos.pedidoalmoxarifado.model.ItemPedAlmoxColumnModel;
import mentor.gui.frame.suprimentos.pedidoalmoxarifado.model.ItemPedAmoxTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * currentObject, currentIndex and the item list are inherited from BasePanel. The overridden
 * screen, validation and action methods are the hooks through which BasePanel and the item toolbar
 * drive this panel.
 */
public class ItemPedidoAlmoxarifadoFrame extends BasePanel implements Confirm, ContatoControllerSubResourceInterface {

    /**
     * Receives the exception from each failed product lookup, whether it came from the code field
     * or the search button.
     */
    private Logger logger = Logger.getLogger(this.getClass());
    private ContatoButton btnPesquisaProduto;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel jLabel29;
    private ContatoLabel jLabel33;
    private ContatoLabel jLabel34;
    private ContatoLabel jLabel35;
    private ContatoPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblIdentificadorItem;
    private SearchEntityFrame pnlItemAtendimento;
    private ContatoPanel pnlDados;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoPanel pnlObservacao;
    private ContatoTable tblGrade;
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoTextField txtCodItem;
    private ContatoTextField txtDescricaoItens;
    private ContatoTextField txtIdentificadorItem;
    private ContatoTextArea txtObservacao;
    private ContatoDoubleTextField txtQuantidadeItens;
    private ContatoTextField txtUnidade;
    /**
     * Product currently on screen. It is set by the code lookup, the search button or
     * currentObjectToScreen, and cleared by clearProduto and clearScreen. screenToCurrentObject
     * copies it into the new item, and produtoToScreen reads it, so it must be set before that
     * method runs.
     */
    private Produto produto;
    /**
     * Default cost centre that newAction puts into the cost-centre panel; it is supplied from
     * outside through setCentroCusto and may be null.
     */
    private CentroCusto centroCusto;

    /**
     * initComponents must run first because it creates every component used below. The two
     * initialize calls then replace the placeholder DefaultTableModels it installs. The quantity
     * field is read-only because its value is always computed from the grade rows.
     */
    public ItemPedidoAlmoxarifadoFrame() {
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
        txtQuantidadeItens.setReadOnly();
        initializeTable();
        initializeTableItens();
        pnlItemAtendimento.setReadOnly();
        pnlItemAtendimento.setBaseDAO(DAOFactory.getInstance().getDAOAtendimentoPedidoAlmoxarifado());
        // Tabbing out of the grade table moves focus to the toolbar's confirm button.
        tblGrade.setNextFocusableComponent(toolbarItensBasicButtons1.getBtnConfirm());
    }

    /**
     * Sets up the list of items already added. A selection only loads the chosen item while the
     * toolbar state is 0, so clicking rows in any other state does not overwrite what is being
     * typed.
     */
    private void initializeTableItens() {
        tblItens.setDontController();
        tblItens.setModel(new ItemPedAmoxTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemPedAlmoxColumnModel());
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (toolbarItensBasicButtons1.getState() == 0) {
                    Object obj = tblItens.getSelectedObject();
                    if (obj != null) {
                        currentObject = obj;
                        currentObjectToScreen();
                        // currentIndex is recorded after the screen has been filled, so it always
                        // matches the item just shown.
                        currentIndex = tblItens.getSelectedRow();
                    }
                }
            }
        });
    }

    /**
     * Requires produto to be set. The code field shows the auxiliary code only when the billing
     * option usarCodigoAuxProduto is 1 and that code is non-blank. For example, an auxiliary code
     * of "  " falls back to the identifier. Otherwise the identifier is shown.
     */
    private void produtoToScreen(List grades) {
        if (StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() != null && StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto().shortValue() == 1) {
            this.txtCodItem.setText(produto.getCodigoAuxiliar());
            if ((produto.getCodigoAuxiliar() == null) || (produto.getCodigoAuxiliar().trim().length() == 0)) {
                this.txtCodItem.setText(produto.getIdentificador().toString());
            }
        } else {
            this.txtCodItem.setText(produto.getIdentificador().toString());
        }
        this.txtDescricaoItens.setText(produto.getNome());
        if (produto.getUnidadeMedida() != null) {
            // The unit of measure is initialised through its DAO before its sigla is read for
            // display.
            initializeObject(DAOFactory.getInstance().getUnidadeMedidaDAO(), produto.getUnidadeMedida(), 2);
            this.txtUnidade.setText(produto.getUnidadeMedida().getSigla());
        } else {
            this.txtUnidade.setText(Constants.EMPTY);
        }
        // The given grade rows are added to the grade table. These are either freshly built
        // zero-quantity rows or the rows saved on an item.
        tblGrade.addRows(grades, false);
    }

    /**
     * A blank code clears the product and its grade rows. Otherwise the product is found, checked
     * for duplicates, initialised through the product DAO, and expanded into grade rows. Every
     * failure shows its message, clears the product, logs it and puts focus back on the code field
     * so the user can type again.
     */
    private void txtCodItemFocusLost() {
        if (txtCodItem.getText() != null && txtCodItem.getText().trim().length() > 0) {
            try {
                produto = ProdutoUtilities.findProduto(txtCodItem.getText());
                // The duplicate check runs before the grade lookup, so a repeated product is
                // rejected even when it has no active grades.
                if (validarProduto(produto)) {
                    initializeObject(DAOFactory.getInstance().getProdutoDAO(), produto, 2);
                    produtoToScreen(lookupGradeProduto(produto));
                } else {
                    DialogsHelper.showError("Já existe um item com este produto.");
                    clearProduto();
                }
            } catch (ProdutoSemGradesException ex) {
                ContatoDialogsHelper.showError(ex.getMessage());
                clearProduto();
                logger.error(ex.getClass(), ex);
                txtCodItem.requestFocus();
            } catch (ProdutoNotFoundException ex) {
                ContatoDialogsHelper.showError(ex.getMessage());
                clearProduto();
                logger.error(ex.getClass(), ex);
                txtCodItem.requestFocus();
            } catch (ProdutoNotActiveException ex) {
                ContatoDialogsHelper.showError(ex.getMessage());
                clearProduto();
                logger.error(ex.getClass(), ex);
                txtCodItem.requestFocus();
            } catch (ExceptionService ex) {
                ContatoDialogsHelper.showError(ex.getMessage());
                clearProduto();
                logger.error(ex.getClass(), ex);
                txtCodItem.requestFocus();
            }
        } else {
            clearProduto();
        }
    }

    /**
     * Same flow as the code field, except that findProduto receives null instead of typed text,
     * the product is not passed through initializeObject, and focus returns to the button on
     * failure. The button does nothing while the code field is disabled.
     */
    private void btnPesquisaProdutoActionPerformed() {
        if (txtCodItem.isEnabled()) {
            try {
                produto = ProdutoUtilities.findProduto(null);
                if (validarProduto(produto)) {
                    produtoToScreen(lookupGradeProduto(produto));
                } else {
                    DialogsHelper.showError("Já existe um item com este produto.");
                    clearProduto();
                }
            } catch (ProdutoSemGradesException ex) {
                ContatoDialogsHelper.showError(ex.getMessage());
                clearProduto();
                btnPesquisaProduto.requestFocus();
                logger.error(ex.getClass(), ex);
            } catch (ProdutoNotFoundException ex) {
                ContatoDialogsHelper.showError(ex.getMessage());
                clearProduto();
                logger.error(ex.getClass(), ex);
                btnPesquisaProduto.requestFocus();
            } catch (ProdutoNotActiveException ex) {
                ContatoDialogsHelper.showError(ex.getMessage());
                clearProduto();
                btnPesquisaProduto.requestFocus();
                logger.error(ex.getClass(), ex);
            } catch (ExceptionService ex) {
                ContatoDialogsHelper.showError(ex.getMessage());
                clearProduto();
                logger.error(ex.getClass(), ex);
                btnPesquisaProduto.requestFocus();
            }
        }
    }

    /**
     * Builds the layout: the toolbar at the top of jPanel1, then a tabbed pane with a "Dados" tab
     * holding the product fields, grade table, items table and search panels, and an "Observação"
     * tab holding the text area.
     */
    private void initComponents() {
        jPanel1 = new ContatoPanel();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlDados = new ContatoPanel();
        txtDescricaoItens = new ContatoTextField();
        jLabel33 = new ContatoLabel();
        jLabel29 = new ContatoLabel();
        txtUnidade = new ContatoTextField();
        btnPesquisaProduto = new ContatoButton();
        jLabel35 = new ContatoLabel();
        lblIdentificadorItem = new ContatoLabel();
        txtIdentificadorItem = new ContatoTextField();
        txtQuantidadeItens = new ContatoDoubleTextField();
        jScrollPane1 = new JScrollPane();
        tblItens = new ContatoTable();
        jLabel34 = new ContatoLabel();
        txtCodItem = new ContatoTextField();
        jScrollPane3 = new JScrollPane();
        tblGrade = new ContatoTable();
        pnlItemAtendimento = new SearchEntityFrame();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlObservacao = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        setLayout(new GridBagLayout());
        jPanel1.setBorder(BorderFactory.createTitledBorder("Itens do Pedido"));
        jPanel1.setPreferredSize(new Dimension(500, 300));
        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(toolbarItensBasicButtons1, gridBagConstraints);
        txtDescricaoItens.setToolTipText("Descrição do Produto");
        txtDescricaoItens.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlDados.add(txtDescricaoItens, gridBagConstraints);
        jLabel33.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(jLabel33, gridBagConstraints);
        jLabel29.setText("Unidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDados.add(jLabel29, gridBagConstraints);
        txtUnidade.setToolTipText("Unidade de Medida do Produto");
        txtUnidade.setMinimumSize(new Dimension(40, 18));
        txtUnidade.setPreferredSize(new Dimension(40, 18));
        txtUnidade.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlDados.add(txtUnidade, gridBagConstraints);
        btnPesquisaProduto.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaProduto.setText("Pesquisar");
        btnPesquisaProduto.setToolTipText("Clique para pesquisar um Produto");
        btnPesquisaProduto.setMinimumSize(new Dimension(120, 20));
        btnPesquisaProduto.setPreferredSize(new Dimension(120, 20));
        btnPesquisaProduto.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaProduto.putClientProperty("ACCESS", 1);
        btnPesquisaProduto.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlDados.add(btnPesquisaProduto, gridBagConstraints);
        jLabel35.setText("Quantidade total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlDados.add(jLabel35, gridBagConstraints);
        lblIdentificadorItem.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(lblIdentificadorItem, gridBagConstraints);
        txtIdentificadorItem.setToolTipText("Identificador do Item do Pedido");
        txtIdentificadorItem.setMinimumSize(new Dimension(70, 18));
        txtIdentificadorItem.setPreferredSize(new Dimension(70, 18));
        txtIdentificadorItem.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlDados.add(txtIdentificadorItem, gridBagConstraints);
        txtQuantidadeItens.setEditable(false);
        txtQuantidadeItens = new ContatoDoubleTextField(3);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlDados.add(txtQuantidadeItens, gridBagConstraints);
        jScrollPane1.setMinimumSize(new Dimension(300, 250));
        jScrollPane1.setPreferredSize(new Dimension(300, 250));
        // Empty placeholder model; initializeTableItens replaces it in the constructor.
        tblItens.setModel(new DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{

                }
        ));
        jScrollPane1.setViewportView(tblItens);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlDados.add(jScrollPane1, gridBagConstraints);
        jLabel34.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(jLabel34, gridBagConstraints);
        txtCodItem.setMinimumSize(new Dimension(100, 18));
        txtCodItem.setPreferredSize(new Dimension(100, 18));
        // Losing focus is what triggers the product lookup, so typing a code and tabbing away is
        // enough to load the grades.
        txtCodItem.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtCodItemFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 3, 2);
        pnlDados.add(txtCodItem, gridBagConstraints);
        jScrollPane3.setMinimumSize(new Dimension(453, 200));
        jScrollPane3.setName(""); // NOI18N
        jScrollPane3.setPreferredSize(new Dimension(453, 200));
        // Placeholder model with dummy titles; initializeTable replaces it in the constructor.
        tblGrade.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblGrade);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlDados.add(jScrollPane3, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDados.add(pnlItemAtendimento, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(pnlCentroCusto, gridBagConstraints);
        contatoTabbedPane1.addTab("Dados", pnlDados);
        jScrollPane2.setMinimumSize(new Dimension(700, 200));
        jScrollPane2.setPreferredSize(new Dimension(700, 200));
        txtObservacao.setReadWrite();
        txtObservacao.putClientProperty("ACCESS", 1);
        txtObservacao.setDocument(new FixedLengthDocument(2000));
        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane2.setViewportView(txtObservacao);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlObservacao.add(jScrollPane2, gridBagConstraints);
        contatoTabbedPane1.addTab("Observação", pnlObservacao);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(contatoTabbedPane1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jPanel1, gridBagConstraints);
    }

    /**
     * Adapts the button event to the no-argument search handler.
     */
    private void btnPesquisaProdutoActionPerformed(ActionEvent evt) {
        btnPesquisaProdutoActionPerformed();
    }

    /**
     * Adapts the focus event to the no-argument lookup handler.
     */
    private void txtCodItemFocusLost(FocusEvent evt) {
        txtCodItemFocusLost();
    }

    /**
     * Fetches the single ProdutoGrade of the product and throws ProdutoSemGradesException when
     * there is none. It keeps only grade colours whose ativo is 1 and throws again when none are
     * left. It then builds one new grade row per kept colour with quantity 0.0. For example, a
     * product with three colours, two of them active, yields two rows at 0.0.
     */
    private List lookupGradeProduto(Produto p) throws ProdutoSemGradesException, ExceptionService {
        ProdutoGrade pg = (ProdutoGrade) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getProdutoGradeDAO(), "produto", p, 0);
        List aux = new ArrayList();
        List<GradeCor> grades = new ArrayList();
        if (pg == null) {
            throw new ProdutoSemGradesException("Produto sem grades!");
        }
        for (GradeCor gc : pg.getGradesCores()) {
            if (gc.getAtivo().equals((short) 1)) {
                grades.add(gc);
            }
        }
        if (grades.isEmpty()) {
            throw new ProdutoSemGradesException("Produto sem grades ou grades Inativas!");
        }
        for (GradeCor obj : grades) {
            GradeItemPedidoAlmoxarifado gip = new GradeItemPedidoAlmoxarifado();
            gip.setGradeCor(obj);
            gip.setQuantidade(0.0);
            aux.add(gip);
        }
        return aux;

    }

    /**
     * A null or empty list accepts any product. Otherwise only the first item with an equal
     * product decides, through the rule commented inside. For example, if item A already uses
     * product P, choosing P for a new item returns false, while choosing P again while editing A
     * in state 1 returns true.
     */
    private boolean validarProduto(Produto prod) {
        if (this.getList() != null && !this.getList().isEmpty()) {
            for (Object o : this.getList()) {
                ItemPedidoAlmoxarifado i = (ItemPedidoAlmoxarifado) o;
                if (i.getProduto().equals(prod)) {
                    // a repeated product is only accepted while editing that same item
                    if (this.currentObject != null && i.equals(this.currentObject) && this.toolbarItensBasicButtons1.getState() == 1) {
                        return true;
                    }
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Checks run in a fixed order and stop at the first failure: product, then at least one grade
     * row, then cost centre, then BasePanel's own checks. When the item comes from
     * screenToCurrentObject, its grade list holds only rows above zero, so an item whose rows are
     * all 0 fails the second check.
     */
    @Override
    public boolean isValidBeforeSave() {
        ItemPedidoAlmoxarifado vo = (ItemPedidoAlmoxarifado) currentObject;
        boolean retValue = false;
        retValue = vo.getProduto() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe o Produto!");
            txtCodItem.requestFocus();
            return false;
        }
        retValue = !vo.getGradesItensAlmoxarifado().isEmpty();
        if (!retValue) {
            ContatoDialogsHelper.showError("O item deve possuir ao menos uma grade, com quantidade maior que 0!");
            tblGrade.requestFocus();
            return false;
        }
        // Unlike the two checks above, this one shows a warning and leaves focus where it is.
        if (vo.getCentroCusto() == null) {
            DialogsHelper.showWarning("Favor informar o Centro de Custo!");
            return false;
        }
        return super.isValidBeforeSave();
    }

    /**
     * Resets only the product and what depends on it: the code, description, unit, grade rows and
     * total. The identifier, cost centre, attendance link and observation are kept.
     */
    private void clearProduto() {
        produto = null;
        txtDescricaoItens.setText(Constants.EMPTY);
        txtUnidade.setText(Constants.EMPTY);
        txtCodItem.clear();
        tblGrade.clear();
        txtQuantidadeItens.clear();

    }

    /**
     * A null currentObject leaves the screen untouched. produto must be assigned before
     * produtoToScreen, which reads it, and the total is computed from the item's saved grade rows.
     */
    @Override
    public void currentObjectToScreen() {
        ItemPedidoAlmoxarifado vo = (ItemPedidoAlmoxarifado) currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null) {
                txtIdentificadorItem.setText(vo.getIdentificador().toString());
            } else {
                txtIdentificadorItem.clear();
            }
            produto = vo.getProduto();
            calcularQuantidadeTotal(vo.getGradesItensAlmoxarifado());
            produtoToScreen(vo.getGradesItensAlmoxarifado());
            pnlItemAtendimento.setCurrentObject(vo.getAtendPedidoAlmoxItem());
            pnlItemAtendimento.currentObjectToScreen();
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            txtObservacao.setText(vo.getObservacao());
        }
    }

    /**
     * The anonymous model subclass recomputes the total after every cell edit, so the total field
     * always matches the table. For example, rows 2.0 and 3.5 give 5.5, and editing 3.5 to 1.0
     * gives 3.0.
     */
    public void initializeTable() {
        tblGrade.setModel(new GradeItemPedAlmoxTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                calcularQuantidadeTotal(tblGrade.getObjects());
            }

        });
        tblGrade.setColumnModel(new GradeItemPedAmoxColunmModel());
        tblGrade.setReadWrite();
    }

    /**
     * Sums the quantities, counting a null row or null quantity as zero, and writes the sum to the
     * total field. For example, [2.0, null, 1.5] gives 3.5, and an empty list gives 0.0.
     */
    private void calcularQuantidadeTotal(List<GradeItemPedidoAlmoxarifado> gradesItemPedidoAlmoxarifado) {
        Double valorTotal = 0.0;
        for (GradeItemPedidoAlmoxarifado gradeItemPedidoAlmoxarifado1 : gradesItemPedidoAlmoxarifado) {
            valorTotal = valorTotal + ((gradeItemPedidoAlmoxarifado1 != null && gradeItemPedidoAlmoxarifado1.getQuantidade() != null) ? gradeItemPedidoAlmoxarifado1.getQuantidade() : 0.0);
        }
        txtQuantidadeItens.setValue(valorTotal);
    }

    /**
     * A new item is built on every call rather than the current one being updated, so only what
     * the screen holds carries over. The identifier is parsed only when non-blank, and text that
     * is not a number makes new Long throw NumberFormatException.
     */
    @Override
    public void screenToCurrentObject() {
        ItemPedidoAlmoxarifado vo = new ItemPedidoAlmoxarifado();
        if (txtIdentificadorItem.getText() != null && txtIdentificadorItem.getText().trim().length() > 0) {
            vo.setIdentificador(new Long(txtIdentificadorItem.getText()));
        }
        // Only grade rows with a quantity above zero are stored; see getGradesItemEstNota.
        vo.setGradesItensAlmoxarifado(getGradesItemEstNota());
        vo.setProduto(produto);
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setAtendPedidoAlmoxItem((AtendPedidoAlmoxItem) pnlItemAtendimento.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return null;
    }

    @Override
    public void initializeObject(Object o) {
    }

    /**
     * Filters the grade table down to rows whose quantity is greater than zero. For example, rows
     * of 0, 2 and 0 give a list with one row.
     */
    private List getGradesItemEstNota() {
        List aux = new ArrayList();
        for (Object obj : tblGrade.getObjects()) {
            if (((GradeItemPedidoAlmoxarifado) obj).getQuantidade() > 0) {
                aux.add(obj);
            }
        }
        return aux;
    }

    /**
     * After BasePanel clears the fields, the items table is rebuilt from the list and the product
     * is dropped, so the next lookup starts fresh.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        updateTable();
        this.produto = null;
    }

    @Override
    public void getFirstFocus() {
        txtCodItem.requestFocus();
    }

    /**
     * A null list is still handed to BasePanel, but the items table is then left as it was.
     */
    @Override
    public void setList(List list) {
        super.setList(list);
        if (list != null) {
            updateTable();
        }
    }

    /**
     * Rebuilds the items table from BasePanel's list, so it shows whatever the list holds at the
     * time of the call.
     */
    public void updateTable() {
        tblItens.clearTable();
        tblItens.addRows(getList(), false);
    }

    /**
     * Rebuilds the items table after a confirm so it reflects the current list.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        updateTable();
    }

    /**
     * The table is refreshed first. An item linked to an attendance item is then refused by
     * throwing ExceptionService, whose message is the one the caller receives.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        updateTable();
        ItemPedidoAlmoxarifado i = (ItemPedidoAlmoxarifado) currentObject;
        if (i.getAtendPedidoAlmoxItem() != null) {
            throw new ExceptionService("Item já atendido, não é possivel alterar.");
        }
    }

    /**
     * Editing is refused in the same way for an item already linked to an attendance item, so such
     * items stay as they are.
     */
    @Override
    public void editAction() throws ExceptionService {
        ItemPedidoAlmoxarifado i = (ItemPedidoAlmoxarifado) currentObject;
        if (i.getAtendPedidoAlmoxItem() != null) {
            throw new ExceptionService("Item já atendido, não é possivel alterar.");
        }
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    /**
     * After BasePanel prepares the new item, the cost-centre panel is preset and displayed with
     * the default cost centre, which may be null.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        pnlCentroCusto.setAndShowCurrentObject(getCentroCusto());
    }
}
