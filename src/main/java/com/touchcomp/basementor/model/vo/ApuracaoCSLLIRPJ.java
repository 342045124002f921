/*
 * Persists one calculation period for an Empresa: a Short regime code plus a start and an end
 * date. Both dates map to date-only columns. Equality rests on the generated key alone, so periods
 * with identical fields but different keys are distinct.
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
@Table(name = "apuracao_csllirpj")
public class ApuracaoCSLLIRPJ implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracao_csllirpj")
    private Long identificador;

    /**
     * Raw Short code, not checked against any list here.
     */
    private Short tipoRegime;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day set on the Date is not
     * kept in the column.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Nothing here checks that dataFinal falls on or after dataInicial.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getTipoRegime() {
        return tipoRegime;
    }

    public void setTipoRegime(Short tipoRegime) {
        this.tipoRegime = tipoRegime;
    }

    /**
     * Same reference or equal non-null key. An unsaved period equals only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApuracaoCSLLIRPJ) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ApuracaoCSLLIRPJ) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
