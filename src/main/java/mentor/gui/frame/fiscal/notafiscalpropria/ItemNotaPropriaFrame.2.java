package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Panel for one item of the note. It holds the lookup entities chosen for the item (CFOP,
 * accounts, incidences, modalities) next to the text fields that show them. The screen-to-entity
 * methods below keep the two in step: a null entity always clears its fields.
 */
public class ItemNotaPropriaFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit, EntityChangedListener {

    private static Logger logger = Logger.getLogger(ItemNotaPropriaFrame.class);

    private Cfop cfop;
    private Long idenficadorLf;
    private Long idenficadorPrev;
    private PlanoConta planoContaCred;
    private PlanoConta planoContaDeb;
    private PlanoContaGerencial planoContaGerencial;
    private IncidenciaIcms incidenciaIcms;
    private IncidenciaIpi incidenciaIpi;
    private IncidenciaPisCofins incidenciaPisCofins;
    private ModalidadeIcms modalidadeIcms;
    private ModalidadeIcmsSt modalidadeIcmsSt;
    private DetImportacaoItemFrame pnlDetImportacao = new DetImportacaoItemFrame();
    /**
     * Each ...Prev field pairs with the field of the same name without the suffix. clearScreen
     * resets both together, so a new field added to one group needs its twin reset there too.
     */
    private IncidenciaIcms incidenciaIcmsPrev;
    private IncidenciaIpi incidenciaIpiPrev;
    private IncidenciaPisCofins incidenciaPisCofinsPrev;
    private ModalidadeIcms modalidadeIcmsPrev;
    private ModalidadeIcmsSt modalidadeIcmsStPrev;
    private ContatoCheckBox chkDesativarMovimento;
    private ContatoPanel pnlFinanceiro;
    private ContatoRadioButton rdbSaidaEnvioIndustrializacaoContaOrdem;
    private ContatoRadioButton rdbSaidaIndustrializacao;
    private ContatoRadioButton rdbSaidaRetornoTerceiros;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoDescontoValor;
    private ContatoRadioButton rdbTipoDespPercentual;
    private ContatoRadioButton rdbTipoDespValor;
    private ContatoRadioButton rdbTipoFretePercentual;
    private ContatoRadioButton rdbTipoFreteValor;
    private ContatoRadioButton rdbTipoSeguroPercentual;
    private ContatoRadioButton rdbTipoSeguroValor;
    private ContatoTabbedPane tabDados;
    private ContatoTabbedPane tabICMSST;
    private ContatoTabbedPane tabICMSSTPrev;
    private ContatoTable tblGradesProduto;
    private ContatoTable tblItens;
    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaCofinsPrev;
    private ContatoDoubleTextField txtAliquotaCofinsQtde;
    private ContatoDoubleTextField txtAliquotaCofinsQtdePrev;
    private ContatoDoubleTextField txtAliquotaCofinsST;
    private ContatoDoubleTextField txtAliquotaContSoc;
    private ContatoDoubleTextField txtAliquotaEstimada;
    private ContatoDoubleTextField txtAliquotaFCP;
    private ContatoDoubleTextField txtAliquotaFCPST;
    private ContatoDoubleTextField txtAliquotaFCPSTRetido;
    private ContatoDoubleTextField txtAliquotaFundoPobreza;
    private ContatoDoubleTextField txtAliquotaFunrural;
    private ContatoDoubleTextField txtAliquotaICMS;
    private ContatoDoubleTextField txtAliquotaICMSPrev;
    private ContatoDoubleTextField txtAliquotaICMSST;
    private ContatoDoubleTextField txtAliquotaICMSSTPrev;
    private ContatoDoubleTextField txtAliquotaICMSSimples;
    private ContatoDoubleTextField txtAliquotaICMSSimplesPrev;
    private ContatoDoubleTextField txtAliquotaINSS;
    private ContatoDoubleTextField txtAliquotaIPI;
    private ContatoDoubleTextField txtAliquotaIPIPrev;
    private ContatoDoubleTextField txtAliquotaIRRF;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaImportacao;
    private ContatoDoubleTextField txtAliquotaInterestadual;
    private ContatoDoubleTextField txtAliquotaInternaUf;
    private ContatoDoubleTextField txtAliquotaLei10833;
    private ContatoDoubleTextField txtAliquotaOutro;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtAliquotaPisPrev;
    private ContatoDoubleTextField txtAliquotaPisQtde;
    private ContatoDoubleTextField txtAliquotaPisQtdePrev;
    private ContatoDoubleTextField txtAliquotaPisST;
    private ContatoDoubleTextField txtAliquotaSestSenat;
    private ContatoDoubleTextField txtBCCalculoICMS;
    private ContatoDoubleTextField txtBCCalculoICMSPrev;
    private ContatoDoubleTextField txtBCCalculoICMSST;
    private ContatoDoubleTextField txtBCCalculoICMSSTDest;
    private ContatoDoubleTextField txtBCCalculoICMSSTDev;
    private ContatoDoubleTextField txtBCCalculoICMSSTDevPrev;
    private ContatoDoubleTextField txtBCCalculoICMSSTPrev;
    private ContatoDoubleTextField txtBCCalculoICMSSTRet;
    private ContatoDoubleTextField txtBCCalculoICMSSTRetPrev;
    private ContatoDoubleTextField txtBCCide;
    private ContatoDoubleTextField txtBCCofins;
    private ContatoDoubleTextField txtBCCofinsPrev;
    private ContatoDoubleTextField txtBCCofinsST;
    private ContatoDoubleTextField txtBCIcmsUFDestinatario;
    private ContatoDoubleTextField txtBCPis;
    private ContatoDoubleTextField txtBCPisPrev;
    private ContatoDoubleTextField txtBCPisST;
    private ContatoTextField txtCFOP;
    private ContatoMaskTextField txtCodigoContaCredito;
    private ContatoMaskTextField txtCodigoContaDebito;
    private ContatoTextField txtContaGerencial;
    private ContatoTextField txtDescCFOP;
    private ContatoTextField txtDescContaGerencial;
    private ContatoDoubleTextField txtDescontoPadraoICMSST;
    private ContatoDoubleTextField txtDescontoPadraoICMSSTPrev;
    private ContatoTextField txtDescricaoContaCredito;
    private ContatoTextField txtDescricaoContaDebito;
    private ContatoTextField txtDescricaoItemTerceiros;
    private ContatoDoubleTextField txtFatorConversao;
    private ContatoDoubleTextField txtFatorConversao1;
    private ContatoLongTextField txtIdContaGerencial;
    private ContatoLongTextField txtIdEstoqueTerceiros;
    private ContatoLongTextField txtIdentificador;
    protected IdentificadorTextField txtIdentificadorParceiro;
    private ContatoLongTextField txtIdentificadorProdutoTerceiros;
    private ContatoTextField txtIncidenciaICMS;
    private ContatoTextField txtIncidenciaICMSPrev;
    private ContatoTextField txtIncidenciaIPI;
    private ContatoTextField txtIncidenciaIPIPrev;
    private ContatoTextField txtIncidenciaPisCofins;
    private ContatoTextField txtIncidenciaPisCofinsPrev;
    private ContatoDoubleTextField txtIndiceAlteracaoICMSST;
    private ContatoDoubleTextField txtIndiceAlteracaoICMSSTPrev;
    private ContatoDoubleTextField txtIndiceCalcBC;
    private ContatoTextField txtInfAdItem;
    private ContatoTextField txtInfAdItemSistema;
    private ContatoTextField txtModalidadeBCICMSST;
    private ContatoTextField txtModalidadeBCICMSSTPrev;
    private ContatoTextField txtModalidadeBaseCalculo;
    private ContatoTextField txtModalidadeBaseCalculoPrev;
    private ContatoTextField txtMotivoDesoneracaoIcms;
    private ContatoTextField txtMotivoDesoneracaoIcmsPrev;
    private ContatoTextField txtNCM;
    protected ContatoTextField txtNomeParceiro;
    private ContatoLongTextField txtNrItemPedido;
    private ContatoTextField txtNrPedido;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDespAcessorias;
    private ContatoDoubleTextField txtPercDiferimento;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercIpiDevol;
    private ContatoDoubleTextField txtPercPartilhaIcms;
    private ContatoDoubleTextField txtPercRedBCICMS;
    private ContatoDoubleTextField txtPercRedBCICMSPrev;
    private ContatoDoubleTextField txtPercRedContSoc;
    private ContatoDoubleTextField txtPercRedFunrural;
    private ContatoDoubleTextField txtPercRedIRRF;
    private ContatoDoubleTextField txtPercRedInss;
    private ContatoDoubleTextField txtPercRedLei10833;
    private ContatoDoubleTextField txtPercRedOutros;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtPercSestSenat;
    private ContatoDoubleTextField txtQtdCombTempAmbiente;
    private ContatoDoubleTextField txtQuantidadeTotal;
    private ContatoDoubleTextField txtQuantidadeTotalTrib;
    private ContatoTextField txtUnidadeMedida;
    private ContatoDoubleTextField txtVRImpostoImportacao;
    private ContatoDoubleTextField txtValorAbSuframa;
    private ContatoDoubleTextField txtValorAbSuframaPrev;
    private ContatoDoubleTextField txtValorBCNaoTribIcms;
    private ContatoDoubleTextField txtValorBCNaoTribIcmsPrev;
    private ContatoDoubleTextField txtValorBaseCalculoFCP;
    private ContatoDoubleTextField txtValorBaseCalculoFCPST;
    private ContatoDoubleTextField txtValorBaseCalculoFCPSTRetido;
    private ContatoDoubleTextField txtValorCIDe;
    private ContatoDoubleTextField txtValorContSoc;
    private ContatoDoubleTextField txtValorCusto;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDescontoNaoDestacado;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtValorDespAcessoriasNaoDestacado;
    private ContatoDoubleTextField txtValorFCP;
    private ContatoDoubleTextField txtValorFCPST;
    private ContatoDoubleTextField txtValorFCPSTRetido;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorFreteNaoDestacado;
    private ContatoDoubleTextField txtValorFundoPobreza;
    private ContatoDoubleTextField txtValorFunrural;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSDispensado;
    private ContatoDoubleTextField txtValorICMSDispensadoPrev;
    private ContatoDoubleTextField txtValorICMSIsento;
    private ContatoDoubleTextField txtValorICMSIsentoPrev;
    private ContatoDoubleTextField txtValorICMSOutros;
    private ContatoDoubleTextField txtValorICMSOutrosPrev;
    private ContatoDoubleTextField txtValorICMSPrev;
    private ContatoDoubleTextField txtValorICMSST;
    private ContatoDoubleTextField txtValorICMSSTDev;
    private ContatoDoubleTextField txtValorICMSSTDevPrev;
    private ContatoDoubleTextField txtValorICMSSTPrev;
    private ContatoDoubleTextField txtValorICMSSimples;
    private ContatoDoubleTextField txtValorICMSSimplesPrev;
    private ContatoDoubleTextField txtValorICMSTributado;
    private ContatoDoubleTextField txtValorICMSTributadoPrev;
    private ContatoDoubleTextField txtValorINSS;
    private ContatoDoubleTextField txtValorIPIIsento;
    private ContatoDoubleTextField txtValorIPIIsentoPrev;
    private ContatoDoubleTextField txtValorIRRF;
    private ContatoDoubleTextField txtValorISS;
    private ContatoDoubleTextField txtValorIcmsDesonerado;
    private ContatoDoubleTextField txtValorIcmsDesoneradoPrev;
    private ContatoDoubleTextField txtValorIcmsDiferimento;
    private ContatoDoubleTextField txtValorIcmsSA;
    private ContatoDoubleTextField txtValorIcmsSAPrev;
    private ContatoDoubleTextField txtValorIpiDevol;
    private ContatoDoubleTextField txtValorIpiIndustria;
    private ContatoDoubleTextField txtValorIpiIndustriaPrev;
    private ContatoDoubleTextField txtValorIpiOutros;
    private ContatoDoubleTextField txtValorIpiOutrosPrev;
    private ContatoDoubleTextField txtValorIpiTributado;
    private ContatoDoubleTextField txtValorIpiTributadoPrev;
    private ContatoDoubleTextField txtValorLei10833;
    private ContatoDoubleTextField txtValorOutro;
    private ContatoDoubleTextField txtValorPartida;
    private ContatoDoubleTextField txtValorProduto;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtValorSeguroNaoDestacado;
    private ContatoDoubleTextField txtValorServico;
    private ContatoDoubleTextField txtValorSestSenat;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorUnitario;
    private ContatoDoubleTextField txtValorUnitarioTrib;
    private ContatoDoubleTextField txtVlrIcmsSTDest;
    private ContatoDoubleTextField txtVlrIcmsSTRet;
    private ContatoDoubleTextField txtVlrIcmsSTRetPrev;
    private ContatoDoubleTextField txtVrBCImpImportacao;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrCofinsPrev;
    private ContatoDoubleTextField txtVrCofinsST;
    private ContatoDoubleTextField txtVrCofinsSTPrev;
    private ContatoDoubleTextField txtVrDespAduaneiraImportacao;
    private ContatoDoubleTextField txtVrIOFImp;
    private ContatoDoubleTextField txtVrIcmsDestinatario;
    private ContatoDoubleTextField txtVrIcmsRemetente;
    private ContatoDoubleTextField txtVrPis;
    private ContatoDoubleTextField txtVrPisPrev;
    private ContatoDoubleTextField txtVrPisST;
    private ContatoDoubleTextField txtVrPisSTPrev;
    private ContatoDoubleTextField txtvalorEstimado;

