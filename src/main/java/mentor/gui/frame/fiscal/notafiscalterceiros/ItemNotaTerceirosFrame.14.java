package mentor.gui.frame.fiscal.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemFiscalPrev;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.MotivoDesoneracaoIcms;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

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
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;

/**
 * Item form for third-party fiscal notes. Builds the livro fiscal and previsto
 * items from the form fields, and manages the visibility and read-only state
 * of the previsto tax panels.
 */
public class ItemNotaTerceirosFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit {

    private Cfop cfop;
    private ContatoCheckBox chcCalcularIcmsST;
    private ContatoCheckBox chcValorStCustoCompoeTotalNota;
    private ContatoComboBox cmbCategoriaIcmsSt;
    private ContatoComboBox cmbModalidadeBCIcmsSt;
    private MentorComboBox cmbMotivoDesoneracaoImcs;
    private ContatoComboBox cmbUFconsumo;
    private ContatoComboBox cmbUfSubstituto;
    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaCofinsST;
    private ContatoDoubleTextField txtAliquotaContSoc;
    private ContatoDoubleTextField txtAliquotaFCPST;
    private ContatoDoubleTextField txtAliquotaFunrural;
    private ContatoDoubleTextField txtAliquotaICMS;
    private ContatoDoubleTextField txtAliquotaICMSSimples;
    private ContatoDoubleTextField txtAliquotaINSS;
    private ContatoDoubleTextField txtAliquotaIPI;
    private ContatoDoubleTextField txtAliquotaIRRF;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaIcmsSt;
    private ContatoDoubleTextField txtAliquotaLei10833;
    private ContatoDoubleTextField txtAliquotaOutro;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtAliquotaPisST;
    private ContatoDoubleTextField txtAliquotaSestSenat;
    private ContatoDoubleTextField txtBCCalculoICMS;
    private ContatoDoubleTextField txtBCCalculoICMSST;
    private ContatoDoubleTextField txtBCCide;
    private ContatoDoubleTextField txtBCCofins;
    private ContatoDoubleTextField txtBCCofinsST;
    private ContatoDoubleTextField txtBCCustoICMSST;
    private ContatoDoubleTextField txtBCPis;
    private ContatoDoubleTextField txtBCPisST;
    private ContatoDoubleTextField txtBaseCalcIcmsFreteST;
    private ContatoDoubleTextField txtDescPadraoIcmsSt;
    private ContatoDoubleTextField txtDifAliquotaICMS;
    private ContatoLongTextField txtIdLivroFiscalItem;
    private ContatoDoubleTextField txtIndAltIcmsSt;
    private ContatoDoubleTextField txtPercRedBCICMS;
    private ContatoDoubleTextField txtPercRedContSoc;
    private ContatoDoubleTextField txtPercRedFunrural;
    private ContatoDoubleTextField txtPercRedIRRF;
    private ContatoDoubleTextField txtPercRedInss;
    private ContatoDoubleTextField txtPercRedLei10833;
    private ContatoDoubleTextField txtPercRedOutros;
    private ContatoDoubleTextField txtPercSestSenat;
    private ContatoDoubleTextField txtQtdCombTempAmbiente;
    private ContatoDoubleTextField txtValorBCNaoTribIcms;
    private ContatoDoubleTextField txtValorBaseCalculoFCPST;
    private ContatoDoubleTextField txtValorCIDe;
    private ContatoDoubleTextField txtValorContSoc;
    private ContatoDoubleTextField txtValorCustoICMSST;
    private ContatoDoubleTextField txtValorFCPST;
    private ContatoDoubleTextField txtValorFunrural;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSDispensado;
    private ContatoDoubleTextField txtValorICMSFreteST;
    private ContatoDoubleTextField txtValorICMSIsento;
    private ContatoDoubleTextField txtValorICMSOutros;
    private ContatoDoubleTextField txtValorICMSST;
    private ContatoDoubleTextField txtValorICMSSimples;
    private ContatoDoubleTextField txtValorICMSTributado;
    private ContatoDoubleTextField txtValorINSS;
    private ContatoDoubleTextField txtValorINSSNaoRetido;
    private ContatoDoubleTextField txtValorIPIIsento;
    private ContatoDoubleTextField txtValorIRRF;
    private ContatoDoubleTextField txtValorISS;
    private ContatoDoubleTextField txtValorIcmsDesonerado;
    private ContatoDoubleTextField txtValorIcmsSemAprov;
    private ContatoDoubleTextField txtValorIpiComercio;
    private ContatoDoubleTextField txtValorIpiIndustria;
    private ContatoDoubleTextField txtValorIpiObservacao;
    private ContatoDoubleTextField txtValorIpiOutros;
    private ContatoDoubleTextField txtValorIpiTributado;
    private ContatoDoubleTextField txtValorLei10833;
    private ContatoDoubleTextField txtValorOutro;
    private ContatoDoubleTextField txtValorSestSenat;
    private ContatoDoubleTextField txtValorTotal;

