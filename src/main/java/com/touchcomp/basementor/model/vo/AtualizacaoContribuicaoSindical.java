/*
 * Maps one row of atualizacao_contribuicao_sindical through JPA. Each row pairs a Colaborador and
 * a TipoCalculoEvento with a payment date and a Double amount. It has plain accessors and equality
 * based on the generated identificador.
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
@Table(name = "atualizacao_contribuicao_sindical")
public class AtualizacaoContribuicaoSindical implements Serializable {

    /**
     * Assigned by the database on insert; equals and hashCode compare and hash only this value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_atualizacao_contribuicao_sindical")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Only the date part is stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    /**
     * Typed as TipoCalculoEvento and joined through id_tp_sindical.
     */
    @ManyToOne
    @JoinColumn(name = "id_tp_sindical")
    private TipoCalculoEvento tpSindical;

    /**
     * A Double wrapper, so it may be null; binary floating point may not hold decimal amounts
     * exactly.
     */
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

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public TipoCalculoEvento getTpSindical() {
        return tpSindical;
    }

    public void setTpSindical(TipoCalculoEvento tpSindical) {
        this.tpSindical = tpSindical;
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
        // With a null id, false is returned for anything but the same instance.
        if (!(other instanceof AtualizacaoContribuicaoSindical) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AtualizacaoContribuicaoSindical) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null id hashes to 629; id 20 hashes to 629 + 20 = 649.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
