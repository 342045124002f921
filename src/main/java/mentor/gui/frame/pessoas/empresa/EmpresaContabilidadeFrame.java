/*
 * Edits the single EmpresaContabilidade record of the logged company. It covers the contador and
 * CRC, accounting and managerial accounts, ledger-entry options, payroll charges and withheld
 * taxes. afterShow loads the record by company and fills the screen. currentObjectToScreen puts
 * each account either into a field of this class, shown by a ToScreen helper, or into a search
 * panel; screenToCurrentObject reads both sources back into a new entity. Clicks and focus changes
 * go through actionPerformed and focusLost to find helpers, which either show the result or run
 * the matching clear helper. newAction refuses a second record.
 */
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
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;
import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoShortTextField;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;
import mentor.validation.text.IsValid;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.properties.LocalProperties;
import util.ExceptionUtilities;

/**
 * Swing panel for a company's accounting settings. It registers as its own ActionListener and
 * FocusListener, so its button clicks and focus changes come back to this same object.
 *
 * Panel for a company's accounting settings. For each tax or payroll item it groups a person
 * lookup, a due-day field and account fields, with one listener object covering actions, focus,
 * entity changes and after-show.
 *
 * Accounting settings panel of a company: accounts, accounting entries,
 * payroll taxes, other withheld taxes and the company identification area.
 *
 * Edit panel for an EmpresaContabilidade record. For each tax and each payroll charge it holds a
 * due day, the person the bill is owed to, an accounting plan account and a managerial plan
 * account. Plan accounts shown through the no-argument helpers are also kept in fields on this
 * class.
 *
 * Edit panel for an EmpresaContabilidade record. The accounting and management accounts for each
 * tax and payment kind are kept partly in the fields below and partly in search panels, and both
 * sources are merged into one entity in screenToCurrentObject.
 *
 * Panel that picks the company's accounting accounts from the chart of accounts (PlanoConta). Each
 * account has a PlanoConta field plus text fields for its code and description. Most also have a
 * field for the reduced code ("reduzida"). The three Est* accounts have no reduced-code field.
 *
 * Panel that links an Empresa to its accounting accounts (PlanoConta) and to a managerial account
 * (PlanoContaGerencial) per tax. Every managerial slot follows one pattern: a find method loads
 * it, a ToScreen method shows it, and a clear method empties both the field and its widgets.
 */
@SuppressWarnings({"serial", "unchecked"})
public class EmpresaContabilidadeFrame extends BasePanel implements ActionListener, FocusListener, ContatoNew, ContatoControllerSubResourceInterface, EntityChangedListener, AfterShow, OptionMenuClass {

    
    // Logger named after the runtime class. Every catch block of the find helpers writes here
    // before showing its dialog, so a failed lookup is both reported to the user and recorded.
    private Logger logger = Logger.getLogger(this.getClass());

    private PlanoConta planoContaCliente;
    private PlanoConta planoContaRepresentante;
    private PlanoConta planoInstFinanceira;
    private PlanoConta planoFornecedor;
    private PlanoConta planoMotorista;
    private PlanoConta planoAdiantFornecedor;
    private PlanoConta planoAdiantCliente;
    private PlanoConta planoTransportador;
    // Account for third-party cheques. findChequeTerceiros and currentObjectToScreen set it,
    // chequeTerceiroToScreen shows it with its reduced code, and clearChequeTerceiro nulls it
    // together with its three widgets. screenToCurrentObject copies it into the entity exactly as
    // it stands.
    private PlanoConta planoChequeTerceiro;
    // Account for payment shortfalls, kept in step with its three widgets by
    // faltaPagamentoToScreen and clearFaltaPagamento. A failed findFaltaPagamento leaves it null,
    // so a save then stores no account here.
    private PlanoConta planoFaltaPagamento;
    // The three Est* accounts are filled only through FinderFrame.findOne and must pass
    // isContaNivel4, so they hold synthetic accounts, unlike the tax accounts, whose lookups
    // accept analytic ones only. currentObjectToScreen loads them from the entity without
    // repeating that check.
    private PlanoConta planoEstProprio;
    private PlanoConta planoEstTercOutros;
    private PlanoConta planoEstTercMeu;
    // Managerial accounts of the withheld-tax panels. Each one is set from an identifier by its
    // find*Gerencial helper and shown by its *GerencialToScreen helper in an id, code and
    // description field. Its clear*Gerencial helper nulls the account and empties those three
    // widgets together.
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

    // Accounting account for travel advances. Unlike the others, its ToScreen helper takes the
    // account as a parameter, and findPcAdViagem and currentObjectToScreen both pass this same
    // field in.
    private PlanoConta planoContaAdViagem;
    // Company the record belongs to. It is set by findEmpresa or from the loaded entity and
    // written back by screenToCurrentObject. isValidBeforeSave rejects a save while it is null,
    // and clearPlanoContas leaves it untouched.
    private Empresa empresa;

    // Accounting accounts of the withheld-tax panels. Each is filled by a find helper built on
    // PlanoContaUtilities.findPlanoContaAnalitico, shown with its reduced code, code and
    // description, and copied into the entity unchanged.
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

     // Find buttons of the account rows. initEvents registers this panel as the listener of each
     // one except btnPesquisarEmpresa, which has its own anonymous listener, and actionPerformed
     // tells them apart by event source.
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
    // Flag checkboxes are read with isSelectedFlag and written with setSelectedFlag, so they carry
    // the entity's short flags directly; verificarEmbutirValoresImpostos passes (short) 1 and
    // (short) 0 to one of them.
    private ContatoCheckBox chcContabilizarCupons;
    private ContatoCheckBox chcDescartarLiquidoRescisao;
    private ContatoCheckBox chcEmbutirIcmsOutrosIcmsSt;
    private ContatoCheckBox chcEmbutirIpiIcmsOutros;
    private ContatoCheckBox chcGerarContabil;
    private ContatoCheckBox chkAlterLancamento;
    // The model of this combo is filled only in afterShow, from the UnidadeFederativa list. The
    // selected item is cast back to UnidadeFederativa in screenToCurrentObject.
    private ContatoComboBox cmbUfExpedicaoCrc;
    // Each numbered group holds the two radio buttons of one ledger-entry option; the group keeps
    // at most one of the pair selected.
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
    // Holds rdbDataEntrada and rdbDataEmissao, which map to opcaoGerarTitulos 0 and 1 in
    // screenToCurrentObject and currentObjectToScreen.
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
    // Managerial-account search panels keep their selection as their own current object.
    // screenToCurrentObject reads them with getCurrentObject; no field of this class mirrors them.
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
    // PlanoContaFindPanel rows of the payroll tab, written with setPlanoConta followed by
    // planoContaToScreen and read back with getPlanoConta.
    private PlanoContaFindPanel pnlPCCDarfFolha;
    private PlanoContaFindPanel pnlPCCFgtsFolha;
    private PlanoContaFindPanel pnlPCCGrrf;
    private PlanoContaFindPanel pnlPCCInssFolha;
    private PlanoContaFindPanel pnlPCCIrrfFolha;
    // Generic SearchEntityFrame panels of the payroll tab. initFields gives each the
    // managerial-account DAO, and screenToCurrentObject casts their current object to
    // PlanoContaGerencial.
    private SearchEntityFrame pnlPCGDarfFolha;
    private SearchEntityFrame pnlPCGFgtsFolha;
    private SearchEntityFrame pnlPCGGrrf;
    private SearchEntityFrame pnlPCGInssFolha;
    private SearchEntityFrame pnlPCGIrrfFolha;
    private PlanoContaFindPanel pnlPcPisFolha;
    // Person lookups. pnlPessoa is the contador, filtered in initFields and watched through
    // EntityChangedListener; each of the others names the person a tax or payroll charge is owed
    // to.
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
    // Account search panels of the RAT, SENAR and animal-health rows. currentObjectToScreen fills
    // them with setAndShowCurrentObject, and screenToCurrentObject casts their current object to
    // PlanoConta.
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
    // In every pair, the button numbered 1 stands for value 0 and the button numbered 2 for value
    // 1 in getLancamentosContabeis and lancamentosContabeisToScreen.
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
    // Masked account-code fields. Each one that initComponents configures gets the #.#.#.##.#####
    // mask; the ToScreen helpers write account codes into them.
    private ContatoMaskTextField txtAdViagemContabil;
    // The only protected widget: it is the CNPJ field, and cgcFocus, mascaraCgcCPF and
    // validarMascaraCgc rewrite its text.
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
    private ContatoDateTextField txtDataValidadeCrc;
    private ContatoTextField txtDescEstTercMeuPoder;
    private ContatoTextField txtDescricaoAdViagemContabil;
    private ContatoTextField txtDescricaoChequeTerceiros;

    // Identifier of the EmpresaContabilidade record itself. It is shown on load and copied into
    // the new entity built by screenToCurrentObject.
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtDescricaoCofinsContabil;
    private ContatoTextField txtDescricaoContSoc;
    private ContatoTextField txtDescricaoEstProprio;
    private ContatoTextField txtDescricaoEstTercOutros;
    private ContatoTextField txtDescricaoFaltaPagamento;
    private ContatoTextField txtDescricaoFunrural;
    private ContatoTextField txtDescricaoInss;
    private ContatoTextField txtDescricaoIrrf;
    private ContatoTextField txtDescricaoIss;
    private ContatoTextField txtDescricaoLei10833;
    private ContatoTextField txtDescricaoOutros;
    private ContatoTextField txtDescricaoPisContabil;
    private ContatoTextField txtDescricaoSestSenat;
    // Due-day fields, read with getShort and written with setShort, one per tax or payroll charge.
    // The GRRF panel has no due-day field.
    private ContatoShortTextField txtDiaVencimentoCofins;
    private ContatoShortTextField txtDiaVencimentoContribSocial;
    private ContatoShortTextField txtDiaVencimentoDarf;
    private ContatoShortTextField txtDiaVencimentoFgts;
    private ContatoShortTextField txtDiaVencimentoFunrural;
    private ContatoShortTextField txtDiaVencimentoInss;
    private ContatoShortTextField txtDiaVencimentoInssFolha;
    private ContatoShortTextField txtDiaVencimentoIrrf;
    private ContatoShortTextField txtDiaVencimentoIrrfFolha;
    private ContatoShortTextField txtDiaVencimentoIss;
    private ContatoShortTextField txtDiaVencimentoLei10833;
    private ContatoShortTextField txtDiaVencimentoOutros;
    private ContatoShortTextField txtDiaVencimentoPis;
    private ContatoShortTextField txtDiaVencimentoPisFolha;
    private ContatoShortTextField txtDiaVencimentoRAT;
    private ContatoShortTextField txtDiaVencimentoSenar;
    private ContatoShortTextField txtDiaVencimentoSestSenat;
    private ContatoShortTextField txtDiaVencimentoTaxaSanidadeAnimal;
    // Editable managerial-account identifiers. Losing focus with a positive value runs the
    // matching find*Gerencial lookup; any other value clears the row.
    private ContatoLongTextField txtIdGerCofins;
    private ContatoLongTextField txtIdGerContSoc;
    private ContatoLongTextField txtIdGerFunrural;
    private ContatoLongTextField txtIdGerInss;
    private ContatoLongTextField txtIdGerIrrf;
    private ContatoLongTextField txtIdGerIss;
    private ContatoLongTextField txtIdGerLei10833;
    private ContatoLongTextField txtIdGerOutros;
    private ContatoLongTextField txtIdGerPis;
    private ContatoLongTextField txtIdGerSestSenat;
    // Company identifier. Losing focus with a positive value runs findEmpresa; any other value
    // clears the company.
    private ContatoLongTextField txtIdentificadorEmpresa;
    private ContatoTextField txtNomeEmpresa;
    // Reduced-code fields. Those registered in initEvents pass their text to the matching find
    // helper when they lose focus.
    private ContatoMaskTextField txtReduzidaAdViagemContabil;
    private ContatoMaskTextField txtReduzidaChequeTerceiro;
    private ContatoMaskTextField txtReduzidaCofinsContabil;
    private ContatoMaskTextField txtReduzidaContSoc;
    private ContatoMaskTextField txtReduzidaFaltaPagamento;
    private ContatoMaskTextField txtReduzidaFunrural;
    private ContatoMaskTextField txtReduzidaIRRF;
    private ContatoMaskTextField txtReduzidaInss;
    private ContatoMaskTextField txtReduzidaIss;
    private ContatoMaskTextField txtReduzidaLei10833;
    private ContatoMaskTextField txtReduzidaOutros;
    private ContatoMaskTextField txtReduzidaPisContabil;
    private ContatoMaskTextField txtReduzidaSestSenat;

    // Creates the widgets, then configures DAOs and read-only state, then attaches listeners.
    // initFields and initEvents both use components created in initComponents, so that call has to
    // stay first.
    public EmpresaContabilidadeFrame() {
        initComponents();
        initFields();
        initEvents();
        // Uses the same 927 by 2100 dimension for size, preferred and minimum size, so the parent
        // layout is asked to keep the whole tall form at that size.
        Dimension d = new Dimension(927, 2100);
        this.setSize(d);
        this.setPreferredSize(d);
        this.setMinimumSize(d);
    }

