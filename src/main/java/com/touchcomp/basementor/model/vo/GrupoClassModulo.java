/*
 * Maps a group-to-class entry stored in table grupo_usuario_class, tying a Grupo to a pathClass
 * string, with the generated key as identity.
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
@Table(name = "grupo_usuario_class")
public class GrupoClassModulo implements Serializable {

    /**
     * The key column is id_grupo_class_modulo, named after the class rather than the table.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_class_modulo")
    private Long identificador;

    /**
     * A plain string stored as given; nothing here checks that it names an existing class.
     */
    private String pathClass;

    /**
     * Written through setGrupo; the class exposes no getter for it.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo")
    private Grupo grupo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    public String getPathClass() {
        return pathClass;
    }

    public void setPathClass(String pathClass) {
        this.pathClass = pathClass;
    }

    /**
     * Having the same Grupo and pathClass does not make two entries equal; only matching non-null
     * keys do.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GrupoClassModulo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoClassModulo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
