package mentor.gui.frame.pessoas.empresa;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;

/**
 * Accounting settings panel of a company: accounts, accounting entries,
 * payroll taxes, other withheld taxes and the company identification area.
 */
public class EmpresaContabilidadeFrame extends BasePanel implements ActionListener, FocusListener, ContatoNew, ContatoControllerSubResourceInterface, EntityChangedListener, AfterShow, OptionMenuClass {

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
    private ContatoCheckBox chcContabilizarCupons;
    private ContatoCheckBox chcDescartarLiquidoRescisao;
    private ContatoCheckBox chcEmbutirIcmsOutrosIcmsSt;
    private ContatoCheckBox chcEmbutirIpiIcmsOutros;
    private ContatoCheckBox chcGerarContabil;
    private ContatoCheckBox chkAlterLancamento;
    private ContatoComboBox cmbUfExpedicaoCrc;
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

    /**
     * Builds the whole component tree of the panel. Every component is created first, and only
     * then configured and placed. An add call refers to a field that must already be assigned, so
     * moving a constructor call below the first statement that uses the field leaves that
     * statement working on null.
     */
    private void initComponents() {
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

        // GridBagLayout is set on this panel itself. Its single child, pnlContabilidade, is added
        // at the very end of the method.
        setLayout(new java.awt.GridBagLayout());

        pnlContabilidade.setMinimumSize(new java.awt.Dimension(314, 400));
        pnlContabilidade.setPreferredSize(new java.awt.Dimension(764, 64));

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Contador (Pessoa Física)"));
        // GridBagLayout uses a component's preferred size when it fits and its minimum size
        // otherwise. With both set to 660x130, this box keeps the same size in either case.
        contatoPanel1.setMinimumSize(new java.awt.Dimension(660, 130));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(660, 130));

        // The leading space in " CRC" indents the caption by one character relative to the field
        // below, which starts at the same column and inset.
        lblCrc.setText(" CRC");
        lblCrc.setPreferredSize(new java.awt.Dimension(100, 16));

        // gridx and gridy pick the cell, gridwidth spans columns, and insets are (top, left,
        // bottom, right) in pixels. GridBagLayout copies the constraints when a component is
        // added. The fresh GridBagConstraints before every add is what resets gridwidth, fill,
        // weights and insets to their defaults. Reusing one object without new would carry the
        // previous component's settings into the next one.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // In left-to-right orientation, NORTHWEST and FIRST_LINE_START place a component
        // identically at the top-left of its cell. Only FIRST_LINE_START follows component
        // orientation and moves to the top-right under right-to-left. Mixing the two in this
        // method matters only if orientation changes.
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblCrc, gridBagConstraints);

        txtCrc.setToolTipText("CRC do Contador da Empresa");
        txtCrc.setMinimumSize(new java.awt.Dimension(180, 18));
        txtCrc.setPreferredSize(new java.awt.Dimension(180, 18));
        // The "ACCESS" client property is a plain key-value pair stored on the component. It is 1
        // on the CRC and CNPJ fields and 0 on the account and description fields. Lookups match
        // the key string exactly, so the spelling has to stay identical on every field.
        txtCrc.putClientProperty("ACCESS", 1);
        // The CRC field is capped through its document: FixedLengthDocument(20) replaces the
        // default one here. Text set before this line would be lost with the old document.
        // Listeners added to the old document would stop firing, so content and document listeners
        // must be attached after this call.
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
        // Rows 1 and 2 use columns 0 to 21: CRC in 0–4, validity date in 5–10, UF in 11–15 and
        // CNPJ in 17–21. A gridwidth of 25 lets the person search cover all of them, so its width
        // is spread over those columns instead of widening column 0 alone.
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
        // A length of 18 fits the punctuated CNPJ form: two digits, a dot, three digits, a dot,
        // three digits, a slash, four digits, a dash and two digits, which is 14 digits plus 4
        // separators. setDocument replaces the field's document. Any text typed before it and any
        // document listener on the old document are dropped, so both belong after this call.
        txtCnpjContabilidade.setDocument( new FixedLengthDocument(18));
        // focusLost fires on every loss of focus, not on each keystroke. That includes temporary
        // losses such as switching to another window or opening a popup. The handler can therefore
        // run several times for the same text, and it also receives an empty or partly typed CNPJ.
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
        // The weights on the CNPJ field, the last column and last row, take all spare space of
        // contatoPanel1. That keeps the CRC rows pinned to the top-left. With every weight left at
        // zero, GridBagLayout would center the whole grid inside the 660x130 box.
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
        // Row order of pnlContabilidade on screen is: 0 the Identificador caption, 1
        // txtIdentificador, 2 company search and checkbox, 3 this accountant box, 4 the tabs.
        pnlContabilidade.add(contatoPanel1, gridBagConstraints);

        tbpContasContabeis.setPreferredSize(new java.awt.Dimension(467, 300));

        // A JTabbedPane's preferred size comes from the largest preferred size among its tabs. The
        // small 110x19 here keeps the Contas tab from driving that size, so the other tabs decide
        // how big tbpContasContabeis wants to be.
        pnlContasContabeis.setMinimumSize(new java.awt.Dimension(110, 19));
        pnlContasContabeis.setPreferredSize(new java.awt.Dimension(110, 19));

        // contatoPanel4 works as a grid. Column 0 holds Reduzida, 1 Conta Contábil, 2 the
        // description and 3 the search button. Each account takes a caption row followed by a
        // field row: 0/1 third-party checks, 2/3 missing payment, 4/5 own stock, 6/7 and 8/9 the
        // two third-party stock accounts, and 50/51 the travel advance.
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

        
        // GridBagLayout never reads getMaximumSize(), so this 90x18 maximum has no effect on
        // layout. It is the minimum of 90x18 that stops the field from shrinking when the tab is
        // narrower than its preferred layout.
        txtContaChequeTerceiro.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaChequeTerceiro.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaChequeTerceiro.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaChequeTerceiro.putClientProperty("ACCESS", 0);
