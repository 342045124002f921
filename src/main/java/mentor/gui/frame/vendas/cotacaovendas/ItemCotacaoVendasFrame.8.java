package mentor.gui.frame.vendas.cotacaovendas;

import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendasFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Produto;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentorcore.exceptions.ExceptionService;

/**
 * Editing panel for one item of a sales quotation. The whole item list is handed to the owning
 * CotacaoVendasFrame for recalculation, so any change here can alter the values of the other
 * items.
 */
public class ItemCotacaoVendasFrame extends BasePanel implements AfterShow, New, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, Cancel, ContatoBeforeEdit, ContatoAfterDelete, FocusListener, ActionListener, ItemListener, EntityChangedListener {

    private CotacaoVendasFrame cotacaoVendasFrame;
    private ContatoCheckBox chcInformarDesconto;
    private ContatoComboBox cmbModeloFaturamento;
    private ContatoPanel pnlDescontos;
    private ProdutoSearchFrame pnlProduto;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoDespPercentual;
    private ContatoRadioButton rdbTipoFretePercentual;
    private ContatoRadioButton rdbTipoSeguroPercentual;
    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaContSoc;
    private ContatoDoubleTextField txtAliquotaFunrural;
    private ContatoDoubleTextField txtAliquotaINSS;
    private ContatoDoubleTextField txtAliquotaIRRF;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaLei10833;
    private ContatoDoubleTextField txtAliquotaOutro;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoIntegerTextField txtNrItem;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDespAcessorias;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercRedContSoc;
    private ContatoDoubleTextField txtPercRedFunrural;
    private ContatoDoubleTextField txtPercRedIRRF;
    private ContatoDoubleTextField txtPercRedInss;
    private ContatoDoubleTextField txtPercRedLei10833;
    private ContatoDoubleTextField txtPercRedOutros;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorSeguro;

