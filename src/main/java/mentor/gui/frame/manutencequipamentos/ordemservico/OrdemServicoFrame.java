/*
 * Shows and edits a maintenance service order for an asset in a tabbed Swing panel. An
 * OrdemServico value object is copied onto the form by currentObjectToScreen, rebuilt from the
 * form by screenToCurrentObject, checked by isValidBeforeSave and saved by confirmAction through
 * the core item service, all working on the inherited currentObject. The chosen requester and
 * responsible person, the linked maintenance plans, the closing record and the update timestamp
 * live in fields between those steps, because the form only displays them. The panel is its own
 * listener for sector, asset, service type, tab, focus and button events, and each handler tells
 * the events apart by comparing the event source with a specific component. Two option-menu
 * entries link maintenance plans to the current order and load the orders tied to a chosen plan.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico;

import com.touchcomp.basementor.model.vo.CancelamentoOrdemServico;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;
import com.touchcomp.basementor.model.vo.CronogramaPlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServicoNecMateriais;
import com.touchcomp.basementor.model.vo.OutroCredor;
import com.touchcomp.basementor.model.vo.OutroDevedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SetorExecutante;
import com.touchcomp.basementor.model.vo.TipoServico;
import com.touchcomp.basementor.model.vo.Transportador;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.manutencaoequipamentos.tiposervico.TipoServicoFrame;
import mentor.gui.frame.financeiro.titulo.TipoPessoaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.manutencequipamentos.cancelamentoordemservico.CancelamentoOrdemServicoFrame;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.FechamentoOrdemServicoFrame;
import mentor.gui.frame.manutencequipamentos.ordemservico.model.CronogramaOrdemServicoColumnModel;
import mentor.gui.frame.manutencequipamentos.ordemservico.model.CronogramaOrdemServicoTableModel;
import mentor.gui.frame.manutencequipamentos.ordemservico.model.necessidadecompra.NecessidadeCompraColumnModel;
import mentor.gui.frame.manutencequipamentos.ordemservico.model.necessidadecompra.NecessidadeCompraTableModel;
import mentor.gui.frame.manutencequipamentos.ordemservico.model.reservaequipamentos.OrdemServicoNecMateriaisColumnModel;
import mentor.gui.frame.manutencequipamentos.ordemservico.model.reservaequipamentos.OrdemServicoNecMateriaisTableModel;
import mentor.gui.frame.manutencequipamentos.ordemservico.model.transferenciacentroestoque.TransferenciaCentroEstoqueColumnModel;
import mentor.gui.frame.manutencequipamentos.ordemservico.model.transferenciacentroestoque.TransferenciaCentroEstoqueTableModel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservico.OrdemServicoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.pessoa.UtilityPessoa;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Implements the base panel's Confirm, New and Edit hooks and registers itself as every listener
 * type it declares. That is why handlers such as actionPerformed, focusLost and objectChanged
 * start by comparing the event source with one component: a single instance receives events from
 * many sources.
 */
public class OrdemServicoFrame extends BasePanel implements Confirm, New, Edit, EntityChangedListener, ItemListener, ChangeListener, FocusListener, ActionListener, OptionMenuClass {

    private final static Logger logger = Logger.getLogger(OrdemServicoFrame.class);
    /**
     * Update timestamp of the loaded order. currentObjectToScreen copies it from the value object
     * and screenToCurrentObject writes it back into the rebuilt order. clearScreen resets it to
     * null, so an order started after a clear carries no timestamp.
     */
    private java.sql.Timestamp dataAtualizacao;
    /**
     * Closing-details panel shown inside the Fechamento tab. It is not filled when an order loads:
     * carregarFechamento fills it in a background task only when the user selects that tab.
     */
    private FechamentoOrdemServicoFrame pnlFechamentoOSFrame;
    /**
     * Read-only panel for the order's cancellation data. findDadosCancelamentosOrdemServico gives
     * it the cancellation record, or null, each time an order is put on screen.
     */
    private CancelamentoOrdemServicoFrame pnlCancelamentoOSFrame;
    /**
     * Person chosen as requester. The id and name text fields only display it, and
     * screenToCurrentObject copies this field into the order, not the text. It is set by the id
     * lookup on focus loss, by the search button or by loading an order.
     */
    private Pessoa solicitante;
    /**
     * Person chosen as responsible. Like the requester, it is read from this field when the order
     * is rebuilt. It can also come from the employee registration-number lookup, which stores the
     * employee's person here.
     */
    private Pessoa responsavel;
    /**
     * Maintenance plans linked to the order. A non-empty list makes screenToCurrentObject set the
     * generated flag to 1. preencherPlanos renders it into the read-only plans field, and
     * clearScreen resets it to a new empty list.
     */
    private List<PlanoManutencaoAtivo> planosManutencaoAtivo;
    /**
     * Closing record taken from the loaded order and put back unchanged into the rebuilt order, so
     * a save does not drop the link. Nothing on this screen edits it, and clearScreen sets it to
     * null.
     */
    private FechamentoOrdemServico fechamentoOrdemServico;

    private ContatoSearchButton btnBuscarEquipamento;
    private ContatoDeleteButton btnDeletarEquipamento;
    private ContatoButton btnDetailedEntityResponsavel;
    private ContatoButton btnDetailedEntitySolicitante;
    private ContatoButton btnPesquisarResponsavel;
    private ContatoButton btnPesquisarSolicitante;
    private ContatoCheckBox chcAtivoParado;
    private ContatoCheckBox chkReservarEstoque;
    private ContatoComboBox cmbTipoServico;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel4;
    private ContatoButtonGroup groupPrioridade;
    private ContatoButtonGroup groupStatus;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblCustom;
    private ContatoLabel lblCustom1;
    private ContatoLabel lblDescricaoServico;
    protected ContatoLabel lblIdentificador;
    protected ContatoLabel lblIdentificador1;
    private ContatoLabel lblIdentificador2;
    private ContatoLabel lblIdentificador3;
    private ContatoLabel lblRegistro;
    private ContatoPanel pblContainer;
    private ContatoPanel pblPrincipal;
    private SearchEntityFrame pnlAtivo;
    private ContatoPanel pnlBasic;
    private ContatoPanel pnlBotoes;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoPanel pnlCronograma;
    private ContatoPanel pnlDadosCancelamento;
    private ContatoPanel pnlDadosOs;
    private ContatoPanel pnlDatas;
    private SearchEntityFrame pnlDiagnosticoOS;
    private SearchEntityFrame pnlFornecedor;
    private ContatoPanel pnlObservacoes;
    private ContatoPanel pnlPrioridade;
    private ContatoPanel pnlReserva;
    private ContatoPanel pnlReservaAtivo;
    private ContatoPanel pnlResponsavel;
    private ContatoPanel pnlServicos;
    private SearchEntityFrame pnlSetorExecutante;
    private ContatoPanel pnlSolicitante;
    private ContatoPanel pnlStatus;
    private ContatoPanel pnlTabela;
    private ContatoRadioButton rdbAberta;
    private ContatoRadioButton rdbAlta;
    private ContatoRadioButton rdbBaixa;
    private ContatoRadioButton rdbCancelada;
    private ContatoRadioButton rdbFechada;
    private ContatoRadioButton rdbMedia;
    private ContatoRadioButton rdbMuitoAlta;
    private ContatoScrollPane scrollDadosCancelamento;
    private ContatoScrollPane scrollFechamento;
    private JScrollPane scrollNecCompras;
    private JScrollPane scrollTransferencia;
    private ContatoTabbedPane tabOrdemServico;
    private ContatoTable tblCronograma;
    private MentorTable tblNecCompras;
    private ContatoTable tblReservaEquipamento;
    private MentorTable tblTransferenciaCentroEstoque;
    private ContatoLongTextField txtCodigo;
    protected DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTimeTextField txtDataParada;
    private ContatoDateTimeTextField txtDataPrevisao;
    private ContatoDateTimeTextField txtDataProgramada;
    private ContatoTextArea txtDescricaoServico;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdResponsavel;
    private ContatoLongTextField txtIdSolicitante;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNumeroRegistroResponsavel;
    private ContatoTextArea txtObservacoes;
    private ContatoTextField txtPlanos;
    private ContatoTextField txtResponsavel;
    private ContatoTextField txtSolicitante;

    /**
     * The order of these calls matters. initComponents creates every widget that initFields and
     * initListeners touch. initTable runs last because it replaces the placeholder four-column
     * table models that the layout code installs with the real entity models.
     */
    public OrdemServicoFrame() {
        initComponents();
        initFields();
        initListeners();
        initTable();
    }

