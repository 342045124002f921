package mentor.gui.frame.pessoas.empresa;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;

import org.apache.log4j.Logger;

/**
 * Swing panel for a company's accounting settings. It registers as its own ActionListener and
 * FocusListener, so its button clicks and focus changes come back to this same object.
 */
public class EmpresaContabilidadeFrame extends BasePanel implements ActionListener, FocusListener, ContatoNew, ContatoControllerSubResourceInterface, EntityChangedListener, AfterShow, OptionMenuClass {

    /**
     * Named from getClass() rather than a class literal, so a subclass logs under its own class
     * name instead of this one.
     */
    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Accounting-chart accounts (PlanoConta) for counterparties and stock roles. Like every object
     * field here, each is null until assigned, so reading one must handle null.
     */
    private PlanoConta planoContaCliente;
    private PlanoConta planoContaRepresentante;
    private PlanoConta planoInstFinanceira;
    private PlanoConta planoFornecedor;
    private PlanoConta planoMotorista;
    private PlanoConta planoAdiantFornecedor;
    private PlanoConta planoAdiantCliente;
    private PlanoConta planoTransportador;
    private PlanoConta planoChequeTerceiro;
    private PlanoConta planoFaltaPagamento;
    private PlanoConta planoEstProprio;
    private PlanoConta planoEstTercOutros;
    private PlanoConta planoEstTercMeu;
    /**
     * Managerial accounts (PlanoContaGerencial) for the withholding and payroll taxes. Each has a
     * PlanoConta counterpart with the same tax in its name in the block below, for example
     * planoContaIrrfGerencial and planoIrrf. Changing one tax means keeping both fields and their
     * controls in step.
     */
    private PlanoContaGerencial planoContaIrrfGerencial;
    private PlanoContaGerencial planoContaLei10833Gerencial;
    private PlanoContaGerencial planoContaFunruralGerencial;
    private PlanoContaGerencial planoContaOutrosGerencial;
    private PlanoContaGerencial planoContaContSocGerencial;
    private PlanoContaGerencial planoContaInssGerencial;
    private PlanoContaGerencial planoContaIssGerencial;
    private PlanoContaGerencial planoContaSestSenatGerencial;
    private PlanoContaGerencial planoContaPisGerencial;
    private PlanoContaGerencial planoContaCofinsGerencial;

    /**
     * Advance-for-travel account, held apart from the block above. Its controls are
     * btnAdViagemContabil, txtAdViagemContabil and txtDescricaoAdViagemContabil.
     */
    private PlanoConta planoContaAdViagem;
    /**
     * Company whose settings this panel shows. It is null until assigned, like the account fields.
     */
    private Empresa empresa;

    /**
     * Accounting-chart side of the per-tax pairs. The tax set matches the managerial block:
     * SestSenat, Funrural, Lei10833, Outros, ContSoc, Cofins, Pis, Inss, Iss and Irrf. A tax added
     * here needs its managerial field too.
     */
    private PlanoConta planoSestSenat;
    private PlanoConta planoFunrural;
    private PlanoConta planoLei10833;
    private PlanoConta planoOutros;
    private PlanoConta planoContSoc;
    private PlanoConta planoCofins;
    private PlanoConta planoPis;
    private PlanoConta planoInss;
    private PlanoConta planoIss;
    private PlanoConta planoIrrf;

