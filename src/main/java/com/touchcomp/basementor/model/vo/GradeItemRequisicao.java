/*
 * Holds one GradeCor quantity for an ItemRequisicao line, with an optional LoteFabricacao and a
 * movement day, in grade_item_requisicao. Unlike the other grade entities in this document,
 * quantidade starts at 0.0, so a freshly built row can be summed without a null check. The
 * GradeCor constructor lets callers build one row per grade before linking it to its item.
 * Equality and hashing use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "grade_item_requisicao")
public class GradeItemRequisicao implements Serializable {

    /**
     * Null until the database assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grade_item_requisicao")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day on the Date is not read
     * back from the database.
     */
    @Temporal(TemporalType.DATE)
    private Date dataMovimentacao;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_item_requisicao")
    private ItemRequisicao itemRequisicao;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * Starts at 0.0 so a new row reads as zero rather than null. Calling setQuantidade(null) still
     * stores null.
     */
    private Double quantidade = 0.0;

    /**
     * An explicit no-arg constructor is needed because declaring the GradeCor constructor removes
     * Java's implicit one, and JPA creates entities through a no-arg constructor.
     */
    public GradeItemRequisicao() {
    }

    /**
     * Sets only the grade. The item, lot, date and key stay null, and quantidade keeps its 0.0
     * default.
     */
    public GradeItemRequisicao(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemRequisicao getItemRequisicao() {
        return itemRequisicao;
    }

    public void setItemRequisicao(ItemRequisicao itemRequisicao) {
        this.itemRequisicao = itemRequisicao;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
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
        // Rows are compared only by key, so two rows for the same grade and item but with
        // different keys are unequal, and unsaved rows equal only themselves.
        if (!(other instanceof GradeItemRequisicao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GradeItemRequisicao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Key 20 hashes to 629+20 = 649 under HashCodeBuilder's 17 and 37; a null key gives 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
