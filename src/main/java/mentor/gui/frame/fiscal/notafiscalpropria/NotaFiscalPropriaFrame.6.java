package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.DadosTransNfPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoIntFiscalNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObservacaoNotaPropria;
import com.touchcomp.basementor.model.vo.ObservacaoTransportador;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;

import contato.controller.type.ContatoBeforeEdit;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.UpdateAfterShow;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.utilities.obsfaturamento.ObsFaturamentoUtilities;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.notafiscalpropria.UtilityNotaFiscalPropria;

public class NotaFiscalPropriaFrame extends BasePanel implements AfterShow, ActionListener, FocusListener, New, ItemListener, Edit, LinkedClass, ContatoBeforeEdit, OptionMenuClass, UpdateAfterShow {

    private Transportador transportador;
    private Cfop cfop;
    private TransportadorRedespacho transportadorRedespacho;
    private List obsComunsGerais = new ArrayList();
    private DadosTransNfPropria dadosTransNfPropria;

    private ObservacaoIntFiscalNotaFiscalPropriaFrame pnlObservacaoIntFisco = new ObservacaoIntFiscalNotaFiscalPropriaFrame();
    private ItemNotaPropriaFrame pnlItensNota = new ItemNotaPropriaFrame(this);
    protected ContatoSearchButton btnPesquisarCliente;
    protected ContatoComboBox cmbSituacaoDocumento;
    private ContatoDoubleTextField txtAliqEstImpostos;
    private ContatoDoubleTextField txtAliquotaIcmsServicoTransportador;
    private ContatoDoubleTextField txtBCCofins;
    private ContatoDoubleTextField txtBCICMSST;
    private ContatoDoubleTextField txtBCPis;
    private ContatoDoubleTextField txtBcIcmsServicoTransportador;
    protected IdentificadorTextField txtIdentificadorCliente;
    private ContatoTextField txtInscricaoAnttPlacaReboque1;
    private ContatoTextField txtInscricaoAnttPlacaReboque2;
    private ContatoTextField txtInscricaoAnttPlacaVeiculo;
    private ContatoDoubleTextField txtIpiIndustria;
    private ContatoDoubleTextField txtIpiIsento;
    private ContatoDoubleTextField txtIpiOutros;
    private ContatoTextField txtPlacaReboque1;
    private ContatoTextField txtPlacaReboque2;
    protected ContatoTextField txtPlacaVeiculo;
    protected ContatoTextField txtUFPlacaVeiculo;
    private ContatoTextField txtUfPlacaReboque1;
    private ContatoTextField txtUfPlacaReboque2;
    private ContatoDoubleTextField txtValorCofins;
    private ContatoDoubleTextField txtValorCofinsST;
    private ContatoDoubleTextField txtValorContSoc;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtValorEstImpostos;
    private ContatoDoubleTextField txtValorFCP;
    private ContatoDoubleTextField txtValorFCPSt;
    private ContatoDoubleTextField txtValorFCPStRetido;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorFunrural;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSSA;
    private ContatoDoubleTextField txtValorICMSST;
    private ContatoDoubleTextField txtValorINSS;
    private ContatoDoubleTextField txtValorIPIObservacao;
    private ContatoDoubleTextField txtValorIPITributado;
    private ContatoDoubleTextField txtValorIRRF;
    private ContatoDoubleTextField txtValorISS;
    private ContatoDoubleTextField txtValorIcmsDiferimento;
    private ContatoDoubleTextField txtValorIcmsIsento;
    private ContatoDoubleTextField txtValorIcmsOutros;
    private ContatoDoubleTextField txtValorIcmsTransp;
    private ContatoDoubleTextField txtValorIcmsTributado;
    private ContatoDoubleTextField txtValorImpImportacao;
    private ContatoDoubleTextField txtValorInssNaoRetido;
    private ContatoDoubleTextField txtValorIpiComercio;
    private ContatoDoubleTextField txtValorIpiDevolucao;
    private ContatoDoubleTextField txtValorLei10833;
    private ContatoDoubleTextField txtValorOutros;
    private ContatoDoubleTextField txtValorPis;
    private ContatoDoubleTextField txtValorPisST;
    private ContatoDoubleTextField txtValorRAT;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtValorSenar;
    private ContatoDoubleTextField txtValorServico;
    private ContatoDoubleTextField txtValorSestSenat;
    private ContatoDoubleTextField txtValorTaxaSanidadeAnimal;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorlProduto;
    private ContatoDoubleTextField txtVrServicoTransportador;

