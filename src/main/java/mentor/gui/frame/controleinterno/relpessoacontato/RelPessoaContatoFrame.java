/*
 * Swing form for creating, editing and searching contact records (RelPessoaContato). It moves one
 * record between its tabs and the inherited currentObject, checks it before saving, and hands
 * saving, e-mail sending and lookups to DAO and service calls. afterShow fills the lookup combos,
 * and newAction prepares a fresh record with one open event. screenToCurrentObject rebuilds the
 * whole object graph from the widgets, and isValidBeforeSave walks an ordered chain of rules over
 * it. Other tabs list open records found by date filters (a double-click opens one) and turn
 * pending tickets into saved records. Menu options search by protocol, load or generate
 * question/answer entries, and record a rating follow-up.
 */
package mentor.gui.frame.controleinterno.relpessoacontato;

import com.touchcomp.basementor.model.vo.AcessoRemCliContSistemas;
import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.CanalAtendimento;
import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.MensagemMural;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.PerguntasRespostas;
import com.touchcomp.basementor.model.vo.PontRelClientesContato;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContatoGrupoUsuario;
import com.touchcomp.basementor.model.vo.ReembolsoContSistemas;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLogTar;
import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementor.model.vo.TicketAtendTouch;
import com.touchcomp.basementor.model.vo.TipoBDVersao;
import com.touchcomp.basementor.model.vo.TipoHoraRelTouch;
import com.touchcomp.basementor.model.vo.TreinamentoContSistemas;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.UsuarioClienteContSistemas;
import com.touchcomp.basementor.model.vo.VendaServicosTouch;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import datechooser.beans.DateChooserPanel;
import datechooser.events.SelectionChangedEvent;
import datechooser.events.SelectionChangedListener;
import datechooser.model.multiple.MultyDateChooseModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.cronogramarelcontato.CronogramaAtendimentosFrame;
import mentor.gui.frame.controleinterno.perguntaresposta.PerguntasRespostaFrame;
import mentor.gui.frame.controleinterno.relpessoacontato.model.AgendRelContColumnModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.AgendRelContTableModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.PontRelContColumnModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.PontRelContTableModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.RelPesContLogColumnModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.RelPesContLogTableModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.RelPesContLogTarColumnModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.RelPesContLogTarTableModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.TicketAtendTouchColumnModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.TicketAtendTouchTableModel;
import mentor.gui.frame.controleinterno.relpessoacontato.relatorios.CertificadoConclusaoFrame;
import mentor.gui.frame.dadosbasicos.procedenciasolicitacao.ProcedenciaSolicitacaoFrame;
import mentor.gui.frame.dadosbasicos.versaomentor.VersaoMentorFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.properties.MentorProperties;
import mentor.utilities.classificacaomarketing.ClassificacaoMarketingUtilities;
import mentor.utilities.mensagensmural.MensagensMuralUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.log4j.Logger;

/**
 * Acts as its own ActionListener, used only for the ticket load button, and as the
 * EntityChangedListener for the search panels. The record being shown is the inherited
 * currentObject. screenToCurrentObject, confirmAction, pesquisarProtocolo and tratativaNota
 * replace it as a whole rather than editing it in place.
 */
public class RelPessoaContatoFrame extends BasePanel implements ActionListener, FocusListener, New, Edit, Cancel, OptionMenuClass, EntityChangedListener {

    /**
     * Shared logger for every catch block in the form; each error is logged here and then reported
     * to the user in a dialog.
     */
    private static Logger logger = Logger.getLogger(RelPessoaContatoFrame.class);
    /**
     * Only written through setUsuarioAgendamento; clearScreen resets it to null.
     */
    private Usuario usuarioAgendamento;
    /**
     * Client of the record on screen. It is kept outside any widget so screenToCurrentObject can
     * copy it back. It comes from the loaded record or from the client user picked in
     * pnlUsuarioCliente, and it also feeds the refund panel and the recent-records dialog.
     */
    private ClienteContSistemas clienteContSistemas;
    /**
     * Update timestamp of the loaded record; it has no widget, so it is held here and copied back
     * into the object rebuilt on save.
     */
    private Timestamp dataAtualizacao;
    /**
     * Day last picked in the agenda calendar. validarDataCalendario only lets the calendar filter
     * send dates while this is non-null; clearScreen sets it to today and the calendar listener
     * sets or clears it.
     */
    private Date dataCalendario;
    /**
     * Guard so pesquisarData registers the calendar selection listener at most once, however often
     * the calendar filter is chosen.
     */
    private boolean listenerCalendarioAdicionado = false;
    private final String FILTRAR_POR_DATA = "1";
    private final String FILTRAR_POR_CALENDARIO = "2";
    PerguntasRespostas pergResp = new PerguntasRespostas();
    /**
     * Archived document of the loaded record. Like clienteContSistemas, it has no widget and is
     * carried from currentObjectToScreen to screenToCurrentObject so a save keeps the link.
     */
    private ArquivamentoDoc arquivamentoDoc;
    private ContatoButton btnAdicionar;
    private ContatoButton btnAdicionarTarefa;
    private JButton btnAtualizar;
    private ContatoButton btnCarregar;
    private ContatoButtonGroup btnGroupFiltro;
    private ContatoButton btnRemover;
    private ContatoButton btnRemoverTarefa;
    private ContatoButtonGroup buttonPrioridade;
    private ContatoCheckBox chcFinalizado;
    private ContatoCheckBox chcSugestao;
    private ContatoComboBox cmbBanco;
    private ContatoButton cmbCaminhoFrame;
    private ContatoComboBox cmbCanalAtendimento;
    private ContatoComboBox cmbVersaoAtual;
    private ContatoComboBox cmbVersaoDisponibilizada;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel28;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane2;
    private CronogramaAtendimentosFrame cronogramaAtendimentosFrame1;
    private DateChooserPanel dateChooserPanel1;
    private ContatoButtonGroup groupTipoPessoa;
    private ContatoButtonGroup groupTipoResponsabilidade;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private JSplitPane jSplitPane1;
    private ContatoLabel lblDataFinal1;
    private ContatoLabel lblDataInicial1;
    private ContatoLabel lblDataRelacionamento;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificador1;
    private ContatoLabel lblPessoa;
    private ContatoLabel lblStatus;
    private ContatoLabel lblStatusUsuario;
    private ContatoLabel lblVersaoAtual;
    private ContatoLabel lblVersaoDisp;
    private ContatoLabel lblVersaoDisp1;
    private ContatoPanel pnlAgendamento;
    private ContatoPanel pnlCalendario;
    private ContatoPanel pnlEmails;
    private ContatoPanel pnlFiltroData;
    private AutoCompleteSearchEntityFrame pnlNodo;
    private AutoCompleteSearchEntityFrame pnlPerguntaResposta;
    private ContatoPanel pnlPonutacoes;
    private AutoCompleteSearchEntityFrame pnlProcedencia;
    private ReembolsoContSistemasFrame pnlReembolso;
    private ContatoPanel pnlReembolsos;
    private ContatoPanel pnlRel;
    private ContatoPanel pnlRelacionamentos;
    private ContatoPanel pnlRelacionamentosAgendados;
    private ContatoPanel pnlSolucao;
    private ContatoPanel pnlTickets;
    private ContatoPanel pnlUsuarioAgendado;
    private SearchEntityFrame pnlUsuarioCadastro;
    private AutoCompleteSearchEntityFrame pnlUsuarioCliente;
    private SearchEntityFrame pnlUsuarioFinalizacao;
    private SearchEntityFrame pnlUsuarioResponsavel;
    private SearchEntityFrame pnlVendaServicos;
    private ContatoRadioButton rdbAgendadosPraMim;
    private ContatoRadioButton rdbAlta;
    private ContatoRadioButton rdbBaixa;
    private ContatoRadioButton rdbFiltrarCalendario;
    private ContatoRadioButton rdbFiltrarData;
    private ContatoRadioButton rdbFiltrarTodosDias;
    private ContatoRadioButton rdbMedia;
    private ContatoRadioButton rdbSobMinhaResponsabilidade;
    private ReembolsoContSistemasFrame reembolsoContSistemasFrame1;
    private ContatoTable tblAgendamentos;
    protected ContatoTable tblPontuacoes;
    private ContatoTable tblRelacionamentosAgen;
    private ContatoTable tblTarefas;
    private ContatoTable tblTickets;
    private ContatoTabbedPane tbpRelacionamento;
    private ContatoTabbedPane tbpRelacionamentoPessoa;
    private ContatoTextArea txtAssunto;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinalFiltro;
    private ContatoDateTimeTextField txtDataFinalizacao;
    private ContatoDateTextField txtDataInicialFiltro;
    private ContatoDateTimeTextField txtDataPrevFinalizacao;
    private ContatoDateTimeTextField txtDataRelacionamento;
    private ContatoTextArea txtDescRelacionamento;
    private ContatoTextArea txtDescTecnica;
    private ContatoTextArea txtEmails;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNomeCliente;
    private ContatoLongTextField txtNrProtocolo;
    private ContatoTextArea txtSolucao;

    /**
     * Order matters. initComponents creates the widgets with placeholder table models, and
     * initTables swaps in the real models. initProperties wires listeners and restores the filter
     * mode, and initFields binds the search panels. The refund panel gets a back-reference to this
     * form last.
     */
    public RelPessoaContatoFrame() {
        initComponents();
        initTables();
        initProperties();
        initFields();
        pnlReembolso.setRelPessoaContatoFrame(this);
    }