    /**
     * Sets the starting state that the layout code does not set: the empty plan list, the embedded
     * closing and cancellation panels, the DAOs behind each search field, and the fields that are
     * read-only or hidden until an event changes them.
     */
    private void initFields() {
        planosManutencaoAtivo = new ArrayList<PlanoManutencaoAtivo>();
        // The status radios are read-only because status is set in code and not by the user:
        // newAction selects Aberta and currentObjectToScreen reflects the saved value.
        rdbAberta.setReadOnly();
        rdbFechada.setReadOnly();
        rdbCancelada.setReadOnly();

        // The closing panel is created here, put into the Fechamento scroll pane and switched to
        // the mode it provides for use inside this screen. carregarFechamento later pushes records
        // into this same instance.
        pnlFechamentoOSFrame = new FechamentoOrdemServicoFrame();
        scrollFechamento.setViewportView(pnlFechamentoOSFrame);
        pnlFechamentoOSFrame.setFieldsForOSFrame();

        // The cancellation panel is read-only here, including its reason field, because this
        // screen only shows the cancellation data that findDadosCancelamentosOrdemServico loads.
        pnlCancelamentoOSFrame = new CancelamentoOrdemServicoFrame();
        scrollDadosCancelamento.setViewportView(pnlCancelamentoOSFrame);
        pnlCancelamentoOSFrame.setReadOnly();
        pnlCancelamentoOSFrame.getTxtMotivoCancelamento().setReadOnly();

        txtCodigo.setReadOnly();
        // Each search field needs its DAO before use, because it looks entities up through it when
        // the user types an id or opens the search dialog. The diagnostic field only shows what
        // the loaded order holds, so it is read-only.
        pnlSetorExecutante.setBaseDAO(DAOFactory.getInstance().getDAOSetorExecutante());
        pnlFornecedor.setBaseDAO(DAOFactory.getInstance().getDAOFornecedor());
        pnlAtivo.setBaseDAO(DAOFactory.getInstance().getEquipamentoDAO());
        pnlDiagnosticoOS.setBaseDAO(DAOFactory.getInstance().getDAODiagnosticoOS());
        pnlDiagnosticoOS.setReadOnly();
        txtSolicitante.setReadOnly();
        btnDetailedEntitySolicitante.setDontController();
        // The supplier field stays hidden until objectChanged sees an executing sector that has a
        // supplier. screenToCurrentObject also reads it only in that case.
        pnlFornecedor.setVisible(false);
        txtResponsavel.setReadOnly();
        btnDetailedEntityResponsavel.setDontController();
        pnlAtivo.getLblCustom().setText("Ativo");
        // Baixa is the starting priority, so the priority group has a selection before the user or
        // sugerirPrioridade picks another one.
        rdbBaixa.setSelected(true);
        // Long service descriptions wrap inside the fixed-width scroll pane instead of scrolling
        // sideways.
        txtDescricaoServico.setLineWrap(true);
    }

    /**
     * Registers this panel for the events it handles. Only the sector and asset search fields
     * report entity changes. The three id and registration fields use focus loss to trigger
     * lookups, and all four buttons are routed through actionPerformed.
     */
    private void initListeners() {
        pnlSetorExecutante.addEntityChangedListener(this);
        pnlAtivo.addEntityChangedListener(this);
        txtIdSolicitante.addFocusListener(this);
        txtIdResponsavel.addFocusListener(this);
        txtNumeroRegistroResponsavel.addFocusListener(this);
        btnPesquisarSolicitante.addActionListener(this);
        btnPesquisarResponsavel.addActionListener(this);
        // The search button also has the listener added in initComponents, which calls an empty
        // method. The search itself runs from this registration, through actionPerformed and then
        // pesquisarEquipamento.
        btnBuscarEquipamento.addActionListener(this);
        btnDeletarEquipamento.addActionListener(this);
        // Changing the service type calls itemStateChanged, which suggests a priority. A combo
        // selection change fires a deselect event and a select event, and both read the current
        // selection, so the suggestion ends up the same.
        cmbTipoServico.addItemListener(this);
        // A tab switch calls stateChanged, which loads the closing data when the Fechamento tab
        // becomes visible.
        tabOrdemServico.addChangeListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        // Each button group makes its radios mutually exclusive, which lets screenToCurrentObject
        // test the radios one after another and take the first selected one.
        groupPrioridade = new ContatoButtonGroup();
        groupStatus = new ContatoButtonGroup();
        tabOrdemServico = new ContatoTabbedPane();
        pnlDadosOs = new ContatoPanel();
        lblDescricaoServico = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtDescricaoServico = new ContatoTextArea();
        contatoPanel4 = new ContatoPanel();
        pnlPrioridade = new ContatoPanel();
        rdbBaixa = new ContatoRadioButton();
        rdbMedia = new ContatoRadioButton();
        rdbAlta = new ContatoRadioButton();
        rdbMuitoAlta = new ContatoRadioButton();
        contatoLabel4 = new ContatoLabel();
        cmbTipoServico = new ContatoComboBox();
        contatoLabel7 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        lblRegistro = new ContatoLabel();
        txtNumeroRegistroResponsavel = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        txtPlanos = new ContatoTextField();
        pblContainer = new ContatoPanel();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlSolicitante = new ContatoPanel();
        btnPesquisarSolicitante = new ContatoButton();
        lblIdentificador2 = new ContatoLabel();
        lblCustom = new ContatoLabel();
        txtSolicitante = new ContatoTextField();
        btnDetailedEntitySolicitante = new ContatoButton();
        txtIdSolicitante = new ContatoLongTextField();
        pnlAtivo = new SearchEntityFrame();
        pnlSetorExecutante = new SearchEntityFrame();
        pnlFornecedor = new SearchEntityFrame();
        pnlDiagnosticoOS = new SearchEntityFrame();
        pnlResponsavel = new ContatoPanel();
        btnPesquisarResponsavel = new ContatoButton();
        lblIdentificador3 = new ContatoLabel();
        lblCustom1 = new ContatoLabel();
        txtResponsavel = new ContatoTextField();
        btnDetailedEntityResponsavel = new ContatoButton();
        txtIdResponsavel = new ContatoLongTextField();
        pnlDatas = new ContatoPanel();
        txtDataProgramada = new ContatoDateTimeTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtDataPrevisao = new ContatoDateTimeTextField();
        txtDataParada = new ContatoDateTimeTextField();
        contatoLabel9 = new ContatoLabel();
        chcAtivoParado = new ContatoCheckBox();
        pnlServicos = new ContatoPanel();
        scrollFechamento = new ContatoScrollPane();
        pnlReservaAtivo = new ContatoPanel();
        pblPrincipal = new ContatoPanel();
        pnlTabela = new ContatoPanel();
        scrollNecCompras = new JScrollPane();
        tblNecCompras = new MentorTable();
        scrollTransferencia = new JScrollPane();
        tblTransferenciaCentroEstoque = new MentorTable();
        pnlReserva = new ContatoPanel();
        pnlBotoes = new ContatoPanel();
        btnBuscarEquipamento = new ContatoSearchButton();
        btnDeletarEquipamento = new ContatoDeleteButton();
        chkReservarEstoque = new ContatoCheckBox();
        jScrollPane4 = new JScrollPane();
        tblReservaEquipamento = new ContatoTable();
        pnlObservacoes = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        pnlCronograma = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblCronograma = new ContatoTable();
        pnlDadosCancelamento = new ContatoPanel();
        scrollDadosCancelamento = new ContatoScrollPane();
        pnlBasic = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtCodigo = new ContatoLongTextField();
        lblIdentificador1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        pnlStatus = new ContatoPanel();
        rdbAberta = new ContatoRadioButton();
        rdbFechada = new ContatoRadioButton();
        rdbCancelada = new ContatoRadioButton();
        txtEmpresa = new ContatoTextField();

        setAlignmentX(0.0F);
        setAlignmentY(0.0F);
        setMinimumSize(new java.awt.Dimension(0, 0));
        // The whole panel asks for 500 by 800 pixels and uses a grid-bag layout: the
        // identification strip goes in row 0 and the tabbed pane goes in row 2, taking all extra
        // space.
        setPreferredSize(new java.awt.Dimension(500, 800));
        setLayout(new java.awt.GridBagLayout());

        lblDescricaoServico.setText("Descrição do Serviço");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosOs.add(lblDescricaoServico, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(500, 96));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(500, 96));

        txtDescricaoServico.setColumns(20);
        txtDescricaoServico.setRows(5);
        jScrollPane1.setViewportView(txtDescricaoServico);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosOs.add(jScrollPane1, gridBagConstraints);

