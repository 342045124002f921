/*
 * Persistent billing status holding one Short code, tipoCobranca, keyed by a generated identifier
 * that alone decides equality and hashing.
 */
package com.touchcomp.basementor.model.vo;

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
@Table(name = "situacao_cobranca")
public class SituacaoCobranca implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_situacao_cobraca")
    private Long identificador;

    /**
     * Short wrapper with no range check here; null is allowed.
     */
    private Short tipoCobranca;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipoCobranca() {
        return tipoCobranca;
    }

    public void setTipoCobranca(Short tipoCobranca) {
        this.tipoCobranca = tipoCobranca;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances fail this check and so equal only themselves; saved ones match on key.
        if (!(other instanceof SituacaoCobranca) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SituacaoCobranca) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash comes from the key only and so changes once the insert assigns it.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
