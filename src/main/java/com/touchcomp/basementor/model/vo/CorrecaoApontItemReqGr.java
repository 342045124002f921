/*
 * Maps one grade line of a CorrecaoApontItemReq, linking a GradeItemRequisicao to its original and
 * corrected quantities. This class owns the foreign key to the parent correction, so
 * setCorrecaoApontItemReq must be called for the row to join its parent's list when saved.
 * Equality and hashing use only the generated identificador.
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
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "correcao_apont_item_req_gr")
public class CorrecaoApontItemReqGr implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_correcao_apont_item_req_gr")
    private Long identificador;

    /**
     * This is the owning side of the parent's mappedBy list. No cascade is declared here, so
     * saving this row alone does not save the parent correction, which must already exist or be
     * saved from its own side.
     */
    @ManyToOne
    @JoinColumn(name = "id_correcao_apont_item_req")
    private CorrecaoApontItemReq correcaoApontItemReq;

    /**
     * Hibernate's SAVE_UPDATE and MERGE cascade means that saving or merging this line also saves
     * or merges the referenced GradeItemRequisicao.
     */
    @ManyToOne
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "id_grade_item_requisicao")
    private GradeItemRequisicao gradeItemRequisicao;

    private Double quantidadeCorrecao;

    /**
     * quantidadeOriginal is kept beside quantidadeCorrecao so the row holds both values. Neither
     * is computed here, and either may be null.
     */
    private Double quantidadeOriginal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CorrecaoApontItemReq getCorrecaoApontItemReq() {
        return correcaoApontItemReq;
    }

    public void setCorrecaoApontItemReq(CorrecaoApontItemReq correcaoApontItemReq) {
        this.correcaoApontItemReq = correcaoApontItemReq;
    }

    public GradeItemRequisicao getGradeItemRequisicao() {
        return gradeItemRequisicao;
    }

    public void setGradeItemRequisicao(GradeItemRequisicao gradeItemRequisicao) {
        this.gradeItemRequisicao = gradeItemRequisicao;
    }

    public Double getQuantidadeCorrecao() {
        return quantidadeCorrecao;
    }

    public void setQuantidadeCorrecao(Double quantidadeCorrecao) {
        this.quantidadeCorrecao = quantidadeCorrecao;
    }

    public Double getQuantidadeOriginal() {
        return quantidadeOriginal;
    }

    public void setQuantidadeOriginal(Double quantidadeOriginal) {
        this.quantidadeOriginal = quantidadeOriginal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CorrecaoApontItemReqGr) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CorrecaoApontItemReqGr) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
