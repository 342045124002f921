/*
 * JPA entity for table serial_sistema that stores a CNPJ string, a serial string and an expiry
 * date under a generated key. No field is checked here, and equals and hashCode compare only the
 * key.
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
@Table(name = "serial_sistema")
public class SerialSistema implements Serializable {

    /**
     * The database generates this key on insert; until then it is null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_serial_sistema")
    private Long identificador;

    /**
     * Stored as plain text with no format check here; the class sets no rule that it be unique.
     */
    private String cnpj;

    private String serial;

    /**
     * TemporalType.DATE keeps only the calendar day, so the time part of a Date set here is
     * dropped when the row is stored and reloaded.
     */
    @Temporal(TemporalType.DATE)
    private Date dataValidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public Date getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(Date dataValidade) {
        this.dataValidade = dataValidade;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rows with the same CNPJ and serial but different keys are unequal; a null key gives
        // false for anything but this instance.
        if (!(other instanceof SerialSistema) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SerialSistema) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is derived from the identifier alone, consistent with equals.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
