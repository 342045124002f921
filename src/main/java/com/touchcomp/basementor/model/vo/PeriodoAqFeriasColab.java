/*
 * Stores a dated period in periodo_aq_ferias_colab that belongs to one Colaborador and is bounded
 * by dataInicial and dataFinal. It also carries a diasAbonoPecuniario count and a fechado flag
 * kept as a Short. The three-argument constructor sets the owner and both dates for a new period,
 * and the empty one serves the persistence provider. Equality and hashing depend only on the
 * generated id.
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
@Table(name = "periodo_aq_ferias_colab")
public class PeriodoAqFeriasColab implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_periodo_aq_ferias_colab")
    private Long identificador;

    /**
     * Many periods may point at one Colaborador through id_colaborador. Nothing cascades, so the
     * Colaborador must already be persistent when this row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * DATE keeps only the calendar day, so any time of day set on either date is lost once the row
     * is stored and read back.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Nullable Integer with no default, so it stays null until set.
     */
    private Integer diasAbonoPecuniario;

    private Short fechado;

    /**
     * JPA needs this to build instances from rows; it leaves every field null.
     */
    public PeriodoAqFeriasColab() {
    }

    /**
     * Leaves identificador, diasAbonoPecuniario and fechado null and keeps the given Date
     * references as passed. Nothing here checks the order of the two dates.
     */
    public PeriodoAqFeriasColab(Colaborador colaborador, Date dataInicial, Date dataFinal) {
        this.colaborador = colaborador;
        this.dataInicial = dataInicial;
        this.dataFinal = dataFinal;
    }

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

    public void setDiasAbonoPecuniario(Integer diasAbonoPecuniario) {
        this.diasAbonoPecuniario = diasAbonoPecuniario;
    }

    public Short getFechado() {
        return fechado;
    }

    public void setFechado(Short fechado) {
        this.fechado = fechado;
    }

    public Integer getDiasAbonoPecuniario() {
        return diasAbonoPecuniario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id marks an unsaved period, and such an instance matches no other object, only
        // itself.
        if (!(other instanceof PeriodoAqFeriasColab) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PeriodoAqFeriasColab) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the id alone, so the hash of a new period changes once the database assigns
        // its key on insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
