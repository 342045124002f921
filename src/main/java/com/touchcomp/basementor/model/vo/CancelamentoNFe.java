/*
 * Maps cancelamento_n_fe, which holds a cancellation reason and a protocol number under a
 * generated key, with no links to other entities.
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
@Table(name = "cancelamento_n_fe")
public class CancelamentoNFe implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cancelamento_n_fe")
    private Long identificador;

    /**
     * Free text, with no length or emptiness check in this class.
     */
    private String motivoCancelamento;

    /**
     * A String rather than a number, so the protocol is stored as given, including any leading
     * zeros.
     */
    private String nrProtocoloCancelamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public String getNrProtocoloCancelamento() {
        return nrProtocoloCancelamento;
    }

    public void setNrProtocoloCancelamento(String nrProtocoloCancelamento) {
        this.nrProtocoloCancelamento = nrProtocoloCancelamento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CancelamentoNFe) || getIdentificador() == null) {
            return false;
        }
        // EqualsBuilder compares the two Long keys with equals, so keys 12 and 12 match even when
        // they are different Long objects.
        return new EqualsBuilder().append(getIdentificador(), ((CancelamentoNFe) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // For identificador 12 the result is 17*37+12 = 641, and every unsaved instance hashes to
        // 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
