/*
 * Maps table laudo_lfv as a JPA entity that stores two photos, fotoDianteira and fotoTraseira, as
 * raw bytes next to a generated key, with no relationships.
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
@Table(name = "laudo_lfv")
public class LaudoLFV implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_laudo_lfv")
    private Long identificador;

    /**
     * Byte arrays map to binary columns, and the getter and setter share the array itself rather
     * than copying it.
     */
    private byte[] fotoDianteira;

    private byte[] fotoTraseira;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public byte[] getFotoDianteira() {
        return fotoDianteira;
    }

    public void setFotoDianteira(byte[] fotoDianteira) {
        this.fotoDianteira = fotoDianteira;
    }

    public byte[] getFotoTraseira() {
        return fotoTraseira;
    }

    public void setFotoTraseira(byte[] fotoTraseira) {
        this.fotoTraseira = fotoTraseira;
    }

    /**
     * Two instances are equal only when both carry the same non-null key, and photo contents are
     * never compared.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LaudoLFV) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LaudoLFV) other).getIdentificador()).isEquals();
    }

    /**
     * The hash comes from the key alone, so it differs before and after the first insert.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
