/*
 * Holds one time slot of a planned day: start and end timestamps, an hour count, a free-text note
 * and a tipoTempo code. The slot owns the foreign key to its DiaPlanejTempoTrabalhoPCP, so the
 * link is written from this side. Identity rests only on the generated identificador.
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
@Table(name = "dia_planej_tempo_trabalho_pcp_hor")
public class DiaPlanejTempoTrabalhoPCPHor implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_dia_planej_tempo_trabalho_pcp_hor")
    private Long identificador;

    /**
     * TIMESTAMP keeps both date and time, unlike the DATE-only day on the parent.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataInicio;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataTermino;

    /**
     * As the owning side of the parent's mappedBy list, this field alone sets
     * id_dia_planej_tempo_trab_pcp, and a slot left with null here is stored without a day.
     */
    @ManyToOne
    @JoinColumn(name = "id_dia_planej_tempo_trab_pcp")
    private DiaPlanejTempoTrabalhoPCP diaPlanejTempoTrabPCP;

    /**
     * Not derived from dataInicio and dataTermino in this class. For example, a slot from 08:00 to
     * 12:00 holds 4.0 only if the caller sets it.
     */
    private Double numHoras;

    /**
     * columnDefinition text gives the column no fixed length limit in the generated schema.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * Nullable code whose values are not checked here.
     */
    private Short tipoTempo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getDataTermino() {
        return dataTermino;
    }

    public void setDataTermino(Date dataTermino) {
        this.dataTermino = dataTermino;
    }

    public void setDiaPlanejTempoTrabPCP(DiaPlanejTempoTrabalhoPCP diaPlanejTempoTrabPCP) {
        this.diaPlanejTempoTrabPCP = diaPlanejTempoTrabPCP;
    }

    public Double getNumHoras() {
        return numHoras;
    }

    public void setNumHoras(Double numHoras) {
        this.numHoras = numHoras;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getTipoTempo() {
        return tipoTempo;
    }

    public void setTipoTempo(Short tipoTempo) {
        this.tipoTempo = tipoTempo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved slot (null id) equals only itself.
        if (!(other instanceof DiaPlanejTempoTrabalhoPCPHor) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DiaPlanejTempoTrabalhoPCPHor) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The value changes once the id is assigned, which matters for unsaved slots kept in
        // hash-based sets.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
