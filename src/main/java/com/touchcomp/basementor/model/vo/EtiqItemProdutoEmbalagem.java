/*
 * Maps a row of etiq_item_produto_embalagem. Its only data beyond the generated identifier is a
 * many-to-one link to an ItemEmbalagemProducaoOS, so several rows may point to the same item.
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
@Table(name = "etiq_item_produto_embalagem")
public class EtiqItemProdutoEmbalagem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_etiq_item_produto_embalagem")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_item_embalagem_producao_os")
    private ItemEmbalagemProducaoOS itemEmbalagemProducaoOS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemEmbalagemProducaoOS getItemEmbalagemProducaoOS() {
        return itemEmbalagemProducaoOS;
    }

    public void setItemEmbalagemProducaoOS(ItemEmbalagemProducaoOS itemEmbalagemProducaoOS) {
        this.itemEmbalagemProducaoOS = itemEmbalagemProducaoOS;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Instances compare by identifier only. An unsaved one with a null identifier equals only
        // itself, and one saved with identifier 7 equals any other instance loaded with 7.
        if (!(other instanceof EtiqItemProdutoEmbalagem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EtiqItemProdutoEmbalagem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
