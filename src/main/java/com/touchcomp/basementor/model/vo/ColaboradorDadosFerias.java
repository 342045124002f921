/*
 * Maps one row of colaborador_dados_ferias. Each row records, for one employee, an entitlement
 * period, the dates the vacation is actually taken, an absence count and a closed marker. All
 * dates are stored as day values, and the class derives nothing from them. It also checks no order
 * between start and end, which is left to callers. Equality and hashing rest on the generated key.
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
@Table(name = "colaborador_dados_ferias")
public class ColaboradorDadosFerias implements Serializable {

    /**
     * Null until the database assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_colaborador_dados_ferias")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * DATE stores the day only, so any time carried by the Date is dropped when it is written.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFimPeriodo;

    @Temporal(TemporalType.DATE)
    private Date dataInicioPeriodo;

    /**
     * Stored as a Short with no values defined in this class; a null stays null, distinct from any
     * number.
     */
    private Short fechado;

    /**
     * The dates the vacation is taken are separate from the entitlement period above and are not
     * checked to fall inside it.
     */
    @Temporal(TemporalType.DATE)
    private Date fimGozoFerias;

    @Temporal(TemporalType.DATE)
    private Date inicioGozoFerias;

    /**
     * Kept as set; nothing here counts absences from other records.
     */
    private Long numeroFaltas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataFimPeriodo() {
        return dataFimPeriodo;
    }

    public void setDataFimPeriodo(Date dataFimPeriodo) {
        this.dataFimPeriodo = dataFimPeriodo;
    }

    public Date getDataInicioPeriodo() {
        return dataInicioPeriodo;
    }

    public void setDataInicioPeriodo(Date dataInicioPeriodo) {
        this.dataInicioPeriodo = dataInicioPeriodo;
    }

    public Short getFechado() {
        return fechado;
    }

    public void setFechado(Short fechado) {
        this.fechado = fechado;
    }

    public Date getFimGozoFerias() {
        return fimGozoFerias;
    }

    public void setFimGozoFerias(Date fimGozoFerias) {
        this.fimGozoFerias = fimGozoFerias;
    }

    public Date getInicioGozoFerias() {
        return inicioGozoFerias;
    }

    public void setInicioGozoFerias(Date inicioGozoFerias) {
        this.inicioGozoFerias = inicioGozoFerias;
    }

    public Long getNumeroFaltas() {
        return numeroFaltas;
    }

    public void setNumeroFaltas(Long numeroFaltas) {
        this.numeroFaltas = numeroFaltas;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key makes every comparison with a different object false.
        if (!(other instanceof ColaboradorDadosFerias) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ColaboradorDadosFerias) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash changes once the key is assigned, so hash-based collections should receive the
        // object after it is saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
