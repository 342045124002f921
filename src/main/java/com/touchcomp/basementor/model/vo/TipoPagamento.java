/*
 * JPA entity for the tipo_pagamento table: a generated key and a Short code, with no toString
 * override and equality on the key alone.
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
@Table(name = "tipo_pagamento")
public class TipoPagamento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_pagamento")
    private Long identificador;

    /**
     * A Short, so values run from -32768 to 32767 and may be null; it plays no part in equality.
     */
    private Short codigo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCodigo() {
        return codigo;
    }

    public void setCodigo(Short codigo) {
        this.codigo = codigo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false when this id is null, so only the same reference matches an unsaved
        // instance.
        if (!(other instanceof TipoPagamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoPagamento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // id 6 hashes to 17*37 + 6 = 635.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
