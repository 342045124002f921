/*
 * Maps one row of grade_item_imp_saldo. The row holds a quantity and a unit value for a GradeCor
 * under an ItemImplantaSaldo, with a LoteFabricacao link and a movement date. Beyond accessors,
 * the class defines only identity: equals and hashCode both use the database-generated
 * identificador.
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
@Table(name = "grade_item_imp_saldo")
public class GradeItemImpSaldo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grade_item_imp_saldo")
    private Long identificador;

    /**
     * Stored as a day only; the time part of the Date given to setDataMovimentacao is not kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataMovimentacao;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_item_implanta_saldo")
    private ItemImplantaSaldo itemImplantaSaldo;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * Starts at 0.0 on new instances, while valorUnitario starts null. Multiplying the two without
     * a null check on valorUnitario throws a NullPointerException on unboxing.
     */
    private Double quantidade = 0.0;

    private Double valorUnitario;

    public GradeItemImpSaldo() {
    }

    /**
     * Only gradeCor is set. quantidade is already 0.0, while both links and valorUnitario remain
     * null.
     */
    public GradeItemImpSaldo(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public ItemImplantaSaldo getItemImplantaSaldo() {
        return itemImplantaSaldo;
    }

    public void setItemImplantaSaldo(ItemImplantaSaldo itemImplantaSaldo) {
        this.itemImplantaSaldo = itemImplantaSaldo;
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

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rows without an id compare unequal to everything except the same reference.
        if (!(other instanceof GradeItemImpSaldo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GradeItemImpSaldo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash follows only identificador, so id 7 gives 17*37+7 = 636.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
