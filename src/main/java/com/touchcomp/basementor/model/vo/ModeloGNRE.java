/*
 * Maps modelo_gnre as a JPA entity holding a free-text observation and a Short type value.
 * Equality and hashing are based only on the database-generated identifier.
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
@Table(name = "modelo_gnre")
public class ModeloGNRE implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_modelo_gnre")
    private Long identificador;

    /**
     * columnDefinition makes generated DDL declare the column as text. This means observations are
     * not bounded by the default varchar length of 255 that applies when none is given.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    private Short tipoGNRE;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getTipoGNRE() {
        return tipoGNRE;
    }

    public void setTipoGNRE(Short tipoGNRE) {
        this.tipoGNRE = tipoGNRE;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ModeloGNRE) || getIdentificador() == null) {
            return false;
        }
        // Equal only when both identifiers match. An unsaved instance, with a null identifier, is
        // equal only to itself.
        return new EqualsBuilder().append(getIdentificador(), ((ModeloGNRE) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends on the identifier alone and changes once one is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