    /**
     * Copies the carrier data of the note to the screen. When the note has no DadosTransNfPropria,
     * transportador, cfop and the plate fields keep whatever they held before. The redespacho
     * carrier is always replaced, even with null.
     */
    void DadosTransNFToScreen(NotaFiscalPropria vo) {
        dadosTransNfPropria = vo.getDadosTransNfPropria();
        if (vo.getDadosTransNfPropria() != null) {
            transportador = vo.getDadosTransNfPropria().getTransportador();
            transportadorToScreen();
        }
        transportadorRedespacho = vo.getTransportadorRedespacho();
        transportadorRedespachoToScreen();
        if (vo.getDadosTransNfPropria() != null) {
            cfop = vo.getDadosTransNfPropria().getCfop();
            cfopToScreen();
        }
        if (vo.getDadosTransNfPropria() != null) {
            txtPlacaVeiculo.setText(vo.getDadosTransNfPropria().getPlacaVeiculo());
            txtUFPlacaVeiculo.setText(vo.getDadosTransNfPropria().getUfPlacaVeiculo());
            txtInscricaoAnttPlacaVeiculo.setText(vo.getDadosTransNfPropria().getInscricaoAntt());
            txtPlacaReboque1.setText(vo.getDadosTransNfPropria().getPlacaReboque1());
            txtUfPlacaReboque1.setText(vo.getDadosTransNfPropria().getUfPlacaReboque1());
            txtInscricaoAnttPlacaReboque1.setText(vo.getDadosTransNfPropria().getInscricaoAnttReboque1());
            txtPlacaReboque2.setText(vo.getDadosTransNfPropria().getPlacaReboque2());
            txtUfPlacaReboque2.setText(vo.getDadosTransNfPropria().getUfPlacaReboque2());
            txtInscricaoAnttPlacaReboque2.setText(vo.getDadosTransNfPropria().getInscricaoAnttReboque2());
            txtBcIcmsServicoTransportador.setDouble(vo.getDadosTransNfPropria().getValorBcIcmsServicoTrans());
            txtValorIcmsTransp.setDouble(vo.getDadosTransNfPropria().getValorIcmsTrans());
            txtAliquotaIcmsServicoTransportador.setDouble(vo.getDadosTransNfPropria().getAliquotaIcmsTrans());
            txtVrServicoTransportador.setDouble(vo.getDadosTransNfPropria().getValorServicoTrans());
        }
    }

    /**
     * The object is built first so the observations are updated on the same instance that becomes
     * currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        currentObject = getScreenToCurrentObject();
        atualizaObservacoes((NotaFiscalPropria) currentObject);
    }

    /**
     * Adds one internal-fiscal observation for each fiscal-model template not yet present, copying
     * the template text verbatim. Existing entries are never changed or removed, so repeated calls
     * do not duplicate.
     */
    public void atualizarObservacoesIntFisco() {
        List observacoesOrdemCompra = pnlObservacaoIntFisco.getList();
        HashSet observacoesModFiscal = getObservacoesModFiscalIntFisco();

        if (observacoesOrdemCompra == null) {
            observacoesOrdemCompra = new ArrayList();
        }

        boolean achou = false;
        for (Object o : observacoesModFiscal) {
            ObsFaturamento obs = (ObsFaturamento) o;
            for (Object ob : observacoesOrdemCompra) {
                ObservacaoIntFiscalNotaFiscalPropria obo = (ObservacaoIntFiscalNotaFiscalPropria) ob;
                if (obo.getObsFaturamento().equals(obs)) {
                    achou = true;
                    break;
                }
            }

            if (!achou) {
                ObservacaoIntFiscalNotaFiscalPropria bo = new ObservacaoIntFiscalNotaFiscalPropria();
                bo.setObsFaturamento(obs);
                bo.setConteudo(obs.getObservacao());
                observacoesOrdemCompra.add(bo);
            }
            achou = false;
        }
        // The current object is cleared before the list is swapped, so the panel does not keep
        // pointing at an entry from the old list.
        pnlObservacaoIntFisco.setCurrentObject(null);
        pnlObservacaoIntFisco.setList(observacoesOrdemCompra);
        pnlObservacaoIntFisco.first();
    }

