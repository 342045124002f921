/*
 * Edits a LiberacaoTitulos record, which lists the payable titles approved for release. The user
 * searches unreleased titles by due-date range and/or supplier, and each title with a positive
 * balance becomes a table row. Each row is a HashMap with key "TITULO" holding the Titulo and key
 * "LIBERAR" holding a Boolean tick. Selecting a row shows that title's LancamentoCtbGerencial
 * entries in the lower table and, when present, its third-party invoice. On save,
 * screenToCurrentObject turns every ticked row into an ItemLiberacaoTitulo; delete is refused once
 * any listed title has a BaixaTitulo. criarLiberacaoFolha fills the same table from a payroll
 * title generation, skipping titles already in a liberação.
 */
package mentor.gui.frame.financeiro.liberacaotitulos;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GeracaoTitulosFolhaPagamento;
import com.touchcomp.basementor.model.vo.ItemLiberacaoTitulo;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LiberacaoTitulos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.liberacaotitulos.model.LancamentoLiberacaoColumnModel;
import mentor.gui.frame.financeiro.liberacaotitulos.model.LancamentoLiberacaoTableModel;
import mentor.gui.frame.financeiro.liberacaotitulos.model.TitulosNaoLiberadosColumnModel;
import mentor.gui.frame.financeiro.liberacaotitulos.model.TitulosNaoLiberadosTableModel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.TituloService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.titulo.ServiceTitulo;

import org.apache.log4j.Logger;

/**
 * Serves as its own ActionListener for btnPesquisar and as OptionMenuClass for the extra
 * "Pesquisar por Titulo" option; the FocusListener and LinkedClass methods have empty bodies or
 * return null.
 */