    /**
     * This constructor never links pnlDetImportacao to a note frame. Only the other constructor
     * does that.
     */
    public ItemNotaPropriaFrame() {
        initComponents();
        initEvents();
        initPropertiesComponents();
        initTableGrades();
        initTableItens();
        // The movement checkbox and the financial panel are made read-only after initComponents.
        // Moving these calls earlier would let component setup overwrite them.
        chkDesativarMovimento.setEnabled(false);
        chkDesativarMovimento.setReadOnly();
        pnlFinanceiro.setReadOnly();
        initPanelsImpostosPrevistos();
    }

    /**
     * setNotaFiscalFrame runs before anything else. That way the getNotaFiscalFrame() calls at the
     * end of this constructor see the frame passed in.
     */
    public ItemNotaPropriaFrame(NotaFiscalPropriaFrame notaFiscal) {
        setNotaFiscalFrame(notaFiscal);
        initComponents();
        initEvents();
        initPropertiesComponents();
        initTableGrades();
        initTableItens();
        chkDesativarMovimento.setEnabled(false);
        chkDesativarMovimento.setReadOnly();
        pnlFinanceiro.setReadOnly();
        initPanelsImpostosPrevistos();
        // The import-detail panel shares the note's observation panel and frame. It does not get a
        // copy.
        pnlDetImportacao.setPnlObservacaoEstnota(getNotaFiscalFrame().getPnlObservacaoEstnota());
        pnlDetImportacao.setNotaFiscalPropriaFrame(getNotaFiscalFrame());
    }