    // Gives the person and account lookups their DAOs, marks display fields read-only, sizes seven
    // reduced-code fields and preselects the title-date option.
    private void initFields() {
        // Only the contador lookup is filtered: complemento.tipoPessoa must equal 0. This matches
        // the "Pessoa Física" title of its panel; the other person lookups get no filter.
        BaseFilter filter = new BaseFilter("complemento.tipoPessoa", BaseEnumCriteria.EQUAL, (short) 0);
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa(), Arrays.asList(filter));
        // These lookups use DAOFactory.getPessoaDAO, while pnlPessoa and pnlPessoaPisFolha take
        // CoreDAOFactory.getDAOPessoa instead.
        pnlPessoaIrrf.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoaIss.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoaInss.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoaPis.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoaCofins.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoaContribSocial.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoaOutros.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoaLei10833.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoaFunrural.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoaSestSenat.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoaIrrfFolha.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoaFgtsFolha.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoaInssFolha.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoaDarf.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoaGrrf.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoaRAT.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoaSenar.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoaTaxaSanidadeAnimal.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        // The payroll managerial panels are plain SearchEntityFrame objects, and here each
        // receives the PlanoContaGerencial DAO it searches.
        pnlPCGIrrfFolha.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        pnlPCGInssFolha.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        pnlPCGFgtsFolha.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        pnlPCGDarfFolha.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        pnlPCGGrrf.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        pnlPlanoGerencialRAT.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        pnlPlanoGerencialSenar.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        // RAT and SENAR accounting panels get the PlanoConta DAO.
        pnlPlanoContaRAT.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        pnlPlanoContaSenar.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        pnlPlanoGerencialPisFolha.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        pnlPessoaPisFolha.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        // Many code and description fields become read-only, so they change through the find and
        // ToScreen helpers. The identifier and reduced-code fields stay editable because focusLost
        // runs the lookups from them. txtNomeEmpresa is set twice here.
        txtNomeEmpresa.setReadOnly();
        txtContaGerPis.setReadOnly();
        txtContaGerCofins.setReadOnly();
        txtContaGerIrrf.setReadOnly();
        txtContaGerInss.setReadOnly();
        txtContaGerIss.setReadOnly();
        txtNomeEmpresa.setReadOnly();
        txtContaGerDescCofins.setReadOnly();
        txtContaGerDescInss.setReadOnly();
        txtContaGerDescIrrf.setReadOnly();
        txtContaGerDescIss.setReadOnly();
        txtContaGerDescPis.setReadOnly();
        // Seven reduced-code fields get a length of 5 and left zero completion. The ContSoc,
        // Funrural, Lei10833, Outros, SestSenat and AdViagem reduced-code fields keep their
        // defaults.
        txtReduzidaChequeTerceiro.setQtdCaracteres(5);
        txtReduzidaCofinsContabil.setQtdCaracteres(5);
        txtReduzidaFaltaPagamento.setQtdCaracteres(5);
        txtReduzidaIRRF.setQtdCaracteres(5);
        txtReduzidaInss.setQtdCaracteres(5);
        txtReduzidaIss.setQtdCaracteres(5);
        txtReduzidaPisContabil.setQtdCaracteres(5);
        txtReduzidaChequeTerceiro.setCompletaZerosEsquerda(true);
        txtReduzidaCofinsContabil.setCompletaZerosEsquerda(true);
        txtReduzidaFaltaPagamento.setCompletaZerosEsquerda(true);
        txtReduzidaIRRF.setCompletaZerosEsquerda(true);
        txtReduzidaInss.setCompletaZerosEsquerda(true);
        txtReduzidaIss.setCompletaZerosEsquerda(true);
        txtReduzidaPisContabil.setCompletaZerosEsquerda(true);
        txtContaGerFunrural.setReadOnly();
        txtContaGerSestSenat.setReadOnly();
        txtContaGerLei10833.setReadOnly();
        txtContaGerDescFunrural.setReadOnly();
        txtContaGerDescSestSenat.setReadOnly();
        txtContaGerDescLei10833.setReadOnly();
        txtContaContSoc.setReadOnly();
        txtContaGerContSoc.setReadOnly();
        txtContaGerDescContSoc.setReadOnly();
        txtDescricaoLei10833.setReadOnly();
        txtDescricaoFunrural.setReadOnly();
        txtDescricaoSestSenat.setReadOnly();
        txtContaOutros.setReadOnly();
        txtContaFunrural.setReadOnly();
        txtContaSestSenat.setReadOnly();
        txtDescricaoOutros.setReadOnly();
        txtContaGerOutros.setReadOnly();
        txtContaGerDescOutros.setReadOnly();
        txtContaLei10833.setReadOnly();
        txtDescricaoContSoc.setReadOnly();
        txtContaEstTercMeuPoder.setReadOnly();
        txtDescEstTercMeuPoder.setReadOnly();
        txtDescricaoEstTercOutros.setReadOnly();
        txtContaEstTercOutros.setReadOnly();
        txtContaEstProprio.setReadOnly();
        txtDescricaoEstProprio.setReadOnly();
        txtDescricaoAdViagemContabil.setReadOnly();
        txtAdViagemContabil.setReadOnly();
        // chkAlterLancamento cannot be toggled directly. In this class, alterarOpcoesAvancadas
        // changes it after a password check, and currentObjectToScreen sets it from the entity.
        chkAlterLancamento.setReadOnly();
        // Entry date is preselected, so a record saved without touching this choice stores
        // opcaoGerarTitulos 0.
        rdbDataEntrada.setSelected(true);
    }

    // Creates every widget and lays them out with GridBagLayout: the record identifier, the
    // company row and the contador panel on top, then a tab pane with the account, ledger-entry,
    // payroll, extra-flag and withheld-tax tabs. A single GridBagConstraints variable is
    // reassigned to a new object before each add, so no setting carries over from one component to
    // the next.
    private void initComponents() {
        // Button groups are created first because the radio buttons are added to them further
        // down, next to the code that sets their text.
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoButtonGroup3 = new ContatoButtonGroup();
        contatoButtonGroup4 = new ContatoButtonGroup();
        contatoButtonGroup5 = new ContatoButtonGroup();
        grupoDataGerarTitulo = new ContatoButtonGroup();
        pnlContabilidade = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        lblCrc = new ContatoLabel();
        txtCrc = new ContatoTextField();
        pnlPessoa = new PessoaSearchFrame();
        txtDataValidadeCrc = new ContatoDateTextField();
        cmbUfExpedicaoCrc = new ContatoComboBox();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtCnpjContabilidade = new ContatoMaskTextField();
        contatoLabel10 = new ContatoLabel();
        tbpContasContabeis = new ContatoTabbedPane();
        pnlContasContabeis = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        jLabel79 = new ContatoLabel();
        jLabel80 = new ContatoLabel();
        txtContaChequeTerceiro = new ContatoMaskTextField();
        jLabel81 = new ContatoLabel();
        txtDescricaoChequeTerceiros = new ContatoTextField();
        btnChequeTerceiros = new ContatoButton();
        jLabel82 = new ContatoLabel();
        jLabel83 = new ContatoLabel();
        jLabel84 = new ContatoLabel();
        txtContaFaltaPagamento = new ContatoMaskTextField();
        txtDescricaoFaltaPagamento = new ContatoTextField();
        btnFaltaPagamento = new ContatoButton();
        txtReduzidaChequeTerceiro = new ContatoMaskTextField();
        txtReduzidaFaltaPagamento = new ContatoMaskTextField();
        jLabel145 = new ContatoLabel();
        txtDescricaoEstProprio = new ContatoTextField();
        btnPesqEstProprio = new ContatoButton();
        txtContaEstProprio = new ContatoMaskTextField();
        jLabel146 = new ContatoLabel();
        jLabel148 = new ContatoLabel();
        txtDescricaoEstTercOutros = new ContatoTextField();
        btnEstTercMeuPoder = new ContatoButton();
        txtContaEstTercOutros = new ContatoMaskTextField();
        jLabel149 = new ContatoLabel();
        btnEstTercOutros = new ContatoButton();
        txtDescEstTercMeuPoder = new ContatoTextField();
        jLabel151 = new ContatoLabel();
        jLabel152 = new ContatoLabel();
        txtContaEstTercMeuPoder = new ContatoMaskTextField();
        contatoLabel1 = new ContatoLabel();
        txtReduzidaAdViagemContabil = new ContatoMaskTextField();
        contatoLabel2 = new ContatoLabel();
        txtAdViagemContabil = new ContatoMaskTextField();
        contatoLabel8 = new ContatoLabel();
        txtDescricaoAdViagemContabil = new ContatoTextField();
        btnAdViagemContabil = new ContatoSearchButton();
        contatoPanel6 = new ContatoPanel();
        pnlTransferenciaNumerarios = new PlanoContaGerencialSearchFrame();
        pnlChequeTerceiros = new PlanoContaGerencialSearchFrame();
        pnlFaltaPagamento = new PlanoContaGerencialSearchFrame();
        pnlDevolucaoRecebimento = new PlanoContaGerencialSearchFrame();
        pnlAdiantamentoViagem = new PlanoContaGerencialSearchFrame();
        pnlRenegociacaoPagamento = new PlanoContaGerencialSearchFrame();
        pnlRenegociacaoRecebimento = new PlanoContaGerencialSearchFrame();
        pnlDevolucaoPagamento = new PlanoContaGerencialSearchFrame();
        pnlLancamentos = new ContatoPanel();
        contatoPanel36 = new ContatoPanel();
        rdbMovBancario1 = new ContatoRadioButton();
        rdbMovBancario2 = new ContatoRadioButton();
        contatoPanel38 = new ContatoPanel();
        rdbBaixaTitulos1 = new ContatoRadioButton();
        rdbBaixaTitulos2 = new ContatoRadioButton();
        contatoPanel39 = new ContatoPanel();
        rdbNotasTerceiros1 = new ContatoRadioButton();
        rdbNotasTerceiros2 = new ContatoRadioButton();
        contatoPanel37 = new ContatoPanel();
        rdbNotasProprias1 = new ContatoRadioButton();
        rdbNotasProprias2 = new ContatoRadioButton();
        contatoPanel40 = new ContatoPanel();
        chcContabilizarCupons = new ContatoCheckBox();
        contatoPanel42 = new ContatoPanel();
        rdbAdiantViagem1 = new ContatoRadioButton();
        rdbAdiantViagem2 = new ContatoRadioButton();
        chcGerarContabil = new ContatoCheckBox();
        contatoPanel11 = new ContatoPanel();
        pnlIrrf1 = new ContatoPanel();
        lblDiaVencimentoIrrf1 = new ContatoLabel();
        txtDiaVencimentoIrrfFolha = new ContatoShortTextField();
        pnlPessoaIrrfFolha = new PessoaSearchFrame();
        pnlPCCIrrfFolha = new PlanoContaFindPanel();
        pnlPCGIrrfFolha = new SearchEntityFrame();
        contatoPanel14 = new ContatoPanel();
        pnlInss1 = new ContatoPanel();
        contatoPanel41 = new ContatoPanel();
        txtDiaVencimentoInssFolha = new ContatoShortTextField();
        lblDiaVencimentoInss1 = new ContatoLabel();
        pnlPessoaInssFolha = new PessoaSearchFrame();
        pnlPCCInssFolha = new PlanoContaFindPanel();
        pnlPCGInssFolha = new SearchEntityFrame();
        pnlIss2 = new ContatoPanel();
        contatoPanel45 = new ContatoPanel();
        txtDiaVencimentoFgts = new ContatoShortTextField();
        lblDiaVencimentoIss2 = new ContatoLabel();
        pnlPessoaFgtsFolha = new PessoaSearchFrame();
        pnlPCGFgtsFolha = new SearchEntityFrame();
        pnlPCCFgtsFolha = new PlanoContaFindPanel();
        pnlIrrf2 = new ContatoPanel();
        lblDiaVencimentoIrrf2 = new ContatoLabel();
        txtDiaVencimentoDarf = new ContatoShortTextField();
        pnlPessoaDarf = new PessoaSearchFrame();
        pnlPCGDarfFolha = new SearchEntityFrame();
        pnlPCCDarfFolha = new PlanoContaFindPanel();
        pnlIrrf3 = new ContatoPanel();
        pnlPessoaGrrf = new PessoaSearchFrame();
        pnlPCGGrrf = new SearchEntityFrame();
        pnlPCCGrrf = new PlanoContaFindPanel();
        pnlPisFolha = new ContatoPanel();
        txtDiaVencimentoPisFolha = new ContatoShortTextField();
        lblDiaVencimentoPis1 = new ContatoLabel();
        pnlPessoaPisFolha = new PessoaSearchFrame();
        pnlPlanoGerencialPisFolha = new SearchEntityFrame();
        pnlPcPisFolha = new PlanoContaFindPanel();
        contatoPanel15 = new ContatoPanel();
        lblDataGeracaoTitulos = new ContatoLabel();
        rdbDataEntrada = new ContatoRadioButton();
        rdbDataEmissao = new ContatoRadioButton();
        contatoPanel12 = new ContatoPanel();
        chcDescartarLiquidoRescisao = new ContatoCheckBox();
        chcEmbutirIpiIcmsOutros = new ContatoCheckBox();
        chcEmbutirIcmsOutrosIcmsSt = new ContatoCheckBox();
        contatoScrollPane1 = new ContatoScrollPane();
        contatoPanel9 = new ContatoPanel();
        pnlIrrf = new ContatoPanel();
        contatoPanel18 = new ContatoPanel();
        jLabel22 = new ContatoLabel();
        jLabel27 = new ContatoLabel();
        txtContaGerIrrf = new ContatoTextField();
        btnPesqPCGerIrrf = new ContatoButton();
        jLabel108 = new ContatoLabel();
        txtIdGerIrrf = new ContatoLongTextField();
        txtContaGerDescIrrf = new ContatoTextField();
        contatoPanel17 = new ContatoPanel();
        txtContaIrrf = new ContatoMaskTextField();
        jLabel57 = new ContatoLabel();
        jLabel56 = new ContatoLabel();
        txtReduzidaIRRF = new ContatoMaskTextField();
        txtDescricaoIrrf = new ContatoTextField();
        jLabel55 = new ContatoLabel();
        btnIrrf = new ContatoButton();
        lblDiaVencimentoIrrf = new ContatoLabel();
        txtDiaVencimentoIrrf = new ContatoShortTextField();
        pnlPessoaIrrf = new PessoaSearchFrame();
        pnlIss = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        txtDescricaoIss = new ContatoTextField();
        btnIss = new ContatoButton();
        jLabel61 = new ContatoLabel();
        jLabel63 = new ContatoLabel();
        txtContaIss = new ContatoMaskTextField();
        txtReduzidaIss = new ContatoMaskTextField();
        jLabel62 = new ContatoLabel();
        contatoPanel19 = new ContatoPanel();
        contatoPanel20 = new ContatoPanel();
        jLabel92 = new ContatoLabel();
        jLabel93 = new ContatoLabel();
        txtContaGerIss = new ContatoTextField();
        btnPesqPCGerIss = new ContatoButton();
        jLabel110 = new ContatoLabel();
        txtIdGerIss = new ContatoLongTextField();
        txtContaGerDescIss = new ContatoTextField();
        txtDiaVencimentoIss = new ContatoShortTextField();
        lblDiaVencimentoIss = new ContatoLabel();
        pnlPessoaIss = new PessoaSearchFrame();
        pnlInss = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnInss = new ContatoButton();
        txtDescricaoInss = new ContatoTextField();
        jLabel58 = new ContatoLabel();
        txtContaInss = new ContatoMaskTextField();
        jLabel60 = new ContatoLabel();
        jLabel59 = new ContatoLabel();
        txtReduzidaInss = new ContatoMaskTextField();
        contatoPanel21 = new ContatoPanel();
        contatoPanel22 = new ContatoPanel();
        jLabel90 = new ContatoLabel();
        jLabel91 = new ContatoLabel();
        txtContaGerInss = new ContatoTextField();
        btnPesqPCGerInss = new ContatoButton();
        jLabel109 = new ContatoLabel();
        txtIdGerInss = new ContatoLongTextField();
        txtContaGerDescInss = new ContatoTextField();
        txtDiaVencimentoInss = new ContatoShortTextField();
        lblDiaVencimentoInss = new ContatoLabel();
        pnlPessoaInss = new PessoaSearchFrame();
        pnlPis = new ContatoPanel();
        contatoPanel7 = new ContatoPanel();
        txtDescricaoPisContabil = new ContatoTextField();
        btnPisContabil = new ContatoButton();
        jLabel70 = new ContatoLabel();
        jLabel72 = new ContatoLabel();
        txtContaPisContabil = new ContatoMaskTextField();
        txtReduzidaPisContabil = new ContatoMaskTextField();
        jLabel71 = new ContatoLabel();
        contatoPanel23 = new ContatoPanel();
        jLabel98 = new ContatoLabel();
        jLabel99 = new ContatoLabel();
        txtContaGerPis = new ContatoTextField();
        btnPesqPCGerPis = new ContatoButton();
        jLabel113 = new ContatoLabel();
        txtIdGerPis = new ContatoLongTextField();
        txtContaGerDescPis = new ContatoTextField();
        txtDiaVencimentoPis = new ContatoShortTextField();
        lblDiaVencimentoPis = new ContatoLabel();
        pnlPessoaPis = new PessoaSearchFrame();
        pnlCofins = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        jLabel73 = new ContatoLabel();
        txtDescricaoCofinsContabil = new ContatoTextField();
        txtContaCofinsContabil = new ContatoMaskTextField();
        jLabel75 = new ContatoLabel();
        jLabel74 = new ContatoLabel();
        txtReduzidaCofinsContabil = new ContatoMaskTextField();
        btnCofinsContabil = new ContatoButton();
        contatoPanel24 = new ContatoPanel();
        jLabel100 = new ContatoLabel();
        jLabel101 = new ContatoLabel();
        txtContaGerCofins = new ContatoTextField();
        btnPesqPCGerCofins = new ContatoButton();
        jLabel114 = new ContatoLabel();
        txtIdGerCofins = new ContatoLongTextField();
        txtContaGerDescCofins = new ContatoTextField();
        txtDiaVencimentoCofins = new ContatoShortTextField();
        lblDiaVencimentoCofins = new ContatoLabel();
        pnlPessoaCofins = new PessoaSearchFrame();
        pnlContribSocial = new ContatoPanel();
        contatoPanel25 = new ContatoPanel();
        jLabel121 = new ContatoLabel();
        jLabel122 = new ContatoLabel();
        txtContaGerContSoc = new ContatoTextField();
        btnPesqPCGerContSoc = new ContatoButton();
        jLabel123 = new ContatoLabel();
        txtIdGerContSoc = new ContatoLongTextField();
        txtContaGerDescContSoc = new ContatoTextField();
        contatoPanel26 = new ContatoPanel();
        jLabel124 = new ContatoLabel();
        txtDescricaoContSoc = new ContatoTextField();
        txtContaContSoc = new ContatoMaskTextField();
        jLabel125 = new ContatoLabel();
        jLabel126 = new ContatoLabel();
        txtReduzidaContSoc = new ContatoMaskTextField();
        btnContSocContabil = new ContatoButton();
        txtDiaVencimentoContribSocial = new ContatoShortTextField();
        lblDiaVencimentoContribSocial = new ContatoLabel();
        pnlPessoaContribSocial = new PessoaSearchFrame();
        contatoPanel16 = new ContatoPanel();
        contatoPanel27 = new ContatoPanel();
        jLabel127 = new ContatoLabel();
        jLabel128 = new ContatoLabel();
        txtContaGerFunrural = new ContatoTextField();
        btnPesqPCGerFunrural = new ContatoButton();
        jLabel129 = new ContatoLabel();
        txtIdGerFunrural = new ContatoLongTextField();
        txtContaGerDescFunrural = new ContatoTextField();
        contatoPanel28 = new ContatoPanel();
        jLabel130 = new ContatoLabel();
        txtDescricaoFunrural = new ContatoTextField();
        txtContaFunrural = new ContatoMaskTextField();
        jLabel131 = new ContatoLabel();
        jLabel132 = new ContatoLabel();
        txtReduzidaFunrural = new ContatoMaskTextField();
        btnFunruralContabil = new ContatoButton();
        txtDiaVencimentoFunrural = new ContatoShortTextField();
        lblDiaVencimentoFunrural = new ContatoLabel();
        pnlPessoaFunrural = new PessoaSearchFrame();
        pnlLei10833 = new ContatoPanel();
        contatoPanel30 = new ContatoPanel();
        jLabel133 = new ContatoLabel();
        jLabel134 = new ContatoLabel();
        txtContaGerLei10833 = new ContatoTextField();
        btnPesqPCGerLei10833 = new ContatoButton();
        jLabel135 = new ContatoLabel();
        txtIdGerLei10833 = new ContatoLongTextField();
        txtContaGerDescLei10833 = new ContatoTextField();
        contatoPanel31 = new ContatoPanel();
        jLabel136 = new ContatoLabel();
        txtDescricaoLei10833 = new ContatoTextField();
        txtContaLei10833 = new ContatoMaskTextField();
        jLabel137 = new ContatoLabel();
        jLabel138 = new ContatoLabel();
        txtReduzidaLei10833 = new ContatoMaskTextField();
        btnLei10833Contabil = new ContatoButton();
        txtDiaVencimentoLei10833 = new ContatoShortTextField();
        lblDiaVencimentoLei10833 = new ContatoLabel();
        pnlPessoaLei10833 = new PessoaSearchFrame();
        pnlOutros = new ContatoPanel();
        contatoPanel33 = new ContatoPanel();
        jLabel139 = new ContatoLabel();
        jLabel140 = new ContatoLabel();
        txtContaGerOutros = new ContatoTextField();
        btnPesqPCGerOutros = new ContatoButton();
        jLabel141 = new ContatoLabel();
        txtIdGerOutros = new ContatoLongTextField();
        txtContaGerDescOutros = new ContatoTextField();
        contatoPanel34 = new ContatoPanel();
        jLabel142 = new ContatoLabel();
        txtDescricaoOutros = new ContatoTextField();
        txtContaOutros = new ContatoMaskTextField();
        jLabel143 = new ContatoLabel();
        jLabel144 = new ContatoLabel();
        txtReduzidaOutros = new ContatoMaskTextField();
        btnOutrosContabil = new ContatoButton();
        txtDiaVencimentoOutros = new ContatoShortTextField();
        lblDiaVencimentoOutros = new ContatoLabel();
        pnlPessoaOutros = new PessoaSearchFrame();
        pnlSestSenat = new ContatoPanel();
        lblDiaVencimentoSestSenat = new ContatoLabel();
        txtDiaVencimentoSestSenat = new ContatoShortTextField();
        pnlPessoaSestSenat = new PessoaSearchFrame();
        contatoPanel2 = new ContatoPanel();
        lblReduzidaSestSenat = new ContatoLabel();
        lblContaSestSenat = new ContatoLabel();
        lblDescricaoSestSenat = new ContatoLabel();
        txtReduzidaSestSenat = new ContatoMaskTextField();
        txtContaSestSenat = new ContatoMaskTextField();
        txtDescricaoSestSenat = new ContatoTextField();
        btnSestSenatPlanoConta = new ContatoButton();
        contatoPanel10 = new ContatoPanel();
        lblIdGerSestSenat = new ContatoLabel();
        lblContaGerSestSenat = new ContatoLabel();
        lblContaGerDescSestSenat = new ContatoLabel();
        txtIdGerSestSenat = new ContatoLongTextField();
        txtContaGerSestSenat = new ContatoTextField();
        txtContaGerDescSestSenat = new ContatoTextField();
        btnPesqPCGerSestSenat = new ContatoButton();
        pnlRAT = new ContatoPanel();
        lblDiaVencimentoRAT = new ContatoLabel();
        txtDiaVencimentoRAT = new ContatoShortTextField();
        pnlPessoaRAT = new PessoaSearchFrame();
        pnlPlanoContaRAT = new PlanoContaSearchFrame();
        pnlPlanoGerencialRAT = new PlanoContaGerencialSearchFrame();
        pnlSenar = new ContatoPanel();
        lblDiaVencimentoSenar = new ContatoLabel();
        txtDiaVencimentoSenar = new ContatoShortTextField();
        pnlPessoaSenar = new PessoaSearchFrame();
        pnlPlanoContaSenar = new PlanoContaSearchFrame();
        pnlPlanoGerencialSenar = new PlanoContaGerencialSearchFrame();
        pnlTaxaSanidadeAnimal = new ContatoPanel();
        lblDiaVencimentoSenar1 = new ContatoLabel();
        txtDiaVencimentoTaxaSanidadeAnimal = new ContatoShortTextField();
        pnlPessoaTaxaSanidadeAnimal = new PessoaSearchFrame();
        pnlPlanoContaTaxaSanidadeAnimal = new PlanoContaSearchFrame();
        pnlPlanoGerencialTaxaSanidadeAnimal = new PlanoContaGerencialSearchFrame();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoPanel35 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtIdentificadorEmpresa = new ContatoLongTextField();
        txtNomeEmpresa = new ContatoTextField();
        btnPesquisarEmpresa = new ContatoSearchButton();
        chkAlterLancamento = new ContatoCheckBox();

        // The panel's own layout holds only pnlContabilidade, which is added at the end of this
        // method and stretched in both directions.
        setLayout(new java.awt.GridBagLayout());

        pnlContabilidade.setMinimumSize(new java.awt.Dimension(314, 400));
        pnlContabilidade.setPreferredSize(new java.awt.Dimension(764, 64));

        // Contador panel: the person lookup across row 0, labels on row 1, then CRC, validity
        // date, issuing state and accounting-firm CNPJ on row 2.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Contador (Pessoa Física)"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(660, 130));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(660, 130));

        lblCrc.setText(" CRC");
        lblCrc.setPreferredSize(new java.awt.Dimension(100, 16));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblCrc, gridBagConstraints);

        txtCrc.setToolTipText("CRC do Contador da Empresa");
        txtCrc.setMinimumSize(new java.awt.Dimension(180, 18));
        txtCrc.setPreferredSize(new java.awt.Dimension(180, 18));
        txtCrc.putClientProperty("ACCESS", 1);
        // The CRC field gets a FixedLengthDocument of 20 as its document; the CNPJ field below
        // gets one of 18.
        txtCrc.setDocument( new FixedLengthDocument(20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCrc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The row-2 fields reach column 22 (CNPJ at column 17 with width 5), so a width of 25 lets
        // the person lookup span all of them.
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataValidadeCrc, gridBagConstraints);

        cmbUfExpedicaoCrc.setMinimumSize(new java.awt.Dimension(85, 18));
        cmbUfExpedicaoCrc.setPreferredSize(new java.awt.Dimension(85, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbUfExpedicaoCrc, gridBagConstraints);

        contatoLabel6.setText("Data Validade CRC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("CNPJ Contabilidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        txtCnpjContabilidade.setToolTipText("CGC/CNPJ cadastrado no sistema");
        txtCnpjContabilidade.setMinimumSize(new java.awt.Dimension(300, 18));
        txtCnpjContabilidade.setPreferredSize(new java.awt.Dimension(300, 18));
        txtCnpjContabilidade.putClientProperty("ACCESS", 1);
        // Eighteen characters fit a CNPJ with its punctuation, pattern 00.000.000/0000-00: 14
        // digits plus two dots, a slash and a hyphen.
        txtCnpjContabilidade.setDocument( new FixedLengthDocument(18));
        // Losing focus commits and reformats the CNPJ through cgcFocus, which also validates it.
        txtCnpjContabilidade.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCnpjContabilidadeFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The CNPJ field carries the only weights of this panel, so spare width and height go to
        // its column and row and the other fields keep their preferred size to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtCnpjContabilidade, gridBagConstraints);

        contatoLabel10.setText("UF Expedição CRC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlContabilidade.add(contatoPanel1, gridBagConstraints);

        tbpContasContabeis.setPreferredSize(new java.awt.Dimension(467, 300));

        pnlContasContabeis.setMinimumSize(new java.awt.Dimension(110, 19));
        pnlContasContabeis.setPreferredSize(new java.awt.Dimension(110, 19));

        // Accounts tab grid: column 0 reduced code, 1 account code, 2 description, 3 find button.
        // Cheque rows are 0-1, shortfall 2-3, own stock 4-5, stock rows 6-9, travel advance 50-51.
        jLabel79.setText("Cheque de Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(jLabel79, gridBagConstraints);

        jLabel80.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(jLabel80, gridBagConstraints);

        
        // The same 90 by 18 size is set as maximum, minimum and preferred, so the masked field
        // keeps that width.
        txtContaChequeTerceiro.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaChequeTerceiro.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaChequeTerceiro.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaChequeTerceiro.putClientProperty("ACCESS", 0);
try {
    // Ten-digit mask in groups of 1, 1, 1, 2 and 5. With literals excluded from the value, digits
    // 1101100001 show as 1.1.0.11.00001 and the value holds the bare digits. One formatter serves
    // as default, display and edit formatter.
    MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
    mask.setValueContainsLiteralCharacters(false);
    DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
    txtContaChequeTerceiro.setFormatterFactory(factory);
} catch (ParseException e) {
    e.printStackTrace();
}
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtContaChequeTerceiro, gridBagConstraints);

        jLabel81.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(jLabel81, gridBagConstraints);

        txtDescricaoChequeTerceiros.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtDescricaoChequeTerceiros, gridBagConstraints);

        // Find buttons share the find icon from ImageProviderFact and a 110 by 19 size.
        btnChequeTerceiros.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnChequeTerceiros.setText("Pesquisa");
        btnChequeTerceiros.setToolTipText("Pesquisa da Conta Reduzida de Despesas Bancarias Recebidas");
        btnChequeTerceiros.setMinimumSize(new java.awt.Dimension(110, 19));
        btnChequeTerceiros.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(btnChequeTerceiros, gridBagConstraints);

        jLabel82.setText("Falta de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(jLabel82, gridBagConstraints);

        jLabel83.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(jLabel83, gridBagConstraints);

        jLabel84.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(jLabel84, gridBagConstraints);

        
        txtContaFaltaPagamento.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaFaltaPagamento.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaFaltaPagamento.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaFaltaPagamento.putClientProperty("ACCESS", 0);
try {
    MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
    mask.setValueContainsLiteralCharacters(false);
    DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
    txtContaFaltaPagamento.setFormatterFactory(factory);
} catch (ParseException e) {
    e.printStackTrace();
}
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtContaFaltaPagamento, gridBagConstraints);

        txtDescricaoFaltaPagamento.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtDescricaoFaltaPagamento, gridBagConstraints);

        btnFaltaPagamento.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnFaltaPagamento.setText("Pesquisa");
        btnFaltaPagamento.setToolTipText("Pesquisa da Conta Reduzida de Despesas Bancarias Pagas");
        btnFaltaPagamento.setMinimumSize(new java.awt.Dimension(110, 19));
        btnFaltaPagamento.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(btnFaltaPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtReduzidaChequeTerceiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtReduzidaFaltaPagamento, gridBagConstraints);

        // Own-stock row: it has no reduced-code field, so the code field spans columns 0 and 1 and
        // fills horizontally.
        jLabel145.setText("Conta Sintética Estoque Próprio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(jLabel145, gridBagConstraints);

        txtDescricaoFaltaPagamento.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtDescricaoEstProprio, gridBagConstraints);

        btnPesqEstProprio.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnPesqEstProprio.setText("Pesquisa");
        btnPesqEstProprio.setToolTipText("Pesquisa da Conta Reduzida de Despesas Bancarias Pagas");
        btnPesqEstProprio.setMinimumSize(new java.awt.Dimension(110, 19));
        btnPesqEstProprio.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(btnPesqEstProprio, gridBagConstraints);

        
        txtContaEstProprio.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaEstProprio.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaEstProprio.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaEstProprio.putClientProperty("ACCESS", 0);
try {
    MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
    mask.setValueContainsLiteralCharacters(false);
    DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
    txtContaEstProprio.setFormatterFactory(factory);
} catch (ParseException e) {
    e.printStackTrace();
}
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtContaEstProprio, gridBagConstraints);

        jLabel146.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(jLabel146, gridBagConstraints);

        // Rows 8-9 hold the account for third-party stock in this company's possession.
        // btnEstTercMeuPoder, in column 3 of row 9, fills it through findEstTercOutros.
        jLabel148.setText("Conta Sintética Est Terc de Outros em meu poder");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(jLabel148, gridBagConstraints);

        txtDescricaoFaltaPagamento.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtDescricaoEstTercOutros, gridBagConstraints);

        btnEstTercMeuPoder.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnEstTercMeuPoder.setText("Pesquisa");
        btnEstTercMeuPoder.setToolTipText("Pesquisa da Conta Reduzida de Despesas Bancarias Pagas");
        btnEstTercMeuPoder.setMinimumSize(new java.awt.Dimension(110, 19));
        btnEstTercMeuPoder.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(btnEstTercMeuPoder, gridBagConstraints);

        
        txtContaEstTercOutros.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaEstTercOutros.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaEstTercOutros.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaEstTercOutros.putClientProperty("ACCESS", 0);
