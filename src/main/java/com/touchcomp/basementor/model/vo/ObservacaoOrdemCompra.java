/*
 * Keeps an observation text with an optional link to an ObsFaturamento in table
 * observacao_ordem_compra. The link is a many-to-one foreign key held here, named
 * id_observacao_fatura. Equality and hashing rest on the generated key only, so rows with equal
 * text and link remain distinct.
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
@Table(name = "observacao_ordem_compra")
public class ObservacaoOrdemCompra implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_observacao_ordem_compra")
    private Long identificador;

    /**
     * Unbounded text column in generated schema; stored apart from the ObsFaturamento's own text.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * Eager by JPA default and without cascade, so the referenced ObsFaturamento must already be
     * persisted or managed when this row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_observacao_fatura")
    private ObsFaturamento observacaoFatura;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public ObsFaturamento getObservacaoFatura() {
        return observacaoFatura;
    }

    public void setObservacaoFatura(ObsFaturamento observacaoFatura) {
        this.observacaoFatura = observacaoFatura;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // False for null, other types and a receiver with no key; otherwise identificador decides.
        if (!(other instanceof ObservacaoOrdemCompra) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ObservacaoOrdemCompra) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Identificador 11 hashes to 17*37 + 11 = 640; nothing but the key contributes.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