    /**
     * Shows the held CFOP. With no CFOP, the code and description fields are emptied and the field
     * stays null.
     */
    private void cfopToScreen() {
        if (cfop != null) {
            txtCFOP.setText(cfop.getCodigo());
            txtDescCFOP.setText(cfop.getDescricao());
        } else {
            clearCFOP();
        }
    }

    /**
     * Clears both text fields and drops the entity, so screen and field cannot disagree.
     */
    private void clearCFOP() {
        txtCFOP.clear();
        txtDescCFOP.clear();
        cfop = null;
    }

    /**
     * Looks up only an analytic account for the given identifier. A missing account, a synthetic
     * account and a service failure are all handled the same way. The error is logged and shown,
     * the account and its fields are cleared, and focus returns to the id field so the user can
     * retype it. Nothing is rethrown.
     */
    private void findPlanoContaGerencial(Long identificador) {
        try {
            // The setter runs before planoContaGerencialToScreen. The screen method reads the
            // account back through the getter.
            setPlanoContaGerencial(PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(identificador));
            planoContaGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        }
    }

    /**
     * The credit account is initialised through the DAO before its code and description are read.
     * Keep that call ahead of the getters.
     */
    private void planoContaCredToScreen() {
        if (planoContaCred != null) {
            initializeObject(getDAO(), planoContaCred, 1);
            txtCodigoContaCredito.setText(planoContaCred.getCodigo());
            txtDescricaoContaCredito.setText(planoContaCred.getDescricao());
        } else {
            clearPlanoContaCred();
        }
    }

