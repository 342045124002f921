/*
 * Holds an item that groups ContratoLocacaoBem rows through the join table
 * item_contrato_locacao_contrato_locacao_bem. The two columns of that table hold this item's id
 * and each linked row's id. Equality and hashing rest on the generated id.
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
@Table(name = "item_contrato_locacao")
public class ItemContratoLocacao implements Serializable {

    /**
     * Generated by the database on insert and null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_contrato_locacao")
    private Long identificador;

    /**
     * This side owns the join table, so adding or removing list entries and then saving is what
     * inserts or deletes link rows. No cascade is declared, so each ContratoLocacaoBem must
     * already be persisted. The list is null until set or loaded.
     */
    @ManyToMany
    @JoinTable(name = "item_contrato_locacao_contrato_locacao_bem", joinColumns = @JoinColumn(name = "id_item_contrato_locacao"), inverseJoinColumns = @JoinColumn(name = "id_contrato_locacao_bem"))
    private List<ContratoLocacaoBem> contratoLocacaoBem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the mapped list itself, so changes made through it reach the join table on the next
     * flush.
     */
    public List<ContratoLocacaoBem> getContratoLocacaoBem() {
        return contratoLocacaoBem;
    }

    public void setContratoLocacaoBem(List<ContratoLocacaoBem> contratoLocacaoBem) {
        this.contratoLocacaoBem = contratoLocacaoBem;
    }

    /**
     * Same object gives true. Otherwise this id must be non-null and equal to the other
     * ItemContratoLocacao's id.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemContratoLocacao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemContratoLocacao) other).getIdentificador()).isEquals();
    }

    /**
     * Hash of the id only, which changes at insert time.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
