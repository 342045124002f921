/*
 * Maps one row of manifesto_cte_seguro holding numeroApolice and numeroAverbacao as text, the
 * short code respSeguro, and seguradora as a Pessoa. The accessors store and return the fields
 * with no checks.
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
@Table(name = "manifesto_cte_seguro")
public class ManifestoCteSeguro implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_manifesto_cte_seguro")
    private Long identificador;

    /**
     * Held as a String, so leading zeros and separators stay exactly as entered. No format is
     * validated, and numeroAverbacao is treated the same way.
     */
    private String numeroApolice;

    private String numeroAverbacao;

    /**
     * A short code stored as given, whose allowed values are not checked in this class.
     */
    private Short respSeguro;

    /**
     * Points at the Pessoa table through id_seguradora, with no cascade, so the Pessoa must be
     * saved first.
     */
    @ManyToOne
    @JoinColumn(name = "id_seguradora")
    private Pessoa seguradora;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNumeroApolice() {
        return numeroApolice;
    }

    public void setNumeroApolice(String numeroApolice) {
        this.numeroApolice = numeroApolice;
    }

    public String getNumeroAverbacao() {
        return numeroAverbacao;
    }

    public void setNumeroAverbacao(String numeroAverbacao) {
        this.numeroAverbacao = numeroAverbacao;
    }

    public Short getRespSeguro() {
        return respSeguro;
    }

    public void setRespSeguro(Short respSeguro) {
        this.respSeguro = respSeguro;
    }

    public Pessoa getSeguradora() {
        return seguradora;
    }

    public void setSeguradora(Pessoa seguradora) {
        this.seguradora = seguradora;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved row matches only itself. Two rows with id 8 are equal even if their other
        // fields differ.
        if (!(other instanceof ManifestoCteSeguro) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ManifestoCteSeguro) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the id only, so an unsaved row hashes to 629 and the value changes when the
        // insert sets the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