    private void clearPlanoContaCred() {
        txtCodigoContaCredito.clear();
        txtDescricaoContaCredito.clear();
        planoContaCred = null;
    }

    /**
     * Same pattern as the credit account. The account is initialised through the DAO first, and a
     * null account clears the fields.
     */
    private void planoContaDebToScreen() {
        if (planoContaDeb != null) {
            initializeObject(getDAO(), planoContaDeb, 1);
            txtCodigoContaDebito.setText(planoContaDeb.getCodigo());
            txtDescricaoContaDebito.setText(planoContaDeb.getDescricao());
        } else {
            clearPlanoContaDeb();
        }
    }

    /**
     * Unlike the credit and debit accounts, this one is not initialised through the DAO before
     * use. It fills the id field as well as the code and description.
     */
    private void planoContaGerencialToScreen() {
        if (getPlanoContaGerencial() != null) {
            txtIdContaGerencial.setLong(getPlanoContaGerencial().getIdentificador());
            txtContaGerencial.setText(getPlanoContaGerencial().getCodigo());
            txtDescContaGerencial.setText(getPlanoContaGerencial().getDescricao());
        } else {
            clearPlanoContaGerencial();
        }
    }

    /**
     * Clears the id field too. A later read of txtIdContaGerencial then finds no stale identifier.
     */
    private void clearPlanoContaGerencial() {
        txtContaGerencial.clear();
        txtIdContaGerencial.clear();
        txtDescContaGerencial.clear();
        setPlanoContaGerencial(null);
    }

