/*
 * Maps table lancamento_frete_cte as a JPA entity that links a generated key to one
 * NotaFiscalTerceiros row through the id_nota_terceiros foreign key. Equality and hashing use only
 * the key, so two rows that point at the same note stay distinct.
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
@Table(name = "lancamento_frete_cte")
public class LancamentoFreteCte implements Serializable {

    /**
     * Null before insert, because the IDENTITY strategy has the database fill it when the row is
     * written.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_lancamento_frete_cte")
    private Long identificador;

    /**
     * Many of these rows may share one note. JPA loads a ManyToOne eagerly unless told otherwise,
     * and a null here leaves the column empty.
     */
    @ManyToOne
    @JoinColumn(name = "id_nota_terceiros")
    private NotaFiscalTerceiros notaTerceiros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NotaFiscalTerceiros getNotaTerceiros() {
        return notaTerceiros;
    }

    public void setNotaTerceiros(NotaFiscalTerceiros notaTerceiros) {
        this.notaTerceiros = notaTerceiros;
    }

    /**
     * Compares identifiers only, so an instance whose identifier is null is unequal to every
     * object but itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LancamentoFreteCte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LancamentoFreteCte) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