    /**
     * Builds the widget tree with GridBagLayout. The top-level tabs are Relacionamentos,
     * Relacionamentos Agendados, Tickets em aberto and Cronograma. The record itself sits in a
     * left-side tab pane with the record, events, solution, e-mails, scores, refunds and other
     * tabs.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        buttonPrioridade = new ContatoButtonGroup();
        btnGroupFiltro = new ContatoButtonGroup();
        groupTipoPessoa = new ContatoButtonGroup();
        reembolsoContSistemasFrame1 = new ReembolsoContSistemasFrame();
        groupTipoResponsabilidade = new ContatoButtonGroup();
        tbpRelacionamentoPessoa = new ContatoTabbedPane();
        contatoPanel11 = new ContatoPanel();
        pnlRelacionamentos = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtNrProtocolo = new ContatoLongTextField();
        lblIdentificador1 = new ContatoLabel();
        tbpRelacionamento = new ContatoTabbedPane();
        pnlRel = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        rdbBaixa = new ContatoRadioButton();
        rdbMedia = new ContatoRadioButton();
        rdbAlta = new ContatoRadioButton();
        contatoPanel5 = new ContatoPanel();
        txtNomeCliente = new ContatoTextField();
        lblPessoa = new ContatoLabel();
        pnlUsuarioCliente = new AutoCompleteSearchEntityFrame();
        contatoLabel5 = new ContatoLabel();
        lblDataRelacionamento = new ContatoLabel();
        txtDataRelacionamento = new ContatoDateTimeTextField();
        contatoTabbedPane2 = new ContatoTabbedPane();
        jScrollPane1 = new JScrollPane();
        txtAssunto = new ContatoTextArea();
        jScrollPane10 = new JScrollPane();
        txtDescTecnica = new ContatoTextArea();
        txtDataPrevFinalizacao = new ContatoDateTimeTextField();
        lblStatusUsuario = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        pnlNodo = new AutoCompleteSearchEntityFrame();
        cmbCaminhoFrame = new ContatoButton();
        pnlProcedencia = new AutoCompleteSearchEntityFrame();
        contatoPanel9 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        cmbBanco = new ContatoComboBox();
        cmbVersaoAtual = new ContatoComboBox();
        cmbVersaoDisponibilizada = new ContatoComboBox();
        lblVersaoAtual = new ContatoLabel();
        lblVersaoDisp = new ContatoLabel();
        cmbCanalAtendimento = new ContatoComboBox();
        lblVersaoDisp1 = new ContatoLabel();
        pnlAgendamento = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblAgendamentos = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane7 = new JScrollPane();
        tblTarefas = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        btnAdicionarTarefa = new ContatoButton();
        btnRemoverTarefa = new ContatoButton();
        pnlUsuarioResponsavel = new SearchEntityFrame();
        pnlUsuarioCadastro = new SearchEntityFrame();
        pnlSolucao = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        chcFinalizado = new ContatoCheckBox();
        jScrollPane4 = new JScrollPane();
        txtSolucao = new ContatoTextArea();
        txtDataFinalizacao = new ContatoDateTimeTextField();
        pnlUsuarioFinalizacao = new SearchEntityFrame();
        pnlPerguntaResposta = new AutoCompleteSearchEntityFrame();
        pnlEmails = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtEmails = new ContatoTextArea();
        pnlPonutacoes = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblPontuacoes = new ContatoTable();
        pnlReembolsos = new ContatoPanel();
        pnlReembolso = new ReembolsoContSistemasFrame();
        contatoPanel3 = new ContatoPanel();
        pnlVendaServicos = new SearchEntityFrame();
        pnlRelacionamentosAgendados = new ContatoPanel();
        pnlUsuarioAgendado = new ContatoPanel();
        btnAtualizar = new JButton();
        pnlFiltroData = new ContatoPanel();
        lblDataInicial1 = new ContatoLabel();
        txtDataInicialFiltro = new ContatoDateTextField();
        lblDataFinal1 = new ContatoLabel();
        txtDataFinalFiltro = new ContatoDateTextField();
        pnlCalendario = new ContatoPanel();
        dateChooserPanel1 = new DateChooserPanel();
        contatoPanel28 = new ContatoPanel();
        rdbFiltrarData = new ContatoRadioButton();
        rdbFiltrarCalendario = new ContatoRadioButton();
        rdbFiltrarTodosDias = new ContatoRadioButton();
        chcSugestao = new ContatoCheckBox();
        jSplitPane1 = new JSplitPane();
        jScrollPane5 = new JScrollPane();
        // The agenda table comes from createTable so its rows get the overdue colouring; its
        // placeholder model set below is replaced in initTables.
        tblRelacionamentosAgen = tblRelacionamentosAgen = createTable();
        jScrollPane9 = new JScrollPane();
        txtDescRelacionamento = new ContatoTextArea();
        lblStatus = new ContatoLabel();
        contatoPanel7 = new ContatoPanel();
        rdbAgendadosPraMim = new ContatoRadioButton();
        rdbSobMinhaResponsabilidade = new ContatoRadioButton();
        pnlTickets = new ContatoPanel();
        btnCarregar = new ContatoButton();
        jScrollPane8 = new JScrollPane();
        tblTickets = new ContatoTable();
        cronogramaAtendimentosFrame1 = new CronogramaAtendimentosFrame();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        pnlRelacionamentos.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador do Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRelacionamentos.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlRelacionamentos.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlRelacionamentos.add(txtEmpresa, gridBagConstraints);

        txtNrProtocolo.setEditable(false);
        txtNrProtocolo.setToolTipText("Identificador do Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRelacionamentos.add(txtNrProtocolo, gridBagConstraints);

        lblIdentificador1.setText("Nr. Protocolo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        pnlRelacionamentos.add(lblIdentificador1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel11.add(pnlRelacionamentos, gridBagConstraints);

        // Inner tab pane holding the record, with tabs placed on the left and a fixed 800x600
        // minimum and preferred size.
        tbpRelacionamento.setTabPlacement(SwingConstants.LEFT);
        tbpRelacionamento.setMinimumSize(new Dimension(800, 600));
        tbpRelacionamento.setPreferredSize(new Dimension(800, 600));

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Prioridade"));

        // The three priority radios share one group, so at most one is selected.
        // currentObjectToScreen and screenToCurrentObject map Alta, Média and Baixa to 2, 1 and 0.
        buttonPrioridade.add(rdbBaixa);
        rdbBaixa.setText("Baixa");
        contatoPanel1.add(rdbBaixa, new GridBagConstraints());

        buttonPrioridade.add(rdbMedia);
        rdbMedia.setText("M\u00e9dia");
        contatoPanel1.add(rdbMedia, new GridBagConstraints());

        buttonPrioridade.add(rdbAlta);
        rdbAlta.setText("Alta");
        contatoPanel1.add(rdbAlta, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(txtNomeCliente, gridBagConstraints);

        lblPessoa.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(lblPessoa, gridBagConstraints);
        contatoPanel5.add(pnlUsuarioCliente, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        contatoPanel6.add(contatoPanel5, gridBagConstraints);

        contatoLabel5.setText("Dt. Prev. Finaliza\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(contatoLabel5, gridBagConstraints);

        lblDataRelacionamento.setText("Data Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(lblDataRelacionamento, gridBagConstraints);

        txtDataRelacionamento.setToolTipText("Data do Relacionamento");
        txtDataRelacionamento.setMinimumSize(new Dimension(130, 18));
        txtDataRelacionamento.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(txtDataRelacionamento, gridBagConstraints);

        txtAssunto.setColumns(20);
        txtAssunto.setLineWrap(true);
        txtAssunto.setRows(5);
        txtAssunto.setWrapStyleWord(true);
        jScrollPane1.setViewportView(txtAssunto);

        contatoTabbedPane2.addTab("Descri\u00e7\u00e3o do Relacionamento", jScrollPane1);

        txtDescTecnica.setColumns(20);
        txtDescTecnica.setLineWrap(true);
        txtDescTecnica.setRows(5);
        txtDescTecnica.setWrapStyleWord(true);
        jScrollPane10.setViewportView(txtDescTecnica);

        contatoTabbedPane2.addTab("Descri\u00e7\u00e3o T\u00e9cnica", jScrollPane10);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(contatoTabbedPane2, gridBagConstraints);

        txtDataPrevFinalizacao.setToolTipText("Data do Relacionamento");
        txtDataPrevFinalizacao.setMinimumSize(new Dimension(130, 18));
        txtDataPrevFinalizacao.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(txtDataPrevFinalizacao, gridBagConstraints);

        lblStatusUsuario.setForeground(new Color(255, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        contatoPanel6.add(lblStatusUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 34;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlRel.add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(pnlNodo, gridBagConstraints);

        cmbCaminhoFrame.setText("Caminho Frame");
        cmbCaminhoFrame.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmbCaminhoFrameActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel4.add(cmbCaminhoFrame, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 34;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlRel.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlRel.add(pnlProcedencia, gridBagConstraints);

        contatoLabel4.setText("Banco/Sistema");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(contatoLabel4, gridBagConstraints);

        cmbBanco.setMinimumSize(new Dimension(200, 20));
        cmbBanco.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 2, 0);
        contatoPanel9.add(cmbBanco, gridBagConstraints);

        cmbVersaoAtual.setMinimumSize(new Dimension(200, 20));
        cmbVersaoAtual.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(cmbVersaoAtual, gridBagConstraints);

        cmbVersaoDisponibilizada.setMinimumSize(new Dimension(200, 20));
        cmbVersaoDisponibilizada.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(cmbVersaoDisponibilizada, gridBagConstraints);

        lblVersaoAtual.setText("Vers\u00e3o Atual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(lblVersaoAtual, gridBagConstraints);

        lblVersaoDisp.setText("Vers\u00e3o a Ser Disponibilizada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(lblVersaoDisp, gridBagConstraints);

        cmbCanalAtendimento.setMinimumSize(new Dimension(200, 20));
        cmbCanalAtendimento.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(cmbCanalAtendimento, gridBagConstraints);

        lblVersaoDisp1.setText("Canal Atendimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(lblVersaoDisp1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 34;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        pnlRel.add(contatoPanel9, gridBagConstraints);

        tbpRelacionamento.addTab("Relacionamento", pnlRel);

        jScrollPane3.setMinimumSize(new Dimension(400, 200));
        jScrollPane3.setPreferredSize(new Dimension(400, 200));

        // Placeholder four-by-four model only; initTables replaces it with RelPesContLogTableModel
        // before any row is added.
        tblAgendamentos.setModel(new DefaultTableModel(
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
                jScrollPane3.setViewportView(tblAgendamentos);

                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 4;
                gridBagConstraints.gridheight = 10;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
                gridBagConstraints.insets = new Insets(0, 1, 0, 0);
                pnlAgendamento.add(jScrollPane3, gridBagConstraints);

                btnAdicionar.setText("Adicionar");
                btnAdicionar.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        btnAdicionarActionPerformed(evt);
                    }
                });
                contatoPanel2.add(btnAdicionar, new GridBagConstraints());

                btnRemover.setText("Remover");
                btnRemover.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        btnRemoverActionPerformed(evt);
                    }
                });
                contatoPanel2.add(btnRemover, new GridBagConstraints());

                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 3;
                gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
                pnlAgendamento.add(contatoPanel2, gridBagConstraints);

                jScrollPane7.setMinimumSize(new Dimension(400, 200));
                jScrollPane7.setPreferredSize(new Dimension(400, 200));

                tblTarefas.setModel(new DefaultTableModel(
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
                        jScrollPane7.setViewportView(tblTarefas);

                        gridBagConstraints = new GridBagConstraints();
                        gridBagConstraints.gridx = 0;
                        gridBagConstraints.gridy = 17;
                        gridBagConstraints.gridheight = 10;
                        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
                        gridBagConstraints.weightx = 0.1;
                        gridBagConstraints.weighty = 0.1;
                        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
                        pnlAgendamento.add(jScrollPane7, gridBagConstraints);

                        btnAdicionarTarefa.setText("Adicionar");
                        btnAdicionarTarefa.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent evt) {
                                btnAdicionarTarefaActionPerformed(evt);
                            }
                        });
                        contatoPanel8.add(btnAdicionarTarefa, new GridBagConstraints());

                        btnRemoverTarefa.setText("Remover");
                        btnRemoverTarefa.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent evt) {
                                btnRemoverTarefaActionPerformed(evt);
                            }
                        });
                        contatoPanel8.add(btnRemoverTarefa, new GridBagConstraints());

                        gridBagConstraints = new GridBagConstraints();
                        gridBagConstraints.gridx = 0;
                        gridBagConstraints.gridy = 14;
                        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
                        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
                        pnlAgendamento.add(contatoPanel8, gridBagConstraints);

                        pnlUsuarioResponsavel.setBorder(BorderFactory.createTitledBorder("Respons\u00e1vel pelo Atendimento"));
                        gridBagConstraints = new GridBagConstraints();
                        gridBagConstraints.gridx = 0;
                        gridBagConstraints.gridy = 1;
                        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
                        gridBagConstraints.insets = new Insets(4, 4, 3, 0);
                        pnlAgendamento.add(pnlUsuarioResponsavel, gridBagConstraints);

                        pnlUsuarioCadastro.setBorder(BorderFactory.createTitledBorder("Usu\u00e1rio que realizou o cadastro do atendimento"));
                        gridBagConstraints = new GridBagConstraints();
                        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
                        gridBagConstraints.insets = new Insets(4, 4, 3, 0);
                        pnlAgendamento.add(pnlUsuarioCadastro, gridBagConstraints);

                        tbpRelacionamento.addTab("Eventos/Agendamento", pnlAgendamento);

                        contatoLabel3.setText("Data Finaliza\u00e7\u00e3o");
                        gridBagConstraints = new GridBagConstraints();
                        gridBagConstraints.gridx = 0;
                        gridBagConstraints.gridy = 3;
                        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
                        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
                        pnlSolucao.add(contatoLabel3, gridBagConstraints);

                        // The finished box calls setDataSolucao through this listener;
                        // initProperties also registers the form itself, whose actionPerformed
                        // ignores this source.
                        chcFinalizado.setText("Atendimento Finalizado");
                        chcFinalizado.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent evt) {
                                chcFinalizadoActionPerformed(evt);
                            }
                        });
                        gridBagConstraints = new GridBagConstraints();
                        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
                        pnlSolucao.add(chcFinalizado, gridBagConstraints);

                        txtSolucao.setColumns(20);
                        txtSolucao.setLineWrap(true);
                        txtSolucao.setRows(5);
                        txtSolucao.setWrapStyleWord(true);
                        jScrollPane4.setViewportView(txtSolucao);

                        gridBagConstraints = new GridBagConstraints();
                        gridBagConstraints.gridx = 0;
                        gridBagConstraints.gridy = 5;
                        gridBagConstraints.fill = GridBagConstraints.BOTH;
                        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
                        gridBagConstraints.weightx = 0.1;
                        gridBagConstraints.weighty = 0.1;
                        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
                        pnlSolucao.add(jScrollPane4, gridBagConstraints);

                        txtDataFinalizacao.setToolTipText("Data do Relacionamento");
                        txtDataFinalizacao.setMinimumSize(new Dimension(130, 18));
                        txtDataFinalizacao.setPreferredSize(new Dimension(110, 18));
                        gridBagConstraints = new GridBagConstraints();
                        gridBagConstraints.gridx = 0;
                        gridBagConstraints.gridy = 4;
                        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
                        pnlSolucao.add(txtDataFinalizacao, gridBagConstraints);

                        pnlUsuarioFinalizacao.setBorder(BorderFactory.createTitledBorder("Usuario Finaliza\u00e7\u00e3o"));
                        gridBagConstraints = new GridBagConstraints();
                        gridBagConstraints.gridx = 0;
                        gridBagConstraints.gridy = 1;
                        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
                        gridBagConstraints.insets = new Insets(4, 4, 3, 0);
                        pnlSolucao.add(pnlUsuarioFinalizacao, gridBagConstraints);

                        gridBagConstraints = new GridBagConstraints();
                        gridBagConstraints.gridx = 0;
                        gridBagConstraints.gridy = 2;
                        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
                        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
                        pnlSolucao.add(pnlPerguntaResposta, gridBagConstraints);

                        tbpRelacionamento.addTab("Solu\u00e7\u00e3o", pnlSolucao);

                        txtEmails.setColumns(20);
                        txtEmails.setRows(5);
                        jScrollPane2.setViewportView(txtEmails);

                        gridBagConstraints = new GridBagConstraints();
                        gridBagConstraints.fill = GridBagConstraints.BOTH;
                        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
                        gridBagConstraints.weightx = 0.1;
                        gridBagConstraints.weighty = 0.1;
                        pnlEmails.add(jScrollPane2, gridBagConstraints);

                        tbpRelacionamento.addTab("Emails Enviados para", pnlEmails);

                        tblPontuacoes.setModel(new DefaultTableModel(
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
                                jScrollPane6.setViewportView(tblPontuacoes);

                                gridBagConstraints = new GridBagConstraints();
                                gridBagConstraints.fill = GridBagConstraints.BOTH;
                                gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
                                gridBagConstraints.weightx = 0.1;
                                gridBagConstraints.weighty = 0.1;
                                pnlPonutacoes.add(jScrollPane6, gridBagConstraints);

                                tbpRelacionamento.addTab("Pontua\u00e7\u00f5es", pnlPonutacoes);

                                gridBagConstraints = new GridBagConstraints();
                                gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
                                gridBagConstraints.weightx = 1.0;
                                gridBagConstraints.weighty = 1.0;
                                pnlReembolsos.add(pnlReembolso, gridBagConstraints);

                                tbpRelacionamento.addTab("Reembolsos", pnlReembolsos);

                                gridBagConstraints = new GridBagConstraints();
                                gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
                                gridBagConstraints.weightx = 0.1;
                                gridBagConstraints.weighty = 0.1;
                                gridBagConstraints.insets = new Insets(4, 4, 0, 0);
                                contatoPanel3.add(pnlVendaServicos, gridBagConstraints);

                                tbpRelacionamento.addTab("Outros", contatoPanel3);

                                gridBagConstraints = new GridBagConstraints();
                                gridBagConstraints.gridx = 0;
                                gridBagConstraints.gridy = 1;
                                gridBagConstraints.fill = GridBagConstraints.BOTH;
                                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                                gridBagConstraints.weightx = 1.0;
                                gridBagConstraints.weighty = 1.0;
                                gridBagConstraints.insets = new Insets(3, 0, 0, 0);
                                contatoPanel11.add(tbpRelacionamento, gridBagConstraints);

                                tbpRelacionamentoPessoa.addTab("Relacionamentos", contatoPanel11);

                                // Showing the agenda tab asks for a search with btnClik false, so
                                // the search only starts while the agenda table is still empty.
                                pnlRelacionamentosAgendados.addComponentListener(new ComponentAdapter() {
                                    @Override
                                    public void componentShown(ComponentEvent evt) {
                                        pnlRelacionamentosAgendadosComponentShown(evt);
                                    }
                                });
                                gridBagConstraints = new GridBagConstraints();
                                gridBagConstraints.gridx = 0;
                                gridBagConstraints.gridy = 0;
                                gridBagConstraints.gridwidth = 20;
                                pnlRelacionamentosAgendados.add(pnlUsuarioAgendado, gridBagConstraints);

                                btnAtualizar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
                                btnAtualizar.setText("Atualizar");
                                btnAtualizar.addActionListener(new ActionListener() {
                                    @Override
                                    public void actionPerformed(ActionEvent evt) {
                                        btnAtualizarActionPerformed(evt);
                                    }
                                });
                                gridBagConstraints = new GridBagConstraints();
                                gridBagConstraints.gridx = 0;
                                gridBagConstraints.gridy = 6;
                                gridBagConstraints.gridwidth = 20;
                                pnlRelacionamentosAgendados.add(btnAtualizar, gridBagConstraints);

                                pnlFiltroData.setMinimumSize(new Dimension(156, 40));
                                pnlFiltroData.setPreferredSize(new Dimension(156, 40));

                                lblDataInicial1.setText("Data Inicial");
                                gridBagConstraints = new GridBagConstraints();
                                gridBagConstraints.gridx = 3;
                                gridBagConstraints.gridy = 2;
                                gridBagConstraints.insets = new Insets(3, 5, 0, 3);
                                pnlFiltroData.add(lblDataInicial1, gridBagConstraints);

                                gridBagConstraints = new GridBagConstraints();
                                gridBagConstraints.gridx = 3;
                                gridBagConstraints.gridy = 3;
                                gridBagConstraints.insets = new Insets(0, 5, 0, 3);
                                pnlFiltroData.add(txtDataInicialFiltro, gridBagConstraints);

                                lblDataFinal1.setText("Data Final");
                                gridBagConstraints = new GridBagConstraints();
                                gridBagConstraints.gridx = 4;
                                gridBagConstraints.gridy = 2;
                                gridBagConstraints.insets = new Insets(3, 3, 0, 0);
                                pnlFiltroData.add(lblDataFinal1, gridBagConstraints);

                                gridBagConstraints = new GridBagConstraints();
                                gridBagConstraints.gridx = 4;
                                gridBagConstraints.gridy = 3;
                                gridBagConstraints.insets = new Insets(0, 3, 0, 0);
                                pnlFiltroData.add(txtDataFinalFiltro, gridBagConstraints);

                                gridBagConstraints = new GridBagConstraints();
                                gridBagConstraints.gridx = 0;
                                gridBagConstraints.gridy = 4;
                                gridBagConstraints.gridwidth = 20;
                                pnlRelacionamentosAgendados.add(pnlFiltroData, gridBagConstraints);

                                gridBagConstraints = new GridBagConstraints();
                                gridBagConstraints.gridx = 0;
                                gridBagConstraints.gridy = 0;
                                gridBagConstraints.gridheight = 5;
                                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                                gridBagConstraints.insets = new Insets(5, 5, 0, 0);
                                pnlCalendario.add(dateChooserPanel1, gridBagConstraints);

                                gridBagConstraints = new GridBagConstraints();
                                gridBagConstraints.gridx = 0;
                                gridBagConstraints.gridy = 5;
                                gridBagConstraints.gridwidth = 20;
                                pnlRelacionamentosAgendados.add(pnlCalendario, gridBagConstraints);

                                // The three filter radios share btnGroupFiltro, so exactly one
                                // date mode is active once one has been chosen; each radio's
                                // handler shows or hides the matching filter panel.
                                btnGroupFiltro.add(rdbFiltrarData);
                                rdbFiltrarData.setText("Data Espec\u00edfica");
                                rdbFiltrarData.addActionListener(new ActionListener() {
                                    @Override
                                    public void actionPerformed(ActionEvent evt) {
                                        rdbFiltrarDataActionPerformed(evt);
                                    }
                                });
                                gridBagConstraints = new GridBagConstraints();
                                gridBagConstraints.gridx = 2;
                                gridBagConstraints.gridy = 1;
                                gridBagConstraints.insets = new Insets(4, 5, 0, 0);
                                contatoPanel28.add(rdbFiltrarData, gridBagConstraints);

                                btnGroupFiltro.add(rdbFiltrarCalendario);
                                rdbFiltrarCalendario.setText("Calend\u00e1rio");
                                rdbFiltrarCalendario.addActionListener(new ActionListener() {
                                    @Override
                                    public void actionPerformed(ActionEvent evt) {
                                        rdbFiltrarCalendarioActionPerformed(evt);
                                    }
                                });
                                gridBagConstraints = new GridBagConstraints();
                                gridBagConstraints.gridx = 3;
                                gridBagConstraints.gridy = 1;
                                gridBagConstraints.insets = new Insets(4, 5, 0, 0);
                                contatoPanel28.add(rdbFiltrarCalendario, gridBagConstraints);

                                btnGroupFiltro.add(rdbFiltrarTodosDias);
                                rdbFiltrarTodosDias.setText("Todos os Dias");
                                rdbFiltrarTodosDias.addActionListener(new ActionListener() {
                                    @Override
                                    public void actionPerformed(ActionEvent evt) {
                                        rdbFiltrarTodosDiasActionPerformed(evt);
                                    }
                                });
                                gridBagConstraints = new GridBagConstraints();
                                gridBagConstraints.gridx = 1;
                                gridBagConstraints.gridy = 1;
                                gridBagConstraints.insets = new Insets(4, 5, 0, 0);
                                contatoPanel28.add(rdbFiltrarTodosDias, gridBagConstraints);

                                chcSugestao.setText("Exibir relacionamentos com proced\u00eancia \"Sugest\u00e3o\"");
                                gridBagConstraints = new GridBagConstraints();
                                gridBagConstraints.gridx = 4;
                                gridBagConstraints.gridy = 1;
                                gridBagConstraints.insets = new Insets(0, 3, 0, 0);
                                contatoPanel28.add(chcSugestao, gridBagConstraints);

                                gridBagConstraints = new GridBagConstraints();
                                gridBagConstraints.gridx = 0;
                                gridBagConstraints.gridy = 3;
                                gridBagConstraints.gridwidth = 20;
                                pnlRelacionamentosAgendados.add(contatoPanel28, gridBagConstraints);

                                jSplitPane1.setDividerLocation(-40);
                                jSplitPane1.setDividerSize(8);
                                jSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
                                jSplitPane1.setOneTouchExpandable(true);

                                jScrollPane5.setMinimumSize(new Dimension(600, 280));
                                jScrollPane5.setPreferredSize(new Dimension(600, 280));

                                tblRelacionamentosAgen.setModel(new DefaultTableModel(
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
                                        jScrollPane5.setViewportView(tblRelacionamentosAgen);

                                        jSplitPane1.setLeftComponent(jScrollPane5);

                                        txtDescRelacionamento.setColumns(20);
                                        txtDescRelacionamento.setLineWrap(true);
                                        txtDescRelacionamento.setRows(5);
                                        txtDescRelacionamento.setWrapStyleWord(true);
                                        jScrollPane9.setViewportView(txtDescRelacionamento);

                                        jSplitPane1.setRightComponent(jScrollPane9);

                                        gridBagConstraints = new GridBagConstraints();
                                        gridBagConstraints.gridx = 0;
                                        gridBagConstraints.gridy = 7;
                                        gridBagConstraints.gridwidth = 20;
                                        gridBagConstraints.fill = GridBagConstraints.BOTH;
                                        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                                        gridBagConstraints.weightx = 1.0;
                                        gridBagConstraints.weighty = 1.0;
                                        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
                                        pnlRelacionamentosAgendados.add(jSplitPane1, gridBagConstraints);

                                        lblStatus.setText("Clique duas vezes para abrir o atendimento");
                                        gridBagConstraints = new GridBagConstraints();
                                        gridBagConstraints.gridx = 0;
                                        gridBagConstraints.gridy = 1;
                                        gridBagConstraints.gridwidth = 20;
                                        pnlRelacionamentosAgendados.add(lblStatus, gridBagConstraints);

                                        // These two radios only decide the tipoPesq value sent by
                                        // findRelacionamentosAgendamentos; their own action
                                        // handlers are empty.
                                        groupTipoResponsabilidade.add(rdbAgendadosPraMim);
                                        rdbAgendadosPraMim.setText("Agendados pra mim");
                                        rdbAgendadosPraMim.addActionListener(new ActionListener() {
                                            @Override
                                            public void actionPerformed(ActionEvent evt) {
                                                rdbAgendadosPraMimActionPerformed(evt);
                                            }
                                        });
                                        gridBagConstraints = new GridBagConstraints();
                                        gridBagConstraints.gridx = 1;
                                        gridBagConstraints.gridy = 1;
                                        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
                                        contatoPanel7.add(rdbAgendadosPraMim, gridBagConstraints);

                                        groupTipoResponsabilidade.add(rdbSobMinhaResponsabilidade);
                                        rdbSobMinhaResponsabilidade.setText("Sob minha responsabilidade");
                                        rdbSobMinhaResponsabilidade.addActionListener(new ActionListener() {
                                            @Override
                                            public void actionPerformed(ActionEvent evt) {
                                                rdbSobMinhaResponsabilidadeActionPerformed(evt);
                                            }
                                        });
                                        gridBagConstraints = new GridBagConstraints();
                                        gridBagConstraints.gridx = 2;
                                        gridBagConstraints.gridy = 1;
                                        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
                                        contatoPanel7.add(rdbSobMinhaResponsabilidade, gridBagConstraints);

                                        gridBagConstraints = new GridBagConstraints();
                                        gridBagConstraints.gridx = 0;
                                        gridBagConstraints.gridy = 0;
                                        gridBagConstraints.gridwidth = 21;
                                        pnlRelacionamentosAgendados.add(contatoPanel7, gridBagConstraints);

                                        tbpRelacionamentoPessoa.addTab("Relacionamentos Agendados", pnlRelacionamentosAgendados);

                                        // No listener is added here; initProperties registers the
                                        // form itself, and actionPerformed then calls
                                        // carregarTickets.
                                        btnCarregar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
                                        btnCarregar.setText("Carregar");
                                        pnlTickets.add(btnCarregar, new GridBagConstraints());

                                        tblTickets.setModel(new DefaultTableModel(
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
                                                jScrollPane8.setViewportView(tblTickets);

                                                gridBagConstraints = new GridBagConstraints();
                                                gridBagConstraints.gridx = 0;
                                                gridBagConstraints.gridy = 1;
                                                gridBagConstraints.fill = GridBagConstraints.BOTH;
                                                gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
                                                gridBagConstraints.weightx = 0.1;
                                                gridBagConstraints.weighty = 0.1;
                                                pnlTickets.add(jScrollPane8, gridBagConstraints);

                                                tbpRelacionamentoPessoa.addTab("Tickets em aberto", pnlTickets);
                                                // The Cronograma tab embeds a separate
                                                // CronogramaAtendimentosFrame panel, which is not
                                                // wired to this form's record.
                                                tbpRelacionamentoPessoa.addTab("Cronograma", cronogramaAtendimentosFrame1);

                                                gridBagConstraints = new GridBagConstraints();
                                                gridBagConstraints.fill = GridBagConstraints.BOTH;
                                                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                                                gridBagConstraints.weightx = 1.0;
                                                gridBagConstraints.weighty = 1.0;
                                                add(tbpRelacionamentoPessoa, gridBagConstraints);
    }

    /**
     * Tab shown: reloads the agenda only if its table is empty.
     */
    private void pnlRelacionamentosAgendadosComponentShown(ComponentEvent evt) {
        findRelacionamentosAgendamentos(false);
    }

