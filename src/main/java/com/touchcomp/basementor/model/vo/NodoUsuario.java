/*
 * Maps a row of nodo_usuario that pairs one Nodo with one Usuario and keeps a Long accessCount for
 * that pair. Both references are plain many-to-one links without cascade, so the node and user
 * rows must exist before this row is saved. Equality follows the generated identificador.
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
@Table(name = "nodo_usuario")
public class NodoUsuario implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_nodo_usuario")
    private Long identificador;

    /**
     * A Long wrapper, so an unsaved row holds null here, not zero. Code that increments it must
     * set a starting value first.
     */
    private Long accessCount;

    @ManyToOne
    @JoinColumn(name = "id_nodo")
    private Nodo nodo;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getAccessCount() {
        return accessCount;
    }

    public void setAccessCount(Long accessCount) {
        this.accessCount = accessCount;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Before insert the key is null, and the row equals only itself.
        if (!(other instanceof NodoUsuario) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((NodoUsuario) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from identificador alone, so it shifts when the insert assigns the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