try {
    MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
    mask.setValueContainsLiteralCharacters(false);
    DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
    txtContaEstTercOutros.setFormatterFactory(factory);
} catch (ParseException e) {
    e.printStackTrace();
}
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtContaEstTercOutros, gridBagConstraints);

        jLabel149.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(jLabel149, gridBagConstraints);

        // btnEstTercOutros sits on row 7 beside txtDescEstTercMeuPoder, and actionPerformed sends
        // it to findEstTercMeu, which fills that same row.
        btnEstTercOutros.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnEstTercOutros.setText("Pesquisa");
        btnEstTercOutros.setToolTipText("Pesquisa da Conta Reduzida de Despesas Bancarias Pagas");
        btnEstTercOutros.setMinimumSize(new java.awt.Dimension(110, 19));
        btnEstTercOutros.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(btnEstTercOutros, gridBagConstraints);

        txtDescricaoFaltaPagamento.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtDescEstTercMeuPoder, gridBagConstraints);

        // Rows 6-7 hold the account for this company's stock in the possession of others,
        // planoEstTercMeu.
        jLabel151.setText("Conta Sintética Est Ter(meu) em poder de outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(jLabel151, gridBagConstraints);

        jLabel152.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(jLabel152, gridBagConstraints);

        
        txtContaEstTercMeuPoder.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaEstTercMeuPoder.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaEstTercMeuPoder.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaEstTercMeuPoder.putClientProperty("ACCESS", 0);
try {
    MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
    mask.setValueContainsLiteralCharacters(false);
    DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
    txtContaEstTercMeuPoder.setFormatterFactory(factory);
} catch (ParseException e) {
    e.printStackTrace();
}
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtContaEstTercMeuPoder, gridBagConstraints);

        // The travel-advance row uses rows 50-51. Rows with no components take no height in
        // GridBagLayout, so the row shows directly under row 9.
        contatoLabel1.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 50;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel4.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 51;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel4.add(txtReduzidaAdViagemContabil, gridBagConstraints);

        contatoLabel2.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 50;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel2, gridBagConstraints);

        
        txtAdViagemContabil.setPreferredSize(new java.awt.Dimension(90, 18));
        txtAdViagemContabil.putClientProperty("ACCESS", 0);
