/*
 * Holds one row of the pais table: a generated key, a codIbge string and a description, compared
 * by key only.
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
@Table(name = "pais")
public class Pais implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pais")
    private Long identificador;

    /**
     * Kept as a String, so leading zeros in a code survive; no format or length is checked here.
     */
    private String codIbge;

    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodIbge() {
        return codIbge;
    }

    public void setCodIbge(String codIbge) {
        this.codIbge = codIbge;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two Pais objects with equal codIbge and descricao but no id are still unequal, because
        // only the identifier is compared.
        if (!(other instanceof Pais) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Pais) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash uses only the id, so it agrees with equals and changes when a new instance is
        // first saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
