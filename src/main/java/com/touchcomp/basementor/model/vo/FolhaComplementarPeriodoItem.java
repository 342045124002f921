/*
 * Maps one row of folha_complementar_periodo_item through JPA, linking a TipoCalculoEvento to a
 * nullable Double complement value, and bases equality and hashing only on the generated
 * identifier.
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
@Table(name = "folha_complementar_periodo_item")
public class FolhaComplementarPeriodoItem implements Serializable {

    /**
     * IDENTITY means the database assigns the key on insert, so it stays null until the entity is
     * persisted and flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_folha_complementar_periodo_item")
    private Long identificador;

    /**
     * Many items may point at the same event type, and the foreign key is stored in this table's
     * id_tipo_calculo_evento column.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    /**
     * Boxed Double, so it is null until set and must be checked before unboxing.
     */
    private Double valorComplemento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public Double getValorComplemento() {
        return valorComplemento;
    }

    public void setValorComplemento(Double valorComplemento) {
        this.valorComplemento = valorComplemento;
    }

    /**
     * The same reference is always equal. Otherwise both objects must be of this type and this key
     * must be non-null and equal to the other key. For example, ids 7 and 7 give true, while a
     * null id equals nothing but itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FolhaComplementarPeriodoItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FolhaComplementarPeriodoItem) other).getIdentificador()).isEquals();
    }

    /**
     * HashCodeBuilder starts at 17 and multiplies by 37, so a null id hashes to 629 and id 5
     * hashes to 634; the hash changes once the key is assigned, so keep an unsaved instance out of
     * hash sets across its first save.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
