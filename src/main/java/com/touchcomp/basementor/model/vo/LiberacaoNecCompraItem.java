/*
 * Maps one row of liberacao_nec_compra_item, linking one LiberacaoNecCompra to one
 * NecessidadeCompra. It is the owning side of LiberacaoNecCompra.itensLiberacao, so its own
 * liberacaoNecCompra field alone sets the stored id_liberacao_nec_compra.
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
@Table(name = "liberacao_nec_compra_item")
public class LiberacaoNecCompraItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_liberacao_nec_compra_item")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_liberacao_nec_compra")
    private LiberacaoNecCompra liberacaoNecCompra;

    /**
     * Nothing cascades from this item, so the NecessidadeCompra must already be persistent when
     * the item is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_necessidade_compra")
    private NecessidadeCompra necessidadeCompra;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LiberacaoNecCompra getLiberacaoNecCompra() {
        return liberacaoNecCompra;
    }

    /**
     * This setter is what ties the item to its parent in the database. An item added only to the
     * parent's list is inserted with a null id_liberacao_nec_compra.
     */
    public void setLiberacaoNecCompra(LiberacaoNecCompra liberacaoNecCompra) {
        this.liberacaoNecCompra = liberacaoNecCompra;
    }

    public NecessidadeCompra getNecessidadeCompra() {
        return necessidadeCompra;
    }

    public void setNecessidadeCompra(NecessidadeCompra necessidadeCompra) {
        this.necessidadeCompra = necessidadeCompra;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiberacaoNecCompraItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LiberacaoNecCompraItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
