/*
 * Stores an ICMS calculation record tied to a company and a federative unit, with a month, an
 * integer calculation type code and a saldoCredor amount. Fields map to columns of the
 * apuracao_icms table; only the identifier and the two join columns are named explicitly, and the
 * rest follow the provider's default naming. Equality and hashing use only the database-generated
 * identifier.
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
@Table(name = "apuracao_icms")
public class ApuracaoICMS implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracao_icms")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_unidade_federativa")
    private UnidadeFederativa unidadeFederativa;

    /**
     * This is a boxed Double, so it stays null until set, and arithmetic that unboxes it throws a
     * NullPointerException on a null value.
     */
    private Double saldoCredor;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Only the date part is persisted; any time of day on the Date passed in is dropped when it is
     * stored.
     */
    @Temporal(TemporalType.DATE)
    private Date anoMes;

    /**
     * No mapping to named values exists here; the column holds whatever integer is set.
     */
    private Integer tipoApuracao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getTipoApuracao() {
        return tipoApuracao;
    }

    public void setTipoApuracao(Integer tipoApuracao) {
        this.tipoApuracao = tipoApuracao;
    }

    public Date getAnoMes() {
        return anoMes;
    }

    public void setAnoMes(Date anoMes) {
        this.anoMes = anoMes;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getSaldoCredor() {
        return saldoCredor;
    }

    public void setSaldoCredor(Double saldoCredor) {
        this.saldoCredor = saldoCredor;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    /**
     * Returns false whenever this object has no identifier yet, even against a copy with identical
     * fields. Only saved records with matching identifiers compare equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApuracaoICMS) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ApuracaoICMS) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
