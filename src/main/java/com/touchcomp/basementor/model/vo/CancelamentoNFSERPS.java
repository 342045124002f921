/*
 * Stores a cancellation code against one Rps in cancelamento_nfserps, under a database-generated
 * key.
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
@Table(name = "cancelamento_nfserps")
public class CancelamentoNFSERPS implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cancelamento_nfserps")
    private Long identificador;

    /**
     * Many-to-one, so several cancellation rows may point at the same Rps, and the mapping does
     * not prevent that. No cascade is set, so the Rps must already be persistent when this row is
     * saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_rps")
    private Rps rps;

    /**
     * Kept as a String, so any leading zeros in a code are preserved exactly as set.
     */
    private String codigoCancelamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    public String getCodigoCancelamento() {
        return codigoCancelamento;
    }

    public void setCodigoCancelamento(String codigoCancelamento) {
        this.codigoCancelamento = codigoCancelamento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CancelamentoNFSERPS) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CancelamentoNFSERPS) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only identificador feeds the hash, which matches equals. Because the key is assigned on
        // insert, an instance's hash changes when it is first saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
