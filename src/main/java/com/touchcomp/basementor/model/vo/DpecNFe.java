/*
 * Persists in table dpec_n_fe a motivo text, a protocol number kept as a string and a protocol
 * date-time, with no links to other entities. Equality and hashing use only the generated
 * identifier, and every other member is a plain accessor.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "dpec_n_fe")
public class DpecNFe implements Serializable {

    /**
     * Set by the database on insert through IDENTITY generation; null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_dpec_n_fe")
    private Long identificador;

    private String motivo;

    /**
     * TIMESTAMP precision keeps both date and time of day, unlike the DATE-only columns in the
     * referenced-document entities.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraProt;

    /**
     * Held as a String, so leading zeros in the number are preserved exactly as set.
     */
    private String nrProtocolo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataHoraProt() {
        return dataHoraProt;
    }

    public void setDataHoraProt(Date dataHoraProt) {
        this.dataHoraProt = dataHoraProt;
    }

    public String getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(String nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires a non-null own identifier, so two distinct unsaved records are never equal.
        if (!(other instanceof DpecNFe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DpecNFe) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Depends only on the identifier: 629 when null, 629 plus its hash afterwards.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