public class LiberacaoTitulosFrame extends BasePanel
        implements LinkedClass, ActionListener, FocusListener, OptionMenuClass {
    
    /**
     * Holds the loaded record's update timestamp across an edit, because screenToCurrentObject
     * builds a new LiberacaoTitulos and must copy it back; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao = null;
    Logger logger = Logger.getLogger(LiberacaoTitulosFrame.class);
    /**
     * User stored on the record. It comes from the loaded record, or from
     * StaticObjects.getUsuario() in newAction and criarLiberacao, and is written back unchanged in
     * screenToCurrentObject.
     */
    private Usuario usuario;
    private ContatoButton btnMarcarDesmarcarTodos;
    private ContatoButton btnPesquisar;
    private ContatoCheckBox chcPescData;
    private ContatoCheckBox chcPescFornecedor;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel4;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlDataVencimento;
    private ContatoPanel pnlEmpresa;
    private SearchEntityFrame pnlFornecedor;
    private ContatoPanel pnlLeft;
    private SearchEntityFrame pnlNotaTerceiros;
    private ContatoPanel pnlRight;
    private ContatoTable tblLancamento;
    private ContatoTable tblTitulosNaoLiberados;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtIdentificador;
    private ContatoTextField txtNomeEmpresa;
    private ContatoTextField txtUsuario;

    /**
     * Order matters: initComponents creates every widget that the later steps touch, and the two
     * initTable calls replace the placeholder DefaultTableModels built inside initComponents.
     */
    public LiberacaoTitulosFrame() {
        initComponents();
        initListeners();
        initFields();
        initTableTitulosNaoLiberados();
        initTableLancamentos();

    }

    //<editor-fold defaultstate="collapsed" desc="components">
    private void initComponents() {

        pnlEmpresa = new ContatoPanel();
        txtIdentificador = new ContatoTextField();
        lblIdentificador = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtNomeEmpresa = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        txtUsuario = new ContatoTextField();
        contatoSplitPane1 = new ContatoSplitPane();
        pnlLeft = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTitulosNaoLiberados = new ContatoTable();
        pnlRight = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblLancamento = new ContatoTable();
        pnlNotaTerceiros = new SearchEntityFrame();
        contatoPanel2 = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        btnMarcarDesmarcarTodos = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        chcPescFornecedor = new ContatoCheckBox();
        chcPescData = new ContatoCheckBox();
        pnlDataVencimento = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        pnlFornecedor = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        txtIdentificador.setToolTipText("Título");
        txtIdentificador.setMinimumSize(new Dimension(70, 18));
        txtIdentificador.setPreferredSize(new Dimension(70, 18));
        txtIdentificador.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlEmpresa.add(lblIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 170, 3, 1);
        pnlEmpresa.add(txtDataCadastro, gridBagConstraints);

        txtNomeEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtNomeEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlEmpresa.add(txtNomeEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        add(pnlEmpresa, gridBagConstraints);

        contatoLabel1.setText("Usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtUsuario.setMinimumSize(new Dimension(350, 18));
        txtUsuario.setPreferredSize(new Dimension(350, 18));
        txtUsuario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtUsuario, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(pnlLeft);

        // With VERTICAL_SPLIT, the "left" component (titles table) is drawn on top and the "right"
        // component (invoice finder and ledger entries) below it.
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        contatoSplitPane1.setRightComponent(pnlRight);

        jScrollPane1.setMinimumSize(new Dimension(500, 500));
        jScrollPane1.setPreferredSize(new Dimension(852, 200));

        // Placeholder four-column model; initTableTitulosNaoLiberados swaps it for
        // TitulosNaoLiberadosTableModel and its column model during construction.
        tblTitulosNaoLiberados.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        // Clicks go to tblPedidosMouseClickedAct, which only reacts to a right click on a selected
        // row.
        tblTitulosNaoLiberados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblTitulosNaoLiberadosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblTitulosNaoLiberados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlLeft.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(pnlLeft);

        jScrollPane2.setMinimumSize(new Dimension(852, 100));
        jScrollPane2.setPreferredSize(new Dimension(852, 100));

        tblLancamento.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        // Right clicks on a selected ledger row open TabelaLancamentoCtbPopup through
        // tblLancamentoClickedAct.
        tblLancamento.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblLancamentoMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(tblLancamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRight.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRight.add(pnlNotaTerceiros, gridBagConstraints);

        contatoSplitPane1.setRightComponent(pnlRight);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints);

        // No listener is attached here; initListeners registers the frame itself, so clicks reach
        // actionPerformed and then setaValorTabela.
        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar Títulos");
        btnPesquisar.setMaximumSize(new Dimension(120, 20));
        btnPesquisar.setMinimumSize(new Dimension(150, 20));
        btnPesquisar.setPreferredSize(new Dimension(140, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(btnPesquisar, gridBagConstraints);

        btnMarcarDesmarcarTodos.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnMarcarDesmarcarTodos.setText("Marcar/Desmarcar todos");
        btnMarcarDesmarcarTodos.setMinimumSize(new Dimension(180, 20));
        btnMarcarDesmarcarTodos.setPreferredSize(new Dimension(180, 20));
        btnMarcarDesmarcarTodos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnMarcarDesmarcarTodosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        contatoPanel2.add(btnMarcarDesmarcarTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 11;
        add(contatoPanel2, gridBagConstraints);

        // The two checkboxes in this box show and hide pnlDataVencimento and pnlFornecedor, wired
        // in initListeners.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Pesquisar Por:"));

        chcPescFornecedor.setText("Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel1.add(chcPescFornecedor, gridBagConstraints);

        chcPescData.setText("Data de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel1.add(chcPescData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoPanel1, gridBagConstraints);

        pnlDataVencimento.setBorder(BorderFactory.createTitledBorder(null, "Pesquisar por Dt. Venc.", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        lblDataInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDataVencimento.add(lblDataInicial, gridBagConstraints);

        lblDataFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDataVencimento.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDataVencimento.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDataVencimento.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(pnlDataVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel4.add(pnlFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel4, gridBagConstraints);
    }

    private void tblTitulosNaoLiberadosMouseClicked(MouseEvent evt) {
        tblPedidosMouseClickedAct(evt);
    }

    private void tblLancamentoMouseClicked(MouseEvent evt) {
        tblLancamentoClickedAct(evt);
    }

    private void btnMarcarDesmarcarTodosActionPerformed(ActionEvent evt) {
        btnMarcarDesmarcarTodosActionPerformed();
    }
    //</editor-fold>

    @Override
    public void currentObjectToScreen() {
        // Requires the record's empresa with its pessoa, and its usuario, to be set, since both
        // are dereferenced without null checks. The identifier text is left untouched when the
        // identifier is null.
        LiberacaoTitulos vo = (LiberacaoTitulos) currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null) {
                txtIdentificador.setText(vo.getIdentificador().toString());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtNomeEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataInicial.setDate(vo.getDataInicial());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataFinal.setDate(vo.getDataFinal());
            // Each stored item becomes a row with LIBERAR already true, so a reopened record shows
            // all its titles ticked.
            tblTitulosNaoLiberados.addRows(getTitulosHashMap(vo.getItemLiberacao()), false);
            usuario = vo.getUsuario();
            txtUsuario.setText(usuario.toString());
        }

    }

    @Override
    public void screenToCurrentObject() {
        // Starts from a fresh object instead of mutating currentObject, so only the fields copied
        // below carry over from the screen and the kept state.
        LiberacaoTitulos vo = new LiberacaoTitulos();

        // A non-empty identifier means an existing record, whose empresa is kept from
        // currentObject; otherwise the logged company is used. The field is read-only and filled
        // only by currentObjectToScreen, so its text parses as a Long.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            vo.setIdentificador(new Long(txtIdentificador.getText()));
            vo.setEmpresa(((LiberacaoTitulos) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        // Rebuilds the items from the table. Only ticked rows become items, so five rows with two
        // ticked give two items, each pointing back to vo.
        vo.getItemLiberacao().clear();
        vo.getItemLiberacao().addAll(getItemLiberacao(tblTitulosNaoLiberados.getObjects(), vo));
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        vo.setUsuario(usuario);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLiberacaoTitulos();
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public List getLinks() {
        return null;
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // btnPesquisar is the only component registered with this listener, but the source check
        // keeps other events from starting a search.
        if (e.getSource().equals(btnPesquisar)) {
            setaValorTabela();
        }
    }

    private void initListeners() {
        btnPesquisar.addActionListener(this);
        // Ticking a checkbox reveals its filter panel; initFields and clearScreen hide both panels
        // again.
        chcPescData.addComponentToControlVisibility(pnlDataVencimento);
        chcPescFornecedor.addComponentToControlVisibility(pnlFornecedor);
    }

    private void initFields() {
        // The invoice finder gets a DAO but is read-only; it is only filled from the selected
        // title's payment info.
        pnlNotaTerceiros.setBaseDAO(DAOFactory.getInstance().getDAONotaFiscalTerceiros());
        pnlFornecedor.setBaseDAO(DAOFactory.getInstance().getDAOFornecedor());
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtNomeEmpresa.setReadOnly();
        pnlNotaTerceiros.setReadOnly();
        pnlDataVencimento.setVisible(false);
        pnlFornecedor.setVisible(false);
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    private void pesquisarTitulosNaoLiberados() {

        // The search runs through ThreadExecuteWithWait with a wait message, so the service call
        // does not happen inline in the button handler.
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                List<HashMap> titulosNaoLiberadosTabela = new ArrayList<>();
                titulosNaoLiberadosTabela.addAll(tblTitulosNaoLiberados.getObjects());
                // Commits any typed but unparsed text in the date fields before their dates are
                // read into the request.
                txtDataInicial.updateDateFromField(true);
                txtDataFinal.updateDateFromField(true);
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataInicial", txtDataInicial.getDate());
                r.setAttribute("dataFinal", txtDataFinal.getDate());
                // Sends 0 as idPessoa when no supplier is picked. The supplier is read even when
                // its checkbox is off, and the two checkbox states go along as integer flags.
                r.setAttribute("idPessoa", pnlFornecedor.getCurrentObject() == null ? 0 : ((Fornecedor) pnlFornecedor.getCurrentObject()).getPessoa().getIdentificador().intValue());
                r.setAttribute("pescData", chcPescData.isSelectedFlag().intValue());
                r.setAttribute("pescForn", chcPescFornecedor.isSelectedFlag().intValue());
                List titulosProcessados = new ArrayList();
                List<Titulo> titulosNovos = new ArrayList<>();
                try {
                    // On ExceptionService the error is logged and shown, and titulosNovos stays an
                    // empty list, so the steps below run on no data.
                    titulosNovos = (List) ServiceFactory.getTituloService().execute(r, TituloService.FIND_TITULOS_NAO_LIBERADOS);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar titulos não liberados!", "Erro!");
                }
                // New rows arrive unticked (LIBERAR false), and titles with zero balance are
                // dropped by processaLista.
                titulosProcessados = processaLista(titulosNovos, Boolean.FALSE);
                tblTitulosNaoLiberados.addRows(titulosProcessados, false);
                // The test reads the table after addRows, not the service result, so the message
                // depends on what the table holds afterwards.
                if (tblTitulosNaoLiberados.getObjects().isEmpty()) {
                    DialogsHelper.showError("Titulos não encontrados!");
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
        // The wait message is set right after the task is handed to ThreadExecuteWithWait.
        ThreadExecuteWithWait.setMessage("Pesquisando Títulos...");

    }

    /**
     * Inicializa a tabela de títulos não liberados
     */
    public void initTableTitulosNaoLiberados() {

        // Starts with an empty list. Rows added later must be HashMaps with TITULO and LIBERAR
        // keys, since the selection listener and save code cast them that way.
        tblTitulosNaoLiberados.setModel(new TitulosNaoLiberadosTableModel(new ArrayList()));
        tblTitulosNaoLiberados.setColumnModel(new TitulosNaoLiberadosColumnModel());
        tblTitulosNaoLiberados.setReadWrite();
        // Each selection change reloads the ledger table from the title. The invoice panel is
        // updated only when the title has payment info for a third-party invoice; otherwise it
        // keeps the previous invoice.
        tblTitulosNaoLiberados.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                Object obj = tblTitulosNaoLiberados.getSelectedObject();
                if (obj != null) {
                    HashMap m = (HashMap) obj;
                    Titulo titulo = (Titulo) m.get("TITULO");
                    preencherGridLancamento(titulo);
                    if (titulo.getInfPagamentoNfTerceiros() != null) {
                        pnlNotaTerceiros.setCurrentObject(titulo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros());
                        pnlNotaTerceiros.currentObjectToScreen();
                    }
                }
            }
        });

    }

    @Override
    public void initializeObject(Object o) {
        // The cast is the only effect, so passing anything other than a LiberacaoTitulos throws
        // ClassCastException.
        LiberacaoTitulos vo = (LiberacaoTitulos) o;
    }

    /*
     * Prepara pesquisa e executa
     */
    private void setaValorTabela() {

        // Date checks run in order (initial missing, final missing, initial after final), and each
        // failure focuses the offending field and stops. after() is strict, so equal dates pass;
        // for example, initial and final both today are accepted.
        if (chcPescData.isSelected()) {
            if (txtDataInicial.getDate() == null) {
                DialogsHelper.showError("Informe a data de vencimento inicial!");
                txtDataInicial.requestFocus();
                return;
            } else if (txtDataFinal.getDate() == null) {
                DialogsHelper.showError("Informe a data de vencimento final!");
                txtDataFinal.requestFocus();
                return;
            } else if (txtDataInicial.getDate().after(txtDataFinal.getDate())) {
                DialogsHelper.showError("A date de vencimento inicial não pode ser maior que a final!");
                txtDataInicial.requestFocus();
                return;
            }
        }

        // A ticked supplier filter needs a chosen supplier, or the search would send idPessoa 0.
        if (chcPescFornecedor.isSelected()) {
            if (pnlFornecedor.getCurrentObject() == null) {
                DialogsHelper.showError("Informe o fornecedor!");
                pnlFornecedor.requestFocus();
                return;
            }
        }

        // With both filters off nothing is searched and an error is shown.
        if (!chcPescData.isSelected() && !chcPescFornecedor.isSelected()) {
            DialogsHelper.showError("Informe pelo menos um filtro com pesquisa!");
        } else {
            pesquisarTitulosNaoLiberados();
        }
    }

    @Override
    public void clearScreen() {
        // After the base reset, the filter panels are hidden and the company name and registration
        // date are refilled for the logged company and today; dates, update time and user are
        // cleared.
        super.clearScreen();
        pnlDataVencimento.setVisible(false);
        pnlFornecedor.setVisible(false);
        txtNomeEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtDataCadastro.setDate(new Date());
        txtDataInicial.setDate(null);
        txtDataFinal.setDate(null);
        dataAtualizacao = null;
        usuario = null;
    }

    private void tblPedidosMouseClickedAct(MouseEvent event) {
        // Only a right click (BUTTON3) with a selected row opens LiberacaoTitulosPopup; the map
        // check also skips an empty selection.
        if (event.getButton() == java.awt.event.MouseEvent.BUTTON3 && tblTitulosNaoLiberados.getSelectedRow() >= 0) {
            HashMap map = (HashMap) tblTitulosNaoLiberados.getSelectedObject();
            if (map != null) {
                new LiberacaoTitulosPopup(tblTitulosNaoLiberados).show(tblTitulosNaoLiberados, event.getX(), event.getY());
            }
        }
    }

    private void tblLancamentoClickedAct(MouseEvent event) {
        if (event.getButton() == java.awt.event.MouseEvent.BUTTON3 && tblLancamento.getSelectedRow() >= 0) {
            // This table holds LancamentoCtbGerencial entities directly, unlike the titles table,
            // whose rows are HashMaps.
            LancamentoCtbGerencial lan = (LancamentoCtbGerencial) tblLancamento.getSelectedObject();
            if (lan != null) {
                new TabelaLancamentoCtbPopup(tblLancamento).show(tblLancamento, event.getX(), event.getY());
            }
        }
    }

    /**
     * Inicializa a tabela de Lançamentos do Financeiro contidos em cada Título
     *
     */
    private void initTableLancamentos() {
        // Starts empty; preencherGridLancamento fills it each time a title row is selected.
        tblLancamento.setModel(new LancamentoLiberacaoTableModel(new ArrayList()));
        tblLancamento.setColumnModel(new LancamentoLiberacaoColumnModel());
        tblLancamento.setReadWrite();
    }

    /**
     * Copies the title's ledger entries into a new list before passing them to addRows.
     */
    public void preencherGridLancamento(Titulo titulo) {
        List<LancamentoCtbGerencial> l = new ArrayList<>();
        l.addAll(titulo.getLancCtbGerencial());
        tblLancamento.addRows(l, false);
    }

    /**
     * Keeps only titles with valorSaldo above 0.0 and wraps each in a row map whose LIBERAR is
     * valor. For saldos 100.0, 0.0 and 50.0 it returns two maps.
     */
    private List processaLista(List l, Boolean valor) {
        List<HashMap> map = new ArrayList<>();
        for (Object o : l) {
            Titulo t = (Titulo) o;
            if (t.getValorSaldo() > 0.0) {
                HashMap m = new HashMap();
                m.put("TITULO", t);
                m.put("LIBERAR", valor);
                map.add(m);
            }
        }
        return map;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion goes ahead only when none of the record's titles has a baixa. Otherwise
        // ExceptionService is thrown and the base delete never runs.
        if (canRemove(((LiberacaoTitulos) currentObject).getItemLiberacao())) {
            super.deleteAction();
        } else
            throw new ExceptionService("Esta Liberação não pode ser excluída. Existem títulos já baixados nela.");
    }
    
    /**
     * Unboxes LIBERAR directly, so every row needs a non-null Boolean there. Every row builder in
     * this class, and the mark/unmark action, sets one.
     */
    private List<ItemLiberacaoTitulo>getItemLiberacao(List selectedObjects, LiberacaoTitulos liberacao){
        List<ItemLiberacaoTitulo>lista = new ArrayList<ItemLiberacaoTitulo>();
        for (Object o : selectedObjects) {
            HashMap map = (HashMap) o;
            if ((Boolean) map.get("LIBERAR")){
                Titulo t = (Titulo) map.get("TITULO");
                ItemLiberacaoTitulo item = new ItemLiberacaoTitulo();
                item.setTitulo(t);
                item.setLiberacaoTitulo(liberacao);
                lista.add(item);
            }
        }
        return lista;
    }
    
    /**
     * Inverse of getItemLiberacao: each stored item becomes a row map with TITULO set and LIBERAR
     * true.
     */
    private List<HashMap>getTitulosHashMap(List selectedObjects){
        List lista = new ArrayList();
        for (Object o : selectedObjects) {
            ItemLiberacaoTitulo item = (ItemLiberacaoTitulo) o;
            HashMap map = new HashMap();
            map.put("TITULO", item.getTitulo());
            map.put("LIBERAR", true);
            lista.add(map);            
        }
        return lista;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validation reads the table rows, not currentObject, so it checks the ticks as they stand
        // on screen.
        boolean retValue = true;
        LiberacaoTitulos vo = (LiberacaoTitulos) currentObject;
        retValue = existeTitulosLiberados();
        if (!retValue){
            ContatoDialogsHelper.showError("Informe pelo menos uma liberação!");
            return false;
        }           
        return retValue;
    }

    /**
     * Returns true at the first ticked row and false for an empty table or when nothing is ticked.
     */
    private Boolean existeTitulosLiberados() {
        List<HashMap> map = new ArrayList();
        map = tblTitulosNaoLiberados.getObjects();
        for (Object o : map) {
            HashMap h = (HashMap) o;
            if ((Boolean) h.get("LIBERAR")) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void confirmAction() throws ExceptionService {
        // Adds no behaviour of its own to the base confirm action.
        super.confirmAction();
    }
    
    /**
     * Runs one BaixaTitulo query per item, filtered on "titulo", and collects all results; an
     * empty item list yields true.
     */
    private boolean canRemove (List<ItemLiberacaoTitulo>itens) throws ExceptionService{
        List baixas = new ArrayList();
        for (ItemLiberacaoTitulo i:itens){ 
            baixas.addAll(Service.simpleFindByCriteria(DAOFactory.getInstance().getBaixaTituloDAO(), "titulo", i.getTitulo(), 0, null, true));
            
        }
        return (baixas.isEmpty());
    }
    
    @Override
    public void newAction() throws ExceptionService {
        // New records are blocked unless the financial options exist and getBloquearTitulos is set
        // and non-zero; a null value counts the same as 0.
        if (
                (StaticObjects.getOpcaoFinanceira() == null)
                || (StaticObjects.getOpcaoFinanceira().getBloquearTitulos() == null) 
                || (StaticObjects.getOpcaoFinanceira().getBloquearTitulos() == 0)) {
            throw new ExceptionService("Primeiro, configure em Opções Financeiras a opção para liberar títulos de pagamento somente após autorização!");
        } else {
            // Defaults are applied after the base new action: logged user, date filter ticked, and
            // both due dates set to today.
            super.newAction();
            usuario = StaticObjects.getUsuario();
            txtUsuario.setText(usuario.toString());
            chcPescData.setSelected(true);
            txtDataInicial.setDate(new Date());
            txtDataFinal.setDate(new Date());
        } 
    }
    
    @Override
    public List getOptions() {
        List l = new LinkedList();
        // Id 1 here must match the id checked in processOption.
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar por Titulo"));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            pesquisarPorTitulo();
        }
    }

    private void pesquisarPorTitulo() {
        try {
            // A null result from the finder ends the search without a message.
            Titulo t = (Titulo) finder(DAOFactory.getInstance().getDAOTitulo());
            if (t == null) {
                return;
            }
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("titulo", t);
            // Loads every LiberacaoTitulos linked to the chosen title into the navigation list and
            // moves to the first one. The info message covers the empty case.
            List data = (List) ServiceFactory.getServiceTitulo().execute(cq, ServiceTitulo.FIND_LIBERACAO_TITULO_POR_TITULO);
            setList(data);
            first();
            if (data.isEmpty()) {
                DialogsHelper.showInfo("Nenhuma Liberação de titulos encontrada para o titulo informado.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os titulos e liberações.");
        }
    }
    
    
    /**
     * Public entry point that builds a liberação from a payroll generation. Titles already in a
     * liberação are skipped, and a service error during that check shows a dialog before any row
     * is added.
     */
    public void criarLiberacaoFolha(GeracaoTitulosFolhaPagamento geracao) {
        try {
            List tituloALiberar = new ArrayList();
            for (Titulo titulo : geracao.getTitulos()) {
                if (tituloNaoLiberado(titulo)) {
                    tituloALiberar.add(titulo);
                }
            }
            criarLiberacao(tituloALiberar);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
    
    /**
     * Asks the service for the liberação id of the title, sending its identifier as an int; a null
     * id means the title is not yet released. This is one service call per title.
     */
    private boolean tituloNaoLiberado(Titulo titulo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("idTitulo", titulo.getIdentificador().intValue());
        Long idLiberacao = (Long) ServiceFactory.getTituloService().execute(r, "findIdLiberacaoPorTitulo");
        if (idLiberacao != null) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Fills the screen for a new release: today's date in all three date fields, every passed
     * title as a ticked row, and the logged user.
     */
    private void criarLiberacao(List tituloALiberar) {
        txtDataCadastro.setDate(new Date());
        txtDataInicial.setDate(new Date());
        txtDataFinal.setDate(new Date());

        tblTitulosNaoLiberados.addRows(createItemTitulos(tituloALiberar), false);
        usuario = StaticObjects.getUsuario();
    }

    /**
     * Same row shape as getTitulosHashMap but built from plain Titulo objects, every row ticked,
     * and with no balance filter, unlike processaLista.
     */
    private List createItemTitulos(List tituloALiberar) {
        List itens = new ArrayList();
        for (Object obj : tituloALiberar) {
            Titulo titulo = (Titulo) obj;
            HashMap hash = new HashMap();
            hash.put("TITULO", titulo);
            hash.put("LIBERAR", true);
            itens.add(hash);
        }
        return itens;
    }
    
    private void btnMarcarDesmarcarTodosActionPerformed() {
        List<Map> map = tblTitulosNaoLiberados.getObjects();
        boolean opcao = false;
        // A return of 0 ticks every row; any other return value unticks them all.
        int op = DialogsHelper.showQuestion("Sim para marcar, não para desmarcar.");
        if (op == 0) {
            opcao = true;
        } else {
            opcao = false;
        }
        // The row maps are changed in place without notifying the table model, so repaint is
        // called to redraw the tick column.
        for (Map h : map) {
            h.put("LIBERAR", opcao);
        }
        tblTitulosNaoLiberados.repaint();
    }
    
}