    /**
     * The HashSet collapses a template shared by several items into one entry. Every item must
     * have a fiscal model, or getModeloFiscal() fails.
     */
    private HashSet getObservacoesModFiscalIntFisco() {
        List itens = pnlItensNota.getList();
        HashSet observacoesModFiscal = new HashSet();

        if (itens != null) {
            for (Object o : itens) {
                ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
                if (i.getModeloFiscal().getObservacoesIntFisco() != null) {
                    observacoesModFiscal.addAll(i.getModeloFiscal().getObservacoesIntFisco());
                }
            }
        }
        return observacoesModFiscal;
    }

    /**
     * Merges the observations of the items' fiscal models into the note's observation panel, one
     * entry per ObsFaturamento. atualizarJaExistente decides whether matching entries get their
     * text rebuilt from the template for the current screen state. It is unboxed as soon as a
     * match is found, so it must not be null then.
     */
    public void atualizarObservacoes(Boolean atualizarJaExistente) {
        NotaFiscalPropria n = getScreenToCurrentObject();
        List observacoesOrdemCompra = getPnlObservacaoEstnota().getList();
        HashSet observacoes = new HashSet();
        observacoes = getObservacoesModFiscal();
        // A non-empty obsComunsGerais discards whatever the panel already holds, so the list is
        // rebuilt only from the fiscal models of the items. With it empty, existing entries are
        // kept and only missing ones are added.
        if (observacoesOrdemCompra == null || !obsComunsGerais.isEmpty()) {
            observacoesOrdemCompra = new ArrayList();
        }
        boolean achou = false;
        for (Object o : observacoes) {
            ObsFaturamento obs = (ObsFaturamento) o;
            for (Object ob : observacoesOrdemCompra) {
                ObservacaoNotaPropria obo = (ObservacaoNotaPropria) ob;
                obo.setNotaFiscalPropria(n);
                if (obo.getObsFaturamento().equals(obs)) {
                    achou = true;
                    // Without this flag, text already in the panel, including manual edits, is
                    // left as it is.
                    if (atualizarJaExistente) {
                        obo.setConteudo(ObsFaturamentoUtilities.buildOBS(obs.getObservacao(), n));
                    }
                    break;
                }
            }

            if (!achou) {
                ObservacaoNotaPropria bo = new ObservacaoNotaPropria();
                bo.setObsFaturamento(obs);
                bo.setConteudo(ObsFaturamentoUtilities.buildOBS(obs.getObservacao(), n));
                observacoesOrdemCompra.add(bo);
            }
            // Reset for each template; otherwise one match would stop every later template from
            // being added.
            achou = false;
        }

        getPnlObservacaoEstnota().setCurrentObject(null);
        getPnlObservacaoEstnota().setList(observacoesOrdemCompra);
        getPnlObservacaoEstnota().first();
    }

    /**
     * Same collection as the internal-fiscal variant, but over the general observations. Each item
     * needs a fiscal model.
     */
    private HashSet getObservacoesModFiscal() {
        List itens = getPnlItensNota().getList();
        HashSet observacoesModFiscal = new HashSet();

        if (itens != null) {
            for (Object o : itens) {
                ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
                if (i.getModeloFiscal().getObservacoes() != null) {
                    observacoesModFiscal.addAll(i.getModeloFiscal().getObservacoes());
                }
            }
        }
        return observacoesModFiscal;
    }

    private void getObservacoesTransportadorRedespacho(NotaFiscalPropria n) {

        // Runs only when a redespacho carrier is set and the billing options name a redespacho
        // observation. The panel list is iterated, so it must be non-null here.
        if ((transportadorRedespacho != null) && (StaticObjects.getOpcoesFaturamento().getObsFaturamentoRedespacho() != null)) {
            ObsFaturamento obsRedespacho = StaticObjects.getOpcoesFaturamento().getObsFaturamentoRedespacho();
            Boolean achou = false;
            for (Object o : getPnlObservacaoEstnota().getList()) {
                ObservacaoNotaPropria obs = (ObservacaoNotaPropria) o;

                if (obs.getObsFaturamento().equals(obsRedespacho)) {
                    achou = true;
                    // The rebuild starts from the entry's current text, not from the configured
                    // template.
                    obs.setConteudo(ObsFaturamentoUtilities.buildOBS(obs.getConteudo(), n));
                }
            }

            if (achou != true) {
                ObservacaoNotaPropria bo = new ObservacaoNotaPropria();
                bo.setObsFaturamento(StaticObjects.getOpcoesFaturamento().getObsFaturamentoRedespacho());
                bo.setConteudo(ObsFaturamentoUtilities.buildOBS(obsRedespacho.getObservacao(), n));
                getPnlObservacaoEstnota().getList().add(bo);
            }
        }
        // Called even when nothing changed, so the panel always ends up showing its first entry.
        getPnlObservacaoEstnota().first();
    }

