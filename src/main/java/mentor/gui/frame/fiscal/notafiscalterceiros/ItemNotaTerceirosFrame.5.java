package mentor.gui.frame.fiscal.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemFiscalPrev;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;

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
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;

/**
 * Panel that shows one ItemNotaTerceiros. It loads the item's ItemNotaLivroFiscal values and, if
 * present, its ItemFiscalPrev values into the screen fields, and prepares its grade rows.
 */
public class ItemNotaTerceirosFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete,
        ContatoCancel, ContatoBeforeEdit {

    private ContatoDoubleTextField txtAliquotaICMS;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtAliquotaIPI;
    private ContatoDoubleTextField txtValorIPIIsento;
    private ContatoDoubleTextField txtAliquotaIRRF;
    private ContatoDoubleTextField txtAliquotaLei10833;
    private ContatoDoubleTextField txtAliquotaContSoc;
    private ContatoDoubleTextField txtAliquotaINSS;
    private ContatoDoubleTextField txtAliquotaOutro;
    private ContatoDoubleTextField txtAliquotaFunrural;
    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtBCCalculoICMS;
    private ContatoDoubleTextField txtQtdCombTempAmbiente;
    private ContatoComboBox cmbUFconsumo;
    private MentorComboBox cmbMotivoDesoneracaoImcs;
    private ContatoDoubleTextField txtAliquotaICMSSimples;
    private ContatoTextField txtIncidenciaPisCofins;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtBCCalculoICMSST;
    private ContatoDoubleTextField txtValorICMSST;
    private ContatoDoubleTextField txtIndAltIcmsSt;
    private ContatoDoubleTextField txtDescPadraoIcmsSt;
    private ContatoDoubleTextField txtAliquotaIcmsSt;
    private ContatoComboBox cmbModalidadeBCIcmsSt;
    private ContatoComboBox cmbCategoriaIcmsSt;
    private ContatoComboBox cmbUfSubstituto;
    private ContatoCheckBox chcCalcularIcmsST;
    private ContatoDoubleTextField txtValorCustoICMSST;
    private ContatoDoubleTextField txtBCCustoICMSST;
    private ContatoCheckBox chcValorStCustoCompoeTotalNota;
    private ContatoDoubleTextField txtValorFCPST;
    private ContatoDoubleTextField txtValorBaseCalculoFCPST;
    private ContatoDoubleTextField txtAliquotaFCPST;
    private ContatoLongTextField txtIdLivroFiscalItem;
    private Cfop cfop;
    private ContatoTextField txtCFOP;
    private ContatoTextField txtDescCFOP;
    private ContatoDoubleTextField txtValorICMSIsento;
    private ContatoDoubleTextField txtBCCide;
    private ContatoDoubleTextField txtValorContSoc;
    private ContatoDoubleTextField txtValorFunrural;
    private ContatoDoubleTextField txtValorINSS;
    private ContatoDoubleTextField txtAliquotaSestSenat;
    private ContatoDoubleTextField txtValorCIDe;
    private ContatoDoubleTextField txtBCPis;
    private ContatoDoubleTextField txtBCPisST;
    private ContatoDoubleTextField txtAliquotaPisST;
    private ContatoDoubleTextField txtBCCofins;
    private ContatoDoubleTextField txtBCCofinsST;
    private ContatoDoubleTextField txtAliquotaCofinsST;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtFreteAutonomo;
    private ContatoDoubleTextField txtValorFreteCtrc;
    private ContatoDoubleTextField txtValorAgregado;
    private ContatoDoubleTextField txtValorBCNaoTribIcms;
    private ContatoDoubleTextField txtBaseCalcIcmsFreteST;
    private ContatoDoubleTextField txtValorICMSFreteST;
    private ContatoDoubleTextField txtPercRedBCICMS;
    private ContatoDoubleTextField txtValorICMSDispensado;
    private ContatoDoubleTextField txtPercRedContSoc;
    private ContatoDoubleTextField txtPercRedFunrural;
    private ContatoDoubleTextField txtPercRedIRRF;
    private ContatoDoubleTextField txtPercRedInss;
    private ContatoDoubleTextField txtPercRedLei10833;
    private ContatoDoubleTextField txtPercRedOutros;
    private ContatoDoubleTextField txtValorINSSNaoRetido;
    private ContatoDoubleTextField txtPercDespAcessorias;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercSestSenat;
    private ContatoDoubleTextField txtPercValorAgregado;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtDifAliquotaICMS;
    private ContatoDoubleTextField txtValorICMSOutros;
    private ContatoDoubleTextField txtValorICMSTributado;
    private ContatoDoubleTextField txtValorICMSSimples;

    /**
     * Copies stored values to the screen as they are, with no recalculation. The item must have an
     * ItemNotaLivroFiscal, because lv is dereferenced straight away.
     */
    private void valoresItemToScreen(final ItemNotaTerceiros vo) {
        ItemNotaLivroFiscal lv = vo.getItemNotaLivroFiscal();
        txtIdLivroFiscalItem.setLong(lv.getIdentificador());
        // The cfop field is overwritten even with null, so it always mirrors the loaded entry. The
        // two CFOP text fields are written only when a CFOP exists, so otherwise they keep their
        // previous text.
        cfop = lv.getCfop();
        if (cfop != null) {
            txtCFOP.setText(cfop.getCodigo());
            txtDescCFOP.setText(cfop.getDescricao());
        }
        txtAliquotaICMS.setDouble(lv.getAliquotaIcms());
        txtPercRedBCICMS.setDouble(lv.getPercReducaoBCIcms());
        txtValorICMS.setDouble(lv.getVrIcms());
        txtValorICMSIsento.setDouble(lv.getVrIcmsIsento());
        txtBCCalculoICMS.setDouble(lv.getVrBcCalculoIcms());
        txtValorICMSOutros.setDouble(lv.getVrIcmsOutros());
        txtValorICMSTributado.setDouble(lv.getVrIcmsTributado());
        txtDifAliquotaICMS.setDouble(lv.getVrDifAliquota());
        txtValorIcmsSemAprov.setDouble(lv.getVrIcmsSemAprov());
        txtValorICMSFreteST.setDouble(lv.getFreteIcmsST());
        txtValorBCNaoTribIcms.setDouble(lv.getVrNaoTribICMS());
        txtValorICMSDispensado.setDouble(lv.getVrICMSDispensado());
        txtValorIcmsDesonerado.setDouble(lv.getVrIcmsDesonerado());
        txtBaseCalcIcmsFreteST.setDouble(lv.getBaseCalcIcmsFreteST());
        txtQtdCombTempAmbiente.setDouble(lv.getQtdCombTempAmb());
        // These two combos are set even when the value is null. The ICMS ST combos further down
        // are set only when the value is non-null.
        cmbUFconsumo.setSelectedItem(lv.getUfConsumoComb());
        cmbMotivoDesoneracaoImcs.setSelectedItem(lv.getMotivoDesoneracaoIcms());
        txtAliquotaICMSSimples.setDouble(lv.getAliquotaICMSSimples());
        txtValorICMSSimples.setDouble(lv.getValorICMSSimples());
        txtAliquotaFunrural.setDouble(lv.getAliquotaFunrural());
        txtPercRedFunrural.setDouble(lv.getPercRedFunrural());
        txtValorFunrural.setDouble(lv.getVrFunrural());
        txtPercRedLei10833.setDouble(lv.getPercRedLei10833());
        txtAliquotaLei10833.setDouble(lv.getAliquotaLei10833());
        txtValorLei10833.setDouble(lv.getVrLei10833());
        txtBCCide.setDouble(lv.getQuantidadeBCCIDE());
        txtAliquotaCIDE.setDouble(lv.getAliquotaCIDE());
        txtValorCIDe.setDouble(lv.getValorCIDE());
        txtAliquotaOutro.setDouble(lv.getAliquotaOutros());
        txtPercRedOutros.setDouble(lv.getPercRedOutros());
        txtValorOutro.setDouble(lv.getVrOutros());
        txtPercRedContSoc.setDouble(lv.getPercRedContSoc());
        txtValorContSoc.setDouble(lv.getVrContSoc());
        txtAliquotaContSoc.setDouble(lv.getAliquotaContSoc());
        txtValorINSS.setDouble(lv.getVrInss());
        txtValorINSSNaoRetido.setDouble(lv.getVrInssNaoRetido());
        txtPercRedInss.setDouble(lv.getPercRedBcInss());
        txtAliquotaINSS.setDouble(lv.getAliquotaInss());
        txtValorSestSenat.setDouble(lv.getValorSestSenat());
        txtAliquotaSestSenat.setDouble(lv.getAliquotaSestSenat());
        txtAliquotaIPI.setDouble(lv.getAliquotaIpi());
        txtValorIpiTributado.setDouble(lv.getVrIpiTributado());
        txtValorIpiIndustria.setDouble(lv.getVrIpiIndustria());
        txtValorIPIIsento.setDouble(lv.getVrIpiIsento());
        txtValorIpiOutros.setDouble(lv.getVrIpiOutros());
        txtValorIpiComercio.setDouble(lv.getVrIpiComercio());
        txtValorIpiObservacao.setDouble(lv.getVrIpiObservacao());
        txtAliquotaIRRF.setDouble(lv.getAliquotaIrrf());
        txtValorIRRF.setDouble(lv.getVrIrrf());
        txtPercRedIRRF.setDouble(lv.getPercRedIrrf());
        // Only the fiscal model is null-checked. The PIS/COFINS model and its incidence must be
        // present whenever a model is set, or this line fails with a NullPointerException.
        if (vo.getModeloFiscal() != null) {
            txtIncidenciaPisCofins.setText(vo.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins().getDescricao());
        }
        txtAliquotaCofins.setDouble(lv.getAliquotaCofins());
        txtVrCofins.setDouble(lv.getVrCofins());
        txtVrCofinsST.setDouble(lv.getVrCofinsSt());
        txtBCCofins.setDouble(lv.getVrBCCofins());
        txtBCCofinsST.setDouble(lv.getVrBCCofinsSt());
        txtAliquotaCofinsST.setDouble(lv.getAliquotaCofinsSt());
        txtAliquotaPis.setDouble(lv.getAliquotaPis());
        txtVrPis.setDouble(lv.getVrPis());
        txtVrPisST.setDouble(lv.getVrPisSt());
        txtBCPis.setDouble(lv.getVrBCPis());
        txtBCPisST.setDouble(lv.getVrBCPisSt());
        txtAliquotaPisST.setDouble(lv.getAliquotaPisSt());
        txtAliquotaISS.setDouble(lv.getAliquotaIss());
        txtValorISS.setDouble(lv.getVrIss());
        // Discount, accessory expense, freight, added value and insurance come from the item
        // itself. The tax values above come from the book entry lv.
        txtPercDesconto.setDouble(vo.getPercDesconto());
        txtPercDespAcessorias.setDouble(vo.getPercDespAcessoria());
        txtPercFrete.setDouble(vo.getPercFrete());
        txtPercValorAgregado.setDouble(vo.getPercValorAgregado());
        txtPercSeguro.setDouble(vo.getPercSeguro());
        txtValorDesconto.setDouble(vo.getValorDesconto());
        txtValorDespAcessorias.setDouble(vo.getValorDespAcessoria());
        txtValorFrete.setDouble(vo.getValorFrete());
        txtValorAgregado.setDouble(vo.getValorAgregado());
        txtValorSeguro.setDouble(vo.getVrSeguro());
        txtValorUnitario.setDouble(vo.getValorUnitario());
        txtValorProduto.setDouble(vo.getVrProduto());
        // The total is read from the book entry, not from the item, unlike the product and service
        // values around it.
        txtValorTotal.setDouble(vo.getItemNotaLivroFiscal().getValorTotal());
        txtValorServico.setDouble(vo.getVrServico());
        txtPercSestSenat.setDouble(vo.getItemNotaLivroFiscal().getPercRedSestSenat());
        txtVrPis.setDouble(lv.getVrPis());
        txtVrCofins.setDouble(lv.getVrCofins());
        txtValorFreteCtrc.setDouble(vo.getVrFreteCtrc());
        txtFreteAutonomo.setDouble(vo.getVrFreteAutonomo());
        txtBCCalculoICMSST.setDouble(lv.getVrBcCalculoIcmsSt());
        txtValorICMSST.setDouble(lv.getVrIcmsSt());
        txtIndAltIcmsSt.setDouble(lv.getIndiceAlteracaoIcmsST());
        txtDescPadraoIcmsSt.setDouble(lv.getDescontoPadraoIcmsST());
        txtAliquotaIcmsSt.setDouble(lv.getAliquotaIcmsST());
        // A null ST modality, category or UF leaves the combo's current selection in place instead
        // of clearing it. Loading an item without these values can therefore show the previous
        // item's choices.
        if (lv.getModalidadeIcmsSt() != null) {
            cmbModalidadeBCIcmsSt.setSelectedItem(lv.getModalidadeIcmsSt());
        }
        if (lv.getCategoriaSt() != null) {
            cmbCategoriaIcmsSt.setSelectedItem(lv.getCategoriaSt());
        }
        if (lv.getUfIcmsSt() != null) {
            cmbUfSubstituto.setSelectedItem(lv.getUfIcmsSt());
        }
        chcCalcularIcmsST.setSelectedFlag(lv.getCalcularIcmsST());
        txtValorCustoICMSST.setDouble(lv.getVrCustoICMSST());
        txtBCCustoICMSST.setDouble(lv.getVrBCCustoICMSST());
        chcValorStCustoCompoeTotalNota.setSelectedFlag(lv.getValorStCustoCompTotNota());
        txtVrIcmsRemetente.setDouble(lv.getValorIcmsPartilhaRem());
        txtVrIcmsDestinatario.setDouble(lv.getValorIcmsPartilhaDest());
        txtVrFundoPobreza.setDouble(lv.getValorFundoPobreza());
        txtValorFCPST.setDouble(lv.getValorFCPSt());
        txtValorBaseCalculoFCPST.setDouble(lv.getValorBCFCPSt());
        txtAliquotaFCPST.setDouble(lv.getAliquotaFCPSt());
    }

    /**
     * Fills the forecast ("Prev") fields from the item's ItemFiscalPrev. With no ItemFiscalPrev
     * nothing is written, and those fields keep whatever they showed before.
     */
    private void valoresItemFiscalPrevToScreen(final ItemNotaTerceiros vo) {
        ItemFiscalPrev lv = vo.getItemFiscalPrev();
        if (lv != null) {
            txtIdLivroFiscalPrevItem.setLong(lv.getIdentificador());
            txtAliquotaICMSPrev.setDouble(lv.getAliquotaIcms());
            txtPercRedBCICMSPrev.setDouble(lv.getPercReducaoBCIcms());
            txtValorICMSPrev.setDouble(lv.getVrIcms());
            txtValorICMSIsentoPrev.setDouble(lv.getVrIcmsIsento());
            txtBCCalculoICMSPrev.setDouble(lv.getVrBcCalculoIcms());
            txtValorICMSOutrosPrev.setDouble(lv.getVrIcmsOutros());
            txtValorICMSTributadoPrev.setDouble(lv.getVrIcmsTributado());
            txtDifAliquotaICMSPrev.setDouble(lv.getVrDifAliquota());
            txtValorIcmsSemAprovPrev.setDouble(lv.getVrIcmsSemAprov());
            txtValorBCNaoTribIcmsPrev.setDouble(lv.getVrNaoTribICMS());
            txtValorICMSDispensadoPrev.setDouble(lv.getVrICMSDispensado());
            txtValorIcmsDesoneradoPrev.setDouble(lv.getVrIcmsDesonerado());
            txtBaseCalcIcmsFreteSTPrev.setDouble(lv.getBaseCalcIcmsFreteST());
            cmbMotivoDesoneracaoImcsPrev.setSelectedItem(lv.getMotivoDesoneracaoIcms());
            txtAliquotaIPIPrev.setDouble(lv.getAliquotaIpi());
            txtValorIpiTributadoPrev.setDouble(lv.getVrIpiTributado());
            txtValorIpiIndustriaPrev.setDouble(lv.getVrIpiIndustria());
            txtValorIPIIsentoPrev.setDouble(lv.getVrIpiIsento());
            txtValorIpiOutrosPrev.setDouble(lv.getVrIpiOutros());
            txtValorIpiComercioPrev.setDouble(lv.getVrIpiComercio());
            txtValorIpiObservacaoPrev.setDouble(lv.getVrIpiObservacao());
            // Unlike the book-entry load, both the model and its Prev PIS/COFINS model are checked
            // here. The incidence under it must still be non-null.
            if (vo.getModeloFiscal() != null) {
                if (vo.getModeloFiscal().getModeloFiscalPisCofinsPrev() != null) {
                    txtIncidenciaPisCofinsPrev.setText(vo.getModeloFiscal().getModeloFiscalPisCofinsPrev().getIncidenciaPisCofins().getDescricao());
                }
            }
            txtAliquotaCofinsPrev.setDouble(lv.getAliquotaCofins());
            txtVrCofinsPrev.setDouble(lv.getVrCofins());
            txtVrCofinsSTPrev.setDouble(lv.getVrCofinsSt());
            txtBCCofinsPrev.setDouble(lv.getVrBCCofins());
            txtAliquotaPisPrev.setDouble(lv.getAliquotaPis());
            txtVrPisPrev.setDouble(lv.getVrPis());
            txtVrPisSTPrev.setDouble(lv.getVrPisSt());
            txtBCPisPrev.setDouble(lv.getVrBCPis());
            txtVrPisPrev.setDouble(lv.getVrPis());
            txtVrCofinsPrev.setDouble(lv.getVrCofins());
            txtBCCalculoICMSSTPrev.setDouble(lv.getVrBcCalculoIcmsSt());
            txtValorICMSSTPrev.setDouble(lv.getVrIcmsSt());
            txtIndAltIcmsStPrev.setDouble(lv.getIndiceAlteracaoIcmsST());
            txtDescPadraoIcmsStPrev.setDouble(lv.getDescontoPadraoIcmsST());
            txtAliquotaIcmsStPrev.setDouble(lv.getAliquotaIcmsST());
            if (lv.getModalidadeIcmsSt() != null) {
                cmbModalidadeBCIcmsStPrev.setSelectedItem(lv.getModalidadeIcmsSt());
            }
            if (lv.getCategoriaSt() != null) {
                cmbCategoriaIcmsStPrev.setSelectedItem(lv.getCategoriaSt());
            }
            if (lv.getUfIcmsSt() != null) {
                cmbUfSubstitutoPrev.setSelectedItem(lv.getUfIcmsSt());
            }
        }
    }

    /**
     * Builds the grade rows to persist for vo. Every element of grades must be a
     * GradeItemNotaTerceiros, or the cast throws. The input list keeps its size, but the kept
     * elements are changed in place. Example: quantities 3, 0 and 2 give 2 rows on a normal note
     * and all 3 on a manual note.
     */
    public List<GradeItemNotaTerceiros> getGradesProduto(final List grades, final ItemNotaTerceiros vo) {
        List dados = new ArrayList();
        for (Object o : grades) {
            GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) o;
            // Zero or negative quantities are dropped unless the note is manual, where every grade
            // is kept.
            if ((g.getQuantidade() > 0) || (isNotaManual())) {
                // Links the grade to vo before the next steps, which read vo back through
                // g.getItemNotaTerceiros().
                g.setItemNotaTerceiros(vo);
                setParceiro(g);
                // All kept grades get the same movement date and unit cost, taken from the current
                // screen state.
                g.setDataEntradaSaida(dataMovimento);
                // This writes the conversion factor onto vo itself, once per kept grade, always
                // with the same value. If no grade passes the filter, vo's factor is not updated
                // here.
                g.getItemNotaTerceiros().setFatorConversao(txtFatorConversao.getDouble());
                g.setValorCusto(txtValorCusto.getDouble());
                // Physical movement is copied from the fiscal model only when one is set.
                // Otherwise the grade keeps its own value.
                if (vo.getModeloFiscal() != null) {
                    g.setMovimentacaoFisica(vo.getModeloFiscal().getMovimentacaoFisica());
                }
                dados.add(g);
            }
        }
        return dados;
    }

    /**
     * Sums the quantities of all rows in the grade table into the total-quantity field. Example:
     * rows of 2.5 and 1.5 give 4.0, and an empty table gives 0.
     */
    private void calcularQuantidadeTotal() {
        double qtd = 0;
        for (Object o : tblGradesProduto.getObjects()) {
            //A tabela pode conter grades de nota propria ou de nota de terceiros
            if (o instanceof GradeItemNotaFiscalPropria) {
                GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
                qtd += g.getQuantidade();
            } else {
                // Anything that is not an own-note grade is cast to GradeItemNotaTerceiros, so the
                // table must hold only these two types.
                GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) o;
                qtd += g.getQuantidade();
            }
        }
        txtQuantidadeTotal.setDouble(qtd);
    }

}