    /**
     * Atualizar button: forces a reload whatever the table holds.
     */
    private void btnAtualizarActionPerformed(ActionEvent evt) {
        findRelacionamentosAgendamentos(true);
    }

    /**
     * Date-range radio picked: shows the date panel and sets both dates to today, without
     * searching.
     */
    private void rdbFiltrarDataActionPerformed(ActionEvent evt) {
        enableDisableFiltroData();
    }

    /**
     * Calendar radio picked: shows the calendar, registers its listener once and asks for a
     * search.
     */
    private void rdbFiltrarCalendarioActionPerformed(ActionEvent evt) {
        enableDisableCalendario();
    }

    private void rdbFiltrarTodosDiasActionPerformed(ActionEvent evt) {
        disableDataECalendario();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        removerAgendamento();
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        adicionarAgendamento();
    }

    /**
     * Finished box clicked: checks the procedência permission and sets or clears the finish date
     * and finishing user.
     */
    private void chcFinalizadoActionPerformed(ActionEvent evt) {
        setDataSolucao();
    }

    private void btnAdicionarTarefaActionPerformed(ActionEvent evt) {
        btnAdicionarTarefaActionPerformed();
    }

    private void btnRemoverTarefaActionPerformed(ActionEvent evt) {
        btnRemoverTarefaActionPerformed();
    }

    /**
     * Copies the chosen nodo's frameClass to the system clipboard and confirms it with a short
     * flash message; with no nodo chosen it does nothing.
     */
    private void cmbCaminhoFrameActionPerformed(ActionEvent evt) {
        Nodo nodo = (Nodo) pnlNodo.getCurrentObject();
        if (nodo != null) {
            Clipboard clpbrd = Toolkit.getDefaultToolkit().getSystemClipboard();
            clpbrd.setContents(new StringSelection(nodo.getFrameClass()), null);
            DialogsHelper.showFlashMessage("Texto copiado para área de transferencia", 3000L);
        }
    }

    private void rdbSobMinhaResponsabilidadeActionPerformed(ActionEvent evt) {
    }

    private void rdbAgendadosPraMimActionPerformed(ActionEvent evt) {
    }

