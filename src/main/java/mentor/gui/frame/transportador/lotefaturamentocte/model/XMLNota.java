/*
 * Mutable holder for one imported note row: its access key, its NFe and CTe processing documents,
 * the freight parties resolved for it, and per-row options used when generating a CTe. It holds no
 * logic, and every accessor reads or replaces one field directly. Getters therefore return the
 * live lists, and setters keep the caller's reference without copying it. Several options come in
 * pairs named respeitar plus a related value, such as the vehicle plate or the pre-RPS value, with
 * each flag starting at 0.
 */
package mentor.gui.frame.transportador.lotefaturamentocte.model;

import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;

import cteapplication2.model.CteProc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import nfe.versao310.model.TNfeProc;

public class XMLNota {

    /**
     * Access key of the note, written through setChaveNFeCte.
     */
    private String chaveNFeCTe;
    /**
     * This Boolean is null until set, so callers testing it must handle null as well as true and
     * false.
     */
    private Boolean importar;
    private RemetenteDestinatarioFrete remetDest;
    private UnidadeFatTomPrestRPS unidadeFatTomPrest;
    /**
     * Raw collection, so its element type is not checked at compile time.
     */
    private Collection unidadesMed;
    private Date dataEmissao;
    private String observacao;
    private TNfeProc nfeProc;
    /**
     * Starts empty rather than null, so getCteProc can be iterated before any setter call;
     * setCteProc may later replace it with any list, including null.
     */
    private List<CteProc> cteProc = new ArrayList<>();
    private Integer status;
    private UnidadeFatCliente clienteTomador;
    private String cnpj;
    private UnidadeFatTransporte expedidor;
    /**
     * Has no default and stays null until set, unlike the flags below that start at 0 or 1.
     */
    private Short tipoGerarCte;
    /**
     * Defaults to 0. The paired compFreteValor starts as an empty raw list, so both read non-null
     * on a fresh row.
     */
    private Short respeitarValoresCompFrete = (short) 0;
    private List compFreteValor = new ArrayList();
    /**
     * Defaults to 0, while placa has no default and stays null until set.
     */
    private Short respeitarPlacaVeiculoPlanilha = (short) 0;
    private String placa;
    /**
     * Defaults to 0 and valorPreRps to 0.0, so both read non-null before any setter runs.
     */
    private Short respeitarValorPreRpsPlanilha = (short) 0;
    private Double valorPreRps = 0.0;
    /**
     * Defaults to 0 while enviarCteStratum defaults to 1, so a fresh row starts with the flag off
     * and the value on.
     */
    private Short respeitarEnviarCteStratumPlanilha = (short) 0;
    private Short enviarCteStratum = (short) 1;

    public String getChaveNFeCTe() {
        return chaveNFeCTe;
    }

    public void setChaveNFeCte(String chaveNFe) {
        this.chaveNFeCTe = chaveNFe;
    }

    public Boolean getImportar() {
        return importar;
    }

    public void setImportar(Boolean importar) {
        this.importar = importar;
    }

    public RemetenteDestinatarioFrete getRemetDest() {
        return remetDest;
    }

    public void setRemetDest(RemetenteDestinatarioFrete remetDest) {
        this.remetDest = remetDest;
    }

    public Collection getUnidadesMed() {
        return unidadesMed;
    }

    public void setUnidadesMed(Collection unidadesMed) {
        this.unidadesMed = unidadesMed;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public UnidadeFatTomPrestRPS getUnidadeFatTomPrest() {
        return unidadeFatTomPrest;
    }

    public void setUnidadeFatTomPrest(UnidadeFatTomPrestRPS unidadeFatTomPrest) {
        this.unidadeFatTomPrest = unidadeFatTomPrest;
    }

    public TNfeProc getNfeProc() {
        return nfeProc;
    }

    public void setNfeProc(TNfeProc nfeProc) {
        this.nfeProc = nfeProc;
    }

    /**
     * Returns the live list, so adding to it changes this note's CteProc entries.
     */
    public List<CteProc> getCteProc() {
        return cteProc;
    }

    public void setCteProc(List<CteProc> cteProc) {
        this.cteProc = cteProc;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public UnidadeFatCliente getClienteTomador() {
        return clienteTomador;
    }

    public void setClienteTomador(UnidadeFatCliente clienteTomador) {
        this.clienteTomador = clienteTomador;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public UnidadeFatTransporte getExpedidor() {
        return expedidor;
    }

    public void setExpedidor(UnidadeFatTransporte expedidor) {
        this.expedidor = expedidor;
    }

    public Short getTipoGerarCte() {
        return tipoGerarCte;
    }

    public void setTipoGerarCte(Short tipoGerarCte) {
        this.tipoGerarCte = tipoGerarCte;
    }

    /**
     * Returns the live raw list, whose elements are unchecked.
     */
    public List getCompFreteValor() {
        return compFreteValor;
    }

    public void setCompFreteValor(List compFreteValor) {
        this.compFreteValor = compFreteValor;
    }

    public Short getRespeitarValoresCompFrete() {
        return respeitarValoresCompFrete;
    }

    public void setRespeitarValoresCompFrete(Short respeitarValoresCompFrete) {
        this.respeitarValoresCompFrete = respeitarValoresCompFrete;
    }

    public Short getRespeitarPlacaVeiculoPlanilha() {
        return respeitarPlacaVeiculoPlanilha;
    }

    public void setRespeitarPlacaVeiculoPlanilha(Short respeitarPlacaVeiculoPlanilha) {
        this.respeitarPlacaVeiculoPlanilha = respeitarPlacaVeiculoPlanilha;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public Short getRespeitarValorPreRpsPlanilha() {
        return respeitarValorPreRpsPlanilha;
    }

    public void setRespeitarValorPreRpsPlanilha(Short respeitarValorPreRpsPlanilha) {
        this.respeitarValorPreRpsPlanilha = respeitarValorPreRpsPlanilha;
    }

    public Double getValorPreRps() {
        return valorPreRps;
    }

    public void setValorPreRps(Double valorPreRps) {
        this.valorPreRps = valorPreRps;
    }

    public Short getRespeitarEnviarCteStratumPlanilha() {
        return respeitarEnviarCteStratumPlanilha;
    }

    public void setRespeitarEnviarCteStratumPlanilha(Short respeitarEnviarCteStratumPlanilha) {
        this.respeitarEnviarCteStratumPlanilha = respeitarEnviarCteStratumPlanilha;
    }

    public Short getEnviarCteStratum() {
        return enviarCteStratum;
    }

    public void setEnviarCteStratum(Short enviarCteStratum) {
        this.enviarCteStratum = enviarCteStratum;
    }
}
