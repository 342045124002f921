/*
 * Maps one row of controle_bd_horas holding a single date, periodoApuracao, identified by a
 * database-generated key on which equality and hashing depend.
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
@Table(name = "controle_bd_horas")
public class ControleBdHoras implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_controle_bd_horas")
    private Long identificador;

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day set on the Date is not
     * kept when the row is saved.
     */
    @Temporal(TemporalType.DATE)
    private Date periodoApuracao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getPeriodoApuracao() {
        return periodoApuracao;
    }

    public void setPeriodoApuracao(Date periodoApuracao) {
        this.periodoApuracao = periodoApuracao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rows not yet saved have a null key and so equal only the same instance. Saved rows are
        // equal when their keys match.
        if (!(other instanceof ControleBdHoras) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ControleBdHoras) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is built from the key alone, in step with equals.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