    private void insertObservacoesTransportador() {
        if (transportador != null) {
            List<ObservacaoTransportador> obsTransp = transportador.getObservacaoFaturamento();
            // New entries are collected apart and appended after the loop because adding to the
            // panel list while iterating it would throw ConcurrentModificationException.
            List<ObservacaoNotaPropria> obsNota = new ArrayList<ObservacaoNotaPropria>();
            for (Object ob : obsTransp) {
                ObservacaoTransportador obsT = (ObservacaoTransportador) ob;

                // With an empty panel, every carrier observation is copied with its stored text as
                // is, without passing through buildOBS.
                if ((getPnlObservacaoEstnota().getList() == null) || (getPnlObservacaoEstnota().getList().isEmpty())) {
                    ObservacaoNotaPropria bo = new ObservacaoNotaPropria();
                    bo.setObsFaturamento(obsT.getObsFaturamento());
                    bo.setConteudo(obsT.getConteudo());
                    obsNota.add(bo);
                } else {
                    for (Object o : getPnlObservacaoEstnota().getList()) {
                        ObservacaoNotaPropria obsN = (ObservacaoNotaPropria) o;
                        if (!obsT.getObsFaturamento().equals(obsN.getObsFaturamento())) {
                            ObservacaoNotaPropria bo = new ObservacaoNotaPropria();
                            bo.setObsFaturamento(obsT.getObsFaturamento());
                            bo.setConteudo(obsT.getConteudo());
                            obsNota.add(bo);
                        }
                    }
                }
            }
            getPnlObservacaoEstnota().getList().addAll(obsNota);
            getPnlObservacaoEstnota().getCurrentObject();
            getPnlObservacaoEstnota().first();

        }
    }

    /**
     * Only rewrites the text of carrier observations already in the panel and never adds entries.
     * Carriers without a matching entry leave the panel unchanged.
     */
    private void getObservacoesTransportador(NotaFiscalPropria n) {
        if (transportador != null) {
            List<ObservacaoTransportador> obsTransp = transportador.getObservacaoFaturamento();

            for (Object ob : obsTransp) {
                ObservacaoTransportador obsT = (ObservacaoTransportador) ob;

                for (Object o : getPnlObservacaoEstnota().getList()) {
                    ObservacaoNotaPropria obsN = (ObservacaoNotaPropria) o;
                    if (obsT.getObsFaturamento().equals(obsN.getObsFaturamento())) {
                        obsN.setConteudo(ObsFaturamentoUtilities.buildOBS(obsT.getConteudo(), n));
                    }
                }
            }
        }
    }

