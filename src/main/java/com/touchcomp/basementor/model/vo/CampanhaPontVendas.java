/*
 * Persists a campanha_pont_vendas row holding a validity window from dataInicial to dataFinal
 * stored as dates, creation and update timestamps, a descricao, a Short debCredito value, a Double
 * quantidadeTotal, links to an Empresa, a CondicoesPagamento and a NaturezaOperacao, and two child
 * lists. Both lists are mapped by the campanhaPontVendas field of the child entity, so the foreign
 * key is written from each child, and callers must set the parent on every item they add. Persist,
 * merge and remove on a campaign cascade to both lists, while equality and hashing use only the
 * generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "campanha_pont_vendas")
public class CampanhaPontVendas implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_campanha_pont_vendas")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_cond_pagamento_novo_pedido")
    private CondicoesPagamento condPagamentoNovoPedido;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Stored with day precision, and the class does not check that dataFinal falls on or after
     * dataInicial.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Nullable Short; no range is enforced here.
     */
    private Short debCredito;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Inverse side: the item's campanhaPontVendas field holds the foreign key, so an item added
     * here without calling its setCampanhaPontVendas is saved with no campaign.
     */
    @OneToMany(mappedBy = "campanhaPontVendas", cascade = CascadeType.ALL)
    private List<CampanhaPontVendasItem> itensCampanha;

    /**
     * Same inverse mapping as itensCampanha, through the campanhaPontVendas field of
     * CampanhaPontVendasItemTroca, with the same need to set the parent on each entry.
     */
    @OneToMany(mappedBy = "campanhaPontVendas", cascade = CascadeType.ALL)
    private List<CampanhaPontVendasItemTroca> itensCampanhaTroca;

    @ManyToOne
    @JoinColumn(name = "id_nat_operacao_novo_pedido")
    private NaturezaOperacao natOperacaoNovoPedido;

    /**
     * Held as its own Double, and nothing in this class recomputes it from the item lists.
     */
    private Double quantidadeTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CondicoesPagamento getCondPagamentoNovoPedido() {
        return condPagamentoNovoPedido;
    }

    public void setCondPagamentoNovoPedido(CondicoesPagamento condPagamentoNovoPedido) {
        this.condPagamentoNovoPedido = condPagamentoNovoPedido;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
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

    public Short getDebCredito() {
        return debCredito;
    }

    public void setDebCredito(Short debCredito) {
        this.debCredito = debCredito;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<CampanhaPontVendasItem> getItensCampanha() {
        return itensCampanha;
    }

    public void setItensCampanha(List<CampanhaPontVendasItem> itensCampanha) {
        this.itensCampanha = itensCampanha;
    }

    public List<CampanhaPontVendasItemTroca> getItensCampanhaTroca() {
        return itensCampanhaTroca;
    }

    public void setItensCampanhaTroca(List<CampanhaPontVendasItemTroca> itensCampanhaTroca) {
        this.itensCampanhaTroca = itensCampanhaTroca;
    }

    public NaturezaOperacao getNatOperacaoNovoPedido() {
        return natOperacaoNovoPedido;
    }

    public void setNatOperacaoNovoPedido(NaturezaOperacao natOperacaoNovoPedido) {
        this.natOperacaoNovoPedido = natOperacaoNovoPedido;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only identifiers are compared, so the child lists are never walked and equality stays
        // cheap even when they are lazily loaded.
        if (!(other instanceof CampanhaPontVendas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CampanhaPontVendas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash uses the identifier alone, so changes to the item lists never alter it.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
