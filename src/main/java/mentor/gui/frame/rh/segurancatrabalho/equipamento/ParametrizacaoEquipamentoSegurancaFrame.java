/*
 * Swing form for creating and editing a safety-equipment parametrization record, which holds a
 * description, a list of job functions, a list of equipment items that each wrap a product, and an
 * optional stock center. The BasePanel base class drives the edit cycle: currentObjectToScreen
 * fills the widgets from the loaded record, screenToCurrentObject builds a new record from the
 * widgets, isValidBeforeSave checks that record and getDAO supplies its persistence. The equipment
 * table searches products, and initializeTableObjects turns each chosen product into an equipment
 * item before it becomes a row. The dataAtualizacao field carries the loaded record's update
 * timestamp through the edit, since no widget shows it.
 */
package mentor.gui.frame.rh.segurancatrabalho.equipamento;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ItemEquipamento;
import com.touchcomp.basementor.model.vo.ParametrizacaoEquipamentoSeguranca;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectInitializer;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.segurancatrabalho.equipamento.model.equipamentomodel.EquipamentoColumnModel;
import mentor.gui.frame.rh.segurancatrabalho.equipamento.model.equipamentomodel.EquipamentoTableModel;
import mentor.gui.frame.rh.segurancatrabalho.equipamento.model.funcaomodel.FuncaoColumnModel;
import mentor.gui.frame.rh.segurancatrabalho.equipamento.model.funcaomodel.FuncaoTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Implements TableObjectInitializer so the equipment table, which registers this panel in
 * initTableEquipamento, can call back into initializeTableObjects and convert search results
 * before adding them.
 */
public class ParametrizacaoEquipamentoSegurancaFrame extends BasePanel implements TableObjectInitializer {

    /**
     * Holds the update timestamp of the record on screen because no widget displays it; set in
     * currentObjectToScreen, copied onto the rebuilt record in screenToCurrentObject, and reset to
     * null in clearScreen so a new record does not inherit a previous one's value.
     */
    Timestamp dataAtualizacao;

    private ContatoButton btnInserirEquipamento;
    private ContatoButton btnInserirFuncao;
    private ContatoButton btnRemoverEquipamento;
    private ContatoButton btnRemoverFuncao;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private AutoCompleteSearchEntityFrame pnlCentroEstoque;
    private ContatoPanel pnlDadosFuncao;
    private ContatoPanel pnlDadosItemEquipamento;
    private JScrollPane scrollEquipamento;
    private JScrollPane scrollFuncao;
    private MentorTable tblEquipamento;
    private MentorTable tblFuncao;
    private ContatoTabbedPane tbpTabelas;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * The order matters: initComponents must create every widget before blockFields, the table
     * setup and initPaineis dereference them, and the table setup replaces the placeholder models
     * that initComponents installs.
     */
    public ParametrizacaoEquipamentoSegurancaFrame() {
        initComponents();
        blockFields();
        initTableFuncao();
        initTableEquipamento();
        initPaineis();
    }

