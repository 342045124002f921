/*
 * Maps tipo_bem rows, each a generated identifier and a single Short depreciar column, to a JPA
 * entity. toString shows the identifier, and equals and hashCode compare instances only by that
 * identifier.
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
@Table(name = "tipo_bem")
public class TipoBem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_bem")
    private Long identificador;

    /**
     * Short flag with no range check in this class.
     */
    private Short depreciar;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getDepreciar() {
        return depreciar;
    }

    public void setDepreciar(Short depreciar) {
        this.depreciar = depreciar;
    }

    /**
     * Shows the identifier, so an unsaved instance passes null as the {0} argument to
     * ToolBaseMethodsVO.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    /**
     * An instance with a null identifier equals only itself, while two saved instances with the
     * same identifier are equal whatever their depreciar value.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TipoBem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoBem) other).getIdentificador()).isEquals();
    }

    /**
     * Derived from the identifier alone, so it stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
