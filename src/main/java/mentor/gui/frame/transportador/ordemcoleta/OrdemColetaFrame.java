/*
 * A Swing editing panel for collection orders (OrdemColeta) in the transport module.
 * currentObjectToScreen copies a loaded order into the widgets and into several private fields:
 * the sender/receiver pair, the carrier set, the freight quote and the update timestamp. Button
 * clicks and focus-lost events then run lookups that rewrite those fields and refill their
 * widgets. screenToCurrentObject builds a fresh OrdemColeta from the widgets and fields, and
 * isValidBeforeSave checks it. A menu option sends an order that came from a freight quote to a
 * service that produces a CTe, then opens that CTe in its own frame.
 */
package mentor.gui.frame.transportador.ordemcoleta;

import com.touchcomp.basementor.model.vo.CargasColetadas;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.CotacaoFrete;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.OrdemColeta;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.gui.frame.transportador.ordemcoleta.model.CargasColetadasOrdemColetadasColumnModel;
import mentor.gui.frame.transportador.ordemcoleta.model.CargasColetadasOrdemColetadasTableModel;
import mentor.gui.frame.transportador.ordemcoleta.model.VeiculosOrdemColetaColumnModel;
import mentor.gui.frame.transportador.ordemcoleta.model.VeiculosOrdemColetaTableModel;
import mentor.gui.frame.transportador.ordemcoleta.relatorios.IndividualOrdemColetaNovoFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.transportador.TransportadorUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * The panel is its own ActionListener, FocusListener and option-menu provider, so every button
 * click and focus loss it registers arrives at actionPerformed or focusLost here, and each handler
 * branches on the event source.
 */
public class OrdemColetaFrame extends BasePanel implements ActionListener, FocusListener, OptionMenuClass {

    private Logger logger = Logger.getLogger(OrdemColetaFrame.class);

    /**
     * Holds the loaded order's update timestamp between currentObjectToScreen and
     * screenToCurrentObject, because no widget shows it. clearScreen resets it to null, and
     * criarRemetenteDestinatario also copies it into any new pair record it builds.
     */
    private Timestamp dataAtualizacao;
    /**
     * The sender/receiver pair that the order will store. It can come from the finder, from a
     * service lookup, or from a newly saved record. clearRemetente and clearDestinatario set it to
     * null, so changing either side drops the pair until both sides are known again.
     */
    private RemetenteDestinatarioFrete remetenteDestinatarioFrete;
    /**
     * The sender and receiver found by the lookups. Only the pair in remetenteDestinatarioFrete is
     * written into the order. These two are working values used to fill the screen and to find or
     * create that pair.
     */
    private UnidadeFatTransporte remetente;
    private UnidadeFatTransporte destinatario;
    /**
     * The carrier set shown on the second tab. It is set by the finder, by a plate lookup or by
     * the loaded order, and it is copied into the order unchanged on save.
     */
    private ConjuntoTransportador conjuntoTransportador;
    /**
     * Kept only so screenToCurrentObject can carry it back into the new value object. The edit
     * lock and CTe generation both test the order's quote, so losing it here would change both
     * behaviours.
     */
    private CotacaoFrete cotacaoFrete;

    private ContatoButton btnAdicionarCargas;
    private ContatoButton btnPesquisarConjuntoTransportador;
    private ContatoButton btnPesquisarDestinatario;
    private ContatoButton btnPesquisarRemetente;
    private ContatoButton btnPesquisarRemetenteDestinatarioFrete;
    private ContatoButton btnRemoverCargas;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblCnpjDestinatario;
    private ContatoLabel lblCnpjRemetente;
    private ContatoLabel lblCotacaoFrete;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataHoraFinal;
    private ContatoLabel lblDataHoraInicial;
    private ContatoLabel lblDescricaoDestinatario;
    private ContatoLabel lblDescricaoRemetente;
    private ContatoLabel lblEnderecoColeta;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificadorConjuntoTransportador;
    private ContatoLabel lblIdentificadorDestinatario;
    private ContatoLabel lblIdentificadorRemetente;
    private ContatoLabel lblIdentificadorRemetenteDestinatario;
    private ContatoLabel lblNumeroOrdemColeta;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblPlacaVeiculo;
    private ContatoLabel lblSolicitante;
    private ContatoPanel pnlAdicionarRemoverCargas;
    private ContatoPanel pnlCadastro;
    private ContatoPanel pnlCargas;
    private ContatoPanel pnlConjuntoTransportador;
    private SearchEntityFrame pnlMotorista;
    private ContatoPanel pnlRemetenteDestinatarioFrete;
    private SearchEntityFrame pnlTransportadorAgregado;
    private SearchEntityFrame pnlUsuario;
    private ContatoTable tblCargas;
    private ContatoTable tblVeiculos;
    private ContatoMaskTextField txtCnpjDestinatario;
    private ContatoMaskTextField txtCnpjRemetente;
    private ContatoLongTextField txtCotacaoFrete;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataEmissao;
    private ContatoDateTimeTextField txtDataHoraFinal;
    private ContatoDateTimeTextField txtDataHoraInicial;
    private ContatoTextField txtDescricaoDestinatario;
    private ContatoTextField txtDescricaoRemetente;
    private EmpresaTextField txtEmpresa;
    private ContatoTextField txtEnderecoColeta;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorConjuntoTransportador;
    private ContatoLongTextField txtIdentificadorDestinatario;
    private ContatoLongTextField txtIdentificadorRemetente;
    private ContatoLongTextField txtIdentificadorRemetenteDestinatario;
    private ContatoLongTextField txtNumeroOrdemColeta;
    private ContatoTextArea txtObservacao;
    private ContatoTextField txtPlacaVeiculo;
    private ContatoTextField txtSolicitante;

