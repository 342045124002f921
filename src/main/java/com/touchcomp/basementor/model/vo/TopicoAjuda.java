/*
 * Maps a row of topico_ajuda, which ties a Nodo to a url string and a short modoAbrir code.
 * Equality and hashing use only the generated identifier.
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
@Table(name = "topico_ajuda")
public class TopicoAjuda implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_topico_ajuda")
    private Long identificador;

    /**
     * The Short code is stored exactly as given, and no value range is checked here.
     */
    private Short modoAbrir;

    /**
     * Holds the id_nodo foreign key, and many topics may point at the same Nodo.
     */
    @ManyToOne
    @JoinColumn(name = "id_nodo")
    private Nodo nodo;

    private String url;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setModoAbrir(Short modoAbrir) {
        this.modoAbrir = modoAbrir;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Short getModoAbrir() {
        return modoAbrir;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any instance not yet saved compares unequal to every other instance, since its
        // identifier is still null.
        if (!(other instanceof TopicoAjuda) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TopicoAjuda) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses only the identifier, in line with equals, so before saving every instance hashes
        // from null.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
