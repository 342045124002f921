/*
 * Maps a standalone entity to exclusao_lancamento_folha with a generated identifier, a
 * short-valued flag and a TipoCalculoEvento reference. Equality and hashing use only the
 * identifier.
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
@Table(name = "exclusao_lancamento_folha")
public class ExclusaoLancamentoFolha implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_exclusao_lancamento_folha")
    private Long identificador;

    /**
     * A Short, so it can be null. This class places no limit on the values it stores.
     */
    private Short excluirFolhaFechada;

    /**
     * A plain foreign key through id_tipo_calculo_evento with no cascade, so the TipoCalculoEvento
     * row must already exist.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getExcluirFolhaFechada() {
        return excluirFolhaFechada;
    }

    public void setExcluirFolhaFechada(Short excluirFolhaFechada) {
        this.excluirFolhaFechada = excluirFolhaFechada;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    /**
     * Instances match only by reference or by the same non-null identifier, never by flag or event
     * type.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExclusaoLancamentoFolha) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ExclusaoLancamentoFolha) other).getIdentificador()).isEquals();
    }

    /**
     * Consistent with equals. The hash changes when a newly inserted row receives its identifier.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
