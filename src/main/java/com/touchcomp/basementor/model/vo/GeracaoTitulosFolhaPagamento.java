/*
 * Maps geracao_titulos_folha_pagamento as an identifier plus a many-to-many list of Titulo rows
 * kept in a join table, with equality and hashing based only on the identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "geracao_titulos_folha_pagamento")
public class GeracaoTitulosFolhaPagamento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_geracao_titulos_folha_pagamento")
    private Long identificador;

    /**
     * This side owns the join table, whose rows pair this entity's id with each Titulo id. With no
     * cascade, each Titulo must already be persisted. Dropping one from the list deletes only its
     * join row, not the Titulo, and the same Titulo may appear in several of these records.
     */
    @ManyToMany
    @JoinTable(name = "geracao_titulos_folha_pagamento_titulos", joinColumns = @JoinColumn(name = "id_geracao_titulos_folha_pagamento"), inverseJoinColumns = @JoinColumn(name = "id_titulo"))
    private List<Titulo> titulos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    /**
     * An instance with a null identifier equals only itself. Otherwise identifiers decide.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeracaoTitulosFolhaPagamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GeracaoTitulosFolhaPagamento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