try {
    MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
    mask.setValueContainsLiteralCharacters(false);
    DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
    txtAdViagemContabil.setFormatterFactory(factory);
} catch (ParseException e) {
    e.printStackTrace();
}
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 51;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtAdViagemContabil, gridBagConstraints);

        contatoLabel8.setText("Conta Adiantamento Viagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 50;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 51;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtDescricaoAdViagemContabil, gridBagConstraints);

        // Weights on the last button of the tab take all spare space to the right and below,
        // keeping the rows packed at the top left.
        btnAdViagemContabil.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 51;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(btnAdViagemContabil, gridBagConstraints);

        contatoTabbedPane2.addTab("Contábeis", contatoPanel4);

        // Managerial tab: eight search panels stacked in rows 0-7: cheque, shortfall, transfer,
        // return receipt, return payment, travel advance, renegotiation receipt, renegotiation
        // payment.
        pnlTransferenciaNumerarios.setBorder(BorderFactory.createTitledBorder("Transferencia Numerarios"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(pnlTransferenciaNumerarios, gridBagConstraints);

        pnlChequeTerceiros.setBorder(BorderFactory.createTitledBorder("Cheque Terceiros"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(pnlChequeTerceiros, gridBagConstraints);

        pnlFaltaPagamento.setBorder(BorderFactory.createTitledBorder("Falta de Pagamento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(pnlFaltaPagamento, gridBagConstraints);

        pnlDevolucaoRecebimento.setBorder(BorderFactory.createTitledBorder("Devolução - Recebimento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(pnlDevolucaoRecebimento, gridBagConstraints);

        pnlAdiantamentoViagem.setBorder(BorderFactory.createTitledBorder("Adiantamento Viagem"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(pnlAdiantamentoViagem, gridBagConstraints);

        pnlRenegociacaoPagamento.setBorder(BorderFactory.createTitledBorder("Renegociação - Pagamento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the bottom panel gets weight, so it takes the spare space and the panels above stay
        // at the top.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(pnlRenegociacaoPagamento, gridBagConstraints);

        pnlRenegociacaoRecebimento.setBorder(BorderFactory.createTitledBorder("Renegociação - Recebimento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(pnlRenegociacaoRecebimento, gridBagConstraints);

        pnlDevolucaoPagamento.setBorder(BorderFactory.createTitledBorder("Devolução - Pagamento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(pnlDevolucaoPagamento, gridBagConstraints);

        contatoTabbedPane2.addTab("Gerenciais", contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlContasContabeis.add(contatoTabbedPane2, gridBagConstraints);

        tbpContasContabeis.addTab("Contas", pnlContasContabeis);

        // Ledger-entry tab, two columns: bank movement and own notes in column 0, title settlement
        // and third-party notes in column 1. Coupons and travel advances sit below, and the
        // cheque-batch checkbox is on row 0.
        contatoPanel36.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder("Movimento Bancário")));
        contatoPanel36.setMinimumSize(new java.awt.Dimension(385, 80));
        contatoPanel36.setPreferredSize(new java.awt.Dimension(385, 80));

        // Option 1 generates entries when the document is saved; option 2 leaves them to the
        // integration, as the labels state.
        contatoButtonGroup1.add(rdbMovBancario1);
        rdbMovBancario1.setText("Gerar lançamentos ao salvar Movimento Bancário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel36.add(rdbMovBancario1, gridBagConstraints);

        contatoButtonGroup1.add(rdbMovBancario2);
        rdbMovBancario2.setText("Gerar lançamentos através da Integração de Movimento Bancário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel36.add(rdbMovBancario2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlLancamentos.add(contatoPanel36, gridBagConstraints);

        contatoPanel38.setBorder(BorderFactory.createTitledBorder("Baixa de Títulos"));
        contatoPanel38.setMinimumSize(new java.awt.Dimension(385, 80));
        contatoPanel38.setPreferredSize(new java.awt.Dimension(385, 80));

        contatoButtonGroup2.add(rdbBaixaTitulos1);
        rdbBaixaTitulos1.setText("Gerar lançamentos ao salvar Baixa de Títulos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel38.add(rdbBaixaTitulos1, gridBagConstraints);

        contatoButtonGroup2.add(rdbBaixaTitulos2);
        rdbBaixaTitulos2.setText("Gerar lançamentos através da Integração de Baixa de Títulos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel38.add(rdbBaixaTitulos2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlLancamentos.add(contatoPanel38, gridBagConstraints);

        contatoPanel39.setBorder(BorderFactory.createTitledBorder("Notas Fiscais de Terceiros"));
        contatoPanel39.setMinimumSize(new java.awt.Dimension(385, 80));
        contatoPanel39.setPreferredSize(new java.awt.Dimension(385, 80));

        contatoButtonGroup4.add(rdbNotasTerceiros1);
        rdbNotasTerceiros1.setText("Gerar lançamentos ao salvar Notas Fiscais de Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel39.add(rdbNotasTerceiros1, gridBagConstraints);

        contatoButtonGroup4.add(rdbNotasTerceiros2);
        rdbNotasTerceiros2.setText("Gerar lançamentos através da Integração de Notas Fiscais de Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel39.add(rdbNotasTerceiros2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlLancamentos.add(contatoPanel39, gridBagConstraints);

        contatoPanel37.setBorder(BorderFactory.createTitledBorder("Notas Fiscais Próprias"));
        contatoPanel37.setMinimumSize(new java.awt.Dimension(385, 80));
        contatoPanel37.setPreferredSize(new java.awt.Dimension(385, 80));

        contatoButtonGroup3.add(rdbNotasProprias1);
        rdbNotasProprias1.setText("Gerar lançamentos ao salvar Notas Fiscais Próprias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel37.add(rdbNotasProprias1, gridBagConstraints);

        contatoButtonGroup3.add(rdbNotasProprias2);
        rdbNotasProprias2.setText("Gerar lançamentos através da Integração de Notas Fiscais Próprias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel37.add(rdbNotasProprias2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlLancamentos.add(contatoPanel37, gridBagConstraints);

        contatoPanel40.setBorder(BorderFactory.createTitledBorder("Cupons Fiscais"));
        contatoPanel40.setMinimumSize(new java.awt.Dimension(385, 50));
        contatoPanel40.setPreferredSize(new java.awt.Dimension(385, 50));

        // Stored as gerarLancamentosCupons by getLancamentosContabeis and shown again by
        // currentObjectToScreen.
        chcContabilizarCupons.setText("Gerar lançamentos para Cupons, Sangrias, Suprimentos e Reduções Z");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel40.add(chcContabilizarCupons, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlLancamentos.add(contatoPanel40, gridBagConstraints);

        contatoPanel42.setBorder(BorderFactory.createTitledBorder("Adiantamento de Viagens"));
        contatoPanel42.setMinimumSize(new java.awt.Dimension(385, 80));
        contatoPanel42.setPreferredSize(new java.awt.Dimension(385, 80));

        contatoButtonGroup5.add(rdbAdiantViagem1);
        rdbAdiantViagem1.setText("Gerar lançamentos ao salvar Adiantamentos de Viagens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel42.add(rdbAdiantViagem1, gridBagConstraints);

        contatoButtonGroup5.add(rdbAdiantViagem2);
        rdbAdiantViagem2.setText("Gerar lançamentos através da Integração de Adiantamentos de Viagens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel42.add(rdbAdiantViagem2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Vertical weight on the last option panel keeps the panels above it at the top of the
        // tab.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlLancamentos.add(contatoPanel42, gridBagConstraints);

        // Maps to the entity's gerarContabil flag through setSelectedFlag and isSelectedFlag.
        chcGerarContabil.setText("Gerar Contábil (Borderô Cheque Terceiros)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        pnlLancamentos.add(chcGerarContabil, gridBagConstraints);

        tbpContasContabeis.addTab("Lançamento Contábil", pnlLancamentos);

        // Each payroll panel stacks the due day in rows 0-1, the person in row 2, the accounting
        // account in row 3 and the managerial account in row 4.
        pnlIrrf1.setBorder(BorderFactory.createTitledBorder("IRRF"));
        pnlIrrf1.setMinimumSize(new java.awt.Dimension(660, 200));
        pnlIrrf1.setPreferredSize(new java.awt.Dimension(660, 200));

        lblDiaVencimentoIrrf1.setText("Dia de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf1.add(lblDiaVencimentoIrrf1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf1.add(txtDiaVencimentoIrrfFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIrrf1.add(pnlPessoaIrrfFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlIrrf1.add(pnlPCCIrrfFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIrrf1.add(pnlPCGIrrfFolha, gridBagConstraints);

        pnlIrrf1.add(contatoPanel14, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(pnlIrrf1, gridBagConstraints);

        pnlInss1.setBorder(BorderFactory.createTitledBorder("INSS"));
        pnlInss1.setMinimumSize(new java.awt.Dimension(660, 200));
        pnlInss1.setPreferredSize(new java.awt.Dimension(660, 200));
        pnlInss1.add(contatoPanel41, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss1.add(txtDiaVencimentoInssFolha, gridBagConstraints);

        lblDiaVencimentoInss1.setText("Dia de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss1.add(lblDiaVencimentoInss1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlInss1.add(pnlPessoaInssFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlInss1.add(pnlPCCInssFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlInss1.add(pnlPCGInssFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(pnlInss1, gridBagConstraints);

        // pnlIss2 is titled FGTS and holds the FGTS due day, person and accounts.
        pnlIss2.setBorder(BorderFactory.createTitledBorder("FGTS"));
        pnlIss2.setMinimumSize(new java.awt.Dimension(660, 200));
        pnlIss2.setPreferredSize(new java.awt.Dimension(660, 200));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pnlIss2.add(contatoPanel45, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIss2.add(txtDiaVencimentoFgts, gridBagConstraints);

        lblDiaVencimentoIss2.setText("Dia de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIss2.add(lblDiaVencimentoIss2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIss2.add(pnlPessoaFgtsFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIss2.add(pnlPCGFgtsFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlIss2.add(pnlPCCFgtsFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(pnlIss2, gridBagConstraints);

        // pnlIrrf2 is the DARF panel; it is 240 pixels tall, unlike the 200 of most payroll
        // panels.
        pnlIrrf2.setBorder(BorderFactory.createTitledBorder("DARF"));
        pnlIrrf2.setMinimumSize(new java.awt.Dimension(660, 240));
        pnlIrrf2.setPreferredSize(new java.awt.Dimension(660, 240));

        lblDiaVencimentoIrrf2.setText("Dia de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf2.add(lblDiaVencimentoIrrf2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf2.add(txtDiaVencimentoDarf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIrrf2.add(pnlPessoaDarf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIrrf2.add(pnlPCGDarfFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlIrrf2.add(pnlPCCDarfFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(pnlIrrf2, gridBagConstraints);

        // pnlIrrf3 is the GRRF panel. It has no due-day field, so rows 0-1 stay empty and
        // collapse.
        pnlIrrf3.setBorder(BorderFactory.createTitledBorder("GRRF"));
        pnlIrrf3.setMinimumSize(new java.awt.Dimension(660, 200));
        pnlIrrf3.setPreferredSize(new java.awt.Dimension(660, 200));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIrrf3.add(pnlPessoaGrrf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIrrf3.add(pnlPCGGrrf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlIrrf3.add(pnlPCCGrrf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(pnlIrrf3, gridBagConstraints);

        // Payroll PIS panel. Its person lookup got CoreDAOFactory.getDAOPessoa in initFields.
        pnlPisFolha.setBorder(BorderFactory.createTitledBorder("PIS"));
        pnlPisFolha.setMinimumSize(new java.awt.Dimension(660, 240));
        pnlPisFolha.setPreferredSize(new java.awt.Dimension(660, 240));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisFolha.add(txtDiaVencimentoPisFolha, gridBagConstraints);

        lblDiaVencimentoPis1.setText("Dia de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisFolha.add(lblDiaVencimentoPis1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisFolha.add(pnlPessoaPisFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlPisFolha.add(pnlPlanoGerencialPisFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlPisFolha.add(pnlPcPisFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(pnlPisFolha, gridBagConstraints);

        // Choice of which date is used when titles are generated, placed at row 0 of the payroll
        // tab.
        contatoPanel15.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel15.setMinimumSize(new java.awt.Dimension(100, 100));
        contatoPanel15.setPreferredSize(new java.awt.Dimension(250, 80));

        lblDataGeracaoTitulos.setText("Considerar a data para geração dos Títulos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel15.add(lblDataGeracaoTitulos, gridBagConstraints);

        grupoDataGerarTitulo.add(rdbDataEntrada);
        rdbDataEntrada.setText("Data de entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel15.add(rdbDataEntrada, gridBagConstraints);

        grupoDataGerarTitulo.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel15.add(rdbDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(contatoPanel15, gridBagConstraints);

        // Payroll tab order by row: title-date choice, IRRF, FGTS, INSS, GRRF, DARF, PIS.
        tbpContasContabeis.addTab("Imposto Folha de Pagamento", contatoPanel11);

        // Stored as descartarLiquidoRescisao in the entity.
        chcDescartarLiquidoRescisao.setText("Descartar Liquido da Rescisão, para contabilizar Rescisão.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(chcDescartarLiquidoRescisao, gridBagConstraints);

        // Toggling this checkbox makes verificarEmbutirValoresImpostos copy its state into the
        // read-only ICMS ST checkbox.
        chcEmbutirIpiIcmsOutros.setText("Embutir valores de IPI, sem incidencia ICMS, no ICMS outros");
        chcEmbutirIpiIcmsOutros.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcEmbutirIpiIcmsOutrosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(chcEmbutirIpiIcmsOutros, gridBagConstraints);

        chcEmbutirIcmsOutrosIcmsSt.setText("Embutir valores de ICMS outros no ICMS ST");
        // Read-only, so it changes only when chcEmbutirIpiIcmsOutros is toggled or when a record
        // is loaded.
        chcEmbutirIcmsOutrosIcmsSt.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(chcEmbutirIcmsOutrosIcmsSt, gridBagConstraints);

        tbpContasContabeis.addTab("Informações Adicionais", contatoPanel12);

        contatoPanel9.setToolTipText("");

        // IRRF panel of the withheld-tax tab. The due day and person are on rows 0-2, and
        // contatoPanel18 on row 3 holds the managerial row with the accounting sub-panel nested
        // above it. The other tax panels place the accounting and managerial sub-panels side by
        // side in rows 3 and 4.
        pnlIrrf.setBorder(BorderFactory.createTitledBorder("IRRF"));
        pnlIrrf.setMinimumSize(new java.awt.Dimension(660, 200));
        pnlIrrf.setPreferredSize(new java.awt.Dimension(660, 200));

        jLabel22.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(jLabel22, gridBagConstraints);

        jLabel27.setText("Conta Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(jLabel27, gridBagConstraints);

        txtContaGerIrrf.setMinimumSize(new java.awt.Dimension(150, 18));
        txtContaGerIrrf.setPreferredSize(new java.awt.Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(txtContaGerIrrf, gridBagConstraints);

        // The managerial find button carries weightx, so spare width falls to its right.
        btnPesqPCGerIrrf.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnPesqPCGerIrrf.setText("Pesquisa");
        btnPesqPCGerIrrf.setToolTipText("Pesquisa de Conta Reduzida de Juros Recebidos");
        btnPesqPCGerIrrf.setMinimumSize(new java.awt.Dimension(110, 19));
        btnPesqPCGerIrrf.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(btnPesqPCGerIrrf, gridBagConstraints);

        jLabel108.setText("Irrf");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel18.add(jLabel108, gridBagConstraints);

        // The identifier field is the one focusLost reads to call findIrrfGerencial.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel18.add(txtIdGerIrrf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel18.add(txtContaGerDescIrrf, gridBagConstraints);

        
        txtContaIrrf.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaIrrf.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaIrrf.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaIrrf.putClientProperty("ACCESS", 0);
try {
    MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
    mask.setValueContainsLiteralCharacters(false);
    DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
    txtContaIrrf.setFormatterFactory(factory);
} catch (ParseException e) {
    e.printStackTrace();
}
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel17.add(txtContaIrrf, gridBagConstraints);

        jLabel57.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel17.add(jLabel57, gridBagConstraints);

        jLabel56.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel17.add(jLabel56, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel17.add(txtReduzidaIRRF, gridBagConstraints);

        txtDescricaoIrrf.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel17.add(txtDescricaoIrrf, gridBagConstraints);

        jLabel55.setText("IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel17.add(jLabel55, gridBagConstraints);

        btnIrrf.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnIrrf.setText("Pesquisa");
        btnIrrf.setToolTipText("Pesquisa de Conta Reduzida de Juros Recebidos");
        btnIrrf.setMinimumSize(new java.awt.Dimension(110, 19));
        btnIrrf.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel17.add(btnIrrf, gridBagConstraints);

        // The accounting sub-panel is added with a width of 12 cells, so it sits above the
        // managerial columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel18.add(contatoPanel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlIrrf.add(contatoPanel18, gridBagConstraints);

        lblDiaVencimentoIrrf.setText("Dia de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(lblDiaVencimentoIrrf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(txtDiaVencimentoIrrf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIrrf.add(pnlPessoaIrrf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(pnlIrrf, gridBagConstraints);

        // ISS panel: accounting row in contatoPanel5 at row 3, managerial row in contatoPanel20 at
        // row 4, due day and person above them.
        pnlIss.setBorder(BorderFactory.createTitledBorder("ISS"));
        pnlIss.setMinimumSize(new java.awt.Dimension(660, 200));
        pnlIss.setPreferredSize(new java.awt.Dimension(660, 200));

        txtDescricaoIss.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel5.add(txtDescricaoIss, gridBagConstraints);

        btnIss.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnIss.setText("Pesquisa");
        btnIss.setToolTipText("Pesquisa de Conta Reduzida de Descontos Concebidos");
        btnIss.setMinimumSize(new java.awt.Dimension(110, 19));
        btnIss.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel5.add(btnIss, gridBagConstraints);

        jLabel61.setText("ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(jLabel61, gridBagConstraints);

        jLabel63.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(jLabel63, gridBagConstraints);

        
        txtContaIss.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaIss.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaIss.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaIss.putClientProperty("ACCESS", 0);
try {
    MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
    mask.setValueContainsLiteralCharacters(false);
    DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
    txtContaIss.setFormatterFactory(factory);
} catch (ParseException e) {
    e.printStackTrace();
}
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel5.add(txtContaIss, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtReduzidaIss, gridBagConstraints);

        jLabel62.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(jLabel62, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIss.add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pnlIss.add(contatoPanel19, gridBagConstraints);

        jLabel92.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(jLabel92, gridBagConstraints);

        jLabel93.setText("Conta Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel20.add(jLabel93, gridBagConstraints);

        txtContaGerIss.setMinimumSize(new java.awt.Dimension(150, 18));
        txtContaGerIss.setPreferredSize(new java.awt.Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel20.add(txtContaGerIss, gridBagConstraints);

        btnPesqPCGerIss.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnPesqPCGerIss.setText("Pesquisa");
        btnPesqPCGerIss.setToolTipText("Pesquisa de Conta Reduzida de Descontos Concebidos");
        btnPesqPCGerIss.setMinimumSize(new java.awt.Dimension(110, 19));
        btnPesqPCGerIss.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel20.add(btnPesqPCGerIss, gridBagConstraints);

        jLabel110.setText("Iss");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel20.add(jLabel110, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(txtIdGerIss, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel20.add(txtContaGerDescIss, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlIss.add(contatoPanel20, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIss.add(txtDiaVencimentoIss, gridBagConstraints);

        lblDiaVencimentoIss.setText("Dia de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIss.add(lblDiaVencimentoIss, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIss.add(pnlPessoaIss, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(pnlIss, gridBagConstraints);

        // INSS panel, same arrangement: accounting row at row 3, managerial row at row 4.
        pnlInss.setBorder(BorderFactory.createTitledBorder("INSS"));
        pnlInss.setMinimumSize(new java.awt.Dimension(660, 200));
        pnlInss.setPreferredSize(new java.awt.Dimension(660, 200));

        btnInss.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnInss.setText("Pesquisa");
        btnInss.setToolTipText("Pesquisa de Conta Reduzida de Juros Pagos");
        btnInss.setMinimumSize(new java.awt.Dimension(110, 19));
        btnInss.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(btnInss, gridBagConstraints);

        txtDescricaoInss.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel3.add(txtDescricaoInss, gridBagConstraints);

        jLabel58.setText("INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(jLabel58, gridBagConstraints);

        
        txtContaInss.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaInss.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaInss.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaInss.putClientProperty("ACCESS", 0);
try {
    MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
    mask.setValueContainsLiteralCharacters(false);
    DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
    txtContaInss.setFormatterFactory(factory);
} catch (ParseException e) {
    e.printStackTrace();
}
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel3.add(txtContaInss, gridBagConstraints);

        jLabel60.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(jLabel60, gridBagConstraints);

        jLabel59.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(jLabel59, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtReduzidaInss, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlInss.add(contatoPanel3, gridBagConstraints);

        pnlInss.add(contatoPanel21, new GridBagConstraints());

        jLabel90.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel22.add(jLabel90, gridBagConstraints);

        jLabel91.setText("Conta Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel22.add(jLabel91, gridBagConstraints);

        txtContaGerInss.setMinimumSize(new java.awt.Dimension(150, 18));
        txtContaGerInss.setPreferredSize(new java.awt.Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel22.add(txtContaGerInss, gridBagConstraints);

        btnPesqPCGerInss.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnPesqPCGerInss.setText("Pesquisa");
        btnPesqPCGerInss.setToolTipText("Pesquisa de Conta Reduzida de Juros Pagos");
        btnPesqPCGerInss.setMinimumSize(new java.awt.Dimension(110, 19));
        btnPesqPCGerInss.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel22.add(btnPesqPCGerInss, gridBagConstraints);

        jLabel109.setText("Inss");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel22.add(jLabel109, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel22.add(txtIdGerInss, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel22.add(txtContaGerDescInss, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlInss.add(contatoPanel22, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(txtDiaVencimentoInss, gridBagConstraints);

        lblDiaVencimentoInss.setText("Dia de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(lblDiaVencimentoInss, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlInss.add(pnlPessoaInss, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(pnlInss, gridBagConstraints);

        // PIS panel of the withheld taxes, separate from the payroll PIS panel.
        pnlPis.setBorder(BorderFactory.createTitledBorder("Pis"));
        pnlPis.setMinimumSize(new java.awt.Dimension(660, 200));
        pnlPis.setPreferredSize(new java.awt.Dimension(660, 200));

        txtDescricaoPisContabil.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel7.add(txtDescricaoPisContabil, gridBagConstraints);

        btnPisContabil.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnPisContabil.setText("Pesquisa");
        btnPisContabil.setToolTipText("Pesquisa de Conta Reduzida de Atualização Monetaria Pagas");
        btnPisContabil.setMinimumSize(new java.awt.Dimension(110, 19));
        btnPisContabil.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(btnPisContabil, gridBagConstraints);

        jLabel70.setText("PIS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(jLabel70, gridBagConstraints);

        jLabel72.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(jLabel72, gridBagConstraints);

        
        txtContaPisContabil.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaPisContabil.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaPisContabil.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaPisContabil.putClientProperty("ACCESS", 0);
try {
    MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
    mask.setValueContainsLiteralCharacters(false);
    DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
    txtContaPisContabil.setFormatterFactory(factory);
} catch (ParseException e) {
    e.printStackTrace();
}
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel7.add(txtContaPisContabil, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtReduzidaPisContabil, gridBagConstraints);

        jLabel71.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(jLabel71, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPis.add(contatoPanel7, gridBagConstraints);

        jLabel98.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel23.add(jLabel98, gridBagConstraints);

        jLabel99.setText("Conta Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel23.add(jLabel99, gridBagConstraints);

        txtContaGerPis.setMinimumSize(new java.awt.Dimension(150, 18));
        txtContaGerPis.setPreferredSize(new java.awt.Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel23.add(txtContaGerPis, gridBagConstraints);

        btnPesqPCGerPis.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnPesqPCGerPis.setText("Pesquisa");
        btnPesqPCGerPis.setToolTipText("Pesquisa de Conta Reduzida de Atualização Monetaria Pagas");
        btnPesqPCGerPis.setMinimumSize(new java.awt.Dimension(110, 19));
        btnPesqPCGerPis.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel23.add(btnPesqPCGerPis, gridBagConstraints);

        jLabel113.setText("Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel23.add(jLabel113, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel23.add(txtIdGerPis, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel23.add(txtContaGerDescPis, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPis.add(contatoPanel23, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPis.add(txtDiaVencimentoPis, gridBagConstraints);

        lblDiaVencimentoPis.setText("Dia de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPis.add(lblDiaVencimentoPis, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPis.add(pnlPessoaPis, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(pnlPis, gridBagConstraints);

        // COFINS panel.
        pnlCofins.setBorder(BorderFactory.createTitledBorder("Cofins"));
        pnlCofins.setMinimumSize(new java.awt.Dimension(660, 200));
        pnlCofins.setPreferredSize(new java.awt.Dimension(660, 200));

        jLabel73.setText("Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(jLabel73, gridBagConstraints);

        txtDescricaoCofinsContabil.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel8.add(txtDescricaoCofinsContabil, gridBagConstraints);

        
        txtContaCofinsContabil.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaCofinsContabil.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaCofinsContabil.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaCofinsContabil.putClientProperty("ACCESS", 0);
try {
    MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
    mask.setValueContainsLiteralCharacters(false);
    DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
    txtContaCofinsContabil.setFormatterFactory(factory);
} catch (ParseException e) {
    e.printStackTrace();
}
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel8.add(txtContaCofinsContabil, gridBagConstraints);

        jLabel75.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(jLabel75, gridBagConstraints);

        jLabel74.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(jLabel74, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtReduzidaCofinsContabil, gridBagConstraints);

        btnCofinsContabil.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnCofinsContabil.setText("Pesquisa");
        btnCofinsContabil.setToolTipText("Pesquisa da Conta Reduzida de Multas Recebidas");
        btnCofinsContabil.setMinimumSize(new java.awt.Dimension(110, 19));
        btnCofinsContabil.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel8.add(btnCofinsContabil, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCofins.add(contatoPanel8, gridBagConstraints);

        jLabel100.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel24.add(jLabel100, gridBagConstraints);

        jLabel101.setText("Conta Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel24.add(jLabel101, gridBagConstraints);

        txtContaGerCofins.setMinimumSize(new java.awt.Dimension(150, 18));
        txtContaGerCofins.setPreferredSize(new java.awt.Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel24.add(txtContaGerCofins, gridBagConstraints);

        btnPesqPCGerCofins.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnPesqPCGerCofins.setText("Pesquisa");
        btnPesqPCGerCofins.setToolTipText("Pesquisa da Conta Reduzida de Multas Recebidas");
        btnPesqPCGerCofins.setMinimumSize(new java.awt.Dimension(110, 19));
        btnPesqPCGerCofins.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel24.add(btnPesqPCGerCofins, gridBagConstraints);

        jLabel114.setText("Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel24.add(jLabel114, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel24.add(txtIdGerCofins, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel24.add(txtContaGerDescCofins, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCofins.add(contatoPanel24, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCofins.add(txtDiaVencimentoCofins, gridBagConstraints);

        lblDiaVencimentoCofins.setText("Dia de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCofins.add(lblDiaVencimentoCofins, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCofins.add(pnlPessoaCofins, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(pnlCofins, gridBagConstraints);

        // Contribution panel. Both sub-panels get a width of 20 cells.
        pnlContribSocial.setBorder(BorderFactory.createTitledBorder("Contrib. Social"));
        pnlContribSocial.setMinimumSize(new java.awt.Dimension(660, 200));
        pnlContribSocial.setPreferredSize(new java.awt.Dimension(660, 200));

        jLabel121.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel25.add(jLabel121, gridBagConstraints);

        jLabel122.setText("Conta Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel25.add(jLabel122, gridBagConstraints);

        txtContaGerContSoc.setMinimumSize(new java.awt.Dimension(150, 18));
        txtContaGerContSoc.setPreferredSize(new java.awt.Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel25.add(txtContaGerContSoc, gridBagConstraints);

        btnPesqPCGerContSoc.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnPesqPCGerContSoc.setText("Pesquisa");
        btnPesqPCGerContSoc.setToolTipText("Pesquisa da Conta Reduzida de Multas Recebidas");
        btnPesqPCGerContSoc.setMinimumSize(new java.awt.Dimension(110, 19));
        btnPesqPCGerContSoc.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel25.add(btnPesqPCGerContSoc, gridBagConstraints);

        jLabel123.setText("Contribuição Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel25.add(jLabel123, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel25.add(txtIdGerContSoc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel25.add(txtContaGerDescContSoc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlContribSocial.add(contatoPanel25, gridBagConstraints);

        jLabel124.setText("Contribuição Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel26.add(jLabel124, gridBagConstraints);

        txtDescricaoCofinsContabil.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel26.add(txtDescricaoContSoc, gridBagConstraints);

        
        txtContaContSoc.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaContSoc.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaContSoc.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaContSoc.putClientProperty("ACCESS", 0);
try {
    MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
    mask.setValueContainsLiteralCharacters(false);
    DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
    txtContaContSoc.setFormatterFactory(factory);
} catch (ParseException e) {
    e.printStackTrace();
}
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel26.add(txtContaContSoc, gridBagConstraints);

        jLabel125.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel26.add(jLabel125, gridBagConstraints);

        jLabel126.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel26.add(jLabel126, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel26.add(txtReduzidaContSoc, gridBagConstraints);

        btnContSocContabil.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnContSocContabil.setText("Pesquisa");
        btnContSocContabil.setToolTipText("Pesquisa da Conta Reduzida de Multas Recebidas");
        btnContSocContabil.setMinimumSize(new java.awt.Dimension(110, 19));
        btnContSocContabil.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel26.add(btnContSocContabil, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContribSocial.add(contatoPanel26, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContribSocial.add(txtDiaVencimentoContribSocial, gridBagConstraints);

        lblDiaVencimentoContribSocial.setText("Dia de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContribSocial.add(lblDiaVencimentoContribSocial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlContribSocial.add(pnlPessoaContribSocial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(pnlContribSocial, gridBagConstraints);

        // Funrural panel.
        contatoPanel16.setBorder(BorderFactory.createTitledBorder("Funrural"));
        contatoPanel16.setMinimumSize(new java.awt.Dimension(660, 200));
        contatoPanel16.setPreferredSize(new java.awt.Dimension(660, 200));

        jLabel127.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel27.add(jLabel127, gridBagConstraints);

        jLabel128.setText("Conta Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel27.add(jLabel128, gridBagConstraints);

        txtContaGerFunrural.setMinimumSize(new java.awt.Dimension(150, 18));
        txtContaGerFunrural.setPreferredSize(new java.awt.Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel27.add(txtContaGerFunrural, gridBagConstraints);

        btnPesqPCGerFunrural.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnPesqPCGerFunrural.setText("Pesquisa");
        btnPesqPCGerFunrural.setToolTipText("Pesquisa da Conta Reduzida de Multas Recebidas");
        btnPesqPCGerFunrural.setMinimumSize(new java.awt.Dimension(110, 19));
        btnPesqPCGerFunrural.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel27.add(btnPesqPCGerFunrural, gridBagConstraints);

        jLabel129.setText("Funrural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel27.add(jLabel129, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel27.add(txtIdGerFunrural, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel27.add(txtContaGerDescFunrural, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel16.add(contatoPanel27, gridBagConstraints);

        jLabel130.setText("Funrural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel28.add(jLabel130, gridBagConstraints);

        txtDescricaoCofinsContabil.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel28.add(txtDescricaoFunrural, gridBagConstraints);

        
        txtContaFunrural.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaFunrural.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaFunrural.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaFunrural.putClientProperty("ACCESS", 0);
try {
    MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
    mask.setValueContainsLiteralCharacters(false);
    DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
    txtContaFunrural.setFormatterFactory(factory);
} catch (ParseException e) {
    e.printStackTrace();
}
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel28.add(txtContaFunrural, gridBagConstraints);

        jLabel131.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel28.add(jLabel131, gridBagConstraints);

        jLabel132.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel28.add(jLabel132, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel28.add(txtReduzidaFunrural, gridBagConstraints);

        btnFunruralContabil.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnFunruralContabil.setText("Pesquisa");
        btnFunruralContabil.setToolTipText("Pesquisa da Conta Reduzida de Multas Recebidas");
        btnFunruralContabil.setMinimumSize(new java.awt.Dimension(110, 19));
        btnFunruralContabil.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel28.add(btnFunruralContabil, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel16.add(contatoPanel28, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(txtDiaVencimentoFunrural, gridBagConstraints);

        lblDiaVencimentoFunrural.setText("Dia de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(lblDiaVencimentoFunrural, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel16.add(pnlPessoaFunrural, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(contatoPanel16, gridBagConstraints);

        // Lei 10833 panel.
        pnlLei10833.setBorder(BorderFactory.createTitledBorder("Lei 10833"));
        pnlLei10833.setMinimumSize(new java.awt.Dimension(660, 200));
        pnlLei10833.setPreferredSize(new java.awt.Dimension(660, 200));

        jLabel133.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel30.add(jLabel133, gridBagConstraints);

        jLabel134.setText("Conta Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel30.add(jLabel134, gridBagConstraints);

        txtContaGerLei10833.setMinimumSize(new java.awt.Dimension(150, 18));
        txtContaGerLei10833.setPreferredSize(new java.awt.Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel30.add(txtContaGerLei10833, gridBagConstraints);

        btnPesqPCGerLei10833.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnPesqPCGerLei10833.setText("Pesquisa");
        btnPesqPCGerLei10833.setToolTipText("Pesquisa da Conta Reduzida de Multas Recebidas");
        btnPesqPCGerLei10833.setMinimumSize(new java.awt.Dimension(110, 19));
        btnPesqPCGerLei10833.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel30.add(btnPesqPCGerLei10833, gridBagConstraints);

        jLabel135.setText("Lei 10833");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel30.add(jLabel135, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel30.add(txtIdGerLei10833, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel30.add(txtContaGerDescLei10833, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlLei10833.add(contatoPanel30, gridBagConstraints);

        jLabel136.setText("Lei 10833");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel31.add(jLabel136, gridBagConstraints);

        txtDescricaoCofinsContabil.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel31.add(txtDescricaoLei10833, gridBagConstraints);

        
        txtContaLei10833.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaLei10833.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaLei10833.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaLei10833.putClientProperty("ACCESS", 0);
try {
    MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
    mask.setValueContainsLiteralCharacters(false);
    DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
    txtContaLei10833.setFormatterFactory(factory);
} catch (ParseException e) {
    e.printStackTrace();
}
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel31.add(txtContaLei10833, gridBagConstraints);

        jLabel137.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel31.add(jLabel137, gridBagConstraints);

        jLabel138.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel31.add(jLabel138, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel31.add(txtReduzidaLei10833, gridBagConstraints);

        btnLei10833Contabil.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnLei10833Contabil.setText("Pesquisa");
        btnLei10833Contabil.setToolTipText("Pesquisa da Conta Reduzida de Multas Recebidas");
        btnLei10833Contabil.setMinimumSize(new java.awt.Dimension(110, 19));
        btnLei10833Contabil.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel31.add(btnLei10833Contabil, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLei10833.add(contatoPanel31, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLei10833.add(txtDiaVencimentoLei10833, gridBagConstraints);

        lblDiaVencimentoLei10833.setText("Dia de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLei10833.add(lblDiaVencimentoLei10833, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLei10833.add(pnlPessoaLei10833, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(pnlLei10833, gridBagConstraints);

        // Panel for other withheld taxes.
        pnlOutros.setBorder(BorderFactory.createTitledBorder("Outros"));
        pnlOutros.setMinimumSize(new java.awt.Dimension(660, 200));
        pnlOutros.setPreferredSize(new java.awt.Dimension(660, 200));

        jLabel139.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel33.add(jLabel139, gridBagConstraints);

        jLabel140.setText("Conta Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel33.add(jLabel140, gridBagConstraints);

        txtContaGerOutros.setMinimumSize(new java.awt.Dimension(150, 18));
        txtContaGerOutros.setPreferredSize(new java.awt.Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel33.add(txtContaGerOutros, gridBagConstraints);

        btnPesqPCGerOutros.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnPesqPCGerOutros.setText("Pesquisa");
        btnPesqPCGerOutros.setToolTipText("Pesquisa da Conta Reduzida de Multas Recebidas");
        btnPesqPCGerOutros.setMinimumSize(new java.awt.Dimension(110, 19));
        btnPesqPCGerOutros.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel33.add(btnPesqPCGerOutros, gridBagConstraints);

        jLabel141.setText("Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel33.add(jLabel141, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel33.add(txtIdGerOutros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel33.add(txtContaGerDescOutros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlOutros.add(contatoPanel33, gridBagConstraints);

        jLabel142.setText("Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel34.add(jLabel142, gridBagConstraints);

        txtDescricaoCofinsContabil.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel34.add(txtDescricaoOutros, gridBagConstraints);

        
        txtContaOutros.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaOutros.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaOutros.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaOutros.putClientProperty("ACCESS", 0);
try {
    MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
    mask.setValueContainsLiteralCharacters(false);
    DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
    txtContaOutros.setFormatterFactory(factory);
} catch (ParseException e) {
    e.printStackTrace();
}
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel34.add(txtContaOutros, gridBagConstraints);

        jLabel143.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel34.add(jLabel143, gridBagConstraints);

        jLabel144.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel34.add(jLabel144, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel34.add(txtReduzidaOutros, gridBagConstraints);

        btnOutrosContabil.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnOutrosContabil.setText("Pesquisa");
        btnOutrosContabil.setToolTipText("Pesquisa da Conta Reduzida de Multas Recebidas");
        btnOutrosContabil.setMinimumSize(new java.awt.Dimension(110, 19));
        btnOutrosContabil.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel34.add(btnOutrosContabil, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOutros.add(contatoPanel34, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutros.add(txtDiaVencimentoOutros, gridBagConstraints);

        lblDiaVencimentoOutros.setText("Dia de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutros.add(lblDiaVencimentoOutros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutros.add(pnlPessoaOutros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(pnlOutros, gridBagConstraints);

        // Sest/Senat panel. Its labels use default constraints, so GridBagLayout places each one
        // in the next column of row 0.
        pnlSestSenat.setBorder(BorderFactory.createTitledBorder("Sest/Senat"));
        pnlSestSenat.setMinimumSize(new java.awt.Dimension(660, 220));
        pnlSestSenat.setPreferredSize(new java.awt.Dimension(660, 220));

        lblDiaVencimentoSestSenat.setText("Dia de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSestSenat.add(lblDiaVencimentoSestSenat, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSestSenat.add(txtDiaVencimentoSestSenat, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSestSenat.add(pnlPessoaSestSenat, gridBagConstraints);

        contatoPanel2.setMinimumSize(new java.awt.Dimension(535, 33));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(535, 33));

        lblReduzidaSestSenat.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(lblReduzidaSestSenat, gridBagConstraints);

        lblContaSestSenat.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(lblContaSestSenat, gridBagConstraints);

        lblDescricaoSestSenat.setText("Sest/Senat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(lblDescricaoSestSenat, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(txtReduzidaSestSenat, gridBagConstraints);

        txtContaSestSenat.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaSestSenat.setPreferredSize(new java.awt.Dimension(90, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtContaSestSenat, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDescricaoSestSenat, gridBagConstraints);

        btnSestSenatPlanoConta.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnSestSenatPlanoConta.setText("Pesquisar");
        btnSestSenatPlanoConta.setMinimumSize(new java.awt.Dimension(110, 19));
        btnSestSenatPlanoConta.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(btnSestSenatPlanoConta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSestSenat.add(contatoPanel2, gridBagConstraints);

        contatoPanel10.setMinimumSize(new java.awt.Dimension(595, 33));
        contatoPanel10.setPreferredSize(new java.awt.Dimension(595, 33));

        lblIdGerSestSenat.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(lblIdGerSestSenat, gridBagConstraints);

        lblContaGerSestSenat.setText("Conta Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(lblContaGerSestSenat, gridBagConstraints);

        lblContaGerDescSestSenat.setText("Sest/Senat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(lblContaGerDescSestSenat, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(txtIdGerSestSenat, gridBagConstraints);

        txtContaGerSestSenat.setMinimumSize(new java.awt.Dimension(150, 18));
        txtContaGerSestSenat.setPreferredSize(new java.awt.Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtContaGerSestSenat, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtContaGerDescSestSenat, gridBagConstraints);

        btnPesqPCGerSestSenat.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnPesqPCGerSestSenat.setText("Pesquisar");
        btnPesqPCGerSestSenat.setMinimumSize(new java.awt.Dimension(110, 19));
        btnPesqPCGerSestSenat.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(btnPesqPCGerSestSenat, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSestSenat.add(contatoPanel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel9.add(pnlSestSenat, gridBagConstraints);

        // RAT, SENAR and animal-health panels are 820 pixels wide and use ready-made person,
        // account and managerial search panels, with no reduced-code fields.
        pnlRAT.setBorder(BorderFactory.createTitledBorder("RAT"));
        pnlRAT.setMinimumSize(new java.awt.Dimension(820, 220));
        pnlRAT.setPreferredSize(new java.awt.Dimension(820, 220));

        lblDiaVencimentoRAT.setText("Dia de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRAT.add(lblDiaVencimentoRAT, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRAT.add(txtDiaVencimentoRAT, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRAT.add(pnlPessoaRAT, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRAT.add(pnlPlanoContaRAT, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRAT.add(pnlPlanoGerencialRAT, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel9.add(pnlRAT, gridBagConstraints);

        pnlSenar.setBorder(BorderFactory.createTitledBorder("SENAR"));
        pnlSenar.setMinimumSize(new java.awt.Dimension(820, 220));
        pnlSenar.setPreferredSize(new java.awt.Dimension(820, 220));

        lblDiaVencimentoSenar.setText("Dia de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSenar.add(lblDiaVencimentoSenar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSenar.add(txtDiaVencimentoSenar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSenar.add(pnlPessoaSenar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSenar.add(pnlPlanoContaSenar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSenar.add(pnlPlanoGerencialSenar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel9.add(pnlSenar, gridBagConstraints);

        // Animal-health fee panel. initFields gives its person lookup a DAO.
        pnlTaxaSanidadeAnimal.setBorder(BorderFactory.createTitledBorder("Taxa Sanidade Animal (IMA)"));
        pnlTaxaSanidadeAnimal.setMinimumSize(new java.awt.Dimension(820, 220));
        pnlTaxaSanidadeAnimal.setPreferredSize(new java.awt.Dimension(820, 220));

        lblDiaVencimentoSenar1.setText("Dia de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTaxaSanidadeAnimal.add(lblDiaVencimentoSenar1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTaxaSanidadeAnimal.add(txtDiaVencimentoTaxaSanidadeAnimal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTaxaSanidadeAnimal.add(pnlPessoaTaxaSanidadeAnimal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTaxaSanidadeAnimal.add(pnlPlanoContaTaxaSanidadeAnimal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTaxaSanidadeAnimal.add(pnlPlanoGerencialTaxaSanidadeAnimal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel9.add(pnlTaxaSanidadeAnimal, gridBagConstraints);

        // The withheld-tax tab scrolls. Its rows are IRRF 0, ISS 1, INSS 2, PIS 3, COFINS 4,
        // contribution 5, others 6, Lei 10833 7, Funrural 8, Sest/Senat 9, RAT 11, SENAR 12 and
        // animal health 14.
        contatoScrollPane1.setViewportView(contatoPanel9);

        tbpContasContabeis.addTab("Outros Impostos(Ex.: Retidos)", contatoScrollPane1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        // The tab pane is the only part of pnlContabilidade that fills and takes weight, so it
        // absorbs the spare space below the header rows.
        pnlContabilidade.add(tbpContasContabeis, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlContabilidade.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContabilidade.add(txtIdentificador, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel35.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel35.add(contatoLabel5, gridBagConstraints);

        // Losing focus runs txtIdentificadorEmpresaFocusLost, which looks up the company typed
        // here.
        txtIdentificadorEmpresa.setToolTipText("Identificador da Empresa");
        txtIdentificadorEmpresa.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdentificadorEmpresaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel35.add(txtIdentificadorEmpresa, gridBagConstraints);

        txtNomeEmpresa.setToolTipText("Nome da Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel35.add(txtNomeEmpresa, gridBagConstraints);

        // Company search button with its own listener, outside actionPerformed, so isAllowAction
        // does not gate it.
        btnPesquisarEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel35.add(btnPesquisarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlContabilidade.add(contatoPanel35, gridBagConstraints);

        // Label of the flag that alterarOpcoesAvancadas changes behind a password.
        chkAlterLancamento.setText("Alterar Lançamentos gerados pelo sistema");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlContabilidade.add(chkAlterLancamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlContabilidade, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // Fills every widget from currentObject. Accounts kept in fields are assigned and then
        // shown by their ToScreen helper, which clears the widgets when the entity holds null;
        // search panels get setCurrentObject and then currentObjectToScreen. With no current
        // object nothing happens, so the screen keeps its previous content.
        EmpresaContabilidade vo = (EmpresaContabilidade) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // The field is assigned before empresaToScreen because that helper reads it; a null
            // company clears the identifier and name.
            empresa = vo.getEmpresa();
            empresaToScreen();
            pnlPessoa.setCurrentObject(vo.getPessoa());
            pnlPessoa.currentObjectToScreen();
            txtCrc.setText(vo.getCrc());
            this.planoChequeTerceiro = vo.getPlanoContaChequeTerceiros();
            chequeTerceiroToScreen();
            // Managerial accounts of the managerial tab live only in their panels, so they are
            // loaded here and read back with getCurrentObject.
            pnlChequeTerceiros.setCurrentObject(vo.getPlanoChequeTerceirosGerencial());
            pnlChequeTerceiros.currentObjectToScreen();
            pnlDevolucaoRecebimento.setCurrentObject(vo.getPlanoDevGerenRecebimento());
            pnlDevolucaoRecebimento.currentObjectToScreen();
            pnlDevolucaoPagamento.setCurrentObject(vo.getPlanoDevGerenPagamento());
            pnlDevolucaoPagamento.currentObjectToScreen();
            pnlFaltaPagamento.setCurrentObject(vo.getPlanoFaltaPagamentoGerencial());
            pnlFaltaPagamento.currentObjectToScreen();
            pnlTransferenciaNumerarios.setCurrentObject(vo.getPlanoTransfNumerarios());
            pnlTransferenciaNumerarios.currentObjectToScreen();
            pnlAdiantamentoViagem.setCurrentObject(vo.getPlanoContaGerAdViagem());
            pnlAdiantamentoViagem.currentObjectToScreen();
            pnlRenegociacaoPagamento.setCurrentObject(vo.getPcGerRenegociacaoPag());
            pnlRenegociacaoPagamento.currentObjectToScreen();
            pnlRenegociacaoRecebimento.setCurrentObject(vo.getPcGerRenegociacaoRec());
            pnlRenegociacaoRecebimento.currentObjectToScreen();
            this.planoFaltaPagamento = vo.getPlanoContaFaltaPagamento();
            faltaPagamentoToScreen();
            // Each withheld tax loads four parts in the same order: due day, person, accounting
            // account and managerial account, the last two through a field and its ToScreen
            // helper.
            txtDiaVencimentoIrrf.setShort(vo.getDiaIrrf());
            pnlPessoaIrrf.setCurrentObject(vo.getPessoaIrrf());
            pnlPessoaIrrf.currentObjectToScreen();
            this.planoIrrf = vo.getPlanoContaIrrf();
            irrfToScreen();
            this.planoContaIrrfGerencial = vo.getPlanoIrrfGerencial();
            irrfGerencialToScreen();
            txtDiaVencimentoIss.setShort(vo.getDiaIss());
            pnlPessoaIss.setCurrentObject(vo.getPessoaIss());
            pnlPessoaIss.currentObjectToScreen();
            this.planoIss = vo.getPlanoContaIss();
            issToScreen();
            this.planoContaIssGerencial = vo.getPlanoIssGerencial();
            issGerencialToScreen();
            txtDiaVencimentoInss.setShort(vo.getDiaInss());
            pnlPessoaInss.setCurrentObject(vo.getPessoaInss());
            pnlPessoaInss.currentObjectToScreen();
            this.planoInss = vo.getPlanoContaInss();
            inssToScreen();
            this.planoContaInssGerencial = vo.getPlanoInssGerencial();
            inssGerencialToScreen();
            txtDiaVencimentoPis.setShort(vo.getDiaPis());
            pnlPessoaPis.setCurrentObject(vo.getPessoaPis());
            pnlPessoaPis.currentObjectToScreen();
            this.planoPis = vo.getPlanoContaPis();
            pisToScreen();
            this.planoContaPisGerencial = vo.getPlanoPisGerencial();
            pisGerencialToScreen();
            txtDiaVencimentoCofins.setShort(vo.getDiaCofins());
            pnlPessoaCofins.setCurrentObject(vo.getPessoaCofins());
            pnlPessoaCofins.currentObjectToScreen();
            this.planoCofins = vo.getPlanoContaCofins();
            cofinsToScreen();
            this.planoContaCofinsGerencial = vo.getPlanoCofinsGerencial();
            cofinsGerencialToScreen();
            txtDiaVencimentoContribSocial.setShort(vo.getDiaContribSoc());
            pnlPessoaContribSocial.setCurrentObject(vo.getPessoaContribSoc());
            pnlPessoaContribSocial.currentObjectToScreen();
            this.planoContSoc = vo.getPlanoContaContSoc();
            contSocToScreen();
            this.planoContaContSocGerencial = vo.getPlanoContSocGerencial();
            contSocGerencialToScreen();
            txtDiaVencimentoOutros.setShort(vo.getDiaOutros());
            pnlPessoaOutros.setCurrentObject(vo.getPessoaOutros());
            pnlPessoaOutros.currentObjectToScreen();
            this.planoOutros = vo.getPlanoContaOutros();
            outrosToScreen();
            this.planoContaOutrosGerencial = vo.getPlanoOutrosGerencial();
            outrosGerencialToScreen();
            txtDiaVencimentoLei10833.setShort(vo.getDiaLei10833());
            pnlPessoaLei10833.setCurrentObject(vo.getPessoaLei10833());
            pnlPessoaLei10833.currentObjectToScreen();
            this.planoLei10833 = vo.getPlanoContaLei10833();
            lei10833ToScreen();
            this.planoContaLei10833Gerencial = vo.getPlanoLei10833Gerencial();
            lei10833GerencialToScreen();
            txtDiaVencimentoFunrural.setShort(vo.getDiaFunrural());
            pnlPessoaFunrural.setCurrentObject(vo.getPessoaFunrural());
            pnlPessoaFunrural.currentObjectToScreen();
            this.planoFunrural = vo.getPlanoContaFunrural();
            funruralToScreen();
            this.planoContaFunruralGerencial = vo.getPlanoFunruralGerencial();
            funruralGerencialToScreen();
            txtDiaVencimentoSestSenat.setShort(vo.getDiaSestSenat());
            pnlPessoaSestSenat.setCurrentObject(vo.getPessoaSestSenat());
            pnlPessoaSestSenat.currentObjectToScreen();
            this.planoSestSenat = vo.getPlanoContaSestSenat();
            sestSenatToScreen();
            this.planoContaSestSenatGerencial = vo.getPlanoSestSenatGerencial();
            sestSenatGerencialToScreen();
            // Est* accounts are shown without the isContaNivel4 check that their find helpers
            // apply.
            this.planoEstProprio = vo.getPlanoContaEstProprio();
            estProprioToScreen();
            this.planoEstTercMeu = vo.getPlanoContaEstTercMeu();
            estTercMeuToScreen();
            this.planoEstTercOutros = vo.getPlanoContaEstTercOutros();
            estTercOutrosToScreen();
            this.planoContaAdViagem = vo.getPlanoContaAdViagem();
            // The helper takes the account as a parameter; passing the field just assigned keeps
            // the field and the widgets in step.
            planoContaAdViagemContabilToScreen(planoContaAdViagem);
            // Sets the five ledger-entry radio pairs; a null or non-zero entity value selects
            // option 2.
            lancamentosContabeisToScreen(vo);
            chkAlterLancamento.setSelectedFlag(vo.getAlterarLancGeradoMentor());
            chcContabilizarCupons.setSelectedFlag(vo.getGerarLancamentosCupons());
            txtDataValidadeCrc.setDate(vo.getDataValidadeCrc());
            // At this point the combo may still hold no items, because afterShow sets its model
            // after this fill and then repeats this selection.
            this.cmbUfExpedicaoCrc.setSelectedItem(vo.getUfExpedicaoCrc());
            txtDiaVencimentoIrrfFolha.setShort(vo.getDiaIrrfFolha());
            this.pnlPessoaIrrfFolha.setCurrentObject(vo.getPessoaIrrfFolha());
            this.pnlPessoaIrrfFolha.currentObjectToScreen();
            // Payroll accounting accounts use the PlanoContaFindPanel pair setPlanoConta and
            // planoContaToScreen.
            this.pnlPCCIrrfFolha.setPlanoConta(vo.getPlanoContaIrrfFolha());
            this.pnlPCCIrrfFolha.planoContaToScreen();
            this.pnlPCGIrrfFolha.setCurrentObject(vo.getPlanoIrrfGerencialFolha());
            this.pnlPCGIrrfFolha.currentObjectToScreen();
            // 0 = titles generated from the entry date, otherwise from the issue date
            if (vo.getOpcaoGerarTitulos().equals((short) 0)) {
                this.rdbDataEntrada.setSelected(true);
            } else {
                this.rdbDataEmissao.setSelected(true);
            }
            txtDiaVencimentoInssFolha.setShort(vo.getDiaInssFolha());
            this.pnlPessoaInssFolha.setCurrentObject(vo.getPessoaInssFolha());
            this.pnlPessoaInssFolha.currentObjectToScreen();
            this.pnlPCCInssFolha.setPlanoConta(vo.getPlanoContaInssFolha());
            this.pnlPCCInssFolha.planoContaToScreen();
            this.pnlPCGInssFolha.setCurrentObject(vo.getPlanoInssGerencialFolha());
            this.pnlPCGInssFolha.currentObjectToScreen();
            txtDiaVencimentoDarf.setShort(vo.getDiaDarFolha());
            this.pnlPessoaDarf.setCurrentObject(vo.getPessoaDarFolha());
            this.pnlPessoaDarf.currentObjectToScreen();
            this.pnlPCCDarfFolha.setPlanoConta(vo.getPlanoContaDarfFolha());
            this.pnlPCCDarfFolha.planoContaToScreen();
            this.pnlPCGDarfFolha.setCurrentObject(vo.getPlanoDarfGerencialFolha());
            this.pnlPCGDarfFolha.currentObjectToScreen();
            this.pnlPessoaGrrf.setCurrentObject(vo.getPessoaGrrf());
            this.pnlPessoaGrrf.currentObjectToScreen();
            this.pnlPCCGrrf.setPlanoConta(vo.getPlanoContaGrrf());
            this.pnlPCCGrrf.planoContaToScreen();
            this.pnlPCGGrrf.setCurrentObject(vo.getPlanoGrrfGerencial());
            this.pnlPCGGrrf.currentObjectToScreen();
            txtDiaVencimentoFgts.setShort(vo.getDiaFgtsFolha());
            this.pnlPessoaFgtsFolha.setCurrentObject(vo.getPessoaFgtsFolha());
            this.pnlPessoaFgtsFolha.currentObjectToScreen();
            this.pnlPCCFgtsFolha.setPlanoConta(vo.getPlanoContaFgtsFolha());
            this.pnlPCCFgtsFolha.planoContaToScreen();
            this.pnlPCGFgtsFolha.setCurrentObject(vo.getPlanoFgtsGerencialFolha());
            this.pnlPCGFgtsFolha.currentObjectToScreen();
            // Formats the stored CNPJ for display; screenToCurrentObject strips the text again
            // through getClearString.
            txtCnpjContabilidade.setText(FormatUtil.formatCNPJCPF(vo.getCnpjContabilidade()));
            chcDescartarLiquidoRescisao.setSelectedFlag(vo.getDescartarLiquidoRescisao());
            txtDiaVencimentoPisFolha.setShort(vo.getDiaPisFolha());
            this.pnlPessoaPisFolha.setCurrentObject(vo.getPessoaPisFolha());
            this.pnlPessoaPisFolha.currentObjectToScreen();
            this.pnlPcPisFolha.setPlanoConta(vo.getPlanoContaPisFolha());
            this.pnlPcPisFolha.planoContaToScreen();
            this.pnlPlanoGerencialPisFolha.setCurrentObject(vo.getPlanoGerencialPisFolha());
            this.pnlPlanoGerencialPisFolha.currentObjectToScreen();
            txtDiaVencimentoRAT.setShort(vo.getDiaRAT());
            // setAndShowCurrentObject sets and shows in one call, where the other panels use two.
            pnlPessoaRAT.setAndShowCurrentObject(vo.getPessoaRAT());
            pnlPlanoContaRAT.setAndShowCurrentObject(vo.getPlanoContaRAT());
            pnlPlanoGerencialRAT.setAndShowCurrentObject(vo.getPlanoGerencialRAT());
            txtDiaVencimentoSenar.setShort(vo.getDiaSenar());
            pnlPessoaSenar.setAndShowCurrentObject(vo.getPessoaSenar());
            pnlPlanoContaSenar.setAndShowCurrentObject(vo.getPlanoContaSenar());
            pnlPlanoGerencialSenar.setAndShowCurrentObject(vo.getPlanoGerencialSenar());
            txtDiaVencimentoTaxaSanidadeAnimal.setShort(vo.getDiaTaxaSanidadeAnimal());
            pnlPessoaTaxaSanidadeAnimal.setAndShowCurrentObject(vo.getPessoaTaxaSanidadeAnimal());
            pnlPlanoContaTaxaSanidadeAnimal.setAndShowCurrentObject(vo.getPlanoContaTaxaSanidadeAnimal());
            pnlPlanoGerencialTaxaSanidadeAnimal.setAndShowCurrentObject(vo.getPlanoGerencialTaxaSanidadeAnimal());
            // These three flags go through setSelectedFlag, as they did in screenToCurrentObject,
            // so the short values pass through unchanged.
            chcGerarContabil.setSelectedFlag(vo.getGerarContabil());
            chcEmbutirIcmsOutrosIcmsSt.setSelectedFlag(vo.getEmbutirIcmsStIcmsOutros());
            chcEmbutirIpiIcmsOutros.setSelectedFlag(vo.getEmbutirIpiIcmsOutros());
        }
    }

    // Generated handler forwarding to the no-argument method, which opens the company search.
    private void btnPesquisarEmpresaActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarEmpresaActionPerformed();
    }

    // Generated handler forwarding to the method that looks up or clears the typed company.
    private void txtIdentificadorEmpresaFocusLost(java.awt.event.FocusEvent evt) {
        txtIdentificadorEmpresaFocusLost();
    }

    // Generated handler; formatting and validation happen in cgcFocus.
    private void txtCnpjContabilidadeFocusLost(java.awt.event.FocusEvent evt) {
        cgcFocus();
    }

    // Generated handler keeping the ICMS ST flag in step with the IPI flag.
    private void chcEmbutirIpiIcmsOutrosActionPerformed(java.awt.event.ActionEvent evt) {
        verificarEmbutirValoresImpostos();
    }

    @Override
    public void clearScreen() {
        // The base class clears the widgets first; clearPlanoContas then nulls the account fields,
        // which screenToCurrentObject would otherwise still copy into a new entity.
        super.clearScreen();
        clearPlanoContas();
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new entity instead of updating the loaded one, so any property not set here
        // keeps the entity's default value.
        EmpresaContabilidade vo = new EmpresaContabilidade();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAlterarLancGeradoMentor(chkAlterLancamento.isSelectedFlag());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setCrc(txtCrc.getText());
        vo.setEmpresa(empresa);
        // Each field holds what the last find or load left in it. A failed find nulls it, so the
        // entity then gets null for that account.
        vo.setPlanoContaChequeTerceiros(planoChequeTerceiro);
        vo.setPlanoContaFaltaPagamento(planoFaltaPagamento);
        vo.setDiaIrrf(txtDiaVencimentoIrrf.getShort());
        vo.setPessoaIrrf((Pessoa) pnlPessoaIrrf.getCurrentObject());
        vo.setPlanoContaIrrf(planoIrrf);
        vo.setPlanoIrrfGerencial(planoContaIrrfGerencial);
        vo.setDiaIss(txtDiaVencimentoIss.getShort());
        vo.setPessoaIss((Pessoa) pnlPessoaIss.getCurrentObject());
        vo.setPlanoContaIss(planoIss);
        vo.setPlanoIssGerencial(planoContaIssGerencial);
        vo.setDiaInss(txtDiaVencimentoInss.getShort());
        vo.setPessoaInss((Pessoa) pnlPessoaInss.getCurrentObject());
        vo.setPlanoContaInss(planoInss);
        vo.setPlanoInssGerencial(planoContaInssGerencial);
        vo.setDiaPis(txtDiaVencimentoPis.getShort());
        vo.setPessoaPis((Pessoa) pnlPessoaPis.getCurrentObject());
        vo.setPlanoContaPis(planoPis);
        vo.setPlanoPisGerencial(planoContaPisGerencial);
        vo.setDiaCofins(txtDiaVencimentoCofins.getShort());
        vo.setPessoaCofins((Pessoa) pnlPessoaCofins.getCurrentObject());
        vo.setPlanoContaCofins(planoCofins);
        vo.setPlanoCofinsGerencial(planoContaCofinsGerencial);
        vo.setDiaContribSoc(txtDiaVencimentoContribSocial.getShort());
        vo.setPessoaContribSoc((Pessoa) pnlPessoaContribSocial.getCurrentObject());
        vo.setPlanoContaContSoc(planoContSoc);
        vo.setPlanoContSocGerencial(planoContaContSocGerencial);
        vo.setDiaOutros(txtDiaVencimentoOutros.getShort());
        vo.setPessoaOutros((Pessoa) pnlPessoaOutros.getCurrentObject());
        vo.setPlanoContaOutros(planoOutros);
        vo.setPlanoOutrosGerencial(planoContaOutrosGerencial);
        vo.setDiaLei10833(txtDiaVencimentoLei10833.getShort());
        vo.setPessoaLei10833((Pessoa) pnlPessoaLei10833.getCurrentObject());
        vo.setPlanoContaLei10833(planoLei10833);
        vo.setPlanoLei10833Gerencial(planoContaLei10833Gerencial);
        vo.setDiaFunrural(txtDiaVencimentoFunrural.getShort());
        vo.setPessoaFunrural((Pessoa) pnlPessoaFunrural.getCurrentObject());
        vo.setPlanoContaFunrural(planoFunrural);
        vo.setPlanoFunruralGerencial(planoContaFunruralGerencial);
        vo.setDiaSestSenat(txtDiaVencimentoSestSenat.getShort());
        vo.setPessoaSestSenat((Pessoa) pnlPessoaSestSenat.getCurrentObject());
        vo.setPlanoContaSestSenat(planoSestSenat);
        vo.setPlanoSestSenatGerencial(planoContaSestSenatGerencial);
        vo.setPlanoContaEstProprio(planoEstProprio);
        vo.setPlanoContaEstTercMeu(planoEstTercMeu);
        vo.setPlanoContaEstTercOutros(planoEstTercOutros);
        vo.setPlanoContaAdViagem(planoContaAdViagem);
        // Fills the five ledger-entry options and the coupon flag in the entity.
        getLancamentosContabeis(vo);
        vo.setDataValidadeCrc(txtDataValidadeCrc.getDate());
        // The combo's items come from the UnidadeFederativa list set in afterShow, hence the cast.
        vo.setUfExpedicaoCrc((UnidadeFederativa) cmbUfExpedicaoCrc.getSelectedItem());
        // Maps the title-date choice: entry date to 0, anything else to 1.
        if (rdbDataEntrada.isSelected()) {
            vo.setOpcaoGerarTitulos((short) 0);
        } else {
            vo.setOpcaoGerarTitulos((short) 1);
        }
        vo.setDiaIrrfFolha(txtDiaVencimentoIrrfFolha.getShort());
        vo.setPlanoContaIrrfFolha(pnlPCCIrrfFolha.getPlanoConta());
        vo.setPlanoIrrfGerencialFolha((PlanoContaGerencial) pnlPCGIrrfFolha.getCurrentObject());
        vo.setPessoaIrrfFolha((Pessoa) pnlPessoaIrrfFolha.getCurrentObject());
        vo.setDiaInssFolha(txtDiaVencimentoInssFolha.getShort());
        vo.setPlanoContaInssFolha(pnlPCCInssFolha.getPlanoConta());
        vo.setPlanoInssGerencialFolha((PlanoContaGerencial) pnlPCGInssFolha.getCurrentObject());
        vo.setPessoaInssFolha((Pessoa) pnlPessoaInssFolha.getCurrentObject());
        vo.setDiaFgtsFolha(txtDiaVencimentoFgts.getShort());
        vo.setPlanoContaFgtsFolha(pnlPCCFgtsFolha.getPlanoConta());
        vo.setPlanoFgtsGerencialFolha((PlanoContaGerencial) pnlPCGFgtsFolha.getCurrentObject());
        vo.setPessoaFgtsFolha((Pessoa) pnlPessoaFgtsFolha.getCurrentObject());
        vo.setDiaDarFolha(txtDiaVencimentoDarf.getShort());
        vo.setPlanoContaDarfFolha(pnlPCCDarfFolha.getPlanoConta());
        vo.setPlanoDarfGerencialFolha((PlanoContaGerencial) pnlPCGDarfFolha.getCurrentObject());
        vo.setPessoaDarFolha((Pessoa) pnlPessoaDarf.getCurrentObject());
        vo.setPlanoContaGrrf(pnlPCCGrrf.getPlanoConta());
        vo.setPlanoGrrfGerencial((PlanoContaGerencial) pnlPCGGrrf.getCurrentObject());
        vo.setPessoaGrrf((Pessoa) pnlPessoaGrrf.getCurrentObject());
        // A blank CNPJ is stored as null. isValidBeforeSave skips its length check for null and
        // requires exactly 14 characters otherwise.
        if (txtCnpjContabilidade.getText().trim().length() == 0) {
            vo.setCnpjContabilidade(null);
        } else {
            // The 18-character masked text is cleaned before storage; only a 14-character result
            // passes isValidBeforeSave.
            String cgc =
                    getClearString(txtCnpjContabilidade.getText().trim());
            vo.setCnpjContabilidade(cgc);
        }
        // Managerial-tab accounts are read from their panels with getCurrentObject and cast.
        vo.setPlanoDevGerenRecebimento((PlanoContaGerencial) pnlDevolucaoRecebimento.getCurrentObject());
        vo.setPlanoDevGerenPagamento((PlanoContaGerencial) pnlDevolucaoPagamento.getCurrentObject());
        vo.setPlanoChequeTerceirosGerencial((PlanoContaGerencial) pnlChequeTerceiros.getCurrentObject());
        vo.setPlanoFaltaPagamentoGerencial((PlanoContaGerencial) pnlFaltaPagamento.getCurrentObject());
        vo.setPlanoTransfNumerarios((PlanoContaGerencial) pnlTransferenciaNumerarios.getCurrentObject());
        vo.setPlanoContaGerAdViagem((PlanoContaGerencial) pnlAdiantamentoViagem.getCurrentObject());
        vo.setPcGerRenegociacaoPag((PlanoContaGerencial) pnlRenegociacaoPagamento.getCurrentObject());
        vo.setPcGerRenegociacaoRec((PlanoContaGerencial) pnlRenegociacaoRecebimento.getCurrentObject());
        vo.setDescartarLiquidoRescisao(chcDescartarLiquidoRescisao.isSelectedFlag());
        vo.setDiaRAT(txtDiaVencimentoRAT.getShort());
        vo.setPessoaRAT((Pessoa) pnlPessoaRAT.getCurrentObject());
        vo.setPlanoContaRAT((PlanoConta) pnlPlanoContaRAT.getCurrentObject());
        vo.setPlanoGerencialRAT((PlanoContaGerencial) pnlPlanoGerencialRAT.getCurrentObject());
        vo.setDiaPisFolha(txtDiaVencimentoPisFolha.getShort());
        vo.setPessoaPisFolha((Pessoa) pnlPessoaPisFolha.getCurrentObject());
        vo.setPlanoContaPisFolha(pnlPcPisFolha.getPlanoConta());
        vo.setPlanoGerencialPisFolha((PlanoContaGerencial) pnlPlanoGerencialPisFolha.getCurrentObject());
        vo.setDiaSenar(txtDiaVencimentoSenar.getShort());
        vo.setPessoaSenar((Pessoa) pnlPessoaSenar.getCurrentObject());
        vo.setPlanoContaSenar((PlanoConta) pnlPlanoContaSenar.getCurrentObject());
        vo.setPlanoGerencialSenar((PlanoContaGerencial) pnlPlanoGerencialSenar.getCurrentObject());
        vo.setDiaTaxaSanidadeAnimal(txtDiaVencimentoTaxaSanidadeAnimal.getShort());
        vo.setPessoaTaxaSanidadeAnimal((Pessoa) pnlPessoaTaxaSanidadeAnimal.getCurrentObject());
        vo.setPlanoContaTaxaSanidadeAnimal((PlanoConta) pnlPlanoContaTaxaSanidadeAnimal.getCurrentObject());
        vo.setPlanoGerencialTaxaSanidadeAnimal((PlanoContaGerencial) pnlPlanoGerencialTaxaSanidadeAnimal.getCurrentObject());
        vo.setGerarContabil(chcGerarContabil.isSelectedFlag());
        vo.setEmbutirIpiIcmsOutros(chcEmbutirIpiIcmsOutros.isSelectedFlag());
        vo.setEmbutirIcmsStIcmsOutros(chcEmbutirIcmsOutrosIcmsSt.isSelectedFlag());
        // The built entity replaces currentObject; isValidBeforeSave then reads it from there.
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // DAO used by the base class and by afterShow and newAction for the per-company lookup.
        return DAOFactory.getInstance().getEmpresaContabilidadeDAO();
    }

    @Override
    public void getFirstFocus() {
        // The company identifier receives focus first.
        txtIdentificadorEmpresa.requestFocus();
    }

    public void actionPerformed(ActionEvent e) {
        // Clicks do nothing unless isAllowAction permits. A null argument makes each find helper
        // run an interactive search instead of a lookup by code or identifier.
        if (isAllowAction()) {
            if (e.getSource().equals(btnPisContabil)) {
                findPis(null);
            } else if (e.getSource().equals(btnChequeTerceiros)) {
                findChequeTerceiros(null);
            } else if (e.getSource().equals(btnCofinsContabil)) {
                findCofins(null);
            } else if (e.getSource().equals(btnFaltaPagamento)) {
                findFaltaPagamento(null);
            } else if (e.getSource().equals(btnInss)) {
                findInss(null);
            } else if (e.getSource().equals(btnContSocContabil)) {
                findContSoc(null);
            } else if (e.getSource().equals(btnFunruralContabil)) {
                findFunrural(null);
            } else if (e.getSource().equals(btnSestSenatPlanoConta)) {
                findSestSenat(null);
            } else if (e.getSource().equals(btnOutrosContabil)) {
                findOutros(null);
            } else if (e.getSource().equals(btnLei10833Contabil)) {
                findLei10833(null);
            } else if (e.getSource().equals(btnIrrf)) {
                findIrrf(null);
            } else if (e.getSource().equals(btnIss)) {
                findIss(null);
            } else if (e.getSource().equals(btnPesqPCGerIrrf)) {
                findIrrfGerencial(null);
            } else if (e.getSource().equals(btnPesqPCGerInss)) {
                findInssGerencial(null);
            } else if (e.getSource().equals(btnPesqPCGerIss)) {
                findIssGerencial(null);
            } else if (e.getSource().equals(btnPesqPCGerPis)) {
                findPisGerencial(null);
            } else if (e.getSource().equals(btnPesqPCGerCofins)) {
                findCofinsGerencial(null);
            } else if (e.getSource().equals(btnPesqPCGerFunrural)) {
                findFunruralGerencial(null);
            } else if (e.getSource().equals(btnPesqPCGerSestSenat)) {
                findSestSenatGerencial(null);
            } else if (e.getSource().equals(btnPesqPCGerLei10833)) {
                findLei10833Gerencial(null);
            } else if (e.getSource().equals(btnPesqPCGerOutros)) {
                findOutrosGerencial(null);
            } else if (e.getSource().equals(btnPesqPCGerContSoc)) {
                findContSocGerencial(null);
            } else if (e.getSource().equals(btnPesqEstProprio)) {
                findEstProprio(null);
            } else if (e.getSource().equals(btnEstTercMeuPoder)) {
                findEstTercOutros(null);
            } else if (e.getSource().equals(btnEstTercOutros)) {
                findEstTercMeu(null);
            } else if (e.getSource().equals(btnAdViagemContabil)) {
                findPcAdViagem(null);
            }
        }
    }

    public boolean isValidBeforeSave() {
        // Checks currentObject, not the widgets, in this order: company, contador, CRC, CNPJ
        // length. The first failure shows an error, moves focus to the field concerned and returns
        // false.
        boolean retValue = false;

        EmpresaContabilidade vo = (EmpresaContabilidade) currentObject;

        retValue = TextValidation.validateRequired(vo.getEmpresa());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Empresa é Obrigatório!");
            txtIdentificadorEmpresa.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Pessoa é Obrigatório!");
            pnlPessoa.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCrc());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo CRC do Contador é Obrigatório!");
            txtCrc.requestFocus();
            return false;
        }

        // A null CNPJ is allowed. A stored one must be exactly 14 characters after trimming; a
        // 13-digit value, for example, is rejected.
        if (vo.getCnpjContabilidade() != null) {
            if (vo.getCnpjContabilidade().trim().length() != 14) {
                ContatoDialogsHelper.showError("Campo Cnpj da Contabilidade deve conter 14 dígitos!");
                txtCnpjContabilidade.requestFocus();
                return false;
            }
        }
        // Reaching this point means the CRC check passed, so retValue is true.
        return retValue;
    }

    public void focusGained(FocusEvent e) {
        //Método não implementado.
    }

    // Focus handler for the fields registered in initEvents. Reduced-code fields pass their text,
    // even when blank, to the matching find helper. Managerial identifiers call their find helper
    // only for values above 0; null or 0 clears the row.
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtReduzidaChequeTerceiro)) {
            findChequeTerceiros(txtReduzidaChequeTerceiro.getText());
        } else if (e.getSource().equals(txtReduzidaCofinsContabil)) {
            findCofins(txtReduzidaCofinsContabil.getText());
        } else if (e.getSource().equals(txtReduzidaFaltaPagamento)) {
            findFaltaPagamento(txtReduzidaFaltaPagamento.getText());
        } else if (e.getSource().equals(txtReduzidaInss)) {
            findInss(txtReduzidaInss.getText());
        } else if (e.getSource().equals(txtReduzidaContSoc)) {
            findContSoc(txtReduzidaContSoc.getText());
        } else if (e.getSource().equals(txtReduzidaFunrural)) {
            findFunrural(txtReduzidaFunrural.getText());
        } else if (e.getSource().equals(txtReduzidaSestSenat)) {
            findSestSenat(txtReduzidaSestSenat.getText());
        } else if (e.getSource().equals(txtReduzidaIRRF)) {
            findIrrf(txtReduzidaIRRF.getText());
        } else if (e.getSource().equals(txtReduzidaIss)) {
            findIss(txtReduzidaIss.getText());
        } else if (e.getSource().equals(txtReduzidaPisContabil)) {
            findPis(txtReduzidaPisContabil.getText());
        } else if (e.getSource().equals(txtReduzidaOutros)) {
            findOutros(txtReduzidaOutros.getText());
        } else if (e.getSource().equals(txtReduzidaLei10833)) {
            findLei10833(txtReduzidaLei10833.getText());
        } else if (e.getSource().equals(txtIdGerOutros)) {
            // getLong is called again for each use; the null test comes first so the comparison
            // with 0 never unboxes a null.
            if ((txtIdGerOutros.getLong() != null) && (txtIdGerOutros.getLong() > 0 )) {
                findOutrosGerencial(txtIdGerOutros.getLong());
            } else {
                clearOutrosGerencial();
            }
        } else if (e.getSource().equals(txtIdGerLei10833)) {
            if ((txtIdGerLei10833.getLong() != null) && (txtIdGerLei10833.getLong() > 0 )) {
                findLei10833Gerencial(txtIdGerLei10833.getLong());
            } else {
                clearLei10833Gerencial();
            }
        } else if (e.getSource().equals(txtIdGerCofins)) {
            if ((txtIdGerCofins.getLong() != null) && (txtIdGerCofins.getLong() > 0 )) {
                findCofinsGerencial(txtIdGerCofins.getLong());
            } else {
                clearCofinsGerencial();
            }
        } else if (e.getSource().equals(txtIdGerFunrural)) {
            if ((txtIdGerFunrural.getLong() != null) && (txtIdGerFunrural.getLong() > 0 )) {
                findFunruralGerencial(txtIdGerFunrural.getLong());
            } else {
                clearFunruralGerencial();
            }
        } else if (e.getSource().equals(txtIdGerSestSenat)) {
            if ((txtIdGerSestSenat.getLong() != null) && (txtIdGerSestSenat.getLong() > 0 )) {
                findSestSenatGerencial(txtIdGerSestSenat.getLong());
            } else {
                clearSestSenatGerencial();
            }
        } else if (e.getSource().equals(txtIdGerContSoc)) {
            if ((txtIdGerContSoc.getLong() != null) && (txtIdGerContSoc.getLong() > 0 )) {
                findContSocGerencial(txtIdGerContSoc.getLong());
            } else {
                clearContSocGerencial();
            }
        } else if (e.getSource().equals(txtIdGerInss)) {
            if ((txtIdGerInss.getLong() != null) && (txtIdGerInss.getLong() > 0 )) {
                findInssGerencial(txtIdGerInss.getLong());
            } else {
                clearInssGerencial();
            }
        } else if (e.getSource().equals(txtIdGerIss)) {
            if ((txtIdGerIss.getLong() != null) && (txtIdGerIss.getLong() > 0 )) {
                findIssGerencial(txtIdGerIss.getLong());
            } else {
                clearIssGerencial();
            }
        } else if (e.getSource().equals(txtIdGerPis)) {
            if ((txtIdGerPis.getLong() != null) && (txtIdGerPis.getLong() > 0)) {
                findPisGerencial(txtIdGerPis.getLong());
            } else {
                clearPisGerencial();
            }
        } else if (e.getSource().equals(txtIdGerIrrf)) {
            if ((txtIdGerIrrf.getLong() != null) && (txtIdGerIrrf.getLong() > 0)) {
                findIrrfGerencial(txtIdGerIrrf.getLong());
            } else {
                clearIrrfGerencial();
            }
        } else if (e.getSource().equals(txtReduzidaAdViagemContabil)) {
            findPcAdViagem(txtReduzidaAdViagemContabil.getText());
        }
    }

    // Registers this panel as the action, focus or entity listener of the widgets that
    // actionPerformed, focusLost and objectChanged handle. A widget missing here never reaches
    // those handlers.
    private void initEvents() {
        // Lets objectChanged and objectFindChanged clear the CRC when the contador changes.
        pnlPessoa.addEntityChangedListener(this);
        txtReduzidaSestSenat.addFocusListener(this);
        btnChequeTerceiros.addActionListener(this);
        btnCofinsContabil.addActionListener(this);
        btnFaltaPagamento.addActionListener(this);
        btnInss.addActionListener(this);
        btnFunruralContabil.addActionListener(this);
        btnSestSenatPlanoConta.addActionListener(this);
        btnLei10833Contabil.addActionListener(this);
        btnOutrosContabil.addActionListener(this);
        btnIrrf.addActionListener(this);
        btnIss.addActionListener(this);
        btnPisContabil.addActionListener(this);
        btnContSocContabil.addActionListener(this);
        btnPesqPCGerCofins.addActionListener(this);
        btnPesqPCGerFunrural.addActionListener(this);
        btnPesqPCGerContSoc.addActionListener(this);
        btnPesqPCGerIrrf.addActionListener(this);
        btnPesqPCGerIss.addActionListener(this);
        btnPesqPCGerLei10833.addActionListener(this);
        btnPesqPCGerSestSenat.addActionListener(this);
        btnPesqPCGerInss.addActionListener(this);
        btnPesqPCGerOutros.addActionListener(this);
        btnPesqPCGerPis.addActionListener(this);
        txtReduzidaChequeTerceiro.addFocusListener(this);
        txtReduzidaFunrural.addFocusListener(this);
        txtReduzidaLei10833.addFocusListener(this);
        txtReduzidaCofinsContabil.addFocusListener(this);
        txtReduzidaFaltaPagamento.addFocusListener(this);
        txtReduzidaIRRF.addFocusListener(this);
        txtReduzidaInss.addFocusListener(this);
        txtReduzidaContSoc.addFocusListener(this);
        txtReduzidaIss.addFocusListener(this);
        txtReduzidaOutros.addFocusListener(this);
        txtReduzidaPisContabil.addFocusListener(this);
        // Managerial identifier fields trigger find*Gerencial on focus loss.
        txtIdGerCofins.addFocusListener(this);
        txtIdGerIrrf.addFocusListener(this);
        txtIdGerContSoc.addFocusListener(this);
        txtIdGerFunrural.addFocusListener(this);
        txtIdGerSestSenat.addFocusListener(this);
        txtIdGerInss.addFocusListener(this);
        txtIdGerIss.addFocusListener(this);
        txtIdGerPis.addFocusListener(this);
        txtIdGerOutros.addFocusListener(this);
        txtIdGerLei10833.addFocusListener(this);
        btnPesqEstProprio.addActionListener(this);
        btnEstTercMeuPoder.addActionListener(this);
        btnEstTercOutros.addActionListener(this);
        txtReduzidaAdViagemContabil.addFocusListener(this);
        btnAdViagemContabil.addActionListener(this);
    }

    public void print() throws ExceptionService {
    }

    // Accepts an account only if marca is not 1 and its code has exactly five or six trailing
    // zeros. For ten-digit codes: 1101100000 and 1101000000 pass, 1100000000 and 1101100001 fail
    // with the level-4 message. Each rejection shows its own error dialog before returning false.
    private boolean isContaNivel4(PlanoConta plano) {
        if (plano.getMarca() == 1) {
            DialogsHelper.showError("Plano de conta não pode ser analítico.");
            return false;
        } else if (plano.getCodigo().endsWith("00000") && (!plano.getCodigo().endsWith("0000000"))) {
            // level-4 codes end in five zeros but not in seven
            return true;
        }
        DialogsHelper.showError("O plano de contas deve ser de nível 4.");
        return false;
    }

    // Looks up the PIS account with the search dialog when the argument is null, otherwise by the
    // reduced code typed. It then shows the account, or clears field and widgets after reporting
    // the failure.
    private void findPis(String object) {
        try {
            if (object == null) {
                planoPis = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoPis = PlanoContaUtilities.findPlanoContaAnalitico(object);
            }
            pisToScreen();
        } catch (ExceptionService ex) {

            // Service errors log the full exception; a not-found error logs only its message and
            // shows that message to the user.
            logger.error(ex.getClass(), ex);

            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearPis();
        } catch (ContaSinteticaException ex) {

            logger.error(ex.getClass(), ex);

            DialogsHelper.showError("Plano de contas Sintético.");
            clearPis();

        } catch (ContaNotFoundException ex) {

            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearPis();

        }

    }

    // Same lookup and error handling as findPis, for the INSS account held in planoInss.
    private void findInss(String object) {
        try {
            if (object == null) {
                planoInss = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoInss = PlanoContaUtilities.findPlanoContaAnalitico(object);
            }
            inssToScreen();
        } catch (ExceptionService ex) {

            logger.error(ex.getClass(), ex);

            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearInss();
        } catch (ContaSinteticaException ex) {

            logger.error(ex.getClass(), ex);

            DialogsHelper.showError("Plano de contas Sintético.");
            clearInss();

        } catch (ContaNotFoundException ex) {

            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearInss();
        }

    }

    // Same pattern for the contribution account. The ContSoc code field is read-only, so this
    // lookup or a load is how it changes.
    private void findContSoc(String object) {
        try {
            if (object == null) {
                planoContSoc = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoContSoc = PlanoContaUtilities.findPlanoContaAnalitico(object);
            }
            contSocToScreen();
        } catch (ExceptionService ex) {

            logger.error(ex.getClass(), ex);

            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearContSoc();
        } catch (ContaSinteticaException ex) {

            logger.error(ex.getClass(), ex);

            DialogsHelper.showError("Plano de contas Sintético.");
            clearContSoc();

        } catch (ContaNotFoundException ex) {

            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearContSoc();
        }

    }

    // Same pattern for the account of other withheld taxes, planoOutros.
    private void findOutros(String descricao) {
        try {
            if (descricao == null) {
                planoOutros = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoOutros = PlanoContaUtilities.findPlanoContaAnalitico(descricao);
            }
            outrosToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearOutros();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearOutros();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearOutros();
        }
    }

    /**
     * Same lookup and error handling as findOutros, for the IRRF account. On failure planoIrrf
     * and the screen are both cleared.
     */
    private void findIrrf(String descricao) {
        try {
            if (descricao == null) {
                planoIrrf = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoIrrf = PlanoContaUtilities.findPlanoContaAnalitico(descricao);
            }
            irrfToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearIrrf();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearIrrf();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearIrrf();
        }
    }

    // Same pattern for the ISS account, planoIss.
    private void findIss(String descricao) {
        try {
            if (descricao == null) {
                planoIss = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoIss = PlanoContaUtilities.findPlanoContaAnalitico(descricao);
            }
            issToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearIss();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearIss();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearIss();
        }
    }

    // Same pattern for the shortfall account. btnFaltaPagamento calls it with null, and
    // txtReduzidaFaltaPagamento calls it with its text.
    private void findFaltaPagamento(String descricao) {
        try {
            if (descricao == null) {
                planoFaltaPagamento = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoFaltaPagamento = PlanoContaUtilities.findPlanoContaAnalitico(descricao);
            }
            faltaPagamentoToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearFaltaPagamento();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearFaltaPagamento();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearFaltaPagamento();
        }
    }

    // Same pattern for the third-party cheque account, planoChequeTerceiro.
    private void findChequeTerceiros(String descricao) {
        try {
            if (descricao == null) {
                planoChequeTerceiro = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoChequeTerceiro = PlanoContaUtilities.findPlanoContaAnalitico(descricao);
            }
            chequeTerceiroToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearChequeTerceiro();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearChequeTerceiro();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearChequeTerceiro();
        }
    }

    // Same pattern for the COFINS account, planoCofins.
    private void findCofins(String descricao) {
        try {
            if (descricao == null) {
                planoCofins = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoCofins = PlanoContaUtilities.findPlanoContaAnalitico(descricao);
            }
            cofinsToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearCofins();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearCofins();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearCofins();
        }
    }

    // Same pattern for the Lei 10833 account, planoLei10833.
    private void findLei10833(String descricao) {
        try {
            if (descricao == null) {
                planoLei10833 = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoLei10833 = PlanoContaUtilities.findPlanoContaAnalitico(descricao);
            }
            lei10833ToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearLei10833();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearLei10833();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearLei10833();
        }
    }

    // Same pattern for the Funrural account, planoFunrural.
    private void findFunrural(String descricao) {
        try {
            if (descricao == null) {
                planoFunrural = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoFunrural = PlanoContaUtilities.findPlanoContaAnalitico(descricao);
            }
            funruralToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearFunrural();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearFunrural();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearFunrural();
        }
    }

    private void pisToScreen() {
        // Shows reduced code, code and description; a null account clears the widgets through
        // clearPis.
        if (planoPis != null) {
            txtReduzidaPisContabil.setText(planoPis.getReduzida());
            txtContaPisContabil.setText(planoPis.getCodigo());
            txtDescricaoPisContabil.setText(planoPis.getDescricao());
        } else {
            clearPis();
        }
    }

    private void clearPis() {
        // Nulls the field together with the widgets, so what is saved matches what is shown.
        planoPis = null;
        txtReduzidaPisContabil.clear();
        txtContaPisContabil.clear();
        txtDescricaoPisContabil.clear();
    }

    private void findEstProprio(String plano) {
        // Runs only for a null argument, which is what actionPerformed passes. The search uses
        // FinderFrame.findOne on the PlanoConta DAO instead of PlanoContaUtilities, so synthetic
        // accounts can be chosen.
        if (plano == null) {
            planoEstProprio = (PlanoConta) FinderFrame.findOne(DAOFactory.getInstance().getDAOPlanoConta());
            if (planoEstProprio != null) {
                // An account that fails isContaNivel4 is not shown, and clearEstProprio also drops
                // it from planoEstProprio.
                if (isContaNivel4(planoEstProprio))
                    estProprioToScreen();
                else
                    clearEstProprio();
            } else {
                // No selection, for instance a cancelled search, clears any account chosen before.
                clearEstProprio();
            }
        }
    }

    private void estProprioToScreen() {
        // Shows only code and description, because this row has no reduced-code field.
        if (planoEstProprio != null) {
            txtContaEstProprio.setText(planoEstProprio.getCodigo());
            txtDescricaoEstProprio.setText(planoEstProprio.getDescricao());
        } else {
            clearEstProprio();
        }
    }

    private void clearEstProprio() {
        // Nulls the field and empties the two widgets.
        planoEstProprio = null;
        txtContaEstProprio.clear();
        txtDescricaoEstProprio.clear();
    }

    // Ignores its argument and always opens the search; actionPerformed passes null anyway.
    private void findEstTercMeu(String plano) {
        planoEstTercMeu = (PlanoConta) FinderFrame.findOne(DAOFactory.getInstance().getDAOPlanoConta());
        if (planoEstTercMeu != null) {
            // As in findEstProprio, a rejected account is dropped from planoEstTercMeu and its
            // fields are cleared.
            if (isContaNivel4(planoEstTercMeu))
                estTercMeuToScreen();
            else
                clearEstTercMeu();
        } else {
            clearEstTercMeu();
        }
    }

    private void estTercMeuToScreen() {
        // Fills the widgets of rows 6-7 of the accounts tab.
        if (planoEstTercMeu != null) {
            txtContaEstTercMeuPoder.setText(planoEstTercMeu.getCodigo());
            txtDescEstTercMeuPoder.setText(planoEstTercMeu.getDescricao());
        } else {
            clearEstTercMeu();
        }
    }

    private void clearEstTercMeu() {
        // Nulls the field and empties the two widgets of rows 6-7.
        planoEstTercMeu = null;
        txtContaEstTercMeuPoder.clear();
        txtDescEstTercMeuPoder.clear();
    }

    // Ignores its argument and opens the search; the chosen account must pass isContaNivel4.
    private void findEstTercOutros(String plano) {
        planoEstTercOutros = (PlanoConta) FinderFrame.findOne(DAOFactory.getInstance().getDAOPlanoConta());
        if (planoEstTercOutros != null) {
            // As in findEstProprio, a rejected account is dropped from planoEstTercOutros and its
            // fields are cleared.
            if (isContaNivel4(planoEstTercOutros))
                estTercOutrosToScreen();
            else
                clearEstTercOutros();
        } else {
            clearEstTercOutros();
        }
    }

    private void estTercOutrosToScreen() {
        // Fills the widgets of rows 8-9 of the accounts tab.
        if (planoEstTercOutros != null) {
            txtContaEstTercOutros.setText(planoEstTercOutros.getCodigo());
            txtDescricaoEstTercOutros.setText(planoEstTercOutros.getDescricao());
        } else {
            clearEstTercOutros();
        }
    }

    private void clearEstTercOutros() {
        // Nulls the field and empties the two widgets of rows 8-9.
        planoEstTercOutros = null;
        txtContaEstTercOutros.clear();
        txtDescricaoEstTercOutros.clear();
    }

    private void lei10833ToScreen() {
        // Shows the Lei 10833 account; null clears the widgets.
        if (planoLei10833 != null) {
            txtReduzidaLei10833.setText(planoLei10833.getReduzida());
            txtContaLei10833.setText(planoLei10833.getCodigo());
            txtDescricaoLei10833.setText(planoLei10833.getDescricao());
        } else {
            clearLei10833();
        }
    }

    private void clearLei10833() {
        // Nulls the field together with the widgets.
        planoLei10833 = null;
        txtReduzidaLei10833.clear();
        txtContaLei10833.clear();
        txtDescricaoLei10833.clear();
    }

    private void funruralToScreen() {
        // Shows the Funrural account; null clears the widgets.
        if (planoFunrural != null) {
            txtReduzidaFunrural.setText(planoFunrural.getReduzida());
            txtContaFunrural.setText(planoFunrural.getCodigo());
            txtDescricaoFunrural.setText(planoFunrural.getDescricao());
        } else {
            clearFunrural();
        }
    }

    private void clearFunrural() {
        // Nulls the field together with the widgets.
        planoFunrural = null;
        txtReduzidaFunrural.clear();
        txtContaFunrural.clear();
        txtDescricaoFunrural.clear();
    }

    private void irrfToScreen() {
        // Shows the IRRF account; the reduced code goes to txtReduzidaIRRF.
        if (planoIrrf != null) {
            txtReduzidaIRRF.setText(planoIrrf.getReduzida());
            txtContaIrrf.setText(planoIrrf.getCodigo());
            txtDescricaoIrrf.setText(planoIrrf.getDescricao());
        } else {
            clearIrrf();
        }
    }

    private void clearIrrf() {
        // Nulls the field together with the widgets.
        planoIrrf = null;
        txtReduzidaIRRF.clear();
        txtContaIrrf.clear();
        txtDescricaoIrrf.clear();
    }

    private void inssToScreen() {
        // Shows the INSS account; null clears the widgets.
        if (planoInss != null) {
            txtReduzidaInss.setText(planoInss.getReduzida());
            txtContaInss.setText(planoInss.getCodigo());
            txtDescricaoInss.setText(planoInss.getDescricao());
        } else {
            clearInss();
        }
    }

    private void clearInss() {
        // Nulls the field together with the widgets.
        planoInss = null;
        txtReduzidaInss.clear();
        txtContaInss.clear();
        txtDescricaoInss.clear();
    }

    private void contSocToScreen() {
        // Shows the contribution account; null clears the widgets.
        if (planoContSoc != null) {
            txtReduzidaContSoc.setText(planoContSoc.getReduzida());
            txtContaContSoc.setText(planoContSoc.getCodigo());
            txtDescricaoContSoc.setText(planoContSoc.getDescricao());
        } else {
            clearContSoc();
        }
    }

    private void clearContSoc() {
        // Nulls the field together with the widgets.
        planoContSoc = null;
        txtReduzidaContSoc.clear();
        txtContaContSoc.clear();
        txtDescricaoContSoc.clear();
    }

    private void outrosToScreen() {
        // Shows the account of other withheld taxes; null clears the widgets.
        if (planoOutros != null) {
            txtReduzidaOutros.setText(planoOutros.getReduzida());
            txtContaOutros.setText(planoOutros.getCodigo());
            txtDescricaoOutros.setText(planoOutros.getDescricao());
        } else {
            clearOutros();
        }
    }

    private void clearOutros() {
        // Nulls the field together with the widgets.
        planoOutros = null;
        txtReduzidaOutros.clear();
        txtContaOutros.clear();
        txtDescricaoOutros.clear();
    }

    private void issToScreen() {
        // Shows the ISS account; null clears the widgets.
        if (planoIss != null) {
            txtReduzidaIss.setText(planoIss.getReduzida());
            txtContaIss.setText(planoIss.getCodigo());
            txtDescricaoIss.setText(planoIss.getDescricao());
        } else {
            clearIss();
        }
    }

    private void clearIss() {
        // Nulls the field together with the widgets.
        planoIss = null;
        txtReduzidaIss.clear();
        txtContaIss.clear();
        txtDescricaoIss.clear();
    }

    private void faltaPagamentoToScreen() {
        // Shows the shortfall account; null clears the widgets.
        if (planoFaltaPagamento != null) {
            txtReduzidaFaltaPagamento.setText(planoFaltaPagamento.getReduzida());
            txtContaFaltaPagamento.setText(planoFaltaPagamento.getCodigo());
            txtDescricaoFaltaPagamento.setText(planoFaltaPagamento.getDescricao());
        } else {
            clearFaltaPagamento();
        }
    }

    private void clearFaltaPagamento() {
        // Nulls the field together with the widgets.
        planoFaltaPagamento = null;
        txtReduzidaFaltaPagamento.clear();
        txtContaFaltaPagamento.clear();
        txtDescricaoFaltaPagamento.clear();
    }

    private void chequeTerceiroToScreen() {
        // Shows the cheque account; null clears the widgets.
        if (planoChequeTerceiro != null) {
            txtReduzidaChequeTerceiro.setText(planoChequeTerceiro.getReduzida());
            txtContaChequeTerceiro.setText(planoChequeTerceiro.getCodigo());
            txtDescricaoChequeTerceiros.setText(planoChequeTerceiro.getDescricao());
        } else {
            clearChequeTerceiro();
        }
    }

    /**
     * Clears the screen and drops planoChequeTerceiro.
     */
    private void clearChequeTerceiro() {
        planoChequeTerceiro = null;
        txtReduzidaChequeTerceiro.clear();
        txtContaChequeTerceiro.clear();
        txtDescricaoChequeTerceiros.clear();
    }

    private void cofinsToScreen() {
        // Shows the COFINS account; null clears the widgets.
        if (planoCofins != null) {
            txtReduzidaCofinsContabil.setText(planoCofins.getReduzida());
            txtContaCofinsContabil.setText(planoCofins.getCodigo());
            txtDescricaoCofinsContabil.setText(planoCofins.getDescricao());
        } else {
            clearCofins();
        }
    }

    private void clearCofins() {
        // Nulls the field together with the widgets.
        planoCofins = null;
        txtReduzidaCofinsContabil.clear();
        txtContaCofinsContabil.clear();
        txtDescricaoCofinsContabil.clear();
    }
      
    // Loads the IRRF managerial account by identifier; the button passes null. Not found,
    // synthetic and service errors each show their own message and clear the row.
    private void findIrrfGerencial(java.lang.Long idPlanoConta) {
        try {
            planoContaIrrfGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(idPlanoConta);
            irrfGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearIrrfGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearIrrfGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearIrrfGerencial();
        }
    }
    
    // Shows identifier, code and description, so the identifier field always reflects the loaded
    // account; null clears the row.
    public void irrfGerencialToScreen() {
        if (planoContaIrrfGerencial != null) {
            txtIdGerIrrf.setLong(planoContaIrrfGerencial.getIdentificador());
            txtContaGerIrrf.setText(planoContaIrrfGerencial.getCodigo());
            txtContaGerDescIrrf.setText(planoContaIrrfGerencial.getDescricao());
        } else {
            clearIrrfGerencial();
        }
    }
    
    // Nulls the field and empties the identifier, code and description widgets.
    private void clearIrrfGerencial() {
        planoContaIrrfGerencial = null;
        txtIdGerIrrf.clear();
        txtContaGerIrrf.clear();
        txtContaGerDescIrrf.clear();
    }
    
    // Same as findIrrfGerencial, for the Funrural managerial account.
    private void findFunruralGerencial(java.lang.Long idPlanoConta) {
        try {
            planoContaFunruralGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(idPlanoConta);
            funruralGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearFunruralGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearFunruralGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearFunruralGerencial();
        }
    }
    
    // Fills the three Funrural managerial widgets or clears them.
    public void funruralGerencialToScreen() {
        if (planoContaFunruralGerencial != null) {
            txtIdGerFunrural.setLong(planoContaFunruralGerencial.getIdentificador());
            txtContaGerFunrural.setText(planoContaFunruralGerencial.getCodigo());
            txtContaGerDescFunrural.setText(planoContaFunruralGerencial.getDescricao());
        } else {
            clearFunruralGerencial();
        }
    }
    
    // Nulls the field and empties the three widgets.
    private void clearFunruralGerencial() {
        planoContaFunruralGerencial = null;
        txtIdGerFunrural.clear();
        txtContaGerFunrural.clear();
        txtContaGerDescFunrural.clear();
    }
    
    // Same pattern, for the Lei 10833 managerial account.
    private void findLei10833Gerencial(java.lang.Long idPlanoConta) {
        try {
            planoContaLei10833Gerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(idPlanoConta);
            lei10833GerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearLei10833Gerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearLei10833Gerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearLei10833Gerencial();
        }
    }
    
    // Fills the three Lei 10833 managerial widgets or clears them.
    public void lei10833GerencialToScreen() {
        if (planoContaLei10833Gerencial != null) {
            txtIdGerLei10833.setLong(planoContaLei10833Gerencial.getIdentificador());
            txtContaGerLei10833.setText(planoContaLei10833Gerencial.getCodigo());
            txtContaGerDescLei10833.setText(planoContaLei10833Gerencial.getDescricao());
        } else {
            clearLei10833Gerencial();
        }
    }
    
    // Nulls the field and empties the three widgets.
    private void clearLei10833Gerencial() {
        planoContaLei10833Gerencial = null;
        txtIdGerLei10833.clear();
        txtContaGerLei10833.clear();
        txtContaGerDescLei10833.clear();
    }
    
    // Same pattern, for the contribution managerial account.
    private void findContSocGerencial(java.lang.Long idPlanoConta) {
        try {
            planoContaContSocGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(idPlanoConta);
            contSocGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearContSocGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearContSocGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearContSocGerencial();
        }
    }
    
    // Fills the three contribution managerial widgets or clears them.
    public void contSocGerencialToScreen() {
        if (planoContaContSocGerencial != null) {
            txtIdGerContSoc.setLong(planoContaContSocGerencial.getIdentificador());
            txtContaGerContSoc.setText(planoContaContSocGerencial.getCodigo());
            txtContaGerDescContSoc.setText(planoContaContSocGerencial.getDescricao());
        } else {
            clearContSocGerencial();
        }
    }
    
    // Nulls the field and empties the three widgets.
    private void clearContSocGerencial() {
        planoContaContSocGerencial = null;
        txtIdGerContSoc.clear();
        txtContaGerContSoc.clear();
        txtContaGerDescContSoc.clear();
    }
    
    // Same pattern, for the managerial account of other withheld taxes.
    private void findOutrosGerencial(java.lang.Long idPlanoConta) {
        try {
            planoContaOutrosGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(idPlanoConta);
            outrosGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearOutrosGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearOutrosGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearOutrosGerencial();
        }
    }
    
    // Fills the three widgets or clears them.
    public void outrosGerencialToScreen() {
        if (planoContaOutrosGerencial != null) {
            txtIdGerOutros.setLong(planoContaOutrosGerencial.getIdentificador());
            txtContaGerOutros.setText(planoContaOutrosGerencial.getCodigo());
            txtContaGerDescOutros.setText(planoContaOutrosGerencial.getDescricao());
        } else {
            clearOutrosGerencial();
        }
    }
    
    // Nulls the field and empties the three widgets.
    private void clearOutrosGerencial() {
        planoContaOutrosGerencial = null;
        txtIdGerOutros.clear();
        txtContaGerOutros.clear();
        txtContaGerDescOutros.clear();
    }
    
    // Same pattern, for the INSS managerial account.
    private void findInssGerencial(java.lang.Long idPlanoConta) {
        try {
            planoContaInssGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(idPlanoConta);
            inssGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearInssGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearInssGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearInssGerencial();
        }
    }
    
    // Fills the three INSS managerial widgets or clears them.
    public void inssGerencialToScreen() {
        if (planoContaInssGerencial != null) {
            txtIdGerInss.setLong(planoContaInssGerencial.getIdentificador());
            txtContaGerInss.setText(planoContaInssGerencial.getCodigo());
            txtContaGerDescInss.setText(planoContaInssGerencial.getDescricao());
        } else {
            clearInssGerencial();
        }
    }
    
    // Nulls the field and empties the three widgets.
    private void clearInssGerencial() {
        planoContaInssGerencial = null;
        txtIdGerInss.clear();
        txtContaGerInss.clear();
        txtContaGerDescInss.clear();
    }
    
    // Same pattern, for the ISS managerial account.
    private void findIssGerencial(java.lang.Long idPlanoConta) {
        try {
            planoContaIssGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(idPlanoConta);
            issGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearIssGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearIssGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearIssGerencial();
        }
    }
    
    // Fills the three ISS managerial widgets or clears them.
    public void issGerencialToScreen() {
        if (planoContaIssGerencial != null) {
            txtIdGerIss.setLong(planoContaIssGerencial.getIdentificador());
            txtContaGerIss.setText(planoContaIssGerencial.getCodigo());
            txtContaGerDescIss.setText(planoContaIssGerencial.getDescricao());
        } else {
            clearIssGerencial();
        }
    }
    
    // Nulls the field and empties the three widgets.
    private void clearIssGerencial() {
        planoContaIssGerencial = null;
        txtIdGerIss.clear();
        txtContaGerIss.clear();
        txtContaGerDescIss.clear();
    }
    
    // Same pattern, for the PIS managerial account.
    private void findPisGerencial(java.lang.Long idPlanoConta) {
        try {
            planoContaPisGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(idPlanoConta);
            pisGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearPisGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearPisGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearPisGerencial();
        }
    }
    
    // Fills the three PIS managerial widgets or clears them.
    public void pisGerencialToScreen() {
        if (planoContaPisGerencial != null) {
            txtIdGerPis.setLong(planoContaPisGerencial.getIdentificador());
            txtContaGerPis.setText(planoContaPisGerencial.getCodigo());
            txtContaGerDescPis.setText(planoContaPisGerencial.getDescricao());
        } else {
            clearPisGerencial();
        }
    }
    
    // Nulls the field and empties the three widgets.
    private void clearPisGerencial() {
        planoContaPisGerencial = null;
        txtIdGerPis.clear();
        txtContaGerPis.clear();
        txtContaGerDescPis.clear();
    }
    
    // Same pattern, for the COFINS managerial account.
    private void findCofinsGerencial(java.lang.Long idPlanoConta) {
        try {
            planoContaCofinsGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(idPlanoConta);
            cofinsGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearCofinsGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearCofinsGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearCofinsGerencial();
        }
    }
    
    // Fills the three COFINS managerial widgets or clears them.
    public void cofinsGerencialToScreen() {
        if (planoContaCofinsGerencial != null) {
            txtIdGerCofins.setLong(planoContaCofinsGerencial.getIdentificador());
            txtContaGerCofins.setText(planoContaCofinsGerencial.getCodigo());
            txtContaGerDescCofins.setText(planoContaCofinsGerencial.getDescricao());
        } else {
            clearCofinsGerencial();
        }
    }
    
    // Nulls the field and empties the three widgets.
    private void clearCofinsGerencial() {
        planoContaCofinsGerencial = null;
        txtIdGerCofins.clear();
        txtContaGerCofins.clear();
        txtContaGerDescCofins.clear();
    }
    
    // Nulls every account field of this class without touching widgets; clearScreen calls it after
    // the base class has cleared the screen. empresa is not among the fields reset.
    private void clearPlanoContas() {
        planoIrrf = null;
        planoInss = null;
        planoIss = null;
        planoSestSenat = null;
        planoContaCliente = null;
        planoContaRepresentante = null;
        planoInstFinanceira = null;
        planoMotorista = null;
        planoAdiantFornecedor = null;
        planoAdiantCliente = null;
        planoFornecedor = null;
        planoTransportador = null;
        planoPis = null;
        planoCofins = null;
        planoChequeTerceiro = null;
        planoFaltaPagamento = null;
        planoContaIrrfGerencial = null;
        planoContaInssGerencial = null;
        planoContaIssGerencial = null;
        planoContaPisGerencial = null;
        planoContaCofinsGerencial = null;
        planoContSoc = null;
        planoOutros = null;
        planoContaContSocGerencial = null;
        planoContaOutrosGerencial = null;
        planoLei10833 = null;
        planoFunrural = null;
        planoEstProprio = null;
        planoEstTercMeu = null;
        planoEstTercOutros = null;
        planoContaAdViagem = null;
        planoContaLei10833Gerencial = null;
        planoContaFunruralGerencial = null;
        planoContaSestSenatGerencial = null;
    }

    private void btnPesquisarEmpresaActionPerformed() {
        // A null identifier asks EmpresaUtilities for an interactive search.
        findEmpresa(null);
    }
    
    // Loads the company by identifier, or through the search when the identifier is null, and
    // shows it. Not-found and service errors show their message and clear the company.
    private void findEmpresa(java.lang.Long idEmpresa) {
        try {
            empresa = EmpresaUtilities.findEmpresa(idEmpresa);
            empresaToScreen();            
        } catch (EmpresaNotFoundException ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
            clearEmpresa();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
            clearEmpresa();
        }
    }

    // End of variables declaration



    private void empresaToScreen(){
        // Shows the identifier and the name of the company's person; null clears both fields.
        if(empresa != null){
            txtIdentificadorEmpresa.setLong(empresa.getIdentificador());
            txtNomeEmpresa.setText(empresa.getPessoa().getNome());
        }else{
            clearEmpresa();
        }
    }

    private void clearEmpresa(){
        // Nulls the field and empties both company widgets.
        empresa = null;
        txtIdentificadorEmpresa.clear();
        txtNomeEmpresa.clear();
    }

    private void txtIdentificadorEmpresaFocusLost(){
        // Only a positive identifier triggers the lookup; an empty field or 0 clears the company.
        if(txtIdentificadorEmpresa.getLong() != null && txtIdentificadorEmpresa.getLong() > 0L){
            findEmpresa(txtIdentificadorEmpresa.getLong());
        }else{
            clearEmpresa();
        }
    }

    // Defaults for a new record: option 2, generation through the integration, for four groups.
    // The travel-advance pair is left unselected, which getLancamentosContabeis saves as 1.
    private void initLancamentos() {
        rdbBaixaTitulos2.setSelected(true);
        rdbMovBancario2.setSelected(true);
        rdbNotasProprias2.setSelected(true);
        rdbNotasTerceiros2.setSelected(true);
    }

    // Writes each option as 0 when its first button is selected and 1 otherwise, so an unselected
    // pair also gives 1. With bank movement on option 1 and the rest untouched, the entity gets 0
    // for bank movement and 1 for the other four.
    private void getLancamentosContabeis(EmpresaContabilidade vo) {
        if (rdbMovBancario1.isSelected()) {
            vo.setLancMovimentoBancario((short) 0);
        } else {
            vo.setLancMovimentoBancario((short) 1);
        }
        if (rdbBaixaTitulos1.isSelected()) {
            vo.setLancBaixaTitulos((short) 0);
        } else {
            vo.setLancBaixaTitulos((short) 1);
        }

        if (rdbNotasProprias1.isSelected()) {
            vo.setLancNotaPropria((short) 0);
        } else {
            vo.setLancNotaPropria((short) 1);
        }
        if (rdbNotasTerceiros1.isSelected()) {
            vo.setLancNotaTerceiros((short) 0);
        } else {
            vo.setLancNotaTerceiros((short) 1);
        }
        if (rdbAdiantViagem1.isSelected()) {
            vo.setGerarLancamentosAdiantamentosViagens((short) 0);
        } else {
            vo.setGerarLancamentosAdiantamentosViagens((short) 1);
        }

        // The coupon checkbox is stored along with the radio options.
        vo.setGerarLancamentosCupons(chcContabilizarCupons.isSelectedFlag());
    }

    private void lancamentosContabeisToScreen(EmpresaContabilidade vo) {
        // Reverse of getLancamentosContabeis: only a stored 0 selects option 1; null or any other
        // value selects option 2.
        if ((vo.getLancBaixaTitulos() != null) && vo.getLancBaixaTitulos() == 0) {
            rdbBaixaTitulos1.setSelected(true);
        } else {
            rdbBaixaTitulos2.setSelected(true);
        }

        if ((vo.getLancMovimentoBancario() != null) && vo.getLancMovimentoBancario() == 0) {
            rdbMovBancario1.setSelected(true);
        } else {
            rdbMovBancario2.setSelected(true);
        }

        if ((vo.getLancNotaPropria() != null) && vo.getLancNotaPropria() == 0) {
            rdbNotasProprias1.setSelected(true);
        } else {
            rdbNotasProprias2.setSelected(true);
        }

        if ((vo.getLancNotaTerceiros() != null) && vo.getLancNotaTerceiros() == 0) {
            rdbNotasTerceiros1.setSelected(true);
        } else {
            rdbNotasTerceiros2.setSelected(true);
        }
        if ((vo.getGerarLancamentosAdiantamentosViagens() != null) && vo.getGerarLancamentosAdiantamentosViagens() == 0) {
            rdbAdiantViagem1.setSelected(true);
        } else {
            rdbAdiantViagem2.setSelected(true);
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Saves through the base class and then shows the message asking the user to leave the
        // system for the changes to take effect.
        try {
            super.confirmAction();
            ContatoDialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
        } catch (ExceptionService ex) {
            // A failure whose message chain names the UNQ1_EMPRESA_CONTABILIDADE constraint
            // becomes a readable duplicate-company error; any other failure is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_EMPRESA_CONTABILIDADE")) {
                throw new ExceptionService("Já existe uma empresa Contabilidade cadastrada para esta empresa.");
            }
            throw ex;
        }
    }

    // Same lookup pattern as the tax accounts, for the travel-advance account; both branches end
    // in the parameterised ToScreen helper.
    private void findPcAdViagem(String text) {
        try {
            if (text == null) {
                planoContaAdViagem = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoContaAdViagem = PlanoContaUtilities.findPlanoContaAnalitico(text);
            }
            planoContaAdViagemContabilToScreen(planoContaAdViagem);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearplanoContaAdViagemContabil();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearplanoContaAdViagemContabil();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearplanoContaAdViagemContabil();
        }
    }

    private void planoContaAdViagemContabilToScreen(PlanoConta planoContaAdViagem) {
        // Fills reduced code, code and description from the parameter; null clears them and the
        // field.
        if (planoContaAdViagem != null) {
            txtReduzidaAdViagemContabil.setText(planoContaAdViagem.getReduzida());
            txtAdViagemContabil.setText(planoContaAdViagem.getCodigo());
            txtDescricaoAdViagemContabil.setText(planoContaAdViagem.getDescricao());
        } else {
            clearplanoContaAdViagemContabil();
        }
    }

    private void clearplanoContaAdViagemContabil() {
        // Nulls the field and empties the three widgets.
        planoContaAdViagem = null;
        txtReduzidaAdViagemContabil.clear();
        txtAdViagemContabil.clear();
        txtDescricaoAdViagemContabil.clear();
    }

    // Loads the record whose empresa is the logged company and shows it. Then it fills the
    // issuing-state combo, throwing FrameDependenceException when no UnidadeFederativa exists so
    // the frame is not used without them.
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // The record is loaded and shown before the combo model exists, so the CRC state
            // chosen in currentObjectToScreen is applied again below.
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a empresa.");
        }
        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
            // A null or empty list raises a dependence error carrying a link text asking the user
            // to register a state first.
            if ((ob == null) || ob.isEmpty()) {
                LinkClass l = new LinkClass(StaticObjects.class).setTexto("Primeiro, cadastre uma Unidade Federativa.");
                throw new FrameDependenceException(l);
            }
            cmbUfExpedicaoCrc.setModel(new DefaultComboBoxModel(ob.toArray()));
            // Reselects the loaded record's state now that the model holds the items.
            if (currentObject != null) {
                cmbUfExpedicaoCrc.setSelectedItem(((EmpresaContabilidade) currentObject).getUfExpedicaoCrc());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Unidade Federativa." + ex.getMessage());
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // One record per company: if a record already exists for the logged company, creation is
        // refused before any defaults are applied.
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
        // Sets the ledger-entry defaults for the new record.
        initLancamentos();
    }

    // Same lookup pattern for the Sest/Senat account. initEvents registers txtReduzidaSestSenat,
    // but no reduced-code length is set for it in initFields.
    private void findSestSenat(String text) {
        try {
            if (text == null) {
                planoSestSenat = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoSestSenat = PlanoContaUtilities.findPlanoContaAnalitico(text);
            }
            sestSenatToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearSestSenat();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearSestSenat();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearSestSenat();
        }
    }

    // Shows the Sest/Senat account; null clears the widgets.
    private void sestSenatToScreen() {
        if (planoSestSenat != null) {
            txtReduzidaSestSenat.setText(planoSestSenat.getReduzida());
            txtContaSestSenat.setText(planoSestSenat.getCodigo());
            txtDescricaoSestSenat.setText(planoSestSenat.getDescricao());
        } else {
            clearSestSenat();
        }
    }

    // Nulls the field together with the widgets.
    private void clearSestSenat() {
        planoSestSenat = null;
        txtReduzidaSestSenat.clear();
        txtContaSestSenat.clear();
        txtDescricaoSestSenat.clear();
    }

    // Same managerial lookup pattern, for the Sest/Senat managerial account.
    private void findSestSenatGerencial(Long object) {
        try {
            planoContaSestSenatGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(object);
            sestSenatGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearSestSenatGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearSestSenatGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearSestSenatGerencial();
        }
    }

    // Fills the three Sest/Senat managerial widgets or clears them.
    private void sestSenatGerencialToScreen() {
        if (planoContaSestSenatGerencial != null) {
            txtIdGerSestSenat.setLong(planoContaSestSenatGerencial.getIdentificador());
            txtContaGerSestSenat.setText(planoContaSestSenatGerencial.getCodigo());
            txtContaGerDescSestSenat.setText(planoContaSestSenatGerencial.getDescricao());
        } else {
            clearSestSenatGerencial();
        }
    }

    // Nulls the field and empties the three widgets.
    private void clearSestSenatGerencial() {
        planoContaSestSenatGerencial = null;

        txtIdGerSestSenat.clear();
        txtContaGerSestSenat.clear();
        txtContaGerDescSestSenat.clear();
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // A new contador invalidates the CRC typed for the previous one, so the CRC field is
        // cleared.
        if (source.equals(pnlPessoa)) {
            txtCrc.clear();
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Same clearing when the change comes from a search in pnlPessoa.
        if (source.equals(pnlPessoa)) {
            txtCrc.clear();
        }
    }

    // Commits the typed text to the formatted field, then reformats and validates it. A
    // ParseException is only logged, leaving the text as typed.
    public void cgcFocus() {
        try {
            txtCnpjContabilidade.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException ex) {
            logger.error(ex.getMessage());
        }
    }

    public void mascaraCgcCPF() {
        // The CNPJ text is refined first; blank input empties the field, anything else is
        // formatted and then checked by validarMascaraCgc.
        String string = ToolString.refina(txtCnpjContabilidade.getText());
        if ((string != null) && (string.trim().length() > 0)) {
            txtCnpjContabilidade.setText(FormatUtil.formatCNPJCPF(string));
            validarMascaraCgc();
        } else {
            txtCnpjContabilidade.setText(null);
        }
    }

    // Accepts a value equal to the literal compared here or one that IsValid.testCPFCNPJ accepts,
    // and writes it back formatted. An invalid value clears the field and shows an error. Blank
    // input returns false without a message.
    public boolean validarMascaraCgc() {
        String string = ToolString.refina(txtCnpjContabilidade.getString());
        if ((string != null) && (string.trim().length() > 0)) {
            if (string.equalsIgnoreCase("00000000000000") || IsValid.testCPFCNPJ(string)) {
                txtCnpjContabilidade.setText(FormatUtil.formatCNPJCPF(string));
                return true;
            } else {
                txtCnpjContabilidade.setValue(null);
                txtCnpjContabilidade.setText(null);
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
                return false;
            }
        }
        return false;
    }

    // Wrapper around ToolString.refina used when the CNPJ is copied into the entity.
    private String getClearString(String st) {
        return ToolString.refina(st);
    }

    @Override
    public List getOptions() {
        // Offers one extra menu option, identifier 1, which processOption maps to
        // alterarOpcoesAvancadas.
        LinkedList aux = new LinkedList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Liberar opções"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Any other option identifier is ignored.
        if (option.getIdOption() == 1) {
            alterarOpcoesAvancadas();
        }
    }

    // Lets the user change chkAlterLancamento after a password check. In state 0 it only tells the
    // user to start editing first. Cancelling the prompt or a wrong password returns without a
    // message.
    private void alterarOpcoesAvancadas() {
        if (getCurrentState() == 0) {
            DialogsHelper.showInfo("Primeiro, clique em editar. Altere e salve.");
            return;
        }
        String password = DialogsHelper.showInputPassword("Informe a senha");
        if (password == null) {
            return;
        }
        // The password is compared with the value from LocalProperties.
        if (!password.equals(LocalProperties.getInstance().getSenhaLiberarOpcoes())) {
            return;
        }
        final JPanel j = new ContatoPanel();
        final ContatoButton btnConfirmar = new ContatoButton("Confirmar");

        j.setLayout(new GridBagLayout());

        // The dialog checkbox starts from the current flag, so confirming without a change keeps
        // it.
        final ContatoCheckBox chcAlterarLancSistemas = new ContatoCheckBox();
        chcAlterarLancSistemas.setText("Permitir Alterar Lancamentos");
        chcAlterarLancSistemas.setSelectedFlag(chkAlterLancamento.isSelectedFlag());

        GridBagConstraints gb = new GridBagConstraints();

        gb.gridx = 0;
        gb.gridy = 0;
        gb.anchor = GridBagConstraints.NORTHWEST;
        j.add(chcAlterarLancSistemas, gb);

        gb.gridx = 0;
        gb.gridy = 3;
        j.add(btnConfirmar, gb);


        final ContatoDialog cd = new ContatoDialog();

        cd.setContentPane(j);
        // Only Confirmar copies the choice back; closing the dialog any other way leaves
        // chkAlterLancamento as it was.
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                chkAlterLancamento.setSelectedFlag(chcAlterarLancSistemas.isSelectedFlag());
                cd.dispose();
            }
        });
        // The dialog is modal, so this method returns only after the dialog closes.
        cd.setModal(true);
        cd.setSize(300, 200);
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }

    private void verificarEmbutirValoresImpostos() {
        // Mirrors the IPI flag into the ICMS ST flag: checked gives 1, unchecked gives 0.
        if (chcEmbutirIpiIcmsOutros.isSelected()) {
            chcEmbutirIcmsOutrosIcmsSt.setSelectedFlag((short) 1);
        } else {
            chcEmbutirIcmsOutrosIcmsSt.setSelectedFlag((short) 0);
        }
    }
}
