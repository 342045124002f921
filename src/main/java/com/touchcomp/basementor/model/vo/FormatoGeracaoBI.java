/*
 * Persists a BI generation format as a pair of integers, indice and tipo, in formato_geracao_bi.
 * toString turns tipo into a ConstEnumFormImprBI constant through its valueOfByValue lookup, and
 * equality follows only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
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
@Table(name = "formato_geracao_bi")
public class FormatoGeracaoBI implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_formato_geracao_bi")
    private Long identificador;

    /**
     * Boxed Integer with no declared range, so any ordering or bounds are left to callers.
     */
    private Integer indice;

    /**
     * Holds the raw value that toString passes to ConstEnumFormImprBI.valueOfByValue.
     */
    private Integer tipo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public Integer getTipo() {
        return tipo;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    /**
     * Checks tipo for null first, so valueOfByValue is called only with a real value and an unset
     * tipo shows as null.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getTipo() != null ? ConstEnumFormImprBI.valueOfByValue(getTipo()) : null});
    }

    /**
     * Compares keys only, so rows with the same indice and tipo but different ids are distinct.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FormatoGeracaoBI) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FormatoGeracaoBI) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
