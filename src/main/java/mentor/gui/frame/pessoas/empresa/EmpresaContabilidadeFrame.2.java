package mentor.gui.frame.pessoas.empresa;

import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.Arrays;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;

/**
 * Panel for a company's accounting settings. For each tax or payroll item it groups a person
 * lookup, a due-day field and account fields, with one listener object covering actions, focus,
 * entity changes and after-show.
 */
public class EmpresaContabilidadeFrame extends BasePanel implements ActionListener, FocusListener, ContatoNew, ContatoControllerSubResourceInterface, EntityChangedListener, AfterShow, OptionMenuClass {

    private IdentificadorTextField txtIdentificador;
    private ContatoCheckBox chkAlterLancamento;
    private SearchEntityFrame pnlPCGDarfFolha;
    private SearchEntityFrame pnlPCGFgtsFolha;
    private SearchEntityFrame pnlPCGGrrf;
    private SearchEntityFrame pnlPCGInssFolha;
    private SearchEntityFrame pnlPCGIrrfFolha;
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
    private PlanoContaSearchFrame pnlPlanoContaRAT;
    private PlanoContaSearchFrame pnlPlanoContaSenar;
    private SearchEntityFrame pnlPlanoGerencialPisFolha;
    private PlanoContaGerencialSearchFrame pnlPlanoGerencialRAT;
    private PlanoContaGerencialSearchFrame pnlPlanoGerencialSenar;
    private ContatoRadioButton rdbDataEntrada;
    private ContatoMaskTextField txtAdViagemContabil;
    private ContatoMaskTextField txtContaContSoc;
    private ContatoMaskTextField txtContaEstProprio;
    private ContatoMaskTextField txtContaEstTercMeuPoder;
    private ContatoMaskTextField txtContaEstTercOutros;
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
    private ContatoMaskTextField txtContaLei10833;
    private ContatoMaskTextField txtContaOutros;
    private ContatoMaskTextField txtContaSestSenat;
    private ContatoTextField txtDescEstTercMeuPoder;
    private ContatoTextField txtDescricaoAdViagemContabil;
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
    private ContatoLongTextField txtIdentificadorEmpresa;
    private ContatoTextField txtNomeEmpresa;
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

    public EmpresaContabilidadeFrame() {
        // The lookups and text fields are used by initFields and initEvents, so initComponents has
        // to run first.
        initComponents();
        initFields();
        initEvents();
        // Size, preferred size and minimum size all get the same 927 by 2100. A layout manager or
        // scroll pane then cannot shrink the panel and squeeze the long form.
        Dimension d = new Dimension(927, 2100);
        this.setSize(d);
        this.setPreferredSize(d);
        this.setMinimumSize(d);
    }

    private void initFields() {
        // Only the main company person lookup is filtered, to persons whose complemento.tipoPessoa
        // equals 0. The value is passed as a short, so the criterion gets a Short rather than an
        // Integer.
        BaseFilter filter = new BaseFilter("complemento.tipoPessoa", BaseEnumCriteria.EQUAL, (short) 0);
        // The main lookup and the PIS payroll lookup take their person DAO from CoreDAOFactory.
        // The other person lookups below use DAOFactory's getPessoaDAO.
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa(), Arrays.asList(filter));
        // Each tax lookup gets its own DAO call and no filter, so any person can be chosen as the
        // payee for that tax.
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
        // The payroll, GRRF, RAT and Senar managerial lookups search the managerial chart of
        // accounts.
        pnlPCGIrrfFolha.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        pnlPCGInssFolha.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        pnlPCGFgtsFolha.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        pnlPCGDarfFolha.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        pnlPCGGrrf.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        pnlPlanoGerencialRAT.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        pnlPlanoGerencialSenar.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        // The RAT and Senar account panels search the regular chart of accounts, not the
        // managerial one used just above.
        pnlPlanoContaRAT.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        pnlPlanoContaSenar.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        pnlPlanoGerencialPisFolha.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        pnlPessoaPisFolha.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        // Name, managerial account and description fields are display-only, so the user cannot
        // type into them.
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
        // Only these seven reduced-account fields get a fixed length and zero padding; the other
        // reduced fields keep their defaults. With a length of 5 and padding on, an entry of 42 is
        // meant to become 00042.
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
        // The social contribution, Funrural, Sest/Senat, Lei 10833, other-taxes, stock and
        // travel-advance account and description fields are also kept read-only.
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
        // The checkbox is locked, so the user cannot change it directly from this panel.
        chkAlterLancamento.setReadOnly();
        // The entry-date option starts selected, so a freshly built panel always has that choice
        // made.
        rdbDataEntrada.setSelected(true);
    }
}