        // This etched box groups the service type combo, the priority radios and the emission date
        // on the first rows of the Dados da OS tab.
        contatoPanel4.setBorder(BorderFactory.createEtchedBorder());
        contatoPanel4.setMinimumSize(new java.awt.Dimension(627, 65));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(627, 65));

        pnlPrioridade.setBorder(BorderFactory.createTitledBorder("Prioridade"));

        groupPrioridade.add(rdbBaixa);
        rdbBaixa.setText("Baixa");
        pnlPrioridade.add(rdbBaixa, new java.awt.GridBagConstraints());

        groupPrioridade.add(rdbMedia);
        rdbMedia.setText("Média");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPrioridade.add(rdbMedia, gridBagConstraints);

        groupPrioridade.add(rdbAlta);
        rdbAlta.setText("Alta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPrioridade.add(rdbAlta, gridBagConstraints);

        groupPrioridade.add(rdbMuitoAlta);
        rdbMuitoAlta.setText("Muito Alta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPrioridade.add(rdbMuitoAlta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        contatoPanel4.add(pnlPrioridade, gridBagConstraints);

        contatoLabel4.setText("Tipo de Serviço");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel4.add(cmbTipoServico, gridBagConstraints);

        contatoLabel7.setText("Data Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 9, 0, 0);
        contatoPanel4.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 9, 0, 0);
        contatoPanel4.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosOs.add(contatoPanel4, gridBagConstraints);

        lblRegistro.setText("N° Registro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosOs.add(lblRegistro, gridBagConstraints);

        txtNumeroRegistroResponsavel.setMaximumSize(new java.awt.Dimension(78, 20));
        txtNumeroRegistroResponsavel.setMinimumSize(new java.awt.Dimension(78, 20));
        txtNumeroRegistroResponsavel.setPreferredSize(new java.awt.Dimension(78, 20));
        // The action handler wired here has an empty body. The registration-number lookup runs
        // from focusLost, through the focus listener added in initListeners, when the field loses
        // focus.
        txtNumeroRegistroResponsavel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtNumeroRegistroResponsavelActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosOs.add(txtNumeroRegistroResponsavel, gridBagConstraints);

        contatoLabel1.setText("Gerada pelo(s) Plano(s) Manutenção Ativo:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosOs.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosOs.add(txtPlanos, gridBagConstraints);

        // The plans field is display only. preencherPlanos writes the comma-separated ids of the
        // linked plans into it.
        txtPlanos.setReadOnly();

        // The cost centre search sits in row 1 of the container, directly under the asset search
        // in row 0. When an asset with a cost centre is found, objectFindChanged copies that cost
        // centre here.
        pnlCentroCusto.setPreferredSize(new java.awt.Dimension(680, 44));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pblContainer.add(pnlCentroCusto, gridBagConstraints);

        pnlSolicitante.setBorder(BorderFactory.createTitledBorder(""));
        pnlSolicitante.setPreferredSize(new java.awt.Dimension(680, 44));

        btnPesquisarSolicitante.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarSolicitante.setText("Pesquisar");
        btnPesquisarSolicitante.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisarSolicitante.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarSolicitante.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlSolicitante.add(btnPesquisarSolicitante, gridBagConstraints);

        lblIdentificador2.setText("Id./ Código");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlSolicitante.add(lblIdentificador2, gridBagConstraints);

        lblCustom.setText("Solicitante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlSolicitante.add(lblCustom, gridBagConstraints);

        txtSolicitante.setMinimumSize(new java.awt.Dimension(350, 20));
        txtSolicitante.setPreferredSize(new java.awt.Dimension(350, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlSolicitante.add(txtSolicitante, gridBagConstraints);

        btnDetailedEntitySolicitante.setIcon(new ImageIcon(getClass().getResource("/images/atention.png")));
        btnDetailedEntitySolicitante.setMaximumSize(new java.awt.Dimension(120, 20));
        btnDetailedEntitySolicitante.setMinimumSize(new java.awt.Dimension(30, 20));
        btnDetailedEntitySolicitante.setPreferredSize(new java.awt.Dimension(30, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 5);
        pnlSolicitante.add(btnDetailedEntitySolicitante, gridBagConstraints);

        txtIdSolicitante.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtIdSolicitante.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlSolicitante.add(txtIdSolicitante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pblContainer.add(pnlSolicitante, gridBagConstraints);

        // The container stacks, from top to bottom: asset, cost centre, executing sector,
        // requester, supplier (hidden by default) and diagnostic. All are set to the same
        // 680-pixel preferred width.
        pnlAtivo.setPreferredSize(new java.awt.Dimension(680, 44));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pblContainer.add(pnlAtivo, gridBagConstraints);

        pnlSetorExecutante.setPreferredSize(new java.awt.Dimension(680, 44));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pblContainer.add(pnlSetorExecutante, gridBagConstraints);
        pnlFornecedor.setPreferredSize(new java.awt.Dimension(680, 44));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pblContainer.add(pnlFornecedor, gridBagConstraints);

        pnlDiagnosticoOS.setPreferredSize(new java.awt.Dimension(680, 44));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pblContainer.add(pnlDiagnosticoOS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosOs.add(pblContainer, gridBagConstraints);

        pnlResponsavel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

        btnPesquisarResponsavel.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarResponsavel.setText("Pesquisar");
        btnPesquisarResponsavel.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisarResponsavel.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarResponsavel.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlResponsavel.add(btnPesquisarResponsavel, gridBagConstraints);

        lblIdentificador3.setText("Id./ Código");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlResponsavel.add(lblIdentificador3, gridBagConstraints);

        lblCustom1.setText("Responsável");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlResponsavel.add(lblCustom1, gridBagConstraints);

        txtResponsavel.setMinimumSize(new java.awt.Dimension(350, 20));
        txtResponsavel.setPreferredSize(new java.awt.Dimension(350, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlResponsavel.add(txtResponsavel, gridBagConstraints);

        btnDetailedEntityResponsavel.setIcon(new ImageIcon(getClass().getResource("/images/atention.png")));
        btnDetailedEntityResponsavel.setMaximumSize(new java.awt.Dimension(120, 20));
        btnDetailedEntityResponsavel.setMinimumSize(new java.awt.Dimension(30, 20));
        btnDetailedEntityResponsavel.setPreferredSize(new java.awt.Dimension(30, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlResponsavel.add(btnDetailedEntityResponsavel, gridBagConstraints);

        txtIdResponsavel.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtIdResponsavel.setMaximumSize(new java.awt.Dimension(120, 20));
        txtIdResponsavel.setMinimumSize(new java.awt.Dimension(120, 20));
        txtIdResponsavel.setPreferredSize(new java.awt.Dimension(78, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlResponsavel.add(txtIdResponsavel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosOs.add(pnlResponsavel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(txtDataProgramada, gridBagConstraints);

        contatoLabel6.setText("Dt/Hora Programada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(contatoLabel6, gridBagConstraints);

        contatoLabel8.setText(" Finalização Prevista");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDatas.add(txtDataPrevisao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosOs.add(pnlDatas, gridBagConstraints);

        txtDataParada.setMinimumSize(new java.awt.Dimension(72, 24));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosOs.add(txtDataParada, gridBagConstraints);

        contatoLabel9.setText(" Dt/Hora Parada/Intervenção Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosOs.add(contatoLabel9, gridBagConstraints);

        chcAtivoParado.setText("Serviço executado com Ativo parado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosOs.add(chcAtivoParado, gridBagConstraints);

        // The tabs are added in this order: Dados da OS, Fechamento, Reserva de Estoque,
        // Observações, Cronograma Ordem Serviço and Dados Cancelamento. focusLost and
        // carregarFechamento compare the selected component with pnlDadosOs and pnlServicos, not
        // with a tab index, so reordering tabs does not break them.
        tabOrdemServico.addTab("Dados da OS", pnlDadosOs);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlServicos.add(scrollFechamento, gridBagConstraints);

        tabOrdemServico.addTab("Fechamento", pnlServicos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlReservaAtivo.add(pblPrincipal, gridBagConstraints);

        scrollNecCompras.setBorder(BorderFactory.createTitledBorder("Necessidade Compra"));

        // This generated four-row model is only a placeholder. initTable replaces it with
        // NecessidadeCompraTableModel and its column model once construction is done.
        tblNecCompras.setModel(new javax.swing.table.DefaultTableModel(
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
        scrollNecCompras.setViewportView(tblNecCompras);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlTabela.add(scrollNecCompras, gridBagConstraints);

        scrollTransferencia.setBorder(BorderFactory.createTitledBorder("Transferência Centro Estoque"));

        // Placeholder model; initTable replaces it with the transfer-to-stock-centre model.
        tblTransferenciaCentroEstoque.setModel(new javax.swing.table.DefaultTableModel(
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
        scrollTransferencia.setViewportView(tblTransferenciaCentroEstoque);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlTabela.add(scrollTransferencia, gridBagConstraints);

        pnlReserva.setBorder(BorderFactory.createTitledBorder("Reserva de Estoque"));
        pnlReserva.setMinimumSize(new java.awt.Dimension(396, 100));

        // The generated handler called here has an empty body. Clicking the button still searches,
        // because initListeners also registers the panel, and actionPerformed sends the event to
        // pesquisarEquipamento.
        btnBuscarEquipamento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarEquipamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBotoes.add(btnBuscarEquipamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBotoes.add(btnDeletarEquipamento, gridBagConstraints);

        chkReservarEstoque.setText("Reservar Estoque");
        // The generated handler called here has an empty body. The checkbox state is read when the
        // order is rebuilt and when mostrarGradesSemSaldo decides whether to show the shortage
        // message.
        chkReservarEstoque.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkReservarEstoqueActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBotoes.add(chkReservarEstoque, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlReserva.add(pnlBotoes, gridBagConstraints);

        // Placeholder model for the stock reservation table; initTable installs
        // OrdemServicoNecMateriaisTableModel over it.
        tblReservaEquipamento.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblReservaEquipamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlReserva.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTabela.add(pnlReserva, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlReservaAtivo.add(pnlTabela, gridBagConstraints);

        tabOrdemServico.addTab("Reserva de Estoque", pnlReservaAtivo);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(500, 96));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(500, 96));

        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        jScrollPane2.setViewportView(txtObservacoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlObservacoes.add(jScrollPane2, gridBagConstraints);

        tabOrdemServico.addTab("Observações", pnlObservacoes);

        // Placeholder model for the schedule table; initTable installs the schedule model, which
        // holds at most the one schedule row that currentObjectToScreen adds.
        tblCronograma.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblCronograma);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCronograma.add(jScrollPane3, gridBagConstraints);

        tabOrdemServico.addTab("Cronograma Ordem Serviço", pnlCronograma);

        // The cancellation scroll pane is disabled, matching the read-only cancellation panel that
        // initFields places inside it.
        scrollDadosCancelamento.setEnabled(false);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDadosCancelamento.add(scrollDadosCancelamento, gridBagConstraints);

        tabOrdemServico.addTab("Dados Cancelamento", pnlDadosCancelamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(tabOrdemServico, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlBasic.add(lblIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 60, 3, 0);
        pnlBasic.add(txtDataCadastro, gridBagConstraints);

        txtCodigo.setMinimumSize(new java.awt.Dimension(110, 18));
        txtCodigo.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBasic.add(txtCodigo, gridBagConstraints);

        lblIdentificador1.setText("Codigo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlBasic.add(lblIdentificador1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlBasic.add(txtIdentificador, gridBagConstraints);

        pnlStatus.setBorder(javax.swing.BorderFactory.createTitledBorder("Status"));
        pnlStatus.setToolTipText("");

        // Status radios in display order Aberta, Fechada and Cancelada, which stand for the status
        // codes 0, 1 and 2 that currentObjectToScreen and screenToCurrentObject translate.
        groupStatus.add(rdbAberta);
        rdbAberta.setText("Aberta");
        pnlStatus.add(rdbAberta, new java.awt.GridBagConstraints());

        groupStatus.add(rdbFechada);
        rdbFechada.setText("Fechada");
        pnlStatus.add(rdbFechada, new java.awt.GridBagConstraints());

        groupStatus.add(rdbCancelada);
        rdbCancelada.setText("Cancelada");
        pnlStatus.add(rdbCancelada, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 50, 0, 0);
        pnlBasic.add(pnlStatus, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlBasic.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        // The identification strip (identifier, code, company, registration date and status) sits
        // at the top-left in row 0, above the tabbed pane.
        add(pnlBasic, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void chkReservarEstoqueActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkReservarEstoqueActionPerformed
    }//GEN-LAST:event_chkReservarEstoqueActionPerformed

    private void btnBuscarEquipamentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarEquipamentoActionPerformed
    }//GEN-LAST:event_btnBuscarEquipamentoActionPerformed

    private void txtNumeroRegistroResponsavelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtNumeroRegistroResponsavelActionPerformed
    }//GEN-LAST:event_txtNumeroRegistroResponsavelActionPerformed


    /**
     * Copies the loaded order onto every tab; a null currentObject leaves the screen as it is.
     * Status 0, 1 and 2 select Aberta, Fechada and Cancelada, and any other value leaves the
     * previous status radio selected. Priority 0, 1 and 2 select Baixa, Média and Alta, and any
     * other non-null value selects Muito Alta. A null priority keeps whichever priority radio was
     * already selected.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            OrdemServico vo = (OrdemServico) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            // Reads the company's person name, so the order's company and its person must be
            // loaded; initializeObject loads both for this purpose.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            if (vo.getStatus().shortValue() == 0) {
                rdbAberta.setSelected(true);
            } else if (vo.getStatus().shortValue() == 1) {
                rdbFechada.setSelected(true);
            } else if (vo.getStatus().shortValue() == 2) {
                rdbCancelada.setSelected(true);
            }
            // The combo was filled in afterShow with the active service types, so the order's type
            // is chosen from that list.
            cmbTipoServico.setSelectedItem(vo.getTipoServico());
            if (vo.getPrioridade() != null) {
                if (vo.getPrioridade().shortValue() == 0) {
                    rdbBaixa.setSelected(true);
                } else if (vo.getPrioridade().shortValue() == 1) {
                    rdbMedia.setSelected(true);
                } else if (vo.getPrioridade().shortValue() == 2) {
                    rdbAlta.setSelected(true);
                } else {
                    rdbMuitoAlta.setSelected(true);
                }
            }
            txtCodigo.setLong(vo.getCodigo());
            txtDescricaoServico.setText(vo.getDescricaoServico());
            txtDataEmissao.setDate(vo.getDataEmissao());
            txtDataProgramada.setDate(vo.getDataProgramada());
            txtDataPrevisao.setDate(vo.getDataPrevisao());
            txtDataParada.setDate(vo.getDataHoraParada());
            txtObservacoes.setText(vo.getObservacoes());
            // The person object goes into the held field first, then preencheSolicitante displays
            // it. A later save that does not touch the lookup therefore keeps the same requester.
            solicitante = vo.getSolicitante();
            preencheSolicitante();
            // Each search panel needs its current object set and then currentObjectToScreen called
            // before it shows the entity; the same pair of calls is used for the supplier, asset,
            // cost centre and diagnostic.
            pnlSetorExecutante.setCurrentObject(vo.getSetorExecutante());
            pnlSetorExecutante.currentObjectToScreen();
            pnlFornecedor.setCurrentObject(vo.getFornecedor());
            pnlFornecedor.currentObjectToScreen();
            pnlAtivo.setCurrentObject(vo.getEquipamento());
            pnlAtivo.currentObjectToScreen();
            responsavel = vo.getResponsavel();
            preencheResponsavel();
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            planosManutencaoAtivo = vo.getPlanosManutencaoAtivo();
            chkReservarEstoque.setSelectedFlag(vo.getReservarEstoque());
            // Fills the reservation, transfer and purchase-need tables from the order's three
            // collections. screenToCurrentObject later reads these tables back to rebuild the
            // collections.
            tblReservaEquipamento.addRows(vo.getOrdemServicoNecMateriais(), false);
            tblTransferenciaCentroEstoque.addRows(vo.getTransferenciaCentroEstoques(), false);
            tblNecCompras.addRows(vo.getNecessidadeCompra(), false);
            // preencherPlanos runs after planosManutencaoAtivo has been replaced with the order's
            // list, so the plans field shows this order's plans.
            preencherPlanos();
            fechamentoOrdemServico = vo.getFechamentoOrdemServico();
            // The schedule table holds only one row. It is cleared before the order's schedule is
            // added, and getCronograma later reads row 0 back. An order without a schedule leaves
            // the table untouched.
            if (vo.getCronogramaOrdemServico() != null) {
                tblCronograma.clearTable();
                tblCronograma.addRow(vo.getCronogramaOrdemServico());
            }
            pnlDiagnosticoOS.setCurrentObject(vo.getDiagnosticoOSAtivo());
            pnlDiagnosticoOS.currentObjectToScreen();
            chcAtivoParado.setSelectedFlag(vo.getAtivoParado());
            // Runs last and looks up the cancellation record by order id, so an order not yet
            // saved passes a null record to the cancellation panel.
            findDadosCancelamentosOrdemServico(vo);
        }
    }

    /**
     * Builds the comma-separated list of plan identifiers, using count to skip the separator after
     * the last plan. Example: plans 12, 15 and 20 give count 1, 2 and 3 against size 3, which
     * produces "12, 15, 20". An empty list writes an empty string, and a null list leaves the
     * field unchanged.
     */
    private void preencherPlanos() {
        String planos = "";
        int count = 1;
        if (planosManutencaoAtivo != null) {
            for (PlanoManutencaoAtivo plano : planosManutencaoAtivo) {
                planos += plano.getIdentificador();
                if (count != planosManutencaoAtivo.size()) {
                    planos += ", ";
                }
                count += 1;
            }
            txtPlanos.setText(planos);
        }

    }

    /**
     * Builds a new OrdemServico from the form and makes it currentObject, instead of editing the
     * loaded object. The identifier and dataAtualizacao carry the identity of an existing order,
     * and the company is always the logged-in company. Collections come from the tables, and the
     * requester, responsible person, plans and closing record come from the held fields.
     */
    @Override
    public void screenToCurrentObject() {
        OrdemServico vo = new OrdemServico();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        if (rdbAberta.isSelected()) {
            vo.setStatus((short) 0);
        } else if (rdbFechada.isSelected()) {
            vo.setStatus((short) 1);
        } else if (rdbCancelada.isSelected()) {
            vo.setStatus((short) 2);
        }
        vo.setTipoServico((TipoServico) cmbTipoServico.getSelectedItem());
        // The radios are tested in order, and the else branch gives 3 (Muito Alta) whenever Baixa,
        // Média and Alta are all unselected, which also covers the case where the group has no
        // selection at all.
        if (rdbBaixa.isSelected()) {
            vo.setPrioridade((short) 0);
        } else if (rdbMedia.isSelected()) {
            vo.setPrioridade((short) 1);
        } else if (rdbAlta.isSelected()) {
            vo.setPrioridade((short) 2);
        } else {
            vo.setPrioridade((short) 3);
        }
        vo.setCodigo(txtCodigo.getLong());
        vo.setDescricaoServico(txtDescricaoServico.getText());
        vo.setDataEmissao(txtDataEmissao.getDate());
        // The programmed, expected-finish and stop fields hold a date and a time, so they go
        // through DateUtil.toTimestamp. The emission date is stored as a plain Date.
        vo.setDataProgramada(DateUtil.toTimestamp(txtDataProgramada.getDate()));
        vo.setDataPrevisao(DateUtil.toTimestamp(txtDataPrevisao.getDate()));
        vo.setDataHoraParada(DateUtil.toTimestamp(txtDataParada.getDate()));
        vo.setObservacoes(txtObservacoes.getText());
        vo.setSolicitante(solicitante);
        vo.setSetorExecutante((SetorExecutante) pnlSetorExecutante.getCurrentObject());
        // The supplier is copied only when the chosen sector has a supplier. Otherwise the order
        // gets none, whatever the hidden supplier panel may hold.
        if (vo.getSetorExecutante() != null && vo.getSetorExecutante().getFornecedor() != null) {
            vo.setFornecedor((Fornecedor) pnlFornecedor.getCurrentObject());
        }
        vo.setEquipamento((Equipamento) pnlAtivo.getCurrentObject());
        vo.setResponsavel(responsavel);
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        // The generated flag is 1 when at least one maintenance plan is linked and 0 for a null or
        // empty plan list.
        if (planosManutencaoAtivo != null && !planosManutencaoAtivo.isEmpty()) {
            vo.setGerado((short) 1);
        } else {
            vo.setGerado((short) 0);
        }
        vo.setFechamentoOrdemServico(fechamentoOrdemServico);
        vo.setStatus((short) 0);
        vo.setPlanosManutencaoAtivo(planosManutencaoAtivo);
        vo.setReservarEstoque(chkReservarEstoque.isSelectedFlag());
        // The material rows come straight from the reservation table, and each one is given the
        // new order object as its parent so that the saved rows point to the order being saved.
        vo.setOrdemServicoNecMateriais(tblReservaEquipamento.getObjects());
        for (OrdemServicoNecMateriais ordemServicoNecMateriais : vo.getOrdemServicoNecMateriais()) {
            ordemServicoNecMateriais.setOrdemServico(vo);
        }
        vo.setTransferenciaCentroEstoques(tblTransferenciaCentroEstoque.getObjects());
        vo.setNecessidadeCompra(tblNecCompras.getObjects());
        // getCronograma reuses the single schedule row when the table has one, or creates a new
        // schedule, and copies the order's data into it.
        vo.setCronogramaOrdemServico(getCronograma(vo, tblCronograma.getObjects()));
        vo.setDiagnosticoOSAtivo((DiagnosticoOSAtivo) pnlDiagnosticoOS.getCurrentObject());
        vo.setAtivoParado(chcAtivoParado.isSelectedFlag());
        currentObject = vo;
    }


    /**
     * DAO the base panel uses to find and handle this screen's OrdemServico entities.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOrdemServicoCore();
    }

    /**
     * Prepares a blank form for a new order. The reservation checkbox follows the global
     * maintenance options when they exist. The emission and programmed dates default to now, and
     * the programmed date is unlocked because clearScreen locks it. Status starts as Aberta and
     * the asset-stopped box starts checked.
     */
    @Override
    public void newAction() {
        if (StaticObjects.getOpcoesManutencEquip() != null) {
            chkReservarEstoque.setSelectedFlag(StaticObjects.getOpcoesManutencEquip().getReservarEstoque());
        }
        txtDataEmissao.setDate(new Date());
        txtDataProgramada.setDate(new Date());
        txtDataProgramada.setReadWrite(); //sempre deve estar ativo!
        txtDataProgramada.setEnabled(true);
        rdbAberta.setSelected(true);
        chcAtivoParado.setSelected(true);
    }


    /**
     * Runs after the panel is shown and fills the service type combo with the types whose ativo is
     * 1. An empty result throws FrameDependenceException with a link to TipoServicoFrame carrying
     * the message text. A search failure is logged and also rethrown as FrameDependenceException,
     * so the screen cannot be used without service types.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        final String msgTipoServico = "Primeiro cadastre Tipos de Serviço ativo!";
        try {
            lista = (ArrayList) Service.simpleFindByCriteria(DAOFactory.getInstance().getTipoServicoDAO(), "ativo", (short) 1, 0, "nome", true);
            if (lista.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(TipoServicoFrame.class).setTexto(msgTipoServico));
            } else {
                cmbTipoServico.setModel(new javax.swing.DefaultComboBoxModel<>(lista.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de serviço." + ex.getMessage());
        }
    }

    /**
     * Runs after the base clear and resets the state this panel keeps outside its widgets, so
     * nothing from the previous order reaches the next one. It sets the registration date and
     * company name for a fresh record and reopens the asset lookup, which editAction disables for
     * orders linked to plans.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        solicitante = null;
        responsavel = null;
        planosManutencaoAtivo = new ArrayList<>();
        // The programmed date is locked here and unlocked only by newAction and editAction.
        txtDataProgramada.setReadOnly();    // só pode ser liberado na ação "editar" OU "novo"
        pnlAtivo.getTxtIdentificadorCodigo().setReadWrite();
        pnlAtivo.getBtnPesquisar().setReadWrite();
        fechamentoOrdemServico = null;
    }

    /**
     * Checks the order built by screenToCurrentObject in a fixed order and stops at the first
     * failure. Each failure shows one message and, where the field can take focus, moves focus to
     * it. A null currentObject fails with no message. After the field checks come the material
     * quantities, the date order, the reserve stock centre setting and the optional check for
     * other open orders on the same asset.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        OrdemServico vo = (OrdemServico) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Data de Emissão é Obrigatório!");
            txtDataEmissao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataProgramada());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Data Programada é Obrigatório!");
            txtDataProgramada.requestFocus();
            return false;
        }
        // The programmed date must not be earlier than the emission date; equal values pass. For
        // example, emission on the 10th and programmed on the 10th or the 11th passes, and
        // programmed on the 9th fails.
        retValue = vo.getDataProgramada().after(vo.getDataEmissao()) ||
            vo.getDataProgramada().equals((Object) vo.getDataEmissao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Data Programada não pode ser menor do que a Data de Emissão!");
            txtDataProgramada.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataPrevisao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Data de Previsão é Obrigatório!");
            txtDataPrevisao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoServico());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Tipo de Serviço é Obrigatório!");
            cmbTipoServico.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricaoServico());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição do Serviço é obrigatório!");
            txtDescricaoServico.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getSetorExecutante());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Setor Executante é obrigatório!");
            return false;
        }
        // A supplier is required only when the chosen executing sector has one; for other sectors
        // this check passes.
        retValue = vo.getSetorExecutante().getFornecedor() != null ? TextValidation.validateRequired(vo.getFornecedor()) : true;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo fornecedor é obrigatório!");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getEquipamento());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Ativo é obrigatório!");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCentroCusto());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Centro de Custo é obrigatório!");
            return false;
        }
        // The observations text may hold at most 500 characters, so 500 passes and 501 fails.
        retValue = vo.getObservacoes().length() <= 500;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Observações não pode conter mais do que 500 caracteres!");
            txtObservacoes.requestFocus();
            return false;
        }
        // Each reservation row needs a quantity greater than zero. Rows added by
        // pesquisarEquipamento start without a quantity and fail here until the user fills them
        // in.
        if (!verificaQuantidade(vo)) {
            DialogsHelper.showInfo("Todas as linhas da coluna quantidade devem ser preenchidas com um número maior que zero!");
            return false;
        }
        // Compares the raw field dates. An expected finish earlier than the programmed date and
        // time fails, and the same instant passes.
        if (txtDataPrevisao.getDate().before(txtDataProgramada.getDate())) {
            DialogsHelper.showInfo("A Data/Hora Programada não pode ser menor que a Data/Hora Finalização Prevista");
            return false;
        }
        // The global maintenance options must exist and name a reserve stock centre, because
        // confirmAction passes that centre to the save service without checking it.
        if (StaticObjects.getOpcoesManutencEquip() == null || StaticObjects.getOpcoesManutencEquip().getCentroEstoqueReserva() == null) {
            DialogsHelper.showInfo("Informe um centro de estoque reserva nas opções de manutenção de ativos!");
            return false;
        }
        // The open-order check runs only when the options' verificarOSAbertaAtivo flag equals 1.
        // Its answer, either the user's choice or true, becomes the result.
        if (StaticObjects.getOpcoesManutencEquip().getVerificarOSAbertaAtivo().equals((short) 1)) {
            retValue = verificarOSAbertaComAtivo(vo);
            if (!retValue) {
                return false;
            }
        }
        return retValue;
    }

    /**
     * Sends the order to the item service's salvarOrdemServico together with the reserve stock
     * centre, the user, the gerarNecessidadeCompra option and the company. The returned object
     * replaces currentObject, and mostrarGradesSemSaldo reads it. The options were checked in
     * isValidBeforeSave.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            OrdemServico ordemServico = (OrdemServico) currentObject;
            CoreRequestContext context = new CoreRequestContext();
            context.setAttribute("ordemServico", ordemServico);
            context.setAttribute("centroEstoqueReserva", StaticObjects.getOpcoesManutencEquip().getCentroEstoqueReserva());
            context.setAttribute("usuario", StaticObjects.getUsuario());
            context.setAttribute("gerarNecessidadeCompra", StaticObjects.getOpcoesManutencEquip().getGerarNecessidadeCompra());
            context.setAttribute("empresa", StaticObjects.getLogedEmpresa());

            currentObject = CoreServiceFactory.getServiceItemOrdemServico().execute(context, "salvarOrdemServico");
            mostrarGradesSemSaldo();
        } catch (ExceptionService ex) {
            // A failure whose message chain mentions the UNQ1_ITEM_ORDEM_SERVICO constraint
            // becomes a readable duplicate-code error. Any other service failure is rethrown
            // unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_ITEM_ORDEM_SERVICO")) {
                throw new ExceptionService("Existe um serviço com código repetido.");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Only orders with status 0 (open) can be edited; closed or cancelled ones throw instead. The
     * programmed date is enabled before the base edit runs. For orders linked to plans, the
     * programmed date and the asset lookup are then disabled so those values stay as the plans set
     * them.
     */
    @Override
    public void editAction() throws ExceptionService {
        OrdemServico vo = (OrdemServico) currentObject;
        if (vo.getStatus().equals((short) 0)) {
            txtDataProgramada.setEnabled(true);
            super.editAction();
            if (vo.getPlanosManutencaoAtivo() == null || (!vo.getPlanosManutencaoAtivo().isEmpty())) {
                txtDataProgramada.setEnabled(false);
                pnlAtivo.getTxtIdentificadorCodigo().setEnabled(false);
                pnlAtivo.getBtnPesquisar().setEnabled(false);
            }
        } else {
            throw new ExceptionService("Não é possível editar uma OS fechada OU cancelada!");
        }
    }

    /**
     * Before the base copy, the clone loses its plan links and its code, so a cloned order starts
     * with no plans and no code.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        ((OrdemServico) toClone).setPlanosManutencaoAtivo(new ArrayList());
        ((OrdemServico) toClone).setCodigo(null);
        return super.cloneObject(toClone);
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * When the executing sector changes and the new sector has a supplier, that supplier is shown
     * and the field becomes visible. Otherwise the field is cleared and hidden.
     * screenToCurrentObject applies the same sector rule when it reads the supplier back.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlSetorExecutante)) {
            SetorExecutante setor = (SetorExecutante) change;
            if (setor != null && setor.getFornecedor() != null) {
                pnlFornecedor.setCurrentObject(setor.getFornecedor());
                pnlFornecedor.currentObjectToScreen();
                pnlFornecedor.setVisible(true);
            } else {
                pnlFornecedor.clear();
                pnlFornecedor.setVisible(false);
            }
        }
    }

    /**
     * When an asset is found, its cost centre is filled in. An asset without a cost centre, or a
     * null result, leaves the current cost centre as it is, so the user can still pick one by
     * hand.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlAtivo)) {
            Equipamento ativo = (Equipamento) change;
            if (ativo != null && ativo.getCentroCusto() != null) {
                pnlCentroCusto.setCurrentObject(ativo.getCentroCusto());
                pnlCentroCusto.currentObjectToScreen();
            }
        }
    }

    /**
     * Only the service type combo is registered; a type change suggests a priority.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbTipoServico)) {
            sugerirPrioridade((TipoServico) cmbTipoServico.getSelectedItem());
        }
    }

    /**
     * Loads the associations one level deep for the objects currentObjectToScreen reads: the
     * order, its sector and the sector's supplier, the asset, and the company with its person
     * (used for the company name). A failure is logged and shown but not rethrown.
     */
    @Override
    public void initializeObject(Object o) {
        try {
            OrdemServico vo = (OrdemServico) o;
            Service.initialize(DAOFactory.getInstance().getDAOOrdemServicoCore(), vo, 1);
            Service.initialize(DAOFactory.getInstance().getDAOSetorExecutante(), vo.getSetorExecutante(), 1);
            if (vo.getSetorExecutante() != null) {
                Service.initialize(DAOFactory.getInstance().getFornecedorDAO(), vo.getSetorExecutante().getFornecedor(), 1);
            }
            Service.initialize(DAOFactory.getInstance().getEquipamentoDAO(), vo.getEquipamento(), 1);
            Service.initialize(DAOFactory.getInstance().getEmpresaDAO(), vo.getEmpresa(), 1);
            Service.initialize(DAOFactory.getInstance().getPessoaDAO(), vo.getEmpresa().getPessoa(), 1);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao inicializar Ordem de Serviço!");
        }
    }

    /**
     * Copies the service type's priority onto the radios: 0 to 3 select Baixa, Média, Alta and
     * Muito Alta. Any other value, or a null type, leaves the current selection, and the user can
     * still change it.
     */
    private void sugerirPrioridade(TipoServico tipoServico) {
        if (tipoServico != null) {
            if (tipoServico.getPrioridade() == 0) {
                rdbBaixa.setSelected(true);
            } else if (tipoServico.getPrioridade() == 1) {
                rdbMedia.setSelected(true);
            } else if (tipoServico.getPrioridade() == 2) {
                rdbAlta.setSelected(true);
            } else if (tipoServico.getPrioridade() == 3) {
                rdbMuitoAlta.setSelected(true);
            }
        }
    }

    /**
     * Only tab changes on the order's tabbed pane are handled; any tab change asks
     * carregarFechamento to check whether the Fechamento tab is now showing.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        if (e.getSource().equals(tabOrdemServico)) {
            carregarFechamento();
        }
    }

    /**
     * Runs only when the Fechamento tab is the selected one, inside a wait-dialog task. Only
     * orders with an identifier are looked up. When no closing record exists the closing panel
     * keeps what it showed before, and search errors are logged without a dialog.
     */
    private void carregarFechamento() {
        if (tabOrdemServico.getSelectedComponent().equals(pnlServicos)) {
            ExecuteWithWait ex = new ExecuteWithWait() {
                @Override
                public void execute() {
                    OrdemServico vo = (OrdemServico) currentObject;
                    FechamentoOrdemServico fechamento;
                    if (vo != null && vo.getIdentificador() != null) {
                        try {
                            fechamento = OrdemServicoUtilities.findFechamentoOrdemServicoPorOS(vo);
                            if (fechamento != null) {
                                pnlFechamentoOSFrame.setFechamentoForOSFrame(fechamento);
                            }
                        } catch (ExceptionService ex) {
                            logger.error("Erro ao pesquisar Fechamento da Ordem de Serviço!");
                        }
                    }
                }
            };
            ThreadExecuteWithWait.execute(ex);
            ThreadExecuteWithWait.setMessage("Carregando Fechamento...");
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * The three lookups run only while the Dados da OS tab is showing and the screen state is not
     * 0, the same state that findOrdemServicoPorPlano requires. Leaving the id fields or the
     * registration field then resolves the typed value into a person.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdSolicitante)) {
            if (tabOrdemServico.getSelectedComponent().equals(pnlDadosOs)) {
                if (getCurrentState() != 0) {
                    findPessoaFocusSolicitante();
                }
            }
        } else if (e.getSource().equals(txtIdResponsavel)) {
            if (tabOrdemServico.getSelectedComponent().equals(pnlDadosOs)) {
                if (getCurrentState() != 0) {
                    findPessoaFocusResponsavel();
                }
            }
        } else if (e.getSource().equals(txtNumeroRegistroResponsavel)) {
            if (tabOrdemServico.getSelectedComponent().equals(pnlDadosOs)) {
                if (getCurrentState() != 0) {
                    findResponsavelNumRegistro();
                }
            }
        }
    }

    /**
     * Resolves the typed requester id. A modal dialog first asks for the kind of person, then that
     * kind's DAO is searched by primary key and the result is converted with getPessoa. For
     * example, id 45 with the customer kind loads customer 45 and takes its person. An unknown id
     * clears the requester fields, an inactive person (ativo 0) shows an error and keeps the
     * previous requester, and an empty id or an id of 0 does nothing.
     */
    private void findPessoaFocusSolicitante() {
        Long id = txtIdSolicitante.getLong();
        if (id != null && id > 0) {
            UtilityPessoa.TipoPessoa tipoPessoa = getTipoPessoa();
            try {
                Object ob = Service.simpleFindByPrimaryKey(tipoPessoa.getDao(), id);
                Pessoa pessoa = getPessoa(ob, tipoPessoa.getTipoPessoa());
                if (pessoa == null) {
                    clearSolicitante();
                    DialogsHelper.showError(tipoPessoa.getDescricao() + " inexistente.");
                    return;
                }
                if (pessoa.getAtivo() == 0) {
                    DialogsHelper.showError("Pessoa Inativa!");
                    return;
                }
                solicitante = pessoa;
                preencheSolicitante();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar pessoa!");
            }
        }
    }

    /**
     * Same lookup as for the requester, but for the responsible person. An unknown id clears the
     * id, name and registration-number fields together.
     */
    private void findPessoaFocusResponsavel() {
        Long id = txtIdResponsavel.getLong();
        if (id != null && id > 0) {
            UtilityPessoa.TipoPessoa tipoPessoa = getTipoPessoa();
            try {
                Object ob = Service.simpleFindByPrimaryKey(tipoPessoa.getDao(), id);
                Pessoa pessoa = getPessoa(ob, tipoPessoa.getTipoPessoa());
                if (pessoa == null) {
                    clearResponsavel();
                    DialogsHelper.showError(tipoPessoa.getDescricao() + " inexistente.");
                    return;
                }
                if (pessoa.getAtivo() == 0) {
                    DialogsHelper.showError("Pessoa Inativa!");
                    return;
                }
                responsavel = pessoa;
                preencheResponsavel();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar pessoa!");
            }
        }
    }

    /**
     * Opens the modal person-kind dialog centred on screen. The code continues only after the
     * dialog closes, and its result supplies both the DAO and the numeric kind code that getPessoa
     * expects.
     */
    private UtilityPessoa.TipoPessoa getTipoPessoa() {
        TipoPessoaFrame t = new TipoPessoaFrame(MainFrame.getInstance(), true);
        t.setLocationRelativeTo(null);
        t.setVisible(true);
        return t.getResult();
    }

    /**
     * Converts the entity found for a person kind into its Pessoa. The codes are 0 company, 1
     * customer, 2 representative, 3 value account (through its agency), 4 supplier, 5 other
     * debtor, 6 other creditor, 7 carrier, 8 a Pessoa itself and 9 employee. The cast must match
     * the DAO that produced the object. A null object, or a code outside 0 to 9, gives null.
     */
    private Pessoa getPessoa(Object ob, short tipoPessoa) {
        if ((ob == null)) {
            return null;
        }
        if (tipoPessoa == 1) {
            return ((Cliente) ob).getPessoa();
        } else if (tipoPessoa == 0) {
            return ((Empresa) ob).getPessoa();
        } else if (tipoPessoa == 4) {
            return ((Fornecedor) ob).getPessoa();
        } else if (tipoPessoa == 3) {
            return ((ContaValores) ob).getAgenciaValor().getPessoa();
        } else if (tipoPessoa == 6) {
            return ((OutroCredor) ob).getPessoa();
        } else if (tipoPessoa == 5) {
            return ((OutroDevedor) ob).getPessoa();
        } else if (tipoPessoa == 2) {
            return ((Representante) ob).getPessoa();
        } else if (tipoPessoa == 7) {
            return ((Transportador) ob).getPessoa();
        } else if (tipoPessoa == 8) {
            return (Pessoa) ob;
        } else if (tipoPessoa == 9) {
            return ((Colaborador) ob).getPessoa();
        }
        return null;
    }

    private void clearSolicitante() {
        txtIdSolicitante.clear();
        txtSolicitante.clear();
    }

    /**
     * The registration-number field is cleared as well, because it is the third way to choose the
     * responsible person.
     */
    private void clearResponsavel() {
        txtIdResponsavel.clear();
        txtResponsavel.clear();
        txtNumeroRegistroResponsavel.clear();
    }

    /**
     * A null requester leaves the fields as they are; the id and the name come from the same
     * person object.
     */
    private void preencheSolicitante() {
        if (solicitante != null) {
            txtIdSolicitante.setLong(solicitante.getIdentificador());
            txtSolicitante.setText(solicitante.getNome());
        }
    }

    private void preencheResponsavel() {
        if (responsavel != null) {
            txtIdResponsavel.setLong(responsavel.getIdentificador());
            txtResponsavel.setText(responsavel.getNome());
        }
    }

    /**
     * Dispatches the four registered buttons: the two person searches and the add and delete
     * actions of the reservation table.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarSolicitante)) {
            pesquisarPessoaSolicitante();
        } else if (e.getSource().equals(btnPesquisarResponsavel)) {
            pesquisarPessoaResponsavel();
        } else if (e.getSource().equals(btnBuscarEquipamento)) {
            pesquisarEquipamento();
        } else if (e.getSource().equals(btnDeletarEquipamento)) {
            deletarEquipamento();
        }
    }

    /**
     * Focus is moved off the id field first, so its focus-loss lookup finishes before the search
     * dialog opens. Here any ativo value other than 1 counts as inactive, while the focus lookup
     * rejects only 0.
     */
    private void pesquisarPessoaSolicitante() {
        if (txtIdSolicitante.hasFocus()) {
            txtIdSolicitante.transferFocus();
        }
        UtilityPessoa.TipoPessoa tipoPessoa = getTipoPessoa();
        Object ob = finder(tipoPessoa.getDao());
        Pessoa pessoa = getPessoa(ob, tipoPessoa.getTipoPessoa());
        // A cancelled search (null) keeps the current solicitante. An inactive person shows the
        // error and the current solicitante stays.
        if (pessoa == null) {
            return;
        }
        if (pessoa.getAtivo() != 1) {
            DialogsHelper.showError("Pessoa Inativa!");
        } else {
            this.solicitante = pessoa;
            preencheSolicitante();
        }
    }

    /**
     * Same flow as the requester search, storing the chosen person as the responsible one.
     */
    private void pesquisarPessoaResponsavel() {
        if (txtIdResponsavel.hasFocus()) {
            txtIdResponsavel.transferFocus();
        }
        UtilityPessoa.TipoPessoa tipoPessoa = getTipoPessoa();
        Object ob = finder(tipoPessoa.getDao());
        Pessoa pessoa = getPessoa(ob, tipoPessoa.getTipoPessoa());
        // A cancelled search (null) keeps the current responsável. An inactive person shows the
        // error and the current responsável stays.
        if (pessoa == null) {
            return;
        }
        if (pessoa.getAtivo() != 1) {
            DialogsHelper.showError("Pessoa Inativa!");
        } else {
            this.responsavel = pessoa;
            preencheResponsavel();
        }
    }

    /**
     * Installs the real entity table models over the layout placeholders. Each table starts from
     * its own empty list and gets its matching column model.
     */
    private void initTable() {
        tblReservaEquipamento.setModel(new OrdemServicoNecMateriaisTableModel(new ArrayList<OrdemServicoNecMateriais>()));
        tblReservaEquipamento.setColumnModel(new OrdemServicoNecMateriaisColumnModel());
        tblReservaEquipamento.setAutoKeyEventListener(true);
        tblReservaEquipamento.setReadWrite();

        tblTransferenciaCentroEstoque.setModel(new TransferenciaCentroEstoqueTableModel(new ArrayList<>()));
        tblTransferenciaCentroEstoque.setColumnModel(new TransferenciaCentroEstoqueColumnModel());
        tblTransferenciaCentroEstoque.setAutoKeyEventListener(true);
        tblTransferenciaCentroEstoque.setReadWrite();

        tblNecCompras.setModel(new NecessidadeCompraTableModel(new ArrayList<>()));
        tblNecCompras.setColumnModel(new NecessidadeCompraColumnModel());
        tblNecCompras.setAutoKeyEventListener(true);
        tblNecCompras.setReadWrite();

        tblCronograma.setModel(new CronogramaOrdemServicoTableModel(new ArrayList<>()));
        tblCronograma.setColumnModel(new CronogramaOrdemServicoColumnModel());
        tblCronograma.setAutoKeyEventListener(true);
        tblCronograma.setReadWrite();
    }

    /**
     * Returns false at the first reservation row whose quantity is null or not greater than zero.
     * For example, rows with quantities 2 and 0 fail on the second row. An empty reservation list
     * passes.
     */
    private boolean verificaQuantidade(OrdemServico vo) {
        for (OrdemServicoNecMateriais ordemServicoNecMateriais : vo.getOrdemServicoNecMateriais()) {
            if (ordemServicoNecMateriais.getQuantidade() == null || ordemServicoNecMateriais.getQuantidade() <= 0) {
                return false;
            }
        }
        return true;
    }


    /**
     * Looks up a single employee whose numeroRegistro equals the typed text and makes that
     * employee's person the responsible one. A blank field does nothing. A missing employee clears
     * all three responsible fields, and an employee whose person is inactive (ativo 0) shows an
     * error and keeps the previous person.
     */
    private void findResponsavelNumRegistro() {
        String numRegistro = txtNumeroRegistroResponsavel.getText();
        if (numRegistro != null && !numRegistro.isEmpty()) {
            try {
                Colaborador colaborador = (Colaborador) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOColaborador(), "numeroRegistro", numRegistro, 0);
                if (colaborador == null) {
                    clearResponsavel();
                    DialogsHelper.showError("Colaborador inexistente.");
                    return;
                }
                if (colaborador.getPessoa().getAtivo() == 0) {
                    DialogsHelper.showError("Colaborador Inativo!");
                    return;
                }
                responsavel = colaborador.getPessoa();
                preencheResponsavel();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar colaborador!");
            }
        }
    }

    /**
     * Runs after a save on the returned order. For each reservation row whose quantity is above
     * zero, it appends the product name and the row's quantidadeRemanc, giving for example "... :
     * - Bolt(3) - Nut(5)". The message is shown only when at least one row qualified and stock
     * reservation is checked.
     */
    private void mostrarGradesSemSaldo() {
        boolean printMsg = false;
        OrdemServico vo = (OrdemServico) currentObject;
        String msg = "Saldo em estoque insuficiente para o(s) produto(s) : ";
        for (OrdemServicoNecMateriais osNecessidade : vo.getOrdemServicoNecMateriais()) {
            if (osNecessidade.getQuantidade() > 0) {
                printMsg = true;
                msg += " - " + osNecessidade.getGradeCor().getProdutoGrade().getProduto().getNome() + "(" + osNecessidade.getQuantidadeRemanc() + ")";
            }
        }
        if (printMsg && chkReservarEstoque.isSelected()) {
            DialogsHelper.showInfo(msg);
        }
    }

    /**
     * Adds two entries to the panel's option menu. Their ids, 0 and 1, are the values
     * processOption switches on.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList<>();
        aux.add(OptionMenu.newInstance().setTexto("Vincular Plano Manutencao").setIdOption(0));
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar P/ Plano de Manutenção").setIdOption(1));
        return aux;
    }

    /**
     * Option 0 needs an order on screen before plans can be linked. Option 1 searches orders by
     * plan and performs its own state check.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            if (currentObject != null) {
                vincularPlanoManutencaoAOrdemServico();
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Ordem de Serviço.");
            }
        } else if (option.getIdOption() == 1) {
            findOrdemServicoPorPlano();
        }
    }

    /**
     * Links plans chosen in a multi-select finder to the current order, skipping plans whose
     * identifier is already linked. For example, if plan 5 is linked and the user picks 5 and 7,
     * only 7 is added. Each addition rebuilds the schedule's plan links. The order is then saved
     * directly with simpleSave, without isValidBeforeSave or confirmAction, and reloaded onto the
     * screen. Closed or cancelled orders are rejected.
     */
    private void vincularPlanoManutencaoAOrdemServico() {
        OrdemServico ordemServico = (OrdemServico) currentObject;
        if (ordemServico.getStatus().equals((short) 1) || ordemServico.getStatus().equals((short) 2)) {
            DialogsHelper.showError("Não é permitido fazer alterações em uma ordem de serviço fechada ou cancelada!");
        } else {
            List<PlanoManutencaoAtivo> planos = FinderFrame.find(DAOFactory.getInstance().getDAOPlanoManutencaoAtivo());
            if (planos != null && !planos.isEmpty()) {
                for (PlanoManutencaoAtivo pNew : planos) {
                    Boolean existe = false;
                    for (PlanoManutencaoAtivo pOld : ordemServico.getPlanosManutencaoAtivo()) {
                        if (pNew.getIdentificador().equals(pOld.getIdentificador())) {
                            existe = true;
                            break;
                        }
                    }
                    if (!existe) {
                        ordemServico.getPlanosManutencaoAtivo().add(pNew);
                        if (ordemServico.getCronogramaOrdemServico() != null) {
                            ordemServico.getCronogramaOrdemServico().setPlanoManutencao(getPlanoManutencaoCronograma(ordemServico));
                        }
                    }
                }
                try {
                    ordemServico = (OrdemServico) Service.simpleSave(DAOFactory.getInstance().getDAOOrdemServicoCore(), ordemServico);
                    currentObject = ordemServico;
                    currentObjectToScreen();
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError("Erro ao vincular o Plano de Manutenção a Ordem de Serviço." + ex.getMessage());
                }
            }
        }
    }

    /**
     * Reuses the first schedule row, or creates a new schedule when the table is empty, and
     * overwrites its fields from the order: cost centre, programmed date, company, asset, sector,
     * status and service type. The registration date is reset to now, simulado is set to 0, one
     * plan link is made per linked plan, and the schedule points back to the order.
     */
    private CronogramaOrdemServico getCronograma(OrdemServico vo, List cronogramas) {
        CronogramaOrdemServico cronograma;
        if (cronogramas != null && !cronogramas.isEmpty()) {
            cronograma = (CronogramaOrdemServico) cronogramas.get(0);
        } else {
            cronograma = new CronogramaOrdemServico();
        }
        cronograma.setCentroCusto(vo.getCentroCusto());
        cronograma.setDataCadastro(new Date());
        cronograma.setDataProgramada(vo.getDataProgramada());
        cronograma.setEmpresa(vo.getEmpresa());
        cronograma.setEquipamento(vo.getEquipamento());
        cronograma.setSetorExecutante(vo.getSetorExecutante());
        cronograma.setSimulado((short) 0);
        cronograma.setStatus(vo.getStatus());
        cronograma.setTipoServico(vo.getTipoServico());
        cronograma.setPlanoManutencao(getPlanoManutencaoCronograma(vo, cronograma));
        cronograma.setOrdemServico(vo);
        return cronograma;
    }

    /**
     * Asks the order service for the asset's open orders in the order's company and lists the
     * codes of those other than the order being saved. For example, saving order 10 when orders 10
     * and 11 (code 301) are open asks "...: 301. Deseja continuar?". Only OK allows the save. When
     * the only open order is this one no question appears, and a service error is logged while the
     * save goes ahead.
     */
    private Boolean verificarOSAbertaComAtivo(OrdemServico vo) {
        try {
            String pendencias = "";
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("ativo", vo.getEquipamento().getIdentificador());
            request.setAttribute("isFechada", false);
            request.setAttribute("empresa", vo.getEmpresa());
            List<OrdemServico> ordensServico = (List<OrdemServico>) CoreServiceFactory.getServiceOrdemServico().execute(request, "findOrdemServicoPorAtivo");
            if (!ordensServico.isEmpty()) {
                pendencias = "Ordem(ns) de Serviço(s) abertas para este ativo: ";
                int i = 1;
                boolean show = false;
                for (OrdemServico ordemServico : ordensServico) {
                    if (vo.getIdentificador() == null || (!vo.getIdentificador().equals(ordemServico.getIdentificador()))) {
                        if (show) {
                            pendencias += ", ";
                        }
                        pendencias += ordemServico.getCodigo();
                        show = true;
                    }
                    i++;
                }
                if (show) {
                    pendencias += ". Deseja continuar?";
                    int option = DialogsHelper.showQuestion(pendencias);
                    if (option == JOptionPane.OK_OPTION) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
        }
        return true;
    }

    /**
     * Works only in screen state 0. It lets the user pick one plan and loads every order linked to
     * that plan's identifier into the navigation list, then shows the first. When no order
     * matches, the list is emptied, the screen is cleared and an error is shown.
     */
    private void findOrdemServicoPorPlano() {
        if (getCurrentState() == 0) {
            PlanoManutencaoAtivo plano = (PlanoManutencaoAtivo) finder(DAOFactory.getInstance().getDAOPlanoManutencaoAtivo());
            List<OrdemServico> ordens = new ArrayList<>();
            if (plano != null) {
                try {
                    BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOOrdemServicoCore().getVOClass());
                    bc.and().equal("planosManutencaoAtivo.identificador", plano.getIdentificador());
                    ordens = Service.executeSearch(bc);
                    if (ordens == null || ordens.isEmpty()) {
                        setList(new ArrayList<OrdemServico>());
                        currentObjectToScreen();
                        clearScreen();
                        DialogsHelper.showError("Nenhuma Ordem de Serviço encontrada para este Plano de Manutenção!");
                    } else {
                        setList(ordens);
                        first();
                        currentObjectToScreen();
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError("Erro ao pesquisar Ordem de Serviço por Plano!");
                }
            } else {
                DialogsHelper.showError("Primeiro informe um Plano de Manutenção para pesquisa!");
            }
        } else {
            DialogsHelper.showError("O status da tela não permite esta operação!");
        }
    }

    /**
     * Creates one link per plan of the order, each pointing to the given schedule. A null or empty
     * plan list gives an empty list. getCronograma uses this form because the schedule may not be
     * attached to the order yet.
     */
    private List<CronogramaPlanoManutencaoAtivo> getPlanoManutencaoCronograma(OrdemServico os, CronogramaOrdemServico crono) {
        List<CronogramaPlanoManutencaoAtivo> planos = new ArrayList<>();
        if (os.getPlanosManutencaoAtivo() != null && !os.getPlanosManutencaoAtivo().isEmpty()) {
            for (PlanoManutencaoAtivo p : os.getPlanosManutencaoAtivo()) {
                CronogramaPlanoManutencaoAtivo c = new CronogramaPlanoManutencaoAtivo();
                c.setCronograma(crono);
                c.setPlanoManutencaoAtivo(p);
                planos.add(c);
            }
        }
        return planos;
    }

    /**
     * Same as the two-argument form, but links each plan to the schedule already set on the order.
     * The order's plan list must not be null.
     */
    private List<CronogramaPlanoManutencaoAtivo> getPlanoManutencaoCronograma(OrdemServico ordemServico) {
        List<CronogramaPlanoManutencaoAtivo> listReturn = new ArrayList<>();
        for (PlanoManutencaoAtivo p : ordemServico.getPlanosManutencaoAtivo()) {
            CronogramaPlanoManutencaoAtivo cr = new CronogramaPlanoManutencaoAtivo();
            cr.setCronograma(ordemServico.getCronogramaOrdemServico());
            cr.setPlanoManutencaoAtivo(p);
            listReturn.add(cr);
        }
        return listReturn;
    }

    /**
     * A null result, whether from an order without an identifier, an order without a cancellation
     * or a failed search, is still passed to the cancellation panel.
     */
    private void findDadosCancelamentosOrdemServico(OrdemServico vo) {
        CancelamentoOrdemServico c = (CancelamentoOrdemServico) getCancelamentoPorOS(vo.getIdentificador());
        pnlCancelamentoOSFrame.setCancelamentoForOSFrame(c);
    }

    /**
     * Searches for the single cancellation record whose order identifier matches. A null id
     * returns null without a search, and a search failure is logged, shown and also returns null.
     */
    private Object getCancelamentoPorOS(Long idOS) {
        if (idOS != null) {
            try {
                BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOCancelamentoOrdemServico().getVOClass());
                bc.and().equal("ordemServico.identificador", idOS);
                return (CancelamentoOrdemServico) Service.executeSearchUniqueResult(bc);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                ContatoDialogsHelper.showError("Erro ao inicializar Cancelamento Ordem de Serviço!");
                return null;
            }
        }
        return null;
    }

    /**
     * Adds one reservation row for each colour grade chosen in a multi-select finder, unless a row
     * with an equal grade is already in the table. For example, with grade A already listed,
     * choosing A and B adds only B. New rows have no quantity yet, which verificaQuantidade
     * rejects until one is entered.
     */
    private void pesquisarEquipamento() {
        List<GradeCor> listGrades = finderLista(CoreDAOFactory.getInstance().getDAOGradeCor());
        List<OrdemServicoNecMateriais> reservas = tblReservaEquipamento.getObjects();

        for (GradeCor gc : listGrades) {
            Optional<OrdemServicoNecMateriais> found = reservas.stream().filter(e -> e.getGradeCor().equals(gc)).findFirst();
            if (!found.isPresent()) {
                OrdemServicoNecMateriais ordemServicoNecMateriais = new OrdemServicoNecMateriais();
                ordemServicoNecMateriais.setGradeCor(gc);
                tblReservaEquipamento.addRow(ordemServicoNecMateriais);
            }
        }
    }

    /**
     * Removes the selected rows from the reservation table only; the order's collection is rebuilt
     * from the table at the next save.
     */
    private void deletarEquipamento() {
        tblReservaEquipamento.deleteSelectedRowsFromStandardTableModel();
    }

}
