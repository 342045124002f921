/*
 * Maps tabela_preco_escopo_item, a value attached to an ItemTabelaPrecoEscopo within a
 * TabelaEscopo, with a Short ativo field. Both references are plain many-to-one links without
 * cascade, and equality and hashing depend only on the identity-generated key.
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
@Table(name = "tabela_preco_escopo_item")
public class TabelaPrecoEscopoItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tabela_preco_escopo_item")
    private Long identificador;

    /**
     * Held as a nullable Short, and nothing in this class limits which values it takes.
     */
    private Short ativo;

    /**
     * Stored in id_item_tabela_preco_escopo; the referenced item must be persisted first, since
     * nothing cascades.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_tabela_preco_escopo")
    private ItemTabelaPrecoEscopo itemTabelaPrecoEscopo;

    @ManyToOne
    @JoinColumn(name = "id_tabela_escopo")
    private TabelaEscopo tabelaEscopo;

    /**
     * The amount is a nullable Double, so callers must handle a missing value before doing
     * arithmetic.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public ItemTabelaPrecoEscopo getItemTabelaPrecoEscopo() {
        return itemTabelaPrecoEscopo;
    }

    public void setItemTabelaPrecoEscopo(ItemTabelaPrecoEscopo itemTabelaPrecoEscopo) {
        this.itemTabelaPrecoEscopo = itemTabelaPrecoEscopo;
    }

    public void setTabelaEscopo(TabelaEscopo tabelaEscopo) {
        this.tabelaEscopo = tabelaEscopo;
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
        // A null id short-circuits to false, so new items are equal only to themselves.
        if (!(other instanceof TabelaPrecoEscopoItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TabelaPrecoEscopoItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
