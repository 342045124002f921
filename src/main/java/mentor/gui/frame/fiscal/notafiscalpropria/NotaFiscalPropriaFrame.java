package mentor.gui.frame.fiscal.notafiscalpropria;
import com.touchcomp.basementor.constants.enums.situacaodocumento.EnumConstSituacaoDocumento;
import com.touchcomp.basementor.constants.enums.ticketfiscal.EnumConstTicketFiscalStatus;
import com.touchcomp.basementor.model.vo.AdicoesImportacao;
import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.CadastroNacionalObra;
import com.touchcomp.basementor.model.vo.CancelamentoNFe;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoMoeda;
import com.touchcomp.basementor.model.vo.DadosTransNfPropria;
import com.touchcomp.basementor.model.vo.DetImportacaoItem;
import com.touchcomp.basementor.model.vo.DocumentosRefNFPropriaPR;
import com.touchcomp.basementor.model.vo.DpecNFe;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.EvtNFeEpec;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GrupoDocumentosRefPR;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaImportacao;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LocalEntregaNFPropria;
import com.touchcomp.basementor.model.vo.LocalRetiradaNFPropria;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.NFeAutDownloadXML;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoIntFiscalNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObservacaoLivroFiscal;
import com.touchcomp.basementor.model.vo.ObservacaoNotaPropria;
import com.touchcomp.basementor.model.vo.ObservacaoTransportador;
import com.touchcomp.basementor.model.vo.OpcoesFatNFeAutDownXML;
import com.touchcomp.basementor.model.vo.OutrasObrigLivroFiscal;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PreFaturamentoNF;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TicketFiscal;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementor.model.vo.VolumeNFe;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.interfaces.ServiceSituacaoDocumento;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLNfePropria;

import contato.controller.type.ContatoBeforeEdit;
import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.util.ContatoClearUtil;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;
import contatocore.util.ContatoFormatUtil;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;
import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.UpdateAfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.agronegocio.receitaagronomica.OpenReceitaAgronomicaFrame;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeCanceladoFrame;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeFrame;
import mentor.gui.frame.estoque.componentesestnota.PreImpressaoDanfeFrame;
import mentor.gui.frame.estoque.componentesestnota.VolumesNFeFrame;
import mentor.gui.frame.estoque.produtograde.relatorios.ListagemProdutoGradeFrame;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancContabilGerencialColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancContabilGerencialTableModel;
import mentor.gui.frame.fiscal.eventonfe.model.LoteEventosNFeColumnModel;
import mentor.gui.frame.fiscal.eventonfe.model.LoteEventosNFeTableModel;
import mentor.gui.frame.fiscal.livrofiscal.LivroFiscalFrame;
import mentor.gui.frame.fiscal.notafiscal.ImprimirCompEntrega;
import mentor.gui.frame.fiscal.notafiscal.ImprimirDuplicatas;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarcfop.AlterarCFOPFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarvalorcusto.AlterarValorCustoFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarvalroesexportacao.AlterarValorExportacaoFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.EmitirBoletoNotaPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.ExportarXMLCancNotaPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.ExportarXMLNotaPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.GrupoDocRefenciadosNFPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.importardadosimportacao.ImportarDadosImportacaoFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.IntegrarNotaPropriaXmlFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.model.InfPagamentoNfPropriaColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.InfPagamentoNfPropriaTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.PedidoComercioColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.PedidoComercioTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.TicketFiscalColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.TicketFiscalTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.TituloNotaPropriaColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.TituloNotaPropriaTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.provisaotitulopiscofins.ProvisaoTituloPisCofinsFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteImaVencidoException;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.etiqueta.EtiquetaUtilities;
import mentor.utilities.gnre.GNREUtilities;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;
import mentor.utilities.notafiscalpropria.UtilNotaFiscalPropria;
import mentor.utilities.obsfaturamento.ObsFaturamentoUtilities;
import mentor.utilities.recibo.ReciboUtilities;
import mentor.utilities.suframa.SuframaUtillities;
import mentor.utilities.transportador.TransportadorUtilities;
import mentor.utilities.transportador.exceptions.TransportadorNotActiveException;
import mentor.utilities.transportador.exceptions.TransportadorNotFoundException;
import mentor.validation.text.IsValid;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidation;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.cfop.ServiceCFOP;
import mentorcore.service.impl.titulo.ServiceTitulo;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpPrevNotaPropria;
import mentorcore.utilities.impl.empresa.UtilityEmpresa;
import mentorcore.utilities.impl.notafiscalpropria.UtilityNotaFiscalPropria;
import mentorcore.utilities.impl.xmlstore.UtilXMLStore;
import org.apache.commons.beanutils.BeanUtils;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;
import util.ExceptionUtilities;

/**
 * A single instance implements ActionListener, FocusListener and ItemListener, so it can be
 * registered as the handler for its own buttons, text fields and combo boxes. Any such handler
 * must then tell the event sources apart itself.
 *
 * Frame for own fiscal invoices (NFe): titles, payments, transport data
 * validation, printing and the carrier redispatch lookup.
 *
 * Screen for an own-issued fiscal note. It is one BasePanel holding a tab strip on the left and
 * two query buttons above it.
 *
 * Edit panel for a NotaFiscalPropria. Besides its Swing fields it keeps linked entities of the
 * shown note (transporter, lots, cancellation, DPEC/EPEC, delivery and pickup places) in instance
 * fields.
 *
 * Editing panel for NotaFiscalPropria. It covers client lookup with credit analysis, title
 * generation and the checks run before saving.
 *
 * Form for the company's own NF-e invoices. It builds new notes from the billing options, blocks
 * editing of notes that are locked, released or closed at Sefaz, and hands notes still to be sent
 * to the batch emission frame.
 *
 * Panel for editing a NotaFiscalPropria together with its items, observations, totals, titles and
 * management accounting entries.
 */
public class NotaFiscalPropriaFrame extends BasePanel implements AfterShow, ActionListener, FocusListener, New,
        ItemListener, Edit, LinkedClass, ContatoBeforeEdit, OptionMenuClass, UpdateAfterShow {

    // <editor-fold defaultstate="collapsed" desc=" Atributos ">
    /**
     * Static, so every instance of this frame writes through the same log4j logger, which is named
     * after this class.
     */
    private static Logger logger = Logger.getLogger(NotaFiscalPropriaFrame.class);
    /**
     * Filled from the client's billing data when a client is found.
     */
    /**
     * These entity references have no initializer and stay null until something assigns them. Code
     * reading them must allow for null, for example on a new, unsaved note.
     */
    private Transportador transportador;
    /**
     * java.sql.Timestamp keeps nanosecond precision and is mutable. Comparing it with a
     * java.util.Date, or changing the held instance in place, can give surprising results.
     */
    private Timestamp dataAtualizacao;
    /**
     * Null whenever no valid client is selected. clearCliente resets it.
     */
    private UnidadeFatCliente unidadeFatCliente;
    private Cfop cfop;
    /**
     * loteNFe and lotefaturamento are two independent fields of the same type. Assigning one
     * leaves the other unchanged.
     */
    private LoteFaturamentoNFe loteNFe;
    private Expedicao expedicao;
    private TransportadorRedespacho transportadorRedespacho;
    /**
     * Starts as an empty list, not null, so it can be iterated straight after construction. It is
     * a raw List, so elements come back as Object and need a cast.
     */
    private List obsComunsGerais = new ArrayList();
    private LoteContabil loteContabil;
    private VersaoNFe versaoNfe;
    private File arquivoXML;
    private DadosTransNfPropria dadosTransNfPropria;
    /**
     * The cancellation is held in two fields of different types, CancelamentoNFe and
     * EvtNFeCancelamento. Setting one does not fill the other.
     */
    private CancelamentoNFe cancelamentoNFe;
    private EvtNFeCancelamento eventoCancelamentoNFe;
    private LocalEntregaNFPropria localEntregaNFPropria;
    private LocalRetiradaNFPropria localRetiradaNFPropria;
    /**
     * These sub-panels are built eagerly, in declaration order, while the instance is being
     * initialized. Each frame instance owns its own set.
     */
    private ObservacaoNotaFiscalPropriaFrame pnlObservacaoEstnota = new ObservacaoNotaFiscalPropriaFrame();
    private ObservacaoIntFiscalNotaFiscalPropriaFrame pnlObservacaoIntFisco = new ObservacaoIntFiscalNotaFiscalPropriaFrame();
    private LivroFiscalFrame pnlLivrosFiscais = new LivroFiscalFrame();
    private VolumesNFeFrame pnlVolumesNFeFrame = new VolumesNFeFrame();
    /**
     * The item panel receives this frame at construction, and its list is what the calculation and
     * import methods work on.
     */
    /**
     * The items panel is built with a reference to this frame.
     */
    /**
     * `this` is passed out before the constructor body runs. Instance initializers run in textual
     * order before the constructor body, so every field declared after this one, and every Swing
     * component built later, is still null at this point. The item panel's constructor must not
     * reach back into this frame's components or state.
     */
    private ItemNotaPropriaFrame pnlItensNota = new ItemNotaPropriaFrame(this);
    /**
     * The two contingency records have different types, DpecNFe and EvtNFeEpec, and are kept in
     * separate fields. Both start as null.
     */
    private DpecNFe dpecNFe;
    private LoteFaturamentoNFe lotefaturamento;
    private EvtNFeEpec epecNFe;
    /**
     * Fields declared protected can be reached from subclasses and from this package. Renaming
     * them, or narrowing them to private, can break code outside this class.
     */
    /**
     * None of the widget fields below has an initializer. Each one is null until the frame's
     * component set-up assigns it. Anything that runs earlier, including the item panel created
     * above, sees null here.
     */
    private ContatoButton btnAdicionarAutXML;
    private ContatoButton btnAdicionarPagamento;
    private ContatoButton btnAtualizarObs;
    private ContatoButton btnCarregarEventos;
    private ContatoButton btnCfop1;
    private ContatoButton btnConsultarNota;
    private ContatoButton btnConsultarNotaDpec;
    private ContatoButton btnExcluirPagamento;
    /**
     * Protected, so subclasses and classes in this package can reach this button directly.
     * Renaming it or narrowing its access can break them. The same applies to every protected
     * widget field below.
     */
    protected ContatoSearchButton btnGerarLivros;
    private ContatoButton btnGerarTitulos;
    private ContatoButton btnNovoLancGer;
    protected ContatoSearchButton btnPesquisarCliente;
    private ContatoButton btnPesquisarTicketFiscal;
    protected ContatoSearchButton btnPesquisarTranspRedespacho;
    protected ContatoSearchButton btnPesquisarTransportador;
    protected ContatoSearchButton btnRecarregarCliente;
    private ContatoDeleteButton btnRemoverAutDownXML;
    private ContatoButton btnRemoverLanc;
    private ContatoButton btnRemoverTicketFiscal;
    private ContatoCheckBox chcFaturadoSuframa;
    private ContatoCheckBox chcInfEnderecoEntrega; // Utilização do endereço de entrega.
    private ContatoCheckBox chcInfEnderecoRetirada; // Utilização do endereço de retirada.
    private ContatoCheckBox chcLiberarImpDanfe;
    private ContatoCheckBox chcNotaManualSemInterf;
    private ContatoCheckBox chcNotaObraCivil;
    private ContatoCheckBox chcNotaTransferidaFilial;
    /**
     * Protected combo box, reachable from subclasses and from classes in the same package. Its
     * name and access level form part of what those classes can depend on.
     */
    protected ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbMeioPagamento;
    protected ContatoComboBox cmbNaturezaOperacao;
    protected ContatoComboBox cmbPeriodoTipoEmissao;
    protected ContatoComboBox cmbSituacaoDocumento;
    private ContatoComboBox cmbTipoFrete;
    private ContatoComboBox cmbUFEmbarque;
    private ContatoLabel contatoLabel1;
    protected ContatoLabel contatoLabel10;
    protected ContatoLabel contatoLabel11;
    protected ContatoLabel contatoLabel12;
    protected ContatoLabel contatoLabel13;
    protected ContatoLabel contatoLabel14;
    protected ContatoLabel contatoLabel15;
    protected ContatoLabel contatoLabel16;
    protected ContatoLabel contatoLabel17;
    protected ContatoLabel contatoLabel18;
    protected ContatoLabel contatoLabel19;
    protected ContatoLabel contatoLabel2;
    protected ContatoLabel contatoLabel20;
    protected ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    protected ContatoLabel contatoLabel28;
    protected ContatoLabel contatoLabel29;
    protected ContatoLabel contatoLabel3;
    protected ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel31;
    protected ContatoLabel contatoLabel32;
    protected ContatoLabel contatoLabel33;
    private ContatoLabel contatoLabel34;
    protected ContatoLabel contatoLabel35;
    protected ContatoLabel contatoLabel36;
    private ContatoLabel contatoLabel37;
    private ContatoLabel contatoLabel38;
    private ContatoLabel contatoLabel39;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel40;
    private ContatoLabel contatoLabel41;
    private ContatoLabel contatoLabel42;
    private ContatoLabel contatoLabel43;
    private ContatoLabel contatoLabel44;
    private ContatoLabel contatoLabel45;
    protected ContatoLabel contatoLabel46;
    private ContatoLabel contatoLabel47;
    private ContatoLabel contatoLabel48;
    private ContatoLabel contatoLabel49;
    protected ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel50;
    private ContatoLabel contatoLabel51;
    private ContatoLabel contatoLabel52;
    private ContatoLabel contatoLabel53;
    protected ContatoLabel contatoLabel54;
    protected ContatoLabel contatoLabel55;
    private ContatoLabel contatoLabel56;
    private ContatoLabel contatoLabel57;
    private ContatoLabel contatoLabel58;
    private ContatoLabel contatoLabel59;
    protected ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel60;
    private ContatoLabel contatoLabel61;
    protected ContatoLabel contatoLabel62;
    protected ContatoLabel contatoLabel63;
    protected ContatoLabel contatoLabel64;
    protected ContatoLabel contatoLabel65;
    private ContatoLabel contatoLabel66;
    protected ContatoLabel contatoLabel67;
    protected ContatoLabel contatoLabel68;
    protected ContatoLabel contatoLabel69;
    protected ContatoLabel contatoLabel7;
    protected ContatoLabel contatoLabel70;
    private ContatoLabel contatoLabel71;
    private ContatoLabel contatoLabel72;
    private ContatoLabel contatoLabel73;
    private ContatoLabel contatoLabel74;
    private ContatoLabel contatoLabel75;
    private ContatoLabel contatoLabel76;
    protected ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    protected ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel22;
    private ContatoPanel contatoPanel24;
    private ContatoPanel contatoPanel25;
    private ContatoPanel contatoPanel26;
    protected ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoButtonGroup groupConsFinal;
    private ContatoButtonGroup groupContribuinte;
    private ContatoButtonGroup groupDescontos;
    private ContatoButtonGroup groupDespAcess;
    private ContatoButtonGroup groupFinalidadeEmissao;
    private ContatoButtonGroup groupFormatoImpressao;
    private ContatoButtonGroup groupFrete;
    private ContatoButtonGroup groupFretePorConta;
    private ContatoButtonGroup groupIndPresenca;
    private ContatoButtonGroup groupSeguro;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane12;
    private JScrollPane jScrollPane14;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    protected ContatoLabel lblBcIcms;
    protected ContatoLabel lblBcIcmsst;
    protected ContatoLabel lblCGC;
    protected ContatoLabel lblCGC1;
    private ContatoLabel lblChaveNFE;
    private ContatoLabel lblChaveNFE1;
    protected ContatoLabel lblCliente;
    protected ContatoLabel lblCliente1;
    protected ContatoLabel lblCondicoesPagamento;
    private ContatoLabel lblCondicoesPagamento1;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataEntradaSaida;
    protected ContatoLabel lblIdentificador1;
    protected ContatoLabel lblIdentificador2;
    protected ContatoLabel lblIdentificadorPessoa;
    private ContatoLabel lblIdentificadorTransportador;
    private ContatoLabel lblIdentificadorTransportador1;
    private ContatoLabel lblInformacoesFisco;
    protected ContatoLabel lblIpiIndustria;
    protected ContatoLabel lblIpiIsento;
    protected ContatoLabel lblIpiOutros;
    protected ContatoLabel lblModeloDocFiscal;
    private ContatoLabel lblNaturezaOperacao;
    private ContatoLabel lblNumeroNota;
    private ContatoLabel lblNumeroNota1;
    private ContatoLabel lblNumeroNota2;
    private ContatoLabel lblParcelas;
    private ContatoLabel lblPercDesconto;
    private ContatoLabel lblPercDespAcess;
    private ContatoLabel lblPercFrete;
    private ContatoLabel lblPercSeguro;
    protected ContatoLabel lblPlacaVeiculo;
    private ContatoLabel lblSerie;
    protected ContatoLabel lblSituacaoDocumento;
    private ContatoLabel lblTipoFrete;
    private ContatoLabel lblTrasnportador;
    private ContatoLabel lblTrasnportador1;
    protected ContatoLabel lblUfPlacaVeiculo;
    protected ContatoLabel lblValorIcms;
    protected ContatoLabel lblValorIcmsIsento;
    protected ContatoLabel lblValorIcmsOutros;
    protected ContatoLabel lblValorIcmsst;
    private ContatoLabel lblVlrDesconto;
    private ContatoLabel lblVlrDespAcess;
    private ContatoLabel lblVlrFrete;
    private ContatoLabel lblVlrSeguro;
    private ContatoList listDownXML;
    /**
     * SearchEntityFrame and AutoCompleteSearchEntityFrame are used as embedded panels here rather
     * than plain ContatoPanels. These fields follow the same null-until-built rule as the other
     * widgets.
     */
    private SearchEntityFrame pnlAcuracidadeEntrada;
    private SearchEntityFrame pnlAcuracidadeSaida;
    private AutoCompleteSearchEntityFrame pnlCadastroNacionalObra;
    private ContatoPanel pnlCompras;
    private ContatoPanel pnlConsumidorFinal;
    private ContatoPanel pnlContribuinteEstado;
    private SearchEntityFrame pnlCotacaoMoeda;
    private ContatoPanel pnlDados;
    private ContatoPanel pnlDesconto;
    private ContatoPanel pnlDespAcessoria;
    private GrupoDocRefenciadosNFPropriaFrame pnlDocumentosReferenciados;
    /**
     * Two separate EnderecoFrame instances, one for delivery and one for pickup. They are distinct
     * objects, so values entered in one do not show up in the other.
     */
    private EnderecoFrame pnlEnderecoEntrega;
    protected ContatoPanel pnlEnderecoEntregaRetirada;
    private EnderecoFrame pnlEnderecoRetirada;
    private ContatoPanel pnlExportacao;
    protected ContatoPanel pnlFinalidadeEmissao1;
    private ContatoPanel pnlFrete;
    private ContatoPanel pnlIndicadorPresenca;
    private ContatoPanel pnlItens;
    private ContatoPanel pnlLancamentos;
    private JPanel pnlLivros;
    private SearchEntityFrame pnlLoteFaturamento;
    protected ContatoPanel pnlNFE;
    private ContatoPanel pnlObservacoes;
    private ContatoPanel pnlOutros;
    private SearchEntityFrame pnlPedido;
    private ContatoPanel pnlPedidosComercio;
    protected ContatoPanel pnlPessoa;
    private SearchEntityFrame pnlPreFaturamentoNF;
    private ContatoPanel pnlSeguro;
    private ContatoPanel pnlTicketsFiscal;
    private ContatoPanel pnlTipoObra;
    private ContatoPanel pnlTitulos;
    protected ContatoPanel pnlTotalizadores;
    private ContatoPanel pnlTransportador;
    protected ContatoPanel pnlTransportador1;
    protected ContatoPanel pnlTransportador2;
    private ContatoRadioButton rdbConsFinalNao;
    private ContatoRadioButton rdbConsFinalSim;
    private ContatoRadioButton rdbDescontoPercentual;
    private ContatoRadioButton rdbDescontoValor;
    private ContatoRadioButton rdbDespAcessPercentual;
    private ContatoRadioButton rdbDespAcessValor;
    private ContatoRadioButton rdbEmpreitadaParcial;
    private ContatoRadioButton rdbEmpreitadaTotal;
    private ContatoRadioButton rdbFretePercentual;
    private ContatoRadioButton rdbFreteValor;
    private ContatoRadioButton rdbIndPresencaEntregaDomicilio;
    private ContatoRadioButton rdbIndPresencaForaEstabelecimento;
    private ContatoRadioButton rdbIndPresencaInternet;
    private ContatoRadioButton rdbIndPresencaNaoAplica;
    private ContatoRadioButton rdbIndPresencaOperacaoPresencial;
    private ContatoRadioButton rdbIndPresencaOutros;
    private ContatoRadioButton rdbIndPresencaTeleatendimento;
    private ContatoRadioButton rdbIsento;
    protected ContatoRadioButton rdbNFEAjuste;
    protected ContatoRadioButton rdbNFEComplementar;
    protected ContatoRadioButton rdbNFEDevolucaoRetorno;
    protected ContatoRadioButton rdbNFENormal;
    private ContatoRadioButton rdbNao;
    private ContatoRadioButton rdbPaisagem;
    private ContatoRadioButton rdbRetrato;
    private ContatoRadioButton rdbSeguroPercentual;
    private ContatoRadioButton rdbSeguroValor;
    private ContatoRadioButton rdbSim;
    private ContatoScrollPane scrollItens;
    private ContatoScrollPane scroolLivrosFiscais;
    private ContatoScrollPane scroolVolumes;
    private ContatoTabbedPane tabObservacoes;
    /**
     * Protected tabbed pane holding the note's tabs. Subclasses and same-package classes may add
     * or select tabs through it, so changing its name or access can break them.
     */
    protected ContatoTabbedPane tabbedNotaFiscal;
    private ContatoTable tblEventos;
    private ContatoTable tblInfPagamento;
    private ContatoTable tblLancamentoCtbGerencial;
    private ContatoTable tblLancamentos;
    private ContatoTable tblPedidosComercio;
    private ContatoTable tblTicketFiscal;
    private ContatoTable tblTitulos;
    private ContatoDoubleTextField txtAliqEstImpostos;
    private ContatoDoubleTextField txtAliquotaIcmsServicoTransportador;
    private ContatoDoubleTextField txtBCCofins;
    private ContatoDoubleTextField txtBCICMSST;
    private ContatoDoubleTextField txtBCPis;
    private ContatoDoubleTextField txtBcIcmsServicoTransportador;
    protected ContatoMaskTextField txtCNPJEnderecoEntrega;
    protected ContatoMaskTextField txtCNPJEnderecoRetirada;
    protected ContatoTextField txtChaveNFE;
    protected ContatoTextField txtChaveNFEAuxCont;
    protected ContatoIntegerTextField txtCodChaveAcesso;
    private ContatoMaskTextField txtCodigoCfopTransp;
    private ContatoTextField txtContrato;
    protected DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataEntradaSaida;
    private ContatoTextField txtDescricaoCfop;
    protected ContatoIntegerTextField txtDigitoVerificador;
    private ContatoTextField txtEmailEnderecoEntrega;
    private ContatoTextField txtEmailEnderecoRetirada;
    protected EmpresaTextField txtEmpresa;
    private ContatoTimeTextField txtHoraEmissao;
    private ContatoTimeTextField txtHoraEntradaSaida;
    protected IdentificadorTextField txtIdentificador;
    protected IdentificadorTextField txtIdentificadorCliente;
    protected IdentificadorTextField txtIdentificadorTotalizadores;
    /**
     * This field is a ContatoLongTextField, while the other identifier fields use
     * IdentificadorTextField. It is read and written through a long-valued field type, not the
     * identifier component.
     */
    private ContatoLongTextField txtIdentificadorTranspRedespacho;
    protected IdentificadorTextField txtIdentificadorTransportador;
    protected ContatoTextComponent txtInformacoesFisco;
    private ContatoTextField txtInsEstEnderecoEntrega;
    private ContatoTextField txtInsEstEnderecoRetirada;
    private ContatoTextField txtInscricaoAnttPlacaReboque1;
    private ContatoTextField txtInscricaoAnttPlacaReboque2;
    private ContatoTextField txtInscricaoAnttPlacaVeiculo;
    private ContatoTextField txtInscricaoSuframa;
    private ContatoDoubleTextField txtIpiIndustria;
    private ContatoDoubleTextField txtIpiIsento;
    private ContatoDoubleTextField txtIpiOutros;
    private ContatoTextField txtLocalEmbarque;
    private ContatoTextField txtModeloDocFiscal;
    private ContatoTextComponent txtMotivoCancelamento;
    protected ContatoTextField txtNomeCliente;
    private ContatoTextField txtNomeEnderecoEntrega;
    private ContatoTextField txtNomeEnderecoRetirada;
    private ContatoTextField txtNotaEmpenho;
    protected ContatoIntegerTextField txtNrNota;
    private ContatoTextField txtNrPedido;
    private ContatoTextField txtNrProtocolo;
    private ContatoTextField txtNrProtocoloCancelamento;
    private ContatoTextField txtNrProtocoloDPEC;
    private ContatoTextField txtNrProtocoloEpec;
    private ContatoTextComponent txtObservacaoGeral;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercDescontoInf;
    private ContatoDoubleTextField txtPercDespAcessoriaInf;
    private ContatoDoubleTextField txtPercFreteInf;
    private ContatoDoubleTextField txtPercSeguroInf;
    private ContatoTextField txtPlacaReboque1;
    private ContatoTextField txtPlacaReboque2;
    protected ContatoTextField txtPlacaVeiculo;
    protected ContatoTextField txtSerieNota;
    private ContatoIntegerTextField txtStatus;
    private ContatoTextField txtStatusDPEC;
    private ContatoTextComponent txtStatusDescricao;
    private ContatoTextField txtStatusEpec;
    private ContatoTextField txtTelefoneEnderecoEntrega;
    private ContatoTextField txtTelefoneEnderecoRetirada;
    protected ContatoTextField txtTranspRedespacho;
    protected ContatoTextField txtTransportador;
    protected ContatoTextField txtUFCliente;
    protected ContatoTextField txtUFPlacaVeiculo;
    private ContatoTextField txtUfPlacaReboque1;
    private ContatoTextField txtUfPlacaReboque2;
    private ContatoDoubleTextField txtValorCofins;
    private ContatoDoubleTextField txtValorCofinsST;
    private ContatoDoubleTextField txtValorContSoc;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtValorEstImpostos;
    private ContatoDoubleTextField txtValorFCP;
    private ContatoDoubleTextField txtValorFCPSt;
    private ContatoDoubleTextField txtValorFCPStRetido;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorFunrural;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSSA;
    private ContatoDoubleTextField txtValorICMSST;
    private ContatoDoubleTextField txtValorINSS;
    private ContatoDoubleTextField txtValorIPIObservacao;
    private ContatoDoubleTextField txtValorIPITributado;
    private ContatoDoubleTextField txtValorIRRF;
    private ContatoDoubleTextField txtValorISS;
    private ContatoDoubleTextField txtValorIcmsDiferimento;
    private ContatoDoubleTextField txtValorIcmsIsento;
    private ContatoDoubleTextField txtValorIcmsOutros;
    private ContatoDoubleTextField txtValorIcmsTransp;
    private ContatoDoubleTextField txtValorIcmsTributado;
    private ContatoDoubleTextField txtValorImpImportacao;
    private ContatoDoubleTextField txtValorInssNaoRetido;
    private ContatoDoubleTextField txtValorIpiComercio;
    private ContatoDoubleTextField txtValorIpiDevolucao;
    private ContatoDoubleTextField txtValorLei10833;
    private ContatoDoubleTextField txtValorOutros;
    private ContatoDoubleTextField txtValorPis;
    private ContatoDoubleTextField txtValorPisST;
    private ContatoDoubleTextField txtValorRAT;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtValorSenar;
    private ContatoDoubleTextField txtValorServico;
    private ContatoDoubleTextField txtValorSestSenat;
    private ContatoDoubleTextField txtValorTaxaSanidadeAnimal;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorlProduto;
    private ContatoTextField txtVersaoNFe;
    private ContatoDoubleTextField txtVlrDescontoInf;
    private ContatoDoubleTextField txtVlrDespAcessoriaInf;
    private ContatoDoubleTextField txtVlrFreteInf;
    private ContatoDoubleTextField txtVlrSeguroInf;
    private ContatoDoubleTextField txtVrServicoTransportador;

    public NotaFiscalPropriaFrame() {
        // initComponents must run first because it creates the widgets used below, such as
        // pnlDocumentosReferenciados, scrollItens and the tables. Calling anything after it
        // earlier would throw NullPointerException.
        initComponents();
        initEvents();
        initPropertiesComponents();
        // pnlItensNota already received this frame in its constructor. It is set again here after
        // the components exist.
        pnlItensNota.setNotaFiscalFrame(this);
        pnlDocumentosReferenciados.setNotaFiscalPropriaFrame(this);
        scrollItens.setViewportView(pnlItensNota);
        initTableLancContabilGerencial();
        initTableTitulos();
        initTableLancamentos();
        initTableEventos();
        initTablePedidosComercio();
        initTableInfPagamentoNfPropria();
        initTableTicketFiscal();
        pnlNFE.putClientProperty("ACCESS", 0);
        pnlVolumesNFeFrame.setPnlNotaFiscalPropriaFrame(this);
    }

    public void criarTitulos() throws ExceptionService {
        NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;
        // If the note already has titles, they are only validated and no new ones are generated.
        // Otherwise titles are built from the rows of the payment table.
        if (existeTitulosNF(vo)) {
            validarTitulos(vo);
        } else {
            try {
                criarTitulosNF(vo, tblInfPagamento.getObjects());
            } catch (ExceptionGeracaoTitulos ex) {
                logger.error(ex.getClass(), ex);
                throw new ExceptionService(ex.getMessage());
            }
        }
    }

    private void initTableLancContabilGerencial() {
        tblLancamentoCtbGerencial.setModel(new LancContabilGerencialTableModel(null));
        tblLancamentoCtbGerencial.setColumnModel(new LancContabilGerencialColumnModel());
        tblLancamentoCtbGerencial.setReadWrite();
        // The button columns at indexes 3 and 7 use the table model as their listener. The model
        // must implement ContatoButtonColumnListener, or this cast throws. Replacing the model
        // later leaves the buttons bound to this instance.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblLancamentoCtbGerencial, 3, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblLancamentoCtbGerencial.getModel());

        bt = new ContatoButtonColumn(tblLancamentoCtbGerencial, 7, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblLancamentoCtbGerencial.getModel());
    }

    private void initTableTitulos() {
        tblTitulos.setModel(new TituloNotaPropriaTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
            }
        });
        tblTitulos.setColumnModel(new TituloNotaPropriaColumnModel());
        tblTitulos.setReadWrite();
        tblTitulos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                // getSelectedRow returns -1 when nothing is selected. In that case the management
                // accounting entries table is emptied.
                int index = tblTitulos.getSelectedRow();
                if (index > -1) {
                    // The entries shown always follow the currently selected title.
                    Titulo tit = (Titulo)tblTitulos.getSelectedObject();
                    List dados = tit.getLancCtbGerencial();
                    tblLancamentoCtbGerencial.addRows(dados, false);
                } else {
                    tblLancamentoCtbGerencial.clear();
                }
            }
        });
    }

    /**
     * Returns true only when every transport rule holds. On the first violation it shows an error
     * dialog and returns false.
     */
    private boolean validarDadosTransporte(NotaFiscalPropria v) {
        boolean aux;
        // getDadosTransNfPropria() must not be null, since every check dereferences it. Freight
        // type is required only when a carrier is set. This is the only check that moves focus to
        // the offending field.
        if (v.getDadosTransNfPropria().getTransportador() != null) {
            aux
                    = (v.getDadosTransNfPropria().getTipoFrete() != null);
            if (!aux) {
                DialogsHelper.showError("Informe o Tipo de Frete.");
                getCmbTipoFrete().requestFocus();
                return false;
            }
        }
        // The carrier's ICMS block is checked only when its rate is above zero. A zero or negative
        // rate skips the base, service value and CFOP checks entirely. A positive rate requires a
        // positive base, a positive service value and a CFOP.
        aux = (v.getDadosTransNfPropria().getAliquotaIcmsTrans() > 0);
        if (aux) {
            aux = (v.getDadosTransNfPropria().getAliquotaIcmsTrans() > 0);
            if (!aux) {
                DialogsHelper.showError("Informe o valor alíquota de ICMS do serviço do transportador.");
                return false;
            }
            aux = (v.getDadosTransNfPropria().getValorBcIcmsServicoTrans() > 0);
            if (!aux) {
                DialogsHelper.showError("Informe o valor da base de cálculo do serviço do transportador.");
                return false;
            }
            aux = (v.getDadosTransNfPropria().getValorServicoTrans() > 0);
            if (!aux) {
                DialogsHelper.showError("Informe o valor do serviço do transportador.");
                return false;
            }
            aux = (v.getDadosTransNfPropria().getCfop() != null);
            if (!aux) {
                DialogsHelper.showError("Informe o CFOP do transportador.");
                return false;
            }
        }
        // Each plate and its UF are checked in both directions. A filled plate needs a UF, and a
        // filled UF needs a plate. Text that is only whitespace counts as empty because of trim.
        // The first failing check shows its message and returns false, so this order decides which
        // message the user sees.
        aux = ((v.getDadosTransNfPropria().getPlacaVeiculo() != null)
                && (v.getDadosTransNfPropria().getPlacaVeiculo().trim().length() > 0));
        if (aux) {
            aux = ((v.getDadosTransNfPropria().getUfPlacaVeiculo() != null)
                    && (v.getDadosTransNfPropria().getUfPlacaVeiculo().trim().length() > 0));
            if (!aux) {
                DialogsHelper.showError("Informe a UF da placa do veículo 1.");
                return false;
            }
        }
        aux = ((v.getDadosTransNfPropria().getPlacaReboque1() != null)
                && (v.getDadosTransNfPropria().getPlacaReboque1().trim().length() > 0));
        if (aux) {
            aux = ((v.getDadosTransNfPropria().getUfPlacaReboque1() != null)
                    && (v.getDadosTransNfPropria().getUfPlacaReboque1().trim().length() > 0));
            if (!aux) {
                DialogsHelper.showError("Informe a UF da placa do veículo de reboque 1.");
                return false;
            }
        }
        aux = ((v.getDadosTransNfPropria().getPlacaReboque2() != null)
                && (v.getDadosTransNfPropria().getPlacaReboque2().trim().length() > 0));
        if (aux) {
            aux = ((v.getDadosTransNfPropria().getUfPlacaReboque2() != null)
                    && (v.getDadosTransNfPropria().getUfPlacaReboque2().trim().length() > 0));
            if (!aux) {
                DialogsHelper.showError("Informe a UF da placa do veículo de reboque 2.");
                return false;
            }
        }
        aux = (
                (v.getDadosTransNfPropria().getUfPlacaVeiculo() != null)
                && (v.getDadosTransNfPropria().getUfPlacaVeiculo().trim().length() > 0));
        if (aux) {
            aux = ((v.getDadosTransNfPropria().getPlacaVeiculo() != null)
                    && (v.getDadosTransNfPropria().getPlacaVeiculo().trim().length() > 0));
            if (!aux) {
                DialogsHelper.showError("Informe a placa do veículo.");
                return false;
            }
        }
        aux = ((v.getDadosTransNfPropria().getUfPlacaReboque1() != null)
                && (v.getDadosTransNfPropria().getUfPlacaReboque1().trim().length() > 0));
        if (aux) {
            aux = (
                    (v.getDadosTransNfPropria().getPlacaReboque1() != null)
                    && (v.getDadosTransNfPropria().getPlacaReboque1().trim().length() > 0));
            if (!aux) {
                DialogsHelper.showError("Informe a placa do veículo de reboque 1.");
                return false;
            }
        }
        aux = ((v.getDadosTransNfPropria().getUfPlacaReboque2() != null)
                && (v.getDadosTransNfPropria().getUfPlacaReboque2().trim().length() > 0));
        if (aux) {
            aux = ((v.getDadosTransNfPropria().getPlacaReboque2() != null)
                    && (v.getDadosTransNfPropria().getPlacaReboque2().trim().length() > 0));
            if (!aux) {
                DialogsHelper.showError("Informe a placa do veículo de reboque 2.");
                return false;
            }
        }
        return true;
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        List notas = this.getList();
        Boolean nfeCancelada = false;
        Boolean nfeAutorizada = false;
        Boolean preVisualizacao = false;
        if ((notas != null) && (!notas.isEmpty())) {
            for (Object o : this.getList()) {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                // Lazy proxies are loaded before status and the nested emission period are read.
                // Without this, those getters would run against an uninitialized object.
                if (!Hibernate.isInitialized(n)) {
                    this.initializeObject(n);
                }
                // status 100 = authorized; emission types 2, 5 and 4 also get a DANFE
                if (((n.getStatus().equals((short) 100)) ||
                        (n.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().equals((short) 2)) ||
                        (n.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().equals((short) 5)) ||
                        (n.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().equals((short) 4)))
                        && !nfeAutorizada) {
                    r.putPanel("Danfe", new ImpressaoDanfeFrame());
                    nfeAutorizada = true;
                }
                // status 101 = cancelled
                if (n.getStatus().equals((short) 101) && !nfeCancelada) {
                    r.putPanel("Danfe Cancelado", new ImpressaoDanfeCanceladoFrame());
                    nfeCancelada = true;
                }
                // Panels are not exclusive per note. A note with status other than 100 and
                // emission type 2, 4 or 5 adds both "Danfe" and "Pré-visualizar Danfe". Each flag
                // keeps its panel from being added twice across the list.
                if ((!n.getStatus().equals((short) 100))
                        && (!n.getStatus().equals((short) 101))
                        && !preVisualizacao) {
                    r.putPanel("Pré-visualizar Danfe", new PreImpressaoDanfeFrame());
                    preVisualizacao = true;
                }
            }
            // These three panels are added whenever the list has at least one note, whatever its
            // status. With a null or empty list, no report window is shown at all.
            r.putPanel("Exportar Arquivos", new ExportarXMLNotaPropriaFrame());
            r.putPanel("Exportar Cancelamento", new ExportarXMLCancNotaPropriaFrame());
            r.putPanel("Listagem", new ListagemProdutoGradeFrame());
            r.setVisible(true);
        }
    }

    private void findTrasportadorRedespacho(Long id) {
        // A null id opens the finder. Cancelling it sets the field to null but leaves the screen
        // fields showing the previous carrier.
        if (id == null) {
            transportadorRedespacho = (TransportadorRedespacho) FinderFrame.findOne(DAOFactory.getInstance().getTransportadorRedespachoDAO());
            if (transportadorRedespacho != null) {
                transportadorRedespachoToScreen();
            }
        } else {
            try {
                // A missing id shows an error and clears both screen fields. The field itself is
                // left null.
                transportadorRedespacho = (TransportadorRedespacho) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getTransportadorRedespachoDAO(), id);
                if (transportadorRedespacho != null) {
                    transportadorRedespachoToScreen();
                } else {
                    ContatoDialogsHelper.showError("Transportador Redespacho Inexistente!");
                    transportadorRedespachoClear();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private void transportadorRedespachoToScreen() {
        // A null carrier clears the screen fields instead of showing stale values.
        if (transportadorRedespacho != null) {
            txtIdentificadorTranspRedespacho.setLong(transportadorRedespacho.getIdentificador());
            txtTranspRedespacho.setText(transportadorRedespacho.getNome());
        } else {
            transportadorRedespachoClear();
        }
    }

    private void transportadorRedespachoClear() {
        txtIdentificadorTranspRedespacho.clear();
        txtTranspRedespacho.clear();
    }

    /**
     * Every widget is constructed first, and only then configured and placed. That way every field
     * the layout code touches is already non-null. Each listener wired here only forwards the
     * event to a handler method of this class.
     */
    private void initComponents() {
        groupFretePorConta = new ContatoButtonGroup();
        groupFormatoImpressao = new ContatoButtonGroup();
        groupFinalidadeEmissao = new ContatoButtonGroup();
        groupFrete = new ContatoButtonGroup();
        groupDescontos = new ContatoButtonGroup();
        groupDespAcess = new ContatoButtonGroup();
        groupSeguro = new ContatoButtonGroup();
        groupConsFinal = new ContatoButtonGroup();
        groupIndPresenca = new ContatoButtonGroup();
        groupContribuinte = new ContatoButtonGroup();
        tabbedNotaFiscal = new ContatoTabbedPane();
        pnlDados = new ContatoPanel();
        txtIdentificador = new IdentificadorTextField();
        contatoPanel3 = new ContatoPanel();
        lblNumeroNota = new ContatoLabel();
        lblSerie = new ContatoLabel();
        lblDataEmissao = new ContatoLabel();
        lblDataEntradaSaida = new ContatoLabel();
        txtNrNota = new ContatoIntegerTextField();
        txtSerieNota = new ContatoTextField();
        lblNumeroNota1 = new ContatoLabel();
        txtCodChaveAcesso = new ContatoIntegerTextField();
        lblChaveNFE = new ContatoLabel();
        txtChaveNFE = new ContatoTextField();
        lblNumeroNota2 = new ContatoLabel();
        txtDigitoVerificador = new ContatoIntegerTextField();
        txtChaveNFEAuxCont = new ContatoTextField();
        lblChaveNFE1 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtDataEntradaSaida = new ContatoDateTextField();
        txtHoraEntradaSaida = new ContatoTimeTextField();
        txtHoraEmissao = new ContatoTimeTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        pnlPessoa = new ContatoPanel();
        btnPesquisarCliente = new ContatoSearchButton();
        txtNomeCliente = new ContatoTextField();
        lblIdentificadorPessoa = new ContatoLabel();
        lblCliente = new ContatoLabel();
        txtIdentificadorCliente = new IdentificadorTextField();
        btnRecarregarCliente = new ContatoSearchButton();
        pnlContribuinteEstado = new ContatoPanel();
        rdbNao = new ContatoRadioButton();
        rdbSim = new ContatoRadioButton();
        rdbIsento = new ContatoRadioButton();
        txtUFCliente = new ContatoTextField();
        lblCliente1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        chcFaturadoSuframa = new ContatoCheckBox();
        txtInscricaoSuframa = new ContatoTextField();
        contatoPanel12 = new ContatoPanel();
        rdbRetrato = new ContatoRadioButton();
        rdbPaisagem = new ContatoRadioButton();
        pnlFinalidadeEmissao1 = new ContatoPanel();
        rdbNFENormal = new ContatoRadioButton();
        rdbNFEComplementar = new ContatoRadioButton();
        rdbNFEAjuste = new ContatoRadioButton();
        rdbNFEDevolucaoRetorno = new ContatoRadioButton();
        lblIdentificador1 = new ContatoLabel();
        pnlConsumidorFinal = new ContatoPanel();
        rdbConsFinalSim = new ContatoRadioButton();
        rdbConsFinalNao = new ContatoRadioButton();
        pnlIndicadorPresenca = new ContatoPanel();
        rdbIndPresencaNaoAplica = new ContatoRadioButton();
        rdbIndPresencaTeleatendimento = new ContatoRadioButton();
        rdbIndPresencaInternet = new ContatoRadioButton();
        rdbIndPresencaEntregaDomicilio = new ContatoRadioButton();
        rdbIndPresencaOutros = new ContatoRadioButton();
        rdbIndPresencaOperacaoPresencial = new ContatoRadioButton();
        rdbIndPresencaForaEstabelecimento = new ContatoRadioButton();
        pnlLoteFaturamento = new SearchEntityFrame();
        pnlPedido = new SearchEntityFrame();
        contatoPanel4 = new ContatoPanel();
        lblCondicoesPagamento1 = new ContatoLabel();
        cmbMeioPagamento = new ContatoComboBox();
        lblCondicoesPagamento = new ContatoLabel();
        cmbCondicoesPagamento = new ContatoComboBox();
        lblParcelas = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        contatoPanel13 = new ContatoPanel();
        lblNaturezaOperacao = new ContatoLabel();
        lblModeloDocFiscal = new ContatoLabel();
        txtModeloDocFiscal = new ContatoTextField();
        cmbNaturezaOperacao = new ContatoComboBox();
        cmbSituacaoDocumento = new ContatoComboBox();
        lblSituacaoDocumento = new ContatoLabel();
        pnlTransportador = new ContatoPanel();
        pnlTransportador1 = new ContatoPanel();
        btnPesquisarTransportador = new ContatoSearchButton();
        txtTransportador = new ContatoTextField();
        lblIdentificadorTransportador = new ContatoLabel();
        lblTrasnportador = new ContatoLabel();
        txtIdentificadorTransportador = new IdentificadorTextField();
        lblPlacaVeiculo = new ContatoLabel();
        lblUfPlacaVeiculo = new ContatoLabel();
        txtPlacaVeiculo = new ContatoTextField();
        txtUFPlacaVeiculo = new ContatoTextField();
        contatoLabel31 = new ContatoLabel();
        txtInscricaoAnttPlacaVeiculo = new ContatoTextField();
        contatoLabel24 = new ContatoLabel();
        txtInscricaoAnttPlacaReboque1 = new ContatoTextField();
        contatoLabel23 = new ContatoLabel();
        txtUfPlacaReboque1 = new ContatoTextField();
        contatoLabel22 = new ContatoLabel();
        txtPlacaReboque1 = new ContatoTextField();
        contatoLabel25 = new ContatoLabel();
        txtPlacaReboque2 = new ContatoTextField();
        contatoLabel26 = new ContatoLabel();
        txtUfPlacaReboque2 = new ContatoTextField();
        txtInscricaoAnttPlacaReboque2 = new ContatoTextField();
        contatoLabel27 = new ContatoLabel();
        contatoPanel10 = new ContatoPanel();
        contatoLabel39 = new ContatoLabel();
        txtVrServicoTransportador = new ContatoDoubleTextField();
        contatoLabel40 = new ContatoLabel();
        txtBcIcmsServicoTransportador = new ContatoDoubleTextField();
        contatoLabel41 = new ContatoLabel();
        txtAliquotaIcmsServicoTransportador = new ContatoDoubleTextField();
        contatoLabel42 = new ContatoLabel();
        txtDescricaoCfop = new ContatoTextField();
        btnCfop1 = new ContatoButton();
        contatoLabel43 = new ContatoLabel();
        txtCodigoCfopTransp = new ContatoMaskTextField("#.###");
        txtValorIcmsTransp = new ContatoDoubleTextField();
        cmbTipoFrete = new ContatoComboBox();
        lblTipoFrete = new ContatoLabel();
        pnlTransportador2 = new ContatoPanel();
        btnPesquisarTranspRedespacho = new ContatoSearchButton();
        txtTranspRedespacho = new ContatoTextField();
        lblIdentificadorTransportador1 = new ContatoLabel();
        lblTrasnportador1 = new ContatoLabel();
        txtIdentificadorTranspRedespacho = new ContatoLongTextField();
        pnlItens = new ContatoPanel();
        scrollItens = new ContatoScrollPane();
        pnlObservacoes = new ContatoPanel();
        tabObservacoes = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        contatoLabel56 = new ContatoLabel();
        jScrollPane11 = new JScrollPane();
        txtObservacaoGeral = new ContatoTextComponent();
        scroolVolumes = new ContatoScrollPane();
        pnlTotalizadores = new ContatoPanel();
        contatoPanel7 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        lblValorIcmsIsento = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        lblBcIcms = new ContatoLabel();
        lblValorIcmsOutros = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        lblValorIcms = new ContatoLabel();
        lblValorIcmsst = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        contatoLabel19 = new ContatoLabel();
        contatoLabel20 = new ContatoLabel();
        lblBcIcmsst = new ContatoLabel();
        lblIpiIsento = new ContatoLabel();
        lblIpiOutros = new ContatoLabel();
        lblIpiIndustria = new ContatoLabel();
        txtValorIcmsOutros = new ContatoDoubleTextField();
        txtValorICMS = new ContatoDoubleTextField();
        txtValorICMSST = new ContatoDoubleTextField();
        txtBCICMSST = new ContatoDoubleTextField();
        txtValorDesconto = new ContatoDoubleTextField();
        txtValorFrete = new ContatoDoubleTextField();
        txtValorSeguro = new ContatoDoubleTextField();
        txtValorDespAcessorias = new ContatoDoubleTextField();
        txtValorlProduto = new ContatoDoubleTextField();
        txtValorTotal = new ContatoDoubleTextField();
        txtValorServico = new ContatoDoubleTextField();
        txtValorIcmsIsento = new ContatoDoubleTextField();
        txtValorIcmsTributado = new ContatoDoubleTextField();
        txtIpiIsento = new ContatoDoubleTextField();
        txtIpiOutros = new ContatoDoubleTextField();
        txtValorISS = new ContatoDoubleTextField();
        txtValorINSS = new ContatoDoubleTextField();
        txtValorIRRF = new ContatoDoubleTextField();
        txtIpiIndustria = new ContatoDoubleTextField();
        txtValorIPITributado = new ContatoDoubleTextField();
        contatoLabel21 = new ContatoLabel();
        txtValorSestSenat = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtValorPis = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtValorOutros = new ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        txtValorLei10833 = new ContatoDoubleTextField();
        contatoLabel15 = new ContatoLabel();
        txtValorIPIObservacao = new ContatoDoubleTextField();
        contatoLabel16 = new ContatoLabel();
        txtValorCofins = new ContatoDoubleTextField();
        txtValorICMSSA = new ContatoDoubleTextField();
        contatoLabel18 = new ContatoLabel();
        txtValorFunrural = new ContatoDoubleTextField();
        contatoLabel28 = new ContatoLabel();
        contatoLabel29 = new ContatoLabel();
        txtValorContSoc = new ContatoDoubleTextField();
        contatoLabel30 = new ContatoLabel();
        txtValorCofinsST = new ContatoDoubleTextField();
        contatoLabel32 = new ContatoLabel();
        txtValorIpiComercio = new ContatoDoubleTextField();
        contatoLabel33 = new ContatoLabel();
        txtValorPisST = new ContatoDoubleTextField();
        txtBCCofins = new ContatoDoubleTextField();
        contatoLabel35 = new ContatoLabel();
        txtBCPis = new ContatoDoubleTextField();
        contatoLabel36 = new ContatoLabel();
        contatoLabel46 = new ContatoLabel();
        txtValorImpImportacao = new ContatoDoubleTextField();
        contatoLabel54 = new ContatoLabel();
        txtValorEstImpostos = new ContatoDoubleTextField();
        contatoLabel55 = new ContatoLabel();
        txtAliqEstImpostos = new ContatoDoubleTextField();
        contatoLabel62 = new ContatoLabel();
        txtValorRAT = new ContatoDoubleTextField();
        contatoLabel63 = new ContatoLabel();
        txtValorInssNaoRetido = new ContatoDoubleTextField();
        contatoLabel64 = new ContatoLabel();
        txtValorSenar = new ContatoDoubleTextField();
        contatoLabel58 = new ContatoLabel();
        txtValorFCP = new ContatoDoubleTextField();
        contatoLabel65 = new ContatoLabel();
        txtValorFCPSt = new ContatoDoubleTextField();
        txtValorFCPStRetido = new ContatoDoubleTextField();
        contatoLabel67 = new ContatoLabel();
        txtValorTaxaSanidadeAnimal = new ContatoDoubleTextField();
        contatoLabel68 = new ContatoLabel();
        contatoLabel69 = new ContatoLabel();
        txtValorIpiDevolucao = new ContatoDoubleTextField();
        contatoLabel70 = new ContatoLabel();
        txtValorIcmsDiferimento = new ContatoDoubleTextField();
        pnlFrete = new ContatoPanel();
        lblPercFrete = new ContatoLabel();
        txtPercFreteInf = new ContatoDoubleTextField(4);
        lblVlrFrete = new ContatoLabel();
        txtVlrFreteInf = new ContatoDoubleTextField();
        rdbFreteValor = new ContatoRadioButton();
        rdbFretePercentual = new ContatoRadioButton();
        pnlDesconto = new ContatoPanel();
        lblPercDesconto = new ContatoLabel();
        txtPercDescontoInf = new ContatoDoubleTextField(4);
        lblVlrDesconto = new ContatoLabel();
        txtVlrDescontoInf = new ContatoDoubleTextField();
        rdbDescontoPercentual = new ContatoRadioButton();
        rdbDescontoValor = new ContatoRadioButton();
        pnlSeguro = new ContatoPanel();
        lblPercSeguro = new ContatoLabel();
        txtPercSeguroInf = new ContatoDoubleTextField(4);
        lblVlrSeguro = new ContatoLabel();
        txtVlrSeguroInf = new ContatoDoubleTextField();
        rdbSeguroPercentual = new ContatoRadioButton();
        rdbSeguroValor = new ContatoRadioButton();
        pnlDespAcessoria = new ContatoPanel();
        lblPercDespAcess = new ContatoLabel();
        txtPercDespAcessoriaInf = new ContatoDoubleTextField(4);
        lblVlrDespAcess = new ContatoLabel();
        txtVlrDespAcessoriaInf = new ContatoDoubleTextField();
        rdbDespAcessPercentual = new ContatoRadioButton();
        rdbDespAcessValor = new ContatoRadioButton();
        txtIdentificadorTotalizadores = new IdentificadorTextField();
        lblIdentificador2 = new ContatoLabel();
        pnlLivros = new JPanel();
        scroolLivrosFiscais = new ContatoScrollPane();
        btnGerarLivros = new ContatoSearchButton();
        pnlTitulos = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTitulos = new ContatoTable();
        jScrollPane3 = new JScrollPane();
        tblLancamentoCtbGerencial = new ContatoTable();
        btnNovoLancGer = new ContatoButton();
        btnRemoverLanc = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblInfPagamento = new ContatoTable();
        contatoPanel14 = new ContatoPanel();
        btnGerarTitulos = new ContatoButton();
        btnExcluirPagamento = new ContatoButton();
        btnAdicionarPagamento = new ContatoButton();
        pnlCompras = new ContatoPanel();
        txtNotaEmpenho = new ContatoTextField();
        txtNrPedido = new ContatoTextField();
        txtContrato = new ContatoTextField();
        contatoLabel38 = new ContatoLabel();
        contatoLabel44 = new ContatoLabel();
        contatoLabel45 = new ContatoLabel();
        pnlOutros = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtVersaoNFe = new ContatoTextField();
        cmbPeriodoTipoEmissao = new ContatoComboBox();
        contatoLabel34 = new ContatoLabel();
        pnlCotacaoMoeda = new SearchEntityFrame();
        pnlAcuracidadeEntrada = new SearchEntityFrame();
        pnlPreFaturamentoNF = new SearchEntityFrame();
        pnlAcuracidadeSaida = new SearchEntityFrame();
        chcNotaManualSemInterf = new ContatoCheckBox();
        chcNotaTransferidaFilial = new ContatoCheckBox();
        contatoPanel22 = new ContatoPanel();
        chcNotaObraCivil = new ContatoCheckBox();
        pnlTipoObra = new ContatoPanel();
        rdbEmpreitadaTotal = new ContatoRadioButton();
        rdbEmpreitadaParcial = new ContatoRadioButton();
        pnlCadastroNacionalObra = new AutoCompleteSearchEntityFrame();
        pnlExportacao = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel37 = new ContatoLabel();
        txtLocalEmbarque = new ContatoTextField();
        cmbUFEmbarque = new ContatoComboBox();
        pnlLancamentos = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblLancamentos = new ContatoTable();
        pnlNFE = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        lblInformacoesFisco = new ContatoLabel();
        jScrollPane8 = new JScrollPane();
        txtInformacoesFisco = new ContatoTextComponent();
        contatoPanel9 = new ContatoPanel();
        contatoLabel47 = new ContatoLabel();
        contatoLabel48 = new ContatoLabel();
        contatoLabel49 = new ContatoLabel();
        jScrollPane9 = new JScrollPane();
        txtStatusDescricao = new ContatoTextComponent();
        txtNrProtocolo = new ContatoTextField();
        txtStatus = new ContatoIntegerTextField();
        contatoLabel50 = new ContatoLabel();
        txtNrProtocoloCancelamento = new ContatoTextField();
        contatoLabel51 = new ContatoLabel();
        jScrollPane10 = new JScrollPane();
        txtMotivoCancelamento = new ContatoTextComponent();
        chcLiberarImpDanfe = new ContatoCheckBox();
        contatoPanel5 = new ContatoPanel();
        contatoLabel52 = new ContatoLabel();
        contatoLabel53 = new ContatoLabel();
        txtNrProtocoloDPEC = new ContatoTextField();
        txtStatusDPEC = new ContatoTextField();
        contatoPanel6 = new ContatoPanel();
        contatoLabel59 = new ContatoLabel();
        contatoLabel60 = new ContatoLabel();
        txtNrProtocoloEpec = new ContatoTextField();
        txtStatusEpec = new ContatoTextField();
        pnlEnderecoEntregaRetirada = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoPanel18 = new ContatoPanel();
        chcInfEnderecoEntrega = new ContatoCheckBox();
        pnlEnderecoEntrega = new EnderecoFrame();
        lblCGC = new ContatoLabel();
        txtCNPJEnderecoEntrega = new ContatoMaskTextField();
        txtInsEstEnderecoEntrega = new ContatoTextField();
        contatoLabel57 = new ContatoLabel();
        txtNomeEnderecoEntrega = new ContatoTextField();
        contatoLabel66 = new ContatoLabel();
        txtTelefoneEnderecoEntrega = new ContatoTextField();
        contatoLabel71 = new ContatoLabel();
        txtEmailEnderecoEntrega = new ContatoTextField();
        contatoLabel72 = new ContatoLabel();
        contatoPanel19 = new ContatoPanel();
        pnlEnderecoRetirada = new EnderecoFrame();
        chcInfEnderecoRetirada = new ContatoCheckBox();
        txtCNPJEnderecoRetirada = new ContatoMaskTextField();
        lblCGC1 = new ContatoLabel();
        contatoLabel73 = new ContatoLabel();
        txtInsEstEnderecoRetirada = new ContatoTextField();
        txtNomeEnderecoRetirada = new ContatoTextField();
        contatoLabel74 = new ContatoLabel();
        contatoLabel75 = new ContatoLabel();
        txtTelefoneEnderecoRetirada = new ContatoTextField();
        contatoLabel76 = new ContatoLabel();
        txtEmailEnderecoRetirada = new ContatoTextField();
        contatoPanel24 = new ContatoPanel();
        jScrollPane14 = new JScrollPane();
        tblEventos = new ContatoTable();
        btnCarregarEventos = new ContatoButton();
        contatoPanel20 = new ContatoPanel();
        pnlDocumentosReferenciados = new GrupoDocRefenciadosNFPropriaFrame();
        pnlPedidosComercio = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblPedidosComercio = new ContatoTable();
        contatoPanel21 = new ContatoPanel();
        contatoPanel25 = new ContatoPanel();
        contatoPanel26 = new ContatoPanel();
        btnAdicionarAutXML = new ContatoButton();
        btnRemoverAutDownXML = new ContatoDeleteButton();
        jScrollPane12 = new JScrollPane();
        listDownXML = new ContatoList();
        contatoLabel61 = new ContatoLabel();
        pnlTicketsFiscal = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblTicketFiscal = new ContatoTable();
        contatoPanel15 = new ContatoPanel();
        btnPesquisarTicketFiscal = new ContatoButton();
        btnRemoverTicketFiscal = new ContatoButton();
        btnAtualizarObs = new ContatoButton();
        btnConsultarNotaDpec = new ContatoButton();
        btnConsultarNota = new ContatoButton();

        // Minimum and preferred size are both 950x1200. A parent layout that falls back to minimum
        // sizes when short of room still gets the full size.
        setMinimumSize(new Dimension(950, 1200));
        setPreferredSize(new Dimension(950, 1200));
        // Every child below is added with GridBagConstraints, which only take effect under a
        // GridBagLayout.
        setLayout(new GridBagLayout());

        // 0 is JTabbedPane.WRAP_TAB_LAYOUT and 2 is SwingConstants.LEFT. The tabs stand in a
        // column on the left, and when they do not fit they wrap into another column instead of
        // scrolling.
        tabbedNotaFiscal.setTabLayoutPolicy(0);
        tabbedNotaFiscal.setTabPlacement(2);
        tabbedNotaFiscal.setPreferredSize(new Dimension(985, 850));
        // This listener is registered before any tab exists. Adding the first tab moves the
        // selection from -1 to 0, which fires it once while initComponents is still running. At
        // that moment the other tabs are not yet in the pane, so tabbedNotaFiscalStateChanged has
        // to cope with that.
        tabbedNotaFiscal.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                tabbedNotaFiscalStateChanged(evt);
            }
        });

        // A fresh GridBagConstraints is made for each component. This stops fill, weights, spans
        // or insets set for one component from carrying over to the next add.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Rows of pnlDados, top to bottom: 1 identifier label, registration date and company; 2
        // identifier; 4 nature of operation, document situation and model; 10 customer; 12
        // payment; 14 number, dates and access keys; 16 to 18 presence indicator on the left, with
        // purpose, print format and final consumer stacked at column 10; 19 order; 20 billing lot;
        // 21 Suframa. GridBagLayout collapses empty rows, so the gaps in these numbers add no
        // space.
        pnlDados.add(txtIdentificador, gridBagConstraints);

        // Despite its name, lblNumeroNota shows "Chave Acesso" and heads txtCodChaveAcesso in
        // column 7. contatoPanel3 puts labels on row 0 and their fields on row 1: column 0 series,
        // 1 number, 2 and 3 issue date and time, 4 and 5 exit date and time, 7 access-key code, 9
        // check digit. Rows 2 and 3 hold the NF-e key (columns 0 to 3) and the auxiliary key (from
        // column 4).
        lblNumeroNota.setText("Chave Acesso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel3.add(lblNumeroNota, gridBagConstraints);

        lblSerie.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(lblSerie, gridBagConstraints);

        // gridwidth 2 lets one label span both the date field in column 2 and the time field in
        // column 3 beneath it. The exit label does the same over columns 4 and 5.
        lblDataEmissao.setText("Data/Hora Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel3.add(lblDataEmissao, gridBagConstraints);

        lblDataEntradaSaida.setText("Data/Hora Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDataEntradaSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(txtNrNota, gridBagConstraints);

        // Minimum equals preferred here. When the panel is too narrow, GridBagLayout drops
        // components to their minimum size, so this keeps the series field at 70 pixels instead of
        // letting it collapse. Other fixed-size fields below repeat this pattern.
        txtSerieNota.setMinimumSize(new Dimension(70, 18));
        txtSerieNota.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(txtSerieNota, gridBagConstraints);

        // The note-number label is lblNumeroNota1, not lblNumeroNota; it sits over txtNrNota in
        // column 1.
        lblNumeroNota1.setText("Nr. da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(lblNumeroNota1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        contatoPanel3.add(txtCodChaveAcesso, gridBagConstraints);

        lblChaveNFE.setText("Chave NFE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblChaveNFE, gridBagConstraints);

        txtChaveNFE.setMinimumSize(new Dimension(320, 18));
        txtChaveNFE.setPreferredSize(new Dimension(320, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        contatoPanel3.add(txtChaveNFE, gridBagConstraints);

        // lblNumeroNota2 is the check-digit label over txtDigitoVerificador in column 9.
        lblNumeroNota2.setText("Dig. Verficador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel3.add(lblNumeroNota2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel3.add(txtDigitoVerificador, gridBagConstraints);

        txtChaveNFEAuxCont.setMinimumSize(new Dimension(320, 18));
        txtChaveNFEAuxCont.setPreferredSize(new Dimension(320, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        contatoPanel3.add(txtChaveNFEAuxCont, gridBagConstraints);

        lblChaveNFE1.setText("Chave NFE Auxiliar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblChaveNFE1, gridBagConstraints);

        txtDataEmissao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtDataEmissaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDataEntradaSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtHoraEntradaSaida, gridBagConstraints);

        txtHoraEmissao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtHoraEmissaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtHoraEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(contatoPanel3, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        txtEmpresa.setToolTipText("Empresa em que foi realizado o cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlDados.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlDados.add(txtDataCadastro, gridBagConstraints);

        btnPesquisarCliente.setToolTipText("Clique para pesquisar um Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 26;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlPessoa.add(btnPesquisarCliente, gridBagConstraints);

        txtNomeCliente.setToolTipText("Nome do Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtNomeCliente, gridBagConstraints);

        lblIdentificadorPessoa.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblIdentificadorPessoa, gridBagConstraints);

        lblCliente.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtIdentificadorCliente, gridBagConstraints);

        // getResource returns null when the image is not on the classpath, and new ImageIcon with
        // a null URL throws a NullPointerException. That would abort initComponents and with it
        // the whole screen. Every icon loaded this way below needs its file under /images.
        btnRecarregarCliente.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnRecarregarCliente.setText("Recarregar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlPessoa.add(btnRecarregarCliente, gridBagConstraints);

        // The three options share groupContribuinte, so at most one can be selected. None is
        // selected here, so the group has no choice until other code sets one.
        pnlContribuinteEstado.setBorder(BorderFactory.createTitledBorder("Contribuinte no estado"));
        pnlContribuinteEstado.setPreferredSize(new Dimension(250, 45));

        groupContribuinte.add(rdbNao);
        rdbNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        // All three sit on row 8. Their visual order is set by gridx, not by add order: Sim at 0,
        // Não at 1, Isento at 2.
        pnlContribuinteEstado.add(rdbNao, gridBagConstraints);

        groupContribuinte.add(rdbSim);
        rdbSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        pnlContribuinteEstado.add(rdbSim, gridBagConstraints);

        groupContribuinte.add(rdbIsento);
        rdbIsento.setText("Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        pnlContribuinteEstado.add(rdbIsento, gridBagConstraints);

        // Placed at column 38 and two rows tall, so it sits to the right of the identifier, name,
        // UF and the two buttons on the customer rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 38;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlPessoa.add(pnlContribuinteEstado, gridBagConstraints);

        txtUFCliente.setToolTipText("Nome do Transportador");
        txtUFCliente.setMinimumSize(new Dimension(30, 18));
        txtUFCliente.setPreferredSize(new Dimension(30, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtUFCliente, gridBagConstraints);

        lblCliente1.setText("UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblCliente1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(pnlPessoa, gridBagConstraints);

        chcFaturadoSuframa.setText("Faturado Suframa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chcFaturadoSuframa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtInscricaoSuframa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlDados.add(contatoPanel1, gridBagConstraints);

        contatoPanel12.setBorder(BorderFactory.createTitledBorder("Formato ?"));
        contatoPanel12.setMaximumSize(new Dimension(100, 50));
        contatoPanel12.setMinimumSize(new Dimension(160, 50));
        contatoPanel12.setPreferredSize(new Dimension(160, 50));

        // Retrato and Paisagem share groupFormatoImpressao, so selecting one clears the other.
        groupFormatoImpressao.add(rdbRetrato);
        rdbRetrato.setText("Retrato");
        rdbRetrato.setToolTipText("Formato Impressão Retrato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel12.add(rdbRetrato, gridBagConstraints);

        groupFormatoImpressao.add(rdbPaisagem);
        rdbPaisagem.setText("Paisagem");
        rdbPaisagem.setToolTipText("Formato de Impressão Paisagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only Paisagem carries weight, so all spare space in this panel goes to its cell. Both
        // buttons stay packed at the top left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel12.add(rdbPaisagem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(contatoPanel12, gridBagConstraints);

        pnlFinalidadeEmissao1.setBorder(BorderFactory.createTitledBorder("Finalidade Emissão"));
        pnlFinalidadeEmissao1.setMinimumSize(new Dimension(450, 50));
        pnlFinalidadeEmissao1.setPreferredSize(new Dimension(450, 50));

        groupFinalidadeEmissao.add(rdbNFENormal);
        rdbNFENormal.setText("NF-e normal");
        rdbNFENormal.setToolTipText("Finalidade de Emissão NF-e normal");
        // With default constraints each button goes into the next column of the same row. The
        // order of these four add calls is therefore their left-to-right order on screen.
        pnlFinalidadeEmissao1.add(rdbNFENormal, new GridBagConstraints());

        groupFinalidadeEmissao.add(rdbNFEComplementar);
        rdbNFEComplementar.setText("NF-e Complementar");
        rdbNFEComplementar.setToolTipText("Finalidade de Emissão NF-e Complementar");
        pnlFinalidadeEmissao1.add(rdbNFEComplementar, new GridBagConstraints());

        groupFinalidadeEmissao.add(rdbNFEAjuste);
        rdbNFEAjuste.setText("NF-e Ajuste");
        rdbNFEAjuste.setToolTipText("Finalidade de Emissão NF-e Ajuste");
        pnlFinalidadeEmissao1.add(rdbNFEAjuste, new GridBagConstraints());

        groupFinalidadeEmissao.add(rdbNFEDevolucaoRetorno);
        rdbNFEDevolucaoRetorno.setText("Devolução");
        pnlFinalidadeEmissao1.add(rdbNFEDevolucaoRetorno, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(pnlFinalidadeEmissao1, gridBagConstraints);

        lblIdentificador1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(lblIdentificador1, gridBagConstraints);

        pnlConsumidorFinal.setBorder(BorderFactory.createTitledBorder("Consumidor Final"));
        pnlConsumidorFinal.setMaximumSize(new Dimension(100, 50));
        pnlConsumidorFinal.setMinimumSize(new Dimension(120, 50));
        pnlConsumidorFinal.setPreferredSize(new Dimension(120, 50));

        groupConsFinal.add(rdbConsFinalSim);
        rdbConsFinalSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlConsumidorFinal.add(rdbConsFinalSim, gridBagConstraints);

        groupConsFinal.add(rdbConsFinalNao);
        rdbConsFinalNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        pnlConsumidorFinal.add(rdbConsFinalNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(pnlConsumidorFinal, gridBagConstraints);

        pnlIndicadorPresenca.setBorder(BorderFactory.createTitledBorder("Comprador presente no Estabelecimento Comercial"));
        pnlIndicadorPresenca.setMaximumSize(new Dimension(100, 50));
        pnlIndicadorPresenca.setMinimumSize(new Dimension(450, 185));
        pnlIndicadorPresenca.setPreferredSize(new Dimension(450, 185));

        // The first option keeps default constraints and lands in row 0. The others get rows 1 to
        // 6 following their leading numbers, so the list reads 0, 1, 2, 3, 4, 5, 9 whatever order
        // they are added in.
        groupIndPresenca.add(rdbIndPresencaNaoAplica);
        rdbIndPresencaNaoAplica.setText("0 - Não se aplica (exemplo, Nota Fiscal Complementar ou Ajuste)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlIndicadorPresenca.add(rdbIndPresencaNaoAplica, gridBagConstraints);

        groupIndPresenca.add(rdbIndPresencaTeleatendimento);
        rdbIndPresencaTeleatendimento.setText("3 - Operação não presencial, Teleatendimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIndicadorPresenca.add(rdbIndPresencaTeleatendimento, gridBagConstraints);

        groupIndPresenca.add(rdbIndPresencaInternet);
        rdbIndPresencaInternet.setText("2 - Operação não presencial, pela Internet");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIndicadorPresenca.add(rdbIndPresencaInternet, gridBagConstraints);

        groupIndPresenca.add(rdbIndPresencaEntregaDomicilio);
        rdbIndPresencaEntregaDomicilio.setText("4 - NFC-e em operação com entrega em domicílio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIndicadorPresenca.add(rdbIndPresencaEntregaDomicilio, gridBagConstraints);

        groupIndPresenca.add(rdbIndPresencaOutros);
        rdbIndPresencaOutros.setText("9 - Operação não presencial, Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1 on the last row gives it all spare height, so the options above stay packed at
        // the top.
        gridBagConstraints.weighty = 1.0;
        pnlIndicadorPresenca.add(rdbIndPresencaOutros, gridBagConstraints);

        groupIndPresenca.add(rdbIndPresencaOperacaoPresencial);
        rdbIndPresencaOperacaoPresencial.setText("1 - Operação presencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIndicadorPresenca.add(rdbIndPresencaOperacaoPresencial, gridBagConstraints);

        groupIndPresenca.add(rdbIndPresencaForaEstabelecimento);
        rdbIndPresencaForaEstabelecimento.setText("5 - Operação presencial, fora do estabelecimento (Venda Ambulante)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIndicadorPresenca.add(rdbIndPresencaForaEstabelecimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // Three rows tall (16 to 18), so the purpose, print-format and final-consumer panels at
        // column 10 stack beside it.
        pnlDados.add(pnlIndicadorPresenca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(pnlLoteFaturamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(pnlPedido, gridBagConstraints);

        lblCondicoesPagamento1.setText("Meio de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(lblCondicoesPagamento1, gridBagConstraints);

        cmbMeioPagamento.setToolTipText("Selecione uma Condição de Pagamento");
        cmbMeioPagamento.setMinimumSize(new Dimension(200, 20));
        cmbMeioPagamento.setPreferredSize(new Dimension(200, 20));
        cmbCondicoesPagamento.putClientProperty("ACCESS", 1);
        // An ItemListener on a combo box fires twice per change: DESELECTED for the old item and
        // SELECTED for the new one. It also fires when the selection is changed from code. The
        // handler sees both events unless it checks evt.getStateChange().
        cmbMeioPagamento.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbMeioPagamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel4.add(cmbMeioPagamento, gridBagConstraints);

        lblCondicoesPagamento.setText("Condições de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel4.add(lblCondicoesPagamento, gridBagConstraints);

        cmbCondicoesPagamento.setMinimumSize(new Dimension(400, 20));
        cmbCondicoesPagamento.setPreferredSize(new Dimension(400, 20));
        // JComboBox fires actionPerformed both when the user picks an item and on setSelectedItem
        // from code. Loading a value into this combo therefore runs the handler too.
        cmbCondicoesPagamento.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmbCondicoesPagamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel4.add(cmbCondicoesPagamento, gridBagConstraints);

        // The label shows the expected input: entries separated by semicolons, as in 30;60;90; for
        // three entries.
        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(lblParcelas, gridBagConstraints);

        txtParcelas.setToolTipText("Informe o Número de Parcelas");
        // The text reaches txtParcelasFocusLost only when focus leaves the field. Typing alone
        // does not trigger it, and a value set from code never does.
        txtParcelas.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtParcelasFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtParcelas, gridBagConstraints);

        // This panel sits on row 12 of pnlDados. Inside it, payment condition (columns 0 to 11),
        // instalments (12 to 17) and payment method (19) share rows 12 and 13, with labels above
        // fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDados.add(contatoPanel4, gridBagConstraints);

        lblNaturezaOperacao.setText("Natureza de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(lblNaturezaOperacao, gridBagConstraints);

        lblModeloDocFiscal.setText("Modelo de Documento Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 3);
        contatoPanel13.add(lblModeloDocFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel13.add(txtModeloDocFiscal, gridBagConstraints);

        cmbNaturezaOperacao.setToolTipText("Selecione uma Natureza de Operação");
        cmbNaturezaOperacao.setMinimumSize(new Dimension(450, 20));
        cmbNaturezaOperacao.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel13.add(cmbNaturezaOperacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(cmbSituacaoDocumento, gridBagConstraints);

        lblSituacaoDocumento.setText("Situação de Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(lblSituacaoDocumento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDados.add(contatoPanel13, gridBagConstraints);

        // The tabs appear in the order of these addTab calls: Dados, Transportador, Itens,
        // Observações, Volumes, Totalizadores, Livros Fiscais, Títulos/Pagamento, Compras, Outros,
        // Exportação, Contábil, NFe, Entrega/Retirada, Eventos, Referencias, Pedidos Comércio,
        // Download XML, Ticket Fiscal. Any code that selects or tests tabs by index depends on
        // this order.
        tabbedNotaFiscal.addTab("Dados", pnlDados);

        // Rows of pnlTransportador: 0 and 1 freight type; 2 and 3 carrier; 6 and 7 redispatch
        // carrier; 8 to 13 vehicle and trailer plates, with UF in column 1 and ANTT registration
        // in column 2; 14 freight data.
        btnPesquisarTransportador.setToolTipText("Clique para pesquisar um Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlTransportador1.add(btnPesquisarTransportador, gridBagConstraints);

        txtTransportador.setToolTipText("Nome do Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlTransportador1.add(txtTransportador, gridBagConstraints);

        lblIdentificadorTransportador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTransportador1.add(lblIdentificadorTransportador, gridBagConstraints);

        lblTrasnportador.setText("Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTransportador1.add(lblTrasnportador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlTransportador1.add(txtIdentificadorTransportador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnlTransportador.add(pnlTransportador1, gridBagConstraints);

        lblPlacaVeiculo.setText("Placa Veículo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlTransportador.add(lblPlacaVeiculo, gridBagConstraints);

        lblUfPlacaVeiculo.setText("UF Placa Veículo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTransportador.add(lblUfPlacaVeiculo, gridBagConstraints);

        txtPlacaVeiculo.setMinimumSize(new Dimension(100, 18));
        txtPlacaVeiculo.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlTransportador.add(txtPlacaVeiculo, gridBagConstraints);

        txtUFPlacaVeiculo.setMinimumSize(new Dimension(100, 18));
        txtUFPlacaVeiculo.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlTransportador.add(txtUFPlacaVeiculo, gridBagConstraints);

        contatoLabel31.setText("Inscrição da Antt da Placa do Veículo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTransportador.add(contatoLabel31, gridBagConstraints);

        txtInscricaoAnttPlacaVeiculo.setMaximumSize(new Dimension(170, 18));
        txtInscricaoAnttPlacaVeiculo.setMinimumSize(new Dimension(170, 18));
        txtInscricaoAnttPlacaVeiculo.setPreferredSize(new Dimension(170, 18));
        // setDocument replaces the field's model, so any text or DocumentListener attached to the
        // previous document is dropped. Listeners have to be added after this call. The ANTT
        // fields here get FixedLengthDocument(20), the trailer UF fields 2, and the trailer plates
        // 8.
        txtInscricaoAnttPlacaVeiculo.setDocument(new FixedLengthDocument(20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlTransportador.add(txtInscricaoAnttPlacaVeiculo, gridBagConstraints);

        contatoLabel24.setText("Inscricao da Antt da Placa do Reboque 1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTransportador.add(contatoLabel24, gridBagConstraints);

        txtInscricaoAnttPlacaReboque1.setMaximumSize(new Dimension(170, 18));
        txtInscricaoAnttPlacaReboque1.setMinimumSize(new Dimension(170, 18));
        txtInscricaoAnttPlacaReboque1.setPreferredSize(new Dimension(170, 18));
        txtInscricaoAnttPlacaReboque1.setDocument(new FixedLengthDocument(20));
        txtInscricaoAnttPlacaReboque1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtInscricaoAnttPlacaReboque1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlTransportador.add(txtInscricaoAnttPlacaReboque1, gridBagConstraints);

        contatoLabel23.setText("UF da Placa do Reboque 1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTransportador.add(contatoLabel23, gridBagConstraints);

        txtUfPlacaReboque1.setMaximumSize(new Dimension(100, 18));
        txtUfPlacaReboque1.setMinimumSize(new Dimension(100, 18));
        txtUfPlacaReboque1.setPreferredSize(new Dimension(100, 18));
        txtUfPlacaReboque1.setDocument(new FixedLengthDocument(2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlTransportador.add(txtUfPlacaReboque1, gridBagConstraints);

        contatoLabel22.setText("Placa do Reboque 1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlTransportador.add(contatoLabel22, gridBagConstraints);

        txtPlacaReboque1.setMaximumSize(new Dimension(100, 18));
        txtPlacaReboque1.setMinimumSize(new Dimension(100, 18));
        txtPlacaReboque1.setPreferredSize(new Dimension(100, 18));
        txtPlacaReboque1.setDocument(new FixedLengthDocument(8));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlTransportador.add(txtPlacaReboque1, gridBagConstraints);

        contatoLabel25.setText("Placa do Reboque 2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlTransportador.add(contatoLabel25, gridBagConstraints);

        txtPlacaReboque2.setDragEnabled(true);
        txtPlacaReboque2.setMaximumSize(new Dimension(100, 18));
        txtPlacaReboque2.setMinimumSize(new Dimension(100, 18));
        txtPlacaReboque2.setPreferredSize(new Dimension(100, 18));
        txtPlacaReboque2.setDocument(new FixedLengthDocument(8));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlTransportador.add(txtPlacaReboque2, gridBagConstraints);

        contatoLabel26.setText("UF da Placa do Reboque 2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTransportador.add(contatoLabel26, gridBagConstraints);

        txtUfPlacaReboque2.setMaximumSize(new Dimension(100, 18));
        txtUfPlacaReboque2.setMinimumSize(new Dimension(100, 18));
        txtUfPlacaReboque2.setPreferredSize(new Dimension(100, 18));
        txtUfPlacaReboque2.setDocument(new FixedLengthDocument(2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlTransportador.add(txtUfPlacaReboque2, gridBagConstraints);

        txtInscricaoAnttPlacaReboque2.setMaximumSize(new Dimension(170, 18));
        txtInscricaoAnttPlacaReboque2.setMinimumSize(new Dimension(170, 18));
        txtInscricaoAnttPlacaReboque2.setPreferredSize(new Dimension(170, 18));
        txtInscricaoAnttPlacaReboque2.setDocument(new FixedLengthDocument(20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlTransportador.add(txtInscricaoAnttPlacaReboque2, gridBagConstraints);

        contatoLabel27.setText("Inscricao da Antt da Placa do Reboque 2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTransportador.add(contatoLabel27, gridBagConstraints);

        contatoPanel10.setBorder(BorderFactory.createTitledBorder("Dados do Frete"));

        contatoLabel39.setText("Valor do Serviço do Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        contatoPanel10.add(contatoLabel39, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtVrServicoTransportador, gridBagConstraints);

        contatoLabel40.setText("BC do ICMS do Servico do Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel10.add(contatoLabel40, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtBcIcmsServicoTransportador, gridBagConstraints);

        contatoLabel41.setText("Aliquota de ICMS do Servico do Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel10.add(contatoLabel41, gridBagConstraints);

        txtAliquotaIcmsServicoTransportador.addContainerListener(new ContainerAdapter() {
            @Override
            public void componentAdded(ContainerEvent evt) {
                txtAliquotaIcmsServicoTransportadorComponentAdded(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtAliquotaIcmsServicoTransportador, gridBagConstraints);

        contatoLabel42.setText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel10.add(contatoLabel42, gridBagConstraints);

        txtDescricaoCfop.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtDescricaoCfop, gridBagConstraints);

        btnCfop1.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnCfop1.setText("Pesquisar");
        btnCfop1.setMinimumSize(new Dimension(109, 20));
        btnCfop1.setPreferredSize(new Dimension(109, 20));
        btnCfop1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCfop1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(btnCfop1, gridBagConstraints);

        contatoLabel43.setText("CFOP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel10.add(contatoLabel43, gridBagConstraints);

        // The mask "#.###" takes four digits with a fixed dot after the first.
        // setValueContainsLiteralCharacters(false) makes the dot display-only: typing 1234 shows
        // "1.234", while the field's value is "1234". The same formatter serves as default,
        // display and edit formatter, so the dot stays visible whether or not the field has focus.
        try {
            MaskFormatter mask = new MaskFormatter("#.###");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtCodigoCfopTransp.setFormatterFactory(factory);
            // setReadOnly sits inside the try, so it runs only once the formatter is installed.
            // The mask is a fixed, valid pattern, so in practice the catch does not run.
            txtCodigoCfopTransp.setReadOnly();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txtCodigoCfopTransp.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtCodigoCfopTranspFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtCodigoCfopTransp, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtValorIcmsTransp, gridBagConstraints);

        // weighty 1 on the freight-data row takes all spare height, keeping the rows above packed
        // at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlTransportador.add(contatoPanel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTransportador.add(cmbTipoFrete, gridBagConstraints);

        lblTipoFrete.setText("Tipo de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTransportador.add(lblTipoFrete, gridBagConstraints);

        btnPesquisarTranspRedespacho.setToolTipText("Clique para pesquisar um Transportador");
        btnPesquisarTranspRedespacho.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarTranspRedespachoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlTransportador2.add(btnPesquisarTranspRedespacho, gridBagConstraints);

        txtTranspRedespacho.setToolTipText("Nome do Transportador");
        // The redispatch name cannot be typed. The inputs wired to this block are the search
        // button and the identifier's focus-lost handler.
        txtTranspRedespacho.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlTransportador2.add(txtTranspRedespacho, gridBagConstraints);

        lblIdentificadorTransportador1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTransportador2.add(lblIdentificadorTransportador1, gridBagConstraints);

        lblTrasnportador1.setText("Transportador Redespacho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlTransportador2.add(lblTrasnportador1, gridBagConstraints);

        // The identifier reaches its handler only when focus leaves the field. An identifier set
        // from code does not trigger it.
        txtIdentificadorTranspRedespacho.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdentificadorTranspRedespachoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTransportador2.add(txtIdentificadorTranspRedespacho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnlTransportador.add(pnlTransportador2, gridBagConstraints);

        tabbedNotaFiscal.addTab("Transportador", pnlTransportador);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // fill BOTH with both weights at 1 lets the items scroll pane take the whole tab.
        pnlItens.add(scrollItens, gridBagConstraints);

        tabbedNotaFiscal.addTab("Itens", pnlItens);

        pnlObservacoes.setMinimumSize(new Dimension(266, 214));
        pnlObservacoes.setPreferredSize(new Dimension(266, 214));

        tabObservacoes.setMinimumSize(new Dimension(271, 119));
        tabObservacoes.setPreferredSize(new Dimension(271, 119));
        contatoLabel56.setText("Obs: As informações contidas aqui, não irão compor os registros do Sped Fiscal e Contribuições.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel8.add(contatoLabel56, gridBagConstraints);

        jScrollPane11.setViewportView(txtObservacaoGeral);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(jScrollPane11, gridBagConstraints);

        tabObservacoes.addTab("Observação Geral", contatoPanel8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlObservacoes.add(tabObservacoes, gridBagConstraints);

        tabbedNotaFiscal.addTab("Observações", pnlObservacoes);

        tabbedNotaFiscal.addTab("Volumes", scroolVolumes);

        // Totals grid: labels on even rows, their fields on the odd row below. Columns 0 to 7 by
        // row pair:
        contatoLabel2.setText("Valor Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Valor Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel3, gridBagConstraints);

        lblValorIcmsIsento.setText("ICMS Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblValorIcmsIsento, gridBagConstraints);

        contatoLabel5.setText("IPI Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Valor Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Vr. Desp. Aces.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Valor ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel8, gridBagConstraints);

        contatoLabel10.setText("Valor Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel10, gridBagConstraints);

        // Despite its name, lblBcIcms shows "ICMS Tributado" and heads txtValorIcmsTributado at
        // column 0, row 3.
        lblBcIcms.setText("ICMS Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblBcIcms, gridBagConstraints);

        lblValorIcmsOutros.setText("ICMS Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblValorIcmsOutros, gridBagConstraints);

        contatoLabel14.setText("Valor INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel14, gridBagConstraints);

        lblValorIcms.setText("Valor ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblValorIcms, gridBagConstraints);

        lblValorIcmsst.setText("Valor ICMS ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblValorIcmsst, gridBagConstraints);

        contatoLabel17.setText("Valor IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel17, gridBagConstraints);

        contatoLabel19.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel19, gridBagConstraints);

        contatoLabel20.setText("Valor Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel20, gridBagConstraints);

        lblBcIcmsst.setText("BC ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblBcIcmsst, gridBagConstraints);

        lblIpiIsento.setText("IPI Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblIpiIsento, gridBagConstraints);

        lblIpiOutros.setText("IPI Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblIpiOutros, gridBagConstraints);

        lblIpiIndustria.setText("IPI Industria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblIpiIndustria, gridBagConstraints);

        txtValorIcmsOutros.setToolTipText("Valor ICMS Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorIcmsOutros, gridBagConstraints);

        txtValorICMS.setToolTipText("Valor ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorICMS, gridBagConstraints);

        txtValorICMSST.setToolTipText("Valor ICMS ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorICMSST, gridBagConstraints);

        txtBCICMSST.setToolTipText("BC ICMS ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtBCICMSST, gridBagConstraints);

        txtValorDesconto.setToolTipText("Valor do Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorDesconto, gridBagConstraints);

        txtValorFrete.setToolTipText("Valor do Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorFrete, gridBagConstraints);

        txtValorSeguro.setToolTipText("Valor do Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorSeguro, gridBagConstraints);

        txtValorDespAcessorias.setToolTipText("Valor Desp. Acessórias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorDespAcessorias, gridBagConstraints);

        txtValorlProduto.setToolTipText("Valor do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorlProduto, gridBagConstraints);

        txtValorTotal.setToolTipText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorTotal, gridBagConstraints);

        txtValorServico.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorServico, gridBagConstraints);

        txtValorIcmsIsento.setToolTipText("Valor ICMS Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorIcmsIsento, gridBagConstraints);

        txtValorIcmsTributado.setToolTipText("Valor ICMS Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorIcmsTributado, gridBagConstraints);

        txtIpiIsento.setToolTipText("Valor Ipi Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtIpiIsento, gridBagConstraints);

        txtIpiOutros.setToolTipText("Valor Ipi Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtIpiOutros, gridBagConstraints);

        txtValorISS.setToolTipText("Valor ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorISS, gridBagConstraints);

        txtValorINSS.setToolTipText("Valor INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorINSS, gridBagConstraints);

        txtValorIRRF.setToolTipText("Valor IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorIRRF, gridBagConstraints);

        txtIpiIndustria.setToolTipText("Valor Ipi Indústria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtIpiIndustria, gridBagConstraints);

        txtValorIPITributado.setToolTipText("Valor Ipi Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorIPITributado, gridBagConstraints);

        contatoLabel21.setText("Valor Sest/Senat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel21, gridBagConstraints);

        txtValorSestSenat.setToolTipText("Valor Sest Senat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorSestSenat, gridBagConstraints);

        contatoLabel11.setText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel11, gridBagConstraints);

        txtValorPis.setToolTipText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorPis, gridBagConstraints);

        contatoLabel12.setText("Valor Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel12, gridBagConstraints);

        txtValorOutros.setToolTipText("Valor Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorOutros, gridBagConstraints);

        contatoLabel13.setText("Valor Lei 10833");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel13, gridBagConstraints);

        txtValorLei10833.setToolTipText("Valor Lei 10833");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorLei10833, gridBagConstraints);

        contatoLabel15.setText("IPI Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel15, gridBagConstraints);

        txtValorIPIObservacao.setToolTipText("Valor Ipi Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorIPIObservacao, gridBagConstraints);

        contatoLabel16.setText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel16, gridBagConstraints);

        txtValorCofins.setToolTipText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorCofins, gridBagConstraints);

        txtValorICMSSA.setToolTipText("Valor ICMS sem aproveitamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorICMSSA, gridBagConstraints);

        contatoLabel18.setText("ICMS SA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel18, gridBagConstraints);

        txtValorFunrural.setToolTipText("Valor Funrural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorFunrural, gridBagConstraints);

        contatoLabel28.setText("Valor Funrural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel28, gridBagConstraints);

        contatoLabel29.setText("Valor Cont. Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel29, gridBagConstraints);

        txtValorContSoc.setToolTipText("Valor Contribuição Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorContSoc, gridBagConstraints);

        contatoLabel30.setText("Valor Cofins ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel30, gridBagConstraints);

        txtValorCofinsST.setToolTipText("Valor Cofins ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorCofinsST, gridBagConstraints);

        contatoLabel32.setText("IPI Comércio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel32, gridBagConstraints);

        txtValorIpiComercio.setToolTipText("Valor Ipi Comércio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorIpiComercio, gridBagConstraints);

        contatoLabel33.setText("Valor PIS ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel33, gridBagConstraints);

        txtValorPisST.setToolTipText("Valor Pis ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorPisST, gridBagConstraints);

        txtBCCofins.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtBCCofins, gridBagConstraints);

        contatoLabel35.setText("Vr. BC Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel35, gridBagConstraints);

        txtBCPis.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtBCPis, gridBagConstraints);

        contatoLabel36.setText("Vr RAT");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel36, gridBagConstraints);

        contatoLabel46.setText("Vr BC Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel46, gridBagConstraints);

        txtValorImpImportacao.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorImpImportacao, gridBagConstraints);

        contatoLabel54.setText("Vr Est. Imp.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel54, gridBagConstraints);

        txtValorEstImpostos.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorEstImpostos, gridBagConstraints);

        contatoLabel55.setText("Aliq. Est. Imp");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel55, gridBagConstraints);

        txtAliqEstImpostos.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtAliqEstImpostos, gridBagConstraints);

        contatoLabel62.setText("Vr Inss nao retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel62, gridBagConstraints);

        txtValorRAT.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorRAT, gridBagConstraints);

        contatoLabel63.setText("Vr Senar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel63, gridBagConstraints);

        txtValorInssNaoRetido.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorInssNaoRetido, gridBagConstraints);

        contatoLabel64.setText("Vr Imp. Import.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel64, gridBagConstraints);

        txtValorSenar.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorSenar, gridBagConstraints);

        contatoLabel58.setText("Valor FCP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel58, gridBagConstraints);

        txtValorFCP.setToolTipText("Valor Diferença de Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorFCP, gridBagConstraints);

        contatoLabel65.setText("Valor FCP ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel65, gridBagConstraints);

        txtValorFCPSt.setToolTipText("Valor Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorFCPSt, gridBagConstraints);

        txtValorFCPStRetido.setToolTipText("Valor INSS não retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorFCPStRetido, gridBagConstraints);

        contatoLabel67.setText("Vr FCP ST Ret.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel67, gridBagConstraints);

        txtValorTaxaSanidadeAnimal.setToolTipText("Valor INSS não retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorTaxaSanidadeAnimal, gridBagConstraints);

        contatoLabel68.setText("Taxa Sanid. Animal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel68, gridBagConstraints);

        contatoLabel69.setText("IPI Devolução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel69, gridBagConstraints);

        txtValorIpiDevolucao.setToolTipText("Valor INSS não retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorIpiDevolucao, gridBagConstraints);

        contatoLabel70.setText("ICMS Diferimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel70, gridBagConstraints);

        txtValorIcmsDiferimento.setToolTipText("Valor INSS não retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorIcmsDiferimento, gridBagConstraints);

        // Both weights at 1 give the totals grid, at row 10, all the spare space of
        // pnlTotalizadores. The identifier (rows 1 and 2) and the four adjustment panels (rows 4
        // and 5) stay at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(contatoPanel7, gridBagConstraints);

        // Frete, Descontos, Seguro and Desp. Acessoria each pair a percentage field with a value
        // field, plus a two-button group to choose between them. None of these radio buttons is
        // selected here, so each group starts with no choice.
        pnlFrete.setBorder(BorderFactory.createTitledBorder("Frete"));
        pnlFrete.setMinimumSize(new Dimension(370, 80));
        pnlFrete.setPreferredSize(new Dimension(370, 80));
        lblPercFrete.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercFrete.setText("% de Frete");
        lblPercFrete.setMinimumSize(new Dimension(75, 14));
        lblPercFrete.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFrete.add(lblPercFrete, gridBagConstraints);

        txtPercFreteInf.setToolTipText("Percentual de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFrete.add(txtPercFreteInf, gridBagConstraints);

        lblVlrFrete.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrFrete.setText("Valor do Frete");
        lblVlrFrete.setPreferredSize(new Dimension(110, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFrete.add(lblVlrFrete, gridBagConstraints);

        txtVlrFreteInf.setToolTipText("Valor do Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFrete.add(txtVlrFreteInf, gridBagConstraints);

        groupFrete.add(rdbFreteValor);
        rdbFreteValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFrete.add(rdbFreteValor, gridBagConstraints);

        groupFrete.add(rdbFretePercentual);
        rdbFretePercentual.setText("Percentual");
        rdbFretePercentual.setPreferredSize(new Dimension(120, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFrete.add(rdbFretePercentual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The four adjustment panels form a 2x2 block: frete at (0,4), desconto at (6,4), seguro
        // at (0,5), desp. acessória at (6,5).
        pnlTotalizadores.add(pnlFrete, gridBagConstraints);

        pnlDesconto.setBorder(BorderFactory.createTitledBorder("Descontos"));
        pnlDesconto.setMinimumSize(new Dimension(370, 80));
        pnlDesconto.setPreferredSize(new Dimension(370, 80));
        lblPercDesconto.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto.setText("% de Desconto");
        lblPercDesconto.setPreferredSize(new Dimension(140, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDesconto.add(lblPercDesconto, gridBagConstraints);

        txtPercDescontoInf.setToolTipText("Percentual de Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlDesconto.add(txtPercDescontoInf, gridBagConstraints);

        lblVlrDesconto.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDesconto.setText("Valor do Desconto");
        lblVlrDesconto.setPreferredSize(new Dimension(140, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDesconto.add(lblVlrDesconto, gridBagConstraints);

        txtVlrDescontoInf.setToolTipText("Valor de Desconto dos Itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlDesconto.add(txtVlrDescontoInf, gridBagConstraints);

        groupDescontos.add(rdbDescontoPercentual);
        rdbDescontoPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDesconto.add(rdbDescontoPercentual, gridBagConstraints);

        groupDescontos.add(rdbDescontoValor);
        rdbDescontoValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDesconto.add(rdbDescontoValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTotalizadores.add(pnlDesconto, gridBagConstraints);

        pnlSeguro.setBorder(BorderFactory.createTitledBorder("Seguro"));
        pnlSeguro.setMinimumSize(new Dimension(370, 80));
        pnlSeguro.setPreferredSize(new Dimension(370, 80));
        lblPercSeguro.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercSeguro.setText("% de Seguro");
        lblPercSeguro.setPreferredSize(new Dimension(140, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSeguro.add(lblPercSeguro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlSeguro.add(txtPercSeguroInf, gridBagConstraints);

        lblVlrSeguro.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrSeguro.setText("Valor do Seguro");
        lblVlrSeguro.setPreferredSize(new Dimension(140, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSeguro.add(lblVlrSeguro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlSeguro.add(txtVlrSeguroInf, gridBagConstraints);

        groupSeguro.add(rdbSeguroPercentual);
        rdbSeguroPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSeguro.add(rdbSeguroPercentual, gridBagConstraints);

        groupSeguro.add(rdbSeguroValor);
        rdbSeguroValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSeguro.add(rdbSeguroValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTotalizadores.add(pnlSeguro, gridBagConstraints);

        pnlDespAcessoria.setBorder(BorderFactory.createTitledBorder("Desp. Acessoria"));
        pnlDespAcessoria.setMinimumSize(new Dimension(370, 80));
        pnlDespAcessoria.setPreferredSize(new Dimension(370, 80));
        lblPercDespAcess.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDespAcess.setText("% de Desp. Acessoria");
        lblPercDespAcess.setPreferredSize(new Dimension(140, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDespAcessoria.add(lblPercDespAcess, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlDespAcessoria.add(txtPercDespAcessoriaInf, gridBagConstraints);

        lblVlrDespAcess.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDespAcess.setText("Valor do Desp. Acessoria");
        lblVlrDespAcess.setPreferredSize(new Dimension(140, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDespAcessoria.add(lblVlrDespAcess, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlDespAcessoria.add(txtVlrDespAcessoriaInf, gridBagConstraints);

        groupDespAcess.add(rdbDespAcessPercentual);
        rdbDespAcessPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDespAcessoria.add(rdbDespAcessPercentual, gridBagConstraints);

        groupDespAcess.add(rdbDespAcessValor);
        rdbDespAcessValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDespAcessoria.add(rdbDespAcessValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTotalizadores.add(pnlDespAcessoria, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtIdentificadorTotalizadores, gridBagConstraints);

        lblIdentificador2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(lblIdentificador2, gridBagConstraints);

        tabbedNotaFiscal.addTab("Totalizadores", pnlTotalizadores);

        // pnlLivros is a plain JPanel, whose default FlowLayout ignores GridBagConstraints.
        // Without this line the button and scroll pane would simply flow side by side.
        pnlLivros.setLayout(new GridBagLayout());

        // The scroll pane on row 1 carries all the weight, so it fills the tab below the button on
        // row 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlLivros.add(scroolLivrosFiscais, gridBagConstraints);

        btnGerarLivros.setIcon(new ImageIcon(ImageProviderFact.get().getImageUpdate()));
        btnGerarLivros.setText("Gerar Livros");
        btnGerarLivros.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnGerarLivrosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlLivros.add(btnGerarLivros, gridBagConstraints);

        tabbedNotaFiscal.addTab("Livros Fiscais", pnlLivros);

        jScrollPane1.setMinimumSize(new Dimension(25, 250));
        jScrollPane1.setPreferredSize(new Dimension(25, 250));
        // The table starts with a model of four rows of nulls under columns "Title 1" to "Title
        // 4". Until another model is set, anything reading the table sees those four empty rows.
        // The other tables below start the same way.
        tblTitulos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblTitulos);

        // Rows of contatoPanel11: 0 buttons; 1 to 6 payment table; 7 to 12 titles table; 21 Novo
        // and Remover; 22 to 41 managerial-entries table. Only that last table has weighty, so it
        // alone grows with the tab's height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(jScrollPane1, gridBagConstraints);

        tblLancamentoCtbGerencial.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblLancamentoCtbGerencial);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel11.add(jScrollPane3, gridBagConstraints);

        btnNovoLancGer.setIcon(new ImageIcon(getClass().getResource("/images/new.png")));
        btnNovoLancGer.setText("Novo");
        btnNovoLancGer.setMinimumSize(new Dimension(120, 20));
        btnNovoLancGer.setPreferredSize(new Dimension(120, 20));
        btnNovoLancGer.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNovoLancGerActionPerformed(evt);
            }
        });
        // Novo is anchored NORTHEAST in column 0 and Remover NORTHWEST in column 1, so both
        // buttons meet at the column boundary on row 21.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(btnNovoLancGer, gridBagConstraints);

        btnRemoverLanc.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverLanc.setText("Remover");
        btnRemoverLanc.setMinimumSize(new Dimension(120, 20));
        btnRemoverLanc.setPreferredSize(new Dimension(120, 20));
        btnRemoverLanc.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverLancActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(btnRemoverLanc, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(900, 120));
        jScrollPane2.setPreferredSize(new Dimension(900, 120));

        tblInfPagamento.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblInfPagamento.setMinimumSize(new Dimension(300, 60));
        tblInfPagamento.setPreferredSize(new Dimension(300, 60));
        jScrollPane2.setViewportView(tblInfPagamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel11.add(jScrollPane2, gridBagConstraints);

        btnGerarTitulos.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnGerarTitulos.setText("Prever Pagamentos");
        btnGerarTitulos.setMinimumSize(new Dimension(175, 20));
        btnGerarTitulos.setPreferredSize(new Dimension(175, 20));
        // Left to right in contatoPanel14: Prever Pagamentos in column 1, add in column 2, delete
        // in column 3 spanning two columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(btnGerarTitulos, gridBagConstraints);

        btnExcluirPagamento.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnExcluirPagamento.setToolTipText("Excluir Pagamento");
        btnExcluirPagamento.setMinimumSize(new Dimension(30, 20));
        btnExcluirPagamento.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(btnExcluirPagamento, gridBagConstraints);

        btnAdicionarPagamento.setIcon(new ImageIcon(getClass().getResource("/images/new.png")));
        btnAdicionarPagamento.setToolTipText("Novo");
        btnAdicionarPagamento.setMinimumSize(new Dimension(30, 20));
        btnAdicionarPagamento.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(btnAdicionarPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel11.add(contatoPanel14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTitulos.add(contatoPanel11, gridBagConstraints);

        tabbedNotaFiscal.addTab("Títulos/Pagamento", pnlTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 2, 0);
        pnlCompras.add(txtNotaEmpenho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 2, 0);
        pnlCompras.add(txtNrPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 2, 0);
        pnlCompras.add(txtContrato, gridBagConstraints);

        contatoLabel38.setText("Nota de Empenho - Orgão Público");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCompras.add(contatoLabel38, gridBagConstraints);

        contatoLabel44.setText("Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCompras.add(contatoLabel44, gridBagConstraints);

        contatoLabel45.setText("Contrato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCompras.add(contatoLabel45, gridBagConstraints);

        tabbedNotaFiscal.addTab("Compras", pnlCompras);

        // Rows of pnlOutros: 0 manual note; 1 transferred to branch; 2 and 3 NF-e version; 4
        // contingency notice; 5 and 6 issue period/type; 7 currency quotation; 9 pre-billing; 10
        // entry accuracy; 12 exit accuracy; 14 civil construction, which takes the spare height.
        contatoLabel4.setText("Versão NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutros.add(contatoLabel4, gridBagConstraints);

        contatoLabel9.setText("Período/Tipo Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutros.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutros.add(txtVersaoNFe, gridBagConstraints);

        cmbPeriodoTipoEmissao.setMinimumSize(new Dimension(400, 20));
        cmbPeriodoTipoEmissao.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlOutros.add(cmbPeriodoTipoEmissao, gridBagConstraints);

        contatoLabel34.setText("Se tiver dúvidas quanto a contigência, entre em contato imediatamente com nosso suporte para esclarecimentos!");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutros.add(contatoLabel34, gridBagConstraints);

        pnlCotacaoMoeda.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlOutros.add(pnlCotacaoMoeda, gridBagConstraints);

        pnlAcuracidadeEntrada.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlOutros.add(pnlAcuracidadeEntrada, gridBagConstraints);

        pnlPreFaturamentoNF.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlOutros.add(pnlPreFaturamentoNF, gridBagConstraints);

        pnlAcuracidadeSaida.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlOutros.add(pnlAcuracidadeSaida, gridBagConstraints);

        chcNotaManualSemInterf.setText("<html>Nota manual - Sem interferência do sistema(disponível na inserção). Verifique as obrigatoriedades fiscais</html>");
        chcNotaManualSemInterf.setMinimumSize(new Dimension(350, 37));
        chcNotaManualSemInterf.setPreferredSize(new Dimension(350, 25));
        // A ChangeListener on a check box fires on every change of the button model, not only when
        // the selection flips. Arming, pressing and releasing each fire it, so one click calls the
        // handler several times. The handler has to read isSelected() and must not count calls.
        chcNotaManualSemInterf.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                chcNotaManualSemInterfStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlOutros.add(chcNotaManualSemInterf, gridBagConstraints);

        chcNotaTransferidaFilial.setText("<html>Nota transferida para filial</html>");
        chcNotaTransferidaFilial.setMinimumSize(new Dimension(350, 37));
        chcNotaTransferidaFilial.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlOutros.add(chcNotaTransferidaFilial, gridBagConstraints);

        contatoPanel22.setBorder(BorderFactory.createTitledBorder("Construção Civil"));

        chcNotaObraCivil.setText("Nota de Obra Civil");
        // An ActionListener fires on a user click (or doClick), but not on setSelected. Loading a
        // saved value into this box does not run the handler, so whatever depends on the box has
        // to be synced by the loading code as well. The delivery and pickup check boxes below
        // behave the same way.
        chcNotaObraCivil.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcNotaObraCivilActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel22.add(chcNotaObraCivil, gridBagConstraints);

        pnlTipoObra.setBorder(BorderFactory.createTitledBorder("Indicativo de Prestação de Serviço em Obras de Construção Civil"));

        // Empreitada Total starts selected.
        rdbEmpreitadaTotal.setSelected(true);
        rdbEmpreitadaTotal.setText("Obra de Construção Civil - Empreitada Total");
        pnlTipoObra.add(rdbEmpreitadaTotal, new GridBagConstraints());

        rdbEmpreitadaParcial.setText("Obra de Construção Civil - Empreitada Parcial");
        pnlTipoObra.add(rdbEmpreitadaParcial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel22.add(pnlTipoObra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 100 against 0.1 on the check-box row gives this search panel 100 / 100.1, about
        // 99.9%, of the spare height in contatoPanel22.
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel22.add(pnlCadastroNacionalObra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlOutros.add(contatoPanel22, gridBagConstraints);

        tabbedNotaFiscal.addTab("Outros", pnlOutros);

        contatoLabel1.setText("UF de Embarque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlExportacao.add(contatoLabel1, gridBagConstraints);

        contatoLabel37.setText("Local de Embarque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlExportacao.add(contatoLabel37, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlExportacao.add(txtLocalEmbarque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlExportacao.add(cmbUFEmbarque, gridBagConstraints);

        tabbedNotaFiscal.addTab("Exportação", pnlExportacao);

        tblLancamentos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane4.setViewportView(tblLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlLancamentos.add(jScrollPane4, gridBagConstraints);

        tabbedNotaFiscal.addTab("Contábil", pnlLancamentos);

        lblInformacoesFisco.setText("Informações do Fisco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(lblInformacoesFisco, gridBagConstraints);

        txtInformacoesFisco.setToolTipText("Informações complementares ao Fisco");
        txtInformacoesFisco.setMinimumSize(new Dimension(400, 80));
        txtInformacoesFisco.setPreferredSize(new Dimension(400, 80));
        jScrollPane8.setViewportView(txtInformacoesFisco);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel2.add(jScrollPane8, gridBagConstraints);

        // Layout of pnlNFE: the Danfe check box on row 0; DPEC on rows 1 to 3; EPEC on rows 5 to 7
        // with a 7-pixel top gap; fiscal information on rows 8 to 15, which takes the spare
        // height. The send-data panel starts at column 20 and spans rows 0 to 10 beside them.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 2.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlNFE.add(contatoPanel2, gridBagConstraints);

        contatoPanel9.setBorder(BorderFactory.createTitledBorder("Dados de Envio"));

        // Rows of the send-data panel, labels above fields: 0 and 1 protocol; 2 and 3 cancellation
        // protocol; 4 and 5 status code; 6 and 7 status description; 8 and 9 cancellation reason.
        contatoLabel47.setText("Nr. Protocolo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(contatoLabel47, gridBagConstraints);

        contatoLabel48.setText("Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(contatoLabel48, gridBagConstraints);

        contatoLabel49.setText("Motivo Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(contatoLabel49, gridBagConstraints);

        jScrollPane9.setMinimumSize(new Dimension(300, 80));
        jScrollPane9.setPreferredSize(new Dimension(300, 80));

        txtStatusDescricao.setToolTipText("Status do Envio da NFe");
        jScrollPane9.setViewportView(txtStatusDescricao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(jScrollPane9, gridBagConstraints);

        txtNrProtocolo.setToolTipText("Número do Protocolo de Envio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel9.add(txtNrProtocolo, gridBagConstraints);

        txtStatus.setToolTipText("Código do Status do Envio NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(txtStatus, gridBagConstraints);

        contatoLabel50.setText("Nr. Protocolo Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(contatoLabel50, gridBagConstraints);

        txtNrProtocoloCancelamento.setToolTipText("Número do Protocolo de Envio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel9.add(txtNrProtocoloCancelamento, gridBagConstraints);

        contatoLabel51.setText("Status (Descrição)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(contatoLabel51, gridBagConstraints);

        jScrollPane10.setMinimumSize(new Dimension(300, 80));
        jScrollPane10.setPreferredSize(new Dimension(300, 80));

        txtMotivoCancelamento.setToolTipText("Status do Envio da NFe");
        jScrollPane10.setViewportView(txtMotivoCancelamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(jScrollPane10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlNFE.add(contatoPanel9, gridBagConstraints);

        chcLiberarImpDanfe.setText("Liberar impressão Danfe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNFE.add(chcLiberarImpDanfe, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("DPEC"));

        contatoLabel52.setText("Nr. Protocolo DPEC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel52, gridBagConstraints);

        contatoLabel53.setText("Status DPEC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel53, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(txtNrProtocoloDPEC, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtStatusDPEC, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlNFE.add(contatoPanel5, gridBagConstraints);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("EPEC"));

        contatoLabel59.setText("Nr. Protocolo EPEC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel59, gridBagConstraints);

        contatoLabel60.setText("Status EPEC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel60, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel6.add(txtNrProtocoloEpec, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtStatusEpec, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        pnlNFE.add(contatoPanel6, gridBagConstraints);

        tabbedNotaFiscal.addTab("NFe", pnlNFE);

        chcInfEnderecoEntrega.setText("Informar Endereço de Entrega");
        chcInfEnderecoEntrega.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcInfEnderecoEntregaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel18.add(chcInfEnderecoEntrega, gridBagConstraints);

        pnlEnderecoEntrega.setBorder(BorderFactory.createTitledBorder("Endereço"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The address frame starts at row 18, spans 16 rows, and has fill BOTH with both weights.
        // It takes all the space left under the CNPJ/CPF, registration, name, phone and e-mail
        // rows 1 to 11. Rows 12 to 17 are empty and collapse.
        contatoPanel18.add(pnlEnderecoEntrega, gridBagConstraints);

        lblCGC.setText("CNPJ / CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel18.add(lblCGC, gridBagConstraints);

        txtCNPJEnderecoEntrega.setMinimumSize(new Dimension(300, 18));
        txtCNPJEnderecoEntrega.setPreferredSize(new Dimension(300, 18));
        txtCNPJEnderecoEntrega.putClientProperty("ACCESS", 1);
        // Both CNPJ/CPF fields use FixedLengthDocument(18) and pass their content to a focus-lost
        // handler. A value set from code reaches neither handler.
        txtCNPJEnderecoEntrega.setDocument(new FixedLengthDocument(18));
        txtCNPJEnderecoEntrega.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCNPJEnderecoEntregaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel18.add(txtCNPJEnderecoEntrega, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(txtInsEstEnderecoEntrega, gridBagConstraints);

        contatoLabel57.setText("Inscrição Estadual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel18.add(contatoLabel57, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(txtNomeEnderecoEntrega, gridBagConstraints);

        contatoLabel66.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel18.add(contatoLabel66, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(txtTelefoneEnderecoEntrega, gridBagConstraints);

        contatoLabel71.setText("Telefone");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel18.add(contatoLabel71, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(txtEmailEnderecoEntrega, gridBagConstraints);

        contatoLabel72.setText("Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel18.add(contatoLabel72, gridBagConstraints);

        contatoTabbedPane3.addTab("Entrega", contatoPanel18);

        pnlEnderecoRetirada.setBorder(BorderFactory.createTitledBorder("Endereço"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 22;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel19.add(pnlEnderecoRetirada, gridBagConstraints);

        chcInfEnderecoRetirada.setText("Informar Endereço de Retirada");
        chcInfEnderecoRetirada.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcInfEnderecoRetiradaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel19.add(chcInfEnderecoRetirada, gridBagConstraints);

        txtCNPJEnderecoRetirada.setMinimumSize(new Dimension(300, 18));
        txtCNPJEnderecoRetirada.setPreferredSize(new Dimension(300, 18));
        txtCNPJEnderecoRetirada.putClientProperty("ACCESS", 1);
        txtCNPJEnderecoRetirada.setDocument(new FixedLengthDocument(18));
        txtCNPJEnderecoRetirada.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCNPJEnderecoRetiradaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel19.add(txtCNPJEnderecoRetirada, gridBagConstraints);

        lblCGC1.setText("CNPJ / CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel19.add(lblCGC1, gridBagConstraints);

        contatoLabel73.setText("Inscrição Estadual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel19.add(contatoLabel73, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(txtInsEstEnderecoRetirada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(txtNomeEnderecoRetirada, gridBagConstraints);

        contatoLabel74.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel19.add(contatoLabel74, gridBagConstraints);

        contatoLabel75.setText("Telefone");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel19.add(contatoLabel75, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(txtTelefoneEnderecoRetirada, gridBagConstraints);

        contatoLabel76.setText("Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel19.add(contatoLabel76, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(txtEmailEnderecoRetirada, gridBagConstraints);

        contatoTabbedPane3.addTab("Retirada", contatoPanel19);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlEnderecoEntregaRetirada.add(contatoTabbedPane3, gridBagConstraints);

        tabbedNotaFiscal.addTab("Entrega/Retirada", pnlEnderecoEntregaRetirada);

        tblEventos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane14.setViewportView(tblEventos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel24.add(jScrollPane14, gridBagConstraints);

        btnCarregarEventos.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnCarregarEventos.setText("Carregar");
        btnCarregarEventos.setMinimumSize(new Dimension(97, 20));
        btnCarregarEventos.setPreferredSize(new Dimension(97, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 2, 0);
        contatoPanel24.add(btnCarregarEventos, gridBagConstraints);

        tabbedNotaFiscal.addTab("Eventos", contatoPanel24);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel20.add(pnlDocumentosReferenciados, gridBagConstraints);

        tabbedNotaFiscal.addTab("Referencias", contatoPanel20);

        tblPedidosComercio.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane5.setViewportView(tblPedidosComercio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPedidosComercio.add(jScrollPane5, gridBagConstraints);

        tabbedNotaFiscal.addTab("Pedidos Comércio", pnlPedidosComercio);

        btnAdicionarAutXML.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnAdicionarAutXML.setText("Adicionar");
        btnAdicionarAutXML.setMinimumSize(new Dimension(120, 20));
        btnAdicionarAutXML.setPreferredSize(new Dimension(120, 20));
        contatoPanel26.add(btnAdicionarAutXML, new GridBagConstraints());
        contatoPanel26.add(btnRemoverAutDownXML, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel25.add(contatoPanel26, gridBagConstraints);

        jScrollPane12.setMinimumSize(new Dimension(300, 130));
        jScrollPane12.setPreferredSize(new Dimension(300, 130));
        jScrollPane12.setViewportView(listDownXML);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel25.add(jScrollPane12, gridBagConstraints);

        contatoLabel61.setText("Informe os CPF/CNPJ que poderão realizar o download do XML");
        contatoPanel25.add(contatoLabel61, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel21.add(contatoPanel25, gridBagConstraints);

        tabbedNotaFiscal.addTab("Download XML", contatoPanel21);

        tblTicketFiscal.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane6.setViewportView(tblTicketFiscal);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTicketsFiscal.add(jScrollPane6, gridBagConstraints);

        btnPesquisarTicketFiscal.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarTicketFiscal.setText("Pesquisar");
        btnPesquisarTicketFiscal.setMinimumSize(new Dimension(145, 25));
        btnPesquisarTicketFiscal.setPreferredSize(new Dimension(145, 25));
        contatoPanel15.add(btnPesquisarTicketFiscal, new GridBagConstraints());

        btnRemoverTicketFiscal.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverTicketFiscal.setText("Remover");
        btnRemoverTicketFiscal.setMinimumSize(new Dimension(145, 25));
        btnRemoverTicketFiscal.setPreferredSize(new Dimension(145, 25));
        contatoPanel15.add(btnRemoverTicketFiscal, new GridBagConstraints());

        btnAtualizarObs.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnAtualizarObs.setText("Atualizar Obs.");
        btnAtualizarObs.setMinimumSize(new Dimension(145, 25));
        btnAtualizarObs.setPreferredSize(new Dimension(145, 25));
        contatoPanel15.add(btnAtualizarObs, new GridBagConstraints());

        pnlTicketsFiscal.add(contatoPanel15, new GridBagConstraints());

        tabbedNotaFiscal.addTab("Ticket Fiscal", pnlTicketsFiscal);

        // The tab strip takes row 1 and all spare space. The two query buttons share row 0 above
        // it: the Sefaz query in columns 0 to 6 and the DPEC query in columns 7 to 13.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // The tab strip is added before the buttons, but every component on this panel has an
        // explicit gridx and gridy, so add order does not change the layout.
        add(tabbedNotaFiscal, gridBagConstraints);

        btnConsultarNotaDpec.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnConsultarNotaDpec.setText("Consultar Nota DPEC");
        btnConsultarNotaDpec.setMinimumSize(new Dimension(200, 20));
        btnConsultarNotaDpec.setPreferredSize(new Dimension(200, 20));
        btnConsultarNotaDpec.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConsultarNotaDpecActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(btnConsultarNotaDpec, gridBagConstraints);

        btnConsultarNota.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnConsultarNota.setText("Consultar Nota junto a Sefaz");
        btnConsultarNota.setMinimumSize(new Dimension(200, 20));
        btnConsultarNota.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(btnConsultarNota, gridBagConstraints);
    }

    private void btnCfop1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCfop1ActionPerformed
        btnCfop1ActionPerformed();
    }//GEN-LAST:event_btnCfop1ActionPerformed

    private void btnPesquisarTranspRedespachoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarTranspRedespachoActionPerformed
        // Unlike the focus-lost path, the button always starts the search without an identifier.
        findTrasportadorRedespacho(null);
    }//GEN-LAST:event_btnPesquisarTranspRedespachoActionPerformed

    private void txtIdentificadorTranspRedespachoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdentificadorTranspRedespachoFocusLost
        // An empty or zero identifier triggers no lookup, so leaving the field blank keeps
        // the current redespatch carrier.
        if (txtIdentificadorTranspRedespacho.getLong() != null && txtIdentificadorTranspRedespacho.getLong() > 0) {
            findTrasportadorRedespacho(txtIdentificadorTranspRedespacho.getLong());
        }
    }//GEN-LAST:event_txtIdentificadorTranspRedespachoFocusLost

    private void tabbedNotaFiscalStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_tabbedNotaFiscalStateChanged
        tabbedNotaFiscalStateChanged(evt.getSource());
    }//GEN-LAST:event_tabbedNotaFiscalStateChanged

    private void pnlLivrosFiscaisComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_pnlLivrosFiscaisComponentShown
        tabbedNotaFiscalStateChanged(evt.getComponent());
    }//GEN-LAST:event_pnlLivrosFiscaisComponentShown

    private void txtParcelasFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtParcelasFocusLost
        verificarParcelasMutantes();
    }//GEN-LAST:event_txtParcelasFocusLost

    private void btnGerarLivrosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGerarLivrosActionPerformed
        btnGerarLivrosActionPerformed();
    }//GEN-LAST:event_btnGerarLivrosActionPerformed

    private void btnNovoLancGerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNovoLancGerActionPerformed
        btnNovoLancGerActionPerformed();
    }//GEN-LAST:event_btnNovoLancGerActionPerformed

    private void btnRemoverLancActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverLancActionPerformed
        btnRemoverLancActionPerformed();
    }//GEN-LAST:event_btnRemoverLancActionPerformed

    private void chcNotaManualSemInterfStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_chcNotaManualSemInterfStateChanged
        // The items panel's manual-note flag follows the checkbox on every state change, including
        // programmatic ones.
        pnlItensNota.setNotaManual(chcNotaManualSemInterf.isSelected());
    }//GEN-LAST:event_chcNotaManualSemInterfStateChanged

    private void btnConsultarNotaDpecActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConsultarNotaDpecActionPerformed
        consultaNotaDPEC();
    }//GEN-LAST:event_btnConsultarNotaDpecActionPerformed

    private void txtCodigoCfopTranspFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodigoCfopTranspFocusLost
    }//GEN-LAST:event_txtCodigoCfopTranspFocusLost

    private void txtAliquotaIcmsServicoTransportadorComponentAdded(java.awt.event.ContainerEvent evt) {//GEN-FIRST:event_txtAliquotaIcmsServicoTransportadorComponentAdded
    }//GEN-LAST:event_txtAliquotaIcmsServicoTransportadorComponentAdded

    private void txtInscricaoAnttPlacaReboque1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtInscricaoAnttPlacaReboque1ActionPerformed
    }//GEN-LAST:event_txtInscricaoAnttPlacaReboque1ActionPerformed

    private void chcInfEnderecoEntregaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chcInfEnderecoEntregaActionPerformed
        enabledDisablePnlEnderecoEntrega();
    }//GEN-LAST:event_chcInfEnderecoEntregaActionPerformed

    private void chcInfEnderecoRetiradaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chcInfEnderecoRetiradaActionPerformed
        enabledDisablePnlEnderecoRetirada();
    }//GEN-LAST:event_chcInfEnderecoRetiradaActionPerformed

    private void cmbCondicoesPagamentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbCondicoesPagamentoActionPerformed
    }//GEN-LAST:event_cmbCondicoesPagamentoActionPerformed

    private void txtHoraEmissaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtHoraEmissaoActionPerformed
    }//GEN-LAST:event_txtHoraEmissaoActionPerformed

    private void txtCNPJEnderecoEntregaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCNPJEnderecoEntregaFocusLost
        mascaraCgcCPFEnderecoEntrega();
    }//GEN-LAST:event_txtCNPJEnderecoEntregaFocusLost

    private void txtCNPJEnderecoRetiradaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCNPJEnderecoRetiradaFocusLost
        mascaraCgcCPFEnderecoRetirada();
    }//GEN-LAST:event_txtCNPJEnderecoRetiradaFocusLost

    private void cmbMeioPagamentoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbMeioPagamentoItemStateChanged
    }//GEN-LAST:event_cmbMeioPagamentoItemStateChanged

    private void txtDataEmissaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtDataEmissaoActionPerformed
    }//GEN-LAST:event_txtDataEmissaoActionPerformed

    private void chcNotaObraCivilActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chcNotaObraCivilActionPerformed
        mostrarDadosObraConstrucaoCivil();
    }//GEN-LAST:event_chcNotaObraCivilActionPerformed

    /**
     * Books are regenerated only when actions are allowed and the selected tab is the fiscal books
     * scroll pane. Selecting any other tab does nothing.
     */
    private void tabbedNotaFiscalStateChanged(Object source) {
        ContatoTabbedPane ct = (ContatoTabbedPane) source;

        if (isAllowAction()) {
            if (ct != null && ct.getSelectedComponent() != null) {
                if (ct.getSelectedComponent().equals(scroolLivrosFiscais)) {
                    gerarAtualizarLivros();
                }
            }
        }
    }

    private void btnCfop1ActionPerformed() {
        // finder may return null when nothing is picked; cfopToScreen then clears both fields and
        // the CFOP.
        cfop = (Cfop) finder(DAOFactory.getInstance().getDAOCfop());
        cfopToScreen();
    }

    private void cfopToScreen() {
        if (cfop != null) {
            // The CFOP is initialized to depth 1 before its code and description are read into the
            // fields.
            initializeObject(DAOFactory.getInstance().getDAOCfop(), cfop, 1);
            txtCodigoCfopTransp.setText(cfop.getCodigo());
            txtDescricaoCfop.setText(cfop.getDescricao());
        } else {
            clearCfop();
        }
    }

    /**
     * The field is nulled along with the text boxes so screen and state agree after a cleared
     * selection.
     */
    private void clearCfop() {
        txtCodigoCfopTransp.clear();
        txtDescricaoCfop.clear();
        cfop = null;
    }

    /**
     * Checks run in a fixed order before saving: titles are validated against the payment
     * condition, then created, then checked for minimum value, customer finance data, item order,
     * cost center and missing payment. A failure in these checks propagates unchanged; only save
     * errors below are translated.
     */
    @Override
    public void confirmAction() throws ExceptionService {

        NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;
        // This validates the titles as they stand before criarTitulos runs, so it does not see
        // titles that call creates.
        CoreUtilityFactory.getUtilityTitulos().validarTitulos(vo.getCondicaoPagamento(), StaticObjects.getOpcaoFinanceira(), getTitulosAll(vo));

        criarTitulos();

        validarValorMinimoTitulos(vo);

        validarClienteFinanceiro(vo, vo.getUnidadeFatCliente());

        ordenarItensOrdemAlfabetica(vo);

        validarCentroCustoLancCtbGerecial(vo);

        verificarNFSemPagamento(vo);

        try {
            // The note is saved through the service, which both saves and books it, only when the
            // note's company is the accounting company and its own-note booking option is 0. Any
            // other case uses the standard save.
            if ((StaticObjects.getEmpresaContabil() != null)
                    && (vo.getEmpresa().equals(StaticObjects.getEmpresaContabil().getEmpresa()))
                    && (StaticObjects.getEmpresaContabil().getLancNotaPropria().shortValue() == (short) 0)) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("notaFiscalPropria", vo);
                // The service's returned object replaces currentObject, so the XML below is saved
                // from the object the service returned.
                currentObject = (NotaFiscalPropria) ServiceFactory.getServiceNotaFiscalPropria().execute(r, "salvarNotaAndContabilizar");
            } else {
                super.confirmAction();
                // The NF-e key field is made read-only after a standard save; the service branch
                // leaves its editable state unchanged.
                txtChaveNFE.setEditable(false);
            }

            // This runs for both save paths and inside the try, so its ExceptionService failures
            // get the same message mapping.
            saveArquivoXML((NotaFiscalPropria) currentObject);

        } catch (ExceptionService ex) {
            // Constraint and lock errors are matched by name in the exception message and reworded
            // for the user. Any other ExceptionService is rethrown as is.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_NOTA_PROPRIA")) {
                throw new ExceptionService("Já existe uma nota cadastrada com este número, "
                        + "série, Modelo Fiscal e Empresa.");
            } else if (ExceptionUtilities.findMessage(ex, "ESTOQUE_BLOQUEADO")) {
                throw new ExceptionService("Alteracoes de estoque estao bloqueadas no periodo informado");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public void initializeObject(Object o) {
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Nature-of-operation changes are acted on only while that combo is enabled; an event from
        // the disabled combo is ignored. The other two combos react whatever their enabled state.
        if (e.getSource().equals(getCmbNaturezaOperacao()) && cmbNaturezaOperacao.isEnabled()) {
            naturezaOperacaoStateChanged();
        } else if (e.getSource().equals(cmbCondicoesPagamento)) {
            cmbCondicoesPagamentoItemStateChanged();
        } else if (e.getSource().equals(cmbSituacaoDocumento)) {
            cmbSituacaoDocumentoItemStateChanged();
        }
    }

    @Override
    public void currentObjectToScreen() {
        NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            DadosTransNFToScreen(vo);
            // Totals are computed from the note's item list directly, before the items panel
            // receives that list further down.
            calcularTotalizadoresItens(vo.getItensNotaPropria());
            addPeriodoToCmb(vo.getPeriodoEmissaoNFe());
            cancelamentoNFe = vo.getCancelamentoNFe();
            eventoCancelamentoNFe = vo.getEvtNFeCancelamento();
            unidadeFatCliente = vo.getUnidadeFatCliente();
            // From here on getDadosTransNfPropria() is dereferenced without a null check. A note
            // must always carry its transport data, or loading it throws before the rest of the
            // screen is filled.
            transportador = vo.getDadosTransNfPropria().getTransportador();
            transportadorToScreen();
            clienteToScreen();
            loteNFe = vo.getLoteFaturamentoNFe();
            versaoNfe = vo.getVersaoNfe();
            versaoNFeToScreen();
            getCmbSituacaoDocumento().setSelectedItem(vo.getSituacaoDocumento());
            // setSelectedItem on a non-editable combo leaves the selection unchanged when the
            // value is not in its list. This check is by identity, so the note's own situation
            // instance is appended and selected whenever it is missing, including when the list
            // holds only an equal but distinct copy.
            if ((getCmbSituacaoDocumento().getSelectedIndex() == -1)
                    || (getCmbSituacaoDocumento().getSelectedItem() != vo.getSituacaoDocumento())) {
                ((DefaultComboBoxModel) getCmbSituacaoDocumento().getModel()).addElement(vo.getSituacaoDocumento());
                getCmbSituacaoDocumento().setSelectedItem(vo.getSituacaoDocumento());
            }
            txtParcelas.setText(vo.getParcelas());
            // getModeloDocFiscal() must not be null for the same reason.
            txtModeloDocFiscal.setText(vo.getModeloDocFiscal().getDescricao());
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicaoPagamento());
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtNrNota.setInteger(vo.getNumeroNota());
            txtCodChaveAcesso.setInteger(vo.getCodChaveAcesso());
            transportadorRedespacho = vo.getTransportadorRedespacho();
            transportadorRedespachoToScreen();
            txtDataEmissao.setDate(vo.getDataEmissaoNota());
            txtHoraEmissao.setDate(vo.getHoraEmissao());
            txtHoraEntradaSaida.setDate(vo.getHoraEntradaSaida());
            // The movement date is handed to the items panel before its list is set below.
            pnlItensNota.setDataMovimentacao(vo.getDataEmissaoNota());
            txtDataEntradaSaida.setDate(vo.getDataEntradaSaida());
            pnlVolumesNFeFrame.getTblVolumes().addRows(vo.getVolumes(), false);
            txtChaveNFE.setText(vo.getChaveNFE());
            pnlLivrosFiscais.setList(vo.getLivrosFiscais());
            pnlLivrosFiscais.first();

            txtPlacaVeiculo.setText(vo.getDadosTransNfPropria().getPlacaVeiculo());
            txtUFPlacaVeiculo.setText(vo.getDadosTransNfPropria().getUfPlacaVeiculo());
            txtInscricaoAnttPlacaVeiculo.setText(vo.getDadosTransNfPropria().getInscricaoAntt());
            txtPlacaReboque1.setText(vo.getDadosTransNfPropria().getPlacaReboque1());
            txtUfPlacaReboque1.setText(vo.getDadosTransNfPropria().getUfPlacaReboque1());
            txtInscricaoAnttPlacaReboque1.setText(vo.getDadosTransNfPropria().getInscricaoAnttReboque1());
            txtPlacaReboque2.setText(vo.getDadosTransNfPropria().getPlacaReboque2());
            txtUfPlacaReboque2.setText(vo.getDadosTransNfPropria().getUfPlacaReboque2());
            txtInscricaoAnttPlacaReboque2.setText(vo.getDadosTransNfPropria().getInscricaoAnttReboque2());
            getCmbNaturezaOperacao().setSelectedItem(vo.getNaturezaOperacao());
            txtSerieNota.setText(vo.getSerie());
            getPnlItensNota().setNaturezaOperacao(vo.getNaturezaOperacao());
            getCmbTipoFrete().setSelectedItem(vo.getDadosTransNfPropria().getTipoFrete());
            tblInfPagamento.addRows(vo.getInfPagamentoNfPropria(), false);
            // Selecting row 0 is only attempted when the table holds at least one payment row.
            if (tblInfPagamento.getObjects() != null && !(tblInfPagamento.getObjects().isEmpty())) {
                tblInfPagamento.setSelectRows(0, 0);
            }

            getPnlItensNota().setList(vo.getItensNotaPropria());
            getPnlItensNota().first();

            // With no observation list the observation panel is not touched at all.
            if (vo.getObservacaoNota() != null) {
                getPnlObservacaoEstnota().setList(vo.getObservacaoNota());
                getPnlObservacaoEstnota().first();
            }

            chcFaturadoSuframa.setSelectedFlag(vo.getFaturadoSuframa());
            txtInscricaoSuframa.setText(vo.getInscricaoSuframa());

            pnlObservacaoIntFisco.setList(vo.getObservacaoIntFiscalNotaFiscalPropria());
            pnlObservacaoIntFisco.first();

            chcLiberarImpDanfe.setSelectedFlag(vo.getLiberarImpDanfe());
            // Codes map to buttons: 1 normal, 2 complementar, 3 ajuste, 4 devolucao/retorno. A
            // null or any other value selects nothing, so the group keeps its previous state.
            if (vo.getFinalidadeEmissao() != null) {
                if (vo.getFinalidadeEmissao() == ((short) 3)) {
                    rdbNFEAjuste.setSelected(true);
                } else if (vo.getFinalidadeEmissao() == ((short) 2)) {
                    rdbNFEComplementar.setSelected(true);
                } else if (vo.getFinalidadeEmissao() == ((short) 1)) {
                    rdbNFENormal.setSelected(true);
                } else if (vo.getFinalidadeEmissao() == ((short) 4)) {
                    rdbNFEDevolucaoRetorno.setSelected(true);
                }
            }
            // Only 2 selects landscape. Null or any other value falls back to portrait, so one of
            // the two is always selected.
            if (vo.getFormatoImpressao() != null) {
                if (vo.getFormatoImpressao() == ((short) 2)) {
                    rdbPaisagem.setSelected(true);
                } else {
                    rdbRetrato.setSelected(true);
                }
            } else {
                rdbRetrato.setSelected(true);
            }

            //Nota Fiscal Eletronica Informacoes de Autorizacao 
            if (vo.getStatus() != null) {
                txtStatus.setInteger(vo.getStatus().intValue());
            }
            txtStatusDescricao.setText(vo.getMotivo());
            txtNrProtocolo.setText(vo.getNrProtocolo());
            // The cancellation event takes precedence over the older CancelamentoNFe record. When
            // neither is present, the protocol and reason fields are not written and keep whatever
            // they already held.
            if (vo.getEvtNFeCancelamento() != null) {
                txtNrProtocoloCancelamento.setText(vo.getEvtNFeCancelamento().getNrProtocolo());
                txtMotivoCancelamento.setText(vo.getEvtNFeCancelamento().getJustificativaEvento());
            } else if (vo.getCancelamentoNFe() != null) {
                txtNrProtocoloCancelamento.setText(vo.getCancelamentoNFe().getNrProtocoloCancelamento());
                txtMotivoCancelamento.setText(vo.getCancelamentoNFe().getMotivoCancelamento());
            }
            dpecNFe = vo.getDpecNFe();
            // DPEC fields are filled only when the note has a DPEC record. Otherwise they are left
            // untouched.
            if (dpecNFe != null) {
                txtStatusDPEC.setText(vo.getDpecNFe().getMotivo());
                txtNrProtocoloDPEC.setText(vo.getDpecNFe().getNrProtocolo());
            }
            epecNFe = vo.getEvtentoEpec();
            // The same applies to the EPEC event fields.
            if (epecNFe != null) {
                txtStatusEpec.setText(vo.getEvtentoEpec().getMotivo());
                txtNrProtocoloEpec.setText(vo.getEvtentoEpec().getNrProtocolo());
            }

            lotefaturamento = vo.getLoteFaturamentoNFe();
            // The panel gets the lot first and then renders it. Calling currentObjectToScreen
            // alone would show the panel's previous object.
            pnlLoteFaturamento.setCurrentObject(lotefaturamento);
            pnlLoteFaturamento.currentObjectToScreen();

            txtBcIcmsServicoTransportador.setDouble(vo.getDadosTransNfPropria().getValorBcIcmsServicoTrans());
            txtValorIcmsTransp.setDouble(vo.getDadosTransNfPropria().getValorIcmsTrans());
            txtVrServicoTransportador.setDouble(vo.getDadosTransNfPropria().getValorServicoTrans());
            txtAliquotaIcmsServicoTransportador.setDouble(vo.getDadosTransNfPropria().getAliquotaIcmsTrans());
            cfop = vo.getDadosTransNfPropria().getCfop();
            cfopToScreen();
            loteContabil = vo.getLoteContabil();
            // Accounting entries are listed only when the note is linked to a lote contabil.
            if (loteContabil != null) {
                tblLancamentos.addRows(loteContabil.getLancamentos(), false);
            }
            exibirTotalizadores(vo);

            txtParcelas.setText(vo.getParcelas());
            txtModeloDocFiscal.setText(vo.getModeloDocFiscal().getDescricao());

            txtSerieNota.setText(vo.getSerie());
            txtInscricaoSuframa.setText(vo.getInscricaoSuframa());
            txtChaveNFEAuxCont.setText(vo.getChaveNFEAuxCont());
            txtLocalEmbarque.setText(vo.getLocalEmbarque());
            txtNotaEmpenho.setText(vo.getNotaEmpenho());
            txtNrPedido.setText(vo.getNrPedidoCompra());
            txtContrato.setText(vo.getNrContrato());
            chcNotaManualSemInterf.setSelectedFlag(vo.getNotaManual());
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicaoPagamento());
            getCmbTipoFrete().setSelectedItem(vo.getDadosTransNfPropria().getTipoFrete());
            getCmbNaturezaOperacao().setSelectedItem(vo.getNaturezaOperacao());

            chcFaturadoSuframa.setSelectedFlag(vo.getFaturadoSuframa());
            // Selecting the period relies on addPeriodoToCmb having been called with the same
            // value near the top of the method.
            cmbPeriodoTipoEmissao.setSelectedItem(vo.getPeriodoEmissaoNFe());
            cmbUFEmbarque.setSelectedItem(vo.getUfEmbarque());

            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtNrNota.setInteger(vo.getNumeroNota());
            txtCodChaveAcesso.setInteger(vo.getCodChaveAcesso());
            txtDigitoVerificador.setInteger(vo.getDigitoVerificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDataEmissao.setDate(vo.getDataEmissaoNota());
            txtDataEntradaSaida.setDate(vo.getDataEntradaSaida());
            txtHoraEmissao.setDate(vo.getHoraEmissao());
            txtHoraEntradaSaida.setDate(vo.getHoraEntradaSaida());
            pnlItensNota.setDataMovimentacao(vo.getDataEmissaoNota());

            pnlVolumesNFeFrame.getTblVolumes().addRows(vo.getVolumes(), false);
            pnlLivrosFiscais.setList(vo.getLivrosFiscais());
            pnlLivrosFiscais.first();
            getPnlItensNota().setNaturezaOperacao(vo.getNaturezaOperacao());
            getPnlItensNota().setList(vo.getItensNotaPropria());
            getPnlItensNota().first();
            pnlObservacaoIntFisco.setList(vo.getObservacaoIntFiscalNotaFiscalPropria());
            pnlObservacaoIntFisco.first();

            expedicao = vo.getExpedicao();
            // The order panel is reached through the expedition. Without one it is cleared, so an
            // order from a previously shown note does not remain.
            if (expedicao != null) {
                pnlPedido.setCurrentObject(expedicao.getPedido());
                pnlPedido.currentObjectToScreen();
            } else {
                pnlPedido.clearScreen();
            }

            loteNFe = vo.getLoteFaturamentoNFe();
            dataAtualizacao = vo.getDataAtualizacao();

            txtChaveNFEAuxCont.setText(vo.getChaveNFEAuxCont());
            txtLocalEmbarque.setText(vo.getLocalEmbarque());
            cmbUFEmbarque.setSelectedItem(vo.getUfEmbarque());
            txtNotaEmpenho.setText(vo.getNotaEmpenho());
            txtNrPedido.setText(vo.getNrPedidoCompra());
            txtContrato.setText(vo.getNrContrato());

            ContatoManageComponents.manageComponentsState(pnlItensNota, 0, false, 0);

            // The flags are copied even when the matching local object is null. In that case the
            // address panels and text fields below are not written.
            chcInfEnderecoEntrega.setSelectedFlag(vo.getInformarLocalEntregaNFPropria());
            chcInfEnderecoRetirada.setSelectedFlag(vo.getInformarLocalRetiradaNFPropria());
            localEntregaNFPropria = vo.getLocalEntregaNFPropria();
            // Each address panel receives its object before currentObjectToScreen so it renders
            // this note's address.
            if (localEntregaNFPropria != null) {
                pnlEnderecoEntrega.setCurrentObject(localEntregaNFPropria.getEnderecoEntrega());
                pnlEnderecoEntrega.currentObjectToScreen();
                txtCNPJEnderecoEntrega.setText(vo.getLocalEntregaNFPropria().getCnpjEnderecoEntrega());
                txtNomeEnderecoEntrega.setText(vo.getLocalEntregaNFPropria().getNomeEnderecoEntrega());
                txtInsEstEnderecoEntrega.setText(vo.getLocalEntregaNFPropria().getInscEstEnderecoEntrega());
                txtEmailEnderecoEntrega.setText(vo.getLocalEntregaNFPropria().getEmailEnderecoEntrega());
                txtTelefoneEnderecoEntrega.setText(vo.getLocalEntregaNFPropria().getTelefone());
            }

            localRetiradaNFPropria = vo.getLocalRetiradaNFPropria();
            if (localRetiradaNFPropria != null) {
                pnlEnderecoRetirada.setCurrentObject(localRetiradaNFPropria.getEnderecoRetirada());
                pnlEnderecoRetirada.currentObjectToScreen();
                txtCNPJEnderecoRetirada.setText(vo.getLocalRetiradaNFPropria().getCnpjEnderecoRetirada());
                txtNomeEnderecoRetirada.setText(vo.getLocalRetiradaNFPropria().getNomeEnderecoRetirada());
                txtInsEstEnderecoRetirada.setText(vo.getLocalRetiradaNFPropria().getInscEstEnderecoRetirada());
                txtEmailEnderecoRetirada.setText(vo.getLocalRetiradaNFPropria().getEmailEnderecoRetirada());
                txtTelefoneEnderecoRetirada.setText(vo.getLocalRetiradaNFPropria().getTelefone());
            }

            // Only 1 marks the buyer as final consumer. Null or any other value selects "nao", so
            // the pair always ends with a selection.
            if (vo.getIndicadorConsumidorFinal() != null) {
                if (vo.getIndicadorConsumidorFinal() == 1) {
                    rdbConsFinalSim.setSelected(true);
                } else {
                    rdbConsFinalNao.setSelected(true);
                }
            } else {
                rdbConsFinalNao.setSelected(true);
            }
            setIndicadorPresencaConsumidor(vo.getIndicadorPresencaConsumidor());
            // The items panel receives the emission purpose as the raw stored value, independent
            // of which radio button was chosen above.
            pnlItensNota.setFinalidadeEmissao(vo.getFinalidadeEmissao());
            pnlDocumentosReferenciados.setCurrentObject(vo.getGrupoDocumentosRefPR());
            pnlDocumentosReferenciados.currentObjectToScreen();
            tblPedidosComercio.addRows(vo.getPedidosComercio(), false);
            setContribuinteEstado(vo.getContribuinteEstado());
            listDownXML.addObjects(vo.getNfeAutDownloadXML(), false);

            pnlCotacaoMoeda.setAndShowCurrentObject(vo.getCotacaoMoeda());
            pnlAcuracidadeEntrada.setAndShowCurrentObject(vo.getApuracidadeEntrada());
            pnlAcuracidadeSaida.setAndShowCurrentObject(vo.getApuracidadeSaida());
            pnlPreFaturamentoNF.setAndShowCurrentObject(vo.getPreFaturamentoNF());
            txtObservacaoGeral.setText(vo.getObservacao());
            cmbMeioPagamento.setSelectedItem(vo.getMeioPagamento());
            chcNotaTransferidaFilial.setSelectedFlag(vo.getTransferidaFilial());
            //Obra Construção Civil
            chcNotaObraCivil.setSelectedFlag(vo.getInformarNotaObra());
            // 2 selects partial and 1 selects total contract work. Null or any other value leaves
            // both buttons as they were.
            if (vo.getTipoObraConstrucao() != null) {
                if (vo.getTipoObraConstrucao() == 2) {
                    rdbEmpreitadaParcial.setSelected(true);
                } else if (vo.getTipoObraConstrucao() == 1) {
                    rdbEmpreitadaTotal.setSelected(true);
                }
            }

            pnlCadastroNacionalObra.setCurrentObject(vo.getCadastroNacionalObra());
            pnlCadastroNacionalObra.currentObjectToScreen();
            // Runs after the obra checkbox, the contract radio buttons and the national obra panel
            // have been set in this block.
            mostrarDadosObraConstrucaoCivil();

            tblTicketFiscal.addRows(vo.getTicketsFiscal(), false);
        }
    }

    /**
     * Copies the carrier data of the note to the screen. When the note has no DadosTransNfPropria,
     * transportador, cfop and the plate fields keep whatever they held before. The redespacho
     * carrier is always replaced, even with null.
     */
    void DadosTransNFToScreen(NotaFiscalPropria vo) {
        dadosTransNfPropria = vo.getDadosTransNfPropria();
        if (vo.getDadosTransNfPropria() != null) {
            transportador = vo.getDadosTransNfPropria().getTransportador();
            transportadorToScreen();
        }
        transportadorRedespacho = vo.getTransportadorRedespacho();
        transportadorRedespachoToScreen();
        if (vo.getDadosTransNfPropria() != null) {
            cfop = vo.getDadosTransNfPropria().getCfop();
            cfopToScreen();
        }
        if (vo.getDadosTransNfPropria() != null) {
            txtPlacaVeiculo.setText(vo.getDadosTransNfPropria().getPlacaVeiculo());
            txtUFPlacaVeiculo.setText(vo.getDadosTransNfPropria().getUfPlacaVeiculo());
            txtInscricaoAnttPlacaVeiculo.setText(vo.getDadosTransNfPropria().getInscricaoAntt());
            txtPlacaReboque1.setText(vo.getDadosTransNfPropria().getPlacaReboque1());
            txtUfPlacaReboque1.setText(vo.getDadosTransNfPropria().getUfPlacaReboque1());
            txtInscricaoAnttPlacaReboque1.setText(vo.getDadosTransNfPropria().getInscricaoAnttReboque1());
            txtPlacaReboque2.setText(vo.getDadosTransNfPropria().getPlacaReboque2());
            txtUfPlacaReboque2.setText(vo.getDadosTransNfPropria().getUfPlacaReboque2());
            txtInscricaoAnttPlacaReboque2.setText(vo.getDadosTransNfPropria().getInscricaoAnttReboque2());
            txtBcIcmsServicoTransportador.setDouble(vo.getDadosTransNfPropria().getValorBcIcmsServicoTrans());
            txtValorIcmsTransp.setDouble(vo.getDadosTransNfPropria().getValorIcmsTrans());
            txtAliquotaIcmsServicoTransportador.setDouble(vo.getDadosTransNfPropria().getAliquotaIcmsTrans());
            txtVrServicoTransportador.setDouble(vo.getDadosTransNfPropria().getValorServicoTrans());
        }
    }

    /**
     * The object is built first so the observations are updated on the same instance that becomes
     * currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        currentObject = getScreenToCurrentObject();
        atualizaObservacoes((NotaFiscalPropria) currentObject);
    }

    /**
     * Adds one internal-fiscal observation for each fiscal-model template not yet present, copying
     * the template text verbatim. Existing entries are never changed or removed, so repeated calls
     * do not duplicate.
     */
    public void atualizarObservacoesIntFisco() {
        List observacoesOrdemCompra = pnlObservacaoIntFisco.getList();
        HashSet observacoesModFiscal = getObservacoesModFiscalIntFisco();

        if (observacoesOrdemCompra == null) {
            observacoesOrdemCompra = new ArrayList();
        }

        boolean achou = false;
        for (Object o : observacoesModFiscal) {
            ObsFaturamento obs = (ObsFaturamento) o;
            for (Object ob : observacoesOrdemCompra) {
                ObservacaoIntFiscalNotaFiscalPropria obo = (ObservacaoIntFiscalNotaFiscalPropria) ob;
                if (obo.getObsFaturamento().equals(obs)) {
                    achou = true;
                    break;
                }
            }

            if (!achou) {
                ObservacaoIntFiscalNotaFiscalPropria bo = new ObservacaoIntFiscalNotaFiscalPropria();
                bo.setObsFaturamento(obs);
                bo.setConteudo(obs.getObservacao());
                observacoesOrdemCompra.add(bo);
            }
            achou = false;
        }
        // The current object is cleared before the list is swapped, so the panel does not keep
        // pointing at an entry from the old list.
        pnlObservacaoIntFisco.setCurrentObject(null);
        pnlObservacaoIntFisco.setList(observacoesOrdemCompra);
        pnlObservacaoIntFisco.first();
    }

    /**
     * The HashSet collapses a template shared by several items into one entry. Every item must
     * have a fiscal model, or getModeloFiscal() fails.
     */
    private HashSet getObservacoesModFiscalIntFisco() {
        List itens = pnlItensNota.getList();
        HashSet observacoesModFiscal = new HashSet();

        if (itens != null) {
            for (Object o : itens) {
                ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
                if (i.getModeloFiscal().getObservacoesIntFisco() != null) {
                    observacoesModFiscal.addAll(i.getModeloFiscal().getObservacoesIntFisco());
                }
            }
        }
        return observacoesModFiscal;
    }

    /**
     * Merges the observations of the items' fiscal models into the note's observation panel, one
     * entry per ObsFaturamento. atualizarJaExistente decides whether matching entries get their
     * text rebuilt from the template for the current screen state. It is unboxed as soon as a
     * match is found, so it must not be null then.
     */
    public void atualizarObservacoes(Boolean atualizarJaExistente) {
        NotaFiscalPropria n = getScreenToCurrentObject();
        List observacoesOrdemCompra = getPnlObservacaoEstnota().getList();
        HashSet observacoes = new HashSet();
        observacoes = getObservacoesModFiscal();
        // A non-empty obsComunsGerais discards whatever the panel already holds, so the list is
        // rebuilt only from the fiscal models of the items. With it empty, existing entries are
        // kept and only missing ones are added.
        if (observacoesOrdemCompra == null || !obsComunsGerais.isEmpty()) {
            observacoesOrdemCompra = new ArrayList();
        }
        boolean achou = false;
        for (Object o : observacoes) {
            ObsFaturamento obs = (ObsFaturamento) o;
            for (Object ob : observacoesOrdemCompra) {
                ObservacaoNotaPropria obo = (ObservacaoNotaPropria) ob;
                obo.setNotaFiscalPropria(n);
                if (obo.getObsFaturamento().equals(obs)) {
                    achou = true;
                    // Without this flag, text already in the panel, including manual edits, is
                    // left as it is.
                    if (atualizarJaExistente) {
                        obo.setConteudo(ObsFaturamentoUtilities.buildOBS(obs.getObservacao(), n));
                    }
                    break;
                }
            }

            if (!achou) {
                ObservacaoNotaPropria bo = new ObservacaoNotaPropria();
                bo.setObsFaturamento(obs);
                bo.setConteudo(ObsFaturamentoUtilities.buildOBS(obs.getObservacao(), n));
                observacoesOrdemCompra.add(bo);
            }
            // Reset for each template; otherwise one match would stop every later template from
            // being added.
            achou = false;
        }

        getPnlObservacaoEstnota().setCurrentObject(null);
        getPnlObservacaoEstnota().setList(observacoesOrdemCompra);
        getPnlObservacaoEstnota().first();
    }

    /**
     * Same collection as the internal-fiscal variant, but over the general observations. Each item
     * needs a fiscal model.
     */
    private HashSet getObservacoesModFiscal() {
        List itens = getPnlItensNota().getList();
        HashSet observacoesModFiscal = new HashSet();

        if (itens != null) {
            for (Object o : itens) {
                ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
                if (i.getModeloFiscal().getObservacoes() != null) {
                    observacoesModFiscal.addAll(i.getModeloFiscal().getObservacoes());
                }
            }
        }
        return observacoesModFiscal;
    }

    private void getObservacoesTransportadorRedespacho(NotaFiscalPropria n) {

        // Runs only when a redespacho carrier is set and the billing options name a redespacho
        // observation. The panel list is iterated, so it must be non-null here.
        if ((transportadorRedespacho != null) && (StaticObjects.getOpcoesFaturamento().getObsFaturamentoRedespacho() != null)) {
            ObsFaturamento obsRedespacho = StaticObjects.getOpcoesFaturamento().getObsFaturamentoRedespacho();
            Boolean achou = false;
            for (Object o : getPnlObservacaoEstnota().getList()) {
                ObservacaoNotaPropria obs = (ObservacaoNotaPropria) o;

                if (obs.getObsFaturamento().equals(obsRedespacho)) {
                    achou = true;
                    // The rebuild starts from the entry's current text, not from the configured
                    // template.
                    obs.setConteudo(ObsFaturamentoUtilities.buildOBS(obs.getConteudo(), n));
                }
            }

            if (achou != true) {
                ObservacaoNotaPropria bo = new ObservacaoNotaPropria();
                bo.setObsFaturamento(StaticObjects.getOpcoesFaturamento().getObsFaturamentoRedespacho());
                bo.setConteudo(ObsFaturamentoUtilities.buildOBS(obsRedespacho.getObservacao(), n));
                getPnlObservacaoEstnota().getList().add(bo);
            }
        }
        // Called even when nothing changed, so the panel always ends up showing its first entry.
        getPnlObservacaoEstnota().first();
    }

    private void insertObservacoesTransportador() {
        if (transportador != null) {
            List<ObservacaoTransportador> obsTransp = transportador.getObservacaoFaturamento();
            // New entries are collected apart and appended after the loop because adding to the
            // panel list while iterating it would throw ConcurrentModificationException.
            List<ObservacaoNotaPropria> obsNota = new ArrayList<ObservacaoNotaPropria>();
            for (Object ob : obsTransp) {
                ObservacaoTransportador obsT = (ObservacaoTransportador) ob;

                // With an empty panel, every carrier observation is copied with its stored text as
                // is, without passing through buildOBS.
                if ((getPnlObservacaoEstnota().getList() == null) || (getPnlObservacaoEstnota().getList().isEmpty())) {
                    ObservacaoNotaPropria bo = new ObservacaoNotaPropria();
                    bo.setObsFaturamento(obsT.getObsFaturamento());
                    bo.setConteudo(obsT.getConteudo());
                    obsNota.add(bo);
                } else {
                    for (Object o : getPnlObservacaoEstnota().getList()) {
                        ObservacaoNotaPropria obsN = (ObservacaoNotaPropria) o;
                        if (!obsT.getObsFaturamento().equals(obsN.getObsFaturamento())) {
                            ObservacaoNotaPropria bo = new ObservacaoNotaPropria();
                            bo.setObsFaturamento(obsT.getObsFaturamento());
                            bo.setConteudo(obsT.getConteudo());
                            obsNota.add(bo);
                        }
                    }
                }
            }
            getPnlObservacaoEstnota().getList().addAll(obsNota);
            getPnlObservacaoEstnota().getCurrentObject();
            getPnlObservacaoEstnota().first();

        }
    }

    /**
     * Only rewrites the text of carrier observations already in the panel and never adds entries.
     * Carriers without a matching entry leave the panel unchanged.
     */
    private void getObservacoesTransportador(NotaFiscalPropria n) {
        if (transportador != null) {
            List<ObservacaoTransportador> obsTransp = transportador.getObservacaoFaturamento();

            for (Object ob : obsTransp) {
                ObservacaoTransportador obsT = (ObservacaoTransportador) ob;

                for (Object o : getPnlObservacaoEstnota().getList()) {
                    ObservacaoNotaPropria obsN = (ObservacaoNotaPropria) o;
                    if (obsT.getObsFaturamento().equals(obsN.getObsFaturamento())) {
                        obsN.setConteudo(ObsFaturamentoUtilities.buildOBS(obsT.getConteudo(), n));
                    }
                }
            }
        }
    }

    /**
     * Fills the totals fields from the map returned for these items. Each key must match the one
     * the calculation writes. A missing key reaches setDouble as null.
     */
    public void calcularTotalizadoresItens(List<ItemNotaFiscalPropria> itensNotaPropria) {

        CoreUtilityFactory.getUtilityNotaFiscalPropria();
        HashMap h = null;

        h = UtilityNotaFiscalPropria.calcularTotalizadores(itensNotaPropria);

        txtValorPis.setDouble((Double) h.get("vlrPis"));
        txtValorSestSenat.setDouble((Double) h.get("vlrSestSenat"));
        txtValorCofins.setDouble((Double) h.get("vlrCofins"));
        txtValorContSoc.setDouble((Double) h.get("vlrContSoc"));
        txtValorICMSSA.setDouble((Double) h.get("vlrIcmsSA"));
        txtValorlProduto.setDouble((Double) h.get("vlrProduto"));
        txtValorServico.setDouble((Double) h.get("vlrServico"));
        txtValorFrete.setDouble((Double) h.get("vlrFrete"));
        txtValorSeguro.setDouble((Double) h.get("vlrSeguro"));
        txtValorDesconto.setDouble((Double) h.get("vlrDesconto"));
        txtValorDespAcessorias.setDouble((Double) h.get("vlrDespAcess"));
        txtValorIcmsTributado.setDouble((Double) h.get("vlrIcmsTrib"));
        txtValorICMS.setDouble((Double) h.get("vlrIcms"));
        txtValorIcmsIsento.setDouble((Double) h.get("vlrIcmsIsento"));
        txtValorISS.setDouble((Double) h.get("vlrIss"));
        txtValorIcmsOutros.setDouble((Double) h.get("vlrIcmsOutros"));
        txtValorICMSST.setDouble((Double) h.get("vlrIcmsSt"));
        txtValorIPITributado.setDouble((Double) h.get("bcIpi"));
        txtValorIPIObservacao.setDouble((Double) h.get("vlrIpiObs"));
        txtValorIRRF.setDouble((Double) h.get("vlrIrrf"));
        txtValorINSS.setDouble((Double) h.get("vlrInss"));
        txtValorTotal.setDouble((Double) h.get("vlrTotal"));

        txtIpiIndustria.setDouble((Double) h.get("vlrIpiInd"));
        txtIpiIsento.setDouble((Double) h.get("vlrIpiIsento"));
        // txtIpiOutros and txtValorOutros both read "vlrOutros", so they always show the same
        // value.
        txtIpiOutros.setDouble((Double) h.get("vlrOutros"));

        txtBCICMSST.setDouble((Double) h.get("bcIcmsSt"));
        // Icms isento and outros were already set above with the same keys, so these lines change
        // nothing.
        txtValorIcmsIsento.setDouble((Double) h.get("vlrIcmsIsento"));
        txtValorIcmsOutros.setDouble((Double) h.get("vlrIcmsOutros"));

        txtValorFunrural.setDouble((Double) h.get("vlrFunrural"));
        txtValorOutros.setDouble((Double) h.get("vlrOutros"));
        txtValorLei10833.setDouble((Double) h.get("vlrLei10833"));
        txtValorIpiComercio.setDouble((Double) h.get("vlrIpiComercio"));

        txtValorPisST.setDouble((Double) h.get("vlrPisST"));
        txtValorCofinsST.setDouble((Double) h.get("vlrCofinsSt"));
        txtBCCofins.setDouble((Double) h.get("valorBcCofins"));
        txtBCPis.setDouble((Double) h.get("vlrBCPis"));

        txtValorImpImportacao.setDouble((Double) h.get("valorImpImportacao"));
        txtValorEstImpostos.setDouble((Double) h.get("vlrEstimadoImp"));
        txtAliqEstImpostos.setDouble((Double) h.get("aliqEstimadaImp"));

        txtValorFCP.setDouble((Double) h.get("valorFCP"));
        txtValorFCPSt.setDouble((Double) h.get("valorFCPSt"));
        txtValorFCPStRetido.setDouble((Double) h.get("valorFCPStRetido"));
        txtValorIpiDevolucao.setDouble((Double) h.get("valorIpiDevolucao"));
        txtValorIcmsDiferimento.setDouble((Double) h.get("valorIcmsDiferimento"));

        // These four values come from the stored values of the first item's note, not from the
        // calculation. With no items, or no note or values on the first item, the fields keep
        // their previous contents.
        if (itensNotaPropria != null && itensNotaPropria.size() > 0) {
            NotaFiscalPropria n = itensNotaPropria.get(0).getNotaFiscalPropria();
            if (n != null && n.getValoresNfPropria() != null) {
                txtValorInssNaoRetido.setDouble(n.getValoresNfPropria().getValorInssNaoRetido());
                txtValorRAT.setDouble(n.getValoresNfPropria().getValorRAT());
                txtValorSenar.setDouble(n.getValoresNfPropria().getValorSenar());
                txtValorTaxaSanidadeAnimal.setDouble(n.getValoresNfPropria().getValorTaxaSanidadeAnimal());
            }
        }
    }

    /**
     * Locks or unlocks the client, nature of operation and document situation together, so none
     * can be edited while the others are locked.
     */
    public void enableDisableDados(boolean enable) {
        txtIdentificadorCliente.setEnabled(enable);
        btnPesquisarCliente.setEnabled(enable);
        getCmbNaturezaOperacao().setEnabled(enable);
        cmbSituacaoDocumento.setEnabled(enable);
    }

    /**
     * Builds a fresh NotaFiscalPropria from the screen on every call. Besides returning it, it
     * re-points shared objects (transport data, expedition, volumes, orders, payments, tickets,
     * delivery and pickup locations) at the new instance, so whichever vo was built last owns
     * them.
     */
    private NotaFiscalPropria getScreenToCurrentObject() {
        NotaFiscalPropria vo = new NotaFiscalPropria();
        // Only a positive id is copied. Empty or zero leaves the identifier unset on the new
        // object.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataEmissaoNota(txtDataEmissao.getDate());
        vo.setHoraEmissao(txtHoraEmissao.getDate());
        vo.setHoraEntradaSaida(txtHoraEntradaSaida.getDate());

        vo.setNaturezaOperacao((NaturezaOperacao) getCmbNaturezaOperacao().getSelectedItem());

        // Items are built against vo while most of its fields are still unset; totals come later.
        vo.setItensNotaPropria(getItensNota(vo));
        // The transport data object lives in the frame and is reused across calls. It is created
        // here so that vo.getDadosTransNfPropria() further down is never null.
        if (this.dadosTransNfPropria == null) {
            this.dadosTransNfPropria = new DadosTransNfPropria();
        }
        setValoresNFPropria(vo);

        this.dadosTransNfPropria.setNotaFiscalPropria(vo);
        vo.setCancelamentoNFe(this.cancelamentoNFe);
        vo.setEvtNFeCancelamento(this.eventoCancelamentoNFe);
        vo.setDadosTransNfPropria(this.dadosTransNfPropria);
        vo.setNotaManual(this.chcNotaManualSemInterf.isSelectedFlag());

        vo.setDataCadastro(this.txtDataCadastro.getDate());
        vo.setCondicaoPagamento((CondicoesPagamento) this.cmbCondicoesPagamento.getSelectedItem());
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setDataEntradaSaida(this.txtDataEntradaSaida.getDate());

        vo.setLoteFaturamentoNFe(this.loteNFe);
        // Works only because dadosTransNfPropria was attached to vo above.
        vo.getDadosTransNfPropria().setTipoFrete((TipoFrete) getCmbTipoFrete().getSelectedItem());

        vo.setNumeroNota(this.txtNrNota.getInteger());
        vo.setCodChaveAcesso(this.txtCodChaveAcesso.getInteger());

        vo.setNaturezaOperacao((NaturezaOperacao) getCmbNaturezaOperacao().getSelectedItem());

        // Série and série inf always receive the same text.
        vo.setSerie(this.txtSerieNota.getText());
        vo.setSerieInf(this.txtSerieNota.getText());

        vo.setUnidadeFatCliente(this.unidadeFatCliente);

        vo.setChaveNFE(this.txtChaveNFE.getText());
        // chaveNFEInf always mirrors the key typed on screen.
        vo.setChaveNFEInf(vo.getChaveNFE());

        clienteToScreen();

        vo.setVolumes(this.pnlVolumesNFeFrame.getTblVolumes().getObjects());
        // Each volume is linked back to this vo. A later call re-links the same objects to the
        // newer vo.
        for (Object obj : this.pnlVolumesNFeFrame.getTblVolumes().getObjects()) {
            ((VolumeNFe) obj).setNotaFiscalPropria(vo);
        }
        // This frame always marks the emitente indicator as 0.
        vo.setIndicadorEmitente(Short.valueOf((short) 0));
        vo.setSituacaoDocumento((SituacaoDocumento) getCmbSituacaoDocumento().getSelectedItem());

        // Null checks guard trim(). An empty field is stored as an empty string, not as null.
        if (this.txtPlacaVeiculo.getText() != null) {
            vo.getDadosTransNfPropria().setPlacaVeiculo(this.txtPlacaVeiculo.getText().trim());
        }

        if (this.txtUFPlacaVeiculo.getText() != null) {
            vo.getDadosTransNfPropria().setUfPlacaVeiculo(this.txtUFPlacaVeiculo.getText().trim().toUpperCase());
        }

        if (this.txtInscricaoAnttPlacaVeiculo.getText() != null) {
            vo.getDadosTransNfPropria().setInscricaoAntt(this.txtInscricaoAnttPlacaVeiculo.getText().trim());
        }

        if (this.txtPlacaReboque1.getText() != null) {
            vo.getDadosTransNfPropria().setPlacaReboque1(this.txtPlacaReboque1.getText().trim());
        }

        if (this.txtUfPlacaReboque1.getText() != null) {
            vo.getDadosTransNfPropria().setUfPlacaReboque1(this.txtUfPlacaReboque1.getText().trim());
        }

        if (this.txtInscricaoAnttPlacaReboque1.getText() != null) {
            vo.getDadosTransNfPropria().setInscricaoAnttReboque1(this.txtInscricaoAnttPlacaReboque1.getText().trim());
        }

        if (this.txtPlacaReboque2.getText() != null) {
            vo.getDadosTransNfPropria().setPlacaReboque2(this.txtPlacaReboque2.getText().trim());
        }

        if (this.txtUfPlacaReboque2.getText() != null) {
            vo.getDadosTransNfPropria().setUfPlacaReboque2(this.txtUfPlacaReboque2.getText().trim());
        }

        if (this.txtInscricaoAnttPlacaReboque2.getText() != null) {
            vo.getDadosTransNfPropria().setInscricaoAnttReboque2(this.txtInscricaoAnttPlacaReboque2.getText().trim());
        }

        vo.getDadosTransNfPropria().setValorBcIcmsServicoTrans(this.txtBcIcmsServicoTransportador.getDouble());
        vo.getDadosTransNfPropria().setValorIcmsTrans(this.txtValorIcmsTransp.getDouble());
        vo.getDadosTransNfPropria().setValorServicoTrans(this.txtVrServicoTransportador.getDouble());
        vo.getDadosTransNfPropria().setAliquotaIcmsTrans(this.txtAliquotaIcmsServicoTransportador.getDouble());
        vo.getDadosTransNfPropria().setCfop(this.cfop);

        vo.setTransportadorRedespacho(this.transportadorRedespacho);

        vo.setParcelas(this.txtParcelas.getText());

        vo.getDadosTransNfPropria().setTransportador(this.transportador);

        vo.setObservacaoIntFiscalNotaFiscalPropria(getObservacoesIntFisco(vo));
        vo.setObservacaoNota(getObservacoesNotaPropria(vo));

        // Requires a selected natureza de operação. With none selected, getNaturezaOperacao() is
        // null and this line throws.
        vo.setModeloDocFiscal(vo.getNaturezaOperacao().getModeloDocFiscal());

        vo.setExpedicao(this.expedicao);

        /* SUFRAMA */
        vo.setFaturadoSuframa(this.chcFaturadoSuframa.isSelectedFlag());
        vo.setInscricaoSuframa(this.txtInscricaoSuframa.getText());

        // Back-links the expedition so both sides refer to the same note.
        if (this.expedicao != null) {
            this.expedicao.setNotaFiscalPropria(vo);
        }
        try {
            // The first evaluation sees vo before totals, payments and referenced documents are
            // set. An ExceptionAvaliadorExpressoes is rethrown as a RuntimeException, so callers
            // get no checked exception.
            vo.setLivrosFiscais(getLivrosFiscais(vo));
        } catch (ExceptionAvaliadorExpressoes ex) {
            logger.error(ex.getClass(), ex);
            throw new RuntimeException(ex.getMessage(), ex);
        }
        // numeroNotaInf always mirrors the number just taken from txtNrNota.
        vo.setNumeroNotaInf(vo.getNumeroNota());
        vo.setSerie(vo.getSerie());
        vo.setLoteContabil(this.loteContabil);
        vo.setPeriodoEmissaoNFe((PeriodoEmissaoNFe) this.cmbPeriodoTipoEmissao.getSelectedItem());

        vo.setVersaoNfe(this.versaoNfe);

        vo.setDigitoVerificador(this.txtDigitoVerificador.getInteger());
        // The auxiliary key is computed from the digit read from txtDigitoVerificador. The digit
        // is only re-derived from the 44-character key further down, after this call has already
        // run.
        vo.setChaveNFEAuxCont(CoreUtilityFactory.getUtilityNFe().getChaveAcessoAuxFS(vo));

        vo.setUfEmbarque((UnidadeFederativa) this.cmbUFEmbarque.getSelectedItem());
        vo.setLocalEmbarque(this.txtLocalEmbarque.getText());

        vo.setNrContrato(this.txtContrato.getText());
        vo.setNotaEmpenho(this.txtNotaEmpenho.getText());
        vo.setNrPedidoCompra(this.txtNrPedido.getText());

        // Finalidade codes: normal 1, complementar 2, ajuste 3, devolução/retorno 4. If no button
        // is selected, the value stays unset.
        if (this.rdbNFENormal.isSelected()) {
            vo.setFinalidadeEmissao(Short.valueOf((short) 1));
        } else if (this.rdbNFEAjuste.isSelected()) {
            vo.setFinalidadeEmissao(Short.valueOf((short) 3));
        } else if (this.rdbNFEComplementar.isSelected()) {
            vo.setFinalidadeEmissao(Short.valueOf((short) 2));
        } else if (this.rdbNFEDevolucaoRetorno.isSelected()) {
            vo.setFinalidadeEmissao(Short.valueOf((short) 4));
        }

        // Print format: retrato 1, paisagem 2. If neither is selected, it stays unset.
        if (this.rdbRetrato.isSelected()) {
            vo.setFormatoImpressao(Short.valueOf((short) 1));
        } else if (this.rdbPaisagem.isSelected()) {
            vo.setFormatoImpressao(Short.valueOf((short) 2));
        }
        if (this.txtStatus.getInteger() != null) {
            // The Integer is narrowed to short. Values above 32767 wrap, e.g. 40000 becomes 40000
            // - 65536 = -25536. An empty field leaves status unset.
            vo.setStatus(Short.valueOf(this.txtStatus.getInteger().shortValue()));
        }
        vo.setNrProtocolo(this.txtNrProtocolo.getText());
        vo.setMotivo(this.txtStatusDescricao.getText());
        vo.setLiberarImpDanfe(this.chcLiberarImpDanfe.isSelectedFlag());

        vo.setDpecNFe(this.dpecNFe);
        vo.setEvtentoEpec(this.epecNFe);

        // Runs after items, transport values and volumes are already on vo, so the totals are
        // computed from them.
        CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularTotalizadores(vo);
        // Replaces the lote set from loteNFe earlier, so lotefaturamento is the value the vo
        // keeps.
        vo.setLoteFaturamentoNFe(this.lotefaturamento);

        vo.setInformarLocalEntregaNFPropria(this.chcInfEnderecoEntrega.isSelectedFlag());
        // Flag value 1 means the delivery address is informed. The panel must copy its fields into
        // its current object before that object is read.
        if ((vo.getInformarLocalEntregaNFPropria().shortValue() == 1)) {
            this.pnlEnderecoEntrega.screenToCurrentObject();
            if (this.pnlEnderecoEntrega.getCurrentObject() != null) {
                // The LocalEntregaNFPropria instance is kept in the frame and reused on later
                // calls. If the panel yields no address, vo gets no delivery location even though
                // the flag is 1.
                if (this.localEntregaNFPropria == null) {
                    this.localEntregaNFPropria = new LocalEntregaNFPropria();
                }
                this.localEntregaNFPropria.setEnderecoEntrega((Endereco) this.pnlEnderecoEntrega.getCurrentObject());
                this.localEntregaNFPropria.setNotaFiscalPropria(vo);
                this.localEntregaNFPropria.setCnpjEnderecoEntrega(ToolString.refina(this.txtCNPJEnderecoEntrega.getText()));
                this.localEntregaNFPropria.setNomeEnderecoEntrega(this.txtNomeEnderecoEntrega.getText());
                this.localEntregaNFPropria.setEmailEnderecoEntrega(this.txtEmailEnderecoEntrega.getText());
                this.localEntregaNFPropria.setTelefone(this.txtTelefoneEnderecoEntrega.getText());
                this.localEntregaNFPropria.setInscEstEnderecoEntrega(this.txtInsEstEnderecoEntrega.getText());
                vo.setLocalEntregaNFPropria(this.localEntregaNFPropria);
            }
        } else {
            // With the flag off, the delivery location is cleared on vo. The frame's cached
            // instance is kept.
            vo.setLocalEntregaNFPropria(null);
        }

        vo.setInformarLocalRetiradaNFPropria(this.chcInfEnderecoRetirada.isSelectedFlag());
        // Same rule as delivery: 1 means informed, and the panel is flushed before it is read.
        if ((vo.getInformarLocalRetiradaNFPropria().shortValue() == 1)) {
            this.pnlEnderecoRetirada.screenToCurrentObject();
            if (this.pnlEnderecoRetirada.getCurrentObject() != null) {
                // The cached pickup instance is reused. If the panel has no address, no pickup
                // location is set on vo.
                if (this.localRetiradaNFPropria == null) {
                    this.localRetiradaNFPropria = new LocalRetiradaNFPropria();
                }
                this.localRetiradaNFPropria.setEnderecoRetirada((Endereco) this.pnlEnderecoRetirada.getCurrentObject());
                this.localRetiradaNFPropria.setNotaFiscalPropria(vo);
                this.localRetiradaNFPropria.setCnpjEnderecoRetirada(ToolString.refina(this.txtCNPJEnderecoRetirada.getText()));
                this.localRetiradaNFPropria.setNomeEnderecoRetirada(this.txtNomeEnderecoRetirada.getText());
                this.localRetiradaNFPropria.setEmailEnderecoRetirada(this.txtEmailEnderecoRetirada.getText());
                this.localRetiradaNFPropria.setTelefone(this.txtTelefoneEnderecoRetirada.getText());
                this.localRetiradaNFPropria.setInscEstEnderecoRetirada(this.txtInsEstEnderecoRetirada.getText());
                vo.setLocalRetiradaNFPropria(this.localRetiradaNFPropria);
            }
        } else {
            vo.setLocalRetiradaNFPropria(null);
        }
        // The last digit of a 44-digit access key is its check digit
        if (vo.getChaveNFE() != null
                && !vo.getChaveNFE().isEmpty()
                && vo.getChaveNFE().trim().length() == 44) {
            // Overrides the digit taken from txtDigitoVerificador. A key of any other trimmed
            // length leaves the field's value in place.
            vo.setDigitoVerificador(new Integer(vo.getChaveNFE().substring(43)));
        }
        // Consumidor final: sim 1, não 0. If neither is selected, it stays unset.
        if (this.rdbConsFinalSim.isSelected()) {
            vo.setIndicadorConsumidorFinal(Short.valueOf((short) 1));
        } else if (this.rdbConsFinalNao.isSelected()) {
            vo.setIndicadorConsumidorFinal(Short.valueOf((short) 0));
        }
        vo.setIndicadorPresencaConsumidor(getIndicadorPresencaConsumidor());

        // The referenced-documents panel is flushed first, and the next line assumes it returns an
        // object. A null here would throw.
        this.pnlDocumentosReferenciados.screenToCurrentObject();
        vo.setGrupoDocumentosRefPR((GrupoDocumentosRefPR) this.pnlDocumentosReferenciados.getCurrentObject());
        vo.getGrupoDocumentosRefPR().setNotaFiscalPropria(vo);

        vo.setPedidosComercio(this.tblPedidosComercio.getObjects());
        // Each selected order is linked back to this vo.
        for (Object obj : this.tblPedidosComercio.getObjects()) {
            PedidoComercio p = (PedidoComercio) obj;
            p.setNotaFiscalPropria(vo);
        }

        vo.setContribuinteEstado(getContribuinteEstado());
        vo.setNfeAutDownloadXML(getAutDownXML(vo));

        vo.setCotacaoMoeda((CotacaoMoeda) this.pnlCotacaoMoeda.getCurrentObject());
        vo.setApuracidadeEntrada((ApuracidadeEstoque) this.pnlAcuracidadeEntrada.getCurrentObject());
        vo.setApuracidadeSaida((ApuracidadeEstoque) this.pnlAcuracidadeSaida.getCurrentObject());
        vo.setPreFaturamentoNF((PreFaturamentoNF) this.pnlPreFaturamentoNF.getCurrentObject());
        vo.setObservacao(this.txtObservacaoGeral.getText());
        vo.setMeioPagamento((MeioPagamento) this.cmbMeioPagamento.getSelectedItem());

        vo.setInfPagamentoNfPropria(this.tblInfPagamento.getObjects());
        // Each payment row is linked to this vo, and its títulos are replaced by the list
        // getTitulos returns for them.
        for (Object obj : this.tblInfPagamento.getObjects()) {
            InfPagamentoNfPropria p = (InfPagamentoNfPropria) obj;
            p.setNotaFiscalPropria(vo);
            p.setTitulos(getTitulos(p.getTitulos()));
        }
        gerarAtualizarLivros();

        // Livros fiscais are evaluated a second time, after gerarAtualizarLivros and after
        // payments, references and orders are on vo. This list replaces the one set earlier, and
        // the same expression failure is rethrown unchecked.
        try {
            vo.setLivrosFiscais(getLivrosFiscais(vo));
        } catch (ExceptionAvaliadorExpressoes ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }

        vo.setTransferidaFilial(chcNotaTransferidaFilial.isSelectedFlag());
        vo.setInformarNotaObra(chcNotaObraCivil.isSelectedFlag());

        // Obra type: empreitada total 1, parcial 2. Any other selection stores 0.
        if (this.rdbEmpreitadaTotal.isSelected()) {
            vo.setTipoObraConstrucao((short) 1);
        } else if (this.rdbEmpreitadaParcial.isSelected()) {
            vo.setTipoObraConstrucao((short) 2);
        } else {
            vo.setTipoObraConstrucao((short) 0);
        }
        vo.setCadastroNacionalObra((CadastroNacionalObra) pnlCadastroNacionalObra.getCurrentObject());

        vo.setTicketsFiscal(tblTicketFiscal.getObjects());

        // Each ticket is linked back to this vo.
        for (Object obj : tblTicketFiscal.getObjects()) {
            TicketFiscal t = (TicketFiscal) obj;
            t.setNotaFiscalPropria(vo);
        }

        return vo;
    }

    private List getItensNota(NotaFiscalPropria vo) {
        if (getPnlItensNota().getList() == null) {
            return new ArrayList();
        }
        ItemNotaFiscalPropria i;
        GradeItemNotaFiscalPropria g;
        int j = 1;
        for (Object o : getPnlItensNota().getList()) {
            i = (ItemNotaFiscalPropria) o;
            i.setNotaFiscalPropria(vo);
            i.setNumeroItem(j);
            double qtdTotal = 0;
            for (Object ob : i.getGradesNotaFiscalPropria()) {
                g = (GradeItemNotaFiscalPropria) ob;
                g.setDataEntradaSaida(vo.getDataEmissaoNota());
                g.setItemNotaFiscalPropria(i);
                qtdTotal += g.getQuantidade();
                if (g.getEstoqueTerceiros() != null) {
                    g.getEstoqueTerceiros().setData(vo.getDataEmissaoNota());
                    g.getEstoqueTerceiros().setEmpresa(vo.getEmpresa());
                    g.getEstoqueTerceiros().setNaturezaOperacao(vo.getNaturezaOperacao());
                }
            }
            i.setQuantidadeTotal(qtdTotal);
            j++;
        }
        return getPnlItensNota().getList();
    }

    private List getTitulos(List<Titulo> titulos) {
        int j = 1;
        for (Object o : titulos) {
            Titulo t = (Titulo) o;
            for (LancamentoCtbGerencial lc : t.getLancCtbGerencial()) {
                lc.setDataPrevista(t.getDataVencimento());
                lc.setDataCadastro(t.getDataCompetencia());
            }
        }
        return titulos;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO();
    }

    @Override
    public void getFirstFocus() {
        if (getCurrentState() == 1) {
            cmbSituacaoDocumento.requestFocus();
        } else {
            getCmbNaturezaOperacao().requestFocus();
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();

        List objects = null;

        /*Carrega Naturezas de Operacao Ativas*/
        try {
            objects = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }

        if ((objects != null) && (!objects.isEmpty())) {
            getCmbNaturezaOperacao().setModel(new DefaultComboBoxModel(objects.toArray()));
        } else {
            throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro, cadastre as Naturezas de Operação"));
        }

        /*Carrega as Situações de Documento*/
        try {
            getCmbSituacaoDocumento().setModel(new DefaultComboBoxModel(getSitDocumentos()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Situações de documento." + ex.getMessage());
        }

        /*Carrega Condições de pagamentos*/
        try {
            objects = (List) CoreServiceFactory.getServiceCondicoesPagamento().execute(new CoreRequestContext(), "findCondicoesPagamentoSaida");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Condições de Pagamento." + ex.getMessage());
        }

        if ((objects != null) && (!objects.isEmpty())) {
            cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(objects.toArray()));
        } else {
            throw new FrameDependenceException(new LinkClass(CondicoesPagamentoFrame.class).setTexto("Primeiro, cadastre as Condições de Pagamento."));
        }

        /*Verifica se a Opcoes de Faturamento foi cadastrada*/
        if (StaticObjects.getOpcoesFaturamento() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoFrame.class).setTexto("Primeiro cadastre a Opção do Faturamento."));
        }

        /*Carrega Tipos de Frete*/
        try {
            objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoFrete());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Frete." + e.getMessage());
        }

        if ((objects != null) && (!objects.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(objects.toArray());
            getCmbTipoFrete().setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(TipoFreteFrame.class).setTexto("Primeiro cadastre os Tipos de Frete"));
        }

        /*Carrega as Unidades Federativas*/
        try {
            objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Federativas." + e.getMessage());
        }

        if ((objects != null) && (!objects.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(objects.toArray());
            cmbUFEmbarque.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(TipoFreteFrame.class).setTexto("Primeiro cadastre as Unidades Federativas"));
        }

        /*Carrega os Meios de Pagamento*/
        try {
            objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOMeioPagamento());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Meios Pagamentos." + e.getMessage());
        }

        if ((objects != null) && (!objects.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(objects.toArray());
            cmbMeioPagamento.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(MeioPagamentoFrame.class).setTexto("Primeiro cadastre os Meios de Pagamento."));
        }

        getPnlItensNota().afterShow();
        pnlLivrosFiscais.afterShow();
    }

    @Override
    public void actionPerformed(final ActionEvent e) {

        if (e.getSource().equals(btnPesquisarTransportador)) {
            findTranportador(null);
        } else if (e.getSource().equals(btnGerarTitulos)) {
            btnGerarTitulos();
        } else if (e.getSource().equals(btnAdicionarPagamento)) {
            adicionarPagamento();
        } else if (e.getSource().equals(btnExcluirPagamento)) {
            excluirPagamento();
        } else if (e.getSource().equals(btnPesquisarCliente)) {
            findCliente(null);
        } else if (e.getSource().equals(btnConsultarNota)) {
            consultarNota();
        } else if (e.getSource().equals(rdbNFENormal) || e.getSource().equals(rdbNFEComplementar) || e.getSource().equals(rdbNFEAjuste) || e.getSource().equals(rdbNFEDevolucaoRetorno)) {
            setFinalidadeEmissaoNFE();
            criarMeioPagamentoPadrao();
        } else if (e.getSource().equals(rdbConsFinalNao) || e.getSource().equals(rdbConsFinalSim)) {
            setConsumidorFinal();
        } else if (e.getSource().equals(btnCarregarEventos)) {
            carregarEventos();
        } else if (e.getSource().equals(btnRecarregarCliente)) {
            recalcularImpostos();
        } else if (e.getSource().equals(btnAdicionarAutXML)) {
            adicionarAutXML();
        } else if (e.getSource().equals(btnRemoverAutDownXML)) {
            removerAutXML();
        } else if (e.getSource().equals(btnPesquisarTicketFiscal)) {
            adicionarTicketFiscal();
        } else if (e.getSource().equals(btnRemoverTicketFiscal)) {
            removerTicketFiscal();
        } else if (e.getSource().equals(btnAtualizarObs)) {
            atualizarObservacoes(true);
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;
        if (vo.getModeloDocFiscal().getCodigo().equals("55")) {
            //Só pode ser excluido se a senha for inserida
            String senhaMaster = DialogsHelper.showInputPassword("Informe a senha master para excluir a nota!");
            if (senhaMaster == null || !senhaMaster.equals("SENHA_MASTER_PLACEHOLDER")) {
                throw new ExceptionService("Você não tem permissão para excluir notas por esse recurso. Utilize o recurso de exclusão de notas proprias.");
            }
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("vo", currentObject);
            ServiceFactory.getServiceNotaFiscalPropria().execute(cq, "deletarNota");
        } else {
            super.deleteAction();
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        return this.isValidBeforeSave(true);
    }

    /**
     * Runs the save checks in a fixed order and stops at the first failure, usually after showing
     * a message and focusing the field. Several later checks dereference values that only an
     * earlier check has required, so moving a check up can turn a validation message into a
     * NullPointerException. Returns true only at the single success point near the end.
     * validarTitulos turns the title-value checks on or off.
     */
    private boolean isValidBeforeSave(Boolean validarTitulos) {
        boolean retValue = false;
        NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;

        retValue = TextValidation.validateRequired(vo.getNaturezaOperacao());
        if (!retValue) {
            DialogsHelper.showError("Campo Natureza de Operação é obrigatório.");
            getCmbNaturezaOperacao().requestFocus();
            return false;
        }

        // For document model codes "55" and "57", when the nature of operation allows typing
        // series and number (flag 1), the key must be exactly 44 characters after trimming. A null
        // or shorter key fails.
        if ((vo.getModeloDocFiscal().getCodigo().equalsIgnoreCase("55") || vo.getModeloDocFiscal().getCodigo().equalsIgnoreCase("57"))
                && vo.getNaturezaOperacao().getPermitirInfSerieNota() != null
                && vo.getNaturezaOperacao().getPermitirInfSerieNota() == 1) {
            retValue = (vo.getChaveNFE() != null && vo.getChaveNFE().trim().length() == 44);
            if (!retValue) {
                DialogsHelper.showError("Campo Chave NFe/CTe é obrigatório e deve possuir 44 caracteres.");
                txtChaveNFE.requestFocus();
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getSituacaoDocumento());
        if (!retValue) {
            DialogsHelper.showError("Campo situação do documento fiscal é obrigatório.");
            getCmbSituacaoDocumento().requestFocus();
            return false;
        }

        // Situation code "08" needs at least one observation. When one exists, a reminder is still
        // shown and saving continues.
        if (vo.getSituacaoDocumento().getCodigo().equalsIgnoreCase("08")) {
            if (vo.getObservacaoNota() == null || vo.getObservacaoNota().isEmpty()) {
                DialogsHelper.showError("Informe ao menos uma observação de forma a especificar a legislação que determina a emissão deste documento como especial.");
                return false;
            } else {
                DialogsHelper.showInfo("Lembre-se de descrever uma observação de forma a especificar a legislação que determina a emissão deste documento como especial.");
            }
        }

        // Series and note number are required only when this flag is exactly 1. A null flag skips
        // both checks.
        if (vo.getNaturezaOperacao().getPermitirInfSerieNota() != null) {
            if (vo.getNaturezaOperacao().getPermitirInfSerieNota() == 1) {
                retValue = TextValidation.validateRequired(vo.getSerie());
                if (!retValue) {
                    DialogsHelper.showError("Campo Serie é obrigatório.");
                    txtSerieNota.requestFocus();
                    return false;
                }

                retValue = TextValidation.validateRequired(vo.getNumeroNota());
                if (!retValue) {
                    DialogsHelper.showError("Campo Número da Nota é obrigatório.");
                    txtNrNota.requestFocus();
                    return false;
                }

                // The unboxing is safe only because the required check above rejects a null
                // number. Zero and negative numbers are rejected.
                retValue = vo.getNumeroNota() > 0 ? true : false;
                if (!retValue) {
                    DialogsHelper.showError("Campo Número da Nota deve ser maior que 0.");
                    txtNrNota.requestFocus();
                    return false;
                }
            }
        }

        retValue = TextValidation.validateRequired(vo.getDataEmissaoNota());
        if (!retValue) {
            DialogsHelper.showError("Campo data de emissão é obrigatório..");
            txtDataEmissao.requestFocus();
            return false;
        }

        // Returns false when a lock already covers the emission date for this company. The date
        // field is also cleared, so the user has to enter it again.
        retValue = findBloqueioNotaPropria(vo.getDataEmissaoNota(), vo.getEmpresa());
        if (!retValue) {
            DialogsHelper.showError("Não pode haver cadastro de Notas Próprias com esta data, pois já houve uma bloqueio de Notas Próprias neste período.");
            txtDataEmissao.clear();
            txtDataEmissao.requestFocus();
            return false;
        }

        // Reads the model from the nature of operation, not vo.getModeloDocFiscal() as in the
        // check above. Any code other than "01" requires the access-key code.
        if (!vo.getNaturezaOperacao().getModeloDocFiscal().getCodigo().equals("01")) {
            retValue = TextValidation.validateRequired(vo.getCodChaveAcesso());
            if (!retValue) {
                DialogsHelper.showError("Campo Código de Chave de Acesso é obrigatório.");
                return false;
            }
        }

        // Only the month field (Calendar.MONTH, 0 to 11) is compared, not the year. A different
        // month only asks for confirmation, and a YES lets saving continue.
        if (vo.getDataEntradaSaida() != null) {
            GregorianCalendar g1 = new GregorianCalendar();
            GregorianCalendar g2 = new GregorianCalendar();

            g1.setTime(vo.getDataEmissaoNota());

            if (vo.getDataEntradaSaida() != null) {
                g2.setTime(vo.getDataEntradaSaida());
            }

            int m1 = g1.get(Calendar.MONTH);
            int m2 = g2.get(Calendar.MONTH);

            retValue = (m1 == m2);
            if (!retValue) {
                int option = DialogsHelper.showQuestion("Campo data de entrada/saída não está dentro do mês da emissão. Deseja continuar?");
                if (option != JOptionPane.YES_OPTION) {
                    txtDataEntradaSaida.requestFocus();
                    return false;
                }
            }

            // A date before the emission date is always an error, even when the month question was
            // answered YES.
            if (vo.getDataEntradaSaida().before(vo.getDataEmissaoNota())) {
                if (vo.getDataEntradaSaida().before(vo.getDataEmissaoNota())) {
                    DialogsHelper.showError("Campo data de entrada/saída deve ser maior ou igual a Data de Emissão.");
                    return false;
                }
            }
        }

        retValue = TextValidation.validateRequired(vo.getCondicaoPagamento());
        if (!retValue) {
            DialogsHelper.showError("Campo Condições de Pagamento é Obrigatório!");
            cmbCondicoesPagamento.requestFocus();
            return false;
        }

        // When condMutante is 1, the number of parcels is read from the text field, not from the
        // object, and then checked by verificarParcelasMutantes().
        if (vo.getCondicaoPagamento().getCondMutante() != null) {
            if (vo.getCondicaoPagamento().getCondMutante() == 1) {
                retValue = TextValidation.validateRequired(txtParcelas.getText());
                if (!retValue) {
                    ContatoDialogsHelper.showError("Informe o número de parcelas!");
                    txtParcelas.requestFocus();
                    return false;
                }

                if (!verificarParcelasMutantes()) {
                    return false;
                }
            }
        }

        retValue = TextValidation.validateRequired(vo.getUnidadeFatCliente());
        if (!retValue) {
            DialogsHelper.showError("Campo Unidade Faturamento Cliente é obrigatório.");
            txtIdentificadorCliente.requestFocus();
            return false;
        }

        retValue = (vo.getItensNotaPropria() != null && !vo.getItensNotaPropria().isEmpty());
        if (!retValue) {
            DialogsHelper.showError("Informe os itens da nota.");
            return false;
        }

        /*
         * VERIFICAR SE EXISTE OBSERVACOES COM VALORES DINAMICOS NAO PREENCHIDAS CORRETAMENTE
         */
        if (!validarObservacoes(vo.getObservacaoNota())) {
            DialogsHelper.showError("Complete os valores dinâmicos das observações.");
            return false;
        }

        /*
         * VERIFICAR SE EXISTE OBSERVACOES DE INTERESSE DO FISCO COM VALORES DINAMICOS NAO PREENCHIDAS CORRETAMENTE
         */
        if (!validarObservacoesIntFisco(vo.getObservacaoIntFiscalNotaFiscalPropria())) {
            DialogsHelper.showError("Complete os valores dinâmicos das observações de interesse do fisco.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPeriodoEmissaoNFe());
        if (!retValue) {
            DialogsHelper.showError("Campo Período Emissão NFe é obrigatório.");
            cmbPeriodoTipoEmissao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getVersaoNfe());
        if (!retValue) {
            DialogsHelper.showError("Campo Versão NFe é obrigatório.");
            txtVersaoNFe.requestFocus();
            return false;
        }

        // This helper and the other boolean helpers below return false without any message shown
        // by this method.
        retValue = validarEmbalagens(vo);
        if (!retValue) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getFormatoImpressao());
        if (!retValue) {
            DialogsHelper.showError("Campo Formato de impressão é obrigatório.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getFinalidadeEmissao());
        if (!retValue) {
            DialogsHelper.showError("Campo Finalidade de Emissão é obrigatório.");
            return false;
        }

        // Devolucao/Retorno (4) e Complementar (2) exigem ao menos um documento referenciado
        if ((vo.getFinalidadeEmissao() != 4 && vo.getFinalidadeEmissao() != 2)
                || (vo.getGrupoDocumentosRefPR() != null && (!vo.getGrupoDocumentosRefPR().getNotasProprias().isEmpty()
                || !vo.getGrupoDocumentosRefPR().getNotasTerceiros().isEmpty()
                || !vo.getGrupoDocumentosRefPR().getNotasProdutor().isEmpty()
                || !vo.getGrupoDocumentosRefPR().getCtes().isEmpty()
                || !vo.getGrupoDocumentosRefPR().getCuponsFiscais().isEmpty()
                || !vo.getGrupoDocumentosRefPR().getNotasMod1A().isEmpty()))) {
            if (vo.getFinalidadeEmissao() == 2) {
                // Reaching here with purpose 2 means the group is non-null and has at least one
                // document. The total across all six lists must be exactly 1, so one own note plus
                // one CT-e (total 2) is rejected.
                if ((vo.getGrupoDocumentosRefPR().getNotasProprias().size()
                        + vo.getGrupoDocumentosRefPR().getNotasTerceiros().size()
                        + vo.getGrupoDocumentosRefPR().getNotasProdutor().size()
                        + vo.getGrupoDocumentosRefPR().getCtes().size()
                        + vo.getGrupoDocumentosRefPR().getCuponsFiscais().size()
                        + vo.getGrupoDocumentosRefPR().getNotasMod1A().size())
                        > 1) {
                    DialogsHelper.showError("Quando o campo finalidade de emissao for Complementar deve ser"
                            + " informado apenas um documento referenciado!");
                    return false;
                }

            }

            // Compares the client's country with the logged company's country. When they differ
            // and entradaSaida is 1, the embarkation UF and place become required.
            if (!vo.getUnidadeFatCliente().getEndereco().getCidade().getUf().getPais().equals(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getPais())) {
                if (vo.getNaturezaOperacao().getEntradaSaida() == 1) {
                    retValue = TextValidation.validateRequired(vo.getUfEmbarque());
                    if (!retValue) {
                        DialogsHelper.showError("Campo UF de Embarque para exportação é obrigatório.");
                        cmbUFEmbarque.requestFocus();
                        return false;
                    }

                    retValue = TextValidation.validateRequired(vo.getLocalEmbarque());
                    if (!retValue) {
                        DialogsHelper.showError("Campo Local de Embarque para exportação é obrigatório.");
                        txtLocalEmbarque.requestFocus();
                        return false;
                    }
                }
            }

            retValue = validarDadosTransporte(vo);
            if (!retValue) {
                return false;
            }

            // Type-of-emission code 3 only shows a warning and does not block the save.
            if (vo.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() == 3) {
                DialogsHelper.showBigInfo("Atenção! A numeração das NFs em contigência SCAN mudam, juntamente com a série da nota."
                        + " Verifique para não ficar números de nota sem utilização.");
            }

            retValue = validarItensAntesSalvar(vo);
            if (!retValue) {
                return false;
            }

            try {

                // A second lock lookup where true means blocked. A lookup failure is logged and
                // treated as a failed validation, not as "no lock".
                if (verificarBloqueio(vo)) {
                    DialogsHelper.showError("Não é possível salvar a nota com esta Data de Emissão, pois existe um Bloqueio de Notas com a data informada!");
                    txtDataEmissao.requestFocus();
                    return false;
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao pesquisar por Bloqueios de Notas.");
                return false;
            }

            retValue = validarLivrosFiscaisSped(vo);
            if (!retValue) {
                return false;
            }

            if ((vo.getDadosTransNfPropria().getTipoFrete()) == null) {
                DialogsHelper.showError("Favor selecionar o tipo de frete!");
                return false;
            }

            // A purpose of 0 is treated as not informed and ends in the else below.
            if ((vo.getFinalidadeEmissao() != null) && (vo.getFinalidadeEmissao() != 0)) {

                // Each flag set to 1 requires that block's CNPJ and a valid address panel.
                // Delivery and pickup are checked independently.
                if (vo.getInformarLocalEntregaNFPropria() == 1) {
                    retValue = TextValidation.validateRequired(vo.getLocalEntregaNFPropria().getCnpjEnderecoEntrega());
                    if (!retValue) {
                        DialogsHelper.showError("Informe CNPJ da pessoa responsável pelo Endereço de Entrega!");
                        txtCNPJEnderecoEntrega.requestFocus();
                        return false;
                    }

                    retValue = pnlEnderecoEntrega.isValidBeforeSave();
                    if (!retValue) {
                        return false;
                    }
                }
                if (vo.getInformarLocalRetiradaNFPropria() == 1) {
                    retValue = TextValidation.validateRequired(vo.getLocalRetiradaNFPropria().getCnpjEnderecoRetirada());
                    if (!retValue) {
                        DialogsHelper.showError("Informe CNPJ da pessoa responsável pelo Endereço de Retirada!");
                        txtCNPJEnderecoRetirada.requestFocus();
                        return false;
                    }
                    retValue = pnlEnderecoRetirada.isValidBeforeSave();
                    if (!retValue) {
                        return false;
                    }
                }

                retValue = pnlDocumentosReferenciados.isValidBeforeSave();
                if (!retValue) {
                    return false;
                }

                // The person check and the minimum-parcel check run whatever the value of
                // validarTitulos. Only the title-value check at 402 depends on it.
                if (!isValidPessoaTitulo(vo)) {
                    DialogsHelper.showError("Existem títulos que a pessoa do titulo está diferente do cliente!");
                    tblTitulos.requestFocus();
                    return false;
                }

                if (validarTitulos) {
                    retValue = validarValoresTit(vo);
                    if (!retValue) {
                        return false;
                    }
                }

                if (!isValidValorMinimoTitulo(vo)) {
                    DialogsHelper.showError("Exitem Títulos com o valor menor que o valor minimo de parcela para a condição de pagamento selecionada.");
                    tblTitulos.requestFocus();
                    return false;
                }

                // Versions "3.10" and "4.00" require consumer-final, buyer-presence and emission
                // time. The entry/exit time is required only when an entry/exit date exists.
                if (vo.getVersaoNfe().getCodigo().equals("3.10") || vo.getVersaoNfe().getCodigo().equals("4.00")) {

                    retValue = TextValidation.validateRequired(vo.getIndicadorConsumidorFinal());
                    if (!retValue) {
                        DialogsHelper.showError("Campo Consumidor Final é obrigatório.");
                        rdbConsFinalNao.requestFocus();
                        return false;
                    }
                    retValue = TextValidation.validateRequired(vo.getIndicadorPresencaConsumidor());
                    if (!retValue) {
                        DialogsHelper.showError("Campo Comprador presente no Estabelecimento Comercial é obrigatório.");
                        rdbIndPresencaNaoAplica.requestFocus();
                        return false;
                    }
                    retValue = TextValidation.validateRequired(vo.getHoraEmissao());
                    if (!retValue) {
                        DialogsHelper.showError("Campo hora de emissão é obrigatório..");
                        txtHoraEmissao.requestFocus();
                        return false;
                    }
                    if (vo.getDataEntradaSaida() != null) {
                        retValue = TextValidation.validateRequired(vo.getHoraEntradaSaida());
                        if (!retValue) {
                            DialogsHelper.showError("Campo hora de saída é obrigatório..");
                            txtHoraEntradaSaida.requestFocus();
                            return false;
                        }
                        // Times are compared only when both dates are equal. On later dates, any
                        // exit time is accepted.
                        if (vo.getDataEmissaoNota().equals(vo.getDataEntradaSaida())) {
                            if (vo.getHoraEmissao().after(vo.getHoraEntradaSaida())) {
                                DialogsHelper.showError("Campo hora de saída deve ser maior ou igual a hora de emissão");
                                txtHoraEntradaSaida.requestFocus();
                                return false;
                            }
                        }
                    }

                }

                // Presence indicator 5 is accepted only in version "4.00".
                if (!vo.getVersaoNfe().getCodigo().equals("4.00")) {
                    if (vo.getIndicadorPresencaConsumidor().equals((short) 5)) {
                        DialogsHelper.showError("O campo Comprador presente no estabelecimento comercial não pode ser marcado como Operação Presencial "
                                + "fora do estabelecimento(Venda Ambulante) caso a NFe não esteja na versão 4.00");
                        rdbIndPresencaOperacaoPresencial.requestFocus();
                        return false;
                    }
                }
                // In version 4.00 with purpose 3 or 4, every row in the payment table must use
                // payment type code "90". One row of another type is enough to block the save.
                if (vo.getVersaoNfe().getCodigo().equals("4.00")) {
                    if (vo.getFinalidadeEmissao().equals((short) 3) || vo.getFinalidadeEmissao().equals((short) 4)) {
                        for (Object o : tblInfPagamento.getObjects()) {
                            InfPagamentoNfPropria i = (InfPagamentoNfPropria) o;
                            if (!i.getTipoPagamentoNFe().getCodigo().equals("90")) {
                                DialogsHelper.showError("Para notas com finalidade de Ajuste ou Devolução, as informações de Pagamento deve conter o tipo 90-Sem Pagamento!");
                                tblInfPagamento.requestFocus();
                                return false;
                            }
                        }
                    }
                }

                // Every row in the payment table needs both a payment means and a payment type.
                // This loop reads the table rows, while the title check below reads
                // vo.getInfPagamentoNfPropria().
                for (Object o : tblInfPagamento.getObjects()) {
                    InfPagamentoNfPropria i = (InfPagamentoNfPropria) o;
                    if (i.getMeioPagamento() == null) {
                        DialogsHelper.showError("Informe o Meio de Pagamento para todos os pagamentos!");
                        tblInfPagamento.requestFocus();
                        return false;
                    }
                    if (i.getTipoPagamentoNFe() == null) {
                        DialogsHelper.showError("Informe o Tipo de Pagamento para todos os pagamentos!");
                        tblInfPagamento.requestFocus();
                        return false;
                    }
                }

                // For payment types whose exibirTitulos is 1, the titles must add up to the
                // payment value. Both sides are rounded to 2 decimals before the exact
                // Double.equals, so 33.333 + 33.333 + 33.334 matches a payment of 100.00. Floating
                // sums such as 0.1 + 0.2 = 0.30000000000000004 also compare equal after rounding.
                if (validarTitulos) {
                    for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
                        if (i.getTipoPagamentoNFe().getExibirTitulos().equals((short) 1)) {
                            Double valorTitulos = 0.0;
                            for (Titulo t : i.getTitulos()) {
                                valorTitulos += t.getValor();
                            }
                            valorTitulos = ContatoFormatUtil.arrredondarNumero(valorTitulos, 2);
                            Double valorPagamento = ContatoFormatUtil.arrredondarNumero(i.getValor(), 2);
                            if (!valorTitulos.equals(valorPagamento)) {
                                DialogsHelper.showError("O valor dos títulos não está fechando com o valor do pagamento para o Meio de Pagamento: " + i.getMeioPagamento().toString());
                                return false;
                            }
                        }
                    }
                }

                // Both the construction type and the national construction register are required.
                // Either missing one focuses the same radio button.
                if (vo.getInformarNotaObra().equals((short) 1)) {

                    if (vo.getTipoObraConstrucao() == null) {

                        DialogsHelper.showError("Ao marcar a opção Nota de Obra Civil deve se Informar o indicativo de prestação de serviço!");

                        rdbEmpreitadaTotal.requestFocus();
                        return false;
                    }
                    if (vo.getCadastroNacionalObra() == null) {
                        DialogsHelper.showError("Ao marcar a opção Nota de Obra Civil deve se Informar o Cadastro Nacional de Obras!");

                        rdbEmpreitadaTotal.requestFocus();
                        return false;
                    }
                }

                return true;
            } else {
                DialogsHelper.showError("Informe a finalidade de Emissão!");
                return false;
            }
        } else {
            DialogsHelper.showError("Quando o campo finalidade de emissao for Devolução/Retorno ou Complementar"
                    + " deve ser informado um documento referenciado!");
            return false;
        }

    }
    // </editor-fold>


    private boolean validarLivrosFiscaisSped(NotaFiscalPropria vo) {
        // A null or empty book list passes. Only keys present in the book totals are compared, and
        // keys whose book value is null are skipped. The first difference shows an error and
        // fails.
        if ((vo.getLivrosFiscais() != null) && (!vo.getLivrosFiscais().isEmpty())) {
            HashMap totNF = CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularTotalizadores(vo.getItensNotaPropria());
            HashMap totLV = CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularTotalizadoresLivroFiscal(vo.getLivrosFiscais());
            Set s = totLV.keySet();
            for (Object object : s) {
                Double v = (Double) totLV.get(object);
                if (v != null) {
                    if (v.doubleValue() != ((Double) totNF.get(object)).doubleValue()) {
                        DialogsHelper.showError("Valor " + object.toString() + " da nota não confere com o valor do livro fiscal.");
                        return false;
                    }
                }
            }
            // Every product adjusted in the books' other obligations must appear among the note
            // items. The first one missing fails the check.
            for (Object l : vo.getLivrosFiscais()) {
                LivroFiscal lv = (LivroFiscal) l;
                if (lv.getObsLivroFiscal() != null) {
                    for (ObservacaoLivroFiscal os : lv.getObsLivroFiscal()) {
                        if (os.getOutrasObrigLivroFiscal() != null) {
                            for (OutrasObrigLivroFiscal oo : os.getOutrasObrigLivroFiscal()) {
                                if (oo.getProduto() != null) {
                                    if (!UtilNotaFiscalPropria.contemProdutoItens(oo.getProduto(), vo.getItensNotaPropria())) {
                                        DialogsHelper.showInfo("O produto ajustado no livro fiscal não existe entre os itens da nota: " + oo.getProduto().getNome());
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    private boolean validarEmbalagens(NotaFiscalPropria vo) {
        return true;
    }

    private boolean validarObservacoes(List obs) {
        if (obs == null) {
            return true;
        }
        for (Object o : obs) {
            ObservacaoNotaPropria ob = (ObservacaoNotaPropria) o;
            // An observation fails when its content is null or when getReplaceTokens still finds
            // tokens in it. A null or empty list passes.
            if ((ob.getConteudo() == null) || ((ob.getConteudo() != null) && (!ToolString.getReplaceTokens(ob.getConteudo()).isEmpty()))) {
                    return false;
            }
        }
        return true;
    }
     
    private boolean validarObservacoesIntFisco(List obs) {
        if (obs == null) {
            return true;
        }
        for (Object o : obs) {
            ObservacaoIntFiscalNotaFiscalPropria ob = (ObservacaoIntFiscalNotaFiscalPropria) o;
            // Any token found by getReplaceTokens rejects the whole list. A null list passes.
            if (!ToolString.getReplaceTokens(ob.getConteudo()).isEmpty()) {
                    return false;
            }
        }
        return true;
    }
        
         
    /**
     * Regenerates the titles from the current screen. A single advance title (antecipado == 1) in
     * any payment row blocks everything. The check runs before the table is cleared, so the
     * existing titles stay visible when it blocks.
     */
    private void btnGerarTitulos() {
        for (Object ob : tblInfPagamento.getObjects()) {
            InfPagamentoNfPropria i = (InfPagamentoNfPropria) ob;
            if (i.getTitulos() != null) {
                for (Titulo t : i.getTitulos()) {
                    if (t.getAntecipado() != null) {
                        if (t.getAntecipado().shortValue() == 1) {                       
                            DialogsHelper.showInfo("Não é possível recalcular os títulos, uma vez que existe título antecipado.\nSe os outros títulos não foram baixados ou utilizados em algum borderô, altere-os manualmente.");
                            return;
                        }
                    }
                }
            }
        }
        tblTitulos.clearTable();
        // The screen is copied into currentObject before validating, so titles are built from what
        // the user sees now.
        screenToCurrentObject();
        if (isValidBeforeSave(false)) {
            try {
                CoreUtilityFactory.getUtilityTitulos().criarTitulos((NotaFiscalPropria) currentObject, StaticObjects.getOpcaoFinanceira(), StaticObjects.getEmpresaFinanceiro(), StaticObjects.getEmpresaContabil());
                // When nothing was created, the error is shown but the payment table is still
                // refreshed below.
                if (!existeTitulosNF((NotaFiscalPropria) currentObject)) {
                    DialogsHelper.showError("Os títulos não puderam ser criados, pois o valor total que gera financeiro da nota é zero.");
                }
                tblInfPagamento.addRows(((NotaFiscalPropria) currentObject).getInfPagamentoNfPropria(), false);
                tblInfPagamento.setSelectRows(0, 0);
            } catch (ExceptionGeracaoTitulos ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }
    
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Problems found by validarValoresTitulos are only shown and do not stop the check. Here each
     * managerial entry of every title must have an account and a nonzero value, or an
     * ExceptionService aborts.
     */
    private void validarTitulos(NotaFiscalPropria vo) throws ExceptionService {
        try {
            validarValoresTitulos(vo);
        } catch (ExceptionValidation ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        }
        Double value;
        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
            for (Titulo t : i.getTitulos()) {
                value = 0.0d;
                if (t.getLancCtbGerencial() != null){
                    for (Object ob : t.getLancCtbGerencial()) {
                        LancamentoCtbGerencial l = (LancamentoCtbGerencial) ob;
                        if (l.getPlanoContaGerencial() == null)
                            throw new ExceptionService("O título parcela "+t.getNumParcTituloEstnota()+" está sem Conta Gerencial.");
                        else if (l.getValor() == 0.0d)
                            throw new ExceptionService("Existem lançamentos gerenciais referentes ao título parcela " + t.getNumParcTituloEstnota() + " que estão com valores zerados.");
                        value += l.getValor();
                    }
                }
                // Both sides are rounded to 2 decimals before comparing. For example, entries
                // 33.333 + 66.667 sum to 100.0 and match a 100.00 title. A mismatch is only
                // reported and is not thrown.
                if (ContatoFormatUtil.arrredondarNumero(value, 2).doubleValue() != ContatoFormatUtil.arrredondarNumero(t.getValor(), 2).doubleValue()) 
                    DialogsHelper.showInfo("Os valores do título parcela " + t.getNumParcTituloEstnota() + " não conferem com os valores dos lançamentos gerenciais.");
            }
        }
    }

    /**
     * Makes nature, situation, client, emission date and payment condition read-only, and disables
     * title generation and client search.
     */
    public void habilitarCamposDevolucaoNotaTerceiros() {
        getCmbNaturezaOperacao().setReadOnly();
        getCmbSituacaoDocumento().setReadOnly();
        btnPesquisarCliente.setEnabled(false);
        txtIdentificadorCliente.setReadOnly();
        txtDataEmissao.setReadOnly();
        btnGerarTitulos.setEnabled(false);
        cmbCondicoesPagamento.setReadOnly();
    }

    /**
     * Runs the credit analysis for the client's billing unit. Only the amount not yet saved
     * counts: valorAdicional is the titles now on the note minus the titles already stored for it.
     * For example, 1500.00 in titles with 1000.00 saved checks 500.00. With a null note both sums
     * stay 0, so the addition is 0. Returns normally only with true.
     */
    private boolean validarClienteFinanceiro(NotaFiscalPropria vo, UnidadeFatCliente unidadeFatCliente) throws ExceptionService {
        try {
            Double valorTitulos = 0.0;
            Double valorTitulosSalvos = 0.0;
            if (vo != null){
                valorTitulos = getValorTotalTitulos(getTitulosAll(vo));
                valorTitulosSalvos = getValorTitulosSalvosNotaPropria(vo);
            }
            
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("unidadeFatCliente", unidadeFatCliente);
            r.setAttribute("grupoPessoas", unidadeFatCliente.getCliente().getPessoa().getGrupoPessoas());
            r.setAttribute("verificaLimiteCredito", StaticObjects.getOpcaoFinanceira().getVerificaLimiteNFPropria());
            r.setAttribute("valorAdicional", valorTitulos - valorTitulosSalvos);
            r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
            // Checks the whole person group only when the analysis type is nonzero and the client
            // has a group. Otherwise it checks the client alone.
            if ((!StaticObjects.getOpcaoFinanceira().getTipoAnaliseCreditoCliente().equals((short) 0))
                    && (unidadeFatCliente.getCliente().getPessoa().getGrupoPessoas() != null)) {
                CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoGrupoPessoas");

            } else {
                CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoCliente");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            // A cause named ExceptionClienteInabilitadoAviso is only shown, and the method still
            // returns true. Any other failure is rethrown with the message only, losing the
            // original cause.
            if (ex.getCause().getClass().getSimpleName().equals("ExceptionClienteInabilitadoAviso"))
                DialogsHelper.showError(ex.getMessage());
            else
                throw new ExceptionService(ex.getMessage());
        }
        return true;
    }

    /**
     * An unsaved note (no identificador) yields 0 without querying the service.
     */
    private static double getValorTitulosSalvosNotaPropria(NotaFiscalPropria vo) throws ExceptionService {
        Double valor = 0d;
        if (vo != null && vo.getIdentificador() != null) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("notaFiscalPropria", vo);
            valor = (Double) ServiceFactory.getServiceTitulo().execute(request, ServiceTitulo.FIND_VALOR_TITULOS_NOTA_PROPRIA);
        }

        return valor;
    }

    /**
     * Loads the client's billing unit and fills the screen from it. The credit check uses a null
     * note, so no additional value is analysed. Every failure path clears the client so no partial
     * client remains.
     */
    private void findCliente(Long identificador) {
        try {
            unidadeFatCliente = ClienteUtilities.findUnidadeFatClienteValidada(identificador);
            if (validarClienteFinanceiro(null, unidadeFatCliente)) {
                Cliente cliente = unidadeFatCliente.getCliente();
                // The items panel receives the client here with true and again with false inside
                // clienteToScreen.
                getPnlItensNota().setCliente(unidadeFatCliente, true);
                clienteToScreen();
                cmbCondicoesPagamento.setSelectedItem(cliente.getFaturamento().getCondicaoPagamento());
                if (cliente != null) {
                    cmbTipoFrete.setSelectedItem(cliente.getFaturamento().getTipoFrete());
                }
                // The carrier comes from the client's billing data. Its observations are inserted
                // before it is shown.
                transportador = cliente.getFaturamento().getTransportadora();
                insertObservacoesTransportador();
                transportadorToScreen();
                atualizarStatusItens();
                chcFaturadoSuframa.setSelectedFlag(cliente.getPessoa().getComplemento().getHabilitarSuframa());
                // The SUFRAMA registration is copied only when the client has SUFRAMA enabled.
                if (chcFaturadoSuframa.isSelected()) {
                    txtInscricaoSuframa.setText(cliente.getPessoa().getComplemento().getSuframa());
                }
                enabledDisabledExportacao();
                setContribuinteEstado(unidadeFatCliente.getCliente().getPessoa().getComplemento().getContribuinteEstado());
                setIndicadorConsumidorFinal(unidadeFatCliente.getCliente().getFaturamento().getTipoConsumidor());
            } else {
                clearCliente();
            }
        } catch (ClienteImaVencidoException ex) {
            logger.error(ex.getClass(), ex);
            clearCliente();
            DialogsHelper.showError(ex.getMessage());
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            clearCliente();
            DialogsHelper.showError("Cliente não encontrado!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            clearCliente();
            DialogsHelper.showError("Erro ao pesquisar o Cliente! " + ex.getMessage());
        } catch (ClienteNotActiveException ex) {
            clearCliente();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * A null billing unit clears the client fields instead.
     */
    private void clienteToScreen() {
        if (unidadeFatCliente != null) {
            Cliente cliente = unidadeFatCliente.getCliente();
            txtIdentificadorCliente.setLong(cliente.getIdentificador());
            txtNomeCliente.setText(cliente.getPessoa().getNome());
            txtUFCliente.setText(unidadeFatCliente.getEndereco().getCidade().getUf().getSigla());
            getPnlItensNota().setCliente(unidadeFatCliente, false);

        } else {
            clearCliente();
        }
    }

    /**
     * Drops the billing unit, clears every field of pnlPessoa and detaches the client from the
     * items panel.
     */
    private void clearCliente() {
        unidadeFatCliente = null;
        ContatoClearUtil.clearContainerContatoComponents(pnlPessoa);
        getPnlItensNota().setCliente(null, false);

    }
    
    /**
     * Dispatches by the field that lost focus. A null or non-positive identifier clears the client
     * or carrier instead of searching.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(getTxtIdentificadorTransportador())) {
            if ((getTxtIdentificadorTransportador().getLong() != null) && (getTxtIdentificadorTransportador().getLong() > 0L)) {
                findTranportador(getTxtIdentificadorTransportador().getLong());
            } else {
                clearTransportador();
            }
        } else if ((e.getSource().equals(txtDataEmissao)) || (e.getSource().equals(txtDataEntradaSaida))) {
            // After either date is validated, the emission date is always pushed to the items
            // panel.
            validarDatasEmissaoEntSaida(e.getSource());
            getPnlItensNota().setDataMovimentacao(txtDataEmissao.getDate());
        } else if (e.getSource().equals(txtSerieNota)) {
            if (txtSerieNota.getText() != null) {
                txtSerieNota.setText(txtSerieNota.getText().toUpperCase());
            }
        } else if (e.getSource().equals(txtUFPlacaVeiculo)) {
            if (txtUFPlacaVeiculo.getText() != null) {
                txtUFPlacaVeiculo.setText(txtUFPlacaVeiculo.getText().toUpperCase());
            }
        } else if (e.getSource().equals(txtIdentificadorCliente)) {
            if ((txtIdentificadorCliente.getLong() != null) && (txtIdentificadorCliente.getLong() > 0L)) {
                findCliente(txtIdentificadorCliente.getLong());
            } else {
                clearCliente();
            }
        } else if (e.getSource().equals(txtCodigoCfopTransp)) {
            txtCodigoCfopFocusLost();
        } else if (e.getSource().equals(txtBcIcmsServicoTransportador)) {
            calculaICMS();
        } else if (e.getSource().equals(txtAliquotaIcmsServicoTransportador)) {
            calculaICMS();
        } else if (e.getSource().equals(txtParcelas)) {
            // Blank installment text is not checked.
            if (txtParcelas.getText() != null && txtParcelas.getText().trim().length() > 0) {
                verificarParcelasInformadas(txtParcelas.getText());
            }
        } else if ((e.getSource().equals(txtPercDescontoInf)) || (e.getSource().equals(txtPercDespAcessoriaInf)) || (e.getSource().equals(txtPercFreteInf)) || (e.getSource().equals(txtPercSeguroInf)) ||
                (e.getSource().equals(txtVlrDescontoInf)) || (e.getSource().equals(txtVlrDespAcessoriaInf)) || (e.getSource().equals(txtVlrFreteInf)) || (e.getSource().equals(txtVlrSeguroInf))) {
            // Any of the eight accessory percentage or value fields triggers a new proration.
            ratearValoresAcessorios();
        }
    }

    /**
     * Installments rejected against the selected payment condition are cleared, and focus returns
     * so the user must type them again.
     */
    private void verificarParcelasInformadas(String text) {
        CondicoesPagamento cp = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        boolean ret = CoreUtilityFactory.getUtilityTitulos().validaNrDiasMedios(cp, text);
        if (ret == false) {
            txtParcelas.clear();
            DialogsHelper.showError("As parcelas informadas ultrapassam o máximo de número de dias médios definidos na condição ou condição inválida.");
            txtParcelas.requestFocus();            
        }
    }    

    /**
     * A blank or whitespace-only code leaves the current cfop untouched. An unknown code shows an
     * error and clears the CFOP. A service error only logs and shows a message, so the previous
     * cfop stays in place.
     */
    private void txtCodigoCfopFocusLost() {
        if ((txtCodigoCfopTransp.getText() != null) && (txtCodigoCfopTransp.getText().trim().length() > 0)) {
            Cfop c = null;
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("codigo", txtCodigoCfopTransp.getText());
                c = (Cfop) CoreServiceFactory.getServiceCFOP().execute(r, ServiceCFOP.FIND_CFOP_POR_CODIGO);
                // The field is replaced only on a successful lookup, so cfopToScreen always shows
                // a CFOP found by this code.
                if (c != null) {
                    cfop = c;
                    cfopToScreen();
                } else {
                    DialogsHelper.showError("CFOP inválido!");
                    clearCfop();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o CFOP.");
            }
        }
    }
    
    private void atualizarStatusItens() {    
    }    

    /**
     * The frame is the single listener for all these components. Each handler tells the events
     * apart by their source, so a component not registered here gets no handling.
     */
    private void initEvents() {

        txtCodigoCfopTransp.addFocusListener(this);
        txtIdentificadorCliente.addFocusListener(this);
        getTxtIdentificadorTransportador().addFocusListener(this);
        txtDataEmissao.addFocusListener(this);
        txtDataEntradaSaida.addFocusListener(this);
        txtSerieNota.addFocusListener(this);
        txtParcelas.addFocusListener(this);
        txtUFPlacaVeiculo.addFocusListener(this);
        getCmbNaturezaOperacao().addItemListener(this);

        btnPesquisarCliente.addActionListener(this);
        btnPesquisarTransportador.addActionListener(this);
        btnAdicionarAutXML.addActionListener(this);
        btnGerarTitulos.addActionListener(this);
        btnAdicionarPagamento.addActionListener(this);
        btnExcluirPagamento.addActionListener(this);

        cmbCondicoesPagamento.addItemListener(this);
        cmbSituacaoDocumento.addItemListener(this);

        // Showing the fiscal books panel is handled as a tab change, passing the panel itself as
        // the source.
        pnlLivrosFiscais.addComponentListener(new ComponentAdapter() {

            @Override
            public void componentShown(ComponentEvent e) {
                tabbedNotaFiscalStateChanged(e.getSource());
            }
        });
        txtVlrDescontoInf.addFocusListener(this);
        txtVlrDespAcessoriaInf.addFocusListener(this);
        txtVlrSeguroInf.addFocusListener(this);
        txtVlrFreteInf.addFocusListener(this);
        txtPercDescontoInf.addFocusListener(this);
        txtPercDespAcessoriaInf.addFocusListener(this);
        txtPercFreteInf.addFocusListener(this);
        txtPercSeguroInf.addFocusListener(this);
        rdbNFENormal.addActionListener(this);
        rdbNFEAjuste.addActionListener(this);
        rdbNFEComplementar.addActionListener(this);
        rdbNFEDevolucaoRetorno.addActionListener(this);
        btnCarregarEventos.addActionListener(this);
        rdbConsFinalNao.addActionListener(this);
        rdbConsFinalSim.addActionListener(this);
        btnRecarregarCliente.addActionListener(this);
        btnPesquisarTicketFiscal.addActionListener(this);
        btnRemoverTicketFiscal.addActionListener(this);
        btnAtualizarObs.addActionListener(this);
    }

    private void initPropertiesComponents() {
        btnConsultarNotaDpec.setVisible(false);
        // The order and billing batch panels are read-only here, but their DAOs are still set so
        // linked records can be loaded and shown.
        pnlPedido.setReadOnly();
        pnlLoteFaturamento.setReadOnly();
        pnlPedido.setBaseDAO(CoreDAOFactory.getInstance().getDAOPedido());

        pnlLoteFaturamento.setBaseDAO(CoreDAOFactory.getInstance().getDAOLoteFaturamentoNFe());

        btnConsultarNotaDpec.setDontController();
        btnConsultarNota.setDontController();

        txtChaveNFEAuxCont.setDontController();

        txtNomeCliente.setReadOnly();
        txtUFCliente.setReadOnly();
        txtTransportador.setReadOnly();
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
        txtModeloDocFiscal.setReadOnly();
        txtSerieNota.setReadOnly();
        txtNrNota.setReadOnly();
        txtInscricaoSuframa.setReadOnly();
        chcFaturadoSuframa.setReadOnly();
        txtVersaoNFe.setReadOnly();
        txtDigitoVerificador.setReadOnly();

        txtCodigoCfopTransp.setReadOnly();
        txtValorIcmsTransp.setReadOnly();
        txtCodChaveAcesso.setReadOnly();
        txtChaveNFEAuxCont.setReadOnly();

        btnCarregarEventos.setDontController();

        tblTitulos.setReadWrite();
        txtIdentificadorCliente.setReadWrite();
        getTxtIdentificadorTransportador().setReadWrite();
        btnGerarLivros.setReadWrite();
        cmbPeriodoTipoEmissao.setReadWriteDontUpdate();
        chcNotaManualSemInterf.setReadWriteDontUpdate();
        contatoPanel7.putClientProperty("ACCESS", 0);

        // These limits match the fixed field lengths: 44 for the NF-e access key, 7 for a vehicle
        // plate and 2 for a UF code.
        txtSerieNota.setColuns(3);
        txtPlacaVeiculo.setColuns(7);
        txtPlacaReboque1.setColuns(7);
        txtPlacaReboque2.setColuns(7);
        txtUFPlacaVeiculo.setColuns(2);
        txtUfPlacaReboque1.setColuns(2);
        txtUfPlacaReboque2.setColumns(2);
        txtParcelas.setColuns(100);
        txtLocalEmbarque.setColuns(60);
        txtChaveNFE.setColuns(44);
        txtNotaEmpenho.setColuns(22);
        txtNrPedido.setColuns(60);
        txtContrato.setColuns(60);
        txtObservacaoGeral.setColumns(500);

        txtNomeEnderecoRetirada.setColuns(60);
        txtInsEstEnderecoRetirada.setColuns(14);
        txtEmailEnderecoRetirada.setColuns(60);
        txtTelefoneEnderecoRetirada.setColuns(14);
        txtNomeEnderecoEntrega.setColuns(60);
        txtInsEstEnderecoEntrega.setColuns(14);
        txtEmailEnderecoEntrega.setColuns(60);
        txtTelefoneEnderecoEntrega.setColuns(14);

        getCmbSituacaoDocumento().addItemListener(this);
        btnConsultarNota.addActionListener(this);
        txtBcIcmsServicoTransportador.addFocusListener(this);
        txtAliquotaIcmsServicoTransportador.addFocusListener(this);
        pnlItensNota.setNotaFiscalFrame(this);
        scrollItens.setViewportView(pnlItensNota);


        scroolVolumes.setViewportView(pnlVolumesNFeFrame);
        scroolLivrosFiscais.setViewportView(pnlLivrosFiscais);

        // The fixed indexes put the two observation tabs ahead of any tabs already in the pane,
        // with the taxpayer tab first.
        tabObservacoes.insertTab("Observações Contribuinte", null, pnlObservacaoEstnota, null, 0);
        tabObservacoes.insertTab("Observações Int. Fisco", null, pnlObservacaoIntFisco, null, 1);

        // Preferred size and current size are set to the same value, so layout and the first
        // display agree on 1200 by 800.
        setPreferredSize(new Dimension(1200, 800));
        setSize(new Dimension(1200, 800));

        // UF codes are always uppercase, so typed input is forced to upper case.
        txtUFPlacaVeiculo.setAlwaysUpper(true);
        txtUfPlacaReboque1.setAlwaysUpper(true);
        txtUfPlacaReboque2.setAlwaysUpper(true);

        // Each radio button enables only its own input field and label. For every charge
        // (discount, accessory expenses, freight, insurance) the choice between percentage and
        // value decides which of the two fields can be edited.
        rdbDescontoPercentual.addComponentToControlEnable(txtPercDescontoInf, true);
        rdbDescontoPercentual.addComponentToControlEnable(lblPercDesconto);
        rdbDespAcessPercentual.addComponentToControlEnable(txtPercDespAcessoriaInf, true);
        rdbDespAcessPercentual.addComponentToControlEnable(lblPercDespAcess);
        rdbFretePercentual.addComponentToControlEnable(txtPercFreteInf, true);
        rdbFretePercentual.addComponentToControlEnable(lblPercFrete);
        rdbSeguroPercentual.addComponentToControlEnable(txtPercSeguroInf, true);
        rdbSeguroPercentual.addComponentToControlEnable(lblPercSeguro);
        rdbDescontoValor.addComponentToControlEnable(txtVlrDescontoInf, true);
        rdbDescontoValor.addComponentToControlEnable(lblVlrDesconto);
        rdbDespAcessValor.addComponentToControlEnable(txtVlrDespAcessoriaInf, true);
        rdbDespAcessValor.addComponentToControlEnable(lblVlrDespAcess);
        rdbFreteValor.addComponentToControlEnable(txtVlrFreteInf, true);
        rdbFreteValor.addComponentToControlEnable(lblVlrFrete);
        rdbSeguroValor.addComponentToControlEnable(txtVlrSeguroInf, true);
        rdbSeguroValor.addComponentToControlEnable(lblVlrSeguro);

        pnlPedido.setReadOnly();

        pnlCotacaoMoeda.setReadOnly();
        pnlCotacaoMoeda.setBaseDAO(CoreDAOFactory.getInstance().getDAOCotacaoMoeda());

        // Both accuracy panels use the same DAO and differ only in the record they show.
        pnlAcuracidadeSaida.setBaseDAO(CoreDAOFactory.getInstance().getDAOApuracidadeEstoque());
        pnlAcuracidadeEntrada.setBaseDAO(CoreDAOFactory.getInstance().getDAOApuracidadeEstoque());

        pnlPreFaturamentoNF.setBaseDAO(CoreDAOFactory.getInstance().getDAOPreFaturamentoNF());

        pnlAcuracidadeEntrada.setReadOnly();
        pnlAcuracidadeSaida.setReadOnly();
        pnlPreFaturamentoNF.setReadOnly();

        chcNotaTransferidaFilial.setReadOnly();
        
        // Only records with ativo equal to 1 are offered. The value is cast to short so the filter
        // matches that type.
        pnlCadastroNacionalObra.setBaseDAO(CoreDAOFactory.getInstance().getDAOCadastroNacionalObra(), Arrays.asList(new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1)));
        
        // The work type panel and the national work registry lookup start hidden.
        pnlTipoObra.setVisible(false);
        pnlCadastroNacionalObra.setVisible(false);
    }

    /**
     * The parent clears the shared components first. The state below is held only by this frame
     * and its child panels, so each part must be reset here or it would carry over into the next
     * note.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();

        groupFretePorConta.clearSelection();
        expedicao = null;
        getPnlItensNota().setCliente(null, false);
        getPnlItensNota().setCurrentObject(null);
        // Item and observation lists become new empty lists rather than null, so the panels start
        // from zero rows.
        getPnlItensNota().setList(new ArrayList());
        getPnlItensNota().setCurrentObject(null);
        getPnlItensNota().setNaturezaOperacao(null);
        getPnlItensNota().setFinalidadeEmissao(null);
        pnlObservacaoEstnota.setList(new ArrayList());
        pnlObservacaoEstnota.setCurrentObject(null);
        pnlObservacaoEstnota.clearScreen();
        loteNFe = null;
        cancelamentoNFe = null;
        eventoCancelamentoNFe = null;        
        cfop = null;
        getPnlItensNota().setParceiro(null);
        // This is reset to an empty list, not null, unlike the other references cleared here.
        obsComunsGerais = new ArrayList();
        loteContabil = null;
        versaoNfe = null;
        dadosTransNfPropria = null;
        getPnlLivrosFiscais().setList(new ArrayList());
        getPnlLivrosFiscais().setCurrentObject(null);
        cmbPeriodoTipoEmissao.clearData();
        dpecNFe = null;
        epecNFe = null;
        lotefaturamento = null;
        localEntregaNFPropria = null;
        localRetiradaNFPropria = null;
        pnlEnderecoEntrega.clearScreen();
        pnlEnderecoRetirada.clearScreen();
    }

    private void transportadorToScreen() {
        if (transportador != null) {
            // The carrier is initialized before its pessoa is read from it, and the pessoa is
            // initialized before its name is used. Swapping these calls would read the name from
            // an object that has not been loaded yet.
            initializeObject(DAOFactory.getInstance().getDAOTransportador(), transportador, 1);
            initializeObject(DAOFactory.getInstance().getPessoaDAO(), transportador.getPessoa(), 1);
            getTxtIdentificadorTransportador().setLong(transportador.getIdentificador());
            txtTransportador.setText(transportador.getPessoa().getNome());
        } else {
            clearTransportador();
        }
    }

    /**
     * Clearing empties every component inside pnlTransportador as well as the field, so identifier
     * and name never outlive the selected carrier.
     */
    private void clearTransportador() {
        transportador = null;
        ContatoClearUtil.clearContainerContatoComponents(pnlTransportador);
    }

    /**
     * Verifica se o transportador atua na UF do cliente; sem cliente ou transportador, aceita.
     */
    private boolean validarTransportador() {
        // With no client billing unit or no carrier there is nothing to compare, so the carrier is
        // accepted.
        if ((unidadeFatCliente == null) || (transportador == null)) {
            return true;
        }
        // The UF of the client's address city must be in the carrier's praça collection. This
        // requires every link from unidadeFatCliente down to the city, and the praça collection,
        // to be non-null.
        return transportador.getPraca().contains(unidadeFatCliente.getCliente().getPessoa().getEndereco().getCidade().getUf());
    }

    /**
     * The field is assigned before validation because validarTransportador reads it. A rejected or
     * failed lookup always ends in clearTransportador, so no unchecked or stale carrier stays
     * selected. Observations are inserted only after the carrier is accepted and shown.
     */
    private void findTranportador(Long identificador) {
        try {
            transportador = TransportadorUtilities.findTransportador(identificador);
            if (validarTransportador()) {
                transportadorToScreen();
                insertObservacoesTransportador();
            } else {
                DialogsHelper.showError("O transportador não atua na Unidade Federativa do cliente.");
                clearTransportador();
            }
        } catch (TransportadorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            clearTransportador();
            DialogsHelper.showError("Transportador não encontrado!");
        } catch (ExceptionService ex) {
            clearTransportador();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Transportador!");
        } catch (TransportadorNotActiveException ex) {
            clearTransportador();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Transportador inativo!");
        }
    }

    /**
     * Runs only for a note already saved (identificador above zero), and does nothing while either
     * date field is empty. On a bad value the emission date goes back to the stored one instead of
     * staying invalid.
     */
    private void validarDatasEmissaoEntSaida(Object sourceEvent) {
        if (currentObject != null) {
            NotaFiscalPropria nfp = (NotaFiscalPropria) currentObject;
            if (nfp.getIdentificador() != null && nfp.getIdentificador() > 0l) {
                Date dataEmissao = txtDataEmissao.getDate();
                Date dataEntradaSaida = txtDataEntradaSaida.getDate();
                if (dataEmissao == null || dataEntradaSaida == null) {
                    return;
                }
                // An emission date later than the entry/exit date is rejected. Equal dates pass.
                if (dataEmissao.after(dataEntradaSaida)) {
                    DialogsHelper.showError("Data de entrada/saída não pode ser menor que a data Emissão.");
                    txtDataEmissao.setDate(nfp.getDataEmissaoNota());
                } else {
                    // On a saved note only the day may change. For example, 10/05 to 25/05 passes,
                    // but 10/05 to 02/06 or to 10/05 of another year is reverted.
                    if (DateUtil.getMonthFromDate(dataEmissao) != DateUtil.getMonthFromDate(nfp.getDataEmissaoNota())
                            || DateUtil.getYearFromDate(dataEmissao) != DateUtil.getYearFromDate(nfp.getDataEmissaoNota())) {
                        DialogsHelper.showError("Somente o dia pode ser alterado para a Data de Emissao!");
                        txtDataEmissao.setDate(nfp.getDataEmissaoNota());
                    }
                }
            }
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // Both dates and both times start at the current moment. The items panel then takes the
        // entry/exit date as its movement date, so that call must follow the setDate.
        txtDataEmissao.setDate(new Date());
        txtDataEntradaSaida.setDate(new Date());
        txtHoraEmissao.setDate(new Date());
        txtHoraEntradaSaida.setDate(new Date());
        getPnlItensNota().setDataMovimentacao(txtDataEntradaSaida.getDate());
        enableDisableDados(true);
        // A missing print type counts as 1 (portrait). Any other value selects landscape.
        short i = 1;
        if (StaticObjects.getOpcoesFaturamento().getTipoImpressao() != null) {
            i = StaticObjects.getOpcoesFaturamento().getTipoImpressao();
        }
        if (i == 1) {
            rdbRetrato.setSelected(true);
        } else {
            rdbPaisagem.setSelected(true);
        }
        // New notes always start with status 217 and the "not sent" text.
        txtStatus.setInteger(217);
        txtStatusDescricao.setText("Nota não enviada.");
        btnPesquisarCliente.setEnabled(true);
        enableDisableCondMutante(false, null);
        // The version and the active period are read before the null checks. Fields set above this
        // point are already changed when either exception is thrown.
        versaoNfe = StaticObjects.getOpcoesFaturamento().getVersaoNFe();
        PeriodoEmissaoNFe periodoEmissaoNfe = getPeriodoEmissaoAtivo();
        if (versaoNfe == null) {
            throw new ExceptionService("Primeiro, verifique as versões NFe disponíveis em Opções de Faturamento.");
        }
        if (periodoEmissaoNfe == null) {
            throw new ExceptionService("Primeiro, cadastre um Perído de Emissão de NFe.");
        }
        periodoEmissaoNFeToScreen(periodoEmissaoNfe);
        versaoNFeToScreen();
        createCodAleatorio();
        rdbNFENormal.setSelected(true);
        this.txtChaveNFE.setEditable(false);
        rdbConsFinalNao.setSelected(true);
        rdbIndPresencaOutros.setSelected(true);
        setFinalidadeEmissaoNFE();
        setConsumidorFinal();
        addCNPJCPF();
        cmbMeioPagamento.setSelectedItem(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
        // The "outside the establishment" presence option is enabled only when the version code is
        // exactly "4.00".
        if (versaoNfe.getCodigo().equals("4.00")) {
            rdbIndPresencaForaEstabelecimento.setEnabled(true);
        }
        criarMeioPagamentoPadrao();
        ServiceSituacaoDocumento service = getBean(ServiceSituacaoDocumento.class);
        // Every new note starts in the REGULAR document situation.
        cmbSituacaoDocumento.setSelectedItem(service.get(EnumConstSituacaoDocumento.REGULAR));
    }

    public void enableDisableValoresRateados(boolean enable) {
        txtValorFrete.setEnabled(enable);
        txtValorSeguro.setEnabled(enable);
        txtValorFrete.setEnabled(enable);
        txtValorDesconto.setEnabled(enable);
    }

    public LivroFiscalFrame getPnlLivrosFiscais() {
        return pnlLivrosFiscais;
    }

    public void setPnlLivrosFiscais(LivroFiscalFrame pnlLivrosFiscais) {
        this.pnlLivrosFiscais = pnlLivrosFiscais;
    }

    @Override
    public void editAction() throws ExceptionService {
        // All three guards run before any field is touched, so a refused edit leaves the screen as
        // it was.
        NotaFiscalPropria np = (NotaFiscalPropria) currentObject;
        Boolean exists = verificarBloqueio(np);
        if (exists) {
            throw new ExceptionService("Não e possível editar essa Nota, pois existe um bloqueio de notas com esta data de emissão!");
        }
        // A note with liberarImpDanfe equal to 1 is already released for DANFE printing, through
        // contingency or normal billing, and cannot be edited.
        if (np.getLiberarImpDanfe() != null && np.getLiberarImpDanfe().shortValue() == 1) {
            throw new ExceptionService("Não é possível editar a nota, pois a mesma encontra-se liberada para impressão. Foi faturada por contigência ou normal.");
        }
        // Situation codes "02", "03" and "04" mark the note as cancelled or denied at Sefaz, which
        // blocks editing. A null situation does not block it.
        if (np.getSituacaoDocumento() != null
                && (np.getSituacaoDocumento().getCodigo().equals("02")
                || np.getSituacaoDocumento().getCodigo().equals("03")
                || np.getSituacaoDocumento().getCodigo().equals("04"))) {
            throw new ExceptionService("Não é possível editar a nota, pois a mesma encontra-se cancelada ou denegada junto a Sefaz.");
        }
        // After the guards pass, the payment condition, installments, emission periods and
        // series/number fields are reloaded from the stored note.
        enableDisableDados(false);
        cmbCondicoesPagamento(np.getCondicaoPagamento());
        txtParcelas.setText(np.getParcelas());
        atualizarPeriodosEmissao(np.getPeriodoEmissaoNFe());
        enableSerieNr(np.getNaturezaOperacao());
    }

    public ObservacaoNotaFiscalPropriaFrame getPnlObservacaoEstnota() {
        return pnlObservacaoEstnota;
    }

    public void setPnlObservacaoEstnota(ObservacaoNotaFiscalPropriaFrame pnlObservacaoEstnota) {
        this.pnlObservacaoEstnota = pnlObservacaoEstnota;
    }

    public ItemNotaPropriaFrame getPnlItensNota() {
        return pnlItensNota;
    }

    public void setPnlItensNota(ItemNotaPropriaFrame pnlItensNota) {
        this.pnlItensNota = pnlItensNota;
    }

    public ContatoComboBox getCmbNaturezaOperacao() {
        return cmbNaturezaOperacao;
    }

    public ContatoComboBox getCmbSituacaoDocumento() {
        return cmbSituacaoDocumento;
    }

    public ContatoComboBox getCmbTipoFrete() {
        return cmbTipoFrete;
    }

    public IdentificadorTextField getTxtIdentificadorTransportador() {
        return txtIdentificadorTransportador;
    }

    @Override
    public List getLinks() {
        List aux = new ArrayList();
        // Id 0 here is the id that processLink tests. Both must change together.
        aux.add(LinkClass.newInstance(LoteFaturamentoNFeFrame.class).setTextoLink("Emitir Notas").setIdLink(0).setState(2));
        return aux;
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        if (linkClass.getIdLink() == 0) {
            List notas = new ArrayList();
            // Each note is initialized before its fields are read. Notes are skipped when
            // liberarImpDanfe is 1 or when their status is 301, 302 or 303. A null status or flag
            // does not exclude a note.
            for (Object o : getList()) {
                NotaFiscalPropria nf = (NotaFiscalPropria) o;
                initializeObject(nf);
                Short libera = nf.getLiberarImpDanfe();
                if (!(libera != null && libera.shortValue() == 1)
                        && !(nf.getStatus() != null && (nf.getStatus().shortValue() == 301
                        || nf.getStatus().shortValue() == 302
                        || nf.getStatus().shortValue() == 303))) {
                    notas.add(nf);
                }
            }
            ((LoteFaturamentoNFeFrame) comp).exibirNotas(notas);
            // Once the notes are handed over, this frame is emptied: the screen is cleared, there
            // is no current object and the list is replaced with an empty one.
            clearScreen();
            currentObject = null;
            this.setList(new ArrayList());
        }
    }

    /**
     * Used by beforeEdit to reopen the carrier, trailer, ANTT, freight ICMS and CFOP fields after
     * the whole form has been locked.
     */
    private void enableDadosTransportador() {
        txtIdentificadorTransportador.setEnabled(true);
        btnPesquisarTransportador.setEnabled(true);
        txtIdentificadorTranspRedespacho.setEnabled(true);
        btnPesquisarTranspRedespacho.setEnabled(true);
        txtPlacaReboque1.setEnabled(true);
        txtPlacaReboque2.setEnabled(true);
        txtPlacaVeiculo.setEnabled(true);
        txtUFPlacaVeiculo.setEnabled(true);
        txtUfPlacaReboque1.setEnabled(true);
        txtUfPlacaReboque2.setEnabled(true);
        txtInscricaoAnttPlacaReboque1.setEnabled(true);
        txtInscricaoAnttPlacaReboque2.setEnabled(true);
        txtInscricaoAnttPlacaVeiculo.setEnabled(true);
        txtVrServicoTransportador.setEnabled(true);
        txtBcIcmsServicoTransportador.setEnabled(true);
        txtAliquotaIcmsServicoTransportador.setEnabled(true);
        txtCodigoCfopTransp.setEnabled(true);
        btnCfop1.setEnabled(true);
        cmbTipoFrete.setEnabled(true);
    }

    @Override
    public void beforeEdit() throws ExceptionService {
        NotaFiscalPropria n = (NotaFiscalPropria) currentObject;
        // Only notes linked to an expedição are handled here. The whole frame is locked first and
        // then only the listed panels and fields are reopened. Reversing the order would leave
        // everything locked.
        if (n.getExpedicao() != null) {
            ContatoManageComponents.manageComponentsState(this, 4, false, 4);
            ContatoManageComponents.manageComponentsState(pnlObservacaoEstnota, 0, true, 1);
            ContatoManageComponents.manageComponentsState(pnlObservacaoIntFisco, 0, true, 1);
            ContatoManageComponents.manageComponentsState(getPnlItensNota(), 0, true, 1);
            ContatoManageComponents.manageComponentsState(pnlTitulos, 0, true, 1);
            ContatoManageComponents.manageComponentsState(pnlLivros, 0, true, 1);
            ContatoManageComponents.manageComponentsState(pnlDocumentosReferenciados, 0, true, 1);
            btnGerarLivros.setEnabled(true);
            btnGerarLivros.setEnabled(true);
            enableDadosTransportador();
            tblTitulos.setEnabled(true);
            btnGerarTitulos.setEnabled(true);
            // The volumes panel is reopened only when the billing type is 0 or volume changes are
            // allowed. Both option values are unboxed, so neither may be null here.
            if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento().shortValue() == 0
                    || StaticObjects.getOpcoesFaturamento().getPermitirAlterarVolNFe().shortValue() == 1) {
                ContatoManageComponents.manageComponentsState(pnlVolumesNFeFrame, 1, true, 1);
            }
            pnlDocumentosReferenciados.habilitarCampos(true);
        }
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList();
        CoreUtilityFactory.getUtilityEmpresa();
        // Option 0 is offered only when the logged company is an agribusiness company.
        if (UtilityEmpresa.isEmpresaAgronegocio(StaticObjects.getLogedEmpresa())) {
            aux.add(OptionMenu.newInstance().setTexto("Emitir Receita Agronômica").setIdOption(0));
        }
        aux.add(OptionMenu.newInstance().setTexto("Emitir Duplicata").setIdOption(1));
        aux.add(OptionMenu.newInstance().setTexto("Emitir Boletos").setIdOption(2));
        aux.add(OptionMenu.newInstance().setTexto("Emitir Guias GNRE").setIdOption(3));
        aux.add(OptionMenu.newInstance().setTexto("Gerar XML Suframa").setIdOption(4));
        aux.add(OptionMenu.newInstance().setTexto("Emitir Comprovante Entrega").setIdOption(5));
        aux.add(OptionMenu.newInstance().setTexto("Emitir Recibos").setIdOption(6));
        aux.add(OptionMenu.newInstance().setTexto("Gerar XML-Espelho NF").setIdOption(7));
        aux.add(OptionMenu.newInstance().setTexto("Etiq. Romaneio Personalizada").setIdOption(8));
        // Option ids are not contiguous: 9 is never added, so handlers must match on the id, not
        // on the list position.
        aux.add(OptionMenu.newInstance().setTexto("NF Cupons Fiscais").setIdOption(10));
        aux.add(OptionMenu.newInstance().setTexto("Movimentar Estoque(Sim/Não)").setIdOption(11));
        aux.add(OptionMenu.newInstance().setTexto("Desacoplar Nota do Pedido Clientes").setIdOption(12));
        aux.add(OptionMenu.newInstance().setTexto("Informações da última nota").setIdOption(13));
        aux.add(OptionMenu.newInstance().setTexto("Retirar Log nota enviada").setIdOption(14));
        aux.add(OptionMenu.newInstance().setTexto("Integração de Notas").setIdOption(15));
        aux.add(OptionMenu.newInstance().setTexto("Informar DI todos Itens").setIdOption(16));
        aux.add(OptionMenu.newInstance().setTexto("Desacoplar Nota do Pedido Comércio").setIdOption(17));
        aux.add(OptionMenu.newInstance().setTexto("Atualizar Situação Documento").setIdOption(18));
        aux.add(OptionMenu.newInstance().setTexto("Alterar CFOP").setIdOption(19));
        aux.add(OptionMenu.newInstance().setTexto("Alterar Lotes Fabricacao").setIdOption(20));
        aux.add(OptionMenu.newInstance().setTexto("Excluir Ajustes Livros Fiscais").setIdOption(21));
        aux.add(OptionMenu.newInstance().setTexto("Alterar Valores Exportação").setIdOption(22));
        aux.add(OptionMenu.newInstance().setTexto("Importar Dados Importação").setIdOption(23));
        aux.add(OptionMenu.newInstance().setTexto("Alterar Valor de Custo").setIdOption(24));
        aux.add(OptionMenu.newInstance().setTexto("Atualizar provisões pis/cofins").setIdOption(25));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Each menu option id runs its own action. Most of them first check that a note is
        // selected, and some also require screen state 0.
        if (option.getIdOption() == 0) {
            if (currentObject != null) {
                new OpenReceitaAgronomicaFrame().openReceitasAgronomicas((NotaFiscalPropria) getCurrentObject());
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Nota Fiscal.");
            }
        } else if (option.getIdOption() == 1) {
            if (currentObject != null) {
                List l = new ArrayList();
                l.add(currentObject);
                new ImprimirDuplicatas().emitirDuplicatas(l);
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Nota Fiscal.");
            }
        } else if (option.getIdOption() == 2) {
            if (currentObject != null) {
                goToCreateBoleto();
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Nota Fiscal.");
            }
        } else if (option.getIdOption() == 3) {
            if (currentObject != null) {
                try {
                    new GNREUtilities().generateAndOpenGNRE((NotaFiscalPropria) currentObject);
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar as Guias GNRE.\n" + ex.getMessage());
                }
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Nota Fiscal.");
            }
        } else if (option.getIdOption() == 4) {
            if (currentObject != null) {
                new SuframaUtillities().gerarXmlSuframa((NotaFiscalPropria) currentObject);
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Nota Fiscal.");
            }
        } else if (option.getIdOption() == 5) {
            if (currentObject != null) {
                // The delivery receipt is printed for the whole listed set, although only a
                // selected note is checked.
                new ImprimirCompEntrega().imprimirComprovanteEntrega(getList());
            } else {
                DialogsHelper.showInfo("Primeiro, selecione um Lote de Faturamento.");
            }
        } else if (option.getIdOption() == 6) {
            try {
                NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;
                if (vo != null) {
                    // One receipt is generated for every title of every payment entry of the note.
                    if (existeTitulosNF(vo)) {
                        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
                            for (Object o : i.getTitulos()) {
                                ReciboUtilities.getInstance().gerarRecibo((Titulo) o);
                            }
                        }
                    } else {
                        DialogsHelper.showInfo("Nota Fiscal selecionada não possui Títulos");
                    }
                } else {
                    DialogsHelper.showInfo("Primeiro, selecione uma NF.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar Recibo." + ex.getMessage());
            }
        } else if (option.getIdOption() == 7) {
            NotaFiscalPropria t = (NotaFiscalPropria) currentObject;
            if (t != null) {
                try {
                    CoreRequestContext c = new CoreRequestContext();
                    c.setAttribute("notaFiscal", t);
                    c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    c.setAttribute("usuario", StaticObjects.getUsuario());
                    c.setAttribute("versaoNFe", t.getVersaoNfe());
                    // The service builds the note XML without validity from the note, company,
                    // user and note version. The text is written only if the user picked a
                    // destination.
                    String s = (String) ServiceFactory.getServiceSefazNFe().execute(c, "gerarXMLSemValidadeNF");

                    String arquivo = "xml_nfe";
                    File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "xml"));

                    f = CoreUtilityFactory.getUtilityFile().getFileName(f, "xml");

                    // A null file means the save dialog was cancelled, and nothing is written.
                    if (f != null) {
                        try {
                            CoreUtilityFactory.getUtilityFile().writeStringInFile(f.getAbsolutePath(), s);
                        } catch (ExceptionFileManipulation ex) {
                            logger.error(ex.getClass(), ex);
                            DialogsHelper.showError("Erro ao gerar o arquivo.");
                        }
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma NF.");
            }
        } else if (option.getIdOption() == 8) {
            // Labels are issued for the whole listed set, not only the selected note.
            if (getList() != null) {
                EtiquetaUtilities.emitirEtiquetas(getList());
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Lote de Faturamento NFe.");
            }
        } else if (option.getIdOption() == 10) {
            // A note returned from the coupon-entry screen is loaded as a new record. Its
            // situation is set to regular, the screen is cleared, and components go to state 1.
            NotaFiscalPropria n = NFEntDevCupomFiscalFrame.getNotaFiscalPropria();
            if (n != null) {
                n.setSituacaoDocumento(getSituacaoDocumentoRegular());
                clearScreen();
                enableDisableDados(false);
                ManageComponents.manageComponentsState(this, 1, true);
                ContatoManageComponents.manageComponentsState(this, 1, true, 0);
                setCurrentObject(n);
                currentObjectToScreen();
                // A fresh access code is generated after the note is put on screen. The item
                // totals are then recomputed from its items.
                createCodAleatorio();
                calcularTotalizadoresItens(n.getItensNotaPropria());
            }
        } else if (option.getIdOption() == 11) {
            if (currentObject != null) {
                atualizarMovEstoque();
            } else {
                DialogsHelper.showError("Primeiro, selecione uma nota.");
            }
        } else if (option.getIdOption() == 12) {
            if (currentObject != null) {
                // Detaching the note from its order is allowed only in screen state 0.
                if (getCurrentState() == 0) {
                    desacoplarNotaPedido();
                } else {
                    DialogsHelper.showError("O estado da tela não permite esta operação.");
                }
            } else {
                DialogsHelper.showError("Primeiro, selecione uma nota.");
            }
        } else if (option.getIdOption() == 13) {
            showDialogUltNotaFaturada();
        } else if (option.getIdOption() == 14) {
            desativarOpcaoNotaEnviada();
        } else if (option.getIdOption() == 15) {
            HashMap hash = IntegrarNotaPropriaXmlFrame.showDialog();
            NotaFiscalPropria n = (NotaFiscalPropria) hash.get("notaFiscalPropria");
            // The chosen XML file is stored even when no note was returned.
            arquivoXML = (File) hash.get("arquivoXML");
            if (n != null) {
                clearScreen();
                setCurrentObject(n);
                currentObjectToScreen();
                enableDisableDados(false);
                calcularTotalizadoresItens(n.getItensNotaPropria());
                // An imported note gets its fiscal books generated right away. The toolbar is then
                // set to state 0.
                gerarAtualizarLivros();
                ContatoManageComponents.manageToolbarItens(this, 0, false);
            }
        } else if (option.getIdOption() == 16) {
            importarDadosDI();
        } else if (option.getIdOption() == 17) {
            if (currentObject != null) {
                // The same state 0 rule applies when detaching from the commerce order.
                if (getCurrentState() == 0) {
                    desacoplarNotaPedidoComercio();
                } else {
                    DialogsHelper.showError("O estado da tela não permite esta operação.");
                }
            } else {
                DialogsHelper.showError("Primeiro, selecione uma nota.");
            }
        } else if (option.getIdOption() == 18) {
            if (currentObject != null) {
                atualizarSituacaoDocumento();
            } else {
                DialogsHelper.showError("Primeiro, selecione uma nota.");
            }
        } else if (option.getIdOption() == 19) {
            try {
                Object o = AlterarCFOPFrame.showDialog((NotaFiscalPropria) currentObject);
                NotaFiscalPropria n = (NotaFiscalPropria) o;

                if (n != null) {
                    // The dialog's changes are shown on screen before the fiscal books are
                    // regenerated.
                    currentObjectToScreen();
                    gerarAtualizarLivros();
                    ((NotaFiscalPropria) currentObject).setLivrosFiscais(pnlLivrosFiscais.getList());
                    // simpleSave returns the persisted instance, which becomes currentObject. The
                    // screen is then rebuilt from it.
                    currentObject = Service.simpleSave(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), currentObject);
                    currentObjectToScreen();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else if (option.getIdOption() == 20) {
            if (currentObject != null) {
                alterarLotesFabricacao();
            } else {
                DialogsHelper.showError("Primeiro, selecione uma nota.");
            }
        } else if (option.getIdOption() == 21) {
            // Deleting fiscal book adjustments is allowed only in screen state 0.
            if (getCurrentState() == 0) {
                ExcluirAjustesLivrosFiscaisNFPropriaFrame.showDialog();
            } else {
                DialogsHelper.showError("O estado atual da tela não permite esse tipo de operação.");
            }
        } else if (option.getIdOption() == 22) {
            // Changing export values is allowed only in screen state 0.
            if (getCurrentState() == 0) {
                NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;

                if (vo == null) {
                    DialogsHelper.showError("Primeiro, seleciona uma Nota Fiscall!");
                } else {
                    // Status 100 or 150 is treated as an authorized note, and its export values
                    // can no longer be changed.
                    if (vo.getStatus().equals((short) 100) || vo.getStatus().equals((short) 150)) {
                        DialogsHelper.showError("A Nota Fiscal selecionada já esta autorizada!");
                    } else {
                        Object o = AlterarValorExportacaoFrame.showDialog(vo);
                        NotaFiscalPropria n = (NotaFiscalPropria) o;

                        if (n != null) {
                            currentObjectToScreen();
                        }
                    }
                }
            } else {
                DialogsHelper.showError("O estado atual da tela não permite esse tipo de operação!");
            }
        } else if (option.getIdOption() == 23) {
            // Importing import data is allowed only in screen state 0.
            if (getCurrentState() == 0) {
                NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;

                if (vo == null) {
                    DialogsHelper.showError("Primeiro, seleciona uma Nota Fiscal!");
                } else {
                    // The same authorized statuses block importing import data.
                    if (vo.getStatus().equals((short) 100) || vo.getStatus().equals((short) 150)) {
                        DialogsHelper.showError("A Nota Fiscal selecionada já esta autorizada!");
                    } else {
                        Object o = ImportarDadosImportacaoFrame.showDialog(vo);
                        NotaFiscalPropria n = (NotaFiscalPropria) o;

                        if (n != null) {
                            // Unfilled dynamic values in the observations stop the save. The body
                            // panel goes to state 1 and focus moves to the observations so they
                            // can be completed.
                            if (!validarObservacoes(n.getObservacaoNota())) {
                                DialogsHelper.showError("Complete os valores dinâmicos das observações.");
                                ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 1, 1);
                                getPnlObservacaoEstnota().requestFocus();
                                currentObjectToScreen();
                                return;
                            }
                            try {
                                // The instance returned by the dialog is saved, not the previous
                                // currentObject, and the saved result replaces it.
                                currentObject = Service.simpleSave(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), n);
                                DialogsHelper.showInfo("Dados Importação / Observação de Faturamento foram salvos com sucesso!");
                            } catch (ExceptionService ex) {
                                logger.error(ex.getMessage());
                                DialogsHelper.showError("Erro ao salvar Dados Importação os dados da Nota Fiscal");
                            }
                        }
                        // The screen is refreshed even when the dialog returns null, so it again
                        // shows the current note.
                        currentObjectToScreen();
                    }
                }
            } else {
                DialogsHelper.showError("O estado atual da tela não permite esse tipo de operação!");
            }
        } else if (option.getIdOption() == 24) {
            try {
                Object o = AlterarValorCustoFrame.showDialog((NotaFiscalPropria) currentObject);
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                if (n != null) {
                    currentObjectToScreen();
                    // Here currentObject is saved, not the dialog result. The screen is refreshed
                    // both before and after the save.
                    currentObject = Service.simpleSave(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), currentObject);
                    currentObjectToScreen();
                    DialogsHelper.showInfo("Valores alterados com sucesso!");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else if (option.getIdOption() == 25) {
            ProvisaoTituloPisCofinsFrame.showDialog();
        }
    }

    @Override
    public boolean isUpdate() {
        return false;
    }

    /**
     * The parcel fields are switched before criarMeioPagamentoPadrao runs, so they already match
     * the selected condition.
     */
    private void cmbCondicoesPagamentoItemStateChanged() {
        cmbCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        criarMeioPagamentoPadrao();
    }

    private void cmbCondicoesPagamento(CondicoesPagamento cp) {
        // Parcel entry is enabled only when condMutante is exactly 1. A null condition or a null
        // flag disables it.
        if ((cp != null) && (cp.getCondMutante() != null) && (cp.getCondMutante() == 1)) {
            enableDisableCondMutante(true, cp);
        } else {
            enableDisableCondMutante(false, cp);
        }
    }

    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        lblParcelas.setEnabled(b);
        // A fixed mutable condition overrides the enabling above. Its own parcel count is shown
        // and the field is locked. Any other condition leaves the field empty.
        if ((cp != null) && (cp.getMutanteFixa() != null) && (cp.getMutanteFixa() == 1)) {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else
            txtParcelas.clear();
    }

    /**
     * The items panel keeps the selected document situation so its items follow it.
     */
    private void cmbSituacaoDocumentoItemStateChanged() {
        pnlItensNota.setSituacaoDocumento((SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem());
    }

    /**
     * Returns true when the company has no blocking record whose dataFinal is on or after the
     * issue date. Returns false as soon as one such record exists.
     */
    private boolean findBloqueioNotaPropria(Date dataEmissao, Empresa empresa) {
        List bloqueio = null;
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getBloqueioNotaFiscalPropriaDAO().getVOClass());
            b.and().greaterEqual("dataFinal", dataEmissao);
            b.and().equal("empresa", empresa);
            bloqueio = Service.executeSearch(b);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar por Bloqueio de Notas Fiscais Próprias.");
        }
        if ((bloqueio == null) || (bloqueio.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    private void naturezaOperacaoStateChanged() {
        NaturezaOperacao nat = (NaturezaOperacao) getCmbNaturezaOperacao().getSelectedItem();
        // The items panel gets the same operation nature before the serie and item statuses are
        // updated.
        getPnlItensNota().setNaturezaOperacao((NaturezaOperacao) getCmbNaturezaOperacao().getSelectedItem());

        if (nat != null) {
            // The selected operation nature must have a document model here, because its
            // description is read without a null check.
            txtModeloDocFiscal.setText(nat.getModeloDocFiscal().getDescricao());

            // The serie comes from the operation nature only when the field is blank or holds a
            // number that is not above zero. For example, "" or "0" becomes nat.getSerie(), while
            // "3" is kept.
            if (txtSerieNota.getText() == null || txtSerieNota.getText().trim().length() <= 0 || txtSerieNota.getText() != null && txtSerieNota.getText().trim().length() > 0 && !(Integer.valueOf(txtSerieNota.getText()) > 0)) {
                txtSerieNota.setText(nat.getSerie());
            }
            atualizarStatusItens();
            enableSerieNr(nat);
        }
    }

    private void enableSerieNr(NaturezaOperacao nat) {
        // Serie, number and NFe key can be typed only when the operation nature allows it (flag
        // equal to 1). A null flag locks them.
        if ((nat.getPermitirInfSerieNota() != null) && (nat.getPermitirInfSerieNota() == 1)) {
            txtSerieNota.setEnabled(true);
            txtNrNota.setEnabled(true);
            txtChaveNFE.setEditable(true);
        } else {
            txtSerieNota.setEnabled(false);
            txtNrNota.setEnabled(false);
            txtChaveNFE.setEditable(false);
        }
    }

    private void initTableLancamentos() {
        // The launches table starts with an empty model and cannot be edited.
        tblLancamentos.setModel(new LancamentoTableModel(new ArrayList()));
        tblLancamentos.setColumnModel(new LancamentoColumnModel());
        tblLancamentos.setReadOnly();
    }

    /**
     * The access code depends on the NFe version held in versaoNfe.
     */
    private void createCodAleatorio() {
        txtCodChaveAcesso.setInteger(CoreUtilityFactory.getUtilityNFe().getCodAcesso(versaoNfe));
    }

    /**
     * The combo gets a new model with only the given period, so nothing else can be selected.
     */
    private void periodoEmissaoNFeToScreen(PeriodoEmissaoNFe periodoEmissaoNfe) {
        DefaultComboBoxModel d = new DefaultComboBoxModel();
        d.addElement(periodoEmissaoNfe);
        cmbPeriodoTipoEmissao.setModel(d);
    }

    /**
     * When no version is known, the field keeps whatever text it already had.
     */
    private void versaoNFeToScreen() {
        if (versaoNfe != null) {
            txtVersaoNFe.setText(versaoNfe.getCodigo());
        }
    }

    /**
     * Points each observation back at the note being saved, then returns the panel's own list, not
     * a copy. An empty panel yields an empty list.
     */
    private List<ObservacaoIntFiscalNotaFiscalPropria> getObservacoesIntFisco(NotaFiscalPropria vo) {
        for (Object o : pnlObservacaoIntFisco.getList()) {
            ObservacaoIntFiscalNotaFiscalPropria ob = (ObservacaoIntFiscalNotaFiscalPropria) o;
            ob.setNotaFiscalPropria(vo);
        }
        return pnlObservacaoIntFisco.getList();
    }

    /**
     * Same back-reference step as for the internal fiscal observations. Each note observation must
     * refer to vo before the note is saved.
     */
    private List<ObservacaoNotaPropria> getObservacoesNotaPropria(NotaFiscalPropria vo) {
        for (Object o : pnlObservacaoEstnota.getList()) {
            ObservacaoNotaPropria ob = (ObservacaoNotaPropria) o;
            ob.setNotaFiscalPropria(vo);
        }
        return pnlObservacaoEstnota.getList();
    }

    /**
     * Only a payment condition with condMutante equal to 1 has its typed installment text checked;
     * any other condition passes. A condition must be selected, because its value is read without
     * a null check. The method returns false only when the average-days check fails. A text
     * rejected by verificarTextoCondMutante is cleared and refocused, but does not by itself stop
     * the average-days check.
     */
    private Boolean verificarParcelasMutantes() {
        CondicoesPagamento condicao = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        if (condicao.getCondMutante() == 1) {
            if (!verificarTextoCondMutante(txtParcelas.getText())) {
                DialogsHelper.showInfo("Condição inválida!");
                txtParcelas.clear();
                txtParcelas.requestFocus();
            }
            if (!CoreUtilityFactory.getUtilityTitulos().validaNrDiasMedios(condicao, txtParcelas.getText())) {
                DialogsHelper.showInfo("Número máximo de dias médios deve ser menor ou igual a " + condicao.getNrMaximoDiasMedios().toString());
                txtParcelas.requestFocus();
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Copies every stored total of the note's valoresNfPropria into its field, so valoresNfPropria
     * must not be null. The IPI observation field is always reset to 0.0 rather than read from the
     * note.
     */
    private void exibirTotalizadores(NotaFiscalPropria vo) {
        txtIdentificadorTotalizadores.setLong(vo.getValoresNfPropria().getIdentificador());
        txtValorTotal.setDouble(vo.getValoresNfPropria().getValorTotal());
        txtValorDesconto.setDouble(vo.getValoresNfPropria().getValorDesconto());
        txtValorFrete.setDouble(vo.getValoresNfPropria().getValorFrete());
        txtValorSeguro.setDouble(vo.getValoresNfPropria().getValorSeguro());
        txtValorDespAcessorias.setDouble(vo.getValoresNfPropria().getValorDespAcess());
        txtValorlProduto.setDouble(vo.getValoresNfPropria().getValorProduto());
        txtValorServico.setDouble(vo.getValoresNfPropria().getValorSeguro());
        txtIpiIsento.setDouble(vo.getValoresNfPropria().getValorIpiIsento());
        txtIpiOutros.setDouble(vo.getValoresNfPropria().getValorIpiOutros());
        txtValorIPITributado.setDouble(vo.getValoresNfPropria().getValorIpiTributado());
        txtValorIPIObservacao.setDouble(0.0);
        txtIpiIndustria.setDouble(vo.getValoresNfPropria().getValorIpiIndustria());
        txtValorICMSSA.setDouble(vo.getValoresNfPropria().getValorIcmsSa());
        txtBCICMSST.setDouble(vo.getValoresNfPropria().getBcIcmsSt());
        txtValorLei10833.setDouble(vo.getValoresNfPropria().getValorLei10833());
        txtValorINSS.setDouble(vo.getValoresNfPropria().getValorInss());
        txtValorISS.setDouble(vo.getValoresNfPropria().getValorIss());
        txtValorFunrural.setDouble(vo.getValoresNfPropria().getValorFunrural());
        txtValorPis.setDouble(vo.getValoresNfPropria().getValorPis());
        txtValorCofins.setDouble(vo.getValoresNfPropria().getValorCofins());
        txtValorContSoc.setDouble(vo.getValoresNfPropria().getValorContSoc());
        txtValorOutros.setDouble(vo.getValoresNfPropria().getValorOutros());
        txtValorSestSenat.setDouble(vo.getValoresNfPropria().getValorSestSenat());
        txtValorInssNaoRetido.setDouble(vo.getValoresNfPropria().getValorInssNaoRetido());
        txtValorRAT.setDouble(vo.getValoresNfPropria().getValorRAT());
        txtValorSenar.setDouble(vo.getValoresNfPropria().getValorSenar());
        txtValorTaxaSanidadeAnimal.setDouble(vo.getValoresNfPropria().getValorTaxaSanidadeAnimal());
        txtValorIRRF.setDouble(vo.getValoresNfPropria().getValorIrrf());
        txtValorICMS.setDouble(vo.getValoresNfPropria().getValorIcms());
        txtValorIcmsIsento.setDouble(vo.getValoresNfPropria().getValorIcmsIsento());
        txtValorIcmsTributado.setDouble(vo.getValoresNfPropria().getValorIcmsTributado());
        txtValorIcmsOutros.setDouble(vo.getValoresNfPropria().getValorIcmsOutros());
        txtValorPisST.setDouble(vo.getValoresNfPropria().getValorPisSt());
        txtValorCofinsST.setDouble(vo.getValoresNfPropria().getValorCofinsSt());
        txtValorIpiComercio.setDouble(vo.getValoresNfPropria().getValorIpiComercio());
        txtValorICMSST.setDouble(vo.getValoresNfPropria().getValorIcmsSt());
        txtBCCofins.setDouble(vo.getValoresNfPropria().getVrBcCofins());
        txtBCPis.setDouble(vo.getValoresNfPropria().getVrBcPis());
        txtValorImpImportacao.setDouble(vo.getValoresNfPropria().getValorImpImportacao());
        txtValorEstImpostos.setDouble(vo.getValoresNfPropria().getValorEstImpostos());
        txtAliqEstImpostos.setDouble(vo.getValoresNfPropria().getAliquotaEstImpostos());
        txtValorFCP.setDouble(vo.getValoresNfPropria().getValorFCP());
        txtValorFCPSt.setDouble(vo.getValoresNfPropria().getValorFCPSt());
        txtValorFCPStRetido.setDouble(vo.getValoresNfPropria().getValorFCPStRetido());
        txtValorIpiDevolucao.setDouble(vo.getValoresNfPropria().getValorIpiDevolucao());
        txtValorIcmsDiferimento.setDouble(vo.getValoresNfPropria().getValorIcmsDiferimento());
        txtVlrFreteInf.setDouble(vo.getValoresNfPropria().getValorFreteInf());
        txtVlrDespAcessoriaInf.setDouble(vo.getValoresNfPropria().getValorDespAcessInf());
        txtVlrSeguroInf.setDouble(vo.getValoresNfPropria().getValorSeguroInf());
        txtVlrDescontoInf.setDouble(vo.getValoresNfPropria().getValorDescInf());
        txtPercDescontoInf.setDouble(vo.getValoresNfPropria().getPercDescInf());
        txtPercDespAcessoriaInf.setDouble(vo.getValoresNfPropria().getPercDespAcessInf());
        txtPercFreteInf.setDouble(vo.getValoresNfPropria().getPercFreteInf());
        txtPercSeguroInf.setDouble(vo.getValoresNfPropria().getPercSeguroInf());

        // A type flag selects the "valor" button only when it is exactly 0. A null or any other
        // value selects the percentage button, so a note without a stored type opens in percentage
        // mode.
        if (vo.getValoresNfPropria().getTipoDescInf() != null && vo.getValoresNfPropria().getTipoDescInf() == (short) 0) {
            rdbDescontoValor.setSelected(true);
        } else {
            rdbDescontoPercentual.setSelected(true);
        }
        if (vo.getValoresNfPropria().getTipoSeguroInf() != null && vo.getValoresNfPropria().getTipoSeguroInf() == (short) 0) {
            rdbSeguroValor.setSelected(true);
        } else {
            rdbSeguroPercentual.setSelected(true);
        }
        if (vo.getValoresNfPropria().getTipoFreteInf() != null && vo.getValoresNfPropria().getTipoFreteInf() == (short) 0) {
            rdbFreteValor.setSelected(true);
        } else {
            rdbFretePercentual.setSelected(true);
        }
        if (vo.getValoresNfPropria().getTipoDespAcessInf() != null && vo.getValoresNfPropria().getTipoDespAcessInf() == (short) 0) {
            rdbDespAcessValor.setSelected(true);
        } else {
            rdbDespAcessPercentual.setSelected(true);
        }

    }

    private void btnGerarLivrosActionPerformed() {
        gerarAtualizarLivros();
    }

    /**
     * The nature of operation is required because the fiscal document model for the books comes
     * from it. The situation is passed as selected and may be null.
     */
    private void gerarAtualizarLivros() {
        NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        SituacaoDocumento sitDoc = (SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem();
        if (nat != null) {
            getPnlLivrosFiscais().criarLivrosFiscaisNotaFiscalPropria(getPnlItensNota().getList(), nat.getModeloDocFiscal(), sitDoc);
        } else {
            DialogsHelper.showError("Primeiro, selecione a Natureza de Operação.");
        }
    }

    /**
     * Looks up the situation whose code is "00". On a service failure, the error is logged and
     * shown and null is returned, so callers must accept a null situation.
     */
    private SituacaoDocumento getSituacaoDocumentoRegular() {
        try {
            CoreRequestContext coreRequestContext = new CoreRequestContext();
            coreRequestContext.setAttribute("codigo", "00");
            return (SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(coreRequestContext, "getSituacaoDocumento");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as situações de documento.");
            return null;
        }
    }

    /**
     * The active period is added to the combo only when it differs from the given one. If the
     * lookup fails, the error is logged and shown, and the combo keeps its current items.
     */
    private void atualizarPeriodosEmissao(PeriodoEmissaoNFe periodo) {
        try {
            PeriodoEmissaoNFe ativo = getPeriodoEmissaoAtivo();
            if (!ativo.equals(periodo)) {
                addPeriodoToCmb(ativo);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os periodos de emissão.");
        }
    }

    /**
     * Asks the service for the active emission period of the logged company.
     */
    private PeriodoEmissaoNFe getPeriodoEmissaoAtivo() throws ExceptionService {
        return (PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe().execute(
                CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()),
                "findPeriodoEmissaoNFeAtivo");
    }

    /**
     * getIndexOf compares with equals, so a period already listed is never added twice. The combo
     * is expected to use a DefaultComboBoxModel, otherwise the cast fails.
     */
    private void addPeriodoToCmb(PeriodoEmissaoNFe periodoEmissaoNFe) {
        DefaultComboBoxModel d = (DefaultComboBoxModel) cmbPeriodoTipoEmissao.getModel();
        if (d.getIndexOf(periodoEmissaoNFe) < 0) {
            d.addElement(periodoEmissaoNFe);
        }
    }


    /**
     * Builds a management accounting entry from the selected title, taking its emission date,
     * competence date, company and observation. The entry is appended to the title's own list, and
     * that list is created first when it is null. The table is then reloaded with the whole list,
     * so it shows all entries of that title.
     */
    private void btnNovoLancGerActionPerformed() {
        Titulo t = (Titulo) tblTitulos.getSelectedObject();
        if (t != null) {
            LancamentoCtbGerencial l = new LancamentoCtbGerencial();
            l.setDataCadastro(t.getDataEmissao());
            l.setDataPrevista(t.getDataCompetencia());
            l.setEmpresa(t.getEmpresa());
            l.setHistorico(t.getObservacao());
            // A title with pagRec 1 yields a debit/credit flag of 1. Every other pagRec value
            // yields 0, so pagRec 0 or 2 both give 0.
            l.setDebCred((short)(t.getPagRec() == (short) 1 ? 1 : 0));
            if (t.getLancCtbGerencial() == null) {
                t.setLancCtbGerencial(new ArrayList());
            }
            l.setTipoLancamento((short)0);
            l.setProvRealizado((short)1);
            t.getLancCtbGerencial().add(l);
            tblLancamentoCtbGerencial.addRows(t.getLancCtbGerencial(), false);
        } else {
            DialogsHelper.showError("Primeiro selecione um título.");
        }
    }

    private void btnRemoverLancActionPerformed() {
        tblLancamentoCtbGerencial.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Any answer other than yes, including closing the dialog, clears the flag on every grade. The
     * change is confirmed and the screen is refreshed from the current object, but nothing is
     * persisted until the note is saved. After the refresh, the item panel is moved back to its
     * first item.
     */
    private void atualizarMovEstoque() {
        try {
            int op = DialogsHelper.showQuestion("Informe sim para movimentar estoque e não para não movimentar estoque.");
            // 0 means the user answered yes
            if (op == 0) {
                setarMovimentaEstoque((short) 1);
            } else {
                setarMovimentaEstoque((short) 0);
            }
            confirmAction();
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Operação realizada com sucesso. Salve a nota para efetivar a operação.");
            pnlItensNota.first();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao atualizar o status da nota.\n" + ex.getMessage());
        }
    }

    /**
     * Writes the flag to every grade of every item in the item panel. Items without grades are
     * left untouched.
     */
    private void setarMovimentaEstoque(short movEstoque) {
        for (Object o : pnlItensNota.getList()) {
            ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
            for (Object ob : i.getGradesNotaFiscalPropria()) {
                GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) ob;
                g.setMovimentacaoFisica(movEstoque);
            }
        }
    }

    /**
     * Desfaz o vinculo da nota com o pedido.
     */
    private void desacoplarNotaPedido() {
        NotaFiscalPropria nf = ((NotaFiscalPropria) currentObject);
        if ((nf != null) && (nf.getExpedicao() != null)) {
            if (StaticObjects.getOpcoesFaturamento().getSituacaoPedDesacoplar() == null) {
                DialogsHelper.showInfo("Informe a situação de pedidos quando o mesmo é desvinculado da NF.");
                return;
            }
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("notaFiscal", nf);
            cq.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            try {
                currentObject = CoreServiceFactory.getServiceNotaFiscalPropriaCore().execute(cq, "desacoplarNotaPedido");
                callCurrentObjectToScreen();
                DialogsHelper.showInfo("Operação realizada com sucesso.");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao atualizar a nota.");
            }
        }
    }

    /**
     * Clears the link on every PedidoComercio, saves them, then reloads the note from the database
     * so the screen reflects the stored state.
     */
    private void desacoplarNotaPedidoComercio() {
        NotaFiscalPropria nf = ((NotaFiscalPropria) currentObject);
        if (nf.getPedidosComercio() != null) {
            for (PedidoComercio p : nf.getPedidosComercio()) {
                p.setNotaFiscalPropria(null);
            }
            try {
                Service.saveOrUpdateCollection(nf.getPedidosComercio());
                currentObject = Service.simpleFindByPrimaryKey(getDAO(), nf.getIdentificador());
                callCurrentObjectToScreen();
                DialogsHelper.showInfo("Operação realizada com sucesso.");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao atualizar a nota.");
            }
        }
    }

    private void showDialogUltNotaFaturada() {
        ShowDadosUltNFPropriaFrame.showDialog();
    }

    /**
     * Allowed only when the screen state is 0 and a note is selected.
     */
    private void desativarOpcaoNotaEnviada() {
        if (currentObject != null) {
            if (getCurrentState() == 0) {
                desativarNotaEnviada();
            } else {
                DialogsHelper.showInfo("O estado atual da tela não permite esta operação.");
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione uma nota");
        }
    }

    /**
     * Resets the sent flag and status only when the user confirms. Notes with status 100, 101, 205
     * or 2 are left untouched and no message is shown. The change goes to currentObject and the
     * screen only.
     */
    private void desativarNotaEnviada() {
        if (0 == DialogsHelper.showQuestion("Atenção! Só retire o status de enviada se tiver certeza que não foi concretizado o envio da nota. Quando a receita passa por problemas a mesma não retorna o status da nota, mas a processa e a autoriza assim que os problemas se estabilizam. Caso aconteça este problema, a solução só poderá ser realizada pelos consultores da Empresa Exemplo e estará passível de cobrança adicional. Clique em sim para continuar")) {
            NotaFiscalPropria nf = (NotaFiscalPropria) currentObject;
            if ((nf.getStatus() == null)
                    || (nf.getStatus().shortValue() != 100
                    && nf.getStatus().shortValue() != 101
                    && nf.getStatus().shortValue() != 205
                    && nf.getStatus().shortValue() != 2)) {
                nf.setEnviadoReceita((short) 0);
                nf.setStatus((short) 0);
                currentObject = ((NotaFiscalPropria) nf);
                callCurrentObjectToScreen();
                DialogsHelper.showInfo("Nota atualizada com sucesso.");
            }
        }
    }

    /**
     * Returns true when the service finds a block for the note's company and emission date.
     */
    public boolean verificarBloqueio(NotaFiscalPropria np) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("empresa", np.getEmpresa());
        request.setAttribute("dataEmissao", np.getDataEmissaoNota());
        Boolean existeBloqueio = (Boolean) ServiceFactory.getServiceNotaFiscalPropria().execute(request, "findbloqueioNotas");
        return existeBloqueio;
    }

    /**
     * Uses the books already in the panel and computes a summary from the items only when the
     * panel is empty.
     */
    private List getLivrosFiscais(NotaFiscalPropria vo) throws ExceptionAvaliadorExpressoes {
        List livros = pnlLivrosFiscais.getList();
        if (livros == null || livros.isEmpty()) {
            livros = CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(vo.getItensNotaPropria(), pnlLivrosFiscais.getList(), vo.getModeloDocFiscal(), ((NotaFiscalPropria) vo).getSituacaoDocumento());
        }

        //Religando observações e outras obrigações aos respectivos livros fiscais
        for (Object o : livros) {
            LivroFiscal l = (LivroFiscal) o;
            List obs = new ArrayList();
            if (l.getObsLivroFiscal() != null) {
                for (ObservacaoLivroFiscal os : l.getObsLivroFiscal()) {
                    os.setLivroFiscal(l);
                    obs.add(os);

                    if (os.getOutrasObrigLivroFiscal() != null) {
                        for (OutrasObrigLivroFiscal ot : os.getOutrasObrigLivroFiscal()) {
                            ot.setObservacaoLivroFiscal(os);
                        }
                    }
                }
            }
            l.setObsLivroFiscal(obs);
        }
        return livros;
    }

    /**
     * Stops at the first failing item. When the note has an expedição, its per-product quantities
     * must match the order's before items are checked.
     */
    private boolean validarItensAntesSalvar(NotaFiscalPropria vo) {

        try {
            //Conferindo as quantidades da nota com as do pedido da expedição
            boolean retValue = true;
            if (vo.getExpedicao() != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("pedido", vo.getExpedicao().getPedido());
                HashMap pedido = (HashMap) ServiceFactory.getPedidoService().execute(r, "getTotalizadoresQtdItens");
                HashMap nota = getHashMapNota(vo);
                if (!validarNota(pedido, nota)) {
                    return false;
                }
            }
            for (Object o : vo.getItensNotaPropria()) {
                ItemNotaFiscalPropria v = (ItemNotaFiscalPropria) o;
                retValue = pnlItensNota.isValidBeforeSave(v);
                if (!retValue) {
                    return false;
                }
                // A note issued after the NCM's final date is rejected, while an issue on that
                // same date is accepted.
                if (v.getProduto().getNcm() != null
                        && v.getProduto().getNcm().getDataFinal() != null
                        && vo.getDataEmissaoNota().after(v.getProduto().getNcm().getDataFinal())) {
                    DialogsHelper.showError("O NCM do produto "
                            + v.getProduto().getIdentificador() + " - "
                            + v.getProduto().getNome()
                            + " só pode ser utilizado até a data: "
                            + DateUtil.dateToStr(v.getProduto().getNcm().getDataFinal()));
                    return false;
                }
            }
            return retValue;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar o quantitativo da nota com o quantitativo do item.");
            return false;
        }
    }

    /**
     * Builds product -> {"quantidade": sum of item totals, "grades": GradeCor -> sum}. Each grade
     * of an item is credited with its own quantidade, e.g. one item of 10 with grades of 4 and 6
     * gives those grades 4 and 6 and the product 10.
     */
    private HashMap getHashMapNota(NotaFiscalPropria vo) {
        HashMap h = new HashMap();

        for (ItemNotaFiscalPropria i : vo.getItensNotaPropria()) {
            HashMap valores = (HashMap) h.get(i.getProduto());
            if (valores == null) {
                valores = new HashMap();
                valores.put("quantidade", 0.0);
                valores.put("grades", new HashMap());
                h.put(i.getProduto(), valores);
            }
            HashMap gradesProduto = (HashMap) valores.get("grades");
            valores.put("quantidade", (Double) valores.get("quantidade") + i.getQuantidadeTotal());
            for (GradeItemNotaFiscalPropria g : i.getGradesNotaFiscalPropria()) {
                if (gradesProduto.get(g.getGradeCor()) == null) {
                    gradesProduto.put(g.getGradeCor(), g.getQuantidade());
                } else {
                    gradesProduto.put(g.getGradeCor(), (Double) gradesProduto.get(g.getGradeCor()) + g.getQuantidade());
                }
            }
        }
        return h;
    }

    /**
     * Only products present in the note are checked, so order products missing from the note pass.
     * Quantities are rounded to 4 decimals before the exact comparison, so float noise below that
     * does not count as a mismatch.
     */
    private boolean validarNota(HashMap pedido, HashMap nota) throws ExceptionService {
        Set keys = nota.keySet();
        for (Object o : keys) {
            Produto p = (Produto) o;
            HashMap valoresNota = (HashMap) nota.get(p);
            HashMap valoresPedido = (HashMap) pedido.get(p);
            GradeCor grPrin = getGradePrincipal(p);
            // A product with a principal grade is compared by its total only; otherwise each grade
            // of the note is compared separately.
            if (grPrin != null) {
                //Validando a quantidade total do produto
                Double qtdNota = ContatoFormatUtil.arrredondarNumero((Double) valoresNota.get("quantidade"), 4);
                Double qtdPed = ContatoFormatUtil.arrredondarNumero((Double) valoresPedido.get("quantidade"), 4);
                if (qtdNota.doubleValue() != qtdPed.doubleValue()) {
                    DialogsHelper.showError("A quantidade do produto na nota não confere com quantidade do pedido: " + p);
                    return false;
                }
            } else {
                HashMap grades = (HashMap) valoresNota.get("grades");
                Set keysGr = grades.keySet();
                for (Object ob : keysGr) {
                    GradeCor gc = (GradeCor) ob;
                    Double qtdNota = ContatoFormatUtil.arrredondarNumero((Double) valoresNota.get(gc), 4);
                    Double qtdPed = ContatoFormatUtil.arrredondarNumero((Double) valoresPedido.get(gc), 4);
                    if (qtdNota.doubleValue() != qtdPed.doubleValue()) {
                        DialogsHelper.showError("A quantidade da grade na nota não confere com quantidade do pedido: " + p + " - " + gc.getCor().getNome());
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private GradeCor getGradePrincipal(Produto produto) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("produto", produto);
        return (GradeCor) CoreServiceFactory.getServiceGradeCor().execute(cq, "findGradeCorPrincipal");
    }

    /**
     * The DPEC status check runs in the background with the main panel locked until it finishes.
     */
    private void consultaNotaDPEC() {
        if (currentObject == null) {
            DialogsHelper.showInfo("Primeiro selecione uma Nota fiscal.");
            return;
        }
        ConsultaStatusNFeDpecRunnable cs = new ConsultaStatusNFeDpecRunnable((NotaFiscalPropria) currentObject, true);
        cs.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        cs.setStateScreen(MentorRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(cs);
    }

    private void consultarNota() {
        if (currentObject == null) {
            DialogsHelper.showInfo("Primeiro selecione uma Nota fiscal.");
            return;
        }
        ConsultaStatusNFeRunnable cs = new ConsultaStatusNFeRunnable((NotaFiscalPropria) currentObject, true);
        cs.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        cs.setStateScreen(MentorRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(cs);
        repaint();
    }

    public void saveArquivoXML(NotaFiscalPropria vo) {
        if (arquivoXML != null) {
            processarArquivoXML(vo);
        }
    }

    /**
     * Stores the NFe element as the note content and protNFe as the approval. Both must be direct
     * children of the root in the portalfiscal namespace, otherwise the write fails and only the
     * error dialog is shown.
     */
    private void processarArquivoXML(NotaFiscalPropria vo) {
        try {
            Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
            SAXBuilder sb = new SAXBuilder();
            // External entities and external DTD loading are turned off so parsing the chosen file
            // never fetches outside resources.
            sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
            sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            sb.setExpandEntities(false);
            Document d = null;
            d = sb.build(arquivoXML);

            Element inf = d.getRootElement().getChild("NFe", n);
            Element infProt = d.getRootElement().getChild("protNFe", n);

            ByteArrayOutputStream b = new ByteArrayOutputStream();
            new XMLOutputter().output(inf, b);
            b.flush();
            String contNota = new String(b.toByteArray());

            b = new ByteArrayOutputStream();
            new XMLOutputter().output(infProt, b);
            b.flush();
            String protocoloRec = new String(b.toByteArray());

            XMLNfePropria x = UtilXMLStore.findCreateXMLNfePropria(vo);
            x.setIdNotaPropria(((NotaFiscalPropria) vo).getIdentificador());
            x.setConteudoXML(contNota);
            x.setConteudoAprovacao(protocoloRec);
            UtilXMLStore.saveOrUpdateXMLNotaPropria(x);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao salvar arquivo XML.");
        }
    }

    /**
     * The rate is typed as a percentage, e.g. rate 12 on base 1000 gives 1000 * 0.12 = 120. A zero
     * rate gives zero.
     */
    public void calculaICMS() {
        Double aliqIcms = txtAliquotaIcmsServicoTransportador.getDouble();
        aliqIcms = (aliqIcms == 0 ? 0.00 : aliqIcms / 100);
        Double vlrIcms = (txtBcIcmsServicoTransportador.getDouble() * aliqIcms);
        txtValorIcmsTransp.setDouble(vlrIcms);
    }

    @Override
    public void cancelAction() {
        // The key field becomes read-only again once editing is cancelled.
        txtChaveNFE.setEditable(false);
    }

    /**
     * Carrier and redispatch carrier observations are collected first. Each panel observation is
     * rebuilt through buildOBS unless validarObservacoes accepts the note's observations, and is
     * then linked to the note.
     */
    private void atualizaObservacoes(NotaFiscalPropria vo) {

        getObservacoesTransportadorRedespacho(vo);
        getObservacoesTransportador(vo);

        for (Object obj : getPnlObservacaoEstnota().getList()) {
            ObservacaoNotaPropria obs = (ObservacaoNotaPropria) obj;

            if (!validarObservacoes(((NotaFiscalPropria) vo).getObservacaoNota())) {
                obs.setConteudo(ObsFaturamentoUtilities.buildOBS(obs.getConteudo(), vo));
            }
            obs.setNotaFiscalPropria(vo);
        }
    }

    /**
     * Each volume is linked back to the note before being returned for saving.
     */
    private List<VolumeNFe> getVolumesNFe(NotaFiscalPropria nota) {

        List<VolumeNFe> volumes = new ArrayList<>();

        for (Object obj : pnlVolumesNFeFrame.getTblVolumes().getObjects()) {
            VolumeNFe volume = (VolumeNFe) obj;
            volume.setNotaFiscalPropria(nota);
            volumes.add(volume);
        }
        return volumes;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
    }

    @Override
    public void cloneObject() {
        DialogsHelper.showError("Operação não permitida.");
    }

    /**
     * After navigating to the billing batch this screen is cleared, so no note remains selected or
     * listed here.
     */
    private void irParaLoteFat() {
        NotaFiscalPropria nf = (NotaFiscalPropria) currentObject;
        if (nf == null) {
            DialogsHelper.showInfo("Primeiro selecione uma Nota fiscal.");
            return;
        }
        if (nf.getLoteFaturamentoNFe() == null) {
            DialogsHelper.showInfo("A Nota fiscal deve estar vinculada a um lote de faturamento.");
            return;
        }

        MenuDispatcher.gotToResource(LinkClass.newInstance(LoteFaturamentoNFeFrame.class).setCurrentObject((nf).getLoteFaturamentoNFe()));
        clearScreen();
        currentObject = null;
        setList(new ArrayList());
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Unchecking clears the delivery address object and fields, so no stale address stays on
     * screen.
     */
    private void enabledDisablePnlEnderecoEntrega() {
        if (chcInfEnderecoEntrega.isSelected()) {
            pnlEnderecoEntrega.setEnabled(true);
        } else {
            pnlEnderecoEntrega.setEnabled(false);
            pnlEnderecoEntrega.setCurrentObject(null);
            pnlEnderecoEntrega.clearScreen();
            pnlEnderecoEntrega.currentObjectToScreen();
        }
    }

    /**
     * Unchecking clears the pickup address object and fields in the same way as the delivery
     * address.
     */
    private void enabledDisablePnlEnderecoRetirada() {
        if (chcInfEnderecoRetirada.isSelected()) {
            pnlEnderecoRetirada.setEnabled(true);

        } else {
            pnlEnderecoRetirada.setEnabled(false);
            pnlEnderecoRetirada.setCurrentObject(null);
            pnlEnderecoRetirada.clearScreen();
            pnlEnderecoRetirada.currentObjectToScreen();
        }
    }

    /**
     * Accepts only text made of integers each followed by ";", e.g. "1;2;3;" gives true, while "",
     * ";" and "1;;2;" give false. A non-numeric piece such as "a;" gives false
     * as well.
     */
    private boolean verificarTextoCondMutante(String parcelas) {
        List<Integer> p = new ArrayList<>();

        String temp = "";
        if (!parcelas.endsWith(";")) {
            return false;
        }

        while (true) {
            int indice = parcelas.indexOf(";");
            // An index of 0 means an empty piece before the separator, which is rejected.
            if (indice < 1) {
                return false;
            }
            temp = parcelas.substring(0, indice);
            try {
                p.add(Integer.parseInt(temp));
            } catch (NumberFormatException e) {
                return false;
            }
            parcelas = parcelas.substring(indice + 1, parcelas.length());
            if (!parcelas.contains(";")) {
                break;
            }
        }
        return true;
    }

    private boolean validarPlanoContas(NotaFiscalPropria vo) {
        for (ItemNotaFiscalPropria i : vo.getItensNotaPropria()) {
            // Only items whose fiscal model has accounting option 1 need debit and credit
            // accounts. The check stops at the first failing item, reports debit before credit and
            // shows a single error. An empty item list passes.
            if (i.getModeloFiscal().getOpcaoContabilizacao().shortValue() == 1) {
                if (i.getPlanoContaDeb() == null) {
                    DialogsHelper.showError("Informe o plano de contas de débito para o item: "
                            + i.getProduto().getIdentificador() + "-" + i.getProduto().getNome()
                            + ".  Verifique a parametrização contábil para o modelo fiscal: "
                            + i.getModeloFiscal().getIdentificador() + " - " + i.getModeloFiscal().getDescricao());
                    return false;
                } else if (i.getPlanoContaCred() == null) {
                    DialogsHelper.showError("Informe o plano de contas de crédito para o item: "
                            + i.getProduto().getIdentificador() + "-" + i.getProduto().getNome()
                            + ".  Verifique a parametrização contábil para o modelo fiscal: "
                            + i.getModeloFiscal().getIdentificador() + " - " + i.getModeloFiscal().getDescricao());
                    return false;
                }
            }
        }
        return true;
    }

    private void enabledDisabledExportacao() {
        // With no client unit chosen the shipment fields keep their current state.
        if (unidadeFatCliente != null) {
            // Shipment UF and place are only needed when the client's country differs from the
            // logged company's country. Otherwise they are disabled and cleared, so stale export
            // data is not kept.
            if (!unidadeFatCliente.getEndereco().getCidade().getUf().getPais().equals(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getPais())) {
                cmbUFEmbarque.setEnabled(true);
                txtLocalEmbarque.setEnabled(true);
            } else {
                cmbUFEmbarque.setEnabled(false);
                cmbUFEmbarque.setSelectedIndex(-1);
                txtLocalEmbarque.setEnabled(false);
                txtLocalEmbarque.clear();
            }
        }
    }

    private void setValoresNFPropria(NotaFiscalPropria vo) {
        // Totals are recalculated from the items first, so the fields read below hold current
        // values.
        calcularTotalizadoresItens(vo.getItensNotaPropria());
        // A new ValoresNfPropria replaces whatever the note held. The identifier is copied from
        // the screen so an existing record keeps its id. Both sides of the link are set.
        ValoresNfPropria val = new ValoresNfPropria();
        val.setIdentificador(txtIdentificadorTotalizadores.getIdentificador());
        val.setNotaFiscalPropria(vo);
        vo.setValoresNfPropria(val);
        val.setPercDescInf(txtPercDescontoInf.getDouble());
        val.setPercDespAcessInf(txtPercDespAcessoriaInf.getDouble());
        val.setPercFreteInf(txtPercFreteInf.getDouble());
        val.setPercSeguroInf(txtPercSeguroInf.getDouble());
        val.setValorFreteInf(txtVlrFreteInf.getDouble());
        val.setValorDescInf(txtVlrDescontoInf.getDouble());
        val.setValorDespAcessInf(txtVlrDespAcessoriaInf.getDouble());
        val.setValorSeguroInf(txtVlrSeguroInf.getDouble());

        // 1 marks a percentage and 0 a fixed value. When neither radio is selected, the value type
        // is used.
        if (rdbDescontoPercentual.isSelected()) {
            val.setTipoDescInf((short) 1);
        } else {
            val.setTipoDescInf((short) 0);
        }
        if (rdbDespAcessPercentual.isSelected()) {
            val.setTipoDespAcessInf((short) 1);
        } else {
            val.setTipoDespAcessInf((short) 0);
        }
        if (rdbFretePercentual.isSelected()) {
            val.setTipoFreteInf((short) 1);
        } else {
            val.setTipoFreteInf((short) 0);
        }
        if (rdbSeguroPercentual.isSelected()) {
            val.setTipoSeguroInf((short) 1);
        } else {
            val.setTipoSeguroInf((short) 0);
        }
        val.setValorTotal(txtValorTotal.getDouble());
        val.setValorDesconto(txtValorDesconto.getDouble());
        val.setValorFrete(txtValorFrete.getDouble());
        val.setValorSeguro(txtValorSeguro.getDouble());
        val.setValorDespAcess(txtValorDespAcessorias.getDouble());
        val.setValorProduto(txtValorlProduto.getDouble());
        val.setValorServico(txtValorServico.getDouble());
        val.setValorIpiIsento(txtIpiIsento.getDouble());
        val.setValorIpiOutros(txtIpiOutros.getDouble());
        val.setValorIpiTributado(txtValorIPITributado.getDouble());
        val.setValorIpiIndustria(txtIpiIndustria.getDouble());
        val.setValorIcmsSa(txtValorICMSSA.getDouble());
        val.setBcIcmsSt(txtBCICMSST.getDouble());
        val.setValorLei10833(txtValorLei10833.getDouble());
        val.setValorInss(txtValorINSS.getDouble());
        val.setValorIss(txtValorISS.getDouble());
        val.setValorFunrural(txtValorFunrural.getDouble());
        val.setValorPis(txtValorPis.getDouble());
        val.setValorCofins(txtValorCofins.getDouble());
        val.setValorContSoc(txtValorContSoc.getDouble());
        val.setValorOutros(txtValorOutros.getDouble());
        val.setValorSestSenat(txtValorSestSenat.getDouble());
        val.setValorInssNaoRetido(txtValorInssNaoRetido.getDouble());
        val.setValorSenar(txtValorSenar.getDouble());
        val.setValorRAT(txtValorRAT.getDouble());
        val.setValorTaxaSanidadeAnimal(txtValorTaxaSanidadeAnimal.getDouble());
        val.setValorIrrf(txtValorIRRF.getDouble());
        val.setValorIcms(txtValorICMS.getDouble());
        val.setValorIcmsIsento(txtValorIcmsIsento.getDouble());
        val.setValorIcmsTributado(txtValorIcmsTributado.getDouble());
        val.setValorIcmsOutros(txtValorIcmsOutros.getDouble());
        val.setValorPisSt(txtValorIpiComercio.getDouble());
        val.setValorIcmsSt(txtValorICMSST.getDouble());
        val.setVrBcCofins(txtBCCofins.getDouble());
        val.setVrBcPis(txtBCPis.getDouble());
        val.setValorImpImportacao(txtValorImpImportacao.getDouble());
        val.setValorEstImpostos(txtValorEstImpostos.getDouble());
        val.setAliquotaEstImpostos(txtAliqEstImpostos.getDouble());
        val.setValorFCP(txtValorFCP.getDouble());
        val.setValorFCPSt(txtValorFCPSt.getDouble());
        val.setValorFCPStRetido(txtValorFCPStRetido.getDouble());
        val.setValorIpiDevolucao(txtValorIpiDevolucao.getDouble());
        val.setValorIcmsDiferimento(txtValorIcmsDiferimento.getDouble());
    }

    void ratearValoresAcessorios(List itens) {
        try {
            // Each accessory value goes with its type flag, 1 when the percentage radio is
            // selected and 0 otherwise. The same mapping is stored in setValoresNFPropria, so the
            // two must stay in step.
            new CalculosImpFiscaisNotaPropria().ratearValoresAcessorios(itens, txtVlrDescontoInf.getDouble(), txtPercDescontoInf.getDouble(), ((rdbDescontoPercentual.isSelected()) ? ((short) 1) : ((short) 0)),
                    txtVlrDespAcessoriaInf.getDouble(), txtPercDespAcessoriaInf.getDouble(), ((rdbDespAcessPercentual.isSelected()) ? ((short) 1) : ((short) 0)),
                    txtVlrFreteInf.getDouble(), txtPercFreteInf.getDouble(), ((rdbFretePercentual.isSelected()) ? ((short) 1) : ((short) 0)),
                    txtVlrSeguroInf.getDouble(), txtPercSeguroInf.getDouble(), ((rdbSeguroPercentual.isSelected()) ? ((short) 1) : ((short) 0)));
            Date dataPartilhaIcms = getDataPartilhaIcms();

            // The item list is first apportioned, then passed unchanged to both tax calculations,
            // which get identical arguments. The consumer flag is 0 only when "Não" is selected,
            // so with neither radio selected the note counts as final consumer.
            new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(itens,
                    StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente, (SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem(),
                    StaticObjects.getLogedEmpresa(), Short.valueOf((rdbConsFinalNao.isSelected()) ? ((short) 0) : ((short) 1)), StaticObjects.getOpcoesFaturamento(), dataPartilhaIcms,
                    StaticObjects.getEmpresaContabil());
                  new CalculosImpPrevNotaPropria().calcularImpostosFiscaisItNotaPropria(itens, StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente,
                          (SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem(), StaticObjects.getLogedEmpresa(), Short.valueOf((rdbConsFinalNao.isSelected()) ?
                          ((short) 0) : ((short) 1)), StaticObjects.getOpcoesFaturamento(), dataPartilhaIcms, StaticObjects.getEmpresaContabil());
                        // The item panel is refreshed before the totals are recalculated from the
                        // same list.
                        pnlItensNota.currentObjectToScreen();
                        calcularTotalizadoresItens(itens);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao calcular os valores da nota.\n" + ex.getMessage());
        }
    }

    /**
     * Works on the list currently held by the item panel.
     */
    void ratearValoresAcessorios() {
        ratearValoresAcessorios(pnlItensNota.getList());
    }

    private void importarDadosDI() {
        try {
            // The dialog is modal, so setVisible blocks until the user closes it, and only then is
            // the list read.
            ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
            DetImportacaoItemFrame d = new DetImportacaoItemFrame();
            // Component state is set before afterShow, and both happen before the panel is placed
            // in the dialog.
            ManageComponents.manageComponentsState(d, 2, true);
            d.afterShow();
            cd.setContentPane(d);
            cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            cd.setLocationRelativeTo(null);
            cd.setVisible(true);
            List<DetImportacaoItem> vo = d.getList();
            setDetTodosItens(vo);
            // Refreshes the item panel so the attached import data shows on screen. Totals are not
            // recalculated here.
            pnlItensNota.currentObjectToScreen();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            // Any failure, including while cloning declarations, is logged and shown. Items
            // updated before the failure keep their new import data.
            DialogsHelper.showInfo(ex.getMessage());
        }

    }

    private void setDetTodosItens(List<DetImportacaoItem> vo) throws Exception {
        // Every item on the panel gets the full set of declarations from the dialog, and any
        // ItemNotaImportacao it had before is replaced. An empty list still attaches an import
        // record with no declarations. If cloning throws partway, the earlier items are already
        // updated and the later ones are not.
        for (Object o : pnlItensNota.getList()) {
            ItemNotaFiscalPropria it = (ItemNotaFiscalPropria) o;
            ItemNotaImportacao imp = new ItemNotaImportacao();
            imp.setItemNotaFiscalPropria(it);
            imp.setDetimportacaoItem(getDeclaracoes(vo, imp));
            it.setItemNotaImportacao(imp);
        }
    }

    // Each item gets its own copies of the import declarations and their additions.
    private List<DetImportacaoItem> getDeclaracoes(List<DetImportacaoItem> listaDet, ItemNotaImportacao imp) throws Exception {
        List toRet = new ArrayList<>();
        for (DetImportacaoItem d : listaDet) {
            // BeanUtils.cloneBean copies properties through getters and setters, so the clone
            // still shares the original's additions list and its back reference. Both are replaced
            // below, so that edits to one item's declarations never reach another item or the
            // dialog's list.
            DetImportacaoItem dNew = (DetImportacaoItem) BeanUtils.cloneBean(d);
            // The copy must point at the new ItemNotaImportacao of this item, not at whatever the
            // source declaration pointed to.
            dNew.setItemNotaImportacao(imp);

            List adicoes = new ArrayList<>();
            for (AdicoesImportacao ad : d.getAdicoesImportacao()) {
                AdicoesImportacao adNew = (AdicoesImportacao) BeanUtils.cloneBean(ad);
                // Each copied addition is relinked to the copied declaration, keeping parent and
                // child in the same item's tree.
                adNew.setDetImportacaoItem(dNew);
                adicoes.add(adNew);
            }
            dNew.setAdicoesImportacao(adicoes);
            toRet.add(dNew);
        }
        return toRet;
    }

    /**
     * Opens the fields that may be changed when editing notes in batch. The accessory values are
     * opened through their percentage fields and type radios.
     */
    void habilitarDadosEditarNotaLote() {
        txtPercDescontoInf.setEnabled(true);
        txtPercDespAcessoriaInf.setEnabled(true);
        txtPercFreteInf.setEnabled(true);
        txtPercSeguroInf.setEnabled(true);
        rdbDescontoPercentual.setEnabled(true);
        rdbDescontoValor.setEnabled(true);
        rdbDespAcessPercentual.setEnabled(true);
        rdbDespAcessValor.setEnabled(true);
        rdbFretePercentual.setEnabled(true);
        rdbFreteValor.setEnabled(true);
        rdbSeguroPercentual.setEnabled(true);
        rdbSeguroValor.setEnabled(true);
        txtLocalEmbarque.setEnabled(true);
        cmbUFEmbarque.setEnabled(true);
        txtHoraEmissao.setEnabled(true);
        txtHoraEntradaSaida.setEnabled(true);
        txtDataEntradaSaida.setEnabled(true);
        txtDataEmissao.setEnabled(true);
        liberarEnderecoEntregaRetirada(true);
        txtCNPJEnderecoRetirada.setEnabled(true);
        txtNomeEnderecoRetirada.setEnabled(true);
        txtInsEstEnderecoRetirada.setEnabled(true);
        txtTelefoneEnderecoRetirada.setEnabled(true);
        txtEmailEnderecoRetirada.setEnabled(true);
        txtCNPJEnderecoEntrega.setEnabled(true);
        txtInsEstEnderecoEntrega.setEnabled(true);
        txtNomeEnderecoEntrega.setEnabled(true);
        txtTelefoneEnderecoEntrega.setEnabled(true);
        txtEmailEnderecoEntrega.setEnabled(true);
        pnlTitulos.setEnabled(true);
        tblLancamentoCtbGerencial.setEnabled(true);
        // Enabling a table does not make its cells editable, so both tables are also switched to
        // read-write.
        tblLancamentoCtbGerencial.setReadWrite();
        tblInfPagamento.setEnabled(true);
        tblInfPagamento.setReadWrite();
        rdbConsFinalNao.setEnabled(true);
        rdbConsFinalSim.setEnabled(true);
        ContatoManageComponents.manageComponentsState(contatoTabbedPane3, 1, true, 1);
    }

    /**
     * Maps the selected presence radio button to codes 0 to 5 or 9. No button maps to 6, 7 or 8.
     * Returns null when none is selected.
     */
    private Short getIndicadorPresencaConsumidor() {
        if (rdbIndPresencaNaoAplica.isSelected()) {
            return 0;
        }
        if (rdbIndPresencaOperacaoPresencial.isSelected()) {
            return 1;
        }
        if (rdbIndPresencaInternet.isSelected()) {
            return 2;
        }
        if (rdbIndPresencaTeleatendimento.isSelected()) {
            return 3;
        }
        if (rdbIndPresencaEntregaDomicilio.isSelected()) {
            return 4;
        }
        if (rdbIndPresencaForaEstabelecimento.isSelected()) {
            return 5;
        }
        if (rdbIndPresencaOutros.isSelected()) {
            return 9;
        }
        return null;
    }

    /**
     * The reverse of the mapping above. A null value or any other code leaves the current
     * selection unchanged.
     */
    private void setIndicadorPresencaConsumidor(Short indicadorPresencaConsumidor) {
        if (indicadorPresencaConsumidor != null) {
            if (indicadorPresencaConsumidor == 0) {
                rdbIndPresencaNaoAplica.setSelected(true);
            } else if (indicadorPresencaConsumidor == 1) {
                rdbIndPresencaOperacaoPresencial.setSelected(true);
            } else if (indicadorPresencaConsumidor == 2) {
                rdbIndPresencaInternet.setSelected(true);
            } else if (indicadorPresencaConsumidor == 3) {
                rdbIndPresencaTeleatendimento.setSelected(true);
            } else if (indicadorPresencaConsumidor == 4) {
                rdbIndPresencaEntregaDomicilio.setSelected(true);
            } else if (indicadorPresencaConsumidor == 5) {
                rdbIndPresencaForaEstabelecimento.setSelected(true);
            } else if (indicadorPresencaConsumidor == 9) {
                rdbIndPresencaOutros.setSelected(true);
            }
        }
    }

    /**
     * The codes are Normal 1, Complementar 2, Ajuste 3 and Devolução/Retorno 4. They do not follow
     * the order of the checks. When no button is selected, the panel is not updated.
     */
    private void setFinalidadeEmissaoNFE() {
        if (rdbNFENormal.isSelected()) {
            getPnlItensNota().setFinalidadeEmissao((short) 1);
        } else if (rdbNFEAjuste.isSelected()) {
            getPnlItensNota().setFinalidadeEmissao((short) 3);
        } else if (rdbNFEComplementar.isSelected()) {
            getPnlItensNota().setFinalidadeEmissao((short) 2);
        } else if (rdbNFEDevolucaoRetorno.isSelected()) {
            getPnlItensNota().setFinalidadeEmissao((short) 4);
        }
    }

    private void setConsumidorFinal() {
        if (rdbConsFinalNao.isSelected()) {
            getPnlItensNota().setConsumidorFinal((short) 0);
        } else {
            getPnlItensNota().setConsumidorFinal((short) 1);
        }

        // The recalculation runs only when the item panel holds at least one item. A change on an
        // empty note only updates the flag.
        if ((pnlItensNota.getList() != null) && (!pnlItensNota.getList().isEmpty())) {
            try {
                // The fiscal calculation runs first, and its result list is what the second
                // calculation receives. The consumer flag is read from the radio button again
                // here, so the value just set and the value used always match.
                List itens = new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(pnlItensNota.getList(),
                        StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente, (SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem(),
                        StaticObjects.getLogedEmpresa(), rdbConsFinalNao.isSelected() ? (short) 0 : (short) 1,
                        StaticObjects.getOpcoesFaturamento(), getDataPartilhaIcms(), StaticObjects.getEmpresaContabil());
                new CalculosImpPrevNotaPropria().calcularImpostosFiscaisItNotaPropria(itens,
                        StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente, (SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem(),
                        StaticObjects.getLogedEmpresa(), rdbConsFinalNao.isSelected() ? (short) 0 : (short) 1,
                        StaticObjects.getOpcoesFaturamento(), getDataPartilhaIcms(), StaticObjects.getEmpresaContabil());
                // The screen is refreshed before totals and observations are rebuilt from the
                // recalculated items. Errors are logged and shown but not rethrown, so the flag
                // change is kept even when the calculation fails.
                pnlItensNota.currentObjectToScreen();
                calcularTotalizadoresItens(itens);
                atualizarObservacoes(false);
                atualizarObservacoesIntFisco();
            } catch (ExceptionService | ExceptionCategoriaSTNotFound | ExceptionCalculoICMS | ExceptionCalculoIPI | ExceptionCalculoPisCofins ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    private void initTableEventos() {
        tblEventos.setModel(new LoteEventosNFeTableModel(null));
        tblEventos.setColumnModel(new LoteEventosNFeColumnModel());
        tblEventos.setReadWrite();
    }

    private void carregarEventos() {
        try {
            NotaFiscalPropria nf = (NotaFiscalPropria) currentObject;
            // Without a selected note, the user is told to pick one and no service call is made.
            if (nf == null) {
                DialogsHelper.showInfo("Primeiro, selecione uma nota fiscal.");
                return;
            }
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("notaFiscalPropria", nf);
            List eventos = (List) ServiceFactory.getServiceNotaFiscalPropria().execute(cq, "pesquisarEventosNFe");
            tblEventos.addRows(eventos, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os eventos da NFe.");
        }
    }

    public void liberarPnlExportacao(Boolean habilitar) {
        cmbUFEmbarque.setEnabled(habilitar);
        txtLocalEmbarque.setEnabled(habilitar);
    }

    private void initTablePedidosComercio() {
        tblPedidosComercio.setModel(new PedidoComercioTableModel(new ArrayList<>()));
        tblPedidosComercio.setColumnModel(new PedidoComercioColumnModel());
        tblPedidosComercio.setReadOnly();
    }

    /**
     * Existing titles are only validated. New titles are generated only when the note has none. A
     * title generation failure becomes an ExceptionService that carries only the message, and the
     * full cause is logged here.
     */
    public NotaFiscalPropria criarTitulos(NotaFiscalPropria vo) throws ExceptionService {
        if (existeTitulosNF(vo)) {
            validarTitulos(vo);
        } else {
            try {
                criarTitulosNF(vo, tblInfPagamento.getObjects());
            } catch (ExceptionGeracaoTitulos ex) {
                logger.error(ex.getClass(), ex);
                throw new ExceptionService(ex.getMessage());
            }
        }
        return vo;
    }

    public void habilitarEdicaoItens() {
        ContatoManageComponents.manageComponentsState(getPnlItensNota(), 0, true, 1);
    }

    private void criarTitulosNF(NotaFiscalPropria vo, List<InfPagamentoNfPropria> pagamentos) throws ExceptionGeracaoTitulos {
        CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, StaticObjects.getOpcaoFinanceira(), StaticObjects.getEmpresaFinanceiro(), StaticObjects.getEmpresaContabil());
    }

    private void validarValoresTitulos(NotaFiscalPropria vo) throws ExceptionValidation {
        CoreUtilityFactory.getUtilityTitulos().validarValoresTitulo(vo);
    }

    private Double getValorTotalTitulos(List<Titulo> titulos) {
        return CoreUtilityFactory.getUtilityTitulos().getValorTotalTitulos(titulos);
    }

    private void goToCreateBoleto() {
        EmitirBoletoNotaPropriaFrame.showDialog(getList());
    }

    private void atualizarSituacaoDocumento() {
        // Allowed only when the screen state is 0. The note is saved right away, outside the
        // normal save flow.
        if (getCurrentState() == 0) {
            try {
                SituacaoDocumento sitDoc = (SituacaoDocumento) DialogsHelper.showInputDialog("Selecione a Situação do Documento", "Situação Documento", getSitDocumentos());
                if (sitDoc != null) {
                    NotaFiscalPropria n = (NotaFiscalPropria) currentObject;
                    n.setSituacaoDocumento(sitDoc);
                    // The saved instance replaces currentObject, so later edits work on what was
                    // persisted.
                    currentObject = Service.simpleSave(DAOFactory.getInstance().getDAONotaFiscalPropria(), n);
                    callCurrentObjectToScreen();

                    DialogsHelper.showInfo("Nota foi salva com sucesso!");
                } else {
                    DialogsHelper.showInfo("Selecione uma Situação de Documento para atualizar a nota!");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao atualizar o status da nota.\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showError("O estado da tela não permite esta operação.");
        }
    }

    public Object[] getSitDocumentos() throws ExceptionService {
        List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOSituacaoDocumento());
        return lista.toArray();
    }

    public void recalcularImpostos() {
        try {
            if (unidadeFatCliente == null) {
                DialogsHelper.showError("Primeiro, informe o cliente!");
                return;
            }
            // Reloads the billing unit by its identifier so the client's current registration is
            // used, not the copy held by the frame. If the lookup returns null, nothing is
            // recalculated and no message is shown.
            unidadeFatCliente = (UnidadeFatCliente) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOUnidadeFatCliente(),
                    unidadeFatCliente.getIdentificador());
            
            if (unidadeFatCliente != null) {
                // The contribuinte radio buttons are synced from the client's registration before
                // taxes are computed. Any manual choice on screen is overwritten here.
                setContribuinteEstado(unidadeFatCliente.getCliente().getPessoa().getComplemento().getContribuinteEstado());
                
                try {
                    List itens = new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(pnlItensNota.getList(),
                            StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                            unidadeFatCliente,
                            (SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem(),
                            StaticObjects.getLogedEmpresa(),
                            rdbConsFinalNao.isSelected() ? (short) 0 : (short) 1,
                            StaticObjects.getOpcoesFaturamento(),
                            getDataPartilhaIcms(),
                            StaticObjects.getEmpresaContabil());
                    new CalculosImpPrevNotaPropria().calcularImpostosFiscaisItNotaPropria(itens,
                            StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                            unidadeFatCliente,
                            (SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem(),
                            StaticObjects.getLogedEmpresa(),
                            rdbConsFinalNao.isSelected() ? (short) 0 : (short) 1,
                            StaticObjects.getOpcoesFaturamento(),
                            getDataPartilhaIcms(),
                            StaticObjects.getEmpresaContabil());
                    pnlItensNota.currentObjectToScreen();
                    calcularTotalizadoresItens(itens);
                    atualizarObservacoes(false);
                    atualizarObservacoesIntFisco();
                } catch (ExceptionService | ExceptionCategoriaSTNotFound | ExceptionCalculoICMS | ExceptionCalculoIPI | ExceptionCalculoPisCofins ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * 1 means Sim and 2 means Isento. Anything else, including no selection, gives 0.
     */
    private Short getContribuinteEstado() {
        if (rdbSim.isSelected()) {
            return 1;
        }
        if (rdbIsento.isSelected()) {
            return 2;
        }
        return 0;
    }

    /**
     * Null or any value other than 1 or 2 selects Não.
     */
    private void setContribuinteEstado(Short contribuinteEstado) {
        if ((contribuinteEstado != null) && (contribuinteEstado.equals((short) 1))) {
            rdbSim.setSelected(true);
        } else if ((contribuinteEstado != null) && (contribuinteEstado.equals((short) 2))) {
            rdbIsento.setSelected(true);
        } else {
            rdbNao.setSelected(true);
        }
    }

    /**
     * Only the value 1 selects Sim. Null and every other value select Não.
     */
    private void setIndicadorConsumidorFinal(Short consumidorFinal) {
        if ((consumidorFinal != null) && (consumidorFinal.equals((short) 1))) {
            rdbConsFinalSim.setSelected(true);
        } else {
            rdbConsFinalNao.setSelected(true);
        }
    }

    /**
     * Sets the back-reference to the note on every authorized entry before returning, so the
     * entries are linked to the note being saved.
     */
    private List<NFeAutDownloadXML> getAutDownXML(NotaFiscalPropria vo) {
        for (Object o : listDownXML.getObjects()) {
            ((NFeAutDownloadXML) o).setNotaFiscalPropria(vo);
        }
        return listDownXML.getObjects();
    }

    private void adicionarAutXML() {
        NFeAutDownloadXML o = new NFeAutDownloadXML();
        String cpfCNPJ = DialogsHelper.showInputDialog("Informe o CPF/CNPJ", "");
        // The input is refined before validation, and the refined value is what gets stored. An
        // invalid CPF/CNPJ adds nothing.
        cpfCNPJ = ToolString.refina(cpfCNPJ);
        if (!IsValid.testCPFCNPJ(cpfCNPJ)) {
            DialogsHelper.showInfo("Informe o CPF/CNPJ válidos");
            return;
        }
        o.setCnpjCPF(cpfCNPJ);
        listDownXML.addObject(o);
    }

    private void removerAutXML() {
        listDownXML.removeSelectedObject();
    }

    private void addCNPJCPF() {
        listDownXML.addObjects(getAutDownloadXML(), false);
    }

    /**
     * Builds new entries that copy only the CPF/CNPJ from the billing options. They stay unlinked
     * to any note until getAutDownXML sets the reference.
     */
    private List getAutDownloadXML() {
        List ret = new ArrayList();
        List<OpcoesFatNFeAutDownXML> op = StaticObjects.getOpcoesFaturamento().getOpcoesFatNFeDownXML();
        for (OpcoesFatNFeAutDownXML opcoesFatMDFeAutDownXML : op) {
            NFeAutDownloadXML m = new NFeAutDownloadXML();
            m.setCnpjCPF(opcoesFatMDFeAutDownXML.getCnpjCPF());
            ret.add(m);
        }
        return ret;
    }

    /**
     * Runs only when the billing option getOrdenarOrdemAlfabetica equals 1. After sorting, items
     * are renumbered from 1 in the new order, so items named C, A, B end up as A=1, B=2, C=3.
     */
    private void ordenarItensOrdemAlfabetica(NotaFiscalPropria nf) {
        if ((StaticObjects.getOpcoesFaturamento().getOrdenarOrdemAlfabetica() == 1)) {
            List<ItemNotaFiscalPropria> itens = nf.getItensNotaPropria();
            itens = ordenarListaItens(itens);
            int cont = 1;
            for (ItemNotaFiscalPropria i : itens) {
                i.setNumeroItem(cont);
                cont++;
            }
            nf.setItensNotaPropria(itens);
        }
    }

    /**
     * Sorts the given list in place and returns the same list, or null when given null. Items
     * compare by product name with String.compareTo, so the order is case-sensitive (every
     * uppercase letter sorts before any lowercase one). Collections.sort is stable, so items with
     * equal names keep their relative order.
     */
    private List ordenarListaItens(List dados) {
        if (dados != null) {
            Collections.sort(dados, new Comparator() {
                @Override
                public int compare(Object first, Object second) 
                {
			ItemNotaFiscalPropria item1 = ((ItemNotaFiscalPropria) first);
                        ItemNotaFiscalPropria item2 = ((ItemNotaFiscalPropria) second);
        		String vlr1 = item1.getProduto().getNome();
                        String vlr2 = item2.getProduto().getNome();                   
                	return vlr1.compareTo(vlr2);
        	}
                    
            });
            return dados;
        }
        return null;
    }

    public void mascaraCgcCPFEnderecoEntrega() {
        try {
            // commitEdit throws ParseException when the typed text does not fit the mask. The
            // catch below then clears the field.
            txtCNPJEnderecoEntrega.commitEdit();
            String string = ToolString.refina(txtCNPJEnderecoEntrega.getText());
            if (string != null && string.trim().length() > 0) {
                txtCNPJEnderecoEntrega.setText(FormatUtil.formatCNPJCPF(string));
                // The check runs on the field contents after reformatting, passed through refina
                // again, not on the raw typed text.
                Boolean retValue = validarMascaraCgc(ToolString.refina(txtCNPJEnderecoEntrega.getString()));
                if (retValue) {
                    txtCNPJEnderecoEntrega.setText(FormatUtil.formatCNPJCPF(string));
                } else {
                    // Both value and text are cleared, so the rejected number is not kept as the
                    // committed value.
                    txtCNPJEnderecoEntrega.setValue(null);
                    txtCNPJEnderecoEntrega.setText(null);
                    ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
                }
            } else
                txtCNPJEnderecoEntrega.setText(null);
        } catch (ParseException ex) {
            logger.error(ex.getMessage());
            txtCNPJEnderecoEntrega.setText(null);
        }
    }

    public void mascaraCgcCPFEnderecoRetirada() {
        try {
            txtCNPJEnderecoRetirada.commitEdit();
            String string = ToolString.refina(txtCNPJEnderecoRetirada.getText());
            if (string != null && string.trim().length() > 0) {
                txtCNPJEnderecoRetirada.setText(FormatUtil.formatCNPJCPF(string));
                Boolean retValue = validarMascaraCgc(ToolString.refina(txtCNPJEnderecoRetirada.getString()));
                if (retValue) {
                    txtCNPJEnderecoRetirada.setText(FormatUtil.formatCNPJCPF(string));
                } else {
                    txtCNPJEnderecoRetirada.setValue(null);
                    txtCNPJEnderecoRetirada.setText(null);
                    ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
                }
            } else
                txtCNPJEnderecoRetirada.setText(null);
        } catch (ParseException ex) {
            logger.error(ex.getMessage());
            txtCNPJEnderecoRetirada.setText(null);
        }
    }

    /**
     * Returns false for null or blank input. Otherwise any value that passes IsValid.testCPFCNPJ
     * is accepted, in CPF or CNPJ form.
     */
    public boolean validarMascaraCgc(String cnpj) {
        if (cnpj != null && cnpj.trim().length() > 0) {
            // Fourteen zeros are accepted as valid without calling IsValid.testCPFCNPJ.
            if (cnpj.equalsIgnoreCase("00000000000000")) {
                return true;
            }
            if (!IsValid.testCPFCNPJ(cnpj)) {
                return false;
            }
        } else
            return false;
        return true;

    }

    /**
     * The date is the emission date of the first referenced own note when a devolução/retorno or
     * ajuste note references one. Otherwise it is the emission date field, or the current time
     * when that field is empty.
     */
    private Date getDataPartilhaIcms() {
        Date data = new Date();
        // The referenced-documents panel is copied to its object first, so the check below sees
        // what is on screen.
        pnlDocumentosReferenciados.screenToCurrentObject();
        if ((rdbNFEDevolucaoRetorno.isSelected() || rdbNFEAjuste.isSelected() || 
            rdbNFEDevolucaoRetorno.isSelected()) && pnlDocumentosReferenciados.getCurrentObject() != null) {
            GrupoDocumentosRefPR g = (GrupoDocumentosRefPR) pnlDocumentosReferenciados.getCurrentObject();
            if (g != null && g.getNotasProprias() != null && !g.getNotasProprias().isEmpty()
                    && ((DocumentosRefNFPropriaPR) g.getNotasProprias().get(0)).getNotaFiscalPropria() != null) {
                data = ((DocumentosRefNFPropriaPR) g.getNotasProprias().get(0)).getNotaFiscalPropria().getDataEmissaoNota();
                return data;
            }
        }
        if (txtDataEmissao.getDate() != null) {
            data = txtDataEmissao.getDate();
            return data;
        } else {
            return data;
        }
    }

    /**
     * Enables or disables both the delivery-address and pickup-address check boxes together.
     */
    public void liberarEnderecoEntregaRetirada(boolean b) {
        chcInfEnderecoEntrega.setEnabled(b);
        chcInfEnderecoRetirada.setEnabled(b);
    }

    private boolean isValidValorMinimoTitulo(NotaFiscalPropria vo) {
        if (vo.getCondicaoPagamento() == null) {
            return true;
        }
        // A condition with no minimum uses 0. The test is strict, so a title equal to the minimum
        // passes.
        Double valorMinimoParcela = vo.getCondicaoPagamento().getValorMinimoParcela() != null ? vo.getCondicaoPagamento().getValorMinimoParcela().doubleValue() : 0.0;
        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
            for (Titulo t : i.getTitulos()) {
                if (t.getValor() < valorMinimoParcela) {
                    return false;
                }
            }
        }
        return true;
    }

    private void alterarLotesFabricacao() {
        // The dialog's returned note replaces the current object, and the screen is reloaded from
        // it.
        currentObject = AlterarLotesFabNFPropriaFrame.showDialog((NotaFiscalPropria) currentObject);
        callCurrentObjectToScreen();
    }

    /**
     * Each title's person must equal the client's person. When the note's meio de pagamento has
     * alterarPessoaTitulo = 1, it must instead equal that meio's person.
     */
    private boolean isValidPessoaTitulo(NotaFiscalPropria vo) {
        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
            for (Titulo t : i.getTitulos()) {
                Pessoa pessoa = vo.getUnidadeFatCliente().getCliente().getPessoa();
                if (vo.getMeioPagamento() != null && vo.getMeioPagamento().getAlterarPessoaTitulo().equals((short) 1)) {
                    pessoa = vo.getMeioPagamento().getPessoa();
                }
                if (!t.getPessoa().equals(pessoa)) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean validarValoresTit(NotaFiscalPropria vo) {
        double totalTitulos = 0.0;
        for (InfPagamentoNfPropria inf : vo.getInfPagamentoNfPropria()) {
            for (Titulo t : inf.getTitulos()) {
                totalTitulos += t.getValor();
            }
        }

        // Notes without titles, or whose titles sum to zero, skip the comparison.
        if (totalTitulos == 0) {
            return true;
        }
        // Only items with gerarFinanceiro = 1 count toward the expected total.
        double totalItensFinan = vo.getItensNotaPropria().stream()
                .mapToDouble(i -> i.getGerarFinanceiro() != null
                        && i.getGerarFinanceiro().shortValue() == 1
                        ? i.getItemNotaLivroFiscal().getValorTotal().doubleValue()
                        : 0.0)
                .sum();
        // Both sides are rounded to 2 places before subtracting. For example, titles 100.00
        // against items 99.98 give 0.02 and the user is asked. A difference of 0.01 passes
        // silently.
        double dif = ContatoFormatUtil.arrredondarNumero(totalTitulos, 2)
                - ContatoFormatUtil.arrredondarNumero(totalItensFinan, 2);
        if (Math.abs(dif) > 0.01) {
            // The user is asked first. Answering yes still fails when bloqSalvarNFVlrDifTitulo is
            // 1 in the billing options.
            int op = DialogsHelper.showQuestion("Valor dos titulos não confere com o valor total da nota fiscal, continuar?");
            if (op != JOptionPane.YES_OPTION) {
                return false;
            } else if (StaticObjects.getOpcoesFaturamento().getBloqSalvarNFVlrDifTitulo() != null
                    && StaticObjects.getOpcoesFaturamento().getBloqSalvarNFVlrDifTitulo().shortValue() == 1) {
                DialogsHelper.showInfo("Para continuar, deverá ser liberado em Opcoes de faturamento para não validar os valores dos titulos.");
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null after showing an error when the search fails, so callers must handle null.
     */
    private TipoPagamentoNFe getTipoPagamentoNFePorCodigo(String codigo) {
        try {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe().getVOClass());
            bc.and().equal("codigo", codigo);
            return (TipoPagamentoNFe) Service.executeSearchUniqueResult(bc);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Pagamento NFe!");
            return null;
        }
    }

    /**
     * Flattens the titles of every payment entry, keeping payment order, then title order.
     */
    private List<Titulo> getTitulosAll(NotaFiscalPropria vo) {
        List<Titulo> titulos = new ArrayList<>();
        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
            for (Titulo t : i.getTitulos()) {
                titulos.add(t);
            }
        }
        return titulos;
    }

    /**
     * True as soon as any payment entry has at least one title. Entries with a null title list are
     * skipped.
     */
    private boolean existeTitulosNF(NotaFiscalPropria vo) {
        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
            if (i.getTitulos() != null && i.getTitulos().size() > 0) {
                return true;
            }
        }
        return false;
    }

    private void initTableInfPagamentoNfPropria() {
        // Every cell edit fires a full data-changed event, so other columns of the row are
        // redrawn.
        tblInfPagamento.setModel(new InfPagamentoNfPropriaTableModel(null){
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                ((StandardTableModel) tblInfPagamento.getModel()).fireTableDataChanged();
            }            
        });
        tblInfPagamento.setColumnModel(new InfPagamentoNfPropriaColumnModel());
        tblInfPagamento.setReadWrite();
        tblInfPagamento.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblInfPagamento.getSelectedRow();
                // The titles table always mirrors the titles of the selected payment row, and is
                // cleared when nothing is selected.
                if (index > -1) {
                    InfPagamentoNfPropria inf = (InfPagamentoNfPropria) tblInfPagamento.getSelectedObject();
                    List dados = inf.getTitulos();
                    tblTitulos.addRows(dados, false);
                } else {
                    tblTitulos.clear();
                }
            }
        });
        // The button sits in column 6. Its listener is the table model itself, so any model set on
        // this table must implement ContatoButtonColumnListener.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblInfPagamento, 6, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblInfPagamento.getModel());
    }

    /**
     * Adds one default payment row. Notes that are neither normal nor complementar get the meio
     * found by findMeioPagamentoSemPagamento. Otherwise the row uses the meio of the selected
     * payment condition, which is also selected in the combo, falling back to the financial
     * options' default. If no meio is found, no row is added.
     */
    private void criarMeioPagamentoPadrao() {
        MeioPagamento meioPagamento = null;
        if (!rdbNFENormal.isSelected() && !rdbNFEComplementar.isSelected()) {
            meioPagamento = findMeioPagamentoSemPagamento();
        } else {
            CondicoesPagamento c = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
            if (c != null && c.getMeioPagamento() != null) {
                meioPagamento = c.getMeioPagamento();
                cmbMeioPagamento.setSelectedItem(c.getMeioPagamento());
            } else {
                meioPagamento = StaticObjects.getOpcaoFinanceira().getMeioPagamento();
            }
        }

        if (meioPagamento != null) {
            InfPagamentoNfPropria i = new InfPagamentoNfPropria();
            i.setMeioPagamento(meioPagamento);
            i.setTipoPagamentoNFe(meioPagamento.getTipoPagamentoNFe());
            List inf = new ArrayList();
            inf.add(i);
            tblInfPagamento.addRows(inf, false);
        }
    }

    /**
     * Looks up the single meio de pagamento whose NFe payment type has code "90". Returns null
     * after showing an error if the search fails.
     */
    private MeioPagamento findMeioPagamentoSemPagamento() {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOMeioPagamento().getVOClass());
            b.and().equal("tipoPagamentoNFe.codigo", "90");
            MeioPagamento meioPagamento = (MeioPagamento) Service.executeSearchUniqueResult(b);
            return meioPagamento;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Pagamento NFe. Consulte o suporte técnico!");
            return null;
        }
    }

    private void adicionarPagamento() {
        InfPagamentoNfPropria inf = new InfPagamentoNfPropria();
        tblInfPagamento.addRow(inf);
    }

    private void excluirPagamento() {
        tblInfPagamento.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Throws when any title is below the minimum installment of the note's payment condition.
     */
    private void validarValorMinimoTitulos(NotaFiscalPropria vo) throws ExceptionService {
        if (!isValidValorMinimoTitulo(vo)) {
            throw new ExceptionService("Exitem Títulos com o valor menor que o valor minimo de parcela para a condição de pagamento selecionada.");
        }
    }

    private void validarCentroCustoLancCtbGerecial(NotaFiscalPropria vo) throws ExceptionService {
        // Enforced only when the management options have lancarCentroCusto = 1. The first
        // management entry of any title without a centro de custo stops the save.
        if (StaticObjects.getOpcoesGerenciais() != null && StaticObjects.getOpcoesGerenciais().getLancarCentroCusto().shortValue() == 1) {
            for (InfPagamentoNfPropria inf : vo.getInfPagamentoNfPropria()) {
                for (Titulo titulo : inf.getTitulos()) {
                    for (LancamentoCtbGerencial lanc : titulo.getLancCtbGerencial()) {
                        if (lanc.getCentroCusto() == null) {
                            throw new mentorcore.exceptions.ExceptionService("Informe o Centro de Custo para todos Lançamentos Gerenciais!");
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only when the note has no payment entries. The added entry is linked back to the note
     * and takes its NFe payment type from the meio found.
     */
    private void verificarNFSemPagamento(NotaFiscalPropria vo) {
        if (vo.getInfPagamentoNfPropria() == null || vo.getInfPagamentoNfPropria().isEmpty()) {
            MeioPagamento meioPagamento = findMeioPagamentoSemPagamento();
            if (meioPagamento != null) {
                InfPagamentoNfPropria i = new InfPagamentoNfPropria();
                i.setMeioPagamento(meioPagamento);
                i.setTipoPagamentoNFe(meioPagamento.getTipoPagamentoNFe());
                i.setNotaFiscalPropria(vo);
                vo.getInfPagamentoNfPropria().add(i);
            }
        }
    }

    private void mostrarDadosObraConstrucaoCivil() {
        // The work type panel and the national works register field are shown only while the
        // civil-construction box is checked.
        if (chcNotaObraCivil.isSelected()) {
            pnlTipoObra.setVisible(true);
            pnlCadastroNacionalObra.setVisible(true);
        } else {
            pnlTipoObra.setVisible(false);
            pnlCadastroNacionalObra.setVisible(false);
        }
    }

    /**
     * Needs a client billing unit first. Only closed tickets of that unit are offered.
     */
    private void adicionarTicketFiscal() {
        if (unidadeFatCliente == null) {
            DialogsHelper.showError("Primeiro informe o cliente!");
            return;
        }
        List<BaseFilter> restrictions = new ArrayList();
        restrictions.add(new BaseFilter("unidadeFatCliente", BaseEnumCriteria.EQUAL, unidadeFatCliente));
        restrictions.add(new BaseFilter("status", BaseEnumCriteria.EQUAL, Short.valueOf(EnumConstTicketFiscalStatus.FECHADA.value)));
        List<TicketFiscal> tickets = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTicketFiscal(), restrictions);
        if (tickets != null) {
            List data = tblTicketFiscal.getObjects();
            for (TicketFiscal t : tickets) {
                // A ticket already in the table (by equals) is not added twice.
                Predicate<TicketFiscal> p2 = e -> e.equals(t);
                if (!data.stream().anyMatch(p2)) {
                    tblTicketFiscal.addRow(t);
                }
            }
            // Observations are refreshed only when the finder returned a list, even if nothing new
            // was added.
            atualizarObservacoes(true);
        }
    }

    private void removerTicketFiscal() {
        tblTicketFiscal.deleteSelectedRowsFromStandardTableModel(true);
        // Observations are refreshed after removal so they match the remaining tickets.
        atualizarObservacoes(true);
    }

    private void initTableTicketFiscal() {
        tblTicketFiscal.setModel(new TicketFiscalTableModel(null));
        tblTicketFiscal.setColumnModel(new TicketFiscalColumnModel());
        tblTicketFiscal.setReadWrite();
    }


}
