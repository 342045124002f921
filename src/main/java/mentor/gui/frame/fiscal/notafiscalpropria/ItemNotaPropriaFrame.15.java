package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemFiscalPrev;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.MotivoDesoneracaoIcms;
import com.touchcomp.basementor.model.vo.Produto;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.planoconta.UtilityPlanoConta;

import org.apache.log4j.Logger;

/**
 * Item editor panel for an ItemNotaFiscalPropria. Besides the item fields, it shows the predicted
 * taxes (the "Prev" fields) read-only and rebuilds them into an ItemFiscalPrev on demand.
 */
public class ItemNotaPropriaFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit, EntityChangedListener {


    private static Logger logger = Logger.getLogger(ItemNotaPropriaFrame.class);

    /**
     * Copied as the identificador of every ItemFiscalPrev built by getItemFiscalPrev, so a rebuilt
     * object keeps the same identifier.
     */
    private Long idenficadorPrev;
    private ModalidadeIcms modalidadeIcms;
    /**
     * The text fields only show "codigo - descricao". These objects are what getItemFiscalPrev
     * actually writes, so they must stay in step with the text fields.
     */
    private IncidenciaIcms incidenciaIcmsPrev;
    private IncidenciaIpi incidenciaIpiPrev;
    private IncidenciaPisCofins incidenciaPisCofinsPrev;
    private ModalidadeIcms modalidadeIcmsPrev;
    private ModalidadeIcmsSt modalidadeIcmsStPrev;
    private MotivoDesoneracaoIcms motivoDesoneracaoIcmsPrev;
    private ContatoCheckBox chcInformarDesconto;
    private ContatoCheckBox chcIpiTribQtdePrev;
    private ContatoCheckBox chcPisCofinsTribQtdePrev;
    private ContatoCheckBox chcVisualizarIcmsPrev;
    private ContatoCheckBox chcVisualizarIpiPrev;
    private ContatoCheckBox chcVisualizarPisCofinsPrev;
    protected ContatoComboBox cmbModeloFiscal;
    private ContatoComboBox cmbTipoServicoReinf;
    private ContatoPanel pnlIcmsOutrosStPrevisto;
    private ContatoPanel pnlIcmsPrev;
    private ContatoPanel pnlIcmsStPrevisto;
    private ContatoPanel pnlIpiInternoPrev;
    private ContatoPanel pnlPisCofinsPrevisto;
    private ProdutoSearchFrame pnlProdutoPesq;
    private ContatoRadioButton rdbIssNaoRetido;
    private ContatoRadioButton rdbIssRetido;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoTable tblGradesProduto;
    /*Impostos Previstos*/
    private ContatoDoubleTextField txtAliquotaCofinsPrev;
    private ContatoDoubleTextField txtAliquotaCofinsQtdePrev;
    private ContatoDoubleTextField txtAliquotaICMSPrev;
    private ContatoDoubleTextField txtAliquotaICMSSTPrev;
    private ContatoDoubleTextField txtAliquotaICMSSimplesPrev;
    private ContatoDoubleTextField txtAliquotaIPIPrev;
    private ContatoDoubleTextField txtAliquotaPisPrev;
    private ContatoDoubleTextField txtAliquotaPisQtdePrev;
    private ContatoDoubleTextField txtBCCalculoICMSPrev;
    private ContatoDoubleTextField txtBCCalculoICMSSTDevPrev;
    private ContatoDoubleTextField txtBCCalculoICMSSTPrev;
    private ContatoDoubleTextField txtBCCalculoICMSSTRetPrev;
    private ContatoDoubleTextField txtBCCofinsPrev;
    private ContatoDoubleTextField txtBCPisPrev;
    private ContatoDoubleTextField txtDescontoPadraoICMSSTPrev;
    private ContatoTextField txtIncidenciaICMSPrev;
    private ContatoTextField txtIncidenciaIPIPrev;
    private ContatoTextField txtIncidenciaPisCofinsPrev;
    private ContatoDoubleTextField txtIndiceAlteracaoICMSSTPrev;
    private ContatoTextField txtModalidadeBCICMSSTPrev;
    private ContatoTextField txtModalidadeBaseCalculoPrev;
    private ContatoTextField txtMotivoDesoneracaoIcmsPrev;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercRedBCICMSPrev;
    private ContatoDoubleTextField txtValorAbSuframaPrev;
    private ContatoDoubleTextField txtValorBCNaoTribIcmsPrev;
    private ContatoDoubleTextField txtValorICMSDispensadoPrev;
    private ContatoDoubleTextField txtValorICMSIsentoPrev;
    private ContatoDoubleTextField txtValorICMSOutrosPrev;
    private ContatoDoubleTextField txtValorICMSPrev;
    private ContatoDoubleTextField txtValorICMSSTDevPrev;
    private ContatoDoubleTextField txtValorICMSSTPrev;
    private ContatoDoubleTextField txtValorICMSSimplesPrev;
    private ContatoDoubleTextField txtValorICMSTributadoPrev;
    private ContatoDoubleTextField txtValorIPIIsentoPrev;
    private ContatoDoubleTextField txtValorIcmsDesoneradoPrev;
    private ContatoDoubleTextField txtValorIcmsSAPrev;
    private ContatoDoubleTextField txtValorIpiIndustriaPrev;
    private ContatoDoubleTextField txtValorIpiOutrosPrev;
    private ContatoDoubleTextField txtValorIpiTributadoPrev;
    private ContatoDoubleTextField txtVlrIcmsSTRetPrev;
    private ContatoDoubleTextField txtVrCofinsPrev;
    private ContatoDoubleTextField txtVrCofinsSTPrev;
    private ContatoDoubleTextField txtVrPisPrev;
    private ContatoDoubleTextField txtVrPisSTPrev;

