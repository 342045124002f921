/*
 * Maps table tipo_evento to an entity with a generated id, a code, a description and an Integer
 * marker that separates fixed types from user-registered ones. The id alone decides equality and
 * hashing, and toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "tipo_evento")
public class TipoEvento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_evento")
    private Long identificador;

    private String codigo;

    private String descricao;

    // 1 for the types the system fixes; the types registered by the user are 0.
    private Integer tiposFixos = 0;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    /**
     * Returns 0 for an instance created with new and not yet set, because of the field
     * initializer; a loaded row instead carries its stored value.
     */
    public Integer getTiposFixos() {
        return tiposFixos;
    }

    /**
     * Accepts any Integer, including null, so values outside 0 and 1 are not rejected here.
     */
    public void setTiposFixos(Integer tiposFixos) {
        this.tiposFixos = tiposFixos;
    }

    @Override
    public String toString() {
        // Renders the description, not the code, through the shared ToolBaseMethodsVO formatter.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Code, description and the fixed-type marker are ignored; only a non-null, matching id
        // makes two events equal.
        if (!(other instanceof TipoEvento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoEvento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