    /**
     * Copies every livro fiscal field on the form into a new ItemNotaLivroFiscal and links it back
     * to vo. Each call returns a new object, so the identifier read from txtIdLivroFiscalItem is
     * what ties it to an existing record.
     */
    private ItemNotaLivroFiscal createItemNotaLivroFiscal(ItemNotaTerceiros vo) {
        ItemNotaLivroFiscal lv = new ItemNotaLivroFiscal();
        lv.setIdentificador(txtIdLivroFiscalItem.getLong());
        // The CFOP comes from the cfop field, not from a control read here. Whatever that field
        // holds at call time is what gets stored.
        lv.setCfop(cfop);
        // The period, customs expense, import tax and IOF values are not read from the form. The
        // livro fiscal item always gets 0.0 for them, whatever the note carries.
        lv.setIndPeriodoApuracao(0.0);
        lv.setValorTotal(txtValorTotal.getDouble());
        // Each cast needs the combo to hold an item of the cast type or nothing. A null selection
        // passes through as null, while any other type throws ClassCastException.
        lv.setUfConsumoComb((UnidadeFederativa) cmbUFconsumo.getSelectedItem());
        lv.setQtdCombTempAmb(txtQtdCombTempAmbiente.getDouble());
        lv.setVrDespAduaneira(0.0);
        lv.setAliquotaIss(txtAliquotaISS.getDouble());
        lv.setVrIss(txtValorISS.getDouble());
        lv.setAliquotaCofins(txtAliquotaCofins.getDouble());
        lv.setVrCofins(txtVrCofins.getDouble());
        lv.setVrCofinsSt(txtVrCofinsST.getDouble());
        lv.setVrBCCofins(txtBCCofins.getDouble());
        lv.setAliquotaCofinsSt(txtAliquotaCofinsST.getDouble());
        lv.setVrBCCofinsSt(txtBCCofinsST.getDouble());
        lv.setAliquotaPis(txtAliquotaPis.getDouble());
        lv.setVrPis(txtVrPis.getDouble());
        lv.setVrBCPis(txtBCPis.getDouble());
        lv.setAliquotaPisSt(txtAliquotaPisST.getDouble());
        lv.setVrPisSt(txtVrPisST.getDouble());
        lv.setVrBCPisSt(txtBCPisST.getDouble());
        lv.setAliquotaIrrf(txtAliquotaIRRF.getDouble());
        lv.setVrIrrf(txtValorIRRF.getDouble());
        lv.setPercRedIrrf(txtPercRedIRRF.getDouble());
        lv.setVrInss(txtValorINSS.getDouble());
        lv.setVrInssNaoRetido(txtValorINSSNaoRetido.getDouble());
        lv.setAliquotaInss(txtAliquotaINSS.getDouble());
        lv.setPercRedBcInss(txtPercRedInss.getDouble());
        lv.setAliquotaSestSenat(txtAliquotaSestSenat.getDouble());
        lv.setPercRedSestSenat(txtPercSestSenat.getDouble());
        lv.setValorSestSenat(txtValorSestSenat.getDouble());
        lv.setVrContSoc(txtValorContSoc.getDouble());
        lv.setAliquotaContSoc(txtAliquotaContSoc.getDouble());
        lv.setPercRedContSoc(txtPercRedContSoc.getDouble());
        lv.setAliquotaLei10833(txtAliquotaLei10833.getDouble());
        lv.setVrLei10833(txtValorLei10833.getDouble());
        lv.setPercRedLei10833(txtPercRedLei10833.getDouble());
        lv.setAliquotaCIDE(txtAliquotaCIDE.getDouble());
        lv.setValorCIDE(txtValorCIDe.getDouble());
        lv.setQuantidadeBCCIDE(txtBCCide.getDouble());
        lv.setPercRedFunrural(txtPercRedFunrural.getDouble());
        lv.setAliquotaFunrural(txtAliquotaFunrural.getDouble());
        lv.setVrFunrural(txtValorFunrural.getDouble());
        lv.setAliquotaOutros(txtAliquotaOutro.getDouble());
        lv.setPercRedOutros(txtPercRedOutros.getDouble());
        lv.setVrOutros(txtValorOutro.getDouble());
        lv.setAliquotaIcms(txtAliquotaICMS.getDouble());
        lv.setVrDifAliquota(txtDifAliquotaICMS.getDouble());
        lv.setVrIcms(txtValorICMS.getDouble());
        lv.setVrIcmsIsento(txtValorICMSIsento.getDouble());
        lv.setVrIcmsSt(txtValorICMSST.getDouble());
        lv.setVrIcmsOutros(txtValorICMSOutros.getDouble());
        lv.setVrIcmsSemAprov(txtValorIcmsSemAprov.getDouble());
        lv.setVrIcmsTributado(txtValorICMSTributado.getDouble());
        lv.setVrBcCalculoIcms(txtBCCalculoICMS.getDouble());
        lv.setPercReducaoBCIcms(txtPercRedBCICMS.getDouble());
        lv.setVrNaoTribICMS(txtValorBCNaoTribIcms.getDouble());
        lv.setBaseCalcIcmsFreteST(txtBaseCalcIcmsFreteST.getDouble());
        lv.setVrICMSDispensado(txtValorICMSDispensado.getDouble());
        lv.setVrIcmsDesonerado(txtValorIcmsDesonerado.getDouble());
        lv.setMotivoDesoneracaoIcms((MotivoDesoneracaoIcms) cmbMotivoDesoneracaoImcs.getSelectedItem());
        lv.setAliquotaICMSSimples(txtAliquotaICMSSimples.getDouble());
        lv.setValorICMSSimples(txtValorICMSSimples.getDouble());
        lv.setVrBcCalculoIcmsSt(txtBCCalculoICMSST.getDouble());
        lv.setFreteIcmsST(txtValorICMSFreteST.getDouble());
        lv.setIndiceAlteracaoIcmsST(txtIndAltIcmsSt.getDouble());
        lv.setDescontoPadraoIcmsST(txtDescPadraoIcmsSt.getDouble());
        lv.setAliquotaIcmsST(txtAliquotaIcmsSt.getDouble());
        lv.setModalidadeIcmsSt((ModalidadeIcmsSt) cmbModalidadeBCIcmsSt.getSelectedItem());
        lv.setUfIcmsSt((UnidadeFederativa) cmbUfSubstituto.getSelectedItem());
        lv.setCategoriaSt((CategoriaSt) cmbCategoriaIcmsSt.getSelectedItem());
        lv.setCalcularIcmsST(chcCalcularIcmsST.isSelectedFlag());
        lv.setValorStCustoCompTotNota(chcValorStCustoCompoeTotalNota.isSelectedFlag());
        lv.setVrCustoICMSST(txtValorCustoICMSST.getDouble());
        lv.setVrBCCustoICMSST(txtBCCustoICMSST.getDouble());
        lv.setAliquotaIpi(txtAliquotaIPI.getDouble());
        lv.setVrIpiComercio(txtValorIpiComercio.getDouble());
        lv.setVrIpiIndustria(txtValorIpiIndustria.getDouble());
        lv.setVrIpiIsento(txtValorIPIIsento.getDouble());
        lv.setVrIpiObservacao(txtValorIpiObservacao.getDouble());
        lv.setVrIpiOutros(txtValorIpiOutros.getDouble());
        lv.setVrIpiTributado(txtValorIpiTributado.getDouble());
        // Import tax and IOF are fixed at 0.0, in the same way as the period and customs expense
        // above.
        lv.setVrImpostoImportacao(0.0);
        lv.setVrIof(0.0);
        lv.setValorIcmsPartilhaRem(txtVrIcmsRemetente.getDouble());
        lv.setValorIcmsPartilhaDest(txtVrIcmsDestinatario.getDouble());
        lv.setValorFundoPobreza(txtVrFundoPobreza.getDouble());
        lv.setValorFCPSt(txtValorFCPST.getDouble());
        lv.setValorBCFCPSt(txtValorBaseCalculoFCPST.getDouble());
        lv.setAliquotaFCPSt(txtAliquotaFCPST.getDouble());
        // The back-reference lets the livro fiscal item be reached from its item note. vo itself
        // is not changed here.
        lv.setItemNotaTerceiros(vo);
        return lv;
    }

