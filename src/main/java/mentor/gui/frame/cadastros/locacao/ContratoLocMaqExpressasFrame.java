/*
 * Swing screen for editing a ContratoLocMaqExpressas record on top of BasePanel. It has two
 * lookups (rental contract and requisition nature), a standard header, and three tabs: an embedded
 * AtivoCentroEstoqueFrame listing assets, a price table and a franchise table.
 * currentObjectToScreen copies a loaded record into these widgets. screenToCurrentObject builds a
 * fresh record from them and points every asset, price row and franchise row back at that new
 * record. isValidBeforeSave then checks that record: both lookups are filled, the price table is
 * not empty, and each item grade of each asset has a price row.
 */
package mentor.gui.frame.cadastros.locacao;

import com.touchcomp.basementor.model.vo.AtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.ContratoLocMaqExpressas;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.FranquiaProdMaqExpressas;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemAtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.PrecosProdMaqExpressas;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.locacao.model.FranquiaProdMaqExpressasColumnModel;
import mentor.gui.frame.cadastros.locacao.model.FranquiaProdMaqExpressasTableModel;
import mentor.gui.frame.cadastros.locacao.model.PrecosProdMaqExpressasColumnModel;
import mentor.gui.frame.cadastros.locacao.model.PrecosProdMaqExpressasTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Every button is routed through actionPerformed. The entity-change callbacks are received from
 * the contract lookup, which registers this frame in the constructor.
 */
public class ContratoLocMaqExpressasFrame extends BasePanel implements ActionListener, EntityChangedListener {

    /**
     * Update timestamp held between loading and saving, because the record is rebuilt from scratch
     * in screenToCurrentObject and would otherwise lose it; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private static Logger logger = Logger.getLogger(ContratoLocMaqExpressasFrame.class);
    /**
     * Created together with the frame and placed in the Ativos tab by the constructor; its list is
     * the asset source for screenToCurrentObject, carregaProdutos and enableDisableDados.
     */
    private AtivoCentroEstoqueFrame pnlItemAtivo = new AtivoCentroEstoqueFrame();

    /**
     * initComponents must run first because every later step uses widgets it creates. The two
     * table setups then replace the placeholder models, and the asset panel receives a reference
     * back to this frame.
     */
    public ContratoLocMaqExpressasFrame() {
        initComponents();
        initFields();
        initTablePrecos();
        initTableFranquia();
        initButtons();
        scrollAtivos.setViewportView(pnlItemAtivo);
        pnlContratoLocacao.addEntityChangedListener(this);
        pnlItemAtivo.setPnlContratoLocExpressa(this);
    }

