/*
 * Maps a correction of one ItemRequisicao. It records the product before and after
 * (produtoOriginal, produtoNovo), the previous and corrected quantities, two Short flags, and a
 * list of per-grade CorrecaoApontItemReqGr rows. The child rows hold the foreign key, so each
 * child's correcaoApontItemReq must point back to this row for the link to be stored. Every JPA
 * operation cascades from this row to its children. Equality and hashing rest only on the
 * generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "correcao_apont_item_req")
public class CorrecaoApontItemReq implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_correcao_apont_item_req")
    private Long identificador;

    /**
     * mappedBy makes CorrecaoApontItemReqGr.correcaoApontItemReq the owning side, so adding a
     * child to this list without setting that field leaves the child's foreign key empty.
     * CascadeType.ALL means that persisting, merging or removing this row does the same to every
     * child in the list.
     */
    @OneToMany(mappedBy = "correcaoApontItemReq", cascade = CascadeType.ALL)
    private List<CorrecaoApontItemReqGr> correcaoApontItemReqGr;

    private Short corrigirQuantidade;

    /**
     * Saving or merging this correction also saves or merges the referenced ItemRequisicao,
     * through Hibernate's SAVE_UPDATE and MERGE cascade.
     */
    @ManyToOne
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "id_item_requisicao")
    private ItemRequisicao itemRequisicao;

    private Short prodSubstituido;

    /**
     * Neither product link cascades, so both Produto rows must already be persisted. Each has its
     * own join column, so one correction can reference two different products or the same product
     * twice.
     */
    @ManyToOne
    @JoinColumn(name = "id_produto_novo")
    private Produto produtoNovo;

    @ManyToOne
    @JoinColumn(name = "id_produto_original")
    private Produto produtoOriginal;

    /**
     * quantidadeAnterior and quantidadeCorrecao are independent nullable values, and nothing in
     * this class derives one from the other.
     */
    private Double quantidadeAnterior;

    private Double quantidadeCorrecao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<CorrecaoApontItemReqGr> getCorrecaoApontItemReqGr() {
        return correcaoApontItemReqGr;
    }

    public void setCorrecaoApontItemReqGr(List<CorrecaoApontItemReqGr> correcaoApontItemReqGr) {
        this.correcaoApontItemReqGr = correcaoApontItemReqGr;
    }

    public Short getCorrigirQuantidade() {
        return corrigirQuantidade;
    }

    public void setCorrigirQuantidade(Short corrigirQuantidade) {
        this.corrigirQuantidade = corrigirQuantidade;
    }

    public ItemRequisicao getItemRequisicao() {
        return itemRequisicao;
    }

    public void setItemRequisicao(ItemRequisicao itemRequisicao) {
        this.itemRequisicao = itemRequisicao;
    }

    public Short getProdSubstituido() {
        return prodSubstituido;
    }

    public void setProdSubstituido(Short prodSubstituido) {
        this.prodSubstituido = prodSubstituido;
    }

    public Produto getProdutoNovo() {
        return produtoNovo;
    }

    public void setProdutoNovo(Produto produtoNovo) {
        this.produtoNovo = produtoNovo;
    }

    public Produto getProdutoOriginal() {
        return produtoOriginal;
    }

    public void setProdutoOriginal(Produto produtoOriginal) {
        this.produtoOriginal = produtoOriginal;
    }

    public Double getQuantidadeAnterior() {
        return quantidadeAnterior;
    }

    public void setQuantidadeAnterior(Double quantidadeAnterior) {
        this.quantidadeAnterior = quantidadeAnterior;
    }

    public Double getQuantidadeCorrecao() {
        return quantidadeCorrecao;
    }

    public void setQuantidadeCorrecao(Double quantidadeCorrecao) {
        this.quantidadeCorrecao = quantidadeCorrecao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null. A null identificador makes every comparison with another
        // instance false.
        if (!(other instanceof CorrecaoApontItemReq) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CorrecaoApontItemReq) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