    /**
     * Builds the previsto (expected) tax item from the previsto fields, linked back to vo. It
     * carries only PIS/COFINS, ICMS, ICMS ST and IPI values plus the incidence and modality
     * fields. Totals, CFOP and the other taxes are left at the defaults of a new ItemFiscalPrev.
     */
    private ItemFiscalPrev createItemFiscalPrev(ItemNotaTerceiros vo) {
        ItemFiscalPrev lv = new ItemFiscalPrev();
        lv.setIdentificador(txtIdLivroFiscalPrevItem.getLong());
        lv.setAliquotaCofins(txtAliquotaCofinsPrev.getDouble());
        lv.setVrCofins(txtVrCofinsPrev.getDouble());
        lv.setVrCofinsSt(txtVrCofinsSTPrev.getDouble());
        lv.setVrBCCofins(txtBCCofinsPrev.getDouble());
        lv.setAliquotaPis(txtAliquotaPisPrev.getDouble());
        lv.setVrPis(txtVrPisPrev.getDouble());
        lv.setVrPisSt(txtVrPisSTPrev.getDouble());
        lv.setVrBCPis(txtBCPisPrev.getDouble());
        lv.setAliquotaIcms(txtAliquotaICMSPrev.getDouble());
        lv.setVrDifAliquota(txtDifAliquotaICMSPrev.getDouble());
        lv.setVrIcms(txtValorICMSPrev.getDouble());
        lv.setVrIcmsIsento(txtValorICMSIsentoPrev.getDouble());
        lv.setVrIcmsSt(txtValorICMSSTPrev.getDouble());
        lv.setVrIcmsOutros(txtValorICMSOutrosPrev.getDouble());
        lv.setVrIcmsSemAprov(txtValorIcmsSemAprovPrev.getDouble());
        lv.setVrIcmsTributado(txtValorICMSTributadoPrev.getDouble());
        lv.setVrBcCalculoIcms(txtBCCalculoICMSPrev.getDouble());
        lv.setPercReducaoBCIcms(txtPercRedBCICMSPrev.getDouble());
        lv.setVrNaoTribICMS(txtValorBCNaoTribIcmsPrev.getDouble());
        lv.setBaseCalcIcmsFreteST(txtBaseCalcIcmsFreteSTPrev.getDouble());
        lv.setVrICMSDispensado(txtValorICMSDispensadoPrev.getDouble());
        lv.setVrIcmsDesonerado(txtValorIcmsDesoneradoPrev.getDouble());
        lv.setMotivoDesoneracaoIcms((MotivoDesoneracaoIcms) cmbMotivoDesoneracaoImcsPrev.getSelectedItem());
        lv.setVrBcCalculoIcmsSt(txtBCCalculoICMSSTPrev.getDouble());
        lv.setIndiceAlteracaoIcmsST(txtIndAltIcmsStPrev.getDouble());
        lv.setDescontoPadraoIcmsST(txtDescPadraoIcmsStPrev.getDouble());
        lv.setAliquotaIcmsST(txtAliquotaIcmsStPrev.getDouble());
        lv.setModalidadeIcmsSt((ModalidadeIcmsSt) cmbModalidadeBCIcmsStPrev.getSelectedItem());
        lv.setUfIcmsSt((UnidadeFederativa) cmbUfSubstitutoPrev.getSelectedItem());
        lv.setCategoriaSt((CategoriaSt) cmbCategoriaIcmsStPrev.getSelectedItem());
        lv.setAliquotaIpi(txtAliquotaIPIPrev.getDouble());
        lv.setVrIpiComercio(txtValorIpiComercioPrev.getDouble());
        lv.setVrIpiIndustria(txtValorIpiIndustriaPrev.getDouble());
        lv.setVrIpiIsento(txtValorIPIIsentoPrev.getDouble());
        lv.setVrIpiObservacao(txtValorIpiObservacaoPrev.getDouble());
        lv.setVrIpiOutros(txtValorIpiOutrosPrev.getDouble());
        lv.setVrIpiTributado(txtValorIpiTributadoPrev.getDouble());
        // Incidence and the ICMS modalities come from the previsto fields, not from controls.
        lv.setIncidenciaIcms(incidenciaIcmsPrev);
        lv.setIncidenciaIpi(incidenciaIpiPrev);
        lv.setIncidenciaPisCofins(incidenciaPisCofinsPrev);
        lv.setModalidadeIcms(modalidadeIcmsPrev);
        // This runs after the cmbModalidadeBCIcmsStPrev selection was set above. The item
        // therefore ends up with modalidadeIcmsStPrev, and reordering these lines changes which
        // value is kept.
        lv.setModalidadeIcmsSt(modalidadeIcmsStPrev);
        // These three repeat the selections already set above from the same combos. The stored
        // values are the same either way.
        lv.setCategoriaSt((CategoriaSt) cmbCategoriaIcmsStPrev.getSelectedItem());
        lv.setMotivoDesoneracaoIcms((MotivoDesoneracaoIcms) cmbMotivoDesoneracaoImcsPrev.getSelectedItem());
        lv.setUfIcmsSt((UnidadeFederativa) cmbUfSubstitutoPrev.getSelectedItem());
        lv.setItemNotaTerceiros(vo);
        return lv;
    }


