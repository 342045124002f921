/*
 * JPA entity for table media13o_salario_colaborador that holds a single nullable Double valor
 * beside its generated key, and equality and hashing rest on the key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "media13o_salario_colaborador")
public class Media13oSalarioColaborador implements Serializable {

    /**
     * IDENTITY generation leaves the key null until the row is inserted, which is why equals
     * treats such instances as distinct.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_media13o_salario_colaborador")
    private Long identificador;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any other instance, even one with an identical valor, is unequal unless both ids are
        // present and match.
        if (!(other instanceof Media13oSalarioColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Media13oSalarioColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null id gives the fixed hash 629, so all unsaved instances share one bucket.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }}
