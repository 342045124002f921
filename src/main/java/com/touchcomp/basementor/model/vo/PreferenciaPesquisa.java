/*
 * Stores each saved choice as a row tying a string key, a Usuario, a Nodo and a
 * BusinessIntelligence through plain many-to-one columns, with get and set access for each. No
 * uniqueness is declared over user, node and key, so nothing in this mapping prevents two rows
 * with the same three values. As in the other entities here, equality compares only the generated
 * id.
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

/**
 * The choice a user made last in a search of a resource (a BI to print with, under a key of the
 * screen), offered again the next time.
 */
@Entity
@Table(name = "preferencia_pesquisa")
public class PreferenciaPesquisa implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_preferencia_pesquisa")
    private Long identificador;

    /**
     * Stored exactly as set, with no trimming or case change here, so "Key" and "key" are
     * different values.
     */
    private String chavePesquisa;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @ManyToOne
    @JoinColumn(name = "id_nodo")
    private Nodo nodo;

    /**
     * No cascade is set, so persisting or removing a preference never persists or removes the
     * referenced BusinessIntelligence.
     */
    @ManyToOne
    @JoinColumn(name = "id_business_intelligence")
    private BusinessIntelligence businessIntelligence;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChavePesquisa() {
        return chavePesquisa;
    }

    public void setChavePesquisa(String chavePesquisa) {
        this.chavePesquisa = chavePesquisa;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public BusinessIntelligence getBusinessIntelligence() {
        return businessIntelligence;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false for a null id, so an unsaved preference equals only itself.
        if (!(other instanceof PreferenciaPesquisa) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PreferenciaPesquisa) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
