/*
 * JPA entity for the tipo_pagamento_folha table: a generated key and a Short code, displayed and
 * compared by its key.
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
@Table(name = "tipo_pagamento_folha")
public class TipoPagamentoFolha implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_pagamento_folha")
    private Long identificador;

    /**
     * A Short code ranging from -32768 to 32767, or null; excluded from toString, equals and
     * hashCode.
     */
    private Short tipoPagamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipoPagamento() {
        return tipoPagamento;
    }

    public void setTipoPagamento(Short tipoPagamento) {
        this.tipoPagamento = tipoPagamento;
    }

    @Override
    public String toString() {
        // Shows the id, not tipoPagamento, so two rows with the same code print differently.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id makes this false unless both sides are the same object.
        if (!(other instanceof TipoPagamentoFolha) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoPagamentoFolha) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // id 11 hashes to 17*37 + 11 = 640.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
