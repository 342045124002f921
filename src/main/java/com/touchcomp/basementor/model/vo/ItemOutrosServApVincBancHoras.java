/*
 * Records hours used, in item_outros_serv_ap_vinc_banc_horas, against one
 * ItemOutrosServicosApuracaoVinc, and several rows may point to the same item. Identity is the
 * generated key only.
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
@Table(name = "item_outros_serv_ap_vinc_banc_horas")
public class ItemOutrosServApVincBancHoras implements Serializable {

    /**
     * The database sets this on insert, and it is null before that, which makes equals treat the
     * instance as unique.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_outros_serv_ap_vinc_banc_horas")
    private Long identificador;

    /**
     * This is a nullable Double. Nothing here rejects negative values, and fractional values such
     * as 1.5 are stored as they are.
     */
    private Double horasUtilizadas;

    /**
     * There is no cascade, so the referenced item must be saved on its own; it is loaded eagerly
     * by JPA default.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_outros_servicos")
    private ItemOutrosServicosApuracaoVinc itemOutrosServicos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getHorasUtilizadas() {
        return horasUtilizadas;
    }

    public void setHorasUtilizadas(Double horasUtilizadas) {
        this.horasUtilizadas = horasUtilizadas;
    }

    public ItemOutrosServicosApuracaoVinc getItemOutrosServicos() {
        return itemOutrosServicos;
    }

    public void setItemOutrosServicos(ItemOutrosServicosApuracaoVinc itemOutrosServicos) {
        this.itemOutrosServicos = itemOutrosServicos;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key on this side returns false before comparing, so unsaved rows are never equal
        // to one another.
        if (!(other instanceof ItemOutrosServApVincBancHoras) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemOutrosServApVincBancHoras) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes only the key, so the value changes from 629 once the key is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
