/*
 * Maps one row of grupo_condicoes_pagamento_rel_cond, linking a single CondicoesPagamento into a
 * payment-condition group. The group foreign key in this table is set through
 * GrupoCondicoesPagamentoRel's list rather than by any field here, and identity comes from the
 * database-generated identifier.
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
@Table(name = "grupo_condicoes_pagamento_rel_cond")
public class GrupoCondicoesPagamentoRelCond implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_condicoes_pagamento_rel_cond")
    private Long identificador;

    /**
     * No cascade: the CondicoesPagamento must already be persisted before this row is saved, and
     * deleting the row leaves it in place.
     */
    @ManyToOne
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A row not yet saved has a null identifier and matches only the same instance.
        if (!(other instanceof GrupoCondicoesPagamentoRelCond) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoCondicoesPagamentoRelCond) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
