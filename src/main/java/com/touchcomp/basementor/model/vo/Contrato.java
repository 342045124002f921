/*
 * Maps table contrato to an entity holding a padrao flag and a free-length conteudo text next to
 * its identity-generated key. Equality and hashing follow only that key.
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
@Table(name = "contrato")
public class Contrato implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_contrato")
    private Long identificador;

    /**
     * A Short flag whose values this class does not check; any Short, or null, is stored as given.
     */
    private Short padrao;

    /**
     * Mapped to a text column so the content has no varchar length limit.
     */
    @Column(columnDefinition = "text")
    private String conteudo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public Short getPadrao() {
        return padrao;
    }

    public void setPadrao(Short padrao) {
        this.padrao = padrao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two unsaved contracts never match because a null key returns false here. Two with key 2
        // match even when their conteudo differs.
        if (!(other instanceof Contrato) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Contrato) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
