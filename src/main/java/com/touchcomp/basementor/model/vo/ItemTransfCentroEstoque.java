/*
 * Maps one item_transf_centro_estoque row: a Produto moved from an origin CentroEstoque to a
 * destination one, a total quantity, and a link to its parent transfer. It also owns a list of
 * GradeItemTransfCentroEstoque children. Saving, merging or removing the item cascades to that
 * list. Equality and hashing rely on the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_transf_centro_estoque")
public class ItemTransfCentroEstoque implements Serializable {

    /**
     * Null until the database inserts the row under IDENTITY.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_transf_centro_estoque")
    private Long identificador;

    /**
     * Origin and destination both point to CentroEstoque through separate columns. Nothing here
     * prevents them from being the same row.
     */
    @ManyToOne
    @JoinColumn(name = "id_destino")
    private CentroEstoque destino;

    /**
     * The children own the foreign key through their itemTransfCentroEst field. Each child must
     * point back to this item, or the link column is not written. The list starts empty, so a new
     * item returns a non-null list until the setter replaces it.
     */
    @OneToMany(mappedBy = "itemTransfCentroEst", cascade = CascadeType.ALL)
    private List<GradeItemTransfCentroEstoque> gradeItemTransCentroEst = new ArrayList<>();

    @ManyToOne
    @JoinColumn(name = "id_origem")
    private CentroEstoque origem;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * A nullable Double. It is not recomputed from the child grade rows, so it and their
     * quantities can diverge.
     */
    private Double quantidadeTotal;

    /**
     * The foreign key to the parent transfer is written from this field.
     */
    @ManyToOne
    @JoinColumn(name = "id_transf_centro_estoque")
    private TransferenciaCentroEstoque transfCentroEstoque;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getDestino() {
        return destino;
    }

    public void setDestino(CentroEstoque destino) {
        this.destino = destino;
    }

    public List<GradeItemTransfCentroEstoque> getGradeItemTransCentroEst() {
        return gradeItemTransCentroEst;
    }

    /**
     * This replaces the whole list reference, and the cascade then applies to the new list.
     */
    public void setGradeItemTransCentroEst(List<GradeItemTransfCentroEstoque> gradeItemTransCentroEst) {
        this.gradeItemTransCentroEst = gradeItemTransCentroEst;
    }

    public CentroEstoque getOrigem() {
        return origem;
    }

    public void setOrigem(CentroEstoque origem) {
        this.origem = origem;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public void setTransfCentroEstoque(TransferenciaCentroEstoque transfCentroEstoque) {
        this.transfCentroEstoque = transfCentroEstoque;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null key, only the same instance compares equal.
        if (!(other instanceof ItemTransfCentroEstoque) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemTransfCentroEstoque) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // For example, key 1 gives 630, and null gives 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