    private void clearPlanoContaDeb() {
        txtCodigoContaDebito.clear();
        txtDescricaoContaDebito.clear();
        planoContaDeb = null;
    }

    private void initTableGrades() {
        setModelInTable(false);
    }

    /**
     * Sums the quantity of every grade row into the total field. For example, rows of 2.0 and 3.5
     * give 5.5, and an empty table gives 0.0. Every row must be a GradeItemNotaFiscalPropria, or
     * the cast fails.
     */
    private void calcularQuantidadeTotal() {
        Double result = 0.0;
        for (Object o : tblGradesProduto.getObjects()) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
            result = g.getQuantidade() + result;
        }
        txtQuantidadeTotal.setDouble(result);
    }

    /**
     * Clears the item screen and forgets every lookup entity held outside the bound components.
     */
    @Override
    public void clearScreen() {
        // The base clear runs first. The steps after it then set the identifier, item table and
        // operation nature on top of an emptied screen.
        super.clearScreen();
        getTxtIdentificador().setLong(null);
        uptadeTableItens();
        mostrarNaturezaOperacao();
        // These fields are not bound to components, so super.clearScreen does not reset them.
        // Without this, a previous item's values would carry over to the next one.
        idenficadorLf = null;
        idenficadorPrev = null;
        incidenciaIcms = null;
        incidenciaIpi = null;
        incidenciaPisCofins = null;
        modalidadeIcms = null;
        modalidadeIcmsSt = null;
        incidenciaIcmsPrev = null;
        incidenciaIpiPrev = null;
        incidenciaPisCofinsPrev = null;
        modalidadeIcmsPrev = null;
        modalidadeIcmsStPrev = null;
        planoContaCred = null;
        planoContaDeb = null;
        // This line assigns the field directly instead of calling setPlanoContaGerencial, unlike
        // clearPlanoContaGerencial.
        planoContaGerencial = null;
    }
}