    /**
     * Puts every previsto tax control in read-only mode, then syncs the panels with their
     * "visualizar" checkboxes. Because of this order, a panel stays hidden after this call unless
     * its checkbox is selected.
     */
    private void disableCamposImpostosPrevistos(){
        txtAliquotaPisPrev.setReadOnly();
        txtAliquotaCofinsPrev.setReadOnly();
        txtVrPisPrev.setReadOnly();
        txtVrPisSTPrev.setReadOnly();
        txtVrCofinsPrev.setReadOnly();
        txtVrCofinsSTPrev.setReadOnly();
        txtBCPisPrev.setReadOnly();
        txtBCCofinsPrev.setReadOnly();
        txtIncidenciaPisCofinsPrev.setReadOnly();

        txtBCCalculoICMSPrev.setReadOnly();
        txtAliquotaICMSPrev.setReadOnly();
        txtDifAliquotaICMSPrev.setReadOnly();
        txtValorICMSIsentoPrev.setReadOnly();
        txtValorICMSOutrosPrev.setReadOnly();
        txtValorICMSTributadoPrev.setReadOnly();
        txtValorIcmsSemAprovPrev.setReadOnly();
        txtValorICMSPrev.setReadOnly();
        txtValorICMSDispensadoPrev.setReadOnly();
        txtValorIcmsDesoneradoPrev.setReadOnly();
        txtValorBCNaoTribIcmsPrev.setReadOnly();
        txtIncidenciaICMSPrev.setReadOnly();
        txtModalidadeBaseCalculoPrev.setReadOnly();
        cmbMotivoDesoneracaoImcsPrev.setReadOnly();

        cmbModalidadeBCIcmsStPrev.setReadOnly();
        cmbCategoriaIcmsStPrev.setReadOnly();
        cmbUfSubstitutoPrev.setReadOnly();
        txtBaseCalcIcmsFreteSTPrev.setReadOnly();
        txtValorICMSFreteSTPrev.setReadOnly();
        txtPercRedBCICMSPrev.setReadOnly();

        txtAliquotaIPIPrev.setReadOnly();
        txtValorIPIIsentoPrev.setReadOnly();
        txtValorIpiComercioPrev.setReadOnly();
        txtValorIpiIndustriaPrev.setReadOnly();
        txtValorIpiObservacaoPrev.setReadOnly();
        txtValorIpiOutrosPrev.setReadOnly();
        txtValorIpiTributadoPrev.setReadOnly();
        txtIncidenciaIPIPrev.setReadOnly();

        // Visibility is refreshed after the fields are locked, so the panels reflect the current
        // checkbox state rather than a stale one.
        exibirPnlIcmsPrevisto();
        exibirPnlIpiPrevisto();
        exibirPnlPisCofinsPrevisto();
    }