    /**
     * Copies the record in currentObject into every tab and does nothing when it is null. Search
     * panels need setCurrentObject followed by currentObjectToScreen, or setAndShowCurrentObject,
     * before they display a value. dataAtualizacao, clienteContSistemas and arquivamentoDoc go
     * into fields rather than widgets so the next save can put them back.
     */
    @Override
    public void currentObjectToScreen() {
        RelPessoaContato vo = (RelPessoaContato) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtNrProtocolo.setLong(vo.getNrProtocolo());
            pnlProcedencia.setCurrentObject(vo.getProcedenciaSolicitacaoContato());
            pnlProcedencia.currentObjectToScreen();
            pnlUsuarioCadastro.setCurrentObject(vo.getUsuario());
            pnlUsuarioCadastro.currentObjectToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataRelacionamento.setDate(vo.getDataRelacionamento());
            clienteContSistemas = vo.getClienteContSistemas();
            txtAssunto.setText(vo.getAssunto());
            cmbVersaoAtual.setSelectedItem(vo.getVersaoAtual());
            cmbVersaoDisponibilizada.setSelectedItem(vo.getVersaoSerDisponibilizada());
            pnlUsuarioCliente.setCurrentObject(vo.getUsuarioCliContSistemas());
            pnlUsuarioCliente.currentObjectToScreen();
            // An uneditable JComboBox ignores setSelectedItem for an object missing from its list,
            // which can leave the index at -1. In that case the saved version is appended to the
            // model and selected, so a record whose version is not among those loaded by afterShow
            // still shows it. cmbBanco and cmbCanalAtendimento get no such fallback.
            if (cmbVersaoAtual.getSelectedIndex() < 0) {
                DefaultComboBoxModel de = (DefaultComboBoxModel) cmbVersaoAtual.getModel();
                de.addElement(vo.getVersaoAtual());
                cmbVersaoAtual.setSelectedItem(vo.getVersaoAtual());
            }
            if (cmbVersaoDisponibilizada.getSelectedIndex() < 0) {
                DefaultComboBoxModel de = (DefaultComboBoxModel) cmbVersaoDisponibilizada.getModel();
                de.addElement(vo.getVersaoSerDisponibilizada());
                cmbVersaoDisponibilizada.setSelectedItem(vo.getVersaoSerDisponibilizada());
            }
            pnlNodo.setCurrentObject(vo.getNodo());
            pnlNodo.currentObjectToScreen();
            // Priority is a short: 2 selects Alta, 1 Média and 0 Baixa. A null or any other value
            // leaves the priority radios untouched.
            if (vo.getPrioridade() != null) {
                if (vo.getPrioridade().shortValue() == 2) {
                    rdbAlta.setSelected(true);
                } else if (vo.getPrioridade().shortValue() == 1) {
                    rdbMedia.setSelected(true);
                } else if (vo.getPrioridade().shortValue() == 0) {
                    rdbBaixa.setSelected(true);
                }
            }
            // The saved events fill the events table; the tasks table follows its selection
            // through the listener set in initTables.
            tblAgendamentos.addRows(vo.getAgendamentos(), false);
            txtEmails.setText(vo.getEmails());
            chcFinalizado.setSelectedFlag(vo.getFinalizado());
            txtDataFinalizacao.setDate(vo.getDataFinalizacao());
            txtSolucao.setText(vo.getSolucao());
            cmbBanco.setSelectedItem(vo.getTipoBdVersao());
            // showPontuacoes appends an empty row for every user sector the saved list lacks.
            // After a successful lookup the scores tab therefore lists each sector once the record
            // is shown.
            showPontuacoes(vo.getPontRelClientesContato());
            txtDataPrevFinalizacao.setDate(vo.getDataPrevFinalizacao());
            // The refund panel gets the record's refund list and moves to its first entry so one
            // refund is shown right away.
            pnlReembolso.setList(vo.getReembolsoContSistemas());
            pnlReembolso.first();
            txtDescTecnica.setText(vo.getDescricaoTecnica());
            pnlUsuarioResponsavel.setCurrentObject(vo.getUsuarioResponsavel());
            pnlUsuarioResponsavel.currentObjectToScreen();
            pnlVendaServicos.setCurrentObject(vo.getVendaServicosTouch());
            pnlVendaServicos.currentObjectToScreen();
            clienteContSistemas = vo.getClienteContSistemas();
            arquivamentoDoc = vo.getArquivamentoDoc();
            pnlUsuarioFinalizacao.setAndShowCurrentObject(vo.getUsuarioFinalizacao());
            pnlPerguntaResposta.setAndShowCurrentObject(vo.getPerguntaRespostasUtilizado());
            cmbCanalAtendimento.setSelectedItem(vo.getCanalAtendimento());
        }
    }

    /**
     * Builds a brand-new RelPessoaContato from the widgets and the carried fields and stores it in
     * currentObject. Anything the loaded object held that has no widget or field here does not
     * reach the new object. Child lists (events with tasks, scores, refunds) are taken from the
     * tables and panels. Each child's parent reference is pointed at the new object before it is
     * attached.
     */
    @Override
    public void screenToCurrentObject() {
        RelPessoaContato vo = new RelPessoaContato();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setNrProtocolo(txtNrProtocolo.getLong());
        vo.setUsuario((Usuario) pnlUsuarioCadastro.getCurrentObject());
        vo.setClienteContSistemas(clienteContSistemas);
        // The relationship date is copied only when the events table has at least one row. With an
        // empty table it stays null, and isValidBeforeSave refuses the record anyway because it
        // requires an event.
        if (!tblAgendamentos.getObjects().isEmpty()) {
            vo.setDataRelacionamento(txtDataRelacionamento.getDate());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(dataAtualizacao);
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setProcedenciaSolicitacaoContato((ProcedenciaSolicitacaoContato) pnlProcedencia.getCurrentObject());
        // Assunto and solução pass through formataHTLM, which strips tags and comment blocks,
        // squeezes spaces and unescapes entities. The technical description below is stored
        // exactly as typed.
        vo.setAssunto(formataHTLM(txtAssunto.getText()));
        vo.setUsuarioCliContSistemas((UsuarioClienteContSistemas) pnlUsuarioCliente.getCurrentObject());
        vo.setClienteContSistemas(clienteContSistemas);
        // Maps the selected radio back to 2, 1 or 0. With none selected, prioridade stays null and
        // the required-field check in isValidBeforeSave stops the save.
        if (rdbAlta.isSelected()) {
            vo.setPrioridade((short) 2);
        } else if (rdbMedia.isSelected()) {
            vo.setPrioridade((short) 1);
        } else if (rdbBaixa.isSelected()) {
            vo.setPrioridade((short) 0);
        }
        vo.setVersaoAtual(((VersaoMentor) cmbVersaoAtual.getSelectedItem()));
        vo.setVersaoSerDisponibilizada((VersaoMentor) cmbVersaoDisponibilizada.getSelectedItem());
        vo.setNodo((Nodo) pnlNodo.getCurrentObject());
        // getRelContatoLog also writes the four time totals onto vo, so it must receive the same
        // object that is being built here.
        vo.setAgendamentos(getRelContatoLog(vo));
        vo.setEmails(txtEmails.getText());
        vo.setFinalizado(chcFinalizado.isSelectedFlag());
        vo.setDataFinalizacao(txtDataFinalizacao.getDate());
        vo.setSolucao(formataHTLM(txtSolucao.getText()));
        vo.setTipoBdVersao((TipoBDVersao) cmbBanco.getSelectedItem());
        vo.setPontRelClientesContato(getPontuacoesRelClientesContato(vo));
        vo.setDataPrevFinalizacao(txtDataPrevFinalizacao.getDate());
        vo.setArquivamentoDoc(arquivamentoDoc);
        // Each refund is pointed at the new object before the list is attached, so both ends of
        // the relation agree when the object is saved.
        for (Object o : pnlReembolso.getList()) {
            ReembolsoContSistemas t = (ReembolsoContSistemas) o;
            t.setRelPessoaContato(vo);
        }
        vo.setReembolsoContSistemas(pnlReembolso.getList());
        vo.setDescricaoTecnica(txtDescTecnica.getText());
        vo.setUsuarioResponsavel((Usuario) pnlUsuarioResponsavel.getCurrentObject());
        vo.setVendaServicosTouch((VendaServicosTouch) pnlVendaServicos.getCurrentObject());
        vo.setUsuarioFinalizacao((Usuario) pnlUsuarioFinalizacao.getCurrentObject());
        vo.setPerguntaRespostasUtilizado((PerguntasRespostas) pnlPerguntaResposta.getCurrentObject());
        vo.setCanalAtendimento((CanalAtendimento) cmbCanalAtendimento.getSelectedItem());
        currentObject = vo;
    }

    /**
     * DAO for RelPessoaContato, used by the base class for its own operations and by the
     * double-click loader, atenderTicket and tratativaNota here.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAORelPessoaContato();
    }

    /**
     * After the base reset, clears the state the base class does not know about: the carried
     * document and client, the scheduling user, and the refund sub-panel. The agenda filter dates
     * and the calendar day are set to today, so after a clear validarDataCalendario passes even
     * before a day is clicked.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        arquivamentoDoc = null;
        txtIdentificador.setLong(null);
        clienteContSistemas = null;
        setUsuarioAgendamento(null);
        txtDataInicialFiltro.setDate(new Date());
        txtDataFinalFiltro.setDate(new Date());
        dataCalendario = new Date();
        groupTipoPessoa.clearSelection();
        pnlReembolso.clearScreen();
    }

    @Override
    public void getFirstFocus() {
        pnlProcedencia.requestFocus();
    }

    /**
     * Runs once from the constructor, after initTables. It marks the display-only fields read-only
     * and wires the ticket button and the finished box to this object. It also restores the last
     * agenda filter mode and shows the version combos only when the relationship options flag
     * equals 1.
     */
    private void initProperties() {
        pnlTickets.putClientProperty("ACCESS", -10);
        btnCarregar.addActionListener(this);
        chcFinalizado.addActionListener(this);
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
        txtNomeCliente.setReadOnly();
        pnlUsuarioCadastro.setReadOnly();
        txtEmails.setReadOnly();
        txtDataFinalizacao.setReadWrite();

        // No filter radio is selected yet at this point, so these two calls only hide both filter
        // panels and clear the filter dates. verificaUltimaOpcaoAgendRelacionamentos below then
        // selects and reveals the stored mode.
        enableDisableFiltroData();
        enableDisableCalendario();
        pnlFiltroData.putClientProperty("ACCESS", -10);
        pnlCalendario.putClientProperty("ACCESS", -10);
        
        rdbFiltrarCalendario.setDontController();
        rdbFiltrarData.setDontController();
        rdbFiltrarTodosDias.setDontController();

        // dataCalendario starts null, so the calendar filter sends no dates until a day is picked
        // or clearScreen sets today.
        dataCalendario = null;
        txtDataInicialFiltro.setDontController();
        txtDataFinalFiltro.setDontController();

        verificaUltimaOpcaoAgendRelacionamentos();

        // The same test (getUsarClassificacaoMark equal to 1) also decides in afterShow whether
        // the version combos are filled and in isValidBeforeSave whether they are required. A
        // change to one of the three places should be matched in the others. With no options
        // object, the combos keep their default visibility.
        if (StaticObjects.getOpcoesRelacionamento() != null) {        
            cmbVersaoAtual.setVisible((StaticObjects.getOpcoesRelacionamento().getUsarClassificacaoMark() != null && StaticObjects.getOpcoesRelacionamento().getUsarClassificacaoMark() == (short) 1));
            lblVersaoAtual.setVisible((StaticObjects.getOpcoesRelacionamento().getUsarClassificacaoMark() != null && StaticObjects.getOpcoesRelacionamento().getUsarClassificacaoMark() == (short) 1));
            cmbVersaoDisponibilizada.setVisible((StaticObjects.getOpcoesRelacionamento().getUsarClassificacaoMark() != null && StaticObjects.getOpcoesRelacionamento().getUsarClassificacaoMark() == (short) 1));
            lblVersaoDisp.setVisible((StaticObjects.getOpcoesRelacionamento().getUsarClassificacaoMark() != null && StaticObjects.getOpcoesRelacionamento().getUsarClassificacaoMark() == (short) 1));
        }
    }

    /**
     * Opens a record chosen from the agenda table or created from a ticket. It shows the record,
     * sets the component state, then runs edit(), which disables the agenda table and draws the
     * record a second time. Finally it switches to the record tab. The agenda table stays disabled
     * until confirmAction or cancelAction enables it again.
     */
    private void setObjectToScreen(Object ob) {
        setCurrentObject(ob);
        callCurrentObjectToScreen();
        ManageComponents.manageComponentsState(this, 1, true);
        edit();
        enableDisableTblRelacionamentos(false);
        tbpRelacionamentoPessoa.setSelectedComponent(contatoPanel11);
    }
    
    /**
     * Only the ticket load button is handled here. The finished box is also registered to this
     * object, but its work is done by the listener added in initComponents.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCarregar)) {
            carregarTickets();
        }

    }

    /**
     * Checks the object built by screenToCurrentObject in a fixed order. The first failure shows a
     * message, usually focuses the widget involved, and returns false. Later checks can therefore
     * rely on earlier ones; for example, the procedência is known to be non-null before its type
     * is read. The reminder about refunds for type 4 is the only check that informs without
     * blocking.
     */
    @Override
    public boolean isValidBeforeSave() {
        RelPessoaContato vo = (RelPessoaContato) currentObject;
        if (vo == null) {
            return false;
        }
        // A logged user without an identifier, which the message calls the master user, cannot own
        // a record, so saving is refused before any field check.
        if (StaticObjects.getUsuario().getIdentificador() == null) {
            DialogsHelper.showError("Usuario Master não realiza um relacionamento com Pessoa!");
            return false;
        }
        
        // Both versions are required only when the options exist and getUsarClassificacaoMark is
        // 1; the combos are hidden in every other case.
        if (StaticObjects.getOpcoesRelacionamento() != null && StaticObjects.getOpcoesRelacionamento().getUsarClassificacaoMark() != null
                && StaticObjects.getOpcoesRelacionamento().getUsarClassificacaoMark() == (short) 1) {
            boolean retValue = false;
            retValue = TextValidation.validateRequired(vo.getVersaoAtual());
            boolean retValueAux = TextValidation.validateRequired(vo.getVersaoSerDisponibilizada());
            if (!retValue || !retValueAux) {
                DialogsHelper.showError("Campos Versão atual e Versão a ser Disponibilizada Obrigatórios!");
                cmbVersaoAtual.requestFocus();
                return false;
            }
        }
        
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getCanalAtendimento());
        if (!retValue) {
            DialogsHelper.showError("Campo Canal Atendimento é obrigatório.");
            cmbCanalAtendimento.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getProcedenciaSolicitacaoContato());
        if (!retValue) {
            DialogsHelper.showError("Campo Procedência de Solicitação é obrigatório.");
            pnlProcedencia.requestFocus();
            return false;
        }
        
        // A finished record may not keep a procedência of type 3, which the message calls
        // temporary.
        if (vo.getFinalizado() == (short) 1
                && vo.getProcedenciaSolicitacaoContato().getTipoProcedencia().shortValue() == 3) {
            DialogsHelper.showError("Campo Procedência de Solicitação não pode ser temporária ao finalizar o atendimento.");
            pnlProcedencia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoBdVersao());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo BD Versão é obrigatório.");
            cmbBanco.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getClienteContSistemas());
        if (!retValue) {
            DialogsHelper.showError("Campo pessoa é obrigatório.");
            pnlUsuarioCliente.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getUsuarioCliContSistemas());
        if (!retValue) {
            DialogsHelper.showError("Campo usuário é obrigatório.");
            pnlUsuarioCliente.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getUsuarioResponsavel());
        if (!retValue) {
            DialogsHelper.showError("Campo usuário responsável é obrigatório.");
            pnlUsuarioResponsavel.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPrioridade());
        if (!retValue) {
            DialogsHelper.showError("Campo prioridade é obrigatório.");
            rdbBaixa.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getAssunto());
        if (!retValue) {
            DialogsHelper.showError("Campo assunto é obrigatório.");
            txtAssunto.requestFocus();
            return false;
        }
        // For a record marked finished, a finish date, a solution text and a forecast date are all
        // required, and they are checked before the event rules below.
        if (vo.getFinalizado() == (short) 1 && vo.getDataFinalizacao() == null) {
            DialogsHelper.showError("Informe a data de finalizacao.");
            txtDataFinalizacao.requestFocus();
            return false;
        }
        if (vo.getFinalizado() == (short) 1 && !TextValidation.validateRequired(txtSolucao.getText())) {
            DialogsHelper.showError("Informe a solução do relacionamento.");
            txtSolucao.requestFocus();
            return false;
        }
        if (vo.getFinalizado() == (short) 1 && vo.getDataPrevFinalizacao() == null) {
            DialogsHelper.showError("Informe a data de previsão de finalizacao.");
            txtDataFinalizacao.requestFocus();
            return false;
        }
        // The limits apply to the text after formataHTLM: an assunto of 20000 characters passes
        // and one of 20001 fails, and the solução limit is 15000.
        if (vo.getAssunto().length() > 20000) {
            DialogsHelper.showError("Campo Assunto não suporta esse número de caracteres!");
            return false;
        }

        if (vo.getSolucao().length() > 15000) {
            DialogsHelper.showError("Campo Solucão não suporta esse número de caracteres!");
            return false;
        }

        // Event rules run only when at least one event exists. validarEventos checks each event,
        // validarEventosFinalizacao ties the record's finished flag to its events, and
        // validarTipoProcedencia applies the nodo and description rules for each procedência type.
        if (vo.getAgendamentos() == null || vo.getAgendamentos().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um evento/agendamento.");
            return false;
        } else {
            retValue = validarEventos(vo);
            if (!retValue) {
                return false;
            }

            retValue = validarEventosFinalizacao(vo);
            if (!retValue) {
                return false;
            }

            if (!validarTipoProcedencia(vo)) {
                return false;
            }

            // A type 4 procedência without refunds only shows a reminder; the save goes on.
            if (vo.getProcedenciaSolicitacaoContato().getTipoProcedencia().shortValue() == 4
                    && vo.getReembolsoContSistemas().isEmpty()) {
                DialogsHelper.showInfo("Não foi lançado reembolsos para o relacionamento. Verifique se não há necessidade de lancar.");
            }
            // Types 5 and 6, which the message calls implementation and system error, are refused
            // when the version to be delivered has ativo 0. A version with a null ativo is let
            // through.
            if (vo.getVersaoSerDisponibilizada() != null && vo.getVersaoSerDisponibilizada().getAtivo() != null && vo.getVersaoSerDisponibilizada().getAtivo() == (short) 0
                    && vo.getProcedenciaSolicitacaoContato() != null
                    && (vo.getProcedenciaSolicitacaoContato().getTipoProcedencia().shortValue() == 6
                    || vo.getProcedenciaSolicitacaoContato().getTipoProcedencia().shortValue() == 5)) {
                DialogsHelper.showInfo("Não pode ser lançado atendimento de implementação/erro de sistema para uma versão inativa ou fechada.");
                return false;
            }
            
            // A finished record of procedência type 1, which the message calls a question, needs
            // the entry chosen in pnlPerguntaResposta.
            if (vo.getProcedenciaSolicitacaoContato().getTipoProcedencia().shortValue() == 1
                    && vo.getFinalizado() == (short) 1
                    && vo.getPerguntaRespostasUtilizado() == null) {
                DialogsHelper.showInfo("Para uma procedencia tipo duvida é obrigatório relacionar uma pergunta e resposta.");
                return false;
            }
        }
        return true;
    }

    @Override
    public void initializeObject(Object o) {
        RelPessoaContato r = (RelPessoaContato) o;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Loads the lookup combos each time the form is shown: database types into cmbBanco and
     * channels into cmbCanalAtendimento, plus active and open versions when the options flag is 1.
     * An empty list throws FrameDependenceException; all but the channel case carry a link to
     * another frame telling the user what to register first. A service error is logged and
     * reported instead. newAction relies on cmbBanco being non-empty when it selects index 0.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            List objects = null;
            objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoBDVersaoDAO());
            if (objects == null || objects.isEmpty()) {
                LinkClass l = new LinkClass(ProcedenciaSolicitacaoFrame.class).setTexto("Primeiro, cadastre os Tipos de Banco!");
                throw new FrameDependenceException(l);
            }
            // Installing a new model drops the previous selection; records opened afterwards are
            // matched against these freshly loaded items.
            cmbBanco.setModel(new DefaultComboBoxModel<>(objects.toArray()));
            objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOCanalAtendimento());
            if (objects == null || objects.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre os canais de atendimento");
            }
            cmbCanalAtendimento.setModel(new DefaultComboBoxModel<>(objects.toArray()));
            if (StaticObjects.getOpcoesRelacionamento() != null && StaticObjects.getOpcoesRelacionamento().getUsarClassificacaoMark() != null
                    && StaticObjects.getOpcoesRelacionamento().getUsarClassificacaoMark() == (short) 1) {
                objects = ClassificacaoMarketingUtilities.getVersaoMentorAtivas();
                if (objects == null || objects.isEmpty()) {
                    LinkClass l = new LinkClass(VersaoMentorFrame.class).setTexto("Nenhuma versao aberta no Mentor!");
                    throw new FrameDependenceException(l);
                }
                cmbVersaoAtual.setModel(new DefaultComboBoxModel<>(objects.toArray()));
                objects = ClassificacaoMarketingUtilities.getVersaoMentorAbertas();
                if (objects == null || objects.isEmpty()) {
                    LinkClass l = new LinkClass(VersaoMentorFrame.class).setTexto("Nenhuma versao aberta no Mentor!");
                    throw new FrameDependenceException(l);
                }
                cmbVersaoDisponibilizada.setModel(new DefaultComboBoxModel<>(objects.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Procedências de Solicitação.");
        }
        // The refund panel runs its own afterShow after the lookups, including when a service
        // error was caught above.
        pnlReembolso.afterShow();
    }

    /**
     * Prepares the screen for a new record and disables the agenda table while it is being edited.
     * It fills in the protocol number, score rows, first event, users, priority Média, both
     * versions and the first database type.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataRelacionamento.setDate(new Date());
        // The forecast is DateUtil.nextDays applied with an offset of 1 to the relationship date
        // just set to now.
        txtDataPrevFinalizacao.setDate(DateUtil.nextDays(txtDataRelacionamento.getDate(), 1));
        enableDisableTblRelacionamentos(false);
        showUser();
        findNrProtocolo();
        // Throws when no sector is registered or the lookup fails. The exception leaves newAction
        // before the first event and the defaults below are set.
        popularPontuacoes();
        createNewAgendamento();
        pnlUsuarioResponsavel.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuarioResponsavel.currentObjectToScreen();
        pnlUsuarioCadastro.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuarioCadastro.currentObjectToScreen();
        rdbMedia.setSelected(true);
        setUltimaVersao();
        setProximaVersao();
        // Depends on afterShow having loaded at least one database type; an empty cmbBanco would
        // make index 0 invalid.
        cmbBanco.setSelectedIndex(0);
    }

    /**
     * After the base confirmation, enables the agenda table again and runs two service calls on
     * the record. "enviarEmail" runs only when the question dialog returns 0; "enviarEmailContato"
     * runs every time. Each call's result replaces currentObject, so the second call receives what
     * the first returned.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        enableDisableTblRelacionamentos(true);
        CoreRequestContext r = new CoreRequestContext();
        if (DialogsHelper.showQuestion("Enviar email ao cliente?") == 0) {
            r.setAttribute("relacionamento", currentObject);
            currentObject = ServiceFactory.getRelPessoaContatoService().execute(r, "enviarEmail");
        }
        r.setAttribute("relacionamento", currentObject);
        currentObject = ServiceFactory.getRelPessoaContatoService().execute(r, "enviarEmailContato");
    }

    private void buildAlertMessage() throws ExceptionService {
        RelPessoaContato relacionamento = (RelPessoaContato) currentObject;
        Usuario usuarioAgendamentoRel = getUsuarioAgendamento(relacionamento);
        initializeClienteContSistemas(relacionamento);
        if (usuarioAgendamentoRel != null) {
            MensagemMural mensagem = MensagensMuralUtilities.buildMessage(relacionamento.getUsuario(), usuarioAgendamentoRel, relacionamento);
            Service.simpleSave(DAOFactory.getInstance().getDAOMensagemMural(), mensagem);
        }
    }

    private void initializeClienteContSistemas(RelPessoaContato relacionamento) throws ExceptionService {
        Service.initialize(BaseDAO.GENERIC_DAO, relacionamento.getClienteContSistemas(), 1);
        Service.initialize(BaseDAO.GENERIC_DAO, relacionamento.getClienteContSistemas().getAcessoRemoto(), 1);
        for (AcessoRemCliContSistemas acesso : relacionamento.getClienteContSistemas().getAcessoRemoto()) {
            Service.initialize(BaseDAO.GENERIC_DAO, acesso, 1);
        }
    }

    private Usuario getUsuarioAgendamento(RelPessoaContato relacionamento) {
        for (RelPessoaContatoLog log : relacionamento.getAgendamentos()) {
            if (log.getFinalizado() == null
                    || log.getFinalizado() == 0) {
                return log.getUsuarioAgendamento();
            }
        }
        return null;
    }

    /**
     * Editing is refused when the first event is already linked to a points calculation item, or
     * when the record has a linked item the message calls already billed. The ExceptionService
     * message is what the user sees.
     */
    @Override
    public void editAction() throws ExceptionService {
        RelPessoaContato vo = (RelPessoaContato) currentObject;
        // Only the first event's link is inspected; later events are not checked.
        if (vo.getAgendamentos() != null && vo.getAgendamentos().size() > 0 && vo.getAgendamentos().get(0).getItemApuPontosRelContato() != null) {
            throw new ExceptionService("Não é possível editar, pois este registro já está vinculado a uma Apuração de Pontos.");
        }
        if (vo.getItemOutrosServicoApuracaoVinc() != null) {
            throw new ExceptionService("Atendimento já faturado.");
        }
        edit();
    }

    /**
     * Replaces the placeholder models from initComponents with the real table and column models
     * and adds button columns. It must run after initComponents and before any rows are added.
     * Each button column reports its clicks to the table's model, which is why the models are cast
     * to ContatoButtonColumnListener.
     */
    private void initTables() {
        tblRelacionamentosAgen.setModel(new AgendRelContTableModel(null));
        tblRelacionamentosAgen.setColumnModel(new AgendRelContColumnModel());
        // The anonymous model turns a click on the "Atender" button column into atenderTicket for
        // the ticket in the clicked row.
        tblTickets.setModel(new TicketAtendTouchTableModel(null) {
            @Override
            public void action(JTable table, int row, int column) {
                TicketAtendTouch ti = (TicketAtendTouch) getObject(row);
                atenderTicket(ti);
            }
        });
        tblTickets.setColumnModel(new TicketAtendTouchColumnModel());
        ContatoButtonColumn bt = new ContatoButtonColumn(tblTickets, 5, "Atender");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblTickets.getModel());
        tblAgendamentos.setModel(new RelPesContLogTableModel(null));
        tblAgendamentos.setColumnModel(new RelPesContLogColumnModel());
        // Event table buttons: column 5 is labelled Pesquisar, and columns 2, 8 and 10 are
        // labelled Atual. What they do lives in RelPesContLogTableModel, which receives the
        // clicks.
        bt = new ContatoButtonColumn(tblAgendamentos, 5, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblAgendamentos.getModel());
        bt = new ContatoButtonColumn(tblAgendamentos, 2, "Atual");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblAgendamentos.getModel());
        bt = new ContatoButtonColumn(tblAgendamentos, 8, "Atual");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblAgendamentos.getModel());
        bt = new ContatoButtonColumn(tblAgendamentos, 10, "Atual");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblAgendamentos.getModel());
        tblAgendamentos.setReadWrite();
        tblAgendamentos.setGetOutTableLastCell(false);
        tblAgendamentos.setProcessFocusFirstCell(false);
        // Every selection change in the events table reloads the tasks table with the selected
        // event's tasks, or empties it when nothing is selected.
        tblAgendamentos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                showTarefas();
            }
        });
        tblRelacionamentosAgen.setDontController();
        // Agenda rows are HashMaps returned by the service. A double-click reads
        // ID_RELACIONAMENTO, loads the full record by primary key and opens it with
        // setObjectToScreen. Single clicks, and clicks with no selected row, are ignored.
        tblRelacionamentosAgen.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                Object ob = tblRelacionamentosAgen.getSelectedObject();
                if (ob == null) {
                    return;
                }
                if (e.getClickCount() < 2) {
                    return;
                }
                try {
                    HashMap h = (HashMap) ob;
                    Long idRel = (Long) h.get("ID_RELACIONAMENTO");
                    RelPessoaContato vo = (RelPessoaContato) Service.simpleFindByPrimaryKey(getDAO(), idRel);
                    setObjectToScreen(vo);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao carregar o relacionamento.");
                }
            }
        });

        // Selecting an agenda row shows "Assunto: " followed by the row's ASSUNTO in the read-only
        // text area; by string concatenation a null value appears as "Assunto: null".
        tblRelacionamentosAgen.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                Object ob = tblRelacionamentosAgen.getSelectedObject();
                if (ob == null) {
                    return;
                }
                HashMap h = (HashMap) ob;
                String toSet = "Assunto: ";
                toSet += (String) h.get("ASSUNTO");
                txtDescRelacionamento.setText(toSet);
            }
        });

        tblPontuacoes.setModel(new PontRelContTableModel(null));
        tblPontuacoes.setColumnModel(new PontRelContColumnModel());
        tblTarefas.setModel(new RelPesContLogTarTableModel(null));
        tblTarefas.setColumnModel(new RelPesContLogTarColumnModel());
        tblTarefas.setReadWrite();
    }

    /**
     * Builds a MentorRunnable that calls the service "findRelacionadosAbertos" and fills the
     * agenda table. The task is only registered with MainFrame when btnClik is true or the table
     * is empty. So showing the tab loads once, while Atualizar and every calendar pick always
     * reload.
     */
    private void findRelacionamentosAgendamentos(boolean btnClik) {
        MentorRunnable m = new MentorRunnable("Pesquisando relacionamentos", this.getClass().getCanonicalName()) {

            @Override
            public void run() {
                try {
                    Date dataIn = null;
                    Date dataFim = null;
                    CoreRequestContext r = new CoreRequestContext();
                    if (!rdbFiltrarTodosDias.isSelected()) {
                        if (rdbFiltrarData.isSelected() && validarFiltroData()) {
                            dataIn = txtDataInicialFiltro.getDate();
                            dataFim = txtDataFinalFiltro.getDate();
                        } else if (rdbFiltrarCalendario.isSelected() && validarDataCalendario()) {
                            dataIn = dateChooserPanel1.getSelectedDate().getTime();
                            dataFim = dateChooserPanel1.getSelectedDate().getTime();
                        }
                    }
                    // tipoPesq is 0 for "Sob minha responsabilidade" and 1 otherwise, including
                    // when neither radio is selected.
                    if (rdbSobMinhaResponsabilidade.isSelected()) {
                        r.setAttribute("tipoPesq", (short) 0);
                    } else {
                        r.setAttribute("tipoPesq", (short) 1);
                    }
                    r.setAttribute("dataIn", dataIn);
                    r.setAttribute("dataFim", dataFim);
                    r.setAttribute("usuario", StaticObjects.getUsuario());
                    r.setAttribute("sugestao", chcSugestao.isSelectedFlag());
                    // The status label reports the row count; for example, 3 rows read "Foram
                    // encontrado(s) 3 relacionamento(s) agendado(s) para este usuário." An empty
                    // result clears the table instead.
                    List obj = (List) ServiceFactory.getRelPessoaContatoService().execute(r, "findRelacionadosAbertos");
                    if (obj.isEmpty()) {
                        lblStatus.setText("Nenhum relacionamento encontrado.");
                        tblRelacionamentosAgen.clear();
                    } else {
                        lblStatus.setText("Foram encontrado(s) " + obj.size() + " relacionamento(s) agendado(s) para este usuário.");
                        tblRelacionamentosAgen.addRows(obj, false);
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar os relacionamentos agendados.");
                }
            }
        };
        // The gate sits outside the runnable, so the table's emptiness is read when the search is
        // requested, not when it runs.
        if (btnClik || tblRelacionamentosAgen.getObjects().isEmpty()) {
            MainFrame.getInstance().registerStartMentorRunnable(m);
        }
    }

    private void enableDisableTblRelacionamentos(boolean b) {
        tblRelacionamentosAgen.setEnabled(b);
    }

    /**
     * Leaving edit mode enables the agenda table again after newAction, edit or setObjectToScreen
     * disabled it.
     */
    @Override
    public void cancelAction() {
        enableDisableTblRelacionamentos(true);
    }

    /**
     * Sets the registering user without redrawing it; newAction redraws pnlUsuarioCadastro a few
     * steps later.
     */
    private void showUser() {
        pnlUsuarioCadastro.setCurrentObject(StaticObjects.getUsuario());
    }

    /**
     * Disables the agenda table and redraws currentObject. editAction reaches it only after its
     * lock checks pass, and setObjectToScreen uses it to finish opening a record.
     */
    private void edit() {
        RelPessoaContato vo = (RelPessoaContato) currentObject;
        enableDisableTblRelacionamentos(false);
        currentObjectToScreen();
    }

    public Usuario getUsuarioAgendamento() {
        return usuarioAgendamento;
    }

    public void setUsuarioAgendamento(Usuario usuarioAgendamento) {
        this.usuarioAgendamento = usuarioAgendamento;
    }

    /**
     * Shows the date panel only while its radio is selected. When selected, it hides the calendar
     * and sets both dates to today; otherwise it clears both dates. No search is started here; the
     * user presses Atualizar.
     */
    private void enableDisableFiltroData() {
        pnlFiltroData.setVisible(rdbFiltrarData.isSelected());
        if (rdbFiltrarData.isSelected()) {
            pnlCalendario.setVisible(false);
            txtDataInicialFiltro.requestFocus();
            txtDataInicialFiltro.setDate(new Date());
            txtDataFinalFiltro.setDate(new Date());
        } else {
            txtDataInicialFiltro.clear();
            txtDataFinalFiltro.clear();
        }
    }

    /**
     * When the calendar radio is selected, clears the typed dates, hides the date panel and makes
     * sure the calendar listener exists. It then asks for a search, which only starts if the
     * agenda table is empty.
     */
    private void enableDisableCalendario() {
        pnlCalendario.setVisible(rdbFiltrarCalendario.isSelected());
        if (rdbFiltrarCalendario.isSelected()) {
            txtDataInicialFiltro.clear();
            txtDataFinalFiltro.clear();
            pnlFiltroData.setVisible(false);
            pesquisarData();
            findRelacionamentosAgendamentos(false);
        }
    }

    /**
     * Hides both filter panels and clears the dates, then asks for a search, which again only
     * starts while the agenda table is empty.
     */
    private void disableDataECalendario() {
        if (rdbFiltrarTodosDias.isSelected()) {
            txtDataInicialFiltro.clear();
            txtDataFinalFiltro.clear();
            pnlFiltroData.setVisible(false);
            pnlCalendario.setVisible(false);
            findRelacionamentosAgendamentos(false);
        }
    }

    /**
     * Registers the calendar selection listener at most once, so switching to the calendar
     * repeatedly does not stack listeners. Each pick stores the day in dataCalendario and forces a
     * reload; clearing the pick sets it to null without searching.
     */
    private void pesquisarData() {
        if (listenerCalendarioAdicionado) {
            return;
        }
        listenerCalendarioAdicionado = true;
        dateChooserPanel1.addSelectionChangedListener(new SelectionChangedListener() {
            public void onSelectionChange(SelectionChangedEvent sce) {
                MultyDateChooseModel m = (MultyDateChooseModel) sce.getSource();
                if (m.getSelectedDate() != null) {
                    dataCalendario = m.getSelectedDate().getTime();
                    findRelacionamentosAgendamentos(true);
                } else {
                    dataCalendario = null;
                }
            }
        });
    }

    private void verificaUltimaOpcaoAgendRelacionamentos() {
        String op = MentorProperties.getInstance().getUltimaOpcaoAgendRelacionamentos();
        if (op.equals(FILTRAR_POR_DATA)) {
            rdbFiltrarData.setSelected(true);
            pnlFiltroData.setVisible(true);
        } else if (op.equals(FILTRAR_POR_CALENDARIO)) {
            rdbFiltrarCalendario.setSelected(true);
            pnlCalendario.setVisible(true);
            pesquisarData();
        } else {
            rdbFiltrarTodosDias.setSelected(true);
        }
    }

    /**
     * Both dates must be filled, or it returns false without a message. A start day later than the
     * end day shows an error, clears the end date and returns false. In either case the search
     * goes out without dates.
     */
    private boolean validarFiltroData() {
        if (txtDataInicialFiltro.getDate() == null) {
            return false;
        }
        if (txtDataFinalFiltro.getDate() == null) {
            return false;
        }
        if (txtDataInicialFiltro.getDate().after(txtDataFinalFiltro.getDate())) {
            DialogsHelper.showError("Data Inicial deve ser menor que a Data Final!");
            txtDataFinalFiltro.clear();
            txtDataFinalFiltro.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Only checks that a calendar day has been stored; the search itself reads the day from
     * dateChooserPanel1.
     */
    private boolean validarDataCalendario() {
        if (dataCalendario == null) {
            return false;
        }
        return true;
    }

    private void removerAgendamento() {
        tblAgendamentos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds an event only when every existing event has finalizado 1, counting null or 0 as open,
     * so at most one open event exists. For example, events with finalizado 1 and null block the
     * add. The new event belongs to the logged user, starts open with zero time and the default
     * hour type, and holds one empty task; the tasks table is refreshed at once.
     */
    private void adicionarAgendamento() {
        boolean isValidToAdd = true;
        for (Object o : tblAgendamentos.getObjects()) {
            RelPessoaContatoLog r = (RelPessoaContatoLog) o;
            if (r.getFinalizado() == null || r.getFinalizado() == 0) {
                isValidToAdd = false;
                break;
            }
        }
        if (isValidToAdd) {
            RelPessoaContatoLog r = new RelPessoaContatoLog();
            r.setUsuario(StaticObjects.getUsuario());
            r.setFinalizado((short) 0);
            r.setTempoDispendiado(0d);
            r.setTipoHoraTouch(getTipoHoraPadrao());
            r.getRelPessoaContatoLogTar().add(newRelacionamentoLog());
            tblAgendamentos.addRow(r);
            showTarefas();
        } else {
            DialogsHelper.showError("Deve haver apenas um agendamento não finalizado.");
        }
    }

    /**
     * Links each event and its tasks to vo and totals the spent time. Every non-null time goes
     * into the overall total and into the bucket for its hour type. For example, 1.5 h of type 0,
     * 0.5 h of type 1 and 2.0 h with no hour type give a total of 4.0, productive 1.5, stopped 0.5
     * and other 0.0.
     */
    private List<RelPessoaContatoLog> getRelContatoLog(RelPessoaContato vo) {
        Double tempoDispendiadoTotal = 0.0;
        Double tempoProdutivo = 0.0;
        Double tempoParado = 0.0;
        Double tempoOutros = 0.0;
        for (Object o : tblAgendamentos.getObjects()) {
            RelPessoaContatoLog r = (RelPessoaContatoLog) o;
            r.setRelPessoaContato(vo);
            for (RelPessoaContatoLogTar t : r.getRelPessoaContatoLogTar()) {
                t.setRelPessoaContatoLog(r);
            }
            if (r.getTempoDispendiado() != null) {
                tempoDispendiadoTotal += r.getTempoDispendiado();
            }
            // tipo de hora: 0 = produtiva, 1 = parada, 2 = outros
            if (r.getTempoDispendiado() != null && r.getTipoHoraTouch() != null && r.getTipoHoraTouch().getTipoHora() == 1) {
                tempoParado += r.getTempoDispendiado();
            }
            if (r.getTempoDispendiado() != null && r.getTipoHoraTouch() != null && r.getTipoHoraTouch().getTipoHora() == 0) {
                tempoProdutivo += r.getTempoDispendiado();
            }
            if (r.getTempoDispendiado() != null && r.getTipoHoraTouch() != null && r.getTipoHoraTouch().getTipoHora() == 2) {
                tempoOutros += r.getTempoDispendiado();
            }
        }
        vo.setTempoDispendiadoTotal(tempoDispendiadoTotal);
        vo.setTempoOutros(tempoOutros);
        vo.setTempoParado(tempoParado);
        vo.setTempoProdutivo(tempoProdutivo);
        return tblAgendamentos.getObjects();
    }

    /**
     * Fills the e-mail field from the chosen client user. The field is replaced by the active
     * addresses unless it already contains that exact string. For example, addresses A and B build
     * "A;B;": a field holding "C;A;B;" is kept, while one holding "A;" is overwritten. Nothing
     * happens when no client user is chosen.
     */
    private void preencherEmails() {
        UsuarioClienteContSistemas u = (UsuarioClienteContSistemas) pnlUsuarioCliente.getCurrentObject();
        Nodo n = (Nodo) pnlNodo.getCurrentObject();
        if (u != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(getEmailsResp(u));
            if (txtEmails.getText() == null || !txtEmails.getText().contains(sb.toString())) {
                txtEmails.setText(sb.toString());
            }
        }

    }

    /**
     * Joins the person's e-mails whose ativo is 1, each followed by ";"; entries with a null or
     * other flag are skipped, and a person with none gives an empty builder.
     */
    private StringBuilder getEmailsResp(UsuarioClienteContSistemas u) {
        if (u == null) {
            return new StringBuilder();
        }
        StringBuilder sb = new StringBuilder();
        for (EmailPessoa b : u.getPessoa().getComplemento().getEmails()) {
            if (b.getAtivo() != null && b.getAtivo() == 1) {
                sb.append(b.getEmail()).append(";");
            }
        }
        return sb;
    }

    /**
     * Checks each event in turn. It needs an hour type, and every task needs text. A finished
     * event (finalizado 1) also needs a final date and a non-null, non-negative spent time, so 0
     * hours is accepted. The first failure shows its message and returns false, and an event
     * without tasks passes.
     */
    private boolean validarEventos(RelPessoaContato vo) {
        boolean retValue = false;
        for (RelPessoaContatoLog r : vo.getAgendamentos()) {
            retValue = !(r.getRelPessoaContatoLogTar().isEmpty());

            if (r.getTipoHoraTouch() == null) {
                DialogsHelper.showError("Informe o tipo de hora para cada evento.");
                return false;
            }

            for (RelPessoaContatoLogTar a : r.getRelPessoaContatoLogTar()) {
                retValue = TextValidation.validateRequired(a.getTarefa());
                if (!retValue) {
                    DialogsHelper.showError("Informe a observação para cada tarefa/observacao.");
                    return false;
                }
            }
            if (r.getFinalizado() != null && r.getFinalizado() == 1) {
                retValue = TextValidation.validateRequired(r.getDataFinal());
                if (!retValue) {
                    DialogsHelper.showError("Campo Data de Finalização é obrigatório.");
                    return false;
                }
                if (r.getTempoDispendiado() == null || r.getTempoDispendiado() < 0) {
                    DialogsHelper.showError("Informe o tempo dispendiado para cada atendimento.");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Requires the record's finished flag to match its events. If every event has finalizado 1,
     * the record must be finished; a finished record may not keep an open event. For example,
     * events [1, 0] on a finished record fail, events [1, 1] on an open record fail, and events
     * [1, 0] on an open record pass.
     */
    private boolean validarEventosFinalizacao(RelPessoaContato vo) {
        boolean todosEventosFinalizados = true;
        for (RelPessoaContatoLog r : vo.getAgendamentos()) {
            if (r.getFinalizado() == null || r.getFinalizado() != 1) {
                todosEventosFinalizados = false;
                break;
            }
        }

        if (vo.getAgendamentos() != null && !vo.getAgendamentos().isEmpty()) {
            if (todosEventosFinalizados && vo.getFinalizado() != 1) {
                DialogsHelper.showError("Todos os eventos estão finalizados. Finalize o atendimento ou agende para outro usuário.");
                return false;
            }
            if (!todosEventosFinalizados && vo.getFinalizado() == 1) {
                DialogsHelper.showError("O relacionadomento só poderá ser finalizado quando todos os eventos estiverem finalizados.");
                return false;
            }
        }
        return true;
    }

    private Long getDataRelacionamento() {

        Integer size = tblAgendamentos.getObjects().size() - 1;
        RelPessoaContatoLog relPessoaContatoLog = (RelPessoaContatoLog) tblAgendamentos.getObject(size);
        return relPessoaContatoLog.getDataAgendamento().getTime();

    }

    /**
     * Asks the service for the next protocol number and shows it in the read-only protocol field;
     * cloneObject reads the number back from that field. On error the field keeps its previous
     * value.
     */
    private void findNrProtocolo() {
        try {
            Long nr = (Long) ServiceFactory.getServiceRelPessoaContato().execute(CoreRequestContext.newInstance().setAttribute(null, currentObject), "findProximoNrProtocolo");
            txtNrProtocolo.setLong(nr);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o numero do protocolo.");
        }
    }

    /**
     * Points every score row at vo before handing the table's rows to the object being saved.
     */
    private List<PontRelClientesContato> getPontuacoesRelClientesContato(RelPessoaContato vo) {
        for (Object o : tblPontuacoes.getObjects()) {
            ((PontRelClientesContato) o).setRelPessoaContato(vo);
        }
        return tblPontuacoes.getObjects();
    }

    /**
     * Adds one empty score row per user sector, ordered by descricao. The empty-list exception is
     * thrown inside the same try, so the caller receives "Erro ao pesquisar os Setores dos
     * usuários." both for no sectors and for a lookup error.
     */
    private void popularPontuacoes() throws ExceptionService {
        try {
            List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOSetorUsuario(), "descricao");
            if (l == null || l.isEmpty()) {
                throw new ExceptionService("Primeiro cadastre os Setores dos usuários.");
            }
            List r = new ArrayList();
            for (Object o : l) {
                SetorUsuario s = (SetorUsuario) o;
                PontRelClientesContato p = new PontRelClientesContato();
                p.setSetorUsuario(s);
                r.add(p);
            }
            tblPontuacoes.addRows(r, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os Setores dos usuários.");
        }
    }

    /**
     * Appends to the saved score list an empty row for each sector it lacks, then shows the list;
     * the list passed in, which is the record's own, is changed. Sectors are matched with equals.
     * For example, sectors A, B, C with a saved row for B give [B, A, C].
     */
    private void showPontuacoes(List pont
    ) {
        try {
            List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOSetorUsuario(), "descricao");
            for (Object o : l) {
                SetorUsuario s = (SetorUsuario) o;
                boolean b = false;
                for (Object ob : pont) {
                    PontRelClientesContato aux = (PontRelClientesContato) ob;
                    if (aux.getSetorUsuario().equals(s)) {
                        b = true;
                    }
                }
                if (!b) {
                    PontRelClientesContato p = new PontRelClientesContato();
                    p.setSetorUsuario(s);
                    pont.add(p);
                }
            }
            tblPontuacoes.addRows(pont, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Setores dos usuários.");
        }
    }

    /**
     * Uses the same two locks and messages as editAction, then leaves the delete itself to the
     * base class.
     */
    @Override
    public void deleteAction(
    ) throws ExceptionService {
        RelPessoaContato vo = (RelPessoaContato) currentObject;
        if (vo.getAgendamentos() != null && vo.getAgendamentos().size() > 0 && vo.getAgendamentos().get(0).getItemApuPontosRelContato() != null) {
            throw new ExceptionService("Não é possível editar, pois este registro já está vinculado a uma Apuração de Pontos.");
        }
        if (vo.getItemOutrosServicoApuracaoVinc() != null) {
            throw new ExceptionService("Atendimento já faturado.");
        }
        super.deleteAction();
    }

    /**
     * Extra menu entries with ids 1 to 4 and 6. processOption dispatches on the same numbers, so
     * an id changed here must be changed there too.
     */
    @Override
    public List getOptions(
    ) {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar por protocolo"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Carregar Perguntas e Respostas"));
        op.add(OptionMenu.newInstance().setIdOption(3).setTexto("Gerar Perguntas e Respostas"));
        op.add(OptionMenu.newInstance().setIdOption(4).setTexto("Ultimos Atendimentos"));
        op.add(OptionMenu.newInstance().setIdOption(6).setTexto("Tratativa Nota"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option
    ) {
        if (option.getIdOption() == 1) {
            pesquisarProtocolo();
        } else if (option.getIdOption() == 2) {
            carregarPerguntasERespostas();
        } else if (option.getIdOption() == 3) {
            gerarPerguntasERespostas();
        } else if (option.getIdOption() == 4) {
            ultimosAtendimentos();
        } else if (option.getIdOption() == 6) {
            tratativaNota();
        }
    }

    /**
     * Asks for a protocol, parses it as a Long and loads the unique record with that nrProtocolo
     * into currentObject. Input such as "12a" ends in "Protocolo inválido."; a null or blank
     * answer does nothing. When no record matches, the screen is redrawn with a null object and an
     * info message follows.
     */
    private void pesquisarProtocolo() {
        String t = DialogsHelper.showInputDialog("", "Protocolo");
        if (t != null && t.trim().length() > 0) {
            try {
                currentObject = Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAORelPessoaContato(), "nrProtocolo", new Long(t), 0);
                callCurrentObjectToScreen();
                if (currentObject == null) {
                    DialogsHelper.showInfo("Nenhum registro encontrado com este protocolo.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o relacionamento.");
            } catch (NumberFormatException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Protocolo inválido.");
            }
        }
    }

    private void btnRemoverTarefaActionPerformed(
    ) {
        tblTarefas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds an empty task to the selected event's list and reloads the tasks table from that list.
     * With no event selected it only informs the user, and the reload clears the table.
     */
    private void btnAdicionarTarefaActionPerformed(
    ) {
        RelPessoaContatoLog rl = (RelPessoaContatoLog) tblAgendamentos.getSelectedObject();
        if (rl != null) {
            rl.getRelPessoaContatoLogTar().add(newRelacionamentoLog());
        } else {
            DialogsHelper.showInfo("Primeiro selecione um agendado/evento.");
        }
        showTarefas();
    }

    /**
     * New task with no fields set; validarEventos later requires its text before a save.
     */
    private RelPessoaContatoLogTar newRelacionamentoLog(
    ) {
        RelPessoaContatoLogTar r = new RelPessoaContatoLogTar();
        return r;
    }

    /**
     * Shows the tasks of the event selected in tblAgendamentos, or empties the table. It runs
     * after every selection change and after each task or event added here.
     */
    private void showTarefas(
    ) {
        RelPessoaContatoLog rl = (RelPessoaContatoLog) tblAgendamentos.getSelectedObject();
        if (rl != null) {
            tblTarefas.addRows(rl.getRelPessoaContatoLogTar(), false);
        } else {
            tblTarefas.clear();
        }
    }

    /**
     * Binds the search panels to their DAOs and listeners. Changes on the client user, nodo,
     * responsible user and procedência come back through objectChanged and objectFindChanged. The
     * agenda-only radios and the suggestion box are marked with setDontController, as are the
     * filter widgets in initProperties.
     */
    private void initFields(
    ) {
        pnlUsuarioResponsavel.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlUsuarioFinalizacao.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlUsuarioFinalizacao.setReadOnly();
        pnlNodo.addEntityChangedListener(this);
        pnlUsuarioCliente.addEntityChangedListener(this);
        pnlUsuarioResponsavel.addEntityChangedListener(this);
        pnlNodo.addEntityChangedListener(this);
        txtDescRelacionamento.setEditable(false);
        pnlUsuarioCadastro.setBaseDAO(DAOFactory.getInstance().getDAOUsuarioClienteContSistemas());
        pnlVendaServicos.setBaseDAO(DAOFactory.getInstance().getDAOVendaServicosTouch());
        // The client user search matches the person's name or the name of the client's person. It
        // only lists rows where both of those people have ativo 1, and rows are keyed by
        // identificador.
        pnlUsuarioCliente.buildRestrictions(DAOFactory.getInstance().getDAOUsuarioClienteContSistemas(),
                new String[]{"pessoa.nome", "clienteContSistemas.tomadorPrestadorRps.pessoa.nome"},
                "identificador",
                2,
                Arrays.asList(
                new BaseFilter("clienteContSistemas.tomadorPrestadorRps.pessoa.ativo", BaseEnumCriteria.EQUAL, (short) 1),
                new BaseFilter("pessoa.ativo", BaseEnumCriteria.EQUAL, (short) 1))
        );
        pnlUsuarioCliente.addEntityChangedListener(this);
        pnlNodo.build(DAOFactory.getInstance().getDAONodo(), new String[]{"descricao"},
                "identificador",
                2);
        pnlProcedencia.build(DAOFactory.getInstance().getProcedenciaSolicitacaoContatoDAO(), new String[]{"descricao"},
                "identificador",
                1);
        pnlProcedencia.addEntityChangedListener(this);
        rdbAgendadosPraMim.setDontController();
        rdbSobMinhaResponsabilidade.setDontController();
        chcSugestao.setDontController();
    }

    /**
     * Needs a nodo; it fetches the question/answer entries linked to the nodo's identificador and
     * shows them in a dialog with a navigation toolbar. The "Usar como solução" button copies the
     * current entry with usarSolucao and closes the dialog; with no current entry it does nothing.
     */
    private void carregarPerguntasERespostas() {
        if (pnlNodo.getCurrentObject() == null) {
            DialogsHelper.showError("Informe o nodo antes de pesquisar as Perguntas e Respostas!");
            return;
        }

        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("idNodo", ((Nodo) pnlNodo.getCurrentObject()).getIdentificador().intValue());
            List perguntas = (List) ServiceFactory.getPerguntasRespostasService().execute(r, "findPerguntasRespostasPorNodo");
            final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
            final PerguntasRespostaFrame perguntasRespostas = new PerguntasRespostaFrame();
            ContatoPanel cp = new ContatoPanel();
            cp.setLayout(new GridBagLayout());
            GridBagConstraints gb = new GridBagConstraints();
            ContatoButton cb = new ContatoButton();

            cb.setText("Usar como solução");
            cb.setPreferredSize(new Dimension(150, 20));
            cb.setMinimumSize(cb.getPreferredSize());
            cb.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(final ActionEvent e) {
                    if (perguntasRespostas.getCurrentObject() != null) {
                        usarSolucao((PerguntasRespostas) perguntasRespostas.getCurrentObject());
                        cd.dispose();
                    }
                };
            });
            gb.gridx = 0;
            gb.gridy = 0;
            cp.add(cb, gb);

            ContatoToolbarItens toolbar = new ContatoToolbarItens();
            gb = new GridBagConstraints();
            gb.gridx = 0;
            gb.gridy = 1;
            cp.add(toolbar, gb);

            perguntasRespostas.setList(perguntas);
            perguntasRespostas.first();
            toolbar.setBasePanel(perguntasRespostas);
            gb = new GridBagConstraints();
            gb.gridx = 0;
            gb.gridy = 2;
            gb.weightx = 1d;
            gb.weighty = 1d;
            gb.fill = java.awt.GridBagConstraints.BOTH;
            cp.add(perguntasRespostas, gb);

            ContatoManageComponents.manageComponentsState(perguntasRespostas, 0, true, 4);
            ContatoManageComponents.manageToolbarItens(toolbar, 0, true);
            cd.setContentPane(cp);
            cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            cd.setLocationRelativeTo(null);
            cd.setVisible(true);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao Pesquisar as Perguntas e Respostas : \n" + ex.getMessage());
            logger.error(ex.getMessage());
        }
    }

    /**
     * Fills assunto from the entry's problem and the solution field from its solution, both
     * cleaned by formataHTLM and trimmed, then ticks the finished box.
     */
    private void usarSolucao(PerguntasRespostas p) {
        txtAssunto.setText(formataHTLM(p.getProblema()).trim());
        txtSolucao.setText(formataHTLM(p.getSolucao()).trim());
        chcFinalizado.setSelected(true);
    }

    
    /**
     * Called when a search panel's value changes. A new client user refreshes the refund client,
     * e-mails and client name; both client user and nodo then call validaTreinamentoUsuario.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlUsuarioCliente)) {
            showUserData();
            validaTreinamentoUsuario();
        } else if (source.equals(pnlNodo)) {
            validaTreinamentoUsuario();
        }

    }
    
    /**
     * Called after a pick in a search panel. The responsible user or client user is cleared again
     * when their person is inactive, and the e-mail field is refreshed after every pick, nodo and
     * procedência included.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {     
        if (source.equals(pnlUsuarioResponsavel)) {
            validarUsuario();
        }else if (source.equals(pnlUsuarioCliente)) {
            validarCliente();
        }
        preencherEmails();
    }

    /**
     * Turns HTML from the text areas into plain text. Tags go first, then comment blocks; then
     * CRLF pairs are deleted, a fixed long run of spaces becomes a newline, other runs of spaces
     * shrink to one, and HTML 3 entities are unescaped last. Because unescaping comes last,
     * "&lt;b&gt;" survives as "<b>" instead of being stripped. For example, "<p>A &amp;  B</p>"
     * becomes "A & B".
     */
    private String formataHTLM(String text) {
        String semHtlm = removeTagsHtlm(text);
        String semCss = removeCss(semHtlm);
        String aux = semCss.trim().replace("\r\n", "").replace("              ", "\n").replaceAll(" +", " ");
        String res = StringEscapeUtils.unescapeHtml3(aux);
        return res;
    }

    /**
     * Removes each "<" … ">" pair on one line, shortest match first, so "a<b>c</b>" becomes "ac"
     * and "x < y > z" loses "< y >". The dot does not match a newline, so a comment spanning lines
     * survives and is left for removeCss.
     */
    public static String removeTagsHtlm(String texto) {
        return texto.replaceAll("<[/]*?.+?[/]* ?>", "");
    }

    /**
     * Trims the text, then copies characters except those from a "<!" opener up to the next ">"
     * that directly follows "-". The extra i++ at the closer also skips the character right after
     * ">": "a<!--\nx-->\nb" gives "ab". An opener that is never closed drops the rest of the text.
     */
    public static String removeCss(String texto) {
        char[] s = texto.trim().toCharArray();
        StringBuilder build = new StringBuilder();
        boolean tag = false;
        for (int i = 0; i < s.length; i++) {
            if (s[i] == '<' && i + 1 < s.length && s[i + 1] == '!') {
                tag = true;
            } else if (s[i] == '>' && i > 0 && s[i - 1] == '-' && tag) {
                i++;
                tag = false;
            } else if (!tag) {
                build.append(s[i]);
            }
        }
        return build.toString();
    }

    /**
     * Passes the current client to the refund panel; with no client the panel keeps whatever
     * client it had.
     */
    private void setClienteReembolso() {
        if (clienteContSistemas != null) {
            pnlReembolso.setClienteContSistemas(clienteContSistemas);
        }
    }

    /**
     * Opens the shared report window with a completion certificate panel; the record on screen is
     * not passed to it.
     */
    @Override
    public void print(
    ) throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Certificado", new CertificadoConclusaoFrame());
        relatorio.setVisible(true);
    }

    /**
     * Runs when the finished box is clicked. Ticking needs a procedência, otherwise the box is
     * unticked with an error. It also needs the logged user's group to be allowed for that
     * procedência; then the finish date becomes now and the finishing user the logged user. If not
     * allowed, both fields are cleared, the box is unticked and an error is shown. Unticking
     * clears both fields.
     */
    private void setDataSolucao() {
        if (chcFinalizado.isSelected()) {
            ProcedenciaSolicitacaoContato pro = (ProcedenciaSolicitacaoContato) pnlProcedencia.getCurrentObject();
            if (pro != null) {
                if (isValidPermissaoFinalizacao(pro)) {
                    txtDataFinalizacao.setDate(new Date());
                    pnlUsuarioFinalizacao.setAndShowCurrentObject(StaticObjects.getUsuario());
                } else {
                    txtDataFinalizacao.clear();
                    pnlUsuarioFinalizacao.clear();
                    chcFinalizado.setSelected(false);
                    DialogsHelper.showError("Usuário logado não possui permissão para Finalizar Atendimento com a Procedência informada!");
                }
            } else {
                chcFinalizado.setSelected(false);
                DialogsHelper.showError("Primeiro informe a Procedência de Solicitação");
            }
        } else {
            txtDataFinalizacao.clear();
            pnlUsuarioFinalizacao.clear();
        }
    }

    /**
     * Agenda table whose renderer paints unselected rows red when DATA_PREV_FINALIZACAO is missing
     * or earlier than DateUtil.getCurrentDate(); selected rows keep the selection colours. The
     * view row is converted to the model row to read the HashMap, while isLineSelected compares
     * the view index with the selected view indexes.
     */
    private ContatoTable createTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = convertRowIndexToModel(row);
                HashMap m = (HashMap) getObject(aux);
                if (m != null && !isLineSelected(row)) {
                    Date dataPrev = (Date) m.get("DATA_PREV_FINALIZACAO");
                    if (dataPrev == null || dataPrev.before(DateUtil.getCurrentDate())) {
                        comp.setBackground(Color.RED);
                    }
                }
                return comp;
            }

            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblRelacionamentosAgen.getSelectedRows().length; i++) {
                    if (tblRelacionamentosAgen.getSelectedRows()[i] == row) {
                        return true;
                    }

                }
                return false;
            }

        };
    }

    /**
     * Creates a question/answer entry from the record on screen. The record must exist, be
     * finished (finalizado 1), have procedência type 1 and have a non-blank technical description.
     * Keywords separated by ";" and a short description are asked for. The problem comes from the
     * technical description and the solution from the record, and the record's nodo becomes the
     * only linked nodo. The saved entry's id is shown.
     */
    private void gerarPerguntasERespostas() {
        try {
            RelPessoaContato rel = (RelPessoaContato) currentObject;
            String palavrasChaves = null;
            if (rel == null) {
                DialogsHelper.showInfo("Selecione um relacionamento.");
                return;
            }
            if (rel.getFinalizado() == null || rel.getFinalizado() != 1) {
                DialogsHelper.showInfo("O relacionamento deve estar finalizado.");
                return;
            }
            if (rel.getProcedenciaSolicitacaoContato().getTipoProcedencia().shortValue() != 1) {
                DialogsHelper.showInfo("O relacionamento deve ser uma dúvida.");
                return;
            }
            if (rel.getDescricaoTecnica() == null || rel.getDescricaoTecnica().trim().length() == 0) {
                DialogsHelper.showInfo("Preencha a descrição técnica do relacionamento.");
                return;
            }
            palavrasChaves = DialogsHelper.showInputDialog("Informe as palavras chaves. Separe por ';'", "");
            String descricaoRes = DialogsHelper.showInputDialog("Informe uma descrição resumida para a duvda", "");
            PerguntasRespostas p = new PerguntasRespostas();
            p.setDescricao(descricaoRes);
            p.setProblema(rel.getDescricaoTecnica());
            p.setSolucao(rel.getSolucao());
            p.setPalavrasChave(palavrasChaves);
            List nodos = new ArrayList();
            nodos.add((Object) rel.getNodo());
            p.setNodos(nodos);
            p = (PerguntasRespostas) Service.simpleSave(DAOFactory.getInstance().getPerguntasRespostasDAO(), p);
            DialogsHelper.showInfo("Perguntas e respostas salvas com sucesso. ID: " + p.getIdentificador());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao salvar os perguntas e respostas.");
        }

    }

    /**
     * Adds the first event of a new record: scheduled now with the default hour type, the logged
     * user as creator and scheduled user, and one empty task already linked back to it. finalizado
     * is left unset, which adicionarAgendamento and validarEventosFinalizacao treat as open.
     */
    private void createNewAgendamento() {
        List list = new ArrayList<>();
        RelPessoaContatoLog l = new RelPessoaContatoLog();
        RelPessoaContatoLogTar t = new RelPessoaContatoLogTar();
        t.setRelPessoaContatoLog(l);
        list.add(t);
        l.setRelPessoaContatoLogTar(list);
        l.setDataAgendamento(new Date());
        l.setTipoHoraTouch(getTipoHoraPadrao());
        l.setUsuario(StaticObjects.getUsuario());
        l.setUsuarioAgendamento(StaticObjects.getUsuario());
        list = new ArrayList<>();
        list.add(l);
        tblAgendamentos.addRows(list, false);
    }

    /**
     * Shows earlier records for the current client and client user. When one is picked, a 0 answer
     * to the question copies it into a new record, and any other answer just displays the chosen
     * record.
     */
    private void ultimosAtendimentos() {
        RelPessoaContato rel = UltimosAtendimentosFrame.showDialog(clienteContSistemas, (UsuarioClienteContSistemas) pnlUsuarioCliente.getCurrentObject());
        if (rel == null) {
            return;
        }
        if (DialogsHelper.showQuestion("Deseja gerar um novo atendimento?") == 0) {
            criarAtendimento(rel);
        } else {
            showAtendimento(rel);
        }
    }

    /**
     * Copies the descriptive fields of a past record into a new object and shows it, then runs
     * newAction. newAction sets the dates, protocol, score rows, first event, users, priority
     * Média, versions and first database type on screen again. setUsuario is called after the copy
     * is drawn, so it only changes the object in currentObject.
     */
    private void criarAtendimento(RelPessoaContato rel) {
        try {
            RelPessoaContato relNew = new RelPessoaContato();
            relNew.setAssunto(rel.getAssunto());
            relNew.setDescricaoTecnica(rel.getDescricaoTecnica());
            relNew.setVersaoAtual(rel.getVersaoAtual());
            relNew.setVersaoSerDisponibilizada(rel.getVersaoSerDisponibilizada());
            relNew.setNodo(rel.getNodo());
            relNew.setClienteContSistemas(rel.getClienteContSistemas());
            relNew.setUsuarioCliContSistemas(rel.getUsuarioCliContSistemas());
            relNew.setTipoBdVersao(rel.getTipoBdVersao());
            relNew.setProcedenciaSolicitacaoContato(rel.getProcedenciaSolicitacaoContato());
            relNew.setPrioridade(rel.getPrioridade());
            showAtendimento(relNew);
            relNew.setUsuario(StaticObjects.getUsuario());
            newAction();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao copiar o atendimento.");
        }
    }

    /**
     * Displays a record without opening it for editing: clears the screen, makes the record
     * current, draws it and sets the component state.
     */
    private void showAtendimento(RelPessoaContato rel) {
        clearScreen();
        setCurrentObject(rel);
        currentObjectToScreen();
        ContatoManageComponents.manageComponentsState(this, 1, true, 1);
    }

    /**
     * Rules by procedência type. Types 2 and 4 must not carry a nodo. Types 1, 5 and 6 on the
     * database type whose identificador is 1 need a nodo whose trimmed frameClass is longer than
     * 20 characters. Types 5 and 6, when finished, need a technical description. For example, a
     * type 5 record on database type 1 whose frameClass has 9 characters fails with "Nodo
     * inválido!".
     */
    private boolean validarTipoProcedencia(RelPessoaContato vo) {
        boolean retValue = false;
        Short tipoProc = vo.getProcedenciaSolicitacaoContato().getTipoProcedencia();
        if (tipoProc == 4
                || tipoProc == 2) {
            retValue = TextValidation.validateRequired(vo.getNodo());
            if (retValue) {
                DialogsHelper.showError("Não informe o recurso/nodo para este tipo de atendimento!");
                pnlNodo.requestFocus();
                return false;
            }
        }
        if (((tipoProc == 1
                || tipoProc == 5
                || tipoProc == 6)
                && vo.getTipoBdVersao().getIdentificador() == 1l)) {

            retValue = TextValidation.validateRequired(vo.getNodo());
            if (!retValue) {
                DialogsHelper.showError("Informe o Nodo relacionado ao atendimento!");
                pnlNodo.requestFocus();
                return false;
            }

            retValue = vo.getNodo().getFrameClass() != null && vo.getNodo().getFrameClass().trim().length() > 20;
            if (!retValue) {
                DialogsHelper.showError("Nodo inválido!");
                pnlNodo.requestFocus();
                return false;
            }
        }

        if ((tipoProc == 5
                || tipoProc == 6)
                && vo.getFinalizado() != null
                && vo.getFinalizado() == 1) {
            retValue = TextValidation.validateRequired(vo.getDescricaoTecnica());
            if (!retValue) {
                DialogsHelper.showError("Informe a descrição técnica!");
                pnlNodo.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Preselects the version returned by "findUltimaVersaoFechada". If that object is not in the
     * combo's list, the uneditable combo keeps its current selection.
     */
    private void setUltimaVersao() {
        try {
            VersaoMentor vv = (VersaoMentor) ServiceFactory.getVersaoSistemaService().execute(CoreRequestContext.newInstance(), "findUltimaVersaoFechada");
            cmbVersaoAtual.setSelectedItem(vv);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a versão.");
        }
    }

    /**
     * Preselects the version returned by "findProximaVersao", with the same rule for objects
     * missing from the list.
     */
    private void setProximaVersao() {
        try {
            VersaoMentor vv = (VersaoMentor) ServiceFactory.getVersaoSistemaService().execute(CoreRequestContext.newInstance(), "findProximaVersao");
            cmbVersaoDisponibilizada.setSelectedItem(vv);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a versão.");
        }
    }

    /**
     * Refreshes what depends on the client user: the refund client, the e-mail field and the
     * client name.
     */
    private void showUserData() {
        setClienteReembolso();
        preencherEmails();
        showCliente();
    }

    /**
     * Takes the chosen user's client into clienteContSistemas, which screenToCurrentObject saves,
     * and shows the name of that client's person. With no user, the name is cleared but
     * clienteContSistemas keeps its value.
     */
    private void showCliente() {
        UsuarioClienteContSistemas user = (UsuarioClienteContSistemas) pnlUsuarioCliente.getCurrentObject();
        if (user != null) {
            clienteContSistemas = user.getClienteContSistemas();
            txtNomeCliente.setText(user.getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome());
        } else {
            txtNomeCliente.clear();
        }

    }

    /**
     * Looks up the single hour type with padrao 1. On error it shows a message and returns null,
     * which validarEventos later reports as a missing hour type.
     */
    private TipoHoraRelTouch getTipoHoraPadrao() {
        try {
            return (TipoHoraRelTouch) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOTipoHoraRelTouch(), "padrao", (short) 1, 0);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar o tipo de hora padrão para os eventos.");
        }
        return null;
    }

    /**
     * Prepares a copy to be saved as a new record. It clears the identifiers of the record, its
     * events, tasks, refunds and trainings, dates it now and gives it the next protocol number.
     * The object passed in is changed and returned. The protocol is read from txtNrProtocolo after
     * findNrProtocolo fills it, so the screen field changes too.
     */
    @Override
    public Object cloneObject(
            Object toClone
    ) throws ExceptionService {
        RelPessoaContato vo = (RelPessoaContato) toClone;
        vo.setIdentificador(null);
        vo.setDataRelacionamento(new Date());
        findNrProtocolo();
        vo.setNrProtocolo(txtNrProtocolo.getLong());
        if (vo.getAgendamentos() != null) {
            for (RelPessoaContatoLog r : vo.getAgendamentos()) {
                r.setIdentificador(null);
                if (r.getRelPessoaContatoLogTar() != null) {
                    for (RelPessoaContatoLogTar t : r.getRelPessoaContatoLogTar()) {
                        t.setIdentificador(null);
                    }
                }
            }
        }
        if (vo.getReembolsoContSistemas() != null) {
            for (ReembolsoContSistemas r : vo.getReembolsoContSistemas()) {
                r.setIdentificador(null);
            }
        }
        if (vo.getTreinamentoContSistemas() != null) {
            for (TreinamentoContSistemas t : vo.getTreinamentoContSistemas()) {
                t.setIdentificador(null);
            }
        }
        return vo;
    }

    /**
     * Turns a pending ticket into a saved record at once, without the isValidBeforeSave chain.
     * Text, contact, nodo, protocol, e-mail and document come from the ticket, and priority is 1
     * (Média). The logged user is creator and responsible. The versions come from the ticket's
     * version code and the next version, and one open event is scheduled for the responsible user.
     * The record is then opened for editing.
     */
    private void atenderTicket(
            TicketAtendTouch ti
    ) {
        try {
            if (ti == null) {
                return;
            }
            RelPessoaContato rel = new RelPessoaContato();
            rel.setAssunto(ti.getObservacao());
            rel.setClassificacaoMarketing(null);
            rel.setClienteContSistemas(ti.getUsuario().getClienteContSistemas());
            rel.setDataCadastro(ti.getDataCadastro());
            rel.setDataRelacionamento(ti.getDataCadastro());
            rel.setEmails(ti.getEmail());
            rel.setEmpresa(StaticObjects.getLogedEmpresa());
            rel.setNodo(ti.getNodo());
            rel.setNrProtocolo(ti.getNrProtocolo());
            rel.setPrioridade((short) 1);
            rel.setTicketAtendTouch(ti);
            rel.setTipoBdVersao(getTipoBDMentor());
            rel.setUsuario(StaticObjects.getUsuario());
            rel.setUsuarioCliContSistemas(ti.getUsuario());
            rel.setUsuarioResponsavel(rel.getUsuario());
            rel.setVersaoAtual(getVersao(ti.getCodigoVersao()));
            rel.setVersaoSerDisponibilizada(getProximaVersao());
            rel.setArquivamentoDoc(ti.getArquivamentoDoc());
            rel.setAgendamentos(new ArrayList<RelPessoaContatoLog>());
            

            // Fixed channel identificador assigned to every record created from a ticket.
            Long idCanal = 6l;
            rel.setCanalAtendimento((CanalAtendimento) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOCanalAtendimento(), idCanal));
            // The ticket gets a back-reference to the new record before the record is saved.
            ti.setRelPessoaContato(rel);

            RelPessoaContatoLog rr = new RelPessoaContatoLog();
            rr.setDataAgendamento(new Date());
            rr.setFinalizado((short) 0);
            rr.setRelPessoaContato(rel);
            rr.setTipoHoraTouch(getTipoHoraPadrao());
            rr.setUsuario(rel.getUsuario());
            rr.setUsuarioAgendamento(rel.getUsuarioResponsavel());
            rel.getAgendamentos().add(rr);

            // The record is saved first so it has an identificador; the archived document is then
            // tagged with the record's class name and that id and saved on its own.
            rel = (RelPessoaContato) Service.simpleSave(getDAO(), rel);

            if (rel.getArquivamentoDoc() != null) {
                rel.getArquivamentoDoc().setVoClass(rel.getClass().getCanonicalName());
                rel.getArquivamentoDoc().setIdRegistro(rel.getIdentificador());
                rel.setArquivamentoDoc((ArquivamentoDoc) Service.simpleSave(DAOFactory.getInstance().getDAOArquivamentoDoc(), rel.getArquivamentoDoc()));
            }

            setObjectToScreen(rel);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o atendimento.");
        }

    }

    /**
     * Queues a MentorRunnable that asks the service "getTicketsNaoAtendidos" for pending tickets
     * and loads them into the tickets table, reporting any service error.
     */
    private void carregarTickets() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Carregando Tickets") {

            @Override
            public void run() {
                try {
                    List tickets = (List) CoreServiceFactory.getServiceRelPessoaContato().execute(CoreRequestContext.newInstance(), "getTicketsNaoAtendidos");
                    tblTickets.addRows(tickets, false);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao carregar os tickets.");
                }
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * A null or blank code gives null; otherwise the code is parsed as an Integer and matched
     * against the version codigo. For example, "105" looks up codigo 105.
     */
    private VersaoMentor getVersao(String codigoVersao) throws ExceptionService {
        if (codigoVersao == null || codigoVersao.trim().length() == 0) {
            return null;
        }
        return (VersaoMentor) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getVersaoMentorDAO(), "codigo", Integer.valueOf(codigoVersao), 0);
    }

    /**
     * Next version as returned by the service, used for tickets' version to be delivered.
     */
    private VersaoMentor getProximaVersao() throws ExceptionService {
        return (VersaoMentor) ServiceFactory.getVersaoSistemaService().execute(CoreRequestContext.newInstance(), "findProximaVersao");
    }

    /**
     * Database type whose codigoSistema is 7, assigned to records created from tickets.
     */
    private TipoBDVersao getTipoBDMentor() throws ExceptionService {
        return (TipoBDVersao) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getTipoBDVersaoDAO(), "codigoSistema", (short) 7, 0);
    }

    private void validaTreinamentoUsuario() {
        // Nenhuma validação de treinamento é feita aqui.
    }

    /**
     * Records the follow-up for the record's rating. It needs a current record with a rating, asks
     * for the follow-up text prefilled with the stored one, and on a 0 answer stores the text, the
     * logged user and flag 1. It then saves the whole record and redraws it.
     */
    private void tratativaNota() {
        RelPessoaContato r = (RelPessoaContato) currentObject;
        if (r == null) {
            return;
        }
        if (r.getNotaAtendimento() == null) {
            DialogsHelper.showInfo("Atendimento sem nota.");
            return;
        }
        String res = DialogsHelper.showInputDialog("Informe a tratativa data ao cliente - nota atendimento " + r.getNotaAtendimento().getNotaAtendimento(), r.getNotaAtendimento().getTratativaNota());
        if (0 == DialogsHelper.showQuestion("Atualizar tratativa?")) {
            try {
                r.getNotaAtendimento().setTratativaNota(res);
                r.getNotaAtendimento().setUsuario(StaticObjects.getUsuario());
                r.getNotaAtendimento().setFlagTratativaNota((short) 1);
                currentObject = Service.simpleSave(getDAO(), r);
                currentObjectToScreen();
                DialogsHelper.showError("Atendimento atualizado.");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao atualizar o atendimento.");
            }
        }
    }

    
    /**
     * True when the logged user's group equals one of the procedência's allowed groups; a
     * procedência with no groups lets nobody finish.
     */
    private boolean isValidPermissaoFinalizacao(ProcedenciaSolicitacaoContato pro) {
        Usuario usuarioFin = StaticObjects.getUsuario();
        for (ProcedenciaSolicitacaoContatoGrupoUsuario p : pro.getGruposUsuarios()) {
            if (p.getGrupo().equals(usuarioFin.getGrupo())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Clears the responsible user after an error when their person has ativo null or 0.
     */
    private void validarUsuario() {
       Usuario usuario = (Usuario) pnlUsuarioResponsavel.getCurrentObject();
       if(usuario !=null && (usuario.getPessoa().getAtivo() == null || usuario.getPessoa().getAtivo().equals((short) 0))){
             DialogsHelper.showError("Usuario Inativo!");
             pnlUsuarioResponsavel.clear();
       }       
    }
    
    /**
     * Clears the client user after an error when their person has ativo null or 0.
     */
    private void validarCliente() {
       UsuarioClienteContSistemas cliente = (UsuarioClienteContSistemas) pnlUsuarioCliente.getCurrentObject();
       if(cliente !=null && (cliente.getPessoa().getAtivo() == null || cliente.getPessoa().getAtivo().equals((short) 0))){
             DialogsHelper.showError("Usuario Inativo!");
             pnlUsuarioCliente.clear();
       }       
    }
}
