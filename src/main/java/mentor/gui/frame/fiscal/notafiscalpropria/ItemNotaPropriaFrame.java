package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaImportacao;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.MotivoDesoneracaoIcms;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoToolbarItens;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.HashMap;
import javax.swing.JScrollPane;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;

import org.apache.log4j.Logger;

/**
 * One instance acts as its own focus, action and item listener. Every component registered with it
 * therefore reaches the same handler methods, which have to tell the event sources apart. It also
 * takes part in the `Contato` new, edit, confirm, cancel and delete callbacks and receives
 * entity-changed events through `EntityChangedListener`.
 */
public class ItemNotaPropriaFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit, EntityChangedListener {

    private UnidadeFatCliente unidadeFatCliente;
    /**
     * This logger is static, so every instance of this frame writes through the same log4j
     * category, which is named after this class.
     */
    private static Logger logger = Logger.getLogger(ItemNotaPropriaFrame.class);
    private Cfop cfop;
    private NotaFiscalPropriaFrame notaFiscalPropriaFrame;
    /**
     * These identifiers are boxed `Long` values and start out null. Comparing two of them with
     * `==` compares object identity, which only agrees with numeric equality inside the cached
     * range -128 to 127. For example, two boxed 1000L values can be unequal under `==`. Use
     * `equals` for comparisons.
     */
    private Long idenficadorLf;
    private Long idenficadorPrev;

    private NaturezaOperacao naturezaOperacao;
    private PlanoConta planoContaCred;
    private PlanoConta planoContaDeb;
    private Date dataMovimentacao;
    /**
     * This flag and `liberarTodosItens` both start false in every new instance. That matches the
     * Java default for `boolean`, so removing the initializers would not change the starting
     * state.
     */
    private boolean notaManual = false;
    private PlanoContaGerencial planoContaGerencial;
    private boolean liberarTodosItens = false;
    /**
     * This is a raw `HashMap` with package-private access. Keys and values are typed only by
     * whatever callers put in, and any class in the same package can read or change it directly.
     */
    HashMap h = new HashMap();
    /**
     * This is a boxed `Double` that starts at 0.0 rather than null, so unboxing it right away is
     * safe. If it is ever assigned null, arithmetic or comparison with it throws
     * NullPointerException. It is package-private, like `h`.
     */
    Double valor = 0.0;
    private ItemUnidadeMedida item;
    private IncidenciaIcms incidenciaIcms;
    private IncidenciaIpi incidenciaIpi;
    private IncidenciaPisCofins incidenciaPisCofins;
    private ModalidadeIcms modalidadeIcms;
    private ModalidadeIcmsSt modalidadeIcmsSt;

    private ItemNotaImportacao itemNotaImportacao;
    /**
     * This field initializer runs before any constructor body. The import-detail panel therefore
     * exists, and can be referenced, before the rest of the layout is built. Each frame instance
     * gets its own panel.
     */
    private DetImportacaoItemFrame pnlDetImportacao = new DetImportacaoItemFrame();
    private SituacaoDocumento situacaoDocumento;
    private Pessoa parceiroTemp;
    private MotivoDesoneracaoIcms motivoDesoneracaoIcms;
    /**
     * These values are boxed `Short`, as is `consumidorFinal` on the next line. Both start out
     * null, so unboxing either one before it is set throws NullPointerException. With `==`, only
     * values from -128 to 127 are guaranteed to compare equal when the numbers match.
     */
    private Short finalidadeEmissao;
    private Short consumidorFinal;
    /**
     * Each of these fields has the same type as an unsuffixed field above: `incidenciaIcms` and
     * `incidenciaIcmsPrev`, for example. They are separate references, so assigning one never
     * changes the other. Copying between a pair has to be done explicitly.
     */
    private IncidenciaIcms incidenciaIcmsPrev;
    private IncidenciaIpi incidenciaIpiPrev;
    private IncidenciaPisCofins incidenciaPisCofinsPrev;
    private ModalidadeIcms modalidadeIcmsPrev;
    private ModalidadeIcmsSt modalidadeIcmsStPrev;
    private MotivoDesoneracaoIcms motivoDesoneracaoIcmsPrev;

