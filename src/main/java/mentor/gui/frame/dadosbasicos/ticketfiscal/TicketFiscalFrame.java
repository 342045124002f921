/*
 * Provides a Swing panel for creating, closing, cancelling and printing weighing tickets
 * (TicketFiscal). Opening one records tare weight, estimated weight, plates, carrier, customer and
 * operation nature. Closing adds the total weight, and the net weight becomes a single
 * stock-movement grid item that shows the current balance. The constructor builds the components,
 * wires DAOs and listeners, and installs the table models; afterShow then loads the combos and the
 * list of open tickets. The base class drives currentObjectToScreen, screenToCurrentObject and
 * isValidBeforeSave, while focus and item listeners keep the net weights and the grid row in step
 * with the fields.
 */
package mentor.gui.frame.dadosbasicos.ticketfiscal;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.constants.enums.ticketfiscal.EnumConstTicketFiscalStatus;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemTicketFiscal;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoTicketFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObsTicketFiscal;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TicketFiscal;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoEstoque;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.contatoleitorbalanca.ContatoLeitorBalanca;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.naturezaoperacaoticketfiscal.NaturezaOperacaoTicketFiscalFrame;
import mentor.gui.frame.dadosbasicos.ticketfiscal.model.TicketFiscalGradeTicketFiscalColumnModel;
import mentor.gui.frame.dadosbasicos.ticketfiscal.model.TicketFiscalGradeTicketFiscalTableModel;
import mentor.gui.frame.dadosbasicos.ticketfiscal.model.TicketFiscalPlacasAbertasColumnModel;
import mentor.gui.frame.dadosbasicos.ticketfiscal.model.TicketFiscalPlacasAbertasTableModel;
import mentor.gui.frame.estoque.centroestoque.CentroEstoqueFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * Acts as its own listener for the combos (ItemListener), the product and order search panels
 * (EntityChangedListener), the weight and closing-date fields (FocusListener) and both print
 * buttons (ActionListener). Through OptionMenuClass it adds the "Cancelar Ticket" entry to the
 * options menu. The edited record lives in the inherited currentObject, which is read as a
 * TicketFiscal throughout.
 */
public class TicketFiscalFrame extends BasePanel implements ItemListener, EntityChangedListener, FocusListener, OptionMenuClass, ActionListener {

    /**
     * Search, save and print failures are written here before a dialog is shown, so the user sees
     * a short message while the stack trace goes to the log.
     */
    private Logger logger = Logger.getLogger(TicketFiscalFrame.class);

    /**
     * Holds the update timestamp of the loaded ticket. screenToCurrentObject builds a brand-new
     * TicketFiscal rather than editing the loaded one, so this value is what carries the timestamp
     * into the object being saved. clearScreen resets it so a new ticket never inherits the
     * previous one's value.
     */
    private Timestamp dataAtualizacao;