    /** Creates new form OrdemColetaFrame */
    public OrdemColetaFrame() {
        // Order matters: initEvents and initTable both use widgets that only exist once
        // initComponents has created them. initTable must also run after initComponents so its
        // real table models replace the placeholder models set there.
        initComponents();
        initEvents();
        initTable();
    }

    /**
     * Attaches lookup DAOs and read-only state to the search panels, and registers this panel as
     * the listener for the search buttons and for the fields whose focus loss triggers a lookup.
     */
    private void initEvents() {
        // Each SearchEntityFrame needs its DAO before it can search or show an entity. The user,
        // aggregated carrier and driver panels get the matching DAO from CoreDAOFactory.
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlTransportadorAgregado.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportadorAgregado());
        pnlMotorista.setBaseDAO(CoreDAOFactory.getInstance().getDAOMotorista());

        // These widgets are only filled by code, from the loaded order, the pair record or the
        // carrier set, so the user cannot type into them directly.
        pnlUsuario.setReadOnly();
        txtIdentificadorRemetenteDestinatario.setReadOnly();
        txtIdentificadorConjuntoTransportador.setReadOnly();
        txtDataHoraInicial.setReadOnly();
        txtDataHoraFinal.setReadOnly();
        pnlTransportadorAgregado.setReadOnly();
        pnlMotorista.setReadOnly();

        // Only the four search buttons and the add-cargo button are routed to actionPerformed. The
        // remove button is handed to the cargo table below instead, so actionPerformed has no
        // branch for it.
        btnPesquisarRemetenteDestinatarioFrete.addActionListener(this);
        btnPesquisarRemetente.addActionListener(this);
        btnPesquisarDestinatario.addActionListener(this);
        btnPesquisarConjuntoTransportador.addActionListener(this);
        btnAdicionarCargas.addActionListener(this);

        // These five fields run a lookup when they lose focus: sender and receiver by CNPJ or by
        // identifier, and the carrier set by vehicle plate. focusGained is left empty because only
        // focus loss triggers a lookup.
        txtCnpjRemetente.addFocusListener(this);
        txtIdentificadorRemetente.addFocusListener(this);
        txtCnpjDestinatario.addFocusListener(this);
        txtIdentificadorDestinatario.addFocusListener(this);
        txtPlacaVeiculo.addFocusListener(this);

