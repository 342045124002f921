/*
 * JPA entity for table nota_fiscal_terceiros_frete_ctrc that ties one NotaFiscalTerceiros to four
 * freight amounts: cost, available, freight and used. The class only stores these values and does
 * no arithmetic on them. Like the other entities, its identity is the database-generated key used
 * by equals and hashCode.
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
@Table(name = "nota_fiscal_terceiros_frete_ctrc")
public class NotaFiscalTerceirosFreteCtrc implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_nota_fiscal_terceiros_frete_ctrc")
    private Long identificador;

    /**
     * The foreign key column is id_nota_terceiros_ctrc. There is no cascade, so the note must
     * already be persisted, and several rows of this table may point to the same note.
     */
    @ManyToOne
    @JoinColumn(name = "id_nota_terceiros_ctrc")
    private NotaFiscalTerceiros notaTerceirosCtrc;

    /**
     * The four amounts are nullable Double wrappers. Nothing here derives one from another, for
     * example available from freight minus used, so callers must set each one.
     */
    private Double valorCustoCtrc;

    private Double valorDisponivelCtrc;

    private Double valorFreteCtrc;

    private Double valorUtilizadoCtrc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NotaFiscalTerceiros getNotaTerceirosCtrc() {
        return notaTerceirosCtrc;
    }

    public void setNotaTerceirosCtrc(NotaFiscalTerceiros notaTerceirosCtrc) {
        this.notaTerceirosCtrc = notaTerceirosCtrc;
    }

    public Double getValorCustoCtrc() {
        return valorCustoCtrc;
    }

    public void setValorCustoCtrc(Double valorCustoCtrc) {
        this.valorCustoCtrc = valorCustoCtrc;
    }

    public Double getValorDisponivelCtrc() {
        return valorDisponivelCtrc;
    }

    public void setValorDisponivelCtrc(Double valorDisponivelCtrc) {
        this.valorDisponivelCtrc = valorDisponivelCtrc;
    }

    public Double getValorFreteCtrc() {
        return valorFreteCtrc;
    }

    public void setValorFreteCtrc(Double valorFreteCtrc) {
        this.valorFreteCtrc = valorFreteCtrc;
    }

    public Double getValorUtilizadoCtrc() {
        return valorUtilizadoCtrc;
    }

    public void setValorUtilizadoCtrc(Double valorUtilizadoCtrc) {
        this.valorUtilizadoCtrc = valorUtilizadoCtrc;
    }

    /**
     * Returns false whenever this row has no id yet. Otherwise two rows are equal only when their
     * ids match, whatever their amounts are.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotaFiscalTerceirosFreteCtrc) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((NotaFiscalTerceirosFreteCtrc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Depends only on the id, so it changes once the row is inserted. Add these rows to
        // hash-based collections after they are saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
