/*
 * Records, for one Colaborador, a TipoCalculoEvento with a start date, an end date, nrParcelas and
 * a value, in cadastro_evento_consignado. The fields are independent of one another: nothing here
 * checks that dataInicioDesconto precedes dataFinalDesconto, or that nrParcelas matches the span
 * between them. Equality and hashing rely on the generated identificador alone.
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
@Table(name = "cadastro_evento_consignado")
public class CadastroEventoConsignado implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cadastro_evento_consignado")
    private Long identificador;

    /**
     * Several entries may reference the same Colaborador, one per TipoCalculoEvento or even
     * repeated, since no uniqueness is declared here.
     */
    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * TemporalType.DATE stores only the day, so both dates lose any time of day on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinalDesconto;

    @Temporal(TemporalType.DATE)
    private Date dataInicioDesconto;

    /**
     * The event link uses column id_evento_consignado, named after the field rather than the
     * target type.
     */
    @ManyToOne
    @JoinColumn(name = "id_evento_consignado")
    private TipoCalculoEvento eventoConsignado;

    /**
     * nrParcelas and valor are nullable wrappers, and nothing in this class divides or multiplies
     * valor by nrParcelas.
     */
    private Integer nrParcelas;

    private Double valor;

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

    public Date getDataFinalDesconto() {
        return dataFinalDesconto;
    }

    public void setDataFinalDesconto(Date dataFinalDesconto) {
        this.dataFinalDesconto = dataFinalDesconto;
    }

    public Date getDataInicioDesconto() {
        return dataInicioDesconto;
    }

    public void setDataInicioDesconto(Date dataInicioDesconto) {
        this.dataInicioDesconto = dataInicioDesconto;
    }

    public TipoCalculoEvento getEventoConsignado() {
        return eventoConsignado;
    }

    public void setEventoConsignado(TipoCalculoEvento eventoConsignado) {
        this.eventoConsignado = eventoConsignado;
    }

    public Integer getNrParcelas() {
        return nrParcelas;
    }

    public void setNrParcelas(Integer nrParcelas) {
        this.nrParcelas = nrParcelas;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two entries with identical dates, event and value are still unequal when their
        // identificadores differ.
        if (!(other instanceof CadastroEventoConsignado) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CadastroEventoConsignado) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // An id of 8 hashes to 629 + 8 = 637, and before insert every instance hashes to 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