        // The cargo table receives the remove button itself, so removing rows is handled by
        // ContatoTable rather than by this panel's listeners.
        tblCargas.addRemoveButton(btnRemoverCargas);
    }

    /**
     * Gives the vehicle and cargo tables their real row and column models, each backed by an empty
     * list. Both tables are set read-write, so their rows can be edited in place.
     */
    private void initTable() {
        tblVeiculos.setModel(new VeiculosOrdemColetaTableModel(new ArrayList()));
        tblVeiculos.setColumnModel(new VeiculosOrdemColetaColumnModel());
        tblVeiculos.setReadWrite();

        tblCargas.setModel(new CargasColetadasOrdemColetadasTableModel(new ArrayList()));
        tblCargas.setColumnModel(new CargasColetadasOrdemColetadasColumnModel());
        tblCargas.setReadWrite();
    }

    /**
     * Required by FocusListener; entering a field triggers nothing.
     */
    public void focusGained(FocusEvent evt) {
    }

    /**
     * Builds the header fields (identifier, registration date, company) and three tabs: Cadastro,
     * Conjunto Transportador and Cargas. Every widget is placed with its own freshly built
     * GridBagConstraints. Labels go in one row and their fields in the row below, with a 5-pixel
     * left inset throughout.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        lblIdentificador = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        lblNumeroOrdemColeta = new ContatoLabel();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTimeTextField();
        pnlUsuario = new SearchEntityFrame();
        pnlRemetenteDestinatarioFrete = new ContatoPanel();
        btnPesquisarRemetenteDestinatarioFrete = new ContatoButton();
        lblIdentificadorRemetenteDestinatario = new ContatoLabel();
        txtIdentificadorRemetenteDestinatario = new ContatoLongTextField();
        lblCnpjRemetente = new ContatoLabel();
        txtCnpjRemetente = new ContatoMaskTextField();
        // The CNPJ mask is 14 digit slots with their separators. If MaskFormatter rejects the
        // pattern, the ParseException is printed and a mask-less MaskFormatter is used instead, so
        // the field still gets a formatter.
        MaskFormatter formatter = null;
        try {
            formatter = new MaskFormatter("##.###.###/####-##");
        } catch (ParseException e) {
            e.printStackTrace();
            formatter = new MaskFormatter();
        }
        // The same formatter fills the default, display, edit and null slots, so the field shows
        // the mask when it holds no value as well as while it is being edited.
        DefaultFormatterFactory factory = new DefaultFormatterFactory();
        factory.setDefaultFormatter(formatter);
        factory.setDisplayFormatter(formatter);
        factory.setEditFormatter(formatter);
        factory.setNullFormatter(formatter);
        txtCnpjRemetente.setFormatterFactory(factory);
        lblIdentificadorRemetente = new ContatoLabel();
        txtIdentificadorRemetente = new ContatoLongTextField();
        lblDescricaoRemetente = new ContatoLabel();
        txtDescricaoRemetente = new ContatoTextField();
        btnPesquisarRemetente = new ContatoButton();
        lblCnpjDestinatario = new ContatoLabel();
        txtCnpjDestinatario = new ContatoMaskTextField();
        // The receiver's CNPJ field gets its own formatter and factory built the same way, because
        // the sender's field already uses the first pair.
        MaskFormatter formatterDestinatario = null;
        try {
            formatterDestinatario = new MaskFormatter("##.###.###/####-##");
        } catch (ParseException e) {
            e.printStackTrace();
            formatterDestinatario = new MaskFormatter();
        }
        DefaultFormatterFactory factoryDestinatario = new DefaultFormatterFactory();
        factoryDestinatario.setDefaultFormatter(formatterDestinatario);
        factoryDestinatario.setDisplayFormatter(formatterDestinatario);
        factoryDestinatario.setEditFormatter(formatterDestinatario);
        factoryDestinatario.setNullFormatter(formatterDestinatario);
        txtCnpjDestinatario.setFormatterFactory(factoryDestinatario);
        lblIdentificadorDestinatario = new ContatoLabel();
        txtIdentificadorDestinatario = new ContatoLongTextField();
        lblDescricaoDestinatario = new ContatoLabel();
        txtDescricaoDestinatario = new ContatoTextField();
        btnPesquisarDestinatario = new ContatoButton();
        lblEnderecoColeta = new ContatoLabel();
        txtEnderecoColeta = new ContatoTextField();
        lblSolicitante = new ContatoLabel();
        txtSolicitante = new ContatoTextField();
        lblObservacao = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        txtNumeroOrdemColeta = new ContatoLongTextField();
        lblCotacaoFrete = new ContatoLabel();
        txtCotacaoFrete = new ContatoLongTextField();
        pnlConjuntoTransportador = new ContatoPanel();
        lblPlacaVeiculo = new ContatoLabel();
        txtPlacaVeiculo = new ContatoTextField();
        btnPesquisarConjuntoTransportador = new ContatoButton();
        lblIdentificadorConjuntoTransportador = new ContatoLabel();
        txtIdentificadorConjuntoTransportador = new ContatoLongTextField();
        lblDataHoraInicial = new ContatoLabel();
        txtDataHoraInicial = new ContatoDateTimeTextField();
        lblDataHoraFinal = new ContatoLabel();
        txtDataHoraFinal = new ContatoDateTimeTextField();
        pnlTransportadorAgregado = new SearchEntityFrame();
        pnlMotorista = new SearchEntityFrame();
        jScrollPane2 = new JScrollPane();
        tblVeiculos = new ContatoTable();
        pnlCargas = new ContatoPanel();
        pnlAdicionarRemoverCargas = new ContatoPanel();
        btnAdicionarCargas = new ContatoButton();
        btnRemoverCargas = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblCargas = new ContatoTable();

        // Outer grid: labels in row 0, then identifier, registration date and company in columns 0
        // to 2 of row 1. The tabbed pane is added last in row 2, spanning three columns with both
        // weights set to 1.0, so it takes all the extra space.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints1);
        lblIdentificador.setText("Identificador");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints1);

        lblNumeroOrdemColeta.setText("Número Ordem de Coleta");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblNumeroOrdemColeta, gridBagConstraints1);
        lblDataEmissao.setText("Data de Emissão");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblDataEmissao, gridBagConstraints1);
        txtDataHoraInicial.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDataEmissao, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(pnlUsuario, gridBagConstraints1);

        // Minimum and preferred sizes are both 670 by 230, so the layout keeps this bordered group
        // at that size instead of shrinking it to its contents.
        pnlRemetenteDestinatarioFrete.setBorder(BorderFactory.createTitledBorder("Remetente Destinatário Frete"));
        pnlRemetenteDestinatarioFrete.setMinimumSize(new Dimension(670, 230));
        pnlRemetenteDestinatarioFrete.setPreferredSize(new Dimension(670, 230));

        btnPesquisarRemetenteDestinatarioFrete.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarRemetenteDestinatarioFrete.setText("Pesquisar");
        btnPesquisarRemetenteDestinatarioFrete.setMaximumSize(new Dimension(120, 20));
        btnPesquisarRemetenteDestinatarioFrete.setMinimumSize(new Dimension(120, 20));
        btnPesquisarRemetenteDestinatarioFrete.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlRemetenteDestinatarioFrete.add(btnPesquisarRemetenteDestinatarioFrete, gridBagConstraints1);

        lblIdentificadorRemetenteDestinatario.setText("Identificador");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlRemetenteDestinatarioFrete.add(lblIdentificadorRemetenteDestinatario, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlRemetenteDestinatarioFrete.add(txtIdentificadorRemetenteDestinatario, gridBagConstraints1);

        lblCnpjRemetente.setText("CNPJ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlRemetenteDestinatarioFrete.add(lblCnpjRemetente, gridBagConstraints1);

        txtCnpjRemetente.setMinimumSize(new Dimension(120, 18));
        txtCnpjRemetente.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlRemetenteDestinatarioFrete.add(txtCnpjRemetente, gridBagConstraints1);

        lblIdentificadorRemetente.setText("Identificador");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlRemetenteDestinatarioFrete.add(lblIdentificadorRemetente, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlRemetenteDestinatarioFrete.add(txtIdentificadorRemetente, gridBagConstraints1);

        lblDescricaoRemetente.setText("Remetente");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlRemetenteDestinatarioFrete.add(lblDescricaoRemetente, gridBagConstraints1);

        txtDescricaoRemetente.setMinimumSize(new Dimension(315, 18));
        txtDescricaoRemetente.setPreferredSize(new Dimension(315, 18));
        txtDescricaoRemetente.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlRemetenteDestinatarioFrete.add(txtDescricaoRemetente, gridBagConstraints1);

        btnPesquisarRemetente.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarRemetente.setText("Pesquisar");
        btnPesquisarRemetente.setMaximumSize(new Dimension(120, 20));
        btnPesquisarRemetente.setMinimumSize(new Dimension(120, 20));
        btnPesquisarRemetente.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlRemetenteDestinatarioFrete.add(btnPesquisarRemetente, gridBagConstraints1);

        lblCnpjDestinatario.setText("CNPJ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlRemetenteDestinatarioFrete.add(lblCnpjDestinatario, gridBagConstraints1);

        txtCnpjDestinatario.setMinimumSize(new Dimension(120, 18));
        txtCnpjDestinatario.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlRemetenteDestinatarioFrete.add(txtCnpjDestinatario, gridBagConstraints1);

        lblIdentificadorDestinatario.setText("Identificador");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlRemetenteDestinatarioFrete.add(lblIdentificadorDestinatario, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlRemetenteDestinatarioFrete.add(txtIdentificadorDestinatario, gridBagConstraints1);

        lblDescricaoDestinatario.setText("Destinatário");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlRemetenteDestinatarioFrete.add(lblDescricaoDestinatario, gridBagConstraints1);

        txtDescricaoDestinatario.setMinimumSize(new Dimension(315, 18));
        txtDescricaoDestinatario.setPreferredSize(new Dimension(315, 18));
        txtDescricaoDestinatario.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlRemetenteDestinatarioFrete.add(txtDescricaoDestinatario, gridBagConstraints1);

        btnPesquisarDestinatario.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarDestinatario.setText("Pesquisar");
        btnPesquisarDestinatario.setMaximumSize(new Dimension(120, 20));
        btnPesquisarDestinatario.setMinimumSize(new Dimension(120, 20));
        btnPesquisarDestinatario.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlRemetenteDestinatarioFrete.add(btnPesquisarDestinatario, gridBagConstraints1);

        lblEnderecoColeta.setText("Endereço de Coleta");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlRemetenteDestinatarioFrete.add(lblEnderecoColeta, gridBagConstraints1);

        txtEnderecoColeta.setMinimumSize(new Dimension(640, 18));
        txtEnderecoColeta.setPreferredSize(new Dimension(640, 18));
        txtEnderecoColeta.putClientProperty("ACCESS", 1);
        // The collection address is limited through FixedLengthDocument with 90, the same size
        // used for the requester field. preencherRemetente overwrites this text whenever a sender
        // is found, and clearRemetente empties it.
        txtEnderecoColeta.setDocument(new FixedLengthDocument(90));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlRemetenteDestinatarioFrete.add(txtEnderecoColeta, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(pnlRemetenteDestinatarioFrete, gridBagConstraints1);
        lblSolicitante.setText("Solicitante");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblSolicitante, gridBagConstraints1);
        txtSolicitante.setMinimumSize(new Dimension(640, 18));
        txtSolicitante.setPreferredSize(new Dimension(640, 18));
        txtSolicitante.putClientProperty("ACCESS", 1);
        // The requester is free text, and isValidBeforeSave rejects the order when it is missing.
        txtSolicitante.setDocument(new FixedLengthDocument(90));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtSolicitante, gridBagConstraints1);
        lblObservacao.setText("Observação");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblObservacao, gridBagConstraints1);
        jScrollPane1.setMinimumSize(new Dimension(640, 96));
        jScrollPane1.setPreferredSize(new Dimension(640, 96));

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        txtObservacao.putClientProperty("ACCESS", 1);
        // The observation area gets a FixedLengthDocument sized 500 and sits in a 640 by 96 scroll
        // pane. The text is copied into the order as typed.
        txtObservacao.setDocument(new FixedLengthDocument(500));
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(jScrollPane1, gridBagConstraints1);

        txtNumeroOrdemColeta.setMinimumSize(new Dimension(100, 25));
        txtNumeroOrdemColeta.setPreferredSize(new Dimension(100, 25));
        // The order number is only displayed; screenToCurrentObject reads it back as a Long when
        // building the value object.
        txtNumeroOrdemColeta.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtNumeroOrdemColeta, gridBagConstraints1);

        lblCotacaoFrete.setText("Cotação de Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCotacaoFrete, gridBagConstraints1);

        // The quote identifier is only filled by currentObjectToScreen when the loaded order has a
        // quote, and the quote object itself is kept in the cotacaoFrete field.
        txtCotacaoFrete.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);

        pnlCadastro.add(txtCotacaoFrete, gridBagConstraints1);

        // Adding this tab first makes Cadastro the first tab in the pane, ahead of the carrier-set
        // and cargo tabs.
        contatoTabbedPane1.addTab("Cadastro", pnlCadastro);
        lblPlacaVeiculo.setText("Placa do Veículo");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblPlacaVeiculo, gridBagConstraints1);
        txtPlacaVeiculo.setMinimumSize(new Dimension(110, 18));
        txtPlacaVeiculo.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtPlacaVeiculo, gridBagConstraints1);

        btnPesquisarConjuntoTransportador.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarConjuntoTransportador.setText("Pesquisar");
        btnPesquisarConjuntoTransportador.setMaximumSize(new Dimension(120, 20));
        btnPesquisarConjuntoTransportador.setMinimumSize(new Dimension(120, 20));
        btnPesquisarConjuntoTransportador.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(btnPesquisarConjuntoTransportador, gridBagConstraints1);

        lblIdentificadorConjuntoTransportador.setText("Identificador");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblIdentificadorConjuntoTransportador, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtIdentificadorConjuntoTransportador, gridBagConstraints1);

        lblDataHoraInicial.setText("Data e Hora Incial");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblDataHoraInicial, gridBagConstraints1);

        txtDataHoraInicial.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtDataHoraInicial, gridBagConstraints1);

        lblDataHoraFinal.setText("Data e Hora Final");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblDataHoraFinal, gridBagConstraints1);
        txtDataHoraInicial.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtDataHoraFinal, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(pnlTransportadorAgregado, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;

        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(pnlMotorista, gridBagConstraints1);

        jScrollPane2.setMinimumSize(new Dimension(900, 23));
        jScrollPane2.setPreferredSize(new Dimension(900, 23));

        // This 4 by 4 DefaultTableModel only fills the table until initTable, which the
        // constructor calls after initComponents, replaces it with the vehicle table and column
        // models.
        tblVeiculos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblVeiculos);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 3;
        // fill BOTH with weights of 1.0 lets the vehicle table's scroll pane grow with the tab.
        // Its 900 by 23 preferred size is only the starting size.
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        pnlConjuntoTransportador.add(jScrollPane2, gridBagConstraints1);

        contatoTabbedPane1.addTab("Conjunto Transportador", pnlConjuntoTransportador);

        pnlAdicionarRemoverCargas.setMinimumSize(new Dimension(250, 25));
        pnlAdicionarRemoverCargas.setPreferredSize(new Dimension(250, 25));

        btnAdicionarCargas.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarCargas.setText("Adicionar");
        btnAdicionarCargas.setMaximumSize(new Dimension(120, 20));
        btnAdicionarCargas.setMinimumSize(new Dimension(120, 20));
        btnAdicionarCargas.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverCargas.add(btnAdicionarCargas, gridBagConstraints1);

        btnRemoverCargas.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverCargas.setText("Remover");
        btnRemoverCargas.setMaximumSize(new Dimension(120, 20));
        btnRemoverCargas.setMinimumSize(new Dimension(120, 20));
        btnRemoverCargas.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverCargas.add(btnRemoverCargas, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlCargas.add(pnlAdicionarRemoverCargas, gridBagConstraints1);

        jScrollPane3.setMinimumSize(new Dimension(900, 23));
        jScrollPane3.setPreferredSize(new Dimension(900, 23));

        // This 4 by 4 DefaultTableModel is likewise only a placeholder; initTable installs the
        // CargasColetadas models.
        tblCargas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblCargas);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        pnlCargas.add(jScrollPane3, gridBagConstraints1);

        contatoTabbedPane1.addTab("Cargas", pnlCargas);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints1);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget untouched. Otherwise the hidden fields are set
        // from the order before the fill helpers run, because those helpers read the fields, not
        // the order.
        OrdemColeta vo = (OrdemColeta) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            txtNumeroOrdemColeta.setLong(vo.getNumeroOrdemColeta());
            txtDataEmissao.setDate(vo.getDataEmissao());
            cotacaoFrete = vo.getCotacaoFrete();
            // The quote identifier is only written when a quote exists. With no quote, the field
            // keeps whatever text it already had.
            if (vo.getCotacaoFrete() != null) {
                txtCotacaoFrete.setLong(vo.getCotacaoFrete().getIdentificador());
            }
            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
            remetenteDestinatarioFrete = vo.getRemetenteDestinatarioFrete();
            // Filling from the pair also refills the sender and receiver fields, and
            // preencherRemetente writes a formatted address into the collection address. The
            // order's own saved address is therefore set on the next line, after the fill, so it
            // overwrites the formatted one.
            preencherRemetenteDestinatarioFrete();
            txtEnderecoColeta.setText(vo.getEnderecoColeta());
            txtSolicitante.setText(vo.getSolicitante());
            txtObservacao.setText(vo.getObservacao());
            conjuntoTransportador = vo.getConjuntoTransportador();
            preencherConjuntoTransportador();
            // Loads the order's cargo rows into the cargo table, so screenToCurrentObject later
            // reads back the same objects with any edits made in the table.
            tblCargas.addRows(vo.getCargasColetadas(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new OrdemColeta is built on every call instead of editing the loaded one. The
        // identifier, timestamp and related objects are carried over from widgets and fields, so
        // the saved object stands for the same record.
        OrdemColeta vo = new OrdemColeta();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setNumeroOrdemColeta(txtNumeroOrdemColeta.getLong());
        // The date field gives a java.util.Date, and DateUtil turns it into a Timestamp for the
        // order's emission date.
        vo.setDataEmissao(DateUtil.toTimestamp(txtDataEmissao.getDate()));
        vo.setCotacaoFrete(cotacaoFrete);
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setRemetenteDestinatarioFrete(remetenteDestinatarioFrete);
        vo.setEnderecoColeta(txtEnderecoColeta.getText());
        vo.setSolicitante(txtSolicitante.getText());
        vo.setObservacao(txtObservacao.getText());
        vo.setConjuntoTransportador(conjuntoTransportador);
        // Each cargo row is pointed back at the new order before the list is attached. Without
        // this, the rows would still refer to the previously loaded order object, or to none for
        // rows added with the Adicionar button.
        for (Object o : tblCargas.getObjects()) {
            CargasColetadas c = (CargasColetadas) o;
            c.setOrdemColeta(vo);
        }
        vo.setCargasColetadas(tblCargas.getObjects());
        // Replacing currentObject is what isValidBeforeSave and the save that follows read, so the
        // validation always sees the values as they are on screen.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOrdemColeta();
    }

    @Override
    public void getFirstFocus() {
        // The emission date field gets the first focus. It is also the first field that
        // isValidBeforeSave checks.
        txtDataEmissao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The base clear runs first, and then this panel resets its own state. The date becomes
        // today and the user becomes the logged-in user, so a new order starts with both filled
        // in. All five hidden entity fields are reset to null, so none of them carries over into
        // the next order.
        super.clearScreen();
        dataAtualizacao = null;
        txtDataEmissao.setDate(new Date());
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
        remetenteDestinatarioFrete = null;
        remetente = null;
        destinatario = null;
        conjuntoTransportador = null;
        cotacaoFrete = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in a fixed order and stop at the first failure: emission date, user, pair,
        // collection address, requester, then the cargo list. Each failure shows an error and,
        // where a field exists, moves focus to it.
        OrdemColeta vo = (OrdemColeta) currentObject;
        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!(retValue)) {
            DialogsHelper.showError("Data de Emissão é obrigatório!");
            txtDataEmissao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getUsuario());
        if (!(retValue)) {
            DialogsHelper.showError("Usuário é obrigatório!");
            pnlUsuario.requestFocus();
            return false;
        }

        // A pair must be resolved. When both sender and receiver are found,
        // verificarRemetenteDestinatario finds a pair or creates one, so picking both sides is
        // enough to pass this check.
        retValue = TextValidation.validateRequired(vo.getRemetenteDestinatarioFrete());
        if (!(retValue)) {
            DialogsHelper.showError("Remetente/Destinatario Frete é obrigatório!");
            btnPesquisarRemetenteDestinatarioFrete.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getEnderecoColeta());
        if (!(retValue)) {
            DialogsHelper.showError("Endereço de Coleta é obrigatório!");
            txtEnderecoColeta.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getSolicitante());
        if (!(retValue)) {
            DialogsHelper.showError("Solicitante é obrigatório!");
            txtSolicitante.requestFocus();
            return false;
        }

        // The cargo count must be between 1 and 14. For example, 0 rows fails with the
        // at-least-one message, 14 rows passes, and 15 rows fails with the at-most-14 message.
        if (vo.getCargasColetadas().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos uma Carga!");
            return false;
        }

        if (vo.getCargasColetadas().size() > 14) {
            DialogsHelper.showError("Informe no máximo 14 cargas a serem coletadas!");
            return false;
        }

        // Each row must have an espécie. The first row without one stops the save and moves focus
        // to the cargo table, without pointing at the row.
        for (CargasColetadas c : vo.getCargasColetadas()) {
            retValue = TextValidation.validateRequired(c.getEspecie());
            if (!(retValue)) {
                DialogsHelper.showError("Espécie é obrigatório!");
                tblCargas.requestFocus();
                return false;
            }
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The source is compared by identity with each registered button. A source that matches
        // none of them is ignored.
        if (e.getSource().equals(btnPesquisarRemetenteDestinatarioFrete)) {
            pesquisarRemetenteDestinatarioFrete();
        } else if (e.getSource().equals(btnPesquisarRemetente)) {
            // The sender and receiver buttons pass null instead of a typed identifier. Whatever
            // TransportadorUtilities returns, including null, is then shown or cleared by the fill
            // helper, and the pair check runs afterwards.
            pesquisarRemetente(null);
            verificarRemetenteDestinatario();
        } else if (e.getSource().equals(btnPesquisarDestinatario)) {
            pesquisarDestinatario(null);
            verificarRemetenteDestinatario();
        } else if (e.getSource().equals(btnPesquisarConjuntoTransportador)) {
            pesquisarConjuntoTransportador();
        } else if (e.getSource().equals(btnAdicionarCargas)) {
            adicionarCargas();
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Each sender or receiver lookup is followed by verificarRemetenteDestinatario. The pair
        // is re-resolved after every change, which only happens once both sides are known.
        if (e.getSource().equals(txtCnpjRemetente)) {
            pesquisarCnpjRemetente(txtCnpjRemetente.getText());
            verificarRemetenteDestinatario();
        } else if (e.getSource().equals(txtIdentificadorRemetente)) {
            pesquisarRemetente(txtIdentificadorRemetente.getLong());
            verificarRemetenteDestinatario();
        } else if (e.getSource().equals(txtCnpjDestinatario)) {
            pesquisarCnpjDestinatario(txtCnpjDestinatario.getText());
            verificarRemetenteDestinatario();
        } else if (e.getSource().equals(txtIdentificadorDestinatario)) {
            pesquisarDestinatario(txtIdentificadorDestinatario.getLong());
            verificarRemetenteDestinatario();
        } else if (e.getSource().equals(txtPlacaVeiculo)) {
            // Leaving the plate field looks up the carrier set by plate. Unlike the sender and
            // receiver lookups, no pair check follows.
            pesquisarConjuntoTransportadorPlaca();
        }
    }

    private void pesquisarRemetenteDestinatarioFrete() {
        // Whatever the finder returns replaces the pair, null included, and the fill helper then
        // shows the pair or clears all three groups.
        remetenteDestinatarioFrete = (RemetenteDestinatarioFrete) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAORemetenteDestinatarioFrete());
        preencherRemetenteDestinatarioFrete();
    }

    private void preencherRemetenteDestinatarioFrete() {
        // A non-null pair sets both sides from its stored people and refills their fields, so any
        // sender or receiver looked up earlier is replaced by the pair's own.
        if (remetenteDestinatarioFrete != null) {
            txtIdentificadorRemetenteDestinatario.setLong(remetenteDestinatarioFrete.getIdentificador());
            remetente = remetenteDestinatarioFrete.getPessoaRemetente();
            preencherRemetente();
            destinatario = remetenteDestinatarioFrete.getPessoaDestinatario();
            preencherDestinatario();
        } else {
            // With no pair, the pair id and both sides are cleared. clearRemetente also empties
            // the collection address.
            clearRemetenteDestinatario();
            clearRemetente();
            clearDestinatario();
        }
    }

    private void clearRemetenteDestinatario() {
        txtIdentificadorRemetenteDestinatario.clear();
    }

    /**
     * ClearUtil.refina is applied to the masked CNPJ text before the lookup. If the result is null
     * or only whitespace, no lookup runs and the current sender and fields stay as they were.
     */
    private void pesquisarCnpjRemetente(String cnpjRemetente) {
        try {
            String st = ClearUtil.refina(cnpjRemetente);
            if (st != null && st.trim().length() > 0) {
                remetente = TransportadorUtilities.findUnidadeFatTransportador(st);
                preencherRemetente();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearRemetente();
        }
    }

    private void pesquisarRemetente(Long idRemetente) {
        try {
            // The identifier may be null when this comes from the button. A lookup that finds
            // nothing leaves remetente null, and preencherRemetente then clears the sender fields
            // and the pair.
            remetente = TransportadorUtilities.findUnidadeFatTransportador(idRemetente);
            preencherRemetente();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearRemetente();
        }
    }

    private void preencherRemetente() {
        if (remetente != null) {
            // The CNPJ, identifier and description come from the sender's PessoaTransporte and
            // Pessoa.
            txtCnpjRemetente.setText(remetente.getPessoaTransporte().getPessoa().getComplemento().getCnpj());
            txtIdentificadorRemetente.setLong(remetente.getPessoaTransporte().getIdentificador());
            txtDescricaoRemetente.setText(remetente.toString());
            // The address is built as logradouro, comma, número, then bairro, city description and
            // UF code joined by dots. For example, street "Rua A", number "10", district "Centro",
            // city "Cidade", state "UF" gives "Rua A,10.Centro.Cidade.UF". This replaces whatever
            // address the user had typed.
            txtEnderecoColeta.setText(remetente.getEndereco().getLogradouro() + "," + remetente.getEndereco().getNumero() + "."
                    + remetente.getEndereco().getBairro() + "." + remetente.getEndereco().getCidade().getDescricao() + "." + remetente.getEndereco().getCidade().getUf().getSigla());
        } else {
            clearRemetente();
        }
    }

    private void clearRemetente() {
        txtCnpjRemetente.clear();
        txtIdentificadorRemetente.clear();
        txtDescricaoRemetente.clear();
        txtEnderecoColeta.clear();
        // Dropping the sender also drops the pair and its identifier. An order can never keep a
        // pair that no longer matches the sides on screen.
        remetente = null;
        remetenteDestinatarioFrete = null;
        clearRemetenteDestinatario();
    }

    private void pesquisarCnpjDestinatario(String cnpjDestinatario) {
        try {
            // Same flow as the sender CNPJ lookup: a blank refined CNPJ skips the lookup, and a
            // service error clears the receiver and the pair.
            String st = ClearUtil.refina(cnpjDestinatario);
            if (st != null && st.trim().length() > 0) {
                destinatario = TransportadorUtilities.findUnidadeFatTransportador(st);
                preencherDestinatario();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearDestinatario();
        }
    }

    private void pesquisarDestinatario(Long idDestinatario) {
        try {
            destinatario = TransportadorUtilities.findUnidadeFatTransportador(idDestinatario);
            preencherDestinatario();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearDestinatario();
        }
    }

    /**
     * Fills only the CNPJ, identifier and description. Unlike the sender, the receiver never
     * touches the collection address.
     */
    private void preencherDestinatario() {
        if (destinatario != null) {
            txtCnpjDestinatario.setText(destinatario.getPessoaTransporte().getPessoa().getComplemento().getCnpj());
            txtIdentificadorDestinatario.setLong(destinatario.getPessoaTransporte().getIdentificador());
            txtDescricaoDestinatario.setText(destinatario.toString());
        } else {
            clearDestinatario();
        }
    }

    private void clearDestinatario() {
        txtCnpjDestinatario.clear();
        txtIdentificadorDestinatario.clear();
        txtDescricaoDestinatario.clear();
        destinatario = null;
        // As with the sender, clearing the receiver also nulls the pair and empties its identifier
        // field.
        remetenteDestinatarioFrete = null;
        clearRemetenteDestinatario();
    }

    private void verificarRemetenteDestinatario() {
        try {
            // Nothing happens until both sides are set. When they are, the service is asked for an
            // existing pair with this sender and receiver.
            if (remetente != null && destinatario != null) {
                remetenteDestinatarioFrete = (RemetenteDestinatarioFrete) ServiceFactory.getRemetenteDestinatarioFreteService().
                        execute(requestRemetenteDestinatario(), "findRemetenteDestinatarioPessoaRemDest");
                // When no pair exists, one is built and saved at once, before the order itself is
                // saved, so leaving the screen without saving still leaves the new pair stored.
                if (remetenteDestinatarioFrete == null) {
                    remetenteDestinatarioFrete = criarRemetenteDestinatario();
                }
                // Refilling from the pair sets remetente and destinatario again from the pair's
                // stored people and rewrites their fields, including the sender's formatted
                // collection address.
                preencherRemetenteDestinatarioFrete();
            }
        } catch (ExceptionService ex) {
            // A failed lookup or save is logged and shown, and the sender, receiver and pair
            // fields are left as they were.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The service reads the two sides from the attributes "remetente" and "destinatario", so the
     * keys must match what findRemetenteDestinatarioPessoaRemDest expects.
     */
    private CoreRequestContext requestRemetenteDestinatario() {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("remetente", remetente);
        r.setAttribute("destinatario", destinatario);
        return r;
    }

    private RemetenteDestinatarioFrete criarRemetenteDestinatario() throws ExceptionService {
        RemetenteDestinatarioFrete r = new RemetenteDestinatarioFrete();
        // The category comes from the transport billing options and the company from the logged-in
        // session, both read through StaticObjects.
        r.setCategoriaPessoa(StaticObjects.getOpcoesFaturamentoTransp().getCategoriaPessoa());
        // Copies the frame's dataAtualizacao, which is null after clearScreen and holds the loaded
        // order's timestamp while editing.
        r.setDataAtualizacao(dataAtualizacao);
        r.setDataCadastro(new Date());
        // The new pair is built as active (1), with distance 0.0, both auxiliary-description flags
        // at 0 and calculation type 3. It is registered now, with today's date as its registration
        // date.
        r.setAtivo((short) 1);
        r.setDistanciaKm(0.0);
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        r.setPessoaRemetente(remetente);
        r.setPessoaDestinatario(destinatario);
        r.setUsarDescrAuxDest((short) 0);
        r.setUsarDescrAuxRem((short) 0);
        r.setTipoCalcFrete((short) 3);
        // Service.simpleSave returns the saved record, and that returned object becomes the pair,
        // so the order links to the stored instance rather than to the unsaved one built here.
        return (RemetenteDestinatarioFrete) Service.simpleSave(CoreDAOFactory.getInstance().getDAORemetenteDestinatarioFrete(), r);
    }

    private void pesquisarConjuntoTransportador() {
        // The finder's result replaces the carrier set, null included. A null result clears the
        // carrier-set fields and the vehicle table.
        conjuntoTransportador = (ConjuntoTransportador) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOConjuntoTransportador());
        preencherConjuntoTransportador();
    }

    private void pesquisarConjuntoTransportadorPlaca() {
        try {
            // An empty plate field does nothing, so the previous carrier set stays in place.
            if (txtPlacaVeiculo.getText() != null && txtPlacaVeiculo.getText().length() > 0) {
                // With no emission date on screen, the current date is sent instead, so the
                // service always receives a date to use with the plate.
                Date dataEmissao = txtDataEmissao.getDate();
                if (dataEmissao == null) {
                    dataEmissao = new Date();
                }
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataEmissao", dataEmissao);
                // The plate is upper-cased and then passed through ToolString.refina before being
                // sent, so lowercase or formatted input is searched in that normalised form.
                r.setAttribute("placa", ToolString.refina(txtPlacaVeiculo.getText().toUpperCase()));
                // A null result from the service reaches preencherConjuntoTransportador, which
                // clears the carrier-set fields and the vehicle table.
                conjuntoTransportador = (ConjuntoTransportador) ServiceFactory.getConjuntoTransportadorService().execute(r, "findConjuntoTranspPorPlaca");
                preencherConjuntoTransportador();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Conjunto Transportador!" + ex.getMessage());
            // On a service error the conjuntoTransportador field and the screen fields are
            // cleared.
            conjuntoTransportador = null;
            clearConjuntoTransportador();
        }
    }

    private void preencherConjuntoTransportador() {
        // Fills the identifier, start and end dates, aggregated carrier, driver and vehicle rows
        // from the carrier set.
        if (conjuntoTransportador != null) {
            txtIdentificadorConjuntoTransportador.setLong(conjuntoTransportador.getIdentificador());
            txtDataHoraInicial.setDate(conjuntoTransportador.getDataInicial());
            txtDataHoraFinal.setDate(conjuntoTransportador.getDataFinal());
            pnlTransportadorAgregado.setAndShowCurrentObject(conjuntoTransportador.getTransportadorAgregado());
            pnlMotorista.setAndShowCurrentObject(conjuntoTransportador.getMotorista());
            // The vehicle rows come straight from the carrier set's list. The table is read-write,
            // but screenToCurrentObject never reads it back.
            tblVeiculos.addRows(conjuntoTransportador.getConjuntoTranspVeiculo(), false);
        } else {
            clearConjuntoTransportador();
        }
    }

    /**
     * Clears the display only. Callers that also need the field reset set conjuntoTransportador to
     * null themselves, as the plate lookup's error path does.
     */
    private void clearConjuntoTransportador() {
        txtIdentificadorConjuntoTransportador.clear();
        txtDataHoraInicial.clear();
        txtDataHoraFinal.clear();
        pnlTransportadorAgregado.clear();
        pnlMotorista.clear();
        tblVeiculos.clear();
    }

    private void adicionarCargas() {
        // A new CargasColetadas is added as a blank row, ready to be edited in the table. It only
        // gets its order link in screenToCurrentObject.
        CargasColetadas cargasColetadas = new CargasColetadas();
        tblCargas.addRow(cargasColetadas);
    }

    @Override
    public void editAction() throws ExceptionService {
        OrdemColeta vo = (OrdemColeta) currentObject;
        // An order that carries a freight quote cannot be edited. Throwing ExceptionService stops
        // the edit with this message before super.editAction runs.
        if (vo.getCotacaoFrete() != null) {
            throw new ExceptionService("Não é possível editar a Ordem de Coleta, pois a mesma foi gerada pela Cotação de Frete!");
        } else {
            super.editAction();
        }
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        // The report window opens with a single panel named "Individual", which prints one
        // collection order.
        relatorio.putPanel("Individual", new IndividualOrdemColetaNovoFrame());
        relatorio.setVisible(true);
    }

    @Override
    public List getOptions() {
        List op = new ArrayList();
        // Option id 1 is the only entry, and processOption checks for that same id, so the two
        // must change together.
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar CTe"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            gerarCte();
        }
    }

    /*
    * 1) Verificar se foi gerado pela cotação de frete
    * 2) Gerar o CTE pela ordem de coleta
    */
    private void gerarCte() {
        try {
            // Only an order loaded with a freight quote can generate a CTe. Otherwise
            // verificarExistOrdemColetaCotacaoFrete shows an error and nothing is sent.
            if (verificarExistOrdemColetaCotacaoFrete()) {
                /* chama serviço para gerar cte ordem coleta cotacao frete */
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("ORDEM_COLETA", currentObject);
                // The service receives the whole current order under "ORDEM_COLETA" and returns
                // the generated Cte. That Cte is then opened in CteFrame with state 1 before this
                // screen is cleared.
                Cte cte = (Cte) ServiceFactory.getServiceOrdemColeta().execute(r, "gerarCte");
                /* redireciona para tela cte */
                MenuDispatcher.gotToResource(LinkClass.newInstance(CteFrame.class).setCurrentObject(cte).setState(1));
                /* limpar a tela e o objeto corrente */
                clearScreen();
                // After the hand-off, the screen, the current object and the result list are
                // emptied, so the order that produced the CTe is no longer shown here.
                currentObject = null;
                setList(new ArrayList());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Any service error while generating or opening the CTe is logged and shown with a
            // prefix. The screen and current object are left unchanged in that case.
            DialogsHelper.showError("Erro ao gerar o CTe! " + ex.getMessage());
        }
    }

    private boolean verificarExistOrdemColetaCotacaoFrete() {
        OrdemColeta vo = (OrdemColeta) currentObject;
        // A null current order and an order without a quote both fail with the same combined
        // message.
        if (vo == null || vo.getCotacaoFrete() == null) {
            DialogsHelper.showError("Primeiro, selecione uma Ordem de Coleta ou a Ordem de Coleta não foi gerado pela Cotação de Frete!");
            return false;
        }
        return true;
    }
}
