/*
 * Persists a calculo_complemento_salario row that pairs a TipoCalculo, linked through
 * id_tipo_calculo_folha, with a payment date. Equality and hashing use only the generated
 * identifier.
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
@Table(name = "calculo_complemento_salario")
public class CalculoComplementoSalario implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_calculo_complemento_salario")
    private Long identificador;

    /**
     * Many-to-one, so many records may share one TipoCalculo, and the field name differs from the
     * type it points at.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_folha")
    private TipoCalculo tipoCalculoFolha;

    /**
     * TemporalType.DATE keeps only the calendar day: a Date set to 14:30 on some day comes back
     * from the database at midnight of that day, so it can differ from the in-memory value before
     * a reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public TipoCalculo getTipoCalculoFolha() {
        return tipoCalculoFolha;
    }

    public void setTipoCalculoFolha(TipoCalculo tipoCalculoFolha) {
        this.tipoCalculoFolha = tipoCalculoFolha;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances, whose identifier is null, are equal only to themselves.
        if (!(other instanceof CalculoComplementoSalario) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CalculoComplementoSalario) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash depends only on the identifier and so changes once the row is inserted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
