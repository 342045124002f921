/*
 * Maps termino_trab_sem_vinculo, a record tied to a Colaborador with dates named dataTermino and
 * dataPagamento and a net total. Both dates are stored as date-only columns, and equality and
 * hashing follow the generated key alone.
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
@Table(name = "termino_trab_sem_vinculo")
public class TerminoTrabSemVinculo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_termino_trab_sem_vinculo")
    private Long identificador;

    /**
     * Plain many-to-one on id_colaborador; the Colaborador must exist before saving, since nothing
     * cascades.
     */
    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * TemporalType.DATE drops the time of day, so a Date set with hours reads back at midnight.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    /**
     * Also date-only, so comparing it with a full timestamp needs the time part cleared first.
     */
    @Temporal(TemporalType.DATE)
    private Date dataTermino;

    /**
     * Nullable Double, with no sign or range enforced here.
     */
    private Double totalLiquido;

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

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Date getDataTermino() {
        return dataTermino;
    }

    public void setDataTermino(Date dataTermino) {
        this.dataTermino = dataTermino;
    }

    public Double getTotalLiquido() {
        return totalLiquido;
    }

    public void setTotalLiquido(Double totalLiquido) {
        this.totalLiquido = totalLiquido;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A record without an id equals only itself.
        if (!(other instanceof TerminoTrabSemVinculo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TerminoTrabSemVinculo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash rests on the id, so it changes when the insert assigns one.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
