/*
 * Maps a row of ordem_compra: a purchase order keyed by an identity-generated id, linked to
 * classification, release, payment terms, quotation, company, status, freight type, carrier and
 * supplier billing unit, and owning its items, goods receptions, titles, due-date entries and
 * observations. Persisting, merging or removing the order cascades to all five owned lists. Four
 * of them are mapped by the child's ordemCompra field, while observations use a join column kept
 * by this side alone. Identity for equals and hashCode is the generated key only.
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
@Table(name = "ordem_compra")
public class OrdemCompra implements Serializable {

    /**
     * Filled by the database on insert (IDENTITY); null before that, which makes equals treat the
     * order as unique to its own instance.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ordem_compra")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_classificacao_oc")
    private ClassificacaoOrdemCompra classificacaoOC;

    @ManyToOne
    @JoinColumn(name = "id_liberacao_ordem_compra")
    private LiberacaoOrdemCompra liberacaoOrdemCompra;

    @ManyToOne
    @JoinColumn(name = "id_condicao_pagamento")
    private CondicoesPagamento condicaoPagamento;

    @ManyToOne
    @JoinColumn(name = "id_cotacao_compra")
    private CotacaoCompra cotacaoCompra;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataPrevFaturamento;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * mappedBy makes ItemOrdemCompra.ordemCompra the owner of the foreign key; an item added here
     * without that back-reference is still persisted by the cascade but is saved with no link to
     * this order.
     */
    @OneToMany(mappedBy = "ordemCompra", cascade = CascadeType.ALL)
    private List<ItemOrdemCompra> itemOrdemCompra;

    private String parcelas;

    /**
     * Same ownership rule as the items: RecepcaoMercadorias.ordemCompra writes the column, and
     * CascadeType.ALL means removing the order removes its receptions too.
     */
    @OneToMany(mappedBy = "ordemCompra", cascade = CascadeType.ALL)
    private List<RecepcaoMercadorias> recepcaoMercadorias;

    @ManyToOne
    @JoinColumn(name = "id_status_ordem_compra")
    private StatusOrdemCompra statusOrdemCompra;

    @ManyToOne
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    /**
     * Titulo links back through its ordemCompra field; because of CascadeType.ALL, deleting the
     * order also deletes the titles in this list.
     */
    @OneToMany(mappedBy = "ordemCompra", cascade = CascadeType.ALL)
    private List<Titulo> titulos;

    @ManyToOne
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    @ManyToOne
    @JoinColumn(name = "id_unidade_fat_forn")
    private UnidadeFatFornecedor unidadeFatFornecedor;

    /**
     * Stored exactly as set; nothing in this class recomputes it from the items or the due-date
     * entries.
     */
    private Double valorTotal;

    /**
     * Each OrdemCompraVencimentos points back through its ordemCompra field, which is the owning
     * side; that field must be set for an entry to stay tied to this order.
     */
    @OneToMany(mappedBy = "ordemCompra", cascade = CascadeType.ALL)
    private List<OrdemCompraVencimentos> vencimentosOrdemCompra;

    /**
     * No mappedBy here, so this side owns the link and JPA itself writes id_ordem_compra in the
     * observation table. orphanRemoval deletes an observation's row once it is removed from this
     * list, rather than only clearing its link.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "id_ordem_compra")
    private List<ObservacaoOrdemCompra> observacaoOrdemCompra;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CondicoesPagamento getCondicaoPagamento() {
        return condicaoPagamento;
    }

    public void setCondicaoPagamento(CondicoesPagamento condicaoPagamento) {
        this.condicaoPagamento = condicaoPagamento;
    }

    public CotacaoCompra getCotacaoCompra() {
        return cotacaoCompra;
    }

    public void setCotacaoCompra(CotacaoCompra cotacaoCompra) {
        this.cotacaoCompra = cotacaoCompra;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataPrevFaturamento() {
        return dataPrevFaturamento;
    }

    public void setDataPrevFaturamento(Date dataPrevFaturamento) {
        this.dataPrevFaturamento = dataPrevFaturamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemOrdemCompra> getItemOrdemCompra() {
        return itemOrdemCompra;
    }

    public void setItemOrdemCompra(List<ItemOrdemCompra> itemOrdemCompra) {
        this.itemOrdemCompra = itemOrdemCompra;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public List<RecepcaoMercadorias> getRecepcaoMercadorias() {
        return recepcaoMercadorias;
    }

    public void setRecepcaoMercadorias(List<RecepcaoMercadorias> recepcaoMercadorias) {
        this.recepcaoMercadorias = recepcaoMercadorias;
    }

    public StatusOrdemCompra getStatusOrdemCompra() {
        return statusOrdemCompra;
    }

    public void setStatusOrdemCompra(StatusOrdemCompra statusOrdemCompra) {
        this.statusOrdemCompra = statusOrdemCompra;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return unidadeFatFornecedor;
    }

    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public List<OrdemCompraVencimentos> getVencimentosOrdemCompra() {
        return vencimentosOrdemCompra;
    }

    public void setVencimentosOrdemCompra(List<OrdemCompraVencimentos> vencimentosOrdemCompra) {
        this.vencimentosOrdemCompra = vencimentosOrdemCompra;
    }

    public LiberacaoOrdemCompra getLiberacaoOrdemCompra() {
        return liberacaoOrdemCompra;
    }

    public void setLiberacaoOrdemCompra(LiberacaoOrdemCompra liberacaoOrdemCompra) {
        this.liberacaoOrdemCompra = liberacaoOrdemCompra;
    }

    public ClassificacaoOrdemCompra getClassificacaoOC() {
        return classificacaoOC;
    }

    public void setClassificacaoOC(ClassificacaoOrdemCompra classificacaoOC) {
        this.classificacaoOC = classificacaoOC;
    }

    public List<ObservacaoOrdemCompra> getObservacaoOrdemCompra() {
        return observacaoOrdemCompra;
    }

    public void setObservacaoOrdemCompra(List<ObservacaoOrdemCompra> observacaoOrdemCompra) {
        this.observacaoOrdemCompra = observacaoOrdemCompra;
    }

    /**
     * Returns true for the same instance; otherwise needs another OrdemCompra and a non-null
     * identifier on this one that equals the other's. Two unsaved orders with null ids are never
     * equal unless they are the same object.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrdemCompra) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OrdemCompra) other).getIdentificador()).isEquals();
    }

    /**
     * Built from the identifier only, consistent with equals; since the key is set on insert, the
     * hash of a new order changes after saving, so hash-based collections should receive it
     * afterwards.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