// Each account field builds its own MaskFormatter inside its own try block. A Swing formatter is
// installed on one formatted field at a time and keeps a reference to the field it was last
// installed on. One instance shared between two fields would therefore end up serving only the
// field that installed it last.
try {
    MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
    // With literals excluded, the field's value is the bare 10-digit string: the text
    // "1.2.3.45.67890" commits as the value "1234567890". A value put into the field must also
    // leave out the dots. A dotted value does not fit the digit slots, so formatting it fails and
    // the field shows empty text.
    mask.setValueContainsLiteralCharacters(false);
    // One formatter fills the default, display and edit roles. The dotted form therefore stays the
    // same while the field has focus and after it loses focus. A separate display formatter would
    // make the shown text differ from the text being typed.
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

        btnChequeTerceiros.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnChequeTerceiros.setText("Pesquisa");
        btnChequeTerceiros.setToolTipText("Pesquisa da Conta Reduzida de Despesas Bancarias Recebidas");
        // 110x19 is the common size of the search buttons in this panel. Setting both minimum and
        // preferred keeps each button at that size whether GridBagLayout lays out at preferred or
        // at minimum sizes.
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
    // Partial entries are not committed. A MaskFormatter refuses keys that do not fit the current
    // slot, so letters never reach a '#' position. Under Swing's default focus-lost behaviour
    // (COMMIT_OR_REVERT), an account left half filled goes back to the last committed value when
    // focus leaves.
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
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // The stock accounts have no Reduzida field. This account field therefore spans columns 0
        // and 1, the Reduzida and Conta Contábil columns, and fill HORIZONTAL stretches it to
        // their combined width. Its 90 pixel maximum does not hold it back, because GridBagLayout
        // ignores maximum sizes.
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
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtContaEstTercMeuPoder, gridBagConstraints);

        contatoLabel1.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows 50 and 51 come right after row 9 on screen. GridBagLayout gives rows with no
        // component zero height, so rows 10 to 49 take no space. Only the relative order of gridy
        // values matters, which leaves room to insert rows in between without renumbering.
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

        
        // This field gets only a preferred size of 90x18, while the other account fields also fix
        // a minimum of 90x18. When the row is narrower than its preferred width, GridBagLayout
        // falls back to minimum sizes. This field can then shrink below 90 pixels while its
        // neighbours keep 90.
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

        // Only a preferred size of 110x19 is set on this search button. At minimum-size layout it
        // follows the ContatoSearchButton's own minimum, unlike the ContatoButton searches above,
        // which fix both sizes.
        btnAdViagemContabil.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 51;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The travel advance button is the last cell of contatoPanel4 and carries both weights. It
        // absorbs the panel's spare space, so the account rows stay packed at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(btnAdViagemContabil, gridBagConstraints);

        // Tab indices of contatoTabbedPane2 follow the addTab calls: 0 is "Contábeis" and 1 is
        // "Gerenciais". Any code that selects a tab by index depends on this order.
        contatoTabbedPane2.addTab("Contábeis", contatoPanel4);

        // On-screen order of the managerial accounts follows gridy. Row 0 is Cheque Terceiros, 1
        // Falta de Pagamento, 2 Transferencia Numerarios, 3 Devolução Recebimento, 4 Devolução
        // Pagamento, 5 Adiantamento Viagem, 6 Renegociação Recebimento and 7 Renegociação
        // Pagamento. Every row spans 4 columns.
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
        // This is the only cell in contatoPanel6 with a nonzero weight, so it receives all spare
        // width and height. That keeps the other managerial blocks packed at the top-left. The
        // value 0.1 acts like 1.0 as long as no other cell is weighted. Once a second cell gets a
        // weight, spare space is split in proportion to the two values.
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
        // With default position, the inner tab pane is the first add to pnlContasContabeis and
        // takes (0,0). fill BOTH with both weights at 1.0 makes it cover the whole Contas tab.
        pnlContasContabeis.add(contatoTabbedPane2, gridBagConstraints);

        // Tab indices of tbpContasContabeis follow the order of the addTab calls below. 0 is
        // Contas, 1 Lançamento Contábil, 2 Imposto Folha de Pagamento, 3 Informações Adicionais
        // and 4 Outros Impostos. Inserting a tab shifts the index of every tab after it.
        tbpContasContabeis.addTab("Contas", pnlContasContabeis);

        // The inner titled border carries the caption. The outer createTitledBorder wraps it with
        // an empty title, so this box gets a frame drawn around the captioned one. The other
        // launch-mode boxes use a single titled border.
        contatoPanel36.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder("Movimento Bancário")));
        contatoPanel36.setMinimumSize(new java.awt.Dimension(385, 80));
        contatoPanel36.setPreferredSize(new java.awt.Dimension(385, 80));

        // A ButtonGroup lets at most one of its buttons be selected. This method selects neither
        // option, so the pair starts with no selection. Once the user picks one, the group offers
        // no way back to the empty state by clicking. Code that reads the choice has to handle the
        // case where neither is selected.
        contatoButtonGroup1.add(rdbMovBancario1);
        rdbMovBancario1.setText("Gerar lançamentos ao salvar Movimento Bancário");
        gridBagConstraints = new GridBagConstraints();
        // No gridx or gridy: as the first add to contatoPanel36, this button takes (0,0). The
        // second option is placed explicitly at (0,1) below it. The same holds for the first
        // option of each of the other launch-mode boxes.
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

        // pnlLancamentos has two columns. Row 0 holds the cheque borderô checkbox. Row 2 has
        // banking movements in column 0 and title settlement in column 1. Row 4 has own invoices
        // in column 0 and third-party invoices in column 1. Row 6 has fiscal coupons and row 8
        // travel advances. Odd rows hold nothing and take no height.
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

        // Group numbers do not follow screen order. contatoButtonGroup4 pairs the third-party
        // invoice options and contatoButtonGroup3 pairs the own-invoice options. Adding a button
        // to the wrong group would link it with the options of another box.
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
        // weightx on this cell gives column 1 all spare width, so column 0 keeps the 385-pixel
        // width of its boxes.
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
        // This box is 50 high instead of 80 because it holds a single checkbox rather than two
        // radio options.
        contatoPanel40.setMinimumSize(new java.awt.Dimension(385, 50));
        contatoPanel40.setPreferredSize(new java.awt.Dimension(385, 50));

        // The checkbox is the only cell of its box and carries both weights, so it holds the
        // top-left corner of the 385x50 frame.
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
        // The travel advance box is in the last row and carries weighty. That row takes the spare
        // height, so the boxes above it stay stacked at the top of the tab.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlLancamentos.add(contatoPanel42, gridBagConstraints);

        chcGerarContabil.setText("Gerar Contábil (Borderô Cheque Terceiros)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        pnlLancamentos.add(chcGerarContabil, gridBagConstraints);

        tbpContasContabeis.addTab("Lançamento Contábil", pnlLancamentos);

        pnlIrrf1.setBorder(BorderFactory.createTitledBorder("IRRF"));
        pnlIrrf1.setMinimumSize(new java.awt.Dimension(660, 200));
        pnlIrrf1.setPreferredSize(new java.awt.Dimension(660, 200));

        // Each payroll tax block stacks the same rows. Row 0 is the due-day caption, 1 the due-day
        // field, 2 the person, 3 the chart account (PlanoContaFindPanel) and 4 the managerial
        // account (SearchEntityFrame).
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
        // The chart-of-accounts row gets a left inset of 6 instead of the 5 used by the rows
        // around it. The extra pixel shifts that finder one pixel right. The same 6 recurs in the
        // INSS, FGTS, DARF, GRRF and PIS payroll blocks.
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlIrrf1.add(pnlPCCIrrfFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIrrf1.add(pnlPCGIrrfFolha, gridBagConstraints);

        // With default constraints this empty panel goes into row 0, right of
        // lblDiaVencimentoIrrf1, which already occupies (0,0). It therefore lands at column 1.
        // Adding it before the label would move it to column 0 and push the label right.
        pnlIrrf1.add(contatoPanel14, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // On-screen order in contatoPanel11 follows gridy. Row 0 is the title-date option box, 1
        // IRRF, 2 FGTS, 3 INSS, 4 GRRF, 5 DARF and 6 PIS. Statements add IRRF, INSS, FGTS, DARF,
        // GRRF, PIS and the date box, in that order, so moving statements around does not reorder
        // the screen. Changing gridy does.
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

        // pnlIss2 holds the FGTS block, as its border title shows.
        pnlIss2.setBorder(BorderFactory.createTitledBorder("FGTS"));
        pnlIss2.setMinimumSize(new java.awt.Dimension(660, 200));
        pnlIss2.setPreferredSize(new java.awt.Dimension(660, 200));

        gridBagConstraints = new GridBagConstraints();
        // Column 1 of pnlIss2 holds nothing and takes no width. This empty panel at column 2
        // therefore sits right beside the column-0 fields.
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

        // The DARF and PIS payroll blocks are 240 high, and the other payroll blocks 200. That
        // difference is part of the 1395-pixel total of this tab.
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

        // The GRRF block has no due-day field. Rows 0 and 1 are empty and take no height, so the
        // person search is the first row of this block.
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
        // The PIS block is the last row of contatoPanel11 and the only weighted cell there. It
        // takes the tab's spare space, so the blocks above stay at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(pnlPisFolha, gridBagConstraints);

        // An empty title still draws the titled border's frame, so the date option box is outlined
        // without a caption.
        contatoPanel15.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel15.setMinimumSize(new java.awt.Dimension(100, 100));
        contatoPanel15.setPreferredSize(new java.awt.Dimension(250, 80));

        lblDataGeracaoTitulos.setText("Considerar a data para geração dos Títulos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel15.add(lblDataGeracaoTitulos, gridBagConstraints);

        // The two title-date options share grupoDataGerarTitulo, so at most one can be selected.
        // Neither is selected in this method, which leaves the choice empty until the user or
        // loading code selects one.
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

        // Unlike the Outros Impostos tab, this tab goes in without a scroll pane. Its blocks'
        // preferred heights are 80 + 200 + 200 + 200 + 200 + 240 + 240 = 1360, plus seven 5-pixel
        // top insets, which gives 1395 pixels. In a shorter tab, GridBagLayout falls back to the
        // blocks' minimum sizes, and whatever still does not fit is cut off.
        tbpContasContabeis.addTab("Imposto Folha de Pagamento", contatoPanel11);

        chcDescartarLiquidoRescisao.setText("Descartar Liquido da Rescisão, para contabilizar Rescisão.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The rescission checkbox sits in the last row and carries both weights. Spare space
        // gathers below and right of it, so the three checkboxes stay at the top-left of the tab.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(chcDescartarLiquidoRescisao, gridBagConstraints);

        chcEmbutirIpiIcmsOutros.setText("Embutir valores de IPI, sem incidencia ICMS, no ICMS outros");
        // Only action events reach this handler: a user click, or doClick(). On a Swing button,
        // setSelected() raises item and change events but no action event. Loading a saved value
        // into this checkbox with setSelected() therefore does not run
        // chcEmbutirIpiIcmsOutrosActionPerformed.
        chcEmbutirIpiIcmsOutros.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcEmbutirIpiIcmsOutrosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // No gridx or gridy is given. chcDescartarLiquidoRescisao is already in row 2, and row 0
        // is still empty, so this checkbox lands at (0,0). On screen it comes first, above the
        // ICMS ST checkbox in row 1, even though it is added after the row-2 box.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(chcEmbutirIpiIcmsOutros, gridBagConstraints);

        chcEmbutirIcmsOutrosIcmsSt.setText("Embutir valores de ICMS outros no ICMS ST");
        // In this panel, only this checkbox gets setReadOnly(). Its neighbour
        // chcEmbutirIpiIcmsOutros is the one wired to an action handler here.
        chcEmbutirIcmsOutrosIcmsSt.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(chcEmbutirIcmsOutrosIcmsSt, gridBagConstraints);

        tbpContasContabeis.addTab("Informações Adicionais", contatoPanel12);

        contatoPanel9.setToolTipText("");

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

        btnPesqPCGerIrrf.setIcon(new ImageIcon( ImageProviderFact.get().getImageFind()));
        btnPesqPCGerIrrf.setText("Pesquisa");
        btnPesqPCGerIrrf.setToolTipText("Pesquisa de Conta Reduzida de Juros Recebidos");
        btnPesqPCGerIrrf.setMinimumSize(new java.awt.Dimension(110, 19));
        btnPesqPCGerIrrf.setPreferredSize(new java.awt.Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only the search button's column carries weightx. That column takes the spare width of
        // the subpanel, so the identifier, account and description stay packed against the left
        // edge.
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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // No anchor is given here, so GridBagLayout uses CENTER. If the cell is larger than the
        // identifier field, the field sits centered, while the neighbouring cells are anchored
        // top-left. The same applies to every managerial identifier field on this tab.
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
    // The account fields on this tab use the same 10-digit pattern as those on the Contas tab.
    // Every account number entered through this panel therefore has the 1-1-1-2-5 digit grouping.
    // Changing the grouping means changing every copy of this pattern string in the method,
    // because each field builds its own formatter.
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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The IRRF ledger row is its own subpanel, nested in contatoPanel18 rather than placed
        // directly in pnlIrrf as the other taxes are. With default position it takes row 0 of
        // contatoPanel18, which is empty at this point, and spans 12 columns over the managerial
        // labels in row 2 and fields in row 3. Row 1 is empty and takes no height.
        contatoPanel18.add(contatoPanel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // pnlIrrf stacks the due-day caption in row 0, the day in row 1, the person in row 2 and
        // this account subpanel in row 3. Only the subpanel has weights, so it takes the block's
        // spare space.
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
        // On this tab, the on-screen order follows gridy, not the add order. Row 0 is IRRF, 1 ISS,
        // 2 INSS, 3 PIS, 4 Cofins, 5 Contrib. Social, 6 Outros, 7 Lei 10833, 8 Funrural, 9
        // Sest/Senat, 11 RAT, 12 SENAR and 14 Taxa Sanidade Animal. No block here has weighty. If
        // the viewport is taller than the grid, GridBagLayout splits the spare height above and
        // below the blocks instead of leaving it at the bottom.
        contatoPanel9.add(pnlIrrf, gridBagConstraints);

        pnlIss.setBorder(BorderFactory.createTitledBorder("ISS"));
        pnlIss.setMinimumSize(new java.awt.Dimension(660, 200));
        pnlIss.setPreferredSize(new java.awt.Dimension(660, 200));

        txtDescricaoIss.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        // The description spans columns 3 to 12 (gridwidth 10). Columns 13 and 14 hold nothing and
        // collapse, so the search button at column 15 sits right after the description. Column 0
        // is also empty, which leaves the Reduzida field at column 1 flush left. The Cofins,
        // Contrib. Social, Funrural, Lei 10833, Outros and Pis ledger rows use the same columns 1,
        // 2, 3 and 15.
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
    // No value class is set on the formatter, so a field that starts without a value commits its
    // digits as a String rather than a number. Leading zeros survive: "0.1.2.34.56789" commits as
    // "0123456789", not as a nine-digit number.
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
        // This empty panel is placed explicitly at (2,0) of pnlIss. Column 1 there holds nothing,
        // so it ends up beside the column-0 caption.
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
    // After this block, getText() returns the dotted 14-character form, including placeholder
    // spaces for empty slots. getValue() returns the last committed 10-digit form. The value
    // changes only on commit, so code reading the value while the user is still typing sees the
    // previous account.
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
        // The INSS managerial subpanel uses columns 1 to 4 and rows 3 and 4. Column 0 and rows 0
        // to 2 hold nothing and take no space, so these numbers only fix relative order. The PIS,
        // Cofins, Contrib. Social, Funrural, Lei 10833 and Outros subpanels use rows 11/12 or
        // 13/14 the same way.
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

        pnlCofins.setBorder(BorderFactory.createTitledBorder("Cofins"));
        pnlCofins.setMinimumSize(new java.awt.Dimension(660, 200));
        pnlCofins.setPreferredSize(new java.awt.Dimension(660, 200));

        jLabel73.setText("Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Rows 13 and 14 are the only rows used in contatoPanel8, so the Cofins ledger subpanel
        // shows one caption row and one field row, with no empty rows above them.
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
        // A gridwidth of 20 spans columns 0 to 19 of pnlContribSocial. Every other cell of this
        // block sits in column 0. The two Contrib. Social subpanels are the only ones on this tab
        // given such a span.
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
        // weightx on Contrib. Social, Outros and Lei 10833 all falls on column 0, the only column
        // of contatoPanel9. Column 0 therefore takes any spare width, and the blocks stay
        // left-aligned through their NORTHWEST anchor.
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(pnlContribSocial, gridBagConstraints);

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

        pnlSestSenat.setBorder(BorderFactory.createTitledBorder("Sest/Senat"));
        pnlSestSenat.setMinimumSize(new java.awt.Dimension(660, 220));
        pnlSestSenat.setPreferredSize(new java.awt.Dimension(660, 220));

        lblDiaVencimentoSestSenat.setText("Dia de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // As the first add to pnlSestSenat, this caption with default position takes (0,0), above
        // the due-day field at (0,1). The RAT, SENAR and animal health fee captions are placed the
        // same way.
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

        // The ledger row is fixed at 535x33, and the managerial row below it at 595x33. Each must
        // fit one caption row and one 18 or 19-pixel field row within 33 pixels.
        contatoPanel2.setMinimumSize(new java.awt.Dimension(535, 33));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(535, 33));

        lblReduzidaSestSenat.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        // The three labels of this row use default constraints and are the first adds to
        // contatoPanel2. That puts them in row 0 at columns 0, 1 and 2, above the fields
        // explicitly placed at (0,1), (1,1) and (2,1). Their column comes only from the order of
        // these add calls. Swapping two of these statements puts each caption over a different
        // field.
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
        // contatoPanel10 follows the same scheme as contatoPanel2. The three captions are its
        // first adds with default constraints, so they fall into row 0, columns 0 to 2, in
        // statement order, over the managerial id, account and description fields in row 1.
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
        // Sest/Senat takes row 9, RAT 11, SENAR 12 and the animal health fee 14. Rows 10 and 13
        // hold nothing and take no height, so the four blocks sit directly one under another.
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel9.add(pnlSestSenat, gridBagConstraints);

        pnlRAT.setBorder(BorderFactory.createTitledBorder("RAT"));
        // RAT, SENAR and the animal health fee blocks are 820 wide, against 660 for the other
        // taxes. That sets the 825-pixel preferred width of the scrolled panel.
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
        // The managerial finder sits at row 5 and row 4 is empty, so it appears directly under the
        // chart account at row 3. Its weights take the block's spare space, which keeps the upper
        // rows packed. SENAR and the animal health fee use the same rows.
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

        // contatoPanel9 is wrapped in a scroll pane because its thirteen blocks do not fit a
        // window. Nine blocks are 200 high and four are 220, giving 1800 + 880 = 2680. The 5-pixel
        // top inset on all thirteen and the 5-pixel bottom inset on the last four add 85, for 2765
        // pixels of preferred height. Width is set by the 820-wide blocks plus a 5-pixel left
        // inset: 825.
        contatoScrollPane1.setViewportView(contatoPanel9);

        tbpContasContabeis.addTab("Outros Impostos(Ex.: Retidos)", contatoScrollPane1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        // fill BOTH with both weights makes the tab pane take all width and height of
        // pnlContabilidade that the rows above leave free. Its 467x300 preferred size only counts
        // when the panel is laid out at its preferred size.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlContabilidade.add(tbpContasContabeis, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        // This label has no gridx or gridy. With both left RELATIVE, GridBagLayout places a
        // component in row 0, just right of the last column row 0 already uses. At this point row
        // 0 of pnlContabilidade is still empty, because contatoPanel1 sits in row 3 and the tabs
        // in row 4. The label therefore lands at column 0, above txtIdentificador. Any earlier add
        // into row 0 would push it right.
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
        // contatoLabel4 and contatoLabel5 are the first adds to contatoPanel35 and have default
        // constraints, so they take (0,0) and (1,0) in that order. That puts "Identificador" over
        // txtIdentificadorEmpresa at (0,1) and "Empresa" over txtNomeEmpresa at (1,1).
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel35.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel35.add(contatoLabel5, gridBagConstraints);

        txtIdentificadorEmpresa.setToolTipText("Identificador da Empresa");
        // The company lookup runs when focus leaves the identifier field. When the user clicks
        // btnPesquisarEmpresa right beside it, the mouse press moves focus to the button (if the
        // button takes focus) before the click is delivered. The focus handler then runs first and
        // the button's action right after it, on the same typed identifier.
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

        // The action fires on a mouse click or on keyboard activation of the button. No text, icon
        // or size is set on this ContatoSearchButton in this method, so whatever it shows comes
        // from the ContatoSearchButton class itself.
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
        // Row 2 of pnlContabilidade holds the company panel in column 0 and the checkbox in column
        // 1. contatoPanel1 and the tab pane below both span 2 columns, so they stretch under both.
        pnlContabilidade.add(contatoPanel35, gridBagConstraints);

        chkAlterLancamento.setText("Alterar Lançamentos gerados pelo sistema");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // A left inset of 10 separates the checkbox from the company search panel in column 0 of
        // the same row.
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlContabilidade.add(chkAlterLancamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // pnlContabilidade is the only child of this panel and covers it completely through fill
        // BOTH and both weights. The preferred size this panel reports therefore comes from
        // pnlContabilidade's 764x64, plus any border.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlContabilidade, gridBagConstraints);
    }

   
}
