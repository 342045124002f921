/*
 * Maps one row of item_especie_cultura that ties a Produto and a quantidadeHA figure to a parent
 * EspecieCulturas, compared by generated id.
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
@Table(name = "item_especie_cultura")
public class ItemEspecieCultura implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_especie_cultura")
    private Long identificador;

    /**
     * Foreign key to the owning EspecieCulturas; the class exposes a setter but no getter for it.
     */
    @ManyToOne
    @JoinColumn(name = "id_especie_cultura")
    private EspecieCulturas especieCultura;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * A boxed Double without default or range check, so it is null until set.
     */
    private Double quantidadeHA;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setEspecieCultura(EspecieCulturas especieCultura) {
        this.especieCultura = especieCultura;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidadeHA() {
        return quantidadeHA;
    }

    public void setQuantidadeHA(Double quantidadeHA) {
        this.quantidadeHA = quantidadeHA;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Fails for a null id, so a new item is equal only to itself.
        if (!(other instanceof ItemEspecieCultura) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemEspecieCultura) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only the id feeds the hash, which therefore moves from 629 to 629 plus the id's hash
        // once the row is saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
