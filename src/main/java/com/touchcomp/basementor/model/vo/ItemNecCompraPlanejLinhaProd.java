/*
 * Stores one item linked to a NecessidadeCompra: three dimensions, a volume, a reference quantity
 * and a quantity, identified by a database-generated id. Apart from the id, the class offers
 * setters only, so these values can be written into the row but not read back through this class.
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
@Table(name = "item_nec_compra_planej_linha_prod")
public class ItemNecCompraPlanejLinhaProd implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_nec_compra_planej_linha_prod")
    private Long identificador;

    /**
     * Dimensions and volume are stored as given; no setter here derives volume from the three
     * sides.
     */
    private Double altura;

    private Double comprimento;

    private Double largura;

    /**
     * No cascade: the NecessidadeCompra must already be persisted when this item is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_necessidade_compra")
    private NecessidadeCompra necessidadeCompra;

    private Double qtdReferencia;

    private Double quantidade;

    private Double volume;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAltura(Double altura) {
        this.altura = altura;
    }

    public void setComprimento(Double comprimento) {
        this.comprimento = comprimento;
    }

    public void setLargura(Double largura) {
        this.largura = largura;
    }

    public void setNecessidadeCompra(NecessidadeCompra necessidadeCompra) {
        this.necessidadeCompra = necessidadeCompra;
    }

    public void setQtdReferencia(Double qtdReferencia) {
        this.qtdReferencia = qtdReferencia;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved item equals only itself; saved items compare by id, ignoring all measures.
        if (!(other instanceof ItemNecCompraPlanejLinhaProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemNecCompraPlanejLinhaProd) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is id-only, shared by unsaved items and changed once the insert assigns the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
