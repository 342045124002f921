/*
 * Maps a row of item_ferias_folha to a JPA entity holding three Double amounts and a many-to-one
 * link to an ItemMovimentoFerias. The database assigns the key on insert, and equality and hashing
 * rest on that key alone, so before insert an instance matches only itself. Hibernate save and
 * update on this row also reach the linked ItemMovimentoFerias.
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
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "item_ferias_folha")
public class ItemFeriasFolha implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_ferias_folha")
    private Long identificador;

    private Double aliquotaIrrfFerias;

    private Double bcIrrfFerias;

    /**
     * The Hibernate SAVE_UPDATE cascade passes save and update to the linked ItemMovimentoFerias
     * but not delete, so removing this row leaves that one in place.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_ferias")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private ItemMovimentoFerias itemFerias;

    private Double vlrIrrf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaIrrfFerias() {
        return aliquotaIrrfFerias;
    }

    public void setAliquotaIrrfFerias(Double aliquotaIrrfFerias) {
        this.aliquotaIrrfFerias = aliquotaIrrfFerias;
    }

    public Double getBcIrrfFerias() {
        return bcIrrfFerias;
    }

    public void setBcIrrfFerias(Double bcIrrfFerias) {
        this.bcIrrfFerias = bcIrrfFerias;
    }

    public ItemMovimentoFerias getItemFerias() {
        return itemFerias;
    }

    public void setItemFerias(ItemMovimentoFerias itemFerias) {
        this.itemFerias = itemFerias;
    }

    public Double getVlrIrrf() {
        return vlrIrrf;
    }

    public void setVlrIrrf(Double vlrIrrf) {
        this.vlrIrrf = vlrIrrf;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null own key the result is false, even against another unsaved instance.
        if (!(other instanceof ItemFeriasFolha) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemFeriasFolha) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37, so a null key hashes to 629 and a key
        // of 5 to 629 + 5 = 634.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
