/*
 * JPA entity for table geracao_conta_pessoa that ties one Pessoa to one PlanoConta and records a
 * last-update timestamp. It has no logic beyond plain accessors, and its equality and hashing
 * depend only on the database-generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "geracao_conta_pessoa")
public class GeracaoContaPessoa implements Serializable {

    /**
     * IDENTITY generation means the database fills this on insert, so a new instance carries null
     * until its row is written.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_geracao_conta_pessoa")
    private Long identificador;

    private Timestamp dataAtualizacao;

    /**
     * Neither this reference nor planoContaCooperado cascades, so both referenced rows must
     * already be persisted when this one is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_cooperado")
    private PlanoConta planoContaCooperado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoContaCooperado() {
        return planoContaCooperado;
    }

    public void setPlanoContaCooperado(PlanoConta planoContaCooperado) {
        this.planoContaCooperado = planoContaCooperado;
    }

    /**
     * The same reference is always equal. Otherwise a null identifier never matches, so two
     * unsaved instances differ, while two copies loaded with id 5 are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeracaoContaPessoa) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GeracaoContaPessoa) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 with multiplier 37, so id 5 gives 17*37+5 = 634 and a null
        // id gives 629. The hash therefore changes once the id is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
