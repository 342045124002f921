/*
 * Persists one row of item_obrig_icms_difal_recolher: a description, a date-only period and a
 * value, each tied to one ApuracaoIcmsDifalOrigemDestinoUF record. Identity comes only from the
 * database-generated key, which drives both equals and hashCode.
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
@Table(name = "item_obrig_icms_difal_recolher")
public class ItemObrigIcmsDifalRecolher implements Serializable {

    /**
     * The database fills this on insert, so it stays null on a new instance until the row is
     * persisted and flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_obrig_icms_difal_recolher")
    private Long identificador;

    /**
     * Many rows can point to the same ApuracaoIcmsDifalOrigemDestinoUF. No cascade is set, so
     * saving this row does not save that record; it must already be managed or persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_apuracao_icms_difal_origem_destino_uf")
    private ApuracaoIcmsDifalOrigemDestinoUF apuracaoIcmsDifalOrigemDestinoUF;

    private String descricaoComp;

    /**
     * Only the calendar date is stored, and any time of day in the Date is dropped on write.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setApuracaoIcmsDifalOrigemDestinoUF(ApuracaoIcmsDifalOrigemDestinoUF apuracaoIcmsDifalOrigemDestinoUF) {
        this.apuracaoIcmsDifalOrigemDestinoUF = apuracaoIcmsDifalOrigemDestinoUF;
    }

    public String getDescricaoComp() {
        return descricaoComp;
    }

    public void setDescricaoComp(String descricaoComp) {
        this.descricaoComp = descricaoComp;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance with a null identifier equals nothing but itself, so two new rows
        // holding the same data are still distinct.
        if (!(other instanceof ItemObrigIcmsDifalRecolher) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemObrigIcmsDifalRecolher) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Two unsaved instances both hash to 629 (the builder's 17 times 37 for a null key)
        // without being equal. The hash changes once the key is assigned, so put instances in
        // hash-based sets only after saving.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
