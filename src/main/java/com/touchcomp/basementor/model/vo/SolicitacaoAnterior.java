/*
 * Maps one row of solicitacao_anterior as a JPA entity whose only data besides its generated key
 * is a many-to-one link to a SolicitacaoServico row through the id_solicitacao_servico column.
 * Identity rests on the key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "solicitacao_anterior")
public class SolicitacaoAnterior implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_solicitacao_anterior")
    private Long identificador;

    /**
     * This side keeps its own foreign key, and SolicitacaoServico keeps a separate
     * id_solicitacao_anterior column pointing back. Setting one link does not set the other, so
     * both must be assigned to stay consistent.
     */
    @ManyToOne
    @JoinColumn(name = "id_solicitacao_servico")
    private SolicitacaoServico solicitacaoServico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setSolicitacaoServico(SolicitacaoServico solicitacaoServico) {
        this.solicitacaoServico = solicitacaoServico;
    }

    public SolicitacaoServico getSolicitacaoServico() {
        return solicitacaoServico;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A transient instance with a null key equals only itself, so two new instances with the
        // same service link still differ.
        if (!(other instanceof SolicitacaoAnterior) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SolicitacaoAnterior) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
