package mentor.gui.frame.fiscal.notafiscalpropria;
import com.touchcomp.basementor.model.vo.CancelamentoNFe;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.DadosTransNfPropria;
import com.touchcomp.basementor.model.vo.DpecNFe;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.EvtNFeEpec;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.LocalEntregaNFPropria;
import com.touchcomp.basementor.model.vo.LocalRetiradaNFPropria;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.VersaoNFe;

import contato.controller.type.ContatoBeforeEdit;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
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
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.UpdateAfterShow;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.estoque.componentesestnota.VolumesNFeFrame;
import mentor.gui.frame.fiscal.livrofiscal.LivroFiscalFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.GrupoDocRefenciadosNFPropriaFrame;
import org.apache.log4j.Logger;

/**
 * A single instance implements ActionListener, FocusListener and ItemListener, so it can be
 * registered as the handler for its own buttons, text fields and combo boxes. Any such handler
 * must then tell the event sources apart itself.
 */
public class NotaFiscalPropriaFrame extends BasePanel implements AfterShow, ActionListener, FocusListener, New,
        ItemListener, Edit, LinkedClass, ContatoBeforeEdit, OptionMenuClass, UpdateAfterShow {

    /**
     * Static, so every instance of this frame writes through the same log4j logger, which is named
     * after this class.
     */
    private static Logger logger = Logger.getLogger(NotaFiscalPropriaFrame.class);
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
    private ContatoCheckBox chcInfEnderecoEntrega;
    private ContatoCheckBox chcInfEnderecoRetirada;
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

}
