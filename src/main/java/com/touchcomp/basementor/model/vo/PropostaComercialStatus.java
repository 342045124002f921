/*
 * Maps the proposta_comercial_status table to an entity with a generated id and a Short tipo,
 * referenced from PropostaComercial. It prints, compares and hashes by id alone.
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
@Table(name = "proposta_comercial_status")
public class PropostaComercialStatus implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_proposta_comercial_status")
    private Long identificador;

    /**
     * tipo is a wrapper type, so the column may be null and getTipo can return null. No range is
     * checked here.
     */
    private Short tipo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    @Override
    public String toString() {
        // Builds the text from the identificador alone, passed through ToolBaseMethodsVO with the
        // "{0}" pattern. tipo plays no part in it.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PropostaComercialStatus) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PropostaComercialStatus) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null id hashes to 629 (17 × 37). Once saved, the hash becomes 629 plus the Long's
        // hash.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
