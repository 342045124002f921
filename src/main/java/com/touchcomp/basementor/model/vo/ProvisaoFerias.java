/*
 * Maps provisao_ferias with the same shape as a ProvisaoDec row: a generated id, a LoteContabil
 * reference and a DATE periodo. Equality and hashing use the id only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "provisao_ferias")
public class ProvisaoFerias implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_provisao_ferias")
    private Long identificador;

    /**
     * No cascade is set, so the LoteContabil has to be persisted on its own first. Removing this
     * row leaves it untouched.
     */
    @ManyToOne
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    /**
     * Only the calendar day is kept; the time part of the Date passed to setPeriodo does not
     * survive a round trip to the database.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProvisaoFerias) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ProvisaoFerias) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Starts from HashCodeBuilder's 17 and 37, giving 629 for a null id and, for id 12, 629 +
        // 12 = 641.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
