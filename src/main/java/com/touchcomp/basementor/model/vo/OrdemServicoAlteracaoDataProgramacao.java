/*
 * Maps a record of a change to a service order's scheduled date: the former date, a date-time
 * value, a free-text note, and links to the OrdemServico and to a maintenance-plan generation
 * record. OrdemServico in this package keeps no list of these rows, so the link exists only from
 * this side. Equality is by generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "ordem_servico_alteracao_data_programacao")
public class OrdemServicoAlteracaoDataProgramacao implements Serializable {

    /**
     * Assigned by the database on insert, so it is null until the record is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ordem_servico_alteracao_data_programacao")
    private Long identificador;

    /**
     * DATE keeps only the day of the former schedule, whereas dataProgramacaoReal is a full
     * Timestamp with time of day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataProgramacaoAntiga;

    private Timestamp dataProgramacaoReal;

    @ManyToOne
    @JoinColumn(name = "id_geracao_ordem_servico_plano_manutencao")
    private GeracaoOrdemServicoPlanoManutencao geracaoOrdemServicoPlanoManutencao;

    /**
     * Text column, so the note is not limited by the default varchar length.
     */
    @Column(columnDefinition = "text")
    private String observcao;

    /**
     * Owning many-to-one: id_ordem_servico is filled from this field, and nothing cascades, so the
     * referenced order must already be persistent.
     */
    @ManyToOne
    @JoinColumn(name = "id_ordem_servico")
    private OrdemServico ordemServico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataProgramacaoAntiga() {
        return dataProgramacaoAntiga;
    }

    public void setDataProgramacaoAntiga(Date dataProgramacaoAntiga) {
        this.dataProgramacaoAntiga = dataProgramacaoAntiga;
    }

    public Timestamp getDataProgramacaoReal() {
        return dataProgramacaoReal;
    }

    public void setDataProgramacaoReal(Timestamp dataProgramacaoReal) {
        this.dataProgramacaoReal = dataProgramacaoReal;
    }

    public void setGeracaoOrdemServicoPlanoManutencao(GeracaoOrdemServicoPlanoManutencao geracaoOrdemServicoPlanoManutencao) {
        this.geracaoOrdemServicoPlanoManutencao = geracaoOrdemServicoPlanoManutencao;
    }

    public String getObservcao() {
        return observcao;
    }

    public void setObservcao(String observcao) {
        this.observcao = observcao;
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    /**
     * Same instance is equal; otherwise another record of this type matches only when this one's
     * identifier is non-null and equal to the other's.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrdemServicoAlteracaoDataProgramacao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OrdemServicoAlteracaoDataProgramacao) other).getIdentificador()).isEquals();
    }

    /**
     * Derived from the identifier alone, so the hash of a new record changes after its insert.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
