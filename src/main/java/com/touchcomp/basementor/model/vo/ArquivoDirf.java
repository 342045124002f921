/*
 * Maps arquivo_dirf rows as a JPA entity that records, per company, a calendar year and a
 * reference year, a correction flag, a receipt number, a responsible person and an event date. The
 * company and the person are foreign keys with no cascade. Equality and hash follow only the
 * generated identifier.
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
@Table(name = "arquivo_dirf")
public class ArquivoDirf implements Serializable {

    /**
     * IDENTITY generation means the database assigns this value on insert, so it is null before
     * the first flush.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_arquivo_dirf")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The two years are separate nullable Integer columns, and nothing here checks how they relate
     * to each other.
     */
    private Integer anoCalendario;

    private Integer anoReferencia;

    /**
     * A Short flag stored as a nullable number; its values are not checked in this class.
     */
    private Short retificadora;

    private String numeroRecibo;

    /**
     * Foreign key to a Pessoa with no cascade, so the person must already be saved before this
     * row.
     */
    @ManyToOne
    @JoinColumn(name = "id_responsavel")
    private Pessoa responsavel;

    /**
     * TemporalType.DATE keeps only the day, so the time of day is dropped when the row is stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEvento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Integer getAnoCalendario() {
        return anoCalendario;
    }

    public void setAnoCalendario(Integer anoCalendario) {
        this.anoCalendario = anoCalendario;
    }

    public Integer getAnoReferencia() {
        return anoReferencia;
    }

    public void setAnoReferencia(Integer anoReferencia) {
        this.anoReferencia = anoReferencia;
    }

    public Short getRetificadora() {
        return retificadora;
    }

    public void setRetificadora(Short retificadora) {
        this.retificadora = retificadora;
    }

    public String getNumeroRecibo() {
        return numeroRecibo;
    }

    public void setNumeroRecibo(String numeroRecibo) {
        this.numeroRecibo = numeroRecibo;
    }

    public Pessoa getResponsavel() {
        return responsavel;
    }

    public void setResponsavel(Pessoa responsavel) {
        this.responsavel = responsavel;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances (null id) are equal only to themselves; a different class is never
        // equal.
        if (!(other instanceof ArquivoDirf) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ArquivoDirf) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends on the identifier, so it changes on the first save, going from 629 with
        // no id to 629 plus the Long hash once the id is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
