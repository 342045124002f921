/*
 * Maps a row of item_cotacao_compra, linking the item to its CotacaoCompra, a requesting
 * CentroCusto, a GradeCor and a NaturezaOperacao, alongside quantidade, fatorConversao and a
 * dataCadastro timestamp. Two child lists, the FornecedorItemCotacaoCompra rows and the
 * NecessidadeCompra rows, are mapped from the children's side. Every entity operation on this item
 * cascades to both lists. Equality and hashing rest on the generated identificador only.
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
@Table(name = "item_cotacao_compra")
public class ItemCotacaoCompra implements Serializable {

    /**
     * The key is null until the database assigns it on insert, and equals and hashCode treat that
     * state specially.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_cotacao_compra")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo_req")
    private CentroCusto centroCustoReq;

    /**
     * This is the owning link to the parent quote through id_cotacao_compra. It must be set on
     * each item for the parent's rows to include it when loaded.
     */
    @ManyToOne
    @JoinColumn(name = "id_cotacao_compra")
    private CotacaoCompra cotacaoCompra;

    /**
     * TIMESTAMP persists the time of day as well as the date. There is no default, so the field
     * stays null until a caller sets it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * fatorConversao and quantidade are nullable Doubles stored exactly as given, and nothing here
     * multiplies one by the other.
     */
    private Double fatorConversao;

    /**
     * This is the inverse side: the foreign key lives on
     * FornecedorItemCotacaoCompra.itemCotacaoCompra. A child added here is saved by the cascade
     * but is linked only if its back-reference points at this item. Removing a child from the list
     * does not delete it, since orphan removal is not enabled. Deleting this item does delete the
     * children through CascadeType.ALL.
     */
    @OneToMany(mappedBy = "itemCotacaoCompra", cascade = CascadeType.ALL)
    private List<FornecedorItemCotacaoCompra> fornecedoresItemCotacaoCompra;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    /**
     * This list is mapped by itemCotacaoCompraGerada on NecessidadeCompra. Because of
     * CascadeType.ALL, removing this item also removes each NecessidadeCompra in the list rather
     * than just unlinking it.
     */
    @OneToMany(mappedBy = "itemCotacaoCompraGerada", cascade = CascadeType.ALL)
    private List<NecessidadeCompra> necessidadesCompra;

    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setCentroCustoReq(CentroCusto centroCustoReq) {
        this.centroCustoReq = centroCustoReq;
    }

    public CotacaoCompra getCotacaoCompra() {
        return cotacaoCompra;
    }

    public void setCotacaoCompra(CotacaoCompra cotacaoCompra) {
        this.cotacaoCompra = cotacaoCompra;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    /**
     * Returns the list held by the entity itself, so edits through it change the entity's state.
     * The list is null on a new instance until set or loaded.
     */
    public List<FornecedorItemCotacaoCompra> getFornecedoresItemCotacaoCompra() {
        return fornecedoresItemCotacaoCompra;
    }

    public void setFornecedoresItemCotacaoCompra(List<FornecedorItemCotacaoCompra> fornecedoresItemCotacaoCompra) {
        this.fornecedoresItemCotacaoCompra = fornecedoresItemCotacaoCompra;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public List<NecessidadeCompra> getNecessidadesCompra() {
        return necessidadesCompra;
    }

    public void setNecessidadesCompra(List<NecessidadeCompra> necessidadesCompra) {
        this.necessidadesCompra = necessidadesCompra;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public CentroCusto getCentroCustoReq() {
        return centroCustoReq;
    }

    /**
     * A missing key on this side gives false unless both references are the same object. Otherwise
     * the result is true only when the other ItemCotacaoCompra has an equal identificador.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemCotacaoCompra) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemCotacaoCompra) other).getIdentificador()).isEquals();
    }

    /**
     * The hash is built from the key alone: 629 with no key, or 629 plus Long.hashCode of the key,
     * so key 3 gives 632.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
