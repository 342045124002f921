/*
 * Maps a group in grupo_condicoes_pagamento_rel that holds a list of
 * GrupoCondicoesPagamentoRelCond rows, each pointing at one CondicoesPagamento. The group alone
 * manages the link, and every persistence operation on it cascades to the rows.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "grupo_condicoes_pagamento_rel")
public class GrupoCondicoesPagamentoRel implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_condicoes_pagamento_rel")
    private Long identificador;

    /**
     * Without mappedBy this side owns the relation: column id_grupo_condicoes_pagamento_rel lives
     * in the child table and is written from this list, since the child class has no field
     * pointing back.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_grupo_condicoes_pagamento_rel")
    private List<GrupoCondicoesPagamentoRelCond> condicoesPagamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<GrupoCondicoesPagamentoRelCond> getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(List<GrupoCondicoesPagamentoRelCond> condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GrupoCondicoesPagamentoRel) || getIdentificador() == null) {
            return false;
        }
        // Compares only identifiers; the condition list plays no part.
        return new EqualsBuilder().append(getIdentificador(), ((GrupoCondicoesPagamentoRel) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
