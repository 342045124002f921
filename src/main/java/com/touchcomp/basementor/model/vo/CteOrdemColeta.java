/*
 * Maps the cte_ordem_coleta table. Each row records one collection order for a Cte: its number,
 * series, issue date and issuing Pessoa, joined through the id_cte and id_emissor_oc keys.
 * Equality and hash use only the generated identificador.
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
@Table(name = "cte_ordem_coleta")
public class CteOrdemColeta implements Serializable {

    /**
     * Null until the database generates it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cte_ordem_coleta")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_cte")
    private Cte cte;

    /**
     * Saved as a date only; the time part of the Date is lost in storage.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissaoOC;

    /**
     * Joins to a Pessoa through id_emissor_oc, and one Pessoa can issue many orders.
     */
    @ManyToOne
    @JoinColumn(name = "id_emissor_oc")
    private Pessoa emissorOC;

    /**
     * Numeric, unlike serie, which is stored as free text.
     */
    private Long numeroOC;

    private String serie;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Date getDataEmissaoOC() {
        return dataEmissaoOC;
    }

    public void setDataEmissaoOC(Date dataEmissaoOC) {
        this.dataEmissaoOC = dataEmissaoOC;
    }

    public Pessoa getEmissorOC() {
        return emissorOC;
    }

    public void setEmissorOC(Pessoa emissorOC) {
        this.emissorOC = emissorOC;
    }

    public Long getNumeroOC() {
        return numeroOC;
    }

    public void setNumeroOC(Long numeroOC) {
        this.numeroOC = numeroOC;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // If identificador is null, only the same object counts as equal.
        if (!(other instanceof CteOrdemColeta) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CteOrdemColeta) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from identificador alone, so the value before and after saving differs.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
