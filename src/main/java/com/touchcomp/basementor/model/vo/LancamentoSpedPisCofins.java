/*
 * Maps table lancamento_sped_pis_cofins as a JPA entity that records, for a referenced Lancamento,
 * an operation date, a document description and Double amounts. The amounts are an operation value
 * plus a base, a rate and a value each for Pis and Cofins. The class only stores these numbers and
 * computes none from another. Identity rests solely on the generated key.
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
@Table(name = "lancamento_sped_pis_cofins")
public class LancamentoSpedPisCofins implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_lancamento_sped_pis_cofins")
    private Long identificador;

    /**
     * Unannotated Double fields map to columns named after the fields. As wrappers they may be
     * null, so unboxing an unset value throws NullPointerException.
     */
    private Double aliqCofins;

    private Double aliqPis;

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day set here is lost on the
     * round trip through the database.
     */
    @Temporal(TemporalType.DATE)
    private Date dataOper;

    private String descDocOper;

    /**
     * Foreign key id_lancamento, and several of these rows may point at the same Lancamento.
     */
    @ManyToOne
    @JoinColumn(name = "id_lancamento")
    private Lancamento lancamento;

    private Double vrBcCofins;

    private Double vrBcPis;

    private Double vrCofins;

    private Double vrOper;

    private Double vrPis;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliqCofins() {
        return aliqCofins;
    }

    public void setAliqCofins(Double aliqCofins) {
        this.aliqCofins = aliqCofins;
    }

    public Double getAliqPis() {
        return aliqPis;
    }

    public void setAliqPis(Double aliqPis) {
        this.aliqPis = aliqPis;
    }

    public Date getDataOper() {
        return dataOper;
    }

    public void setDataOper(Date dataOper) {
        this.dataOper = dataOper;
    }

    public String getDescDocOper() {
        return descDocOper;
    }

    public void setDescDocOper(String descDocOper) {
        this.descDocOper = descDocOper;
    }

    public Lancamento getLancamento() {
        return lancamento;
    }

    public void setLancamento(Lancamento lancamento) {
        this.lancamento = lancamento;
    }

    public Double getVrBcCofins() {
        return vrBcCofins;
    }

    public void setVrBcCofins(Double vrBcCofins) {
        this.vrBcCofins = vrBcCofins;
    }

    public Double getVrBcPis() {
        return vrBcPis;
    }

    public void setVrBcPis(Double vrBcPis) {
        this.vrBcPis = vrBcPis;
    }

    public Double getVrCofins() {
        return vrCofins;
    }

    public void setVrCofins(Double vrCofins) {
        this.vrCofins = vrCofins;
    }

    public Double getVrOper() {
        return vrOper;
    }

    public void setVrOper(Double vrOper) {
        this.vrOper = vrOper;
    }

    public Double getVrPis() {
        return vrPis;
    }

    public void setVrPis(Double vrPis) {
        this.vrPis = vrPis;
    }

    /**
     * Two instances with the same non-null key are equal even if every amount differs.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LancamentoSpedPisCofins) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LancamentoSpedPisCofins) other).getIdentificador()).isEquals();
    }

    /**
     * The hash changes once the key is assigned, so an instance held in a hash-based collection
     * across its first save sits in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
