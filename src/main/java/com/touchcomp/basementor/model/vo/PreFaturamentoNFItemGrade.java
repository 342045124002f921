/*
 * Maps one pre_faturamento_nf_item_grade row: a quantity of one GradeCor, optionally tied to a
 * LoteFabricacao, under a PreFaturamentoNFItem. The parent item lists these rows through this
 * class's preFaturamentoNFItem field, so that field must be set for the row to belong to the item.
 * Equality and hashing use the generated identificador only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "pre_faturamento_nf_item_grade")
public class PreFaturamentoNFItemGrade implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pre_faturamento_nf_item_grade")
    private Long identificador;

    /**
     * Together with loteFabricacao, this identifies which color grade and manufacturing lot the
     * quantity refers to; both may be null.
     */
    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * The owning side of the item's grades list; the item's list does not write this column
     * itself.
     */
    @ManyToOne
    @JoinColumn(name = "id_pre_faturamento_nf_item")
    private PreFaturamentoNFItem preFaturamentoNFItem;

    /**
     * Defaults to 0.0, so a new grade starts with zero rather than null; setQuantidade can still
     * store null.
     */
    private Double quantidade = 0.0;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public PreFaturamentoNFItem getPreFaturamentoNFItem() {
        return preFaturamentoNFItem;
    }

    public void setPreFaturamentoNFItem(PreFaturamentoNFItem preFaturamentoNFItem) {
        this.preFaturamentoNFItem = preFaturamentoNFItem;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // False for any other object while this grade is unsaved, including another grade with the
        // same color and lot.
        if (!(other instanceof PreFaturamentoNFItemGrade) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PreFaturamentoNFItemGrade) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Depends only on identificador and changes when the id is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
