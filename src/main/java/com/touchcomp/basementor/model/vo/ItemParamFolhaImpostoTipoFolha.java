/*
 * Maps a row of item_param_folha_imposto_tipo_folha holding one link to a TipoCalculo row through
 * column id_tipo_folha. Equality and hash use only the generated key.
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
@Table(name = "item_param_folha_imposto_tipo_folha")
public class ItemParamFolhaImpostoTipoFolha implements Serializable {

    /**
     * Null until the database generates it on insert (IDENTITY).
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_param_folha_imposto_tipo_folha")
    private Long identificador;

    /**
     * The field type is TipoCalculo although the column is id_tipo_folha; with no cascade, the
     * referenced row must already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_folha")
    private TipoCalculo tipoFolha;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoCalculo getTipoFolha() {
        return tipoFolha;
    }

    public void setTipoFolha(TipoCalculo tipoFolha) {
        this.tipoFolha = tipoFolha;
    }

    /**
     * With a null key only the same reference compares equal; otherwise the keys alone decide, so
     * two rows with key 4 are equal whatever their tipoFolha.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemParamFolhaImpostoTipoFolha) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemParamFolhaImpostoTipoFolha) other).getIdentificador()).isEquals();
    }

    /**
     * Built only from the key, so it changes when the insert assigns one.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