    /**
     * Fills the totals fields from the map returned for these items. Each key must match the one
     * the calculation writes. A missing key reaches setDouble as null.
     */
    public void calcularTotalizadoresItens(List<ItemNotaFiscalPropria> itensNotaPropria) {

        CoreUtilityFactory.getUtilityNotaFiscalPropria();
        HashMap h = null;

        h = UtilityNotaFiscalPropria.calcularTotalizadores(itensNotaPropria);

        txtValorPis.setDouble((Double) h.get("vlrPis"));
        txtValorSestSenat.setDouble((Double) h.get("vlrSestSenat"));
        txtValorCofins.setDouble((Double) h.get("vlrCofins"));
        txtValorContSoc.setDouble((Double) h.get("vlrContSoc"));
        txtValorICMSSA.setDouble((Double) h.get("vlrIcmsSA"));
        txtValorlProduto.setDouble((Double) h.get("vlrProduto"));
        txtValorServico.setDouble((Double) h.get("vlrServico"));
        txtValorFrete.setDouble((Double) h.get("vlrFrete"));
        txtValorSeguro.setDouble((Double) h.get("vlrSeguro"));
        txtValorDesconto.setDouble((Double) h.get("vlrDesconto"));
        txtValorDespAcessorias.setDouble((Double) h.get("vlrDespAcess"));
        txtValorIcmsTributado.setDouble((Double) h.get("vlrIcmsTrib"));
        txtValorICMS.setDouble((Double) h.get("vlrIcms"));
        txtValorIcmsIsento.setDouble((Double) h.get("vlrIcmsIsento"));
        txtValorISS.setDouble((Double) h.get("vlrIss"));
        txtValorIcmsOutros.setDouble((Double) h.get("vlrIcmsOutros"));
        txtValorICMSST.setDouble((Double) h.get("vlrIcmsSt"));
        txtValorIPITributado.setDouble((Double) h.get("bcIpi"));
        txtValorIPIObservacao.setDouble((Double) h.get("vlrIpiObs"));
        txtValorIRRF.setDouble((Double) h.get("vlrIrrf"));
        txtValorINSS.setDouble((Double) h.get("vlrInss"));
        txtValorTotal.setDouble((Double) h.get("vlrTotal"));

        txtIpiIndustria.setDouble((Double) h.get("vlrIpiInd"));
        txtIpiIsento.setDouble((Double) h.get("vlrIpiIsento"));
        // txtIpiOutros and txtValorOutros both read "vlrOutros", so they always show the same
        // value.
        txtIpiOutros.setDouble((Double) h.get("vlrOutros"));

        txtBCICMSST.setDouble((Double) h.get("bcIcmsSt"));
        // Icms isento and outros were already set above with the same keys, so these lines change
        // nothing.
        txtValorIcmsIsento.setDouble((Double) h.get("vlrIcmsIsento"));
        txtValorIcmsOutros.setDouble((Double) h.get("vlrIcmsOutros"));

        txtValorFunrural.setDouble((Double) h.get("vlrFunrural"));
        txtValorOutros.setDouble((Double) h.get("vlrOutros"));
        txtValorLei10833.setDouble((Double) h.get("vlrLei10833"));
        txtValorIpiComercio.setDouble((Double) h.get("vlrIpiComercio"));

        txtValorPisST.setDouble((Double) h.get("vlrPisST"));
        txtValorCofinsST.setDouble((Double) h.get("vlrCofinsSt"));
        txtBCCofins.setDouble((Double) h.get("valorBcCofins"));
        txtBCPis.setDouble((Double) h.get("vlrBCPis"));

        txtValorImpImportacao.setDouble((Double) h.get("valorImpImportacao"));
        txtValorEstImpostos.setDouble((Double) h.get("vlrEstimadoImp"));
        txtAliqEstImpostos.setDouble((Double) h.get("aliqEstimadaImp"));

        txtValorFCP.setDouble((Double) h.get("valorFCP"));
        txtValorFCPSt.setDouble((Double) h.get("valorFCPSt"));
        txtValorFCPStRetido.setDouble((Double) h.get("valorFCPStRetido"));
        txtValorIpiDevolucao.setDouble((Double) h.get("valorIpiDevolucao"));
        txtValorIcmsDiferimento.setDouble((Double) h.get("valorIcmsDiferimento"));

        // These four values come from the stored values of the first item's note, not from the
        // calculation. With no items, or no note or values on the first item, the fields keep
        // their previous contents.
        if (itensNotaPropria != null && itensNotaPropria.size() > 0) {
            NotaFiscalPropria n = itensNotaPropria.get(0).getNotaFiscalPropria();
            if (n != null && n.getValoresNfPropria() != null) {
                txtValorInssNaoRetido.setDouble(n.getValoresNfPropria().getValorInssNaoRetido());
                txtValorRAT.setDouble(n.getValoresNfPropria().getValorRAT());
                txtValorSenar.setDouble(n.getValoresNfPropria().getValorSenar());
                txtValorTaxaSanidadeAnimal.setDouble(n.getValoresNfPropria().getValorTaxaSanidadeAnimal());
            }
        }
    }

    /**
     * Locks or unlocks the client, nature of operation and document situation together, so none
     * can be edited while the others are locked.
     */
    public void enableDisableDados(boolean enable) {
        txtIdentificadorCliente.setEnabled(enable);
        btnPesquisarCliente.setEnabled(enable);
        getCmbNaturezaOperacao().setEnabled(enable);
        cmbSituacaoDocumento.setEnabled(enable);
    }
}
