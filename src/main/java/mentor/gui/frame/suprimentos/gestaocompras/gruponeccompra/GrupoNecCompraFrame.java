/*
 * Swing panel for editing a purchase-need group: a header (asset, cost centre, requesting and
 * buying users, normal or urgent type, note), a table of NecessidadeCompra rows filled from
 * grade-colour, product-formula or production-phase searches, and a table of e-mail addresses.
 * BasePanel moves data through currentObjectToScreen and screenToCurrentObject; the latter builds
 * a fresh GrupoNecCompra and copies the header onto every row. isValidBeforeSave then checks that
 * object, and confirmAction gives each row its own copy of the e-mails before the base save. Edit
 * and delete stop once any row has a generated quotation item. Picking an asset fills the cost
 * centre, and picking a requester loads that user's recent e-mails.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.EmailGrupoNecCompra;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GrupoNecCompra;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemNecCompraPlanejLinhaProd;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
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
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model.EmailGrupoNecCompraColunmModel;
import mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model.EmailGrupoNecCompraTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model.GrupoNecCompraItemFornColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model.GrupoNecCompraItemFornTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model.GrupoNecCompraItensColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model.GrupoNecCompraItensTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class GrupoNecCompraFrame extends BasePanel implements ActionListener, EntityChangedListener {

    private Logger logger = Logger.getLogger(GrupoNecCompraFrame.class);
    /**
     * Holds the loaded record's update timestamp. screenToCurrentObject builds a new
     * GrupoNecCompra each time, so without this field the timestamp would be lost on save;
     * clearScreen resets it so a new record does not inherit it.
     */
    private Timestamp dataAtualizacao;
    private ContatoSearchButton btnAdicionarEmail;
    private ContatoSearchButton btnPesquisarFormFases;
    private ContatoSearchButton btnPesquisarFormProdutos;
    private ContatoSearchButton btnPesquisarNecessidade;
    private ContatoDeleteButton btnRemoverEmail;
    private ContatoDeleteButton btnRemoverNecessidade;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipoNecessidade;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblObservacao;
    private ContatoPanel pnlAdicionarEmail;
    private SearchEntityFrame pnlAtivo;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoPanel pnlDadosBasicos;
    private ContatoPanel pnlPesquisaProdutos;
    private ContatoPanel pnlProdutosAquisicaoPreferencial;
    private ContatoPanel pnlTipoNecessidade;
    private SearchEntityFrame pnlUsuarioComprador;
    private SearchEntityFrame pnlUsuarioSolicitante;
    private ContatoRadioButton rdbTipoNecessidadeNormal;
    private ContatoRadioButton rdbTipoNecessidadeUrgente;
    private ContatoTable tblEmails;
    private ContatoTable tblItensNecessidade;
    private ContatoTable tblItensNecessidadeForn;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextComponent txtObservacao;

    /**
     * The order matters: initComponents creates every widget that initFields and initTable then
     * use, and initTable replaces the placeholder table models set during initComponents.
     */
    public GrupoNecCompraFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Wires all six buttons to actionPerformed and gives each search panel the DAO it queries.
     * Only the asset and requester panels get the entity-changed listener, so choosing a buyer
     * triggers nothing.
     */
    private void initFields() {
        btnPesquisarNecessidade.addActionListener(this);
        btnRemoverNecessidade.addActionListener(this);
        btnAdicionarEmail.addActionListener(this);
        btnRemoverEmail.addActionListener(this);
        btnPesquisarFormProdutos.addActionListener(this);
        btnPesquisarFormFases.addActionListener(this);
        pnlAtivo.setBaseDAO(CoreDAOFactory.getInstance().getDAOEquipamento());
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        pnlUsuarioComprador.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlUsuarioSolicitante.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlAtivo.getLblCustom().setText("Ativo");
        pnlAtivo.addEntityChangedListener(this);
        pnlUsuarioSolicitante.addEntityChangedListener(this);
    }

    /**
     * Installs the real table and column models, replacing the four-column placeholders from
     * initComponents.
     */
    private void initTable() {
        tblItensNecessidade.setModel(new GrupoNecCompraItensTableModel(null));
        tblItensNecessidade.setColumnModel(new GrupoNecCompraItensColumnModel());
        // Selecting a necessity shows it as the single row of the supplier table, so supplier
        // details are edited one necessity at a time. A selection that yields null, such as
        // clearing it, leaves the previous row in place.
        tblItensNecessidade.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                NecessidadeCompra vo = (NecessidadeCompra) tblItensNecessidade.getSelectedObject();
                if (vo != null) {
                    tblItensNecessidadeForn.clear();
                    tblItensNecessidadeForn.addRow(vo);
                }
            }
        });
        tblItensNecessidade.setReadWrite();

        tblItensNecessidadeForn.setModel(new GrupoNecCompraItemFornTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
            }
        });
        tblItensNecessidadeForn.setColumnModel(new GrupoNecCompraItemFornColumnModel());
        // Column 4 of the supplier table is rendered as a "Pesquisar" button. Clicks go to the
        // table model, so the model installed above must implement ContatoButtonColumnListener, or
        // the cast fails with a ClassCastException.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblItensNecessidadeForn, 4, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblItensNecessidadeForn.getModel());
        tblItensNecessidadeForn.setReadWrite();

        // The e-mail model starts from an empty list, so the table is usable before any record is
        // loaded.
        tblEmails.setModel(new EmailGrupoNecCompraTableModel(new ArrayList()));
        tblEmails.setColumnModel(new EmailGrupoNecCompraColunmModel());
        tblEmails.setReadWrite();
    }

    /**
     * Left empty; entity picks are handled in objectFindChanged instead.
     */
    @Override
    public void objectChanged(Object changedObject, Object fromObject) {
    }

    /**
     * Builds the widget tree with GridBagLayout: identifier, date and company along the top row,
     * then a tabbed pane holding basic data, products with preferred acquisition, and e-mails.
     */
    private void initComponents() {

        groupTipoNecessidade = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlDadosBasicos = new ContatoPanel();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlUsuarioSolicitante = new SearchEntityFrame();
        pnlUsuarioComprador = new SearchEntityFrame();
        pnlTipoNecessidade = new ContatoPanel();
        rdbTipoNecessidadeNormal = new ContatoRadioButton();
        rdbTipoNecessidadeUrgente = new ContatoRadioButton();
        lblObservacao = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        pnlAtivo = new SearchEntityFrame();
        pnlProdutosAquisicaoPreferencial = new ContatoPanel();
        pnlPesquisaProdutos = new ContatoPanel();
        btnPesquisarNecessidade = new ContatoSearchButton();
        btnRemoverNecessidade = new ContatoDeleteButton();
        btnPesquisarFormProdutos = new ContatoSearchButton();
        btnPesquisarFormFases = new ContatoSearchButton();
        jScrollPane1 = new JScrollPane();
        tblItensNecessidade = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblItensNecessidadeForn = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        pnlAdicionarEmail = new ContatoPanel();
        btnAdicionarEmail = new ContatoSearchButton();
        btnRemoverEmail = new ContatoDeleteButton();
        jScrollPane4 = new JScrollPane();
        tblEmails = new ContatoTable();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, c);

        txtIdentificador.setMaximumSize(new Dimension(100, 18));
        txtIdentificador.setMinimumSize(new Dimension(100, 18));
        txtIdentificador.setPreferredSize(new Dimension(100, 18));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, c);

        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 150-pixel left inset pushes the registration date away from the identifier field on
        // the same row.
        c.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, c);

        c = new GridBagConstraints();
        c.gridx = 2;
        c.gridy = 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, c);

        pnlCentroCusto.setBorder(BorderFactory.createTitledBorder("Centro Custo"));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(5, 5, 0, 0);
        // Inside the basic-data tab the asset panel sits at row 0 (added further down), so the
        // cost centre, requester, buyer, type and note follow it in rows 1 to 6.
        pnlDadosBasicos.add(pnlCentroCusto, c);

        pnlUsuarioSolicitante.setBorder(BorderFactory.createTitledBorder("Usuario Solicitante"));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(pnlUsuarioSolicitante, c);

        pnlUsuarioComprador.setBorder(BorderFactory.createTitledBorder("Usuario Comprador"));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 3;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(pnlUsuarioComprador, c);

        pnlTipoNecessidade.setBorder(BorderFactory.createTitledBorder("Tipo de Necessidade"));
        // Both radio buttons share one group, so at most one of Normal or Urgente is selected;
        // screenToCurrentObject reads only the Normal button.
        groupTipoNecessidade.add(rdbTipoNecessidadeNormal);
        rdbTipoNecessidadeNormal.setText("Normal");
        c = new GridBagConstraints();
        c.insets = new Insets(0, 6, 0, 0);
        pnlTipoNecessidade.add(rdbTipoNecessidadeNormal, c);

        groupTipoNecessidade.add(rdbTipoNecessidadeUrgente);
        rdbTipoNecessidadeUrgente.setText("Urgente");
        c = new GridBagConstraints();
        c.insets = new Insets(0, 6, 0, 5);
        pnlTipoNecessidade.add(rdbTipoNecessidadeUrgente, c);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 4;
        c.ipadx = 1;
        c.ipady = 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(pnlTipoNecessidade, c);

        lblObservacao.setText("Observação");
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 5;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(lblObservacao, c);

        jScrollPane3.setMinimumSize(new Dimension(650, 100));
        jScrollPane3.setPreferredSize(new Dimension(650, 100));

        txtObservacao.setToolTipText("Informe a Observação do Pedido");
        txtObservacao.setColumns(20);
        txtObservacao.setMinimumSize(new Dimension(400, 100));
        txtObservacao.setPreferredSize(new Dimension(400, 100));
        txtObservacao.setRows(5);
        // FixedLengthDocument caps the observation at 500 characters as it is typed.
        txtObservacao.setDocument(new FixedLengthDocument(500));
        txtObservacao.setReadWrite();
        jScrollPane3.setViewportView(txtObservacao);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 6;
        // The wide grid span and the weights let the note's scroll pane take the remaining width
        // and height of the tab.
        c.gridwidth = 25;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(0, 5, 0, 0);
        pnlDadosBasicos.add(jScrollPane3, c);

        pnlAtivo.setBorder(BorderFactory.createTitledBorder("Ativo"));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(pnlAtivo, c);

        contatoTabbedPane1.addTab("Dados Básicos", pnlDadosBasicos);

        c = new GridBagConstraints();
        c.insets = new Insets(0, 0, 0, 3);
        pnlPesquisaProdutos.add(btnPesquisarNecessidade, c);

        c = new GridBagConstraints();
        c.insets = new Insets(0, 3, 0, 3);
        pnlPesquisaProdutos.add(btnRemoverNecessidade, c);

        btnPesquisarFormProdutos.setText("Pesquisar Form. Produtos");
        btnPesquisarFormProdutos.setMinimumSize(new Dimension(180, 25));
        btnPesquisarFormProdutos.setPreferredSize(new Dimension(180, 25));
        c = new GridBagConstraints();
        c.insets = new Insets(0, 3, 0, 3);
        pnlPesquisaProdutos.add(btnPesquisarFormProdutos, c);

        btnPesquisarFormFases.setText("Pesquisar Form. Fases");
        btnPesquisarFormFases.setMinimumSize(new Dimension(180, 25));
        btnPesquisarFormFases.setPreferredSize(new Dimension(180, 25));
        c = new GridBagConstraints();
        c.insets = new Insets(0, 3, 0, 3);
        pnlPesquisaProdutos.add(btnPesquisarFormFases, c);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.PAGE_START;
        c.insets = new Insets(5, 0, 0, 0);
        pnlProdutosAquisicaoPreferencial.add(pnlPesquisaProdutos, c);

        jScrollPane1.setMinimumSize(new Dimension(452, 220));
        jScrollPane1.setPreferredSize(new Dimension(452, 220));

        // Placeholder model; initTable replaces it with GrupoNecCompraItensTableModel.
        tblItensNecessidade.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblItensNecessidade);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(5, 5, 0, 5);
        pnlProdutosAquisicaoPreferencial.add(jScrollPane1, c);

        jScrollPane2.setMinimumSize(new Dimension(452, 220));
        jScrollPane2.setPreferredSize(new Dimension(452, 220));

        // Placeholder model; initTable replaces it with the supplier item model and its button
        // column.
        tblItensNecessidadeForn.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane2.setViewportView(tblItensNecessidadeForn);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        pnlProdutosAquisicaoPreferencial.add(jScrollPane2, c);

        contatoTabbedPane1.addTab("Produtos e Aquisição Preferencial", pnlProdutosAquisicaoPreferencial);

        btnAdicionarEmail.setText("Adicionar");
        c = new GridBagConstraints();
        c.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarEmail.add(btnAdicionarEmail, c);

        c = new GridBagConstraints();
        c.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarEmail.add(btnRemoverEmail, c);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.PAGE_START;
        c.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(pnlAdicionarEmail, c);

        jScrollPane4.setMinimumSize(new Dimension(452, 220));
        jScrollPane4.setPreferredSize(new Dimension(452, 220));

        // Placeholder model; initTable replaces it with EmailGrupoNecCompraTableModel.
        tblEmails.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane4.setViewportView(tblEmails);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        contatoPanel1.add(jScrollPane4, c);

        contatoTabbedPane1.addTab("E-mails", contatoPanel1);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        // The tabbed pane spans all three header columns and takes every spare pixel, because of
        // its weights and BOTH fill.
        c.gridwidth = 3;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, c);
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource().equals(btnPesquisarNecessidade)) {
            pesquisarNecessidade();
        } else if (evt.getSource().equals(btnRemoverNecessidade)) {
            removerNecessidade();
        } else if (evt.getSource().equals(btnAdicionarEmail)) {
            adicionarEmail();
        } else if (evt.getSource().equals(btnRemoverEmail)) {
            removerEmail();
        } else if (evt.getSource().equals(btnPesquisarFormProdutos)) {
            pesquisarFormProdutos();
        } else if (evt.getSource().equals(btnPesquisarFormFases)) {
            pesquisarFormFases();
        }
    }

    /**
     * Each grade colour picked in the finder becomes a new necessity row that carries only that
     * colour. The header fields are added later by getNecessidadeCompra, and the date and quantity
     * are entered in the table. If nothing is picked, no row is added.
     */
    private void pesquisarNecessidade() {
        List gr = finderLista(CoreDAOFactory.getInstance().getDAOGradeCor());
        for (Object o : gr) {
            NecessidadeCompra nec = new NecessidadeCompra();
            nec.setGradeCor((GradeCor) o);
            tblItensNecessidade.addRow(nec);
        }
    }

    /**
     * Removes the selected rows from the table only; the removed necessities are not carried into
     * the next screenToCurrentObject.
     */
    private void removerNecessidade() {
        tblItensNecessidade.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public void currentObjectToScreen() {
        GrupoNecCompra vo = (GrupoNecCompra) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            pnlAtivo.setAndShowCurrentObject(vo.getAtivo());
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            pnlUsuarioComprador.setAndShowCurrentObject(vo.getUsuarioComprador());
            pnlUsuarioSolicitante.setAndShowCurrentObject(vo.getUsuarioSolicitante());
            // Kept aside so that screenToCurrentObject can put it on the rebuilt object.
            dataAtualizacao = vo.getDataAtualizacao();
            if ((vo.getTipoNecessidade() != null) && (vo.getTipoNecessidade() == 0)) {
                rdbTipoNecessidadeNormal.setSelected(true);
            } else {
                rdbTipoNecessidadeUrgente.setSelected(true);
            }
            tblItensNecessidade.addRows(vo.getNecessidadesCompra(), false);
            txtObservacao.setText(vo.getObservacao());
            tblEmails.addRows(vo.getEmailGrupoNecCompra(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        GrupoNecCompra vo = new GrupoNecCompra();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setAtivo((Equipamento) pnlAtivo.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setUsuarioComprador((Usuario) pnlUsuarioComprador.getCurrentObject());
        vo.setUsuarioSolicitante((Usuario) pnlUsuarioSolicitante.getCurrentObject());
        // Normal is saved as 0 and anything else as 1, so with neither radio button selected the
        // group is saved as urgent.
        if (rdbTipoNecessidadeNormal.isSelected()) {
            vo.setTipoNecessidade((short) 0);
        } else {
            vo.setTipoNecessidade((short) 1);
        }
        // Must come after the header setters above, because getNecessidadeCompra copies the asset,
        // cost centre, users, date, type and company from vo onto every row.
        vo.setNecessidadesCompra(getNecessidadeCompra(vo));
        vo.setObservacao(txtObservacao.getText());
        vo.setEmailGrupoNecCompra(tblEmails.getObjects());
        // Each e-mail row gets its back-reference to this group, including rows added blank or
        // loaded from the requester search.
        vo.getEmailGrupoNecCompra().stream().forEach((item) -> {
            item.setGrupoNecCompra(vo);
        });
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOGrupoNecCompra();
    }

    @Override
    public void getFirstFocus() {
        pnlCentroCusto.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Copies the group header onto every necessity row and links it to vo, marking it with
     * generation type 0. It returns the table's own object list, so the rows it changed are the
     * ones the group holds.
     */
    private List<NecessidadeCompra> getNecessidadeCompra(GrupoNecCompra vo) {
        for (Object o : tblItensNecessidade.getObjects()) {
            NecessidadeCompra nec = (NecessidadeCompra) o;
            nec.setAtivo(vo.getAtivo());
            nec.setCentroCusto(vo.getCentroCusto());
            nec.setDataCadastro(vo.getDataCadastro());
            nec.setUsuarioComprador(vo.getUsuarioComprador());
            nec.setUsuarioSolicitante(vo.getUsuarioSolicitante());
            nec.setGrupoNecCompra(vo);
            nec.setTipoGeracao((short) 0);
            nec.setTipoNecessidade(vo.getTipoNecessidade());
            nec.setEmpresa(vo.getEmpresa());
        }
        return tblItensNecessidade.getObjects();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        GrupoNecCompra vo = (GrupoNecCompra) currentObject;
        retValue = TextValidation.validateRequired(vo.getCentroCusto());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Centro Custo é obrigatório.");
            pnlCentroCusto.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getUsuarioSolicitante());
        if (!retValue) {
            DialogsHelper.showInfo("Campo usuário solicitante é obrigatório.");
            pnlUsuarioSolicitante.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoNecessidade());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Tipo necessidade é obrigatório.");
            rdbTipoNecessidadeNormal.requestFocus();
            return false;
        }
        // Every row needs a need date, a grade colour and an additional quantity above zero; a
        // quantity of 0 or less fails.
        for (NecessidadeCompra nec : vo.getNecessidadesCompra()) {
            retValue = TextValidation.validateRequired(nec.getDataNecessidade());
            if (!retValue) {
                DialogsHelper.showInfo("Campo Data necessidade é obrigatório.");
                return false;
            }
            retValue = TextValidation.validateRequired(nec.getGradeCor());
            if (!retValue) {
                DialogsHelper.showInfo("Campo Grade Cor é obrigatório.");
                return false;
            }
            retValue = nec.getQuantidadeAdicional() > 0;
            if (!retValue) {
                DialogsHelper.showInfo("Campo Quantidade necessidade é obrigatório.");
                return false;
            }
            // Rows flagged with preferred acquisition (value 1) must also have a reason, supplier,
            // freight type, delivery time, expected billing date, payment terms and a non-zero
            // value. Rows with any other flag, or none, skip all of these checks.
            if ((nec.getAquisicaoPreferencial() != null) && (nec.getAquisicaoPreferencial() == 1)) {
                retValue = TextValidation.validateRequired(nec.getMotivoAquisicaoPreferencial());
                if (!retValue) {
                    DialogsHelper.showInfo("Motivo Aquisição Preferencial é obrigatório!");
                    return false;
                }
                retValue = TextValidation.validateRequired(nec.getUnidadeFatFornecedor());
                if (!retValue) {
                    DialogsHelper.showInfo("Fornecedor é obrigatório!");
                    return false;
                }
                retValue = TextValidation.validateRequired(nec.getTipoFrete());
                if (!retValue) {
                    DialogsHelper.showInfo("Tipo de Frete é obrigatório!");
                    return false;
                }
                retValue = TextValidation.validateRequired(nec.getPrazoEntrega());
                if (!retValue) {
                    DialogsHelper.showInfo("Prazo de Entrega é obrigatório!");
                    return false;
                }
                retValue = TextValidation.validateRequired(nec.getDataPrevFaturamento());
                if (!retValue) {
                    DialogsHelper.showInfo("Data Prev. Faturamento é obrigatório!");
                    return false;
                }
                retValue = TextValidation.validateRequired(nec.getCondicoesPagamento());
                if (!retValue) {
                    DialogsHelper.showInfo("Condições de Pagamento é obrigatório!");
                    return false;
                }
                // A conditional payment term needs an explicit condition only when it is mutable
                // and not fixed. For example, condMutante 1 with mutanteFixa 0 requires it, while
                // condMutante 1 with mutanteFixa 1 does not.
                if ((nec.getCondicoesPagamento().getCondMutante() == 1) && (nec.getCondicoesPagamento().getMutanteFixa() == 0)) {
                    retValue = TextValidation.validateRequired(nec.getCondicaoMutante());
                    if (!retValue) {
                        DialogsHelper.showInfo("Condição Mutante é obrigatório!");
                        return false;
                    }
                }
                if ((nec.getValor() == null) || nec.getValor() == 0) {
                    DialogsHelper.showInfo("Valor é obrigatório!");
                    return false;
                }
            }
        }
        // E-mails are checked last, after every necessity row has passed.
        if (!validarEmails(vo.getEmailGrupoNecCompra())) {
            return false;
        }
        return retValue;
    }

    /**
     * The base edit runs first and the quotation check afterwards, so the exception is raised once
     * the base class has already acted.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        verificarGeracaoCotacaoCompra();
    }

    /**
     * Here the check comes first, so a group with generated quotations throws before the base
     * delete is reached.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        verificarGeracaoCotacaoCompra();
        super.deleteAction();
    }

    /**
     * Throws as soon as any necessity has a generated quotation item. With no current object there
     * is nothing to check.
     */
    private void verificarGeracaoCotacaoCompra() throws ExceptionService {
        GrupoNecCompra gr = (GrupoNecCompra) currentObject;
        if (gr == null) {
            return;
        }
        for (NecessidadeCompra nc : gr.getNecessidadesCompra()) {
            if (nc.getItemCotacaoCompraGerada() != null) {
                throw new ExceptionService("Já foi gerado Cotações para as necessidades.");
            }
        }
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Relatório Individual", new RelatorioIndividualGrNecCompraFrame((GrupoNecCompra) currentObject));
        r.setVisible(true);
    }

    /**
     * Adds a blank address row; if it stays blank, validarEmails rejects the save.
     */
    private void adicionarEmail() {
        EmailGrupoNecCompra e = new EmailGrupoNecCompra();
        tblEmails.addRow(e);
    }

    private void removerEmail() {
        tblEmails.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * A missing or whitespace-only address stops at once with an error. An address that fails the
     * format check asks the user whether to continue; any answer other than 0 marks the result
     * false, but the loop goes on, so later invalid addresses are still asked about. An empty list
     * returns true.
     */
    private boolean validarEmails(List<EmailGrupoNecCompra> emailGrupoNecCompra) {
        Boolean b = true;
        for (EmailGrupoNecCompra e : emailGrupoNecCompra) {
            if ((e.getEmail() == null) || (e.getEmail().trim().length() == 0)) {
                DialogsHelper.showError("Informe todos os email na tabela!");
                return false;
            } else {
                boolean ret = TextValidation.validateRequiredEmail(e.getEmail());
                if (!ret) {
                    int op = DialogsHelper.showQuestion("Email invalido: " + e.getEmail() + ". Continuar?");
                    if (op != 0) {
                        b = false;
                    }
                }
            }
        }
        return b;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        GrupoNecCompra vo = (GrupoNecCompra) this.currentObject;
        for (NecessidadeCompra n : vo.getNecessidadesCompra()) {
            n.setEmailGrupoNecCompra(setarEmailNecessidadeCompra(vo.getEmailGrupoNecCompra(), n));
        }
        currentObject = vo;
        super.confirmAction();
    }

    /**
     * Builds new objects instead of reusing the group's e-mail entities, because each copy must
     * point to its own necessity while the group rows point to the group.
     */
    private List<EmailGrupoNecCompra> setarEmailNecessidadeCompra(List<EmailGrupoNecCompra> emailGrupoNecCompra, NecessidadeCompra n) {
        List<EmailGrupoNecCompra> emails = new ArrayList<>();
        for (EmailGrupoNecCompra e : emailGrupoNecCompra) {
            EmailGrupoNecCompra em = new EmailGrupoNecCompra();
            em.setNecessidadeCompra(n);
            em.setEmail(e.getEmail());
            emails.add(em);
        }

        return emails;
    }

    @Override
    public void objectFindChanged(Object changedObject, Object fromObject) {
        if (fromObject.equals(pnlUsuarioSolicitante)) {
            buscarEmailsSolicitante();
        } else if (fromObject.equals(pnlAtivo)) {
            buscarCentroCustoAtivo();
        }
    }

    /**
     * With a requester chosen, asks the necessity service operation
     * "pesquisarUltimosEmailSolicitanteGrupo" for that user's recent addresses and fills the table
     * with them. Clearing the requester empties the table. A service failure is logged and shown,
     * and the table is left as it was.
     */
    private void buscarEmailsSolicitante() {
        try {
            Usuario usuarioSolicitante = (Usuario) pnlUsuarioSolicitante.getCurrentObject();
            if (usuarioSolicitante != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("usuarioSolicitante", usuarioSolicitante);
                List<HashMap> emails = (List<HashMap>) CoreServiceFactory.getServiceNecessidadeCompra().execute(r, "pesquisarUltimosEmailSolicitanteGrupo");
                preencherEmails(emails);
            } else {
                tblEmails.clear();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os últimos emails! "
                    + ex.getMessage());
        }
    }

    /**
     * Each result map must hold the address as a String under the key "EMAIL". The new rows have
     * no group link yet; screenToCurrentObject adds it.
     */
    private void preencherEmails(List<HashMap> emails) {
        List<EmailGrupoNecCompra> list = new ArrayList<>();
        for (HashMap h : emails) {
            String email = (String) h.get("EMAIL");
            EmailGrupoNecCompra e = new EmailGrupoNecCompra();
            e.setEmail(email);
            list.add(e);
        }
        tblEmails.addRows(list, false);
    }

    /**
     * Picking an asset overwrites the cost centre with the asset's own. Clearing the asset leaves
     * the current cost centre unchanged.
     */
    private void buscarCentroCustoAtivo() {
        Equipamento ativo = (Equipamento) pnlAtivo.getCurrentObject();
        if (ativo != null) {
            pnlCentroCusto.setAndShowCurrentObject(ativo.getCentroCusto());
        }
    }

    @Override
    public Object cloneObject(Object objectVO) throws ExceptionService {
        GrupoNecCompra vo = (GrupoNecCompra) objectVO;
        List restrictionsToClone = new LinkedList();
        restrictionsToClone.add("necessidadesCompra.itemCotacaoCompraGerada");
        vo = (GrupoNecCompra) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(vo, restrictionsToClone);
        if (vo != null) {
            for(NecessidadeCompra n : vo.getNecessidadesCompra()){
                n.setItemCotacaoCompraGerada(null);
            }
        }
        return vo;
    }

    /**
     * Each formula item picked becomes a new necessity with the item's grade colour and one
     * measurement line built from the item, linked back to that necessity.
     */
    private void pesquisarFormProdutos() {
        List<ItemGradeFormulaProduto> gr = finderLista(DAOFactory.getInstance().getItemGradeFormulaProdutoDAO());
        for (ItemGradeFormulaProduto o : gr) {
            NecessidadeCompra nec = new NecessidadeCompra();
            nec.setGradeCor(o.getGradeCor());
            nec.getItemNecCompraPlanejLinhaProd().add(criarNecComprasMedida(o, nec));
            tblItensNecessidade.addRow(nec);
        }
    }

    /**
     * Copies quantity, reference quantity, dimensions and volume straight from the product formula
     * item.
     */
    private ItemNecCompraPlanejLinhaProd criarNecComprasMedida(ItemGradeFormulaProduto o, NecessidadeCompra nec) {
        ItemNecCompraPlanejLinhaProd i = new ItemNecCompraPlanejLinhaProd();
        i.setQuantidade(o.getQuantidade());
        i.setQtdReferencia(o.getQtdReferencia());
        i.setAltura(o.getAltura());
        i.setLargura(o.getLargura());
        i.setComprimento(o.getComprimento());
        i.setVolume(o.getVolume());
        i.setNecessidadeCompra(nec);
        return i;
    }

    /**
     * Same flow as the product-formula search, using production-phase formula items as the source.
     */
    private void pesquisarFormFases() {
        List<ItemFormFasesProdutivas> gr = finderLista(DAOFactory.getInstance().getItemFormFasesProdutivasDAO());
        for (ItemFormFasesProdutivas o : gr) {
            NecessidadeCompra nec = new NecessidadeCompra();
            nec.setGradeCor(o.getGradeCor());
            nec.getItemNecCompraPlanejLinhaProd().add(criarNecComprasMedida(o, nec));
            tblItensNecessidade.addRow(nec);
        }
    }

    /**
     * The phase item has no volume of its own to copy, and its reference quantity comes from
     * getQuantidadeRef.
     */
    private ItemNecCompraPlanejLinhaProd criarNecComprasMedida(ItemFormFasesProdutivas o, NecessidadeCompra nec) {
        ItemNecCompraPlanejLinhaProd i = new ItemNecCompraPlanejLinhaProd();
        i.setQuantidade(o.getQuantidade());
        i.setQtdReferencia(o.getQuantidadeRef());
        i.setAltura(o.getAltura());
        i.setLargura(o.getLargura());
        i.setComprimento(o.getComprimento());
        // volume calculado a partir das dimensões da fase
        i.setVolume(o.getComprimento() * o.getAltura() * o.getLargura());
        i.setNecessidadeCompra(nec);
        return i;
    }

}
