/*
 * Maps table compensacao_cheque: each row ties a Cheque to a date-only dataCompensacao, a
 * GrupoCompensacao and a LoteContabil, each through its own many-to-one key. Those keys are
 * nullable by JPA default and read eagerly. Equality and hashing use only the generated id, so two
 * rows with the same cheque and date are still different entities.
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
@Table(name = "compensacao_cheque")
public class CompensacaoCheque implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_compensacao_cheque")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_cheque")
    private Cheque cheque;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day carried by the Date is not
     * stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataCompensacao;

    @ManyToOne
    @JoinColumn(name = "id_grupo_compensacao")
    private GrupoCompensacao grupoCompensacao;

    /**
     * The lot is set independently of the cheque, and nothing in this class requires it.
     */
    @ManyToOne
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cheque getCheque() {
        return cheque;
    }

    public void setCheque(Cheque cheque) {
        this.cheque = cheque;
    }

    public Date getDataCompensacao() {
        return dataCompensacao;
    }

    public void setDataCompensacao(Date dataCompensacao) {
        this.dataCompensacao = dataCompensacao;
    }

    public void setGrupoCompensacao(GrupoCompensacao grupoCompensacao) {
        this.grupoCompensacao = grupoCompensacao;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public GrupoCompensacao getGrupoCompensacao() {
        return grupoCompensacao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The type check runs before the cast below, so null or any other class returns false
        // instead of throwing.
        if (!(other instanceof CompensacaoCheque) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CompensacaoCheque) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes only the id, in line with equals, so every unsaved instance shares the null-id
        // hash of 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
