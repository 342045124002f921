/*
 * Persists only a generated id and a many-to-one link to a PrevVendasProduto in
 * prev_vendas_class_cliente, with no other data of its own. Equality and hashing use the id alone,
 * so two unsaved rows for the same PrevVendasProduto stay distinct.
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
@Table(name = "prev_vendas_class_cliente")
public class PrevVendasClassCliente implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_prev_vendas_class_cliente")
    private Long identificador;

    /**
     * With no cascade, the referenced PrevVendasProduto must already be persisted or managed when
     * this row is saved, and many rows may share it.
     */
    @ManyToOne
    @JoinColumn(name = "id_prev_vendas_produto")
    private PrevVendasProduto prevVendasProduto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PrevVendasProduto getPrevVendasProduto() {
        return prevVendasProduto;
    }

    public void setPrevVendasProduto(PrevVendasProduto prevVendasProduto) {
        this.prevVendasProduto = prevVendasProduto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrevVendasClassCliente) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PrevVendasClassCliente) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Every unsaved row hashes to the same value, 629 from HashCodeBuilder with a null id,
        // until the insert assigns the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