    /**
     * Returns false only when the grid already has rows, the row's product is known and it differs
     * from the selected product. With no product selected, an empty grid, or an object of any
     * other type (p stays null), the row is accepted.
     */
    private boolean verificarGrade(Object o) {
        Produto p = null;
        if (o instanceof GradeItemNotaTerceiros) {
            GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) o;
            p = g.getItemNotaTerceiros().getProduto();
        } else if (o instanceof GradeItemNotaFiscalPropria) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
            p = g.getItemNotaFiscalPropria().getProduto();
        }
        // Checked before the grid so that an empty product search never blocks an insertion.
        if (pnlProdutoPesq.getCurrentObject() == null) {
            return true;
        }
        if (tblGradesProduto.getObjects() != null && !tblGradesProduto.getObjects().isEmpty()) {
            // Compares the row's product with the search's current product through Produto.equals,
            // not by reference.
            if (p != null && !p.equals((Produto) pnlProdutoPesq.getCurrentObject())) {
                DialogsHelper.showError("Somente é possível inserir outra grade/lote se o produto for o mesmo do que já foi adicionado anteriormente!");
                return false;
            }
            return true;
        }

        return true;
    }

    /**
     * Shows the incidence as "codigo - descricao", e.g. codigo 10 and descricao "X" display as "10
     * - X". A null incidence resets both the field and its text. The other *PrevToScreen methods
     * follow the same rule.
     */
    private void incidenciaIcmsPrevToScreen() {
        if (incidenciaIcmsPrev != null) {
            txtIncidenciaICMSPrev.setText(incidenciaIcmsPrev.getCodigo() + " - " + incidenciaIcmsPrev.getDescricao());
        } else {
            clearIncidenciaIcmsPrev();
        }
    }

    /**
     * Clears the object as well as the text, so a later getItemFiscalPrev writes null, not a stale
     * value.
     */
    private void clearIncidenciaIcmsPrev() {
        incidenciaIcmsPrev = null;
        txtIncidenciaICMSPrev.clear();
    }

    private void incidenciaIpiPrevToScreen() {
        if (incidenciaIpiPrev != null) {
            txtIncidenciaIPIPrev.setText(incidenciaIpiPrev.getCodigo() + " - " + incidenciaIpiPrev.getDescricao());
        } else {
            clearIncidenciaIpiPrev();
        }
    }

    private void clearIncidenciaIpiPrev() {
        incidenciaIpiPrev = null;
        txtIncidenciaIPIPrev.clear();
    }

    private void incidenciaPisCofinsPrevToScreen() {
        if (incidenciaPisCofinsPrev != null) {
            txtIncidenciaPisCofinsPrev.setText(incidenciaPisCofinsPrev.getCodigo() + " - " + incidenciaPisCofinsPrev.getDescricao());
        } else {
            clearIncidenciaPisCofinsPrev();
        }
    }

    private void clearIncidenciaPisCofinsPrev() {
        incidenciaPisCofinsPrev = null;
        txtIncidenciaPisCofinsPrev.clear();
    }

    private void modalidadeIcmsPrevToScreen() {
        if (modalidadeIcmsPrev != null) {
            txtModalidadeBaseCalculoPrev.setText(modalidadeIcmsPrev.getCodigo() + " - " + modalidadeIcmsPrev.getDescricao());
        } else {
            clearModalidadeIcmsPrevPrev();
        }
    }

    private void clearModalidadeIcmsPrevPrev() {
        modalidadeIcmsPrev = null;
        txtModalidadeBaseCalculoPrev.clear();
    }

    private void modalidadeIcmsSTPrevToScreen() {
        if (modalidadeIcmsStPrev != null) {
            txtModalidadeBCICMSSTPrev.setText(modalidadeIcmsStPrev.getCodigo() + " - " + modalidadeIcmsStPrev.getDescricao());
        } else {
            clearModalidadeIcmsStPrevPrev();
        }
    }

    private void clearModalidadeIcmsStPrevPrev() {
        modalidadeIcmsStPrev = null;
        txtModalidadeBCICMSSTPrev.clear();
    }

    private void motivoDesoneracaoIcmsPrevToScreen() {
        if (motivoDesoneracaoIcmsPrev != null) {
            txtMotivoDesoneracaoIcmsPrev.setText(motivoDesoneracaoIcmsPrev.getCodigo() + " - " + motivoDesoneracaoIcmsPrev.getDescricao());
        } else {
            clearMotivoDesoneracaoIcmsPrevPrev();
        }
    }

    private void clearMotivoDesoneracaoIcmsPrevPrev() {
        motivoDesoneracaoIcmsPrev = null;
        txtMotivoDesoneracaoIcmsPrev.clear();
    }

    /**
     * Builds a new ItemFiscalPrev on every call. All amounts are read from the read-only Prev
     * fields as they currently stand, so the screen must be filled before calling this.
     */
    private ItemFiscalPrev getItemFiscalPrev(ItemNotaFiscalPropria vo) {
        ItemFiscalPrev lv = new ItemFiscalPrev();
        lv.setItemNotaFiscalPropria(vo);
        lv.setIncidenciaIcms(incidenciaIcmsPrev);
        lv.setIncidenciaIpi(incidenciaIpiPrev);
        lv.setIncidenciaPisCofins(incidenciaPisCofinsPrev);
        lv.setModalidadeIcms(modalidadeIcms);
        lv.setModalidadeIcmsSt(modalidadeIcmsStPrev);
        lv.setMotivoDesoneracaoIcms(motivoDesoneracaoIcmsPrev);
        lv.setIdentificador(idenficadorPrev);
        lv.setAliquotaIcms(txtAliquotaICMSPrev.getDouble());
        lv.setPercReducaoBCIcms(txtPercRedBCICMSPrev.getDouble());
        lv.setVrBcCalculoIcmsSt(txtBCCalculoICMSSTPrev.getDouble());
        // Difference of rate, IPI commerce and IPI observation are always stored as zero. No field
        // on this panel feeds them.
        lv.setVrDifAliquota(0.0);
        lv.setVrIcms(txtValorICMSPrev.getDouble());
        lv.setVrIcmsIsento(txtValorICMSIsentoPrev.getDouble());
        lv.setVrIcmsOutros(txtValorICMSOutrosPrev.getDouble());
        lv.setVrIcmsSemAprov(txtValorIcmsSAPrev.getDouble());
        lv.setVrIcmsTributado(txtValorICMSTributadoPrev.getDouble());
        lv.setVrIcmsDesonerado(txtValorIcmsDesoneradoPrev.getDouble());
        lv.setVrNaoTribICMS(txtValorBCNaoTribIcmsPrev.getDouble());
        lv.setAliquotaICMSSimples(txtAliquotaICMSSimplesPrev.getDouble());
        lv.setValorICMSSimples(txtValorICMSSimplesPrev.getDouble());
        lv.setAliquotaIpi(txtAliquotaIPIPrev.getDouble());
        lv.setVrIpiComercio(0.0);
        lv.setVrIpiIndustria(txtValorIpiIndustriaPrev.getDouble());
        lv.setVrIpiIsento(txtValorIPIIsentoPrev.getDouble());
        lv.setVrIpiObservacao(0.0);
        lv.setVrIpiOutros(txtValorIpiOutrosPrev.getDouble());
        lv.setVrIcmsSt(txtValorICMSSTPrev.getDouble());
        lv.setVrIpiTributado(txtValorIpiTributadoPrev.getDouble());
        lv.setVrBcCalculoIcms(txtBCCalculoICMSPrev.getDouble());
        lv.setIndiceAlteracaoIcmsST(txtIndiceAlteracaoICMSSTPrev.getDouble());
        lv.setAliquotaIcmsST(txtAliquotaICMSSTPrev.getDouble());
        lv.setDescontoPadraoIcmsST(txtDescontoPadraoICMSSTPrev.getDouble());
        lv.setAliquotaCofins(txtAliquotaCofinsPrev.getDouble());
        lv.setVrCofinsSt(txtVrCofinsSTPrev.getDouble());
        lv.setVrCofins(txtVrCofinsPrev.getDouble());
        lv.setAliquotaCofinsQtde(txtAliquotaCofinsQtdePrev.getDouble());
        lv.setAliquotaPis(txtAliquotaPisPrev.getDouble());
        lv.setVrPisSt(txtVrPisSTPrev.getDouble());
        lv.setVrPis(txtVrPisPrev.getDouble());
        lv.setAliquotaPisQtde(txtAliquotaPisQtdePrev.getDouble());
        lv.setVrICMSDispensado(txtValorICMSDispensadoPrev.getDouble());
        lv.setVrBCCofins(txtBCCofinsPrev.getDouble());
        lv.setVrBCPis(txtBCPisPrev.getDouble());
        lv.setVrDevICMSST(txtValorICMSSTDevPrev.getDouble());
        lv.setVrBCDevICMSST(txtBCCalculoICMSSTDevPrev.getDouble());
        lv.setVrICMSSTRet(txtVlrIcmsSTRetPrev.getDouble());
        lv.setVrBCICMSSTRet(txtBCCalculoICMSSTRetPrev.getDouble());
        // The item is set again after all the values are copied, leaving the link to vo as the
        // last assignment.
        lv.setItemNotaFiscalPropria(vo);
        return lv;
    }

    /**
     * Locks every predicted-tax field so the user cannot type into it. Only code fills them.
     */
    private void initPanelsImpostosPrevistos() {
        // Tela de impostos previstos...
        txtIncidenciaPisCofinsPrev.setReadOnly();
        txtAliquotaPisPrev.setReadOnly();
        txtAliquotaCofinsPrev.setReadOnly();
        txtBCPisPrev.setReadOnly();
        txtBCCofinsPrev.setReadOnly();
        txtVrPisPrev.setReadOnly();
        txtVrCofinsPrev.setReadOnly();
        txtVrPisSTPrev.setReadOnly();
        txtVrCofinsSTPrev.setReadOnly();
        chcPisCofinsTribQtdePrev.setReadOnly();
        txtAliquotaPisQtdePrev.setReadOnly();
        txtAliquotaCofinsQtdePrev.setReadOnly();
        // Impostos Previstos IPI
        txtIncidenciaIPIPrev.setReadOnly();
        txtAliquotaIPIPrev.setReadOnly();
        txtValorIpiTributadoPrev.setReadOnly();
        txtValorIPIIsentoPrev.setReadOnly();
        txtValorIpiOutrosPrev.setReadOnly();
        txtValorIpiIndustriaPrev.setReadOnly();
        chcIpiTribQtdePrev.setReadOnly();

        // Impostos Previstos ICMS
        txtIncidenciaICMSPrev.setReadOnly();
        txtModalidadeBaseCalculoPrev.setReadOnly();
        txtMotivoDesoneracaoIcmsPrev.setReadOnly();
        txtBCCalculoICMSPrev.setReadOnly();
        txtAliquotaICMSPrev.setReadOnly();
        txtPercRedBCICMSPrev.setReadOnly();
        txtValorICMSTributadoPrev.setReadOnly();
        txtValorICMSOutrosPrev.setReadOnly();
        txtValorBCNaoTribIcmsPrev.setReadOnly();
        txtValorICMSIsentoPrev.setReadOnly();
        txtValorICMSDispensadoPrev.setReadOnly();
        txtValorICMSPrev.setReadOnly();
        txtValorIcmsSAPrev.setReadOnly();
        txtAliquotaICMSSimplesPrev.setReadOnly();
        txtValorICMSSimplesPrev.setReadOnly();
        txtValorAbSuframaPrev.setReadOnly();
        txtValorIcmsDesoneradoPrev.setReadOnly();

        // Impostos Previstos ICMS ST
        txtModalidadeBCICMSSTPrev.setReadOnly();
        txtBCCalculoICMSSTPrev.setReadOnly();
        txtIndiceAlteracaoICMSSTPrev.setReadOnly();
        txtDescontoPadraoICMSSTPrev.setReadOnly();
        txtAliquotaICMSSTPrev.setReadOnly();
        txtValorICMSSTPrev.setReadOnly();
        txtBCCalculoICMSSTDevPrev.setReadOnly();
        txtValorICMSSTDevPrev.setReadOnly();
        txtBCCalculoICMSSTRetPrev.setReadOnly();
        txtVlrIcmsSTRetPrev.setReadOnly();

        // Applied once here so the panels start out matching the checkboxes. Afterwards these
        // calls must be repeated whenever a checkbox changes.
        exibirPnlIcmsPrevisto();
        exibirPnlIpiPrevisto();
        exibirPnlPisCofinsPrevisto();
    }

    private void exibirPnlIpiPrevisto() {
        if (chcVisualizarIpiPrev.isSelected()) {
            pnlIpiInternoPrev.setVisible(true);
        } else {
            pnlIpiInternoPrev.setVisible(false);
        }
    }

    private void exibirPnlPisCofinsPrevisto() {
        if (chcVisualizarPisCofinsPrev.isSelected()) {
            pnlPisCofinsPrevisto.setVisible(true);
        } else {
            pnlPisCofinsPrevisto.setVisible(false);
        }
    }

    /**
     * A single checkbox drives the three ICMS panels (own, ST and other ST) together.
     */
    private void exibirPnlIcmsPrevisto() {
        if (chcVisualizarIcmsPrev.isSelected()) {
            pnlIcmsPrev.setVisible(true);
            pnlIcmsStPrevisto.setVisible(true);
            pnlIcmsOutrosStPrevisto.setVisible(true);
        } else {
            pnlIcmsPrev.setVisible(false);
            pnlIcmsStPrevisto.setVisible(false);
            pnlIcmsOutrosStPrevisto.setVisible(false);
        }
    }

    /**
     * Pre-fills a percentage discount from the client's SUFRAMA settings. It applies only when
     * SUFRAMA is enabled (flag equal to 1) and the SUFRAMA code is not blank.
     */
    private void getSuframaCliente() {
        double percSuframa = 0.0;
        if (getCliente() != null) {
            Cliente cliente = getCliente().getCliente();
            if (((cliente.getPessoa().getComplemento().getHabilitarSuframa() != null) && (cliente.getPessoa().getComplemento().getHabilitarSuframa() == 1))
                    && ((cliente.getPessoa().getComplemento().getSuframa() != null) && (cliente.getPessoa().getComplemento().getSuframa().trim().length() > 0))) {
                // The discount is the sum of the four SUFRAMA percentages. For example, COFINS 3.0
                // + ICMS 7.0 + IPI 0.0 + PIS 0.65 gives 10.65.
                percSuframa = cliente.getFaturamento().getPercentualCofinsSufr()
                        + cliente.getFaturamento().getPercentualIcmsSufr()
                        + cliente.getFaturamento().getPercentualIpiSufr()
                        + cliente.getFaturamento().getPercentualPisSufr();
            }
        }
        // With no client, no SUFRAMA, or a zero sum, the discount controls are left as they were,
        // so a discount the user already entered is kept.
        if (percSuframa > 0) {
            chcInformarDesconto.setSelected(true);
            rdbTipoDescontoPercentual.setSelected(true);
            txtPercDesconto.setDouble(percSuframa);
        }
    }

    /**
     * Only overrides the REINF service type when the fiscal model defines one. Otherwise the
     * current selection is kept.
     */
    private void setarTipoServico() {
        ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if ((m != null) && (m.getTipoServico() != null)) {
            cmbTipoServicoReinf.setSelectedItem(m.getTipoServico());
        }
    }

    /**
     * With no fiscal model selected, neither ISS radio button is changed.
     */
    private void setTipoIss() {
        if (cmbModeloFiscal.getSelectedItem() != null) {
            ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
            // The (short) cast boxes the literal as a Short, and equals never matches across
            // wrapper types. Any value other than 1 selects "not retained".
            if (m.getIssRetido().equals((short) 1)) {
                rdbIssRetido.setSelected(true);
            } else {
                rdbIssNaoRetido.setSelected(true);
            }
        }
    }

    /**
     * Diagnostic action: reports which accounting parametrization of the fiscal model would be
     * used for this item. Nothing on the form is changed.
     */
    private void depurarContabil() {
        // The model and the product are checked first because the lookup needs both. Each missing
        // one stops the action with its own message.
        if (((ModeloFiscal) cmbModeloFiscal.getSelectedItem()) == null) {
            DialogsHelper.showError("Primeiro, informe o Modelo Fiscal!");
            return;
        }

        if (getProduto() == null) {
            DialogsHelper.showError("Primeiro, informe o Produto!");
            return;
        }

        try {
            // The lookup also uses the client, the operation nature and the logged company's
            // group, so the result can differ from one client or company to another.
            UtilityPlanoConta.DadosContas dados = CoreUtilityFactory.getUtilityPlanoConta().getPlanoContasNfPropria(((ModeloFiscal) cmbModeloFiscal.getSelectedItem()),
                    getProduto(), getCliente().getCliente(), naturezaOperacao, StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            // If no data or no parametrization comes back, the action ends silently without a
            // message.
            if (dados != null) {
                if (dados.getParametrizacaoCtbModFiscal() != null) {
                    DialogsHelper.showInfo("Parametrização Contábil Modelo Fiscal encontrada: "
                            + dados.getParametrizacaoCtbModFiscal().getIdentificador() + " - " + dados.getParametrizacaoCtbModFiscal().getDescricao());
                }
            }
        } catch (ExceptionService | ExceptionParametrizacaoCtbModFiscalNotFound ex) {
            // A service failure or a missing parametrization is logged and shown as an error. It
            // is not rethrown, so the form stays usable.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }


}