    // Fills the product's tax rates for each tax the selected fiscal model calculates, clearing the others.
    private void mostrarOutrasAliquotas() {
        // Nothing is filled or cleared when either the product or the fiscal model is missing, so
        // the fields keep whatever they held before.
        ModeloFiscal mod = (ModeloFiscal) cmbModeloFaturamento.getSelectedItem();
        if ((Produto) pnlProduto.getCurrentObject() != null && mod != null) {
            // For each tax, a type value of 1 copies the product's rate and reduction into the
            // fields. A null or any other value clears both fields, so stale rates from an earlier
            // product or model never remain.
            if (mod.getTipoIRRF() != null && mod.getTipoIRRF().shortValue() == (short) 1) {
                txtAliquotaIRRF.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaIrrf());
                txtPercRedIRRF.setDouble(((Produto) pnlProduto.getCurrentObject()).getPercRedIrrf());
            } else {
                txtAliquotaIRRF.clear();
                txtPercRedIRRF.clear();
            }
            if (mod.getTipoINSS() != null && mod.getTipoINSS().shortValue() == (short) 1) {
                txtAliquotaINSS.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaInss());
                txtPercRedInss.setDouble(((Produto) pnlProduto.getCurrentObject()).getPercRedBCINSS());
            } else {
                txtAliquotaINSS.clear();
                txtPercRedInss.clear();
            }
            if (mod.getTipoFunrural() != null && mod.getTipoFunrural().shortValue() == (short) 1) {
                txtAliquotaFunrural.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaFunrural());
                txtPercRedFunrural.setDouble(((Produto) pnlProduto.getCurrentObject()).getPercRedFunrural());
            } else {
                txtAliquotaFunrural.clear();
                txtPercRedFunrural.clear();
            }
            if (mod.getTipoLei10833() != null && mod.getTipoLei10833().shortValue() == (short) 1) {
                txtAliquotaLei10833.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaLei10833());
                txtPercRedLei10833.setDouble(((Produto) pnlProduto.getCurrentObject()).getPercRedLei10833());
            } else {
                txtAliquotaLei10833.clear();
                txtPercRedLei10833.clear();
            }
            if (mod.getTipoCalculoCide() != null && mod.getTipoCalculoCide().shortValue() == (short) 1) {
                txtAliquotaCIDE.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaCide());
            } else {
                txtAliquotaCIDE.clear();
            }
            if (mod.getTipoOutros() != null && mod.getTipoOutros().shortValue() == (short) 1) {
                txtAliquotaOutro.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaOutros());
                txtPercRedOutros.setDouble(((Produto) pnlProduto.getCurrentObject()).getPercRedOutros());
            } else {
                txtAliquotaOutro.clear();
                txtPercRedOutros.clear();
            }
            if (mod.getTipoContSoc() != null && mod.getTipoContSoc().shortValue() == (short) 1) {
                txtAliquotaContSoc.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaContSoc());
                txtPercRedContSoc.setDouble(((Produto) pnlProduto.getCurrentObject()).getPercRedContSoc());
            } else {
                txtAliquotaContSoc.clear();
                txtPercRedContSoc.clear();
            }
            // ISS breaks the pattern above. Values 0 and 1 both fill the rate, and 2 clears it. A
            // null or any other value leaves the field as it was.
            if (mod.getIssRetido() != null && ((mod.getIssRetido().shortValue() == (short) 0) || (mod.getIssRetido().shortValue() == (short) 1))) {
                txtAliquotaISS.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaIss());
            } else if (mod.getIssRetido() != null && mod.getIssRetido().shortValue() == (short) 2) {
                txtAliquotaISS.clear();
            }


            // The literal is boxed to Short, so equals matches only a Short flag holding 1. Any
            // other value clears the PIS rate.
            if (mod.getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1)) {
                txtAliquotaPis.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaPis());
            } else {
                txtAliquotaPis.clear();
            }

            if (mod.getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1)) {
                txtAliquotaCofins.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaCofins());
            } else {
                txtAliquotaCofins.clear();
            }
        }
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        // Builds a new item from the given one. Quotation, product, fiscal model and unit of
        // measure are the same object references as in the source, not copies.
        ItemCotacaoVendas itemOld = (ItemCotacaoVendas) toClone;
        ItemCotacaoVendas itemNew = new ItemCotacaoVendas();

        itemNew.setCotacaoVendas(itemOld.getCotacaoVendas());
        itemNew.setInfAdicional(itemOld.getInfAdicional());
        itemNew.setModeloFiscal(itemOld.getModeloFiscal());
        itemNew.setNumeroItem(itemOld.getNumeroItem());
        itemNew.setPercComissao(itemOld.getPercComissao());
        itemNew.setPercDesconto(itemOld.getPercDesconto());
        itemNew.setPercDespesaAcessoria(itemOld.getPercDespesaAcessoria());
        itemNew.setPercFrete(itemOld.getPercFrete());
        itemNew.setPercSeguro(itemOld.getPercSeguro());
        itemNew.setProduto(itemOld.getProduto());
        itemNew.setQuantidadeTotal(itemOld.getQuantidadeTotal());
        itemNew.setUnidadeMedida(itemOld.getUnidadeMedida());
        itemNew.setValorDesconto(itemOld.getValorDesconto());
        itemNew.setValorDespesaAcessoria(itemOld.getValorDespesaAcessoria());
        itemNew.setValorFrete(itemOld.getValorFrete());
        itemNew.setValorMaximo(itemOld.getValorMaximo());
        itemNew.setValorMinimo(itemOld.getValorMinimo());
        itemNew.setValorSeguro(itemOld.getValorSeguro());
        itemNew.setValorSugerido(itemOld.getValorSugerido());
        itemNew.setValorTotal(itemOld.getValorTotal());
        itemNew.setValorTotalBruto(itemOld.getValorTotalBruto());
        itemNew.setValorTotalComImpostos(itemOld.getValorTotalComImpostos());
        itemNew.setValorUnitario(itemOld.getValorUnitario());
        itemNew.setTipoDesconto(itemOld.getTipoDesconto());
        itemNew.setTipoFrete(itemOld.getTipoFrete());
        itemNew.setTipoSeguro(itemOld.getTipoSeguro());
        itemNew.setTipoDespAcessoria(itemOld.getTipoDespAcessoria());
        itemNew.setDescontoItem(itemOld.getDescontoItem());
        itemNew.setFreteItem(itemOld.getFreteItem());
        itemNew.setSeguroItem(itemOld.getSeguroItem());
        itemNew.setDespAcessItem(itemOld.getDespAcessItem());
        // Each grade row is recreated with only its colour and quantity. Changing a row in the
        // copy therefore leaves the source's rows untouched.
        for (GradeItemCotVendas gradeOld : itemOld.getGrade()) {
            GradeItemCotVendas gradeNew = new GradeItemCotVendas();
            gradeNew.setGradeCor(gradeOld.getGradeCor());
            gradeNew.setQuantidade(gradeOld.getQuantidade());
            itemNew.getGrade().add(gradeNew);
        }
        // The source must carry a fiscal record, because every getter below is called on it
        // without a null check.
        ItemCotacaoVendasFiscal itemFiscalOld = itemOld.getItemCotacaoVendasFiscal();
        ItemCotacaoVendasFiscal itemFiscalNew = new ItemCotacaoVendasFiscal();
        itemFiscalNew.setAliquotaCIDE(itemFiscalOld.getAliquotaCIDE());
        itemFiscalNew.setAliquotaCofins(itemFiscalOld.getAliquotaCofins());
        itemFiscalNew.setAliquotaContSoc(itemFiscalOld.getAliquotaContSoc());
        itemFiscalNew.setAliquotaFunrural(itemFiscalOld.getAliquotaFunrural());
        itemFiscalNew.setAliquotaICMSSimples(itemFiscalOld.getAliquotaICMSSimples());
        itemFiscalNew.setAliquotaIcms(itemFiscalOld.getAliquotaIcms());
        itemFiscalNew.setAliquotaIcmsST(itemFiscalOld.getAliquotaIcmsST());
        itemFiscalNew.setAliquotaInss(itemFiscalOld.getAliquotaInss());
        itemFiscalNew.setAliquotaIpi(itemFiscalOld.getAliquotaIpi());
        itemFiscalNew.setAliquotaIrrf(itemFiscalOld.getAliquotaIrrf());
        itemFiscalNew.setAliquotaIss(itemFiscalOld.getAliquotaIss());
        itemFiscalNew.setAliquotaLei10833(itemFiscalOld.getAliquotaLei10833());
        itemFiscalNew.setAliquotaOutros(itemFiscalOld.getAliquotaOutros());
        itemFiscalNew.setAliquotaPis(itemFiscalOld.getAliquotaPis());
        itemFiscalNew.setAliquotaSestSenat(itemFiscalOld.getAliquotaSestSenat());
        itemFiscalNew.setBaseCalcIcmsFreteST(itemFiscalOld.getBaseCalcIcmsFreteST());
        itemFiscalNew.setCalcularIcmsST(itemFiscalOld.getCalcularIcmsST());
        itemFiscalNew.setCategoriaSt(itemFiscalOld.getCategoriaSt());
        itemFiscalNew.setDescontoPadraoIcmsST(itemFiscalOld.getDescontoPadraoIcmsST());
        itemFiscalNew.setFreteIcmsST(itemFiscalOld.getFreteIcmsST());
        itemFiscalNew.setIncidenciaIcms(itemFiscalOld.getIncidenciaIcms());
        itemFiscalNew.setIncidenciaIpi(itemFiscalOld.getIncidenciaIpi());
        itemFiscalNew.setIncidenciaPisCofins(itemFiscalOld.getIncidenciaPisCofins());
        itemFiscalNew.setIndPeriodoApuracao(itemFiscalOld.getIndPeriodoApuracao());
        itemFiscalNew.setIndiceAlteracaoIcmsST(itemFiscalOld.getIndiceAlteracaoIcmsST());
        // The new fiscal record points back to the new item, not the old one. This keeps the
        // copied pair linked to each other.
        itemFiscalNew.setItemCotacaoVendas(itemNew);
        itemFiscalNew.setModalidadeIcms(itemFiscalOld.getModalidadeIcms());
        itemFiscalNew.setModalidadeIcmsSt(itemFiscalOld.getModalidadeIcmsSt());
        itemFiscalNew.setPercRedBcInss(itemFiscalOld.getPercRedBcInss());
        itemFiscalNew.setPercRedContSoc(itemFiscalOld.getPercRedContSoc());
        itemFiscalNew.setPercRedFunrural(itemFiscalOld.getPercRedFunrural());
        itemFiscalNew.setPercRedIrrf(itemFiscalOld.getPercRedIrrf());
        itemFiscalNew.setPercRedLei10833(itemFiscalOld.getPercRedLei10833());
        itemFiscalNew.setPercRedOutros(itemFiscalOld.getPercRedOutros());
        itemFiscalNew.setPercRedSestSenat(itemFiscalOld.getPercRedSestSenat());
        itemFiscalNew.setPercReducaoBCIcms(itemFiscalOld.getPercReducaoBCIcms());
        itemFiscalNew.setQtdCombTempAmb(itemFiscalOld.getQtdCombTempAmb());
        itemFiscalNew.setQuantidadeBCCIDE(itemFiscalOld.getQuantidadeBCCIDE());
        itemFiscalNew.setUfConsumoComb(itemFiscalOld.getUfConsumoComb());
        itemFiscalNew.setUfIcmsSt(itemFiscalOld.getUfIcmsSt());
        itemFiscalNew.setValorCIDE(itemFiscalOld.getValorCIDE());
        itemFiscalNew.setValorICMSSimples(itemFiscalOld.getValorICMSSimples());
        itemFiscalNew.setValorSestSenat(itemFiscalOld.getValorSestSenat());
        itemFiscalNew.setVrBCCofins(itemFiscalOld.getVrBCCofins());
        itemFiscalNew.setVrBCCustoICMSST(itemFiscalOld.getVrBCCustoICMSST());
        itemFiscalNew.setVrBCDevICMSST(itemFiscalOld.getVrBCDevICMSST());
        itemFiscalNew.setVrBCICMSSTRet(itemFiscalOld.getVrBCICMSSTRet());
        itemFiscalNew.setVrBCImpostoImp(itemFiscalOld.getVrBCImpostoImp());
        itemFiscalNew.setVrBCPis(itemFiscalOld.getVrBCPis());
        itemFiscalNew.setVrBcCalculoIcms(itemFiscalOld.getVrBcCalculoIcms());
        itemFiscalNew.setVrBcCalculoIcmsSt(itemFiscalOld.getVrBcCalculoIcmsSt());
        itemFiscalNew.setVrCofins(itemFiscalOld.getVrCofins());
        itemFiscalNew.setVrCofinsSt(itemFiscalOld.getVrCofinsSt());
        itemFiscalNew.setVrContSoc(itemFiscalOld.getVrContSoc());
        itemFiscalNew.setVrCustoICMSST(itemFiscalOld.getVrCustoICMSST());
        itemFiscalNew.setVrDespAduaneira(itemFiscalOld.getVrDespAduaneira());
        itemFiscalNew.setVrDevICMSST(itemFiscalOld.getVrDevICMSST());
        itemFiscalNew.setVrDifAliquota(itemFiscalOld.getVrDifAliquota());
        itemFiscalNew.setVrFunrural(itemFiscalOld.getVrFunrural());
        itemFiscalNew.setVrICMSDispensado(itemFiscalOld.getVrICMSDispensado());
        itemFiscalNew.setVrICMSSTRet(itemFiscalOld.getVrICMSSTRet());
        itemFiscalNew.setVrIcms(itemFiscalOld.getVrIcms());
        itemFiscalNew.setVrIcmsIsento(itemFiscalOld.getVrIcmsIsento());
        itemFiscalNew.setVrIcmsOutros(itemFiscalOld.getVrIcmsOutros());
        itemFiscalNew.setVrIcmsSemAprov(itemFiscalOld.getVrIcmsSemAprov());
        itemFiscalNew.setVrIcmsSt(itemFiscalOld.getVrIcmsSt());
        itemFiscalNew.setVrIcmsTributado(itemFiscalOld.getVrIcmsTributado());
        itemFiscalNew.setVrImpostoImportacao(itemFiscalOld.getVrImpostoImportacao());
        itemFiscalNew.setVrInss(itemFiscalOld.getVrInss());
        itemFiscalNew.setVrInssNaoRetido(itemFiscalOld.getVrInssNaoRetido());
        itemFiscalNew.setVrIof(itemFiscalOld.getVrIof());
        itemFiscalNew.setVrIpiComercio(itemFiscalOld.getVrIpiComercio());
        itemFiscalNew.setVrIpiIndustria(itemFiscalOld.getVrIpiIndustria());
        itemFiscalNew.setVrIpiIsento(itemFiscalOld.getVrIpiIsento());
        itemFiscalNew.setVrIpiObservacao(itemFiscalOld.getVrIpiObservacao());
        itemFiscalNew.setVrIpiOutros(itemFiscalOld.getVrIpiOutros());
        itemFiscalNew.setVrIpiTributado(itemFiscalOld.getVrIpiTributado());
        itemFiscalNew.setVrIrrf(itemFiscalOld.getVrIrrf());
        itemFiscalNew.setVrIss(itemFiscalOld.getVrIss());
        itemFiscalNew.setVrLei10833(itemFiscalOld.getVrLei10833());
        itemFiscalNew.setVrNaoTribICMS(itemFiscalOld.getVrNaoTribICMS());
        itemFiscalNew.setVrOutros(itemFiscalOld.getVrOutros());
        itemFiscalNew.setVrPis(itemFiscalOld.getVrPis());
        itemFiscalNew.setVrPisSt(itemFiscalOld.getVrPisSt());
        itemNew.setItemCotacaoVendasFiscal(itemFiscalNew);
        return itemNew;
    }

    /**
     * The number comes from the count of items, not from the highest number in use. For example,
     * with three items listed the next item gets 4.
     */
    private void setNumeroItemInclusao() {
        int size = getList().size();
        txtNrItem.setInteger(size + 1);
    }

    private void calcularValores(boolean isDelete) {
        // A copy is taken so that adding the edited item below does not change the list backing
        // the panel.
        List its = new ArrayList<>(getList());
        // Screen values are moved into the current object first, so the recalculation sees what
        // the user typed.
        screenToCurrentObject();
        // On delete the current item is left out, so values are spread over the remaining items
        // only. Otherwise it is added once, unless the list already contains it.
        if (!isDelete && !its.contains(currentObject)) {
            its.add(currentObject);
        }
        calcularValores(its);
        // Shown again because the recalculation may have changed the current item's values.
        // Commission is evaluated afterwards, so it works from those updated values.
        currentObjectToScreen();
        avaliarComissao();
    }

    private void calcularValores(List itens) {
        // The parent frame receives every item at once, and the screen is then refreshed from the
        // current object.
        cotacaoVendasFrame.ratearValoresAcessorios(itens);
        currentObjectToScreen();
    }

    /**
     * Exactly one of the two discount fields is editable at a time. The percentage field is
     * editable when the percentage option is chosen, and the value field in every other case.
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

    /**
     * Same rule for freight: the percentage field is editable when its option is chosen, the value
     * field otherwise.
     */
    private void habilitaDesabilitaFrete() {
        if (rdbTipoFretePercentual.isSelected()) {
            txtPercFrete.setEnabled(true);
            txtValorFrete.setEnabled(false);
        } else {
            txtPercFrete.setEnabled(false);
            txtValorFrete.setEnabled(true);
        }
    }

    /**
     * Same rule for insurance: the percentage field is editable when its option is chosen, the
     * value field otherwise.
     */
    private void habilitaDesabilitaSeguro() {
        if (rdbTipoSeguroPercentual.isSelected()) {
            txtPercSeguro.setEnabled(true);
            txtValorSeguro.setEnabled(false);
        } else {
            txtPercSeguro.setEnabled(false);
            txtValorSeguro.setEnabled(true);
        }
    }

    /**
     * Same rule for accessory expenses: the percentage field is editable when its option is
     * chosen, the value field otherwise.
     */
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
     * Brings all four percentage/value pairs in line with their options. The discount checkbox is
     * not consulted here.
     */
    private void setPercentualDescontoValoresAcessorios() {
        habilitaDesabilitaDesconto();
        habilitaDesabilitaFrete();
        habilitaDesabilitaSeguro();
        habilitaDesabilitaDespAcessoria();
    }

    private void habilitaDesabilitaPnlDesconto() {
        // When enabled, the option state is applied again so that only one discount field becomes
        // editable.
        if (chcInformarDesconto.isSelected()) {
            pnlDescontos.setEnabled(true);
            habilitaDesabilitaDesconto();
        } else {
            pnlDescontos.setEnabled(false);
            // Turning the discount off sets both discount fields to zero, so no earlier discount
            // carries into later calculations.
            txtValorDesconto.setDouble(0.0);
            txtPercDesconto.setDouble(0.0);
        }
    }
}
