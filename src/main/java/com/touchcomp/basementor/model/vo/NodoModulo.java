/*
 * Maps a row of nodo_modulo that places one Nodo inside a tree of modules. Each row lists the
 * child rows whose id_nodo_modulo_pai column holds its key. Unlike NodoGrupo, no field here
 * exposes the parent key, so a child reaches its parent only through a query.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "nodo_modulo")
public class NodoModulo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_nodo_modulo")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_nodo")
    private Nodo nodo;

    /**
     * Cascade ALL persists, merges and removes nested modules together with this one, but the
     * referenced Nodo is not cascaded.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_nodo_modulo_pai")
    private List<NodoModulo> nodoModulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public List<NodoModulo> getNodoModulo() {
        return nodoModulo;
    }

    public void setNodoModulo(List<NodoModulo> nodoModulo) {
        this.nodoModulo = nodoModulo;
    }

    @Override
    public String toString() {
        // Describes the module by its Nodo, handed to ToolBaseMethodsVO with the pattern {0}, so a
        // module without a node passes null.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getNodo()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A module not yet saved, whose identificador is null, equals only itself.
        if (!(other instanceof NodoModulo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((NodoModulo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from identificador alone, so it changes once the insert assigns the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