    /**
     * The IPI previsto panel is shown exactly while chcVisualizarIpiPrev is selected. Call this
     * again whenever the checkbox changes.
     */
    private void exibirPnlIpiPrevisto(){
        if(chcVisualizarIpiPrev.isSelected()){
            pnlIpiInternoPrev.setVisible(true);
        } else{
            pnlIpiInternoPrev.setVisible(false);
        }
    }

    /**
     * The PIS/COFINS previsto panel is shown exactly while chcVisualizarPisCofinsPrev is selected.
     */
    private void exibirPnlPisCofinsPrevisto(){
        if(chcVisualizarPisCofinsPrev.isSelected()){
            pnlPisCofinsPrevisto.setVisible(true);
        } else{
            pnlPisCofinsPrevisto.setVisible(false);
        }
    }

    /**
     * One checkbox drives both the ICMS and the ICMS ST previsto panels, so they are always shown
     * or hidden together.
     */
    private void exibirPnlIcmsPrevisto(){
        if(chcVisualizarIcmsPrev.isSelected()){
            pnlIcmsInternoPrev.setVisible(true);
            pnlIcmsStInternoPrev.setVisible(true);
        } else{
            pnlIcmsInternoPrev.setVisible(false);
            pnlIcmsStInternoPrev.setVisible(false);
        }
    }

    /**
     * Copies the service type of the selected fiscal model into the Reinf combo.
     */
    private void setarTipoServico(){
        ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        // With no model selected, or a model without a service type, the Reinf selection is left
        // as it was rather than cleared.
        if(m == null || m.getTipoServico() == null)
            return;
        cmbTipoServicoReinf.setSelectedItem(m.getTipoServico());
    }

    /**
     * Assigns the current parceiro as partner of the grade's third-party stock. g must not be
     * null, since it is dereferenced at once. An existing partner on that stock is overwritten.
     */
    private void setParceiro(GradeItemNotaTerceiros g){
        // Does nothing when the grade has no third-party stock or no parceiro is set, so a null
        // parceiro never replaces a partner already there.
        if(g.getEstoqueTerceiros() == null || parceiro == null)
            return;
        else
            g.getEstoqueTerceiros().setPessoaParceiro(parceiro);
    }
}