    /**
     * Builds the layout: the identifier label, fields and description occupy grid rows 0 to 3 of
     * this panel, and the tabbed pane with the Function, Equipment and Stock Center tabs sits
     * below in row 4.
     */
    private void initComponents() {

        tbpTabelas = new ContatoTabbedPane();
        pnlDadosFuncao = new ContatoPanel();
        scrollFuncao = new JScrollPane();
        tblFuncao = new MentorTable();
        btnInserirFuncao = new ContatoButton();
        btnRemoverFuncao = new ContatoButton();
        pnlDadosItemEquipamento = new ContatoPanel();
        scrollEquipamento = new JScrollPane();
        tblEquipamento = new MentorTable();
        btnInserirEquipamento = new ContatoButton();
        btnRemoverEquipamento = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        pnlCentroEstoque = new AutoCompleteSearchEntityFrame();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();

        setLayout(new GridBagLayout());

        // This four-by-four placeholder model is only temporary; initTableFuncao swaps in a
        // FuncaoTableModel and its column model.
        tblFuncao.setModel(new DefaultTableModel(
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
        scrollFuncao.setViewportView(tblFuncao);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        // Within each tab, the table spans three columns below the Insert and Remove buttons in
        // row 0 and takes all spare space through its weights.
        pnlDadosFuncao.add(scrollFuncao, gridBagConstraints);

        btnInserirFuncao.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnInserirFuncao.setText("Inserir");
        btnInserirFuncao.setMinimumSize(new Dimension(137, 20));
        btnInserirFuncao.setPreferredSize(new Dimension(137, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosFuncao.add(btnInserirFuncao, gridBagConstraints);

        btnRemoverFuncao.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverFuncao.setText("Remover");
        btnRemoverFuncao.setMinimumSize(new Dimension(137, 20));
        btnRemoverFuncao.setPreferredSize(new Dimension(137, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosFuncao.add(btnRemoverFuncao, gridBagConstraints);

        tbpTabelas.addTab("Função", pnlDadosFuncao);

        // Placeholder model as well, replaced by an EquipamentoTableModel in initTableEquipamento.
        tblEquipamento.setModel(new DefaultTableModel(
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
        scrollEquipamento.setViewportView(tblEquipamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlDadosItemEquipamento.add(scrollEquipamento, gridBagConstraints);

        btnInserirEquipamento.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnInserirEquipamento.setText("Inserir");
        btnInserirEquipamento.setMinimumSize(new Dimension(137, 20));
        btnInserirEquipamento.setPreferredSize(new Dimension(137, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosItemEquipamento.add(btnInserirEquipamento, gridBagConstraints);

        btnRemoverEquipamento.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverEquipamento.setText("Remover");
        btnRemoverEquipamento.setMinimumSize(new Dimension(137, 20));
        btnRemoverEquipamento.setPreferredSize(new Dimension(137, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosItemEquipamento.add(btnRemoverEquipamento, gridBagConstraints);

        tbpTabelas.addTab("Equipamento", pnlDadosItemEquipamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // The stock center search panel is the only component in its tab, so this tab holds just
        // the autocomplete for choosing a CentroEstoque.
        contatoPanel1.add(pnlCentroEstoque, gridBagConstraints);

        tbpTabelas.addTab("Centro de Estoque", contatoPanel1);

        // The tabbed pane is the only child of the main panel with nonzero weights, so it receives
        // all extra width and height when the panel grows while the header fields keep their
        // preferred sizes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(tbpTabelas, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 150 pixel left inset sets the date field away from the identifier field in the same
        // row.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ParametrizacaoEquipamentoSeguranca vo = (ParametrizacaoEquipamentoSeguranca) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setDate(vo.getDataCadastro());
            tblFuncao.addRows(vo.getFuncao(), false);
            tblEquipamento.addRows(vo.getItemEquipamento(), false);
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();

            // The stock center panel gets the record's CentroEstoque first and is then told to
            // render it; the render call alone would show its previous object.
            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            pnlCentroEstoque.currentObjectToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        ParametrizacaoEquipamentoSeguranca vo = new ParametrizacaoEquipamentoSeguranca();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(((ParametrizacaoEquipamentoSeguranca) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataCadastro(txtDataCadastro.getDate());
        // The description is stored upper-cased, so whatever case was typed is saved in capitals.
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setFuncao(tblFuncao.getObjects());
        // Goes through getItemEquipamento so every item points back to this new record rather than
        // the one loaded earlier.
        vo.setItemEquipamento(getItemEquipamento(vo));
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOParametrizacaoEquipamentoSeguranca();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        ParametrizacaoEquipamentoSeguranca vo = (ParametrizacaoEquipamentoSeguranca) currentObject;

        if ((vo.getDescricao() == null) || (vo.getDescricao().length() < 1)) {
            DialogsHelper.showInfo("É obrigatório preencher o campo Descrição");
            txtDescricao.requestFocus();
            return Boolean.FALSE;
        }

        if ((vo.getFuncao() == null) || (vo.getFuncao().isEmpty())) {
            DialogsHelper.showInfo("Insira ao menos uma Função na Tabela Função");
            btnInserirFuncao.requestFocus();
            return Boolean.FALSE;
        }

        if (vo.getItemEquipamento() == null || (vo.getItemEquipamento().isEmpty())) {
            DialogsHelper.showInfo("Insira ao menos um Item na tabela Equipamento");
            btnInserirEquipamento.requestFocus();
            return Boolean.FALSE;
        }
        // Runs only after the item list is known to be non-null and non-empty, so verificaVidaUtil
        // can iterate it without a null check.
        if (!verificaVidaUtil(vo)) {
            DialogsHelper.showInfo("As linhas da coluna Vida Útil da tabela Equipamento devem ser preenchidas com valor maior que 0");
            tblEquipamento.requestFocus();
            return Boolean.FALSE;
        }

        // The stock center is mandatory only when the RH company setting for generating EPI
        // requisitions equals 1; with any other value the record may be saved without one.
        if (StaticObjects.getEmpresaRh().getGerarRequisicaoParaEPI().equals((short) 1)) {
            if (vo.getCentroEstoque() == null) {
                DialogsHelper.showError("Primeiro, informe um Centro de Estoque para os EPIs.");
                pnlCentroEstoque.requestFocus();
                return Boolean.FALSE;
            }
        }

        return Boolean.TRUE;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    /**
     * These three fields are filled by code from the record or by defaults in clearScreen, so the
     * user cannot type into them.
     */
    private void blockFields() {
        txtEmpresa.setReadOnly();
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
    }

    /**
     * Rows of the function table are found through the function DAO, the Insert and Remove buttons
     * are bound to the table, and duplicate objects are checked on insertion.
     */
    private void initTableFuncao() {
        tblFuncao.setModel(new FuncaoTableModel(new ArrayList<>()));
        tblFuncao.setColumnModel(new FuncaoColumnModel());
        tblFuncao.setCheckDuplicateObjects(Boolean.TRUE, Boolean.TRUE);
        tblFuncao.addInsertButton(btnInserirFuncao);
        tblFuncao.addRemoveButton(btnRemoverFuncao);
        tblFuncao.setCoreBaseDAO(DAOFactory.getInstance().getFuncaoDAO());
        tblFuncao.setReadWrite();
        tblFuncao.setShowGoToResourceOption(Boolean.TRUE);
    }

    /**
     * The table's search DAO is the product DAO, so Insert returns Produto objects; registering
     * this panel as initializer lets initializeTableObjects wrap them into ItemEquipamento rows.
     * Duplicates are checked the same way as in the function table.
     */
    private void initTableEquipamento() {
        tblEquipamento.setModel(new EquipamentoTableModel(new ArrayList<>()));
        tblEquipamento.setColumnModel(new EquipamentoColumnModel());
        tblEquipamento.setCheckDuplicateObjects(Boolean.TRUE, Boolean.TRUE);
        tblEquipamento.addInsertButton(btnInserirEquipamento);
        tblEquipamento.addRemoveButton(btnRemoverEquipamento);
        tblEquipamento.setCoreBaseDAO(DAOFactory.getInstance().getDAOProduto());
        tblEquipamento.setReadWrite();
        tblEquipamento.setTableObjectInitializer(this);
    }

    @Override
    public List<Object> initializeTableObjects(Component source, List<Object> tableObjects) {
        List itemEquipamentos = new ArrayList();
        for (Object object : tableObjects) {
            if (object instanceof Produto) {
                Produto produto = (Produto) object;
                ItemEquipamento itemEquipamento = new ItemEquipamento();
                itemEquipamento.setProduto(produto);
                itemEquipamentos.add(itemEquipamento);
            }
        }
        return itemEquipamentos.isEmpty() ? tableObjects : itemEquipamentos;
    }

    /**
     * Sets the parent link on each object the equipment table returns, so every item refers to the
     * record passed in, then returns those same objects for the record's item list.
     */
    private List<ItemEquipamento> getItemEquipamento(ParametrizacaoEquipamentoSeguranca vo) {
        List<ItemEquipamento> itensEquipamento = tblEquipamento.getObjects();
        for (ItemEquipamento itemEquipamento : itensEquipamento) {
            itemEquipamento.setParametrizacaoEquipamentoSeguranca(vo);
        }
        return itensEquipamento;
    }

    /**
     * Returns false at the first item whose vida util is null or below 1, and true otherwise.
     * Example: items with values 12 and 0 give false because of the 0; an empty list gives true.
     */
    public boolean verificaVidaUtil(ParametrizacaoEquipamentoSeguranca vo) {
        List<ItemEquipamento> itemEquipamentos = vo.getItemEquipamento();
        for (ItemEquipamento itemEquipamento : itemEquipamentos) {
            if (itemEquipamento.getVidaUtil() == null || itemEquipamento.getVidaUtil() < 1) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Gives the stock center autocomplete its DAO, which it uses to search for CentroEstoque
     * entries.
     */
    private void initPaineis() {
        pnlCentroEstoque.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroEstoque());
    }

}
