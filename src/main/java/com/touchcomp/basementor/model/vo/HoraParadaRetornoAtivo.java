/*
 * Stores one stop date and one return date for an asset, and can link them to a
 * FechamentoOrdemServico row through id_fechamento_os. The persistence provider fills the fields
 * on load and writes them on flush. Identity comes only from the database-assigned key.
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
@Table(name = "hora_parada_retorno_ativo")
public class HoraParadaRetornoAtivo implements Serializable {

    /**
     * Null until the row is inserted, because the IDENTITY strategy lets the database pick the
     * value. equals and hashCode both read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_hora_parada_retorno_ativo")
    private Long identificador;

    /**
     * The DATE temporal type keeps only the calendar day, so any time of day set on this Date is
     * dropped when it is saved.
     */
    @Temporal(TemporalType.DATE)
    private Date dataParadaAtivo;

    @Temporal(TemporalType.DATE)
    private Date dataRetornoAtivo;

    /**
     * Many-to-one with no cascade: several records may share one FechamentoOrdemServico, and it
     * must already be saved before this row is written.
     */
    @ManyToOne
    @JoinColumn(name = "id_fechamento_os")
    private FechamentoOrdemServico fechamentoOS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataParadaAtivo() {
        return dataParadaAtivo;
    }

    public void setDataParadaAtivo(Date dataParadaAtivo) {
        this.dataParadaAtivo = dataParadaAtivo;
    }

    public Date getDataRetornoAtivo() {
        return dataRetornoAtivo;
    }

    public void setDataRetornoAtivo(Date dataRetornoAtivo) {
        this.dataRetornoAtivo = dataRetornoAtivo;
    }

    public void setFechamentoOS(FechamentoOrdemServico fechamentoOS) {
        this.fechamentoOS = fechamentoOS;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Once the identity check above fails, an instance with a null identificador equals
        // nothing, so an unsaved record equals only itself.
        if (!(other instanceof HoraParadaRetornoAtivo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((HoraParadaRetornoAtivo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes only the identificador so it agrees with equals. With a null key HashCodeBuilder
        // gives 17 × 37 = 629 for every unsaved instance, and the value changes after the insert
        // assigns the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