     /**
      * Only this button and btnPesquisarEmpresa are ContatoSearchButton; the other account buttons
      * are plain ContatoButton. Keep that in mind before handling all of them the same way.
      */
     private ContatoSearchButton btnAdViagemContabil;
    private ContatoButton btnChequeTerceiros;
    private ContatoButton btnCofinsContabil;
    private ContatoButton btnContSocContabil;
    private ContatoButton btnEstTercMeuPoder;
    private ContatoButton btnEstTercOutros;
    private ContatoButton btnFaltaPagamento;
    private ContatoButton btnFunruralContabil;
    private ContatoButton btnInss;
    private ContatoButton btnIrrf;
    private ContatoButton btnIss;
    private ContatoButton btnLei10833Contabil;
    private ContatoButton btnOutrosContabil;
    private ContatoButton btnPesqEstProprio;
    /**
     * One search button per managerial tax account, matching the txtContaGer and txtContaGerDesc
     * field pairs further down.
     */
    private ContatoButton btnPesqPCGerCofins;
    private ContatoButton btnPesqPCGerContSoc;
    private ContatoButton btnPesqPCGerFunrural;
    private ContatoButton btnPesqPCGerInss;
    private ContatoButton btnPesqPCGerIrrf;
    private ContatoButton btnPesqPCGerIss;
    private ContatoButton btnPesqPCGerLei10833;
    private ContatoButton btnPesqPCGerOutros;
    private ContatoButton btnPesqPCGerPis;
    private ContatoButton btnPesqPCGerSestSenat;
    private ContatoSearchButton btnPesquisarEmpresa;
    private ContatoButton btnPisContabil;
    private ContatoButton btnSestSenatPlanoConta;
    private ContatoCheckBox chcContabilizarCupons;
    private ContatoCheckBox chcDescartarLiquidoRescisao;
    private ContatoCheckBox chcEmbutirIcmsOutrosIcmsSt;
    private ContatoCheckBox chcEmbutirIpiIcmsOutros;
    private ContatoCheckBox chcGerarContabil;
    private ContatoCheckBox chkAlterLancamento;
    private ContatoComboBox cmbUfExpedicaoCrc;
    /**
     * Six button groups (five numbered plus grupoDataGerarTitulo) sit alongside six radio-button
     * pairs declared below. Adding a pair needs its own group.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoButtonGroup contatoButtonGroup4;
    private ContatoButtonGroup contatoButtonGroup5;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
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
    private ContatoPanel contatoPanel27;
    private ContatoPanel contatoPanel28;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel30;
    private ContatoPanel contatoPanel31;
    private ContatoPanel contatoPanel33;
    private ContatoPanel contatoPanel34;
    private ContatoPanel contatoPanel35;
    private ContatoPanel contatoPanel36;
    private ContatoPanel contatoPanel37;
    private ContatoPanel contatoPanel38;
    private ContatoPanel contatoPanel39;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel40;
    private ContatoPanel contatoPanel41;
    private ContatoPanel contatoPanel42;
    private ContatoPanel contatoPanel45;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoButtonGroup grupoDataGerarTitulo;
    private ContatoLabel jLabel100;
    private ContatoLabel jLabel101;
    private ContatoLabel jLabel108;
    private ContatoLabel jLabel109;
    private ContatoLabel jLabel110;
    private ContatoLabel jLabel113;
    private ContatoLabel jLabel114;
    private ContatoLabel jLabel121;
    private ContatoLabel jLabel122;
    private ContatoLabel jLabel123;
    private ContatoLabel jLabel124;
    private ContatoLabel jLabel125;
    private ContatoLabel jLabel126;
    private ContatoLabel jLabel127;
    private ContatoLabel jLabel128;
    private ContatoLabel jLabel129;
    private ContatoLabel jLabel130;
    private ContatoLabel jLabel131;
    private ContatoLabel jLabel132;
    private ContatoLabel jLabel133;
    private ContatoLabel jLabel134;
    private ContatoLabel jLabel135;
    private ContatoLabel jLabel136;
    private ContatoLabel jLabel137;
    private ContatoLabel jLabel138;
    private ContatoLabel jLabel139;
    private ContatoLabel jLabel140;
    private ContatoLabel jLabel141;
    private ContatoLabel jLabel142;
    private ContatoLabel jLabel143;
    private ContatoLabel jLabel144;
    private ContatoLabel jLabel145;
    private ContatoLabel jLabel146;
    private ContatoLabel jLabel148;
    private ContatoLabel jLabel149;
    private ContatoLabel jLabel151;
    private ContatoLabel jLabel152;
    private ContatoLabel jLabel22;
    private ContatoLabel jLabel27;
    private ContatoLabel jLabel55;
    private ContatoLabel jLabel56;
    private ContatoLabel jLabel57;
    private ContatoLabel jLabel58;
    private ContatoLabel jLabel59;
    private ContatoLabel jLabel60;
    private ContatoLabel jLabel61;
    private ContatoLabel jLabel62;
    private ContatoLabel jLabel63;
    private ContatoLabel jLabel70;
    private ContatoLabel jLabel71;
    private ContatoLabel jLabel72;
    private ContatoLabel jLabel73;
    private ContatoLabel jLabel74;
    private ContatoLabel jLabel75;
    private ContatoLabel jLabel79;
    private ContatoLabel jLabel80;
    private ContatoLabel jLabel81;
    private ContatoLabel jLabel82;
    private ContatoLabel jLabel83;
    private ContatoLabel jLabel84;
    private ContatoLabel jLabel90;
    private ContatoLabel jLabel91;
    private ContatoLabel jLabel92;
    private ContatoLabel jLabel93;
    private ContatoLabel jLabel98;
    private ContatoLabel jLabel99;
    private ContatoLabel lblContaGerDescSestSenat;
    private ContatoLabel lblContaGerSestSenat;
    private ContatoLabel lblContaSestSenat;
    private ContatoLabel lblCrc;
    private ContatoLabel lblDataGeracaoTitulos;
    private ContatoLabel lblDescricaoSestSenat;
    private ContatoLabel lblDiaVencimentoCofins;
    private ContatoLabel lblDiaVencimentoContribSocial;
    private ContatoLabel lblDiaVencimentoFunrural;
    private ContatoLabel lblDiaVencimentoInss;
    private ContatoLabel lblDiaVencimentoInss1;
    private ContatoLabel lblDiaVencimentoIrrf;
    private ContatoLabel lblDiaVencimentoIrrf1;
    private ContatoLabel lblDiaVencimentoIrrf2;
    private ContatoLabel lblDiaVencimentoIss;
    private ContatoLabel lblDiaVencimentoIss2;
    private ContatoLabel lblDiaVencimentoLei10833;
    private ContatoLabel lblDiaVencimentoOutros;
    private ContatoLabel lblDiaVencimentoPis;
    private ContatoLabel lblDiaVencimentoPis1;
    private ContatoLabel lblDiaVencimentoRAT;
    private ContatoLabel lblDiaVencimentoSenar;
    private ContatoLabel lblDiaVencimentoSenar1;
    private ContatoLabel lblDiaVencimentoSestSenat;
    private ContatoLabel lblIdGerSestSenat;
    private ContatoLabel lblReduzidaSestSenat;
    /**
     * Managerial-account pickers stored as PlanoContaGerencialSearchFrame. By contrast, the
     * payroll managerial pickers (pnlPCG*, pnlPlanoGerencialPisFolha) are declared only as the
     * general SearchEntityFrame type. Code using those fields sees only SearchEntityFrame members.
     */
    private PlanoContaGerencialSearchFrame pnlAdiantamentoViagem;
    private PlanoContaGerencialSearchFrame pnlChequeTerceiros;
    private ContatoPanel pnlCofins;
    private ContatoPanel pnlContabilidade;
    private ContatoPanel pnlContasContabeis;
    private ContatoPanel pnlContribSocial;
    private PlanoContaGerencialSearchFrame pnlDevolucaoPagamento;
    private PlanoContaGerencialSearchFrame pnlDevolucaoRecebimento;
    private PlanoContaGerencialSearchFrame pnlFaltaPagamento;
    private ContatoPanel pnlInss;
    private ContatoPanel pnlInss1;
    private ContatoPanel pnlIrrf;
    private ContatoPanel pnlIrrf1;
    private ContatoPanel pnlIrrf2;
    private ContatoPanel pnlIrrf3;
    private ContatoPanel pnlIss;
    private ContatoPanel pnlIss2;
    private ContatoPanel pnlLancamentos;
    private ContatoPanel pnlLei10833;
    private ContatoPanel pnlOutros;
    /**
     * Payroll accounting-chart pickers use PlanoContaFindPanel, while RAT, Senar and
     * TaxaSanidadeAnimal use PlanoContaSearchFrame. The two kinds are separate types, so code
     * handling one cannot be applied to the other without a check.
     */
    private PlanoContaFindPanel pnlPCCDarfFolha;
    private PlanoContaFindPanel pnlPCCFgtsFolha;
    private PlanoContaFindPanel pnlPCCGrrf;
    private PlanoContaFindPanel pnlPCCInssFolha;
    private PlanoContaFindPanel pnlPCCIrrfFolha;
    private SearchEntityFrame pnlPCGDarfFolha;
    private SearchEntityFrame pnlPCGFgtsFolha;
    private SearchEntityFrame pnlPCGGrrf;
    private SearchEntityFrame pnlPCGInssFolha;
    private SearchEntityFrame pnlPCGIrrfFolha;
    private PlanoContaFindPanel pnlPcPisFolha;
    /**
     * Person pickers, one per tax or payroll item. pnlPessoa has no tax suffix and is not tied to
     * any single tax.
     */
    private PessoaSearchFrame pnlPessoa;
    private PessoaSearchFrame pnlPessoaCofins;
    private PessoaSearchFrame pnlPessoaContribSocial;
    private PessoaSearchFrame pnlPessoaDarf;
    private PessoaSearchFrame pnlPessoaFgtsFolha;
    private PessoaSearchFrame pnlPessoaFunrural;
    private PessoaSearchFrame pnlPessoaGrrf;
    private PessoaSearchFrame pnlPessoaInss;
    private PessoaSearchFrame pnlPessoaInssFolha;
    private PessoaSearchFrame pnlPessoaIrrf;
    private PessoaSearchFrame pnlPessoaIrrfFolha;
    private PessoaSearchFrame pnlPessoaIss;
    private PessoaSearchFrame pnlPessoaLei10833;
    private PessoaSearchFrame pnlPessoaOutros;
    private PessoaSearchFrame pnlPessoaPis;
    private PessoaSearchFrame pnlPessoaPisFolha;
    private PessoaSearchFrame pnlPessoaRAT;
    private PessoaSearchFrame pnlPessoaSenar;
    private PessoaSearchFrame pnlPessoaSestSenat;
    private PessoaSearchFrame pnlPessoaTaxaSanidadeAnimal;
    private ContatoPanel pnlPis;
    private ContatoPanel pnlPisFolha;
    private PlanoContaSearchFrame pnlPlanoContaRAT;
    private PlanoContaSearchFrame pnlPlanoContaSenar;
    private PlanoContaSearchFrame pnlPlanoContaTaxaSanidadeAnimal;
    private SearchEntityFrame pnlPlanoGerencialPisFolha;
    private PlanoContaGerencialSearchFrame pnlPlanoGerencialRAT;
    private PlanoContaGerencialSearchFrame pnlPlanoGerencialSenar;
    private PlanoContaGerencialSearchFrame pnlPlanoGerencialTaxaSanidadeAnimal;
    private ContatoPanel pnlRAT;
    private PlanoContaGerencialSearchFrame pnlRenegociacaoPagamento;
    private PlanoContaGerencialSearchFrame pnlRenegociacaoRecebimento;
    private ContatoPanel pnlSenar;
    private ContatoPanel pnlSestSenat;
    private ContatoPanel pnlTaxaSanidadeAnimal;
    private PlanoContaGerencialSearchFrame pnlTransferenciaNumerarios;
    /**
     * Radio buttons come in pairs: AdiantViagem, BaixaTitulos, DataEmissao/DataEntrada,
     * MovBancario, NotasProprias and NotasTerceiros. Each pair's 1 and 2 variants form one two-way
     * choice.
     */
    private ContatoRadioButton rdbAdiantViagem1;
    private ContatoRadioButton rdbAdiantViagem2;
    private ContatoRadioButton rdbBaixaTitulos1;
    private ContatoRadioButton rdbBaixaTitulos2;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDataEntrada;
    private ContatoRadioButton rdbMovBancario1;
    private ContatoRadioButton rdbMovBancario2;
    private ContatoRadioButton rdbNotasProprias1;
    private ContatoRadioButton rdbNotasProprias2;
    private ContatoRadioButton rdbNotasTerceiros1;
    private ContatoRadioButton rdbNotasTerceiros2;
    private ContatoTabbedPane tbpContasContabeis;
    /**
     * Accounting-account code fields use ContatoMaskTextField, while the managerial code and
     * description fields use plain ContatoTextField. Text read from the masked ones may carry mask
     * characters.
     */
    private ContatoMaskTextField txtAdViagemContabil;
    /**
     * The only protected field in the class. Subclasses and classes in this package can reach it
     * directly, so changing its type or name affects code beyond this file.
     */
    protected ContatoMaskTextField txtCnpjContabilidade;
    private ContatoMaskTextField txtContaChequeTerceiro;
    private ContatoMaskTextField txtContaCofinsContabil;
    private ContatoMaskTextField txtContaContSoc;
    private ContatoMaskTextField txtContaEstProprio;
    private ContatoMaskTextField txtContaEstTercMeuPoder;
    private ContatoMaskTextField txtContaEstTercOutros;
    private ContatoMaskTextField txtContaFaltaPagamento;
    private ContatoMaskTextField txtContaFunrural;
    private ContatoTextField txtContaGerCofins;
    private ContatoTextField txtContaGerContSoc;
    private ContatoTextField txtContaGerDescCofins;
    private ContatoTextField txtContaGerDescContSoc;
    private ContatoTextField txtContaGerDescFunrural;
    private ContatoTextField txtContaGerDescInss;
    private ContatoTextField txtContaGerDescIrrf;
    private ContatoTextField txtContaGerDescIss;
    private ContatoTextField txtContaGerDescLei10833;
    private ContatoTextField txtContaGerDescOutros;
    private ContatoTextField txtContaGerDescPis;
    private ContatoTextField txtContaGerDescSestSenat;
    private ContatoTextField txtContaGerFunrural;
    private ContatoTextField txtContaGerInss;
    private ContatoTextField txtContaGerIrrf;
    private ContatoTextField txtContaGerIss;
    private ContatoTextField txtContaGerLei10833;
    private ContatoTextField txtContaGerOutros;
    private ContatoTextField txtContaGerPis;
    private ContatoTextField txtContaGerSestSenat;
    private ContatoMaskTextField txtContaInss;
    private ContatoMaskTextField txtContaIrrf;
    private ContatoMaskTextField txtContaIss;
    private ContatoMaskTextField txtContaLei10833;
    private ContatoMaskTextField txtContaOutros;
    private ContatoMaskTextField txtContaPisContabil;
    private ContatoMaskTextField txtContaSestSenat;
    private ContatoTextField txtCrc;
    /**
     * Date field for the CRC validity. It goes with txtCrc and cmbUfExpedicaoCrc as the CRC data
     * group.
     */
    private ContatoDateTextField txtDataValidadeCrc;
    private ContatoTextField txtDescEstTercMeuPoder;
    private ContatoTextField txtDescricaoAdViagemContabil;
    private ContatoTextField txtDescricaoChequeTerceiros;
}
