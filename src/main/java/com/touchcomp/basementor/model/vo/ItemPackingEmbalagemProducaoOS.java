/*
 * Maps a row of item_packing_embalagem_producao_os that pairs one EmbalagemProducaoOS with one
 * PackingEmbalagemProducaoOS, so each pairing is a row with its own key. Both links are plain
 * many-to-one foreign keys with no cascade, and equality rests only on that key.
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
@Table(name = "item_packing_embalagem_producao_os")
public class ItemPackingEmbalagemProducaoOS implements Serializable {

    /**
     * Generated by the database on insert (IDENTITY), so it is null for a new pairing until
     * flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_packing_embalagem_producao_os")
    private Long identificador;

    /**
     * No cascade on either link: both referenced rows must already be persisted, and saving this
     * row writes only their foreign keys.
     */
    @ManyToOne
    @JoinColumn(name = "id_embalagem_producao_os")
    private EmbalagemProducaoOS embalagemProducaoOS;

    @ManyToOne
    @JoinColumn(name = "id_packing_embalagem_producao_os")
    private PackingEmbalagemProducaoOS packingEmbalagemProducaoOS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EmbalagemProducaoOS getEmbalagemProducaoOS() {
        return embalagemProducaoOS;
    }

    public void setEmbalagemProducaoOS(EmbalagemProducaoOS embalagemProducaoOS) {
        this.embalagemProducaoOS = embalagemProducaoOS;
    }

    public void setPackingEmbalagemProducaoOS(PackingEmbalagemProducaoOS packingEmbalagemProducaoOS) {
        this.packingEmbalagemProducaoOS = packingEmbalagemProducaoOS;
    }

    public PackingEmbalagemProducaoOS getPackingEmbalagemProducaoOS() {
        return packingEmbalagemProducaoOS;
    }

    /**
     * A new instance with a null key equals only itself; two loaded rows with key 3 are equal even
     * if they point to different packings.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemPackingEmbalagemProducaoOS) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemPackingEmbalagemProducaoOS) other).getIdentificador()).isEquals();
    }

    /**
     * Depends only on the key, so the hash changes once the insert assigns it.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