    /**
     * The component fields from here on have no initializer, so each one is null until it is
     * assigned. Dereferencing one earlier throws NullPointerException.
     */
    private ContatoButton btnAtualizar;
    private ContatoButton btnDepurarContabil;
    private ContatoSearchButton btnDepurarEstoqueTerceiros;
    private ContatoSearchButton btnPesqCodBarras;
    private ContatoButton btnPesquisarPCG;
    /**
     * This field is protected, so subclasses and other classes in this package can reach it.
     * Renaming it or changing its type affects code outside this class.
     */
    protected ContatoSearchButton btnPesquisarParceiro;
    private ContatoSearchButton btnPesquisarProduto;
    private ContatoSearchButton btnPesquisarProdutoTerceiros;
    private ContatoButton btnRecarregar;
    private ContatoDeleteButton btnRemoveGrades;
    private ContatoSearchButton btnSearchGrades;
    private ContatoButtonGroup buttonGroupDesconto;
    private ContatoButtonGroup buttonGroupDespAcess;
    private ContatoButtonGroup buttonGroupFrete;
    private ContatoButtonGroup buttonGroupSeguro;
    private ContatoCheckBox chcIndicadorTotalizador;
    private ContatoCheckBox chcInfVrCustoManual;
    private ContatoCheckBox chcInformarDesconto;
    private ContatoCheckBox chcInformarDespesas;
    private ContatoCheckBox chcInformarFrete;
    private ContatoCheckBox chcInformarSeguro;
    private ContatoCheckBox chcIpiTribQtde;
    private ContatoCheckBox chcIpiTribQtdePrev;
    private ContatoCheckBox chcMovimentaEstoqueFisico;
    private ContatoCheckBox chcNaoCalcularII;
    private ContatoCheckBox chcNaoCalcularIcms;
    private ContatoCheckBox chcNaoCalcularIpi;
    private ContatoCheckBox chcNaoCalcularPisCofins;
    private ContatoCheckBox chcPisCofinsTribQtde;
    private ContatoCheckBox chcPisCofinsTribQtdePrev;
    private ContatoCheckBox chcVisualizarIcmsPrev;
    private ContatoCheckBox chcVisualizarIpiPrev;
    private ContatoCheckBox chcVisualizarPisCofinsPrev;
    private ContatoCheckBox chkDesativarMovimento;
    private ContatoComboBox cmbClassificacaoVendas;
    /**
     * This field is protected. Subclasses and the package depend on its name and type in the same
     * way as `btnPesquisarParceiro`.
     */
    protected ContatoComboBox cmbModeloFiscal;
    private ContatoComboBox cmbTipoServicoReinf;
    private ContatoComboBox cmbUFconsumo;
    /**
     * This field is protected, as is `cmbUnidadeMedida1` below. Both are visible outside this
     * class, so changing either one has to account for external use.
     */
    protected ContatoComboBox cmbUnidadeMedida;
    protected ContatoComboBox cmbUnidadeMedida1;
    private ContatoComboBox cmbUnidadeMedidaTrib;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel31;
    private ContatoLabel contatoLabel32;
    private ContatoLabel contatoLabel33;
    private ContatoLabel contatoLabel34;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel36;
    private ContatoLabel contatoLabel37;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel44;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoLongTextField contatoLongTextField2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel22;
    private ContatoPanel contatoPanel23;
    private ContatoPanel contatoPanel24;
    private ContatoPanel contatoPanel25;
    private ContatoPanel contatoPanel26;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoTabbedPane contatoTabbedPane4;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoButtonGroup groupEntradaSaida;
    private ContatoButtonGroup groupFinanceiro;
    private ContatoButtonGroup groupIss;
    private ContatoButtonGroup groupTipoEstoque;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblAbatimentoSuframa1;
    private ContatoLabel lblAbatimentoSuframa2;
    private ContatoLabel lblAbatimentoSuframa3;
    private ContatoLabel lblAbatimentoSuframa4;
    private ContatoLabel lblAbatimentoSuframa5;
    private ContatoLabel lblAbatimentoSuframa6;
    private ContatoLabel lblAliquotaFCP;
    private ContatoLabel lblAliquotaFCPST;
    private ContatoLabel lblAliquotaFCPSTRetido;
    private ContatoLabel lblAliquotaFunrural1;
    private ContatoLabel lblAliquotaICMS;
    private ContatoLabel lblAliquotaICMS1;
    private ContatoLabel lblAliquotaICMSST;
    private ContatoLabel lblAliquotaICMSST1;
    private ContatoLabel lblAliquotaINSS;
    private ContatoLabel lblAliquotaINSS1;
    private ContatoLabel lblAliquotaINSS2;
    private ContatoLabel lblAliquotaINSS3;
    private ContatoLabel lblAliquotaINSS4;
    private ContatoLabel lblAliquotaINSS5;
    private ContatoLabel lblAliquotaINSS6;
    private ContatoLabel lblAliquotaIPI;
    private ContatoLabel lblAliquotaIPI1;
    private ContatoLabel lblAliquotaIPI2;
    private ContatoLabel lblAliquotaIRRF;
    private ContatoLabel lblAliquotaIRRF10;
    private ContatoLabel lblAliquotaIRRF11;
    private ContatoLabel lblAliquotaIRRF3;
    private ContatoLabel lblAliquotaIRRF4;
    private ContatoLabel lblAliquotaIRRF5;
    private ContatoLabel lblAliquotaIRRF6;
    private ContatoLabel lblAliquotaIRRF7;
    private ContatoLabel lblAliquotaIRRF8;
    private ContatoLabel lblAliquotaIRRF9;
    private ContatoLabel lblAliquotaISS;
    private ContatoLabel lblAliquotaISS1;
    private ContatoLabel lblAliquotaISS2;
    private ContatoLabel lblAliquotaLei10833;
    private ContatoLabel lblAliquotaLei10834;
    private ContatoLabel lblAliquotaOutro;
    private ContatoLabel lblAliquotaOutro1;
    private ContatoLabel lblAliquotaOutro3;
    private ContatoLabel lblBaseCalculo;
    private ContatoLabel lblBaseCalculo1;
    private ContatoLabel lblBaseCalculoIcmsSt;
    private ContatoLabel lblBaseCalculoIcmsSt1;
    private ContatoLabel lblBaseCalculoIcmsSt2;
    private ContatoLabel lblBaseCalculoIcmsSt3;
    private ContatoLabel lblBaseCalculoIcmsSt4;
    private ContatoLabel lblBaseCalculoIcmsSt5;
    private ContatoLabel lblBaseCalculoIcmsSt6;
    private ContatoLabel lblBaseCalculoIcmsSt7;
    private ContatoLabel lblBaseCalculoIcmsSt8;
    private ContatoLabel lblBaseCalculoIcmsSt9;
    private ContatoLabel lblCFOP1;
    private ContatoLabel lblClassificacaoVendas;
    private ContatoLabel lblClassificacaoVendas1;
    private ContatoLabel lblCodNCM;
    private ContatoLabel lblDescontoPadraoICMSST;
    private ContatoLabel lblDescontoPadraoICMSST1;
    private ContatoLabel lblFatorConversao;
    private ContatoLabel lblFatorConversao1;
    private ContatoLabel lblIdEstoqueTerceiro;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificador1;
    private ContatoLabel lblIdentificador2;
    /**
     * This field is protected. Subclasses and classes in this package can read or replace it.
     */
    protected ContatoLabel lblIdentificadorParceiro1;
    private ContatoLabel lblIdentificadorProdutoTerceiros1;
    private ContatoLabel lblIncidenciaICMS;
    private ContatoLabel lblIncidenciaICMS1;
    private ContatoLabel lblIncidenciaIPI;
    private ContatoLabel lblIncidenciaIPI1;
    private ContatoLabel lblIncidenciaIPI2;
    private ContatoLabel lblIncidenciaIPI3;
    private ContatoLabel lblIndiceAlteracaoICMSST;
    private ContatoLabel lblIndiceAlteracaoICMSST1;
    private ContatoLabel lblIpiIndustria;
    private ContatoLabel lblIpiIndustria1;
    private ContatoLabel lblIpiTributado;
    private ContatoLabel lblIpiTributado1;
    private ContatoLabel lblIpiTributado2;
    private ContatoLabel lblModalidadeBCICMSST;
    private ContatoLabel lblModalidadeBCICMSST1;
    private ContatoLabel lblModalidadeBaseCalulo1;
    private ContatoLabel lblModalidadeBaseCalulo2;
    private ContatoLabel lblModeloFiscal;
    private ContatoLabel lblMotivoDesoneracaoIcms;
    private ContatoLabel lblMotivoDesoneracaoIcms1;
    /**
     * This field is protected. Subclasses and classes in this package can read or replace it.
     */
    protected ContatoLabel lblParceiro1;
    private ContatoLabel lblPercDesconto;
    private ContatoLabel lblPercDesconto1;
    private ContatoLabel lblPercDespAcessorias;
    private ContatoLabel lblPercFrete;
    private ContatoLabel lblPercRedBCICMS;
    private ContatoLabel lblPercRedBCICMS1;
    private ContatoLabel lblPercSeguro;
    private ContatoLabel lblProduto1;
    private ContatoLabel lblProduto2;
    private ContatoLabel lblProdutoTerceiros1;
    private ContatoLabel lblQtdTotal;
    private ContatoLabel lblUnMedida;
    private ContatoLabel lblUnidadeMedida;
    private ContatoLabel lblUnidadeMedida1;
    private ContatoLabel lblVAlorICMSST;
    private ContatoLabel lblVAlorICMSST1;
    private ContatoLabel lblVAlorICMSST10;
    private ContatoLabel lblVAlorICMSST11;
    private ContatoLabel lblVAlorICMSST2;
    private ContatoLabel lblVAlorICMSST3;
    private ContatoLabel lblVAlorICMSST4;
    private ContatoLabel lblVAlorICMSST5;
    private ContatoLabel lblVAlorICMSST6;
    private ContatoLabel lblVAlorICMSST7;
    private ContatoLabel lblVAlorICMSST8;
    private ContatoLabel lblVAlorICMSST9;
    private ContatoLabel lblValorBaseCalculoFCP;
    private ContatoLabel lblValorBaseCalculoFCPST;
    private ContatoLabel lblValorBaseCalculoFCPSTRetido;
    private ContatoLabel lblValorCusto;
    private ContatoLabel lblValorDesconto;
    private ContatoLabel lblValorDesconto1;
    private ContatoLabel lblValorDespAcessorias;
    private ContatoLabel lblValorDespAcessorias1;
    private ContatoLabel lblValorFCP;
    private ContatoLabel lblValorFCPST;
    private ContatoLabel lblValorFCPSTRetido;
    private ContatoLabel lblValorFrete;
    private ContatoLabel lblValorFrete1;
    private ContatoLabel lblValorFunrural1;
    private ContatoLabel lblValorICMS;
    private ContatoLabel lblValorICMS1;
    private ContatoLabel lblValorICMS2;
    private ContatoLabel lblValorICMS3;
    private ContatoLabel lblValorICMS4;
    private ContatoLabel lblValorICMS5;
    private ContatoLabel lblValorICMS6;
    private ContatoLabel lblValorICMS7;
    private ContatoLabel lblValorICMSIsento;
    private ContatoLabel lblValorICMSIsento1;
    private ContatoLabel lblValorICMSOutros;
    private ContatoLabel lblValorICMSOutros1;
    private ContatoLabel lblValorICMSOutros2;
    private ContatoLabel lblValorICMSOutros3;
    private ContatoLabel lblValorICMSTributado;
    private ContatoLabel lblValorICMSTributado1;
    private ContatoLabel lblValorINSS;
    private ContatoLabel lblValorINSS2;
    private ContatoLabel lblValorIPI;
    private ContatoLabel lblValorIPI1;
    private ContatoLabel lblValorIRRF;
    private ContatoLabel lblValorISS;
    private ContatoLabel lblValorISS1;
    private ContatoLabel lblValorIcmsDesonerado;
    private ContatoLabel lblValorIcmsDesonerado1;
    private ContatoLabel lblValorIpiOutros;
    private ContatoLabel lblValorIpiOutros1;
    private ContatoLabel lblValorLei10833;
    private ContatoLabel lblValorLei10834;
    private ContatoLabel lblValorLei10835;
    private ContatoLabel lblValorOutro;
    private ContatoLabel lblValorOutro1;
    private ContatoLabel lblValorOutro3;
    private ContatoLabel lblValorProduto;
    private ContatoLabel lblValorSeguro;
    private ContatoLabel lblValorSeguro1;
    private ContatoLabel lblValorServico;
    private ContatoLabel lblValorTotal1;
    private ContatoLabel lblValorUnitario;
    private SearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlCentroEstoqueGrade;
    private ContatoPanel pnlCide;
    private SearchEntityFrame pnlClasseEnqIpi;
    private ContatoPanel pnlContSoc;
    private ContatoPanel pnlDadosFiscaisEstoque;
    private ContatoPanel pnlDescontos;
    private ContatoPanel pnlDespesasAcessorias;
    private ContatoPanel pnlEntradaSaida;
    private ContatoPanel pnlEstoqueTerceiros;
    private ContatoPanel pnlFinanceiro;
    private ContatoPanel pnlFrete;
    private ContatoPanel pnlFunrural;
    private ContatoPanel pnlICMS;
    private ContatoPanel pnlICMSPrev;
    private ContatoPanel pnlICMSSt;
    private ContatoPanel pnlICMSStPrev;
    private ContatoPanel pnlINSS;
    private ContatoPanel pnlIPI;
    private ContatoPanel pnlIRRF;
    private ContatoPanel pnlISS;
    private ContatoPanel pnlIcmsInterno;
    private ContatoPanel pnlIcmsOutrosStPrevisto;
    private ContatoPanel pnlIcmsPrev;
    private ContatoPanel pnlIcmsStPrevisto;
    private ContatoPanel pnlImportacao;
    private ContatoPanel pnlImpostoEstimado;
    private ContatoPanel pnlImpostoImp;
    private ContatoPanel pnlIpiInterno;
    private ContatoPanel pnlIpiInternoPrev;
    private ContatoPanel pnlIpiPrev;
    private ContatoPanel pnlItemEstoque;
    private ContatoPanel pnlLei10833;
    private SearchEntityFrame pnlMarketing;
    private ContatoPanel pnlOutro;
    private ContatoPanel pnlOutrosST;
    private ContatoPanel pnlOutrosSTPrev;
    private ContatoPanel pnlPartilhaIcms;
    /**
     * This panel is protected. Code outside this class can add to it or change its layout.
     */
    protected ContatoPanel pnlPessoa1;
    private ContatoPanel pnlPisCofinsPrev;
    private ContatoPanel pnlPisCofinsPrevisto;
    private ContatoPanel pnlPlanos;
    private ContatoPanel pnlProduto;
    private ProdutoSearchFrame pnlProdutoPesq;
    private ContatoPanel pnlProdutoTerceiros;
    private ContatoPanel pnlRecarregarAtualizar;
    private SearchEntityFrame pnlRepresentante;
    private ContatoPanel pnlSeguro;
    private ContatoPanel pnlSestSenat;
    private ContatoPanel pnlTipoEstoque;
    private ContatoPanel pnlValoresAcessorios1;
    private ContatoPanel pnlValoresItem;
    private ContatoRadioButton rdbCentroEstoquePorGrade;
    private ContatoRadioButton rdbCentroEstoquePorItem;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbEntradaIndustrializacao;
    private ContatoRadioButton rdbEntradaIndustrializacaoContaOrdem;
    private ContatoRadioButton rdbEstoqueProprio;
    private ContatoRadioButton rdbFaturamentoEntrada;
    private ContatoRadioButton rdbFaturamentoSaida;
    private ContatoRadioButton rdbGerarFatura;
    private ContatoRadioButton rdbGerarTitulo;
    private ContatoRadioButton rdbIssNaoRetido;
    private ContatoRadioButton rdbIssRetido;
    private ContatoRadioButton rdbNaoGerarFinanceiro;

}
