package mentor.gui.frame.fiscal.notafiscalpropria;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.GradeNotaFiscalPropriaSaldoPropTableModel;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class ItemNotaPropriaFrame extends BasePanel implements
        AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit,
        ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel,
        ContatoBeforeEdit, EntityChangedListener {

    private UnidadeFatCliente unidadeFatCliente;
    private static Logger logger = Logger.getLogger(ItemNotaPropriaFrame.class);
    private boolean notaManual = false;
    private SituacaoDocumento situacaoDocumento;
    private Pessoa parceiroTemp;
    private ContatoButtonGroup buttonGroupDesconto;
    private ContatoButtonGroup buttonGroupDespAcess;
    private ContatoButtonGroup buttonGroupFrete;
    private ContatoButtonGroup buttonGroupSeguro;
    private ContatoCheckBox chcNaoCalcularPisCofins;
    protected ContatoComboBox cmbModeloFiscal;
    private SearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlCentroEstoqueGrade;
    private ContatoPanel pnlEstoqueTerceiros;
    private ContatoPanel pnlProduto;
    private ProdutoSearchFrame pnlProdutoPesq;
    private ContatoPanel pnlValoresItem;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoDespPercentual;
    private ContatoRadioButton rdbTipoFretePercentual;
    private ContatoRadioButton rdbTipoSeguroPercentual;
    private ContatoTable tblGradesProduto;
    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaCofinsQtde;
    private ContatoDoubleTextField txtAliquotaCofinsST;
    private ContatoDoubleTextField txtAliquotaContSoc;
    private ContatoDoubleTextField txtAliquotaEstimada;
    private ContatoDoubleTextField txtAliquotaFunrural;
    private ContatoDoubleTextField txtAliquotaICMS;
    private ContatoDoubleTextField txtAliquotaICMSST;
    private ContatoDoubleTextField txtAliquotaICMSSimples;
    private ContatoDoubleTextField txtAliquotaINSS;
    private ContatoDoubleTextField txtAliquotaIPI;
    private ContatoDoubleTextField txtAliquotaIRRF;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaLei10833;
    private ContatoDoubleTextField txtAliquotaOutro;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtAliquotaPisQtde;
    private ContatoDoubleTextField txtAliquotaPisST;
    private ContatoDoubleTextField txtAliquotaSestSenat;
    private ContatoDoubleTextField txtBCCalculoICMS;
    private ContatoDoubleTextField txtBCCalculoICMSST;
    private ContatoDoubleTextField txtBCCalculoICMSSTDev;
    private ContatoDoubleTextField txtBCCalculoICMSSTRet;
    private ContatoDoubleTextField txtBCCide;
    private ContatoDoubleTextField txtBCCofins;
    private ContatoDoubleTextField txtBCCofinsST;
    private ContatoDoubleTextField txtBCPis;
    private ContatoDoubleTextField txtBCPisST;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDespAcessorias;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtVRImpostoImportacao;
    private ContatoDoubleTextField txtValorAbSuframa;
    private ContatoDoubleTextField txtValorBCNaoTribIcms;
    private ContatoDoubleTextField txtValorCIDe;
    private ContatoDoubleTextField txtValorContSoc;
    private ContatoDoubleTextField txtValorCusto;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorFunrural;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSDispensado;
    private ContatoDoubleTextField txtValorICMSIsento;
    private ContatoDoubleTextField txtValorICMSOutros;
    private ContatoDoubleTextField txtValorICMSST;
    private ContatoDoubleTextField txtValorICMSSTDev;
    private ContatoDoubleTextField txtValorICMSSimples;
    private ContatoDoubleTextField txtValorICMSTributado;
    private ContatoDoubleTextField txtValorINSS;
    private ContatoDoubleTextField txtValorIPIIsento;
    private ContatoDoubleTextField txtValorIRRF;
    private ContatoDoubleTextField txtValorISS;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrCofinsST;
    private ContatoDoubleTextField txtVrPis;
    private ContatoDoubleTextField txtVrPisST;

    /**
     * Walks the grades in order and stops at the first one without a manufacturing lot, naming its
     * grade colour in the error. Only one missing lot is reported per call, and an empty list
     * passes.
     */
    private boolean validarLoteFabricacao(List<GradeItemNotaFiscalPropria> grade) {
        for (Object o : grade) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
            if (g.getLoteFabricacao() == null) {
                DialogsHelper.showError("Informe o Lote de Fabricação para a grade: " + g.getGradeCor());
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the core service for the item's additional-information text, using the emitting
     * company's state, the customer's state, the item and the billing options. The service's
     * checked exception is logged and rethrown unchecked, so callers get a RuntimeException
     * instead of a value.
     */
    private String getInfAdSistema(ItemNotaFiscalPropria i) {
        try {
            // Emitter and customer address chains are followed without null checks, so both need
            // an address with a city and state.
            UnidadeFederativa ufEmitente = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf();
            UnidadeFederativa ufDestinatario = getCliente().getEndereco().getCidade().getUf();
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("ufEmitente", ufEmitente);
            cq.setAttribute("ufDestinatario", ufDestinatario);
            cq.setAttribute("itemNotaPropria", i);
            cq.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            return (String) CoreServiceFactory.getServiceNotaFiscalPropriaCore().execute(
                    cq, "getObsItemNotaPropria");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new RuntimeException(ex);
        }
    }

    /**
     * Gives every grade row in the table the same lot, replacing any lot already set per grade.
     */
    private void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        for (Object o : tblGradesProduto.getObjects()) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
            g.setLoteFabricacao(loteFabricacao);
        }
    }

    public boolean isNotaManual() {
        return notaManual;
    }

    public void setNotaManual(boolean notaManual) {
        this.notaManual = notaManual;
    }

    public SituacaoDocumento getSituacaoDocumento() {
        return situacaoDocumento;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDocumento = situacaoDocumento;
    }

    private void clearEstoqueTerceiros() {
        ContatoManageComponents.clearContainer(pnlEstoqueTerceiros);
    }

    /**
     * Builds a third-party stock record from the current header data. The partner comes from
     * parceiroTemp when set, otherwise from the customer of unidadeFatCliente, which must then be
     * non-null.
     */
    private EstoqueTerceiros criaEstoqueTerceiros() {
        EstoqueTerceiros estoqueTerceiros = new EstoqueTerceiros();
        if (parceiroTemp != null) {
            estoqueTerceiros.setPessoaParceiro(parceiroTemp);
        } else {
            estoqueTerceiros.setPessoaParceiro(unidadeFatCliente.getCliente().getPessoa());
        }
        estoqueTerceiros.setNaturezaOperacao(getNotaFiscalFrame().getNaturezaOperacao());
        estoqueTerceiros.setData(getDataMovimentacao());
        estoqueTerceiros.setEmpresa(StaticObjects.getLogedEmpresa());
        return estoqueTerceiros;
    }

    private void enableItemTerceirosRetorno() {
        ContatoManageComponents.manageComponentsState(pnlProduto, 0, false, 1);
        ContatoManageComponents.manageComponentsState(pnlValoresItem, 0, false, 1);
    }

    /**
     * Stock-centre changes reach the grade table only when it uses the own-balance model. With any
     * other model the change is ignored.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlCentroEstoque)
                && (tblGradesProduto.getModel() instanceof GradeNotaFiscalPropriaSaldoPropTableModel)) {
            ((GradeNotaFiscalPropriaSaldoPropTableModel) tblGradesProduto.getModel()).setCentroEstoque((CentroEstoque) change);
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // These checks are separate ifs, not else-if, so each source is tested on its own.
        if (source.equals(pnlProdutoPesq)) {
            processProduto();
        }
        if (source.equals(pnlCentroEstoqueGrade)) {
            setarCentroEstoqueGrade();
        }
    }

    /**
     * Percentage and value are mutually exclusive. Only the field matching the selected radio
     * stays editable. The frete, seguro and despesas acessórias methods below follow the same
     * rule.
     */
    private void habilitaDesabilitaDesconto() {
        if (rdbTipoDescontoPercentual.isSelected()) {
            txtPercDesconto.setEnabled(true);
            txtValorDesconto.setEnabled(false);
        } else {
            txtPercDesconto.setEnabled(false);
            txtValorDesconto.setEnabled(true);
        }
    }

    private void habilitaDesabilitaFrete() {
        if (rdbTipoFretePercentual.isSelected()) {
            txtPercFrete.setEnabled(true);
            txtValorFrete.setEnabled(false);
        } else {
            txtPercFrete.setEnabled(false);
            txtValorFrete.setEnabled(true);
        }
    }

    private void habilitaDesabilitaSeguro() {
        if (rdbTipoSeguroPercentual.isSelected()) {
            txtPercSeguro.setEnabled(true);
            txtValorSeguro.setEnabled(false);
        } else {
            txtPercSeguro.setEnabled(false);
            txtValorSeguro.setEnabled(true);
        }
    }

    private void habilitaDesabilitaDespAcessoria() {
        if (rdbTipoDespPercentual.isSelected()) {
            txtPercDespAcessorias.setEnabled(true);
            txtValorDespAcessorias.setEnabled(false);
        } else {
            txtPercDespAcessorias.setEnabled(false);
            txtValorDespAcessorias.setEnabled(true);
        }
    }

    /**
     * Reapplies the percentage/value rule to all four pairs, for example after the radio groups
     * are cleared or loaded.
     */
    private void setPercentualDescontoValoresAcessorios() {
        habilitaDesabilitaDesconto();
        habilitaDesabilitaFrete();
        habilitaDesabilitaSeguro();
        habilitaDesabilitaDespAcessoria();
    }

    private void chcNaoCalcularPisCofinsActionPerformed() {
        enablePisCofins(chcNaoCalcularPisCofins.isSelected());
    }

    /**
     * The PIS/COFINS rate, value and base fields, normal and ST, are editable only while the
     * checkbox is ticked. Unticked, they are locked.
     */
    private void enablePisCofins(boolean selected) {
        txtAliquotaPis.setEnabled(selected);
        txtAliquotaPisST.setEnabled(selected);
        txtAliquotaCofins.setEnabled(selected);
        txtAliquotaCofinsST.setEnabled(selected);
        txtVrPis.setEnabled(selected);
        txtVrPisST.setEnabled(selected);
        txtVrCofins.setEnabled(selected);
        txtVrCofinsST.setEnabled(selected);
        txtBCPis.setEnabled(selected);
        txtBCPisST.setEnabled(selected);
        txtBCCofins.setEnabled(selected);
        txtBCCofinsST.setEnabled(selected);
    }

    /**
     * A null product gives 0.0. Within one state the product's own ICMS rate is used. Between
     * states the interstate table is used. ufDestino must be non-null because equals is called on
     * it.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto prod) throws ExceptionService {
        if (prod == null) {
            return 0.0;
        }
        if (ufDestino.equals(ufOrigem)) {
            return prod.getAliquotaIcms();
        } else {
            return getAliquotaICMS(ufOrigem, ufDestino);
        }
    }

    /**
     * Looks up the origin/destination pair. A missing pair returns 0.0, so callers cannot tell "no
     * record" from a zero rate.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {
        CoreRequestContext h = new CoreRequestContext();
        h.setAttribute("ufOrigem", ufOrigem);
        h.setAttribute("ufDestino", ufDestino);
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(
                h, "findAliquotaIcmsInterUF");
        if (found != null) {
            return found.getAliquotaICMS();
        } else {
            return 0.0;
        }
    }

    /**
     * Resets the item in full: product, fiscal model, CFOP, tax modalities and incidences,
     * accounts, third-party stock and every tax value.
     */
    private void clearDadosItem() {
        clearProduto();
        cmbModeloFiscal.clearData();
        clearCFOP();
        clearModalidadeIcms();
        clearModalidadeIcmsSt();
        clearIncidenciaIpi();
        clearIncidenciaIcms();
        clearIncidenciaPisCofins();
        clearPlanoContaCred();
        clearPlanoContaDeb();
        clearPlanoContaGerencial();
        clearEstoqueTerceiros();
        clearValoresImpostos();
    }

    private void clearValoresImpostos() {
        txtVRImpostoImportacao.clear();
        txtValorAbSuframa.clear();
        txtValorBCNaoTribIcms.clear();
        txtValorCIDe.clear();
        txtValorContSoc.clear();
        txtValorCusto.clear();
        txtValorFunrural.clear();
        txtValorICMS.clear();
        txtValorICMSDispensado.clear();
        txtValorICMSIsento.clear();
        txtValorICMSOutros.clear();
        txtValorICMSST.clear();
        txtValorICMSSTDev.clear();
        txtValorICMSSimples.clear();
        txtValorICMSTributado.clear();
        txtValorIcmsSA.clear();
        txtValorINSS.clear();
        txtValorIPIIsento.clear();
        txtValorIpiIndustria.clear();
        txtValorIpiOutros.clear();
        txtValorIpiTributado.clear();
        txtValorIRRF.clear();
        txtValorISS.clear();
        txtValorLei10833.clear();
        txtValorOutro.clear();
        txtValorProduto.clear();
        txtValorServico.clear();
        txtValorTotal.clear();
        txtValorUnitario.clear();
        txtvalorEstimado.clear();
        txtVRImpostoImportacao.clear();
        txtVrBCImpImportacao.clear();
        txtVrCofins.clear();
        txtVrCofinsST.clear();
        txtVrDespAduaneiraImportacao.clear();
        txtVrIOFImp.clear();
        txtVrPis.clear();
        txtVrPisST.clear();
        txtAliquotaCIDE.clear();
        txtAliquotaContSoc.clear();
        txtAliquotaCofins.clear();
        txtAliquotaCofinsST.clear();
        txtAliquotaCofinsQtde.clear();
        txtAliquotaEstimada.clear();
        txtAliquotaFunrural.clear();
        txtAliquotaICMS.clear();
        txtAliquotaICMSST.clear();
        txtAliquotaICMSSimples.clear();
        txtAliquotaINSS.clear();
        txtAliquotaIPI.clear();
        txtAliquotaIRRF.clear();
        txtAliquotaSestSenat.clear();
        txtAliquotaISS.clear();
        txtAliquotaLei10833.clear();
        txtAliquotaOutro.clear();
        txtAliquotaPis.clear();
        txtAliquotaPisST.clear();
        txtAliquotaPisQtde.clear();
        txtBCCalculoICMS.clear();
        txtBCCalculoICMSST.clear();
        txtBCCalculoICMSSTDev.clear();
        txtBCCalculoICMSSTRet.clear();
        txtBCCide.clear();
        txtBCCofins.clear();
        txtBCCofinsST.clear();
        txtBCPis.clear();
        txtBCPisST.clear();
        txtValorDesconto.clear();
        txtValorDespAcessorias.clear();
        txtValorSeguro.clear();
        txtValorFrete.clear();
        txtPercDesconto.clear();
        txtPercDespAcessorias.clear();
        txtPercSeguro.clear();
        txtPercFrete.clear();
        // The radio groups are cleared after their percentage and value fields. Enabled states are
        // not reapplied here.
        buttonGroupFrete.clear();
        buttonGroupDesconto.clear();
        buttonGroupDespAcess.clear();
        buttonGroupSeguro.clear();
    }

    private void chcInformarManualmenteIIActionPerformed() {
        enableII(chcNaoCalcularII.isSelected());
    }

    /**
     * The import-tax rate, base index, base and value are editable together, only while the
     * manual-entry checkbox is ticked.
     */
    private void enableII(boolean enable) {
        txtAliquotaImportacao.setEnabled(enable);
        txtIndiceCalcBC.setEnabled(enable);
        txtVrBCImpImportacao.setEnabled(enable);
        txtVRImpostoImportacao.setEnabled(enable);
    }

    public Short getFinalidadeEmissao() {
        return finalidadeEmissao;
    }

    public void setFinalidadeEmissao(final Short finalidadeEmissao) {
        this.finalidadeEmissao = finalidadeEmissao;
    }

    /**
     * Counts a CFOP as a return when either its sale-return or purchase-return flag equals 1. A
     * null flag counts as not set. The cfop itself must be non-null.
     */
    private boolean getCFOPDevolucao(Cfop cfop) {
        if (((cfop.getCfopDevolucaoVenda() != null) && (cfop.getCfopDevolucaoVenda().equals((short) 1)))
                || ((cfop.getCfopDevolucaoCompra() != null) && (cfop.getCfopDevolucaoCompra().equals((short) 1)))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rebuilds the item's grade list with only quantities above zero, so zero and negative grades
     * are dropped. For example, quantities 5, 0 and 2 leave two grades.
     */
    private void removerGradesZeradas(ItemNotaFiscalPropria vo) {
        List<GradeItemNotaFiscalPropria> grades = new ArrayList<GradeItemNotaFiscalPropria>();
        for (GradeItemNotaFiscalPropria g : vo.getGradesNotaFiscalPropria()) {
            if (g.getQuantidade() > 0) {
                grades.add(g);
            }
        }
        vo.setGradesNotaFiscalPropria(grades);
    }

    /**
     * Only for products with an ANP classification, the item's additional information is
     * overwritten with the product name.
     */
    private void setInfAdicionalItemParaANP() {
        if (getProduto() != null && getProduto().getClassificacaoProdutoANP() != null) {
            txtInfAdItem.setText(getProduto().getNome());
        }
    }

    public Short getConsumidorFinal() {
        return consumidorFinal;
    }

    public void setConsumidorFinal(final Short consumidorFinal) {
        this.consumidorFinal = consumidorFinal;
    }

    /**
     * Checks partner, then emission date, then operation nature, and stops at the first one
     * missing with its own message. The dialog gets the nature's movement type and stock type.
     */
    private void depurarEstoqueTerceiros() {
        if (parceiroTemp == null) {
            DialogsHelper.showError("Primeiro, informe o parceiro!");
            return;
        }
        if (getDataMovimentacao() == null) {
            DialogsHelper.showError("Primeiro, informe a data de emissão da nota!");
            return;
        }
        if (getNaturezaOperacao() == null) {
            DialogsHelper.showError("Primeiro, informe a natureza de operação!");
            return;
        }
        try {
            DepurarEstoqueTerceirosFrame.openDialog(parceiroTemp, dataMovimentacao, getNaturezaOperacao().getTipoMovimento(), getNaturezaOperacao().getTipoEstoque());
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * For PIS/COFINS incidence "01", both the PIS and COFINS rates in the fiscal-book item must be
     * non-zero. With PIS 1.65 and COFINS 0, for example, the item is rejected.
     */
    private boolean validarIncidenciaPisCofins(ItemNotaFiscalPropria vo) {
        if (vo.getIncidenciaPisCofins().getCodigo().equals("01")
                && ((vo.getItemNotaLivroFiscal().getAliquotaPis().doubleValue() == 0.0) || (vo.getItemNotaLivroFiscal().getAliquotaCofins().doubleValue() == 0.0))) {
            DialogsHelper.showError("Para operações tributadas de Pis/Cofins deve ser informadas as alíquotas de Pis/Cofins!");
            return false;
        }
        return true;
    }

    /**
     * Sets the chosen stock centre on the selected grade only, unlike pnlCentroEstoque, which goes
     * to the table model. Without a selection the user is told to pick a grade.
     */
    private void setarCentroEstoqueGrade() {
        GradeItemNotaFiscalPropria gr = (GradeItemNotaFiscalPropria) tblGradesProduto.getSelectedObject();
        if (gr == null) {
            DialogsHelper.showInfo("Selecione uma grade.");
            return;
        }
        gr.setCentroEstoque((CentroEstoque) pnlCentroEstoqueGrade.getCurrentObject());
    }

    /**
     * Mirrors the selected grade's stock centre into the search panel. With no selection the panel
     * is left unchanged.
     */
    private void showCentroEstoqueGrade() {
        GradeItemNotaFiscalPropria gr = (GradeItemNotaFiscalPropria) tblGradesProduto.getSelectedObject();
        if (gr == null) {
            return;
        }
        pnlCentroEstoqueGrade.setAndShowCurrentObject(gr.getCentroEstoque());
    }
}
