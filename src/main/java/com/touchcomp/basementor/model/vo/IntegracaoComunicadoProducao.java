/*
 * Maps a row of integracao_comunicado_producao, the header of an integration over a date range for
 * one Empresa. It carries Short options whose meaning is left to the code that reads them:
 * atualizarPlanoConta, the four gerarLanc values and tipoIntegracao. It owns a cascaded list of
 * IntegracaoComProducaoItem rows. Two lock entities, BloqueioAlteracaoEstoque and
 * BloqueioComProducao, are cascaded with the header. The cost analysis, transfer lote and
 * transitory account are only referenced. The accessors store values without checks.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "integracao_comunicado_producao")
public class IntegracaoComunicadoProducao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_integracao_comunicado_producao")
    private Long identificador;

    /**
     * No cascade, so the AnaliseCustoProd must already be persisted, and removing the header
     * leaves it in place.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_custo_producao")
    private AnaliseCustoProd analiseCustoProducao;

    private Short atualizarPlanoConta;

    /**
     * Cascade ALL gives this lock the header's lifecycle: persisted with it when new, merged with
     * it, and deleted when the header is removed.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_bloqueio_alteracao_estoque")
    private BloqueioAlteracaoEstoque bloqueioAlteracaoEstoque;

    /**
     * Same cascaded lifecycle as bloqueioAlteracaoEstoque, through its own join column.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_bloqueio_com_producao")
    private BloqueioComProducao bloqueioComProducao;

    /**
     * DATE mapping stores only the day, and the order of dataInicial and dataFinal is not checked
     * here.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Stored as given. The four gerarLanc values are independent, and nothing here makes one
     * depend on another.
     */
    private Short gerarLancAnalitico;

    private Short gerarLancCentroCusto;

    private Short gerarLancContabil;

    private Short gerarLancGerencial;

    /**
     * Inverse side: each item's integracaoComunicadoProd must point here for the foreign key to be
     * written. Cascade ALL reaches the items and, through their own cascade, each item's
     * LoteContabil, so removing the header deletes both levels.
     */
    @OneToMany(mappedBy = "integracaoComunicadoProd", cascade = CascadeType.ALL)
    private List<IntegracaoComProducaoItem> itensLotesContabeisDia;

    /**
     * Unlike the items' loteContabil, this LoteContabil reference has no cascade. It must already
     * be persisted, and removing the header does not delete it.
     */
    @ManyToOne
    @JoinColumn(name = "id_lote_transferencia_custos")
    private LoteContabil loteTransferenciaCustos;

    /**
     * Plain many-to-one with no cascade; the PlanoConta must already exist.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta_transitoria")
    private PlanoConta planoContaTransitoria;

    /**
     * Kept as a Short; this class does not define the values it may take.
     */
    private Short tipoIntegracao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AnaliseCustoProd getAnaliseCustoProducao() {
        return analiseCustoProducao;
    }

    public void setAnaliseCustoProducao(AnaliseCustoProd analiseCustoProducao) {
        this.analiseCustoProducao = analiseCustoProducao;
    }

    public Short getAtualizarPlanoConta() {
        return atualizarPlanoConta;
    }

    public void setAtualizarPlanoConta(Short atualizarPlanoConta) {
        this.atualizarPlanoConta = atualizarPlanoConta;
    }

    public BloqueioAlteracaoEstoque getBloqueioAlteracaoEstoque() {
        return bloqueioAlteracaoEstoque;
    }

    public void setBloqueioAlteracaoEstoque(BloqueioAlteracaoEstoque bloqueioAlteracaoEstoque) {
        this.bloqueioAlteracaoEstoque = bloqueioAlteracaoEstoque;
    }

    public BloqueioComProducao getBloqueioComProducao() {
        return bloqueioComProducao;
    }

    public void setBloqueioComProducao(BloqueioComProducao bloqueioComProducao) {
        this.bloqueioComProducao = bloqueioComProducao;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getGerarLancAnalitico() {
        return gerarLancAnalitico;
    }

    public void setGerarLancAnalitico(Short gerarLancAnalitico) {
        this.gerarLancAnalitico = gerarLancAnalitico;
    }

    public Short getGerarLancCentroCusto() {
        return gerarLancCentroCusto;
    }

    public void setGerarLancCentroCusto(Short gerarLancCentroCusto) {
        this.gerarLancCentroCusto = gerarLancCentroCusto;
    }

    public Short getGerarLancContabil() {
        return gerarLancContabil;
    }

    public void setGerarLancContabil(Short gerarLancContabil) {
        this.gerarLancContabil = gerarLancContabil;
    }

    public Short getGerarLancGerencial() {
        return gerarLancGerencial;
    }

    public void setGerarLancGerencial(Short gerarLancGerencial) {
        this.gerarLancGerencial = gerarLancGerencial;
    }

    public List<IntegracaoComProducaoItem> getItensLotesContabeisDia() {
        return itensLotesContabeisDia;
    }

    public void setItensLotesContabeisDia(List<IntegracaoComProducaoItem> itensLotesContabeisDia) {
        this.itensLotesContabeisDia = itensLotesContabeisDia;
    }

    public LoteContabil getLoteTransferenciaCustos() {
        return loteTransferenciaCustos;
    }

    public void setLoteTransferenciaCustos(LoteContabil loteTransferenciaCustos) {
        this.loteTransferenciaCustos = loteTransferenciaCustos;
    }

    public PlanoConta getPlanoContaTransitoria() {
        return planoContaTransitoria;
    }

    public void setPlanoContaTransitoria(PlanoConta planoContaTransitoria) {
        this.planoContaTransitoria = planoContaTransitoria;
    }

    public Short getTipoIntegracao() {
        return tipoIntegracao;
    }

    public void setTipoIntegracao(Short tipoIntegracao) {
        this.tipoIntegracao = tipoIntegracao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntegracaoComunicadoProducao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((IntegracaoComunicadoProducao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