    /**
     * initComponents must run first, because initFields and initTable dereference the components
     * it creates. initTable also replaces the placeholder table models that initComponents
     * installs.
     */
    public TicketFiscalFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Binds each combo and search panel to the DAO it loads from, then registers this panel as the
     * listener that later recomputes weights, fills the grade and lot combos and rebuilds the grid
     * row. It also sets input limits and focus keys on the plate fields.
     */
    private void initFields() {
        cmbNaturezaOperacaoTicketFiscal.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAONaturezaOperacaoTicketFiscal());
        // Only stock centers whose empresa equals the logged-in company are offered. The company
        // is read once here, when the panel is constructed.
        cmbCentroEstoque.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCentroEstoque(), Arrays.asList(new BaseFilter("empresa", BaseEnumCriteria.EQUAL, StaticObjects.getLogedEmpresa())));
        pnlUnidadeFaturamentoCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFatCliente());
        pnlNotaPropria.setBaseDAO(CoreDAOFactory.getInstance().getDAONotaFiscalPropria());
        pnlTransportador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportador());
        // The carrier and driver autocompletes search on the related person's name through the
        // "pessoa.nome" path and are keyed by "identificador"; the final argument is passed to
        // build unchanged.
        pnlTransportador.build(CoreDAOFactory.getInstance().getDAOTransportador(), new String[]{"pessoa.nome"}, "identificador", 2);
        pnlMotorista.setBaseDAO(CoreDAOFactory.getInstance().getDAOMotorista());
        pnlMotorista.build(CoreDAOFactory.getInstance().getDAOMotorista(), new String[]{"pessoa.nome"}, "identificador", 2);
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        pnlPedido.setBaseDAO(CoreDAOFactory.getInstance().getDAOPedido());
        cmbNaturezaOperacaoTicketFiscal.addItemListener(this);
        cmbGradeCor.addItemListener(this);
        cmbLoteFabricacao.addItemListener(this);
        cmbCentroEstoque.addItemListener(this);
        // Product and order panels report selections through objectFindChanged. A product change
        // reloads the grade color and lot combos; an order change is checked against the chosen
        // customer.
        pnlPedido.addEntityChangedListener(this);
        pnlProduto.addEntityChangedListener(this);
        // The listener goes on the inner text field of each scale reader, because focusLost
        // compares the event source with getTxtPeso() and not with the wrapper component.
        txtPesoTara.getTxtPeso().addFocusListener(this);
        txtPesoEstimado.addFocusListener(this);
        txtPesoTotal.getTxtPeso().addFocusListener(this);
        btnImpressaoTicketFiscal.addActionListener(this);
        btnImpressaoTicketFiscalAbertura.addActionListener(this);
        txtDataFechamento.addFocusListener(this);
        btnImpressaoTicketFiscal.setDontController();
        btnImpressaoTicketFiscalAbertura.setDontController();
        txtPlacaTicketFiscal.setDontController();

        // The current forward traversal set is copied into a new HashSet, given plain Tab, and
        // installed again, so Tab still moves focus out of the plate search field while that field
        // also listens for keys.
        HashSet conj = new HashSet(txtPlacaTicketFiscal.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        txtPlacaTicketFiscal.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtPlacaCavalo.putClientProperty("ACCESS", 1);
        // Plates are capped at 7 characters by the document. This matches the exact-length checks
        // in isValidBeforeSave and in the plate search, so a shorter plate is the only length
        // error a user can hit.
        txtPlacaCavalo.setDocument(new FixedLengthDocument(7));
        txtPlacaCarreta.putClientProperty("ACCESS", 1);
        txtPlacaCarreta.setDocument(new FixedLengthDocument(7));
        txtObservacoes.putClientProperty("ACCESS", 1);
        // General observations are capped at 1000 characters by the document rather than by a
        // check at save time.
        txtObservacoes.setDocument(new FixedLengthDocument(1000));
        // The cancellation reason label and field follow the Cancelado radio, so the reason is
        // visible with that status.
        rdbCancelado.addComponentToControlVisibility(lblMotivoCancelamento, true);
        rdbCancelado.addComponentToControlVisibility(txtMotivoCancelamento, true);
        // The own-invoice link is shown here but cannot be picked on this screen;
        // screenToCurrentObject still copies whatever it holds back into the ticket.
        pnlNotaPropria.setReadOnly();
    }

    /**
     * Installs the real models over the placeholders from initComponents. The open-ticket table
     * holds TicketFiscal objects, and the grid table holds HashMap rows keyed "GRADE" and "SALDO".
     */
    private void initTable() {
        tblPlacasTicketFiscalAberto.setModel(new TicketFiscalPlacasAbertasTableModel(new ArrayList()));
        tblPlacasTicketFiscalAberto.setColumnModel(new TicketFiscalPlacasAbertasColumnModel());
        tblPlacasTicketFiscalAberto.setDontController();
        // A single click only selects a row. A double click loads that open ticket and switches
        // the screen straight into closing mode through preencherTicketFiscal.
        tblPlacasTicketFiscalAberto.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    TicketFiscal vo = (TicketFiscal) tblPlacasTicketFiscalAberto.getSelectedObject();
                    preencherTicketFiscal(vo);
                }
            }
        });

        tblGradeItemTicketFiscal.setModel(new TicketFiscalGradeTicketFiscalTableModel(new ArrayList()));
        tblGradeItemTicketFiscal.setColumnModel(new TicketFiscalGradeTicketFiscalColumnModel());
        // The grid table is editable; screenToCurrentObject reads its GradeItemTicketFiscal
        // objects back from the "GRADE" key of each row.
        tblGradeItemTicketFiscal.setReadWrite();
    }

    /**
     * Loads an open ticket for closing. The record is shown first, and only then is the status
     * switched to Fechado with today's closing date; in the other order, currentObjectToScreen
     * would reset the radio to the stored Aberto status. Focus moves to the total-weight reader
     * for the second weighing. The grid row is rebuilt last so it uses the new closing date.
     */
    private void preencherTicketFiscal(TicketFiscal vo) {
        setCurrentObject(vo);
        callCurrentObjectToScreen();
        // Puts the body panel into the component state used while a record is edited, without
        // going through editAction.
        ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 1, 1);
        rdbFechado.setSelected(true);
        txtDataFechamento.setDate(new Date());
        txtPesoTotal.requestFocus();
        preencherGradeTicketFiscal();
    }

    /**
     * Left empty; selection events from the search panels arrive through objectFindChanged
     * instead.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Builds the component tree with GridBagLayout. Row 0 holds the plate search and the two print
     * buttons; the left column holds the list of open plates; the right side holds identifier,
     * status radios, cancellation reason, registration date and company; below them are the tabs
     * Abertura/Fechamento, Observações and Outros.
     */
    private void initComponents() {
        Status = new ContatoButtonGroup();
        lblPlacasTicketFiscalAberto = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblPlacasTicketFiscalAberto = new ContatoTable();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        rdbAberto = new ContatoRadioButton();
        rdbFechado = new ContatoRadioButton();
        rdbCancelado = new ContatoRadioButton();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoTabbedPane3 = new ContatoTabbedPane();
        pnlAbertura = new ContatoPanel();
        lblNaturezaOperacaoTicketFiscal = new ContatoLabel();
        cmbNaturezaOperacaoTicketFiscal = new MentorComboBox();
        pnlUnidadeFaturamentoCliente = new UnidadeFatClienteSearchFrame();
        contatoPanel1 = new ContatoPanel();
        lblSerie = new ContatoLabel();
        txtSerie = new ContatoTextField();
        lblNumero = new ContatoLabel();
        txtNumero = new ContatoIntegerTextField();
        lblDataAbertura = new ContatoLabel();
        txtDataAbertura = new ContatoDateTimeTextField();
        lblDataFechamento = new ContatoLabel();
        txtDataFechamento = new ContatoDateTimeTextField();
        contatoPanel2 = new ContatoPanel();
        lblPesoTara = new ContatoLabel();
        txtPesoTara = new ContatoLeitorBalanca();
        lblPesoEstimado = new ContatoLabel();
        txtPesoEstimado = new ContatoDoubleTextField(3);
        lblPesoLiquido = new ContatoLabel();
        txtPesoLiquidoEstimado = new ContatoDoubleTextField(3);
        lblPesoTotal = new ContatoLabel();
        txtPesoTotal = new ContatoLeitorBalanca();
        lblPesoLiquido1 = new ContatoLabel();
        txtPesoLiquidoTotal = new ContatoDoubleTextField(3);
        contatoPanel3 = new ContatoPanel();
        lblPlacaCarreta = new ContatoLabel();
        txtPlacaCarreta = new ContatoTextField();
        lblPlacaCavalo = new ContatoLabel();
        txtPlacaCavalo = new ContatoTextField();
        pnlProduto = new ProdutoSearchFrame();
        contatoPanel4 = new ContatoPanel();
        lblGradeCor = new ContatoLabel();
        cmbGradeCor = new MentorComboBox();
        lblLoteFabricacao = new ContatoLabel();
        cmbLoteFabricacao = new MentorComboBox();
        lblCentroEstoque = new ContatoLabel();
        cmbCentroEstoque = new MentorComboBox();
        jScrollPane4 = new JScrollPane();
        tblGradeItemTicketFiscal = new ContatoTable();
        pnlTransportador = new AutoCompleteSearchEntityFrame();
        pnlMotorista = new AutoCompleteSearchEntityFrame();
        pnlPedido = new SearchEntityFrame();
        pnlObservacoes = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlObservacoesTicketFiscal = new ContatoPanel();
        obsTicketFiscalFrame = new ObsTicketFiscalFrame();
        pnlObservacoesGerais = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        contatoPanel6 = new ContatoPanel();
        pnlNotaPropria = new AutoCompleteSearchEntityFrame();
        txtMotivoCancelamento = new ContatoTextField();
        lblMotivoCancelamento = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        txtPlacaTicketFiscal = new ContatoTextField();
        lblPlacaTicketFiscal = new ContatoLabel();
        btnImpressaoTicketFiscal = new ContatoButton();
        btnImpressaoTicketFiscalAbertura = new ContatoButton();

        setLayout(new GridBagLayout());

        lblPlacasTicketFiscalAberto.setText("Placas com Ticket Fiscal em Aberto");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblPlacasTicketFiscalAberto, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(200, 27));
        jScrollPane1.setPreferredSize(new Dimension(200, 275));

        // Placeholder four-column model; initTable replaces both model and column model as soon as
        // construction continues.
        tblPlacasTicketFiscalAberto.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblPlacasTicketFiscalAberto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(jScrollPane1, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // All three status radios share one group, so at most one is selected. Each is read-only
        // because status is set in code, by newAction, preencherTicketFiscal, editAction and
        // currentObjectToScreen, never by clicking.
        Status.add(rdbAberto);
        rdbAberto.setText("Aberto");
        rdbAberto.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(rdbAberto, gridBagConstraints);

        Status.add(rdbFechado);
        rdbFechado.setText("Fechado");
        rdbFechado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(rdbFechado, gridBagConstraints);

        Status.add(rdbCancelado);
        rdbCancelado.setText("Cancelado");
        rdbCancelado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(rdbCancelado, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 50, 0, 0);
        add(txtDataCadastro, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        // The Abertura/Fechamento tab stacks, top to bottom, the operation nature,
        // series/number/dates, customer, order, weights, plates, carrier, driver, product, the
        // grade/lot/stock-center combos and the grid table.
        lblNaturezaOperacaoTicketFiscal.setText("Natureza de Operação do Ticket Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAbertura.add(lblNaturezaOperacaoTicketFiscal, gridBagConstraints);

        cmbNaturezaOperacaoTicketFiscal.setMinimumSize(new Dimension(450, 25));
        cmbNaturezaOperacaoTicketFiscal.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAbertura.add(cmbNaturezaOperacaoTicketFiscal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAbertura.add(pnlUnidadeFaturamentoCliente, gridBagConstraints);

        lblSerie.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblSerie, gridBagConstraints);

        txtSerie.setMinimumSize(new Dimension(70, 25));
        txtSerie.setPreferredSize(new Dimension(70, 25));
        // Series and number are read-only. Series is copied from the operation nature in
        // verificarNaturezaOperacaoTicketFiscal, and number only comes from the stored record.
        txtSerie.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtSerie, gridBagConstraints);

        lblNumero.setText("Número");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblNumero, gridBagConstraints);
        txtNumero.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNumero, gridBagConstraints);

        lblDataAbertura.setText("Data de Abertura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblDataAbertura, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataAbertura, gridBagConstraints);

        lblDataFechamento.setText("Data de Fechamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblDataFechamento, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataFechamento, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAbertura.add(contatoPanel1, gridBagConstraints);

        // Tare and total are scale readers. Both net-weight fields are read-only and are filled
        // only by calcularPesoLiquido and calcularPesoLiquidoTotal.
        lblPesoTara.setText("Peso da Tara");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblPesoTara, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPesoTara, gridBagConstraints);

        lblPesoEstimado.setText("Peso Estimado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblPesoEstimado, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPesoEstimado, gridBagConstraints);

        lblPesoLiquido.setText("Peso Líquido Estimado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblPesoLiquido, gridBagConstraints);

        txtPesoLiquidoEstimado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPesoLiquidoEstimado, gridBagConstraints);

        lblPesoTotal.setText("Peso Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblPesoTotal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPesoTotal, gridBagConstraints);

        lblPesoLiquido1.setText("Peso Líquido Total (Real)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblPesoLiquido1, gridBagConstraints);

        txtPesoLiquidoTotal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPesoLiquidoTotal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAbertura.add(contatoPanel2, gridBagConstraints);

        // The cavalo and carreta plates are laid out side by side in their own sub-panel; the
        // cavalo plate is the one the plate search matches against.
        lblPlacaCarreta.setText("Placa da Carreta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(lblPlacaCarreta, gridBagConstraints);

        txtPlacaCarreta.setMinimumSize(new Dimension(110, 18));
        txtPlacaCarreta.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtPlacaCarreta, gridBagConstraints);

        lblPlacaCavalo.setText("Placa do Cavalo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(lblPlacaCavalo, gridBagConstraints);

        txtPlacaCavalo.setMinimumSize(new Dimension(110, 18));
        txtPlacaCavalo.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtPlacaCavalo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAbertura.add(contatoPanel3, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAbertura.add(pnlProduto, gridBagConstraints);

        // The grid row exists only when grade color, lot, stock center and operation nature are
        // all selected. Each of the first three combos triggers a rebuild through
        // itemStateChanged.
        lblGradeCor.setText("Grade Cor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(lblGradeCor, gridBagConstraints);

        cmbGradeCor.setMinimumSize(new Dimension(300, 25));
        cmbGradeCor.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(cmbGradeCor, gridBagConstraints);

        lblLoteFabricacao.setText("Lote de Fabricação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(lblLoteFabricacao, gridBagConstraints);

        cmbLoteFabricacao.setMinimumSize(new Dimension(300, 25));
        cmbLoteFabricacao.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(cmbLoteFabricacao, gridBagConstraints);

        lblCentroEstoque.setText("Centro de Estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(lblCentroEstoque, gridBagConstraints);

        cmbCentroEstoque.setMinimumSize(new Dimension(300, 25));
        cmbCentroEstoque.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(cmbCentroEstoque, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        pnlAbertura.add(contatoPanel4, gridBagConstraints);

        // The grid table's scroll pane is the only part of the tab given weight in both
        // directions, so it absorbs any extra space when the panel grows.
        jScrollPane4.setMinimumSize(new Dimension(452, 402));

        tblGradeItemTicketFiscal.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tblGradeItemTicketFiscal);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlAbertura.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAbertura.add(pnlTransportador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAbertura.add(pnlMotorista, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAbertura.add(pnlPedido, gridBagConstraints);

        // The observations tab nests two tabs: observations driven by the operation nature, and
        // free-text general observations.
        contatoTabbedPane3.addTab("Abertura/Fechamento", pnlAbertura);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        pnlObservacoesTicketFiscal.add(obsTicketFiscalFrame, gridBagConstraints);

        contatoTabbedPane2.addTab("Observações do Ticket Fiscal", pnlObservacoesTicketFiscal);

        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        jScrollPane3.setViewportView(txtObservacoes);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlObservacoesGerais.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane2.addTab("Observações Gerais", pnlObservacoesGerais);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlObservacoes.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane3.addTab("Observações", pnlObservacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(pnlNotaPropria, gridBagConstraints);

        // The Outros tab only shows the read-only own-invoice link.
        contatoTabbedPane3.addTab("Outros", contatoPanel6);

        // The tab pane spans columns 1 to 7 below the header and takes all extra space, while the
        // open-plate list keeps a fixed width on the left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtMotivoCancelamento, gridBagConstraints);

        lblMotivoCancelamento.setText("Motivo do Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblMotivoCancelamento, gridBagConstraints);

        // Every key release is forwarded, but pesquisarPlacaTicketFiscal ignores every key except
        // Enter.
        txtPlacaTicketFiscal.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                txtPlacaTicketFiscalKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel5.add(txtPlacaTicketFiscal, gridBagConstraints);

        lblPlacaTicketFiscal.setText("Placa");
        lblPlacaTicketFiscal.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel5.add(lblPlacaTicketFiscal, gridBagConstraints);

        // Both print buttons act on the record as last shown, not on unsaved edits, and each one
        // only prints in its matching status.
        btnImpressaoTicketFiscal.setIcon(new ImageIcon(ImageProviderFact.get().getImagePrint()));
        btnImpressaoTicketFiscal.setText("Impressão do Ticket Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(btnImpressaoTicketFiscal, gridBagConstraints);

        btnImpressaoTicketFiscalAbertura.setIcon(new ImageIcon(ImageProviderFact.get().getImagePrint()));
        btnImpressaoTicketFiscalAbertura.setText("Impressão do Ticket Fiscal Abertura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(btnImpressaoTicketFiscalAbertura, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        add(contatoPanel5, gridBagConstraints);
    }

    /**
     * Passes only the key code, since the search reads the text straight from the field.
     */
    private void txtPlacaTicketFiscalKeyReleased(KeyEvent evt) {
        pesquisarPlacaTicketFiscal(evt.getKeyCode());
    }

    /**
     * Copies the ticket into the fields. Any status other than ABERTO or FECHADA is shown as
     * Cancelado. The product panel is set before preencherGradeCor and preencherLoteFabricacao
     * rebuild those combo models from the product, so the stored grade color and lot can then be
     * selected inside the fresh models. Those selections, and the stock center, fire
     * itemStateChanged, which can rebuild the grid row on its own.
     */
    @Override
    public void currentObjectToScreen() {
        TicketFiscal vo = (TicketFiscal) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();

            if (vo.getStatus().equals(EnumConstTicketFiscalStatus.ABERTO.value)) {
                rdbAberto.setSelected(true);
            } else if (vo.getStatus().equals(EnumConstTicketFiscalStatus.FECHADA.value)) {
                rdbFechado.setSelected(true);
            } else {
                rdbCancelado.setSelected(true);
            }
            txtMotivoCancelamento.setText(vo.getMotivoCancelamento());
            cmbNaturezaOperacaoTicketFiscal.setSelectedItem(vo.getNaturezaOperacaoTicketFiscal());
            txtSerie.setText(vo.getSerie());
            txtNumero.setInteger(vo.getNumero());
            txtDataAbertura.setDate(vo.getDataAbertura());
            pnlUnidadeFaturamentoCliente.setAndShowCurrentObject(vo.getUnidadeFatCliente());
            pnlPedido.setAndShowCurrentObject(vo.getPedido());
            txtPesoTara.setPeso(vo.getPesoVeiculo());
            txtPesoEstimado.setDouble(vo.getPesoEstimado());
            txtPesoLiquidoEstimado.setDouble(vo.getPesoLiquidoEstimado());
            txtPlacaCavalo.setText(vo.getPlaca());
            txtPlacaCarreta.setText(vo.getPlacaCarreta());
            pnlTransportador.setAndShowCurrentObject(vo.getTransportador());
            pnlMotorista.setAndShowCurrentObject(vo.getMotorista());
            txtDataFechamento.setDate(vo.getDataFechamento());
            txtPesoTotal.setPeso(vo.getPesoTotal());
            txtPesoLiquidoTotal.setDouble(vo.getPesoLiquidoTotal());
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            preencherGradeCor();
            cmbGradeCor.setSelectedItem(vo.getGradeCor());
            preencherLoteFabricacao();
            cmbLoteFabricacao.setSelectedItem(vo.getLoteFabricacao());
            cmbCentroEstoque.setSelectedItem(vo.getCentroEstoque());

            // Only the first stored grid item is shown. Its balance is looked up as of now, not as
            // of the ticket's closing date.
            if (vo.getGradeItemTicketFiscal() != null && !vo.getGradeItemTicketFiscal().isEmpty()) {
                List<HashMap> list = new ArrayList<>();
                HashMap h = new HashMap();
                h.put("GRADE", vo.getGradeItemTicketFiscal().get(0));
                h.put("SALDO", pesquisarSaldo(vo.getEmpresa(), vo.getProduto(), vo.getGradeCor(), vo.getLoteFabricacao(), vo.getCentroEstoque(), new Date()));
                list.add(h);
                tblGradeItemTicketFiscal.addRows(list, false);
            }

            // The observation editor receives the ticket's own list and moves to its first entry.
            obsTicketFiscalFrame.setList(vo.getObsTicketFiscal());
            obsTicketFiscalFrame.first();

            txtObservacoes.setText(vo.getObservacoes());
            pnlNotaPropria.setAndShowCurrentObject(vo.getNotaFiscalPropria());
        }
    }

    /**
     * Builds a new TicketFiscal from the fields and makes it the currentObject, discarding the
     * previously loaded instance. Status comes from the radios: Aberto becomes ABERTO, Fechado
     * becomes FECHADA, and anything else becomes CANCELADO.
     */
    @Override
    public void screenToCurrentObject() {
        TicketFiscal vo = new TicketFiscal();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);

        if (rdbAberto.isSelected()) {
            vo.setStatus(EnumConstTicketFiscalStatus.ABERTO.value);
        } else if (rdbFechado.isSelected()) {
            vo.setStatus(EnumConstTicketFiscalStatus.FECHADA.value);
        } else {
            vo.setStatus(EnumConstTicketFiscalStatus.CANCELADO.value);
        }

        vo.setMotivoCancelamento(txtMotivoCancelamento.getText());
        vo.setNaturezaOperacaoTicketFiscal((NaturezaOperacaoTicketFiscal) cmbNaturezaOperacaoTicketFiscal.getSelectedItem());
        vo.setSerie(txtSerie.getText());
        vo.setNumero(txtNumero.getInteger());
        vo.setDataAbertura(txtDataAbertura.getDate());
        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFaturamentoCliente.getCurrentObject());
        vo.setPedido((Pedido) pnlPedido.getCurrentObject());
        vo.setPesoVeiculo(txtPesoTara.getPeso());
        vo.setPesoEstimado(txtPesoEstimado.getDouble());
        vo.setPesoLiquidoEstimado(txtPesoLiquidoEstimado.getDouble());
        vo.setPlaca(txtPlacaCavalo.getText());
        vo.setPlacaCarreta(txtPlacaCarreta.getText());
        vo.setTransportador((Transportador) pnlTransportador.getCurrentObject());
        vo.setMotorista((Motorista) pnlMotorista.getCurrentObject());
        vo.setDataFechamento(txtDataFechamento.getDate());
        vo.setPesoTotal(txtPesoTotal.getPeso());
        vo.setPesoLiquidoTotal(txtPesoLiquidoTotal.getDouble());
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        vo.setGradeCor((GradeCor) cmbGradeCor.getSelectedItem());
        vo.setLoteFabricacao((LoteFabricacao) cmbLoteFabricacao.getSelectedItem());
        vo.setCentroEstoque((CentroEstoque) cmbCentroEstoque.getSelectedItem());

        // The grid row is rebuilt before it is collected, so the saved item always reflects the
        // current combos, net total weight and closing date rather than what was loaded. If any of
        // the four combos is empty, the grid is empty and an empty item list is saved.
        preencherGradeTicketFiscal();
        List<GradeItemTicketFiscal> listGradeItemTicketFiscal = new ArrayList<>();
        for (HashMap h : (List<HashMap>) tblGradeItemTicketFiscal.getObjects()) {
            GradeItemTicketFiscal g = (GradeItemTicketFiscal) h.get("GRADE");
            // Each grid item and each observation is pointed back at the new ticket, so they
            // belong to the object being saved and not to the discarded one.
            g.setTicketFiscal(vo);
            listGradeItemTicketFiscal.add(g);
        }
        vo.setGradeItemTicketFiscal(listGradeItemTicketFiscal);

        for (ObsTicketFiscal o : (List<ObsTicketFiscal>) obsTicketFiscalFrame.getList()) {
            o.setTicketFiscal(vo);
        }
        vo.setObsTicketFiscal(obsTicketFiscalFrame.getList());

        vo.setObservacoes(txtObservacoes.getText());
        vo.setNotaFiscalPropria((NotaFiscalPropria) pnlNotaPropria.getCurrentObject());

        currentObject = vo;
    }

    /**
     * The base panel uses this DAO for its own save, delete and find actions; cancelarTicketFiscal
     * saves through it directly.
     */
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTicketFiscal();
    }

    public void getFirstFocus() {
        cmbNaturezaOperacaoTicketFiscal.requestFocus();
    }

    /**
     * Also drops the held update timestamp so the next new ticket starts without one.
     */
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Runs on the object built by screenToCurrentObject. The first failed rule shows its message,
     * focuses the field and stops. Net estimated weight must be positive, so the estimated weight
     * must exceed the tare: with tare 12000 and estimate 30000 the net is 18000 and passes, but an
     * estimate of 10000 gives -2000 and is rejected. Order, driver and product are never required
     * here.
     */
    @Override
    public boolean isValidBeforeSave() {
        TicketFiscal vo = (TicketFiscal) currentObject;
        if (!TextValidation.validateRequired(vo.getNaturezaOperacaoTicketFiscal())) {
            DialogsHelper.showError("Natureza de Operação do Ticket Fiscal é obrigatório!");
            cmbNaturezaOperacaoTicketFiscal.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getDataAbertura())) {
            DialogsHelper.showError("Data de Abertura é obrigatório!");
            txtDataAbertura.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getUnidadeFatCliente())) {
            DialogsHelper.showError("Cliente é obrigatório!");
            pnlUnidadeFaturamentoCliente.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getPesoVeiculo())) {
            DialogsHelper.showError("Peso da Tara é obrigatório!");
            txtPesoTara.requestFocus();
            return false;
        }

        // Checked after the required test, since a null weight would fail this comparison when
        // unboxed.
        if (vo.getPesoVeiculo() <= 0) {
            DialogsHelper.showError("Peso da Tara deve ser maior que 0!");
            txtPesoTara.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getPesoEstimado())) {
            DialogsHelper.showError("Peso Estimado é obrigatório!");
            txtPesoEstimado.requestFocus();
            return false;
        }

        if (vo.getPesoEstimado() <= 0) {
            DialogsHelper.showError("Peso Estimado deve ser maior que 0!");
            txtPesoEstimado.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getPesoLiquidoEstimado())) {
            DialogsHelper.showError("Peso Líquido Estimado é obrigatório!");
            txtPesoLiquidoEstimado.requestFocus();
            return false;
        }

        if (vo.getPesoLiquidoEstimado() <= 0) {
            DialogsHelper.showError("Peso Líquido Estimado deve ser maior que 0!");
            txtPesoLiquidoEstimado.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getPlaca())) {
            DialogsHelper.showError("Placa do Cavalo é obrigatório!");
            txtPlacaCavalo.requestFocus();
            return false;
        }

        // With the document capped at 7 characters, this only rejects plates shorter than 7, for
        // example a 6-character entry.
        if (vo.getPlaca().length() != 7) {
            DialogsHelper.showError("Placa do Cavalo deve conter 7 caracteres!");
            txtPlacaCavalo.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getPlacaCarreta())) {
            DialogsHelper.showError("Placa da Carreta é obrigatório!");
            txtPlacaCarreta.requestFocus();
            return false;
        }

        if (vo.getPlacaCarreta().length() != 7) {
            DialogsHelper.showError("Placa da Carreta deve conter 7 caracteres!");
            txtPlacaCarreta.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getTransportador())) {
            DialogsHelper.showError("Transportador é obrigatório!");
            pnlTransportador.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }

        // Has no field to focus, because the observations live in the embedded editor on another
        // tab.
        if (!validarObservacoes(vo.getObsTicketFiscal())) {
            DialogsHelper.showError("Complete os valores dinâmicos das Observações do Ticket Fiscal!");
            return false;
        }

        // The total-weight rules apply only when saving as closed, which editAction and
        // preencherTicketFiscal both preselect. A total equal to the tare is allowed and gives a
        // net total of 0; with tare 12000, a total of 11500 is rejected.
        if (vo.getStatus().equals(EnumConstTicketFiscalStatus.FECHADA.value)) {
            if (vo.getPesoTotal() == null || vo.getPesoTotal() <= 0) {
                DialogsHelper.showError("Peso Total deve ser maior que 0!");
                txtPesoTotal.requestFocus();
                return false;
            }
            if (vo.getPesoTotal() < vo.getPesoVeiculo()) {
                DialogsHelper.showError("Peso Total não pode ser menor que Peso Tara!");
                return false;
            }
        }

        return true;
    }

    /**
     * A null or empty list passes. Each entry must have non-null content, and
     * ToolString.getReplaceTokens must find nothing in it; one entry with a non-empty result
     * blocks the save.
     */
    private boolean validarObservacoes(List obsTicketFiscal) {
        if (obsTicketFiscal != null && !obsTicketFiscal.isEmpty()) {
            for (Object o : obsTicketFiscal) {
                ObsTicketFiscal ob = (ObsTicketFiscal) o;
                if ((ob.getConteudo() == null) || !ToolString.getReplaceTokens(ob.getConteudo()).isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Starts a ticket as Aberto with the current date and time as opening date. Selecting index 0
     * of the operation nature combo, when that changes the selection, fires the item listener that
     * fills series, stock center and observations.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        rdbAberto.setSelected(true);
        txtDataAbertura.setDate(new Date());
        cmbNaturezaOperacaoTicketFiscal.setSelectedIndex(0);
    }

    /**
     * Both combos must load before the panel can be used. A missing operation nature or stock
     * center becomes a FrameDependenceException that links to the screen where one can be
     * registered; a service error becomes a plain message. Only when both succeed is the
     * open-ticket list loaded.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            cmbNaturezaOperacaoTicketFiscal.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar a Natureza de Operação do Ticket Fiscal!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException(new LinkClass(NaturezaOperacaoTicketFiscalFrame.class).setTexto("Primeiro, cadastre uma Natureza de Operação do Ticket Fiscal!"));
        }
        try {
            cmbCentroEstoque.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar o Centro de Estoque!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException(new LinkClass(CentroEstoqueFrame.class).setTexto("Primeiro, cadastre um Centro de Estoque!"));
        }

        pesquisarTicketFiscalEmAberto();
    }

    /**
     * Clears the table first, so after a service error it stays empty rather than showing stale
     * rows. The list is refreshed on show, cancel, confirm and find, which keeps tickets that were
     * just closed out of it.
     */
    private void pesquisarTicketFiscalEmAberto() {
        try {
            tblPlacasTicketFiscalAberto.clear();
            List<TicketFiscal> listTicketFiscal = new ArrayList<>();
            // The service is called by operation name with no parameter object; the returned list
            // fills the table.
            listTicketFiscal = (List<TicketFiscal>) CoreServiceFactory.getServiceTicketFiscal().execute(null, "pesquisarTicketFiscalEmAberto");
            tblPlacasTicketFiscalAberto.addRows(listTicketFiscal, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Ticket Fiscal em Aberto!");
        }
    }

    /**
     * Item events fire for both deselection and selection, so one change can run the handler
     * twice. preencherGradeTicketFiscal clears the table before adding, so running it twice still
     * leaves at most one row.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbNaturezaOperacaoTicketFiscal)) {
            verificarNaturezaOperacaoTicketFiscal();
        } else if (e.getSource().equals(cmbGradeCor) || e.getSource().equals(cmbLoteFabricacao) || e.getSource().equals(cmbCentroEstoque)) {
            preencherGradeTicketFiscal();
        }
    }

    /**
     * Copies the nature's series and default stock center. Selecting that center fires the item
     * listener and rebuilds the grid row. When the nature has a billing observation, the
     * observation list is replaced by one entry whose content starts as that observation's text,
     * so any tokens in it must be filled in before validarObservacoes lets the ticket save.
     * Without one, the existing list is kept.
     */
    private void verificarNaturezaOperacaoTicketFiscal() {
        NaturezaOperacaoTicketFiscal e = (NaturezaOperacaoTicketFiscal) cmbNaturezaOperacaoTicketFiscal.getSelectedItem();
        if (e != null) {
            txtSerie.setText(e.getSerie());
            cmbCentroEstoque.setSelectedItem(e.getCentroEstoque());
            if (e.getObsFaturamento() != null) {
                List listObsTicketFiscal = new ArrayList();
                ObsTicketFiscal obsTicketFiscal = new ObsTicketFiscal();
                obsTicketFiscal.setObservacao(e.getObsFaturamento());
                obsTicketFiscal.setConteudo(e.getObsFaturamento().getObservacao());
                listObsTicketFiscal.add(obsTicketFiscal);
                obsTicketFiscalFrame.setList(listObsTicketFiscal);
                obsTicketFiscalFrame.first();
            }
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // A new product reloads both the grade color and lot combos, each left without a
        // selection, so the grid stays empty until the user picks again.
        if (source.equals(pnlProduto)) {
            preencherGradeCor();
            preencherLoteFabricacao();
        } else if (source.equals(pnlPedido)) {
            verificarPedidoCliente();
        }
    }

    /**
     * Flattens the grade colors of every product grade into one combo model and selects nothing.
     * When the product is cleared, the previous model is left in place.
     */
    private void preencherGradeCor() {
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        if (produto != null) {
            List grades = new ArrayList();
            for (ProdutoGrade pg : produto.getGradesProduto()) {
                grades.addAll(pg.getGradesCores());
            }
            cmbGradeCor.setModel(new DefaultComboBoxModel<>(grades.toArray()));
            cmbGradeCor.setSelectedIndex(-1);
        }
    }

    /**
     * When no lots come back, or the lookup returns null, the previous model is kept.
     * NotFoundLotesException and service errors show their message and leave the combo as it was.
     */
    private void preencherLoteFabricacao() {
        try {
            Produto produto = (Produto) pnlProduto.getCurrentObject();
            if (produto != null) {
                List lotes = LoteFabricacaoUtilities.findLotesAll(produto);
                if (lotes != null && !lotes.isEmpty()) {
                    cmbLoteFabricacao.setModel(new DefaultComboBoxModel<>(lotes.toArray()));
                    cmbLoteFabricacao.setSelectedIndex(-1);
                }
            }
        } catch (ExceptionService | NotFoundLotesException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The order is kept only when its billing unit equals the customer chosen on the ticket. An
     * order picked before any customer is chosen is compared against null and cleared, so the
     * customer has to be picked first.
     */
    private void verificarPedidoCliente() {
        Pedido pedido = (Pedido) pnlPedido.getCurrentObject();
        if (pedido != null) {
            if (!pedido.getUnidadeFatCliente().equals(pnlUnidadeFaturamentoCliente.getCurrentObject())) {
                pnlPedido.clear();
                DialogsHelper.showError("O Pedido não é do mesmo cliente informado no ticket!");
            }
        }
    }

    /**
     * Refreshes the open-ticket list so it matches the stored data after the edit is abandoned.
     */
    @Override
    public void cancelAction() {
        super.cancelAction();
        pesquisarTicketFiscalEmAberto();
    }

    /**
     * After saving, the list is reloaded, so a ticket saved as Fechado disappears from the open
     * plates.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        pesquisarTicketFiscalEmAberto();
    }

    /**
     * Only open tickets can be deleted; for closed or cancelled ones the exception reaches the
     * base action and nothing is removed.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        TicketFiscal vo = (TicketFiscal) currentObject;
        if (!vo.getStatus().equals(EnumConstTicketFiscalStatus.ABERTO.value)) {
            throw new ExceptionService("Não é possível excluir o Ticket Fiscal, pois a mesma já foi fechada ou cancelado!");
        }
        super.deleteAction();
    }

    /**
     * Builds at most one grid row. The quantity is the net total weight, the movement date is the
     * closing date, the company is the logged-in one and the physical movement flag comes from the
     * operation nature. For example, total 42000 and tare 12000 give a quantity of 30000. The
     * balance is looked up for the product owning the selected grade color, as of the closing
     * date.
     */
    private void preencherGradeTicketFiscal() {
        tblGradeItemTicketFiscal.clear();
        GradeCor gradeCor = (GradeCor) cmbGradeCor.getSelectedItem();
        LoteFabricacao loteFabricacao = (LoteFabricacao) cmbLoteFabricacao.getSelectedItem();
        CentroEstoque centroEstoque = (CentroEstoque) cmbCentroEstoque.getSelectedItem();
        NaturezaOperacaoTicketFiscal naturezaOperacaoTicketFiscal = (NaturezaOperacaoTicketFiscal) cmbNaturezaOperacaoTicketFiscal.getSelectedItem();
        // All four selections are needed; if any is missing the table is left empty, and
        // screenToCurrentObject then saves no grid item.
        if (gradeCor != null && loteFabricacao != null && centroEstoque != null && naturezaOperacaoTicketFiscal != null) {
            HashMap h = new HashMap();
            GradeItemTicketFiscal g = new GradeItemTicketFiscal();
            g.setGradeCor(gradeCor);
            g.setLoteFabricacao(loteFabricacao);
            g.setQuantidade(txtPesoLiquidoTotal.getDouble());
            g.setDataMovimentacao(txtDataFechamento.getDate());
            g.setProvisao((short) 1);
            g.setCentroEstoque(centroEstoque);
            g.setEmpresa(StaticObjects.getLogedEmpresa());
            g.setMovimentacaoFisica(naturezaOperacaoTicketFiscal.getMvEstoque());
            Double saldo = pesquisarSaldo(StaticObjects.getLogedEmpresa(), gradeCor.getProdutoGrade().getProduto(), gradeCor, loteFabricacao, centroEstoque, txtDataFechamento.getDate());
            h.put("GRADE", g);
            h.put("SALDO", saldo);
            tblGradeItemTicketFiscal.addRow(h);
        }
    }

    /**
     * Asks the stock-balance service for the quantity-only product balance of one grade color, lot
     * and stock center at the given date, counting the company's own stock centers of any
     * availability. When no balance record is found it returns 0.0.
     */
    private Double pesquisarSaldo(Empresa empresa, Produto produto, GradeCor gradeCor, LoteFabricacao loteFabricacao, CentroEstoque centroEstoque, Date dataFechamento) {
        ServiceSaldoEstoque service = getBean(ServiceSaldoEstoque.class);
        SaldoEstoqueGeral s = service.findSaldoGradeCentroEstoqueLote(
                produto,
                gradeCor,
                dataFechamento,
                empresa,
                loteFabricacao,
                centroEstoque,
                EnumConstSaldoEstTipoSaldo.TIPO_SALDO_PRODUTO,
                EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_TUDO,
                EnumConstSaldoEstTipoCarregQtdeVlr.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS,
                EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO,
                null);
        return s != null ? s.getQuantidade().doubleValue() : 0.0;
    }

    /**
     * Only Enter runs the search. The text must be exactly 7 characters after trimming, and the
     * query uses the upper-cased text against the cavalo plate field "placa", restricted to ABERTO
     * tickets. The first match is loaded for closing. When nothing matches, the screen is left
     * unchanged and no message is shown.
     */
    private void pesquisarPlacaTicketFiscal(int key) {
        try {
            if (key != KeyEvent.VK_ENTER) {
                return;
            }

            String placa = txtPlacaTicketFiscal.getText();
            if (placa.trim().length() != 7) {
                DialogsHelper.showInfo("Placa deve possuir 7 caracteres!");
                return;
            }
            placa = placa.toUpperCase();

            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTicketFiscal().getVOClass());
            b.and().equal("placa", placa);
            b.and().equal("status", EnumConstTicketFiscalStatus.ABERTO.value);
            List<TicketFiscal> listTicketFiscal = Service.executeSearch(b);
            if (listTicketFiscal != null && !listTicketFiscal.isEmpty()) {
                preencherTicketFiscal(listTicketFiscal.get(0));
                ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 1, 1);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar o Ticket Fiscal!");
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Tare feeds both net weights and the grid quantity. The estimated weight only feeds the net
     * estimate, since the grid uses the net total. The total weight updates the net total and the
     * grid, and the closing date updates the grid's date and balance.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtPesoTara.getTxtPeso())) {
            calcularPesoLiquido();
            calcularPesoLiquidoTotal();
            preencherGradeTicketFiscal();
        } else if (e.getSource().equals(txtPesoEstimado)) {
            calcularPesoLiquido();
        } else if (e.getSource().equals(txtPesoTotal.getTxtPeso())) {
            calcularPesoLiquidoTotal();
            preencherGradeTicketFiscal();
        } else if (e.getSource().equals(txtDataFechamento)) {
            preencherGradeTicketFiscal();
        }
    }

    /**
     * Only open tickets can be edited, and editing always means closing. After the base action the
     * status is forced to Fechado with the current date, so saving applies the total-weight rules
     * in isValidBeforeSave, and the grid row is rebuilt with the new date.
     */
    @Override
    public void editAction() throws ExceptionService {
        TicketFiscal vo = (TicketFiscal) currentObject;
        if (!vo.getStatus().equals(EnumConstTicketFiscalStatus.ABERTO.value)) {
            throw new ExceptionService("Não é possível editar esse ticket, pois o ticket está fechado ou cancelado!");
        }
        super.editAction();
        rdbFechado.setSelected(true);
        txtDataFechamento.setDate(new Date());
        preencherGradeTicketFiscal();
    }

    /**
     * Offers a single option, id 1, which processOption maps to cancellation.
     */
    @Override
    public List getOptions() {
        List ret = new LinkedList();
        ret.add(OptionMenu.newInstance().setIdOption(1).setTexto("Cancelar Ticket"));
        return ret;
    }

    /**
     * Cancels only when the confirmation dialog returns OK_OPTION; any other answer does nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            int op = DialogsHelper.showQuestion("Deseja cancelar o Ticket Fiscal?");
            if (op == JOptionPane.OK_OPTION) {
                cancelarTicketFiscal(EnumConstTicketFiscalStatus.CANCELADO.value);
            }
        }
    }

    /**
     * Asks for a reason, then sets it and the CANCELADO status on the current ticket. It also sets
     * the physical movement flag of every grid item to 0 before saving. The save goes straight
     * through Service.simpleSave, so isValidBeforeSave is not run, and the saved object returned
     * is then shown. An empty or dismissed reason saves nothing.
     */
    private void cancelarTicketFiscal(short status) {
        try {
            TicketFiscal vo = (TicketFiscal) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um Ticket Fiscal");
                return;
            }
            // Only the cancelled status is handled; any other value returns without asking for a
            // reason.
            if (status != EnumConstTicketFiscalStatus.CANCELADO.value) {
                return;
            }
            String motivoCancelado = DialogsHelper.showInputDialog("", "Informe o Motivo do Cancelamento!");
            if (motivoCancelado != null && motivoCancelado.length() > 0) {
                vo.setMotivoCancelamento(motivoCancelado);
                vo.setStatus(EnumConstTicketFiscalStatus.CANCELADO.value);
                for (GradeItemTicketFiscal g : vo.getGradeItemTicketFiscal()) {
                    g.setMovimentacaoFisica((short) 0);
                }
                currentObject = Service.simpleSave(CoreDAOFactory.getInstance().getDAOTicketFiscal(), vo);
                callCurrentObjectToScreen();
            } else {
                DialogsHelper.showInfo("Não foi informado o Motivo do Cancelamento!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o Ticket Fiscal!");
        }
    }

    /**
     * Net estimate is estimated weight minus tare, with no lower bound: 30000 - 12000 = 18000,
     * while 10000 - 12000 shows -2000, which isValidBeforeSave then rejects.
     */
    private void calcularPesoLiquido() {
        if (txtPesoTara.getPeso() != null && txtPesoEstimado.getDouble() != null) {
            txtPesoLiquidoEstimado.setDouble(txtPesoEstimado.getDouble() - txtPesoTara.getPeso());
        }
    }

    /**
     * Net total is total weight minus tare, floored at zero: 42000 - 12000 = 30000, while 11500 -
     * 12000 shows 0.0. Nothing changes until both readers hold a value.
     */
    private void calcularPesoLiquidoTotal() {
        if (txtPesoTara.getPeso() != null && txtPesoTotal.getPeso() != null) {
            Double pesoLiquidoTotal = txtPesoTotal.getPeso() - txtPesoTara.getPeso();
            if (pesoLiquidoTotal < 0) {
                txtPesoLiquidoTotal.setDouble(0.0);
            } else {
                txtPesoLiquidoTotal.setDouble(pesoLiquidoTotal);
            }
        }
    }

    /**
     * Each button opens its own report; the matching status check is done inside the print method.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnImpressaoTicketFiscal)) {
            impressaoTicketFiscal();
        } else if (e.getSource().equals(btnImpressaoTicketFiscalAbertura)) {
            impressaoTicketFiscalAbertura();
        }
    }

    /**
     * Prints only a closed ticket; for any other status the click does nothing. The report
     * definition comes from the ticket's operation nature and receives the ticket id as
     * P_ID_TICKET_FISCAL. It is generated as a PDF for the logged-in company and user, then opened
     * with the system file opener.
     */
    private void impressaoTicketFiscal() {
        TicketFiscal vo = (TicketFiscal) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um Ticket Fiscal");
            return;
        }
        if (vo.getStatus().equals(EnumConstTicketFiscalStatus.FECHADA.value)) {
            try {
                HashMap h = new HashMap();
                h.put("P_ID_TICKET_FISCAL", vo.getIdentificador());
                DataOutputBI out = ((ServiceBuildBusinessIntelligence) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)).gerarConverterFormatoImpBI(vo.getNaturezaOperacaoTicketFiscal().getBiImpTicketFiscal(), ConstEnumFormImprBI.PDF, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), h);
                ContatoOpenToolsUtilities.openFile(out.getFile().getAbsolutePath());
            } catch (ExceptionBuildBI ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar a Impressão do Ticket Fiscal!");
            } catch (ContatoOpenToolsException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Same flow as the closing print, but only for open tickets and using the nature's opening
     * report definition.
     */
    private void impressaoTicketFiscalAbertura() {
        TicketFiscal vo = (TicketFiscal) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um Ticket Fiscal");
            return;
        }
        if (vo.getStatus().equals(EnumConstTicketFiscalStatus.ABERTO.value)) {
            try {
                HashMap h = new HashMap();
                h.put("P_ID_TICKET_FISCAL", vo.getIdentificador());
                DataOutputBI out = ((ServiceBuildBusinessIntelligence) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)).gerarConverterFormatoImpBI(vo.getNaturezaOperacaoTicketFiscal().getBiImpTicketFiscalAbertura(), ConstEnumFormImprBI.PDF, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), h);
                ContatoOpenToolsUtilities.openFile(out.getFile().getAbsolutePath());
            } catch (ExceptionBuildBI ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar a Impressão do Ticket Fiscal de Abertura!");
            } catch (ContatoOpenToolsException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * After the base lookup loads a ticket, the open-ticket list is reloaded as well.
     */
    @Override
    public void findFromPrimaryKey(Object key) {
        super.findFromPrimaryKey(key);
        pesquisarTicketFiscalEmAberto();
    }
    /**
     * Groups the three read-only status radios; their selection is what screenToCurrentObject
     * turns into the saved status.
     */
    private ContatoButtonGroup Status;
    private ContatoButton btnImpressaoTicketFiscal;
    private ContatoButton btnImpressaoTicketFiscalAbertura;
    private MentorComboBox cmbCentroEstoque;
    private MentorComboBox cmbGradeCor;
    private MentorComboBox cmbLoteFabricacao;
    private MentorComboBox cmbNaturezaOperacaoTicketFiscal;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblCentroEstoque;
    private ContatoLabel lblDataAbertura;
    private ContatoLabel lblDataFechamento;
    private ContatoLabel lblGradeCor;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblLoteFabricacao;
    private ContatoLabel lblMotivoCancelamento;
    private ContatoLabel lblNaturezaOperacaoTicketFiscal;
    private ContatoLabel lblNumero;
    private ContatoLabel lblPesoEstimado;
    private ContatoLabel lblPesoLiquido;
    private ContatoLabel lblPesoLiquido1;
    private ContatoLabel lblPesoTara;
    private ContatoLabel lblPesoTotal;
    private ContatoLabel lblPlacaCarreta;
    private ContatoLabel lblPlacaCavalo;
    private ContatoLabel lblPlacaTicketFiscal;
    private ContatoLabel lblPlacasTicketFiscalAberto;
    private ContatoLabel lblSerie;
    /**
     * Embedded editor for the ticket's observation list. It is filled from the record or from the
     * operation nature, and its list is attached back to the ticket on save.
     */
    private ObsTicketFiscalFrame obsTicketFiscalFrame;
    private ContatoPanel pnlAbertura;
    private AutoCompleteSearchEntityFrame pnlMotorista;
    private AutoCompleteSearchEntityFrame pnlNotaPropria;
    private ContatoPanel pnlObservacoes;
    private ContatoPanel pnlObservacoesGerais;
    private ContatoPanel pnlObservacoesTicketFiscal;
    private SearchEntityFrame pnlPedido;
    private ProdutoSearchFrame pnlProduto;
    private AutoCompleteSearchEntityFrame pnlTransportador;
    private UnidadeFatClienteSearchFrame pnlUnidadeFaturamentoCliente;
    private ContatoRadioButton rdbAberto;
    private ContatoRadioButton rdbCancelado;
    private ContatoRadioButton rdbFechado;
    /**
     * Rows are HashMaps whose "GRADE" key holds a GradeItemTicketFiscal and whose "SALDO" key
     * holds the stock balance as a Double.
     */
    private ContatoTable tblGradeItemTicketFiscal;
    /**
     * Rows are open TicketFiscal objects from the service; a double click on one loads it for
     * closing.
     */
    private ContatoTable tblPlacasTicketFiscalAberto;
    private ContatoDateTimeTextField txtDataAbertura;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataFechamento;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtMotivoCancelamento;
    private ContatoIntegerTextField txtNumero;
    private ContatoTextArea txtObservacoes;
    private ContatoDoubleTextField txtPesoEstimado;
    private ContatoDoubleTextField txtPesoLiquidoEstimado;
    private ContatoDoubleTextField txtPesoLiquidoTotal;
    /**
     * Tare and total are scale readers read through getPeso; their inner text fields are what the
     * focus listener watches.
     */
    private ContatoLeitorBalanca txtPesoTara;
    private ContatoLeitorBalanca txtPesoTotal;
    private ContatoTextField txtPlacaCarreta;
    private ContatoTextField txtPlacaCavalo;
    /**
     * Search-only plate input. It is never copied into or out of the ticket; the ticket's own
     * plates are txtPlacaCavalo and txtPlacaCarreta.
     */
    private ContatoTextField txtPlacaTicketFiscal;
    private ContatoTextField txtSerie;
    // End of variables declaration//GEN-END:variables
}
