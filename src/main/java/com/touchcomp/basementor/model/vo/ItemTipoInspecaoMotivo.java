/*
 * Maps one item_tipo_inspecao_motivo row, joining a MotivoInspecaoVeicular through
 * id_motivo_inspecao to a TipoInspecao through id_tipo_inspecao. A convenience constructor presets
 * the TipoInspecao side. Equality and hashing use only the generated key.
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
@Table(name = "item_tipo_inspecao_motivo")
public class ItemTipoInspecaoMotivo implements Serializable {

    /**
     * Null until the database inserts the row under IDENTITY.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_tipo_inspecao_motivo")
    private Long identificador;

    /**
     * The field name differs from its type name. Queries written against the mapping must use
     * motivoInspecao.
     */
    @ManyToOne
    @JoinColumn(name = "id_motivo_inspecao")
    private MotivoInspecaoVeicular motivoInspecao;

    @ManyToOne
    @JoinColumn(name = "id_tipo_inspecao")
    private TipoInspecao tipoInspecao;

    /**
     * JPA requires a no-argument constructor to build instances when loading rows.
     */
    public ItemTipoInspecaoMotivo() {
    }

    /**
     * Only the TipoInspecao link is set here. The motivo link and the key stay null until set or
     * saved.
     */
    public ItemTipoInspecaoMotivo(TipoInspecao tipoInspecao) {
        this.tipoInspecao = tipoInspecao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setMotivoInspecao(MotivoInspecaoVeicular motivoInspecao) {
        this.motivoInspecao = motivoInspecao;
    }

    public TipoInspecao getTipoInspecao() {
        return tipoInspecao;
    }

    public void setTipoInspecao(TipoInspecao tipoInspecao) {
        this.tipoInspecao = tipoInspecao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance with no key matches nothing but itself, even when both links are identical.
        if (!(other instanceof ItemTipoInspecaoMotivo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemTipoInspecaoMotivo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is 629 without a key. For example, key 9 gives 638.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
