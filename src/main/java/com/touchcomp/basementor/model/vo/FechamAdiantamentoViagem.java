/*
 * Maps the fecham_adiantamento_viagem table to a JPA entity that pairs an expense value with a
 * LancamentoCtbGerencial. The entity holds the id_lancamento_ctb_gerencial foreign key itself.
 * Identity depends only on the generated key.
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
@Table(name = "fecham_adiantamento_viagem")
public class FechamAdiantamentoViagem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_fecham_adiantamento_viagem")
    private Long identificador;

    /**
     * Many-to-one without cascade, so the LancamentoCtbGerencial must already be persisted before
     * this row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_lancamento_ctb_gerencial")
    private LancamentoCtbGerencial lancamentoCtbGerencial;

    /**
     * Nullable Double; callers that unbox it must handle a missing value.
     */
    private Double vrDespesa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setLancamentoCtbGerencial(LancamentoCtbGerencial lancamentoCtbGerencial) {
        this.lancamentoCtbGerencial = lancamentoCtbGerencial;
    }

    public Double getVrDespesa() {
        return vrDespesa;
    }

    public void setVrDespesa(Double vrDespesa) {
        this.vrDespesa = vrDespesa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false when this side has no key yet, so unsaved instances never match each
        // other.
        if (!(other instanceof FechamAdiantamentoViagem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FechamAdiantamentoViagem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public LancamentoCtbGerencial getLancamentoCtbGerencial() {
        return lancamentoCtbGerencial;
    }
}
