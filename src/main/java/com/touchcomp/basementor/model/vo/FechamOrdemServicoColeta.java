/*
 * Maps the fecham_ordem_servico_coleta table to a JPA entity that records one Coleta reading under
 * a FechamentoOrdemServico. The reading has a time, a TipoPontoControle and an integer value. The
 * entity holds all three foreign keys itself, and none of these references cascades. Identity
 * depends only on the generated key.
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
@Table(name = "fecham_ordem_servico_coleta")
public class FechamOrdemServicoColeta implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_fecham_ordem_servico_coleta")
    private Long identificador;

    /**
     * Exposed only through a setter; with field access the reference is still written to id_coleta
     * and loaded from it.
     */
    @ManyToOne
    @JoinColumn(name = "id_coleta")
    private Coleta coleta;

    /**
     * TIMESTAMP keeps both the date and the time of the collection.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraColeta;

    /**
     * Setter-only as well; this side owns id_fechamento_ordem_servico, so setting it is what links
     * the row to its closing.
     */
    @ManyToOne
    @JoinColumn(name = "id_fechamento_ordem_servico")
    private FechamentoOrdemServico fechamentoOrdemServico;

    @ManyToOne
    @JoinColumn(name = "id_tipo_ponto_controle")
    private TipoPontoControle tipoPontoControle;

    /**
     * An Integer, so fractional readings cannot be stored here.
     */
    private Integer valorColeta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setColeta(Coleta coleta) {
        this.coleta = coleta;
    }

    public Date getDataHoraColeta() {
        return dataHoraColeta;
    }

    public void setDataHoraColeta(Date dataHoraColeta) {
        this.dataHoraColeta = dataHoraColeta;
    }

    public void setFechamentoOrdemServico(FechamentoOrdemServico fechamentoOrdemServico) {
        this.fechamentoOrdemServico = fechamentoOrdemServico;
    }

    public TipoPontoControle getTipoPontoControle() {
        return tipoPontoControle;
    }

    public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
        this.tipoPontoControle = tipoPontoControle;
    }

    public Integer getValorColeta() {
        return valorColeta;
    }

    public void setValorColeta(Integer valorColeta) {
        this.valorColeta = valorColeta;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality holds only for the same reference or a matching non-null key.
        if (!(other instanceof FechamOrdemServicoColeta) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FechamOrdemServicoColeta) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