    /**
     * Lays out the lookups on grid rows 1 and 2 and the tab pane on row 3. The tab pane has weight
     * 1 on both axes, so it takes all extra space when the frame grows.
     */
    private void initComponents() {

        pnlContratoLocacao = new SearchEntityFrame();
        pnlNaturezaRequisicao = new SearchEntityFrame();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlAtv = new ContatoPanel();
        scrollAtivos = new ContatoScrollPane();
        pnlFranquia = new ContatoPanel();
        pnlbuttons1 = new ContatoPanel();
        btnRemoveFranquia = new ContatoButton();
        btnAdicionarFranquia = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblFranquia = new MentorTable();
        pnlPrecos = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblPrecosProdutos = new MentorTable();
        pnlbuttons = new ContatoPanel();
        btnRemoveProdutos = new ContatoButton();
        btnAdicionarProdutos = new ContatoButton();
        btnCarregarProdutos = new ContatoButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlContratoLocacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlNaturezaRequisicao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoTabbedPane1.setPreferredSize(new Dimension(467, 455));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlAtv.add(scrollAtivos, gridBagConstraints);

        contatoTabbedPane1.addTab("Ativos", pnlAtv);

        pnlbuttons1.setMinimumSize(new Dimension(100, 20));
        pnlbuttons1.setPreferredSize(new Dimension(100, 20));

        btnRemoveFranquia.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveFranquia.setText("Remover");
        btnRemoveFranquia.setMaximumSize(new Dimension(99, 20));
        btnRemoveFranquia.setMinimumSize(new Dimension(99, 20));
        btnRemoveFranquia.setPreferredSize(new Dimension(99, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pnlbuttons1.add(btnRemoveFranquia, gridBagConstraints);

        btnAdicionarFranquia.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarFranquia.setText("Adicionar");
        btnAdicionarFranquia.setMaximumSize(new Dimension(99, 20));
        btnAdicionarFranquia.setMinimumSize(new Dimension(99, 20));
        btnAdicionarFranquia.setPreferredSize(new Dimension(99, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlbuttons1.add(btnAdicionarFranquia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFranquia.add(pnlbuttons1, gridBagConstraints);

        // Four-by-four placeholder model; initTableFranquia swaps it for the franchise model right
        // after construction.
        tblFranquia.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblFranquia);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlFranquia.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Franquia", pnlFranquia);

        // Placeholder as well, replaced in initTablePrecos.
        tblPrecosProdutos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblPrecosProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlPrecos.add(jScrollPane2, gridBagConstraints);

        pnlbuttons.setMinimumSize(new Dimension(100, 20));
        pnlbuttons.setPreferredSize(new Dimension(100, 20));

        btnRemoveProdutos.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveProdutos.setText("Remover");
        btnRemoveProdutos.setMaximumSize(new Dimension(99, 20));
        btnRemoveProdutos.setMinimumSize(new Dimension(99, 20));
        btnRemoveProdutos.setPreferredSize(new Dimension(99, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pnlbuttons.add(btnRemoveProdutos, gridBagConstraints);

        btnAdicionarProdutos.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarProdutos.setText("Adicionar");
        btnAdicionarProdutos.setMaximumSize(new Dimension(99, 20));
        btnAdicionarProdutos.setMinimumSize(new Dimension(99, 20));
        btnAdicionarProdutos.setPreferredSize(new Dimension(99, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlbuttons.add(btnAdicionarProdutos, gridBagConstraints);

        btnCarregarProdutos.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCarregarProdutos.setText("Carregar");
        btnCarregarProdutos.setMaximumSize(new Dimension(99, 20));
        btnCarregarProdutos.setMinimumSize(new Dimension(99, 20));
        btnCarregarProdutos.setPreferredSize(new Dimension(99, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlbuttons.add(btnCarregarProdutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPrecos.add(pnlbuttons, gridBagConstraints);

        contatoTabbedPane1.addTab("Preços", pnlPrecos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

    }

    /**
     * The model is cast to ContatoButtonColumnListener, so the price table model has to implement
     * that interface or construction fails with a ClassCastException. The search button sits at
     * column index 2 of the price column model set just before it.
     */
    private void initTablePrecos() {
        tblPrecosProdutos.setModel(new PrecosProdMaqExpressasTableModel(new ArrayList()));
        tblPrecosProdutos.setColumnModel(new PrecosProdMaqExpressasColumnModel());
        ContatoButtonColumn btnProduto = new ContatoButtonColumn(tblPrecosProdutos, 2, "Pesquisar");
        btnProduto.setButtonColumnListener((ContatoButtonColumnListener) tblPrecosProdutos.getModel());
        tblPrecosProdutos.setReadWrite();
    }

    private void initTableFranquia() {
        tblFranquia.setModel(new FranquiaProdMaqExpressasTableModel(new ArrayList()));
        tblFranquia.setColumnModel(new FranquiaProdMaqExpressasColumnModel());
        tblFranquia.setReadWrite();
    }

    private void initButtons() {
        btnAdicionarProdutos.addActionListener(this);
        btnRemoveProdutos.addActionListener(this);
        btnAdicionarFranquia.addActionListener(this);
        btnRemoveFranquia.addActionListener(this);
        btnCarregarProdutos.addActionListener(this);
    }

    /**
     * Gives each lookup the DAO it searches with; the contract lookup uses the core factory, the
     * nature lookup the application factory.
     */
    private void initFields() {
        pnlContratoLocacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOContratoLocacaoCore());
        pnlNaturezaRequisicao.setBaseDAO(DAOFactory.getInstance().getDAONaturezaRequisicao());
    }

    /**
     * Does nothing when no record is loaded. Table rows are added to whatever the tables already
     * hold rather than replacing them.
     */
    public void currentObjectToScreen() {
        ContratoLocMaqExpressas vo = (ContratoLocMaqExpressas) currentObject;
        if (vo != null) {
            pnlCabecalho.setIdentificador(vo.getIdentificador());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlContratoLocacao.setCurrentObject(vo.getContratoLocacao());
            pnlContratoLocacao.currentObjectToScreen();
            pnlNaturezaRequisicao.setCurrentObject(vo.getNaturezaRequisicao());
            pnlNaturezaRequisicao.currentObjectToScreen();
            // With no asset collection on the record, the asset panel keeps its current list.
            // clearScreen is what empties it.
            if (vo.getAtivoCentroEstoque() != null) {
                // Wraps the collection in a new ArrayList, so the panel works on its own list
                // object while sharing the asset elements.
                pnlItemAtivo.setList(new ArrayList(vo.getAtivoCentroEstoque()));
                pnlItemAtivo.first();
            }
            tblPrecosProdutos.addRows(vo.getPrecosProdMaqExpressas(), false);
            tblFranquia.addRows(vo.getFranquiaProdMaqExpressas(), false);
        }
    }

    /**
     * Always creates a new record and copies identifier, dates and company from the header, so the
     * identity of the saved entity comes from the header and not from the previous currentObject.
     */
    public void screenToCurrentObject() {
        ContratoLocMaqExpressas vo = new ContratoLocMaqExpressas();
        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setContratoLocacao((ContratoLocacao) pnlContratoLocacao.getCurrentObject());
        vo.setNaturezaRequisicao((NaturezaRequisicao) pnlNaturezaRequisicao.getCurrentObject());
        vo.setAtivoCentroEstoque(pnlItemAtivo.getList());
        // Sets the back-reference on each asset. For example, two assets in the panel both end up
        // pointing to this new vo, not to the one loaded earlier.
        for (AtivoCentroEstoque v : vo.getAtivoCentroEstoque()) {
            v.setContratoLocMaqExpressas(vo);
        }
        vo.setPrecosProdMaqExpressas(getPrecosProdMaqExpressas(vo));
        vo.setFranquiaProdMaqExpressas(getFranquiaProdMaqExpressas(vo));
        currentObject = vo;
    }

    /**
     * Stamps the new parent record on every price row, then hands back the table's row list as the
     * record's price collection.
     */
    private List<PrecosProdMaqExpressas> getPrecosProdMaqExpressas(ContratoLocMaqExpressas vo) {
        for (Object o : tblPrecosProdutos.getObjects()) {
            ((PrecosProdMaqExpressas) o).setContratoLocMaqExpressas(vo);
        }
        return tblPrecosProdutos.getObjects();
    }

    /**
     * Same as the price rows: each franchise row is linked to the new parent before the table's
     * list is returned.
     */
    private List<FranquiaProdMaqExpressas> getFranquiaProdMaqExpressas(ContratoLocMaqExpressas vo) {
        for (Object o : tblFranquia.getObjects()) {
            ((FranquiaProdMaqExpressas) o).setContratoLocMaqExpressas(vo);
        }
        return tblFranquia.getObjects();
    }

    /**
     * DAO for this record type, taken from the core factory.
     */
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOContratoLocMaqExpressas();
    }

    public void getFirstFocus() {
        pnlContratoLocacao.requestFocus();
    }

    /**
     * The base class clears the common fields; this also drops the kept timestamp and empties the
     * asset panel, including its selected asset.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        pnlItemAtivo.setList(new ArrayList());
        pnlItemAtivo.setCurrentObject(null);
    }

    /**
     * Works on currentObject, so it checks whatever record screenToCurrentObject last built.
     * Checks run in order, and the first failure ends the method with false.
     */
    @Override
    public boolean isValidBeforeSave() {
        ContratoLocMaqExpressas vo = (ContratoLocMaqExpressas) currentObject;
        boolean retValue = true;
        // Short-circuit keeps the dialog count at one. A missing contract makes validarCampos show
        // its contract error and return false, so focus goes to the contract lookup. With a
        // contract set, validarCampos is not called here, and the next check reports a missing
        // nature instead.
        if (pnlContratoLocacao.getCurrentObject() == null && !validarCampos()) {
            pnlContratoLocacao.requestFocus();
            return false;
        }
        if (!validarCampos()) {
            pnlNaturezaRequisicao.requestFocus();
            return false;
        }
        // An empty price list blocks saving regardless of the assets.
        if (tblPrecosProdutos.getObjects().size() <= 0) {
            DialogsHelper.showError("Tabela de Preços vazia!");
            return false;
        }
        // validarProduto returns true when a mismatch exists, so true here means reject.
        if (validarProduto(vo)) {
            DialogsHelper.showError("Produtos na tabela de Preço não correspondem aos que estão na tabela de Ativos!");
            return false;
        }
        return retValue;
    }

    /**
     * Returns true when any item of any asset has a grade missing from the price rows. For
     * example, items with grades A and B against price rows for A only give true. With no assets
     * the result is false. Price rows for grades no item uses are not checked. The loops do not
     * stop at the first mismatch.
     */
    private boolean validarProduto(ContratoLocMaqExpressas vo) {
        boolean b = false;
        for (AtivoCentroEstoque a : vo.getAtivoCentroEstoque()) {
            for (ItemAtivoCentroEstoque i : a.getItemAtivoCentroEstoque()) {
                if (validarProdPrecos(vo.getPrecosProdMaqExpressas(), i)) {
                    b = true;
                }
            }
        }
        return b;

    }

    // true when the item's grade has no entry in the price list
    private boolean validarProdPrecos(List<PrecosProdMaqExpressas> listPrecos, ItemAtivoCentroEstoque i) {
        // With an empty price list the loop never runs and the item counts as missing.
        for (PrecosProdMaqExpressas p : listPrecos) {
            // A price row without a grade matches no item. An item
            // whose grade is null matches no row, so it counts as missing.
            if (p.getGradeCor() != null && p.getGradeCor().equals(i.getGradeCor())) {
                // The first matching row settles it; grade equality uses GradeCor.equals.
                return false;
            }
        }
        // No row matched this item's grade.
        return true;
    }

    /**
     * A new record lets both lookups be chosen.
     */
    @Override
    public void newAction() throws ExceptionService {
        pnlContratoLocacao.setEnabled(true);
        pnlNaturezaRequisicao.setEnabled(true);
    }

    /**
     * When editing an existing record, the contract and nature stay fixed.
     */
    @Override
    public void editAction() throws ExceptionService {
        pnlContratoLocacao.setEnabled(false);
        pnlNaturezaRequisicao.setEnabled(false);
    }

    /**
     * Picks the handler by comparing the event source with each button; any other source is
     * ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarProdutos)) {
            adicionaProdutos();
        } else if (e.getSource().equals(btnRemoveProdutos)) {
            removeProdutos();
        } else if (e.getSource().equals(btnAdicionarFranquia)) {
            adicionaFranquia();
        } else if (e.getSource().equals(btnRemoveFranquia)) {
            removeFranquia();
        } else if (e.getSource().equals(btnCarregarProdutos)) {
            carregaProdutos();
        }
    }

    /**
     * Adding a price row needs both lookups filled. After the first row they are locked, so
     * contract and nature cannot change once prices are being entered. The new row starts blank.
     */
    private void adicionaProdutos() {
        if (!validarCampos()) {
            return;
        }
        bloquearCampos();
        PrecosProdMaqExpressas precoProd = new PrecosProdMaqExpressas();
        tblPrecosProdutos.addRow(precoProd);
    }

    /**
     * Removes only the rows selected in the price table; franchise rows are left untouched.
     */
    private void removeProdutos() {
        tblPrecosProdutos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Franchise rows need at least one price row to exist; a null or empty price list shows a
     * notice and adds nothing.
     */
    private void adicionaFranquia() {
        List<PrecosProdMaqExpressas> precoProd = tblPrecosProdutos.getObjects();
        if (precoProd == null || precoProd.isEmpty()) {
            DialogsHelper.showInfo("Primeiro adicione os Produtos na tabela de Preços.");
            return;
        }
        FranquiaProdMaqExpressas franquiaProd = new FranquiaProdMaqExpressas();
        tblFranquia.addRow(franquiaProd);
    }

    private void removeFranquia() {
        tblFranquia.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Collects each distinct non-null grade across all items of all listed assets, using contains
     * and therefore equals. For example, item grades A, A, B and null give [A, B], which become
     * two price rows. Rows already in the price table are not checked.
     */
    private void carregaProdutos() {
        List<AtivoCentroEstoque> listAtivoCentroEstoque = pnlItemAtivo.getList();
        List<GradeCor> listGradeCor = new ArrayList();
        for (AtivoCentroEstoque a : listAtivoCentroEstoque) {
            for (ItemAtivoCentroEstoque i : a.getItemAtivoCentroEstoque()) {
                if (i.getGradeCor() != null) {
                    if (!listGradeCor.contains(i.getGradeCor())) {
                        listGradeCor.add(i.getGradeCor());
                    }
                }
            }
        }
        gerarPrecoProduto(listGradeCor);
    }

    /**
     * Each generated row carries only its grade; every other field is left as a new
     * PrecosProdMaqExpressas has it.
     */
    private void gerarPrecoProduto(List<GradeCor> listGradeCor) {
        List<PrecosProdMaqExpressas> listPrecos = new ArrayList();
        for (GradeCor g : listGradeCor) {
            PrecosProdMaqExpressas p = new PrecosProdMaqExpressas();
            p.setGradeCor(g);
            listPrecos.add(p);
        }
        tblPrecosProdutos.addRows(listPrecos, false);
    }

    /**
     * Locks both lookups; newAction unlocks them again.
     */
    private void bloquearCampos() {
        pnlContratoLocacao.setEnabled(false);
        pnlNaturezaRequisicao.setEnabled(false);
    }

    /**
     * Checks contract before nature and shows at most one error dialog per call. The dialog is
     * shown by this method, so callers only react to the returned false.
     */
    private boolean validarCampos() {
        if (pnlContratoLocacao.getCurrentObject() == null) {
            DialogsHelper.showError("Informe o Contrato de Locaçao.");
            return false;
        }
        if (pnlNaturezaRequisicao.getCurrentObject() == null) {
            DialogsHelper.showError("Informe a Natureza de Requisicao.");
            return false;
        }
        return true;
    }

    public AtivoCentroEstoqueFrame getPnlItemAtivo() {
        return pnlItemAtivo;
    }

    /**
     * Replaces the field only. The panel already placed in the Ativos scroll pane stays there.
     */
    public void setPnlItemAtivo(AtivoCentroEstoqueFrame pnlItemAtivo) {
        this.pnlItemAtivo = pnlItemAtivo;
    }

    public void objectChanged(Object change, Object source) {

    }

    public void objectFindChanged(Object change, Object source) {

    }

    /**
     * Passes the chosen contract, which may be null, to the asset panel. A
     * FrameDependenceException is logged and shown to the user, not rethrown.
     */
    public void buscarAtivoBens() {
        ContratoLocacao c = (ContratoLocacao) pnlContratoLocacao.getCurrentObject();
        try {
            pnlItemAtivo.buscarAtivoBens(c);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar os bens: " + ex.getMessage());
        }
    }

    /**
     * Locks the contract lookup while the asset panel lists at least one asset; an empty list
     * unlocks it.
     */
    public void enableDisableDados() {
        if (pnlItemAtivo.getList().size() > 0) {
            pnlContratoLocacao.setEnabled(false);
        } else {
            pnlContratoLocacao.setEnabled(true);
        }
    }

    /**
     * Widgets created and laid out in initComponents.
     */
    private ContatoButton btnAdicionarFranquia;
    private ContatoButton btnAdicionarProdutos;
    private ContatoButton btnCarregarProdutos;
    private ContatoButton btnRemoveFranquia;
    private ContatoButton btnRemoveProdutos;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoPanel pnlAtv;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlContratoLocacao;
    private ContatoPanel pnlFranquia;
    private SearchEntityFrame pnlNaturezaRequisicao;
    private ContatoPanel pnlPrecos;
    private ContatoPanel pnlbuttons;
    private ContatoPanel pnlbuttons1;
    private ContatoScrollPane scrollAtivos;
    private MentorTable tblFranquia;
    private MentorTable tblPrecosProdutos;
}
