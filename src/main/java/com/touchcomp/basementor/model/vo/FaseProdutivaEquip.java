/*
 * Maps the fase_produtiva_equip table to a JPA entity that ties one CelProdutivaEquip to a
 * productive capacity. Its id_fase_produtiva column is written from FaseProdutiva's equipment
 * list, not from any field here. Identity depends only on the generated key, and toString reads
 * through the linked equipment.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "fase_produtiva_equip")
public class FaseProdutivaEquip implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_fase_produtiva_equip")
    private Long identificador;

    private Double capacidadeProdutiva;

    /**
     * Many rows here may point to the same cell equipment entry, one for each phase that uses it.
     */
    @ManyToOne
    @JoinColumn(name = "id_cel_produtiva_equip")
    private CelProdutivaEquip celProdutivaEquip;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CelProdutivaEquip getCelProdutivaEquip() {
        return celProdutivaEquip;
    }

    public void setCelProdutivaEquip(CelProdutivaEquip celProdutivaEquip) {
        this.celProdutivaEquip = celProdutivaEquip;
    }

    public Double getCapacidadeProdutiva() {
        return capacidadeProdutiva;
    }

    public void setCapacidadeProdutiva(Double capacidadeProdutiva) {
        this.capacidadeProdutiva = capacidadeProdutiva;
    }

    @Override
    public String toString() {
        // Null-safe: with no CelProdutivaEquip set, the pattern gets null instead of throwing;
        // otherwise it shows that entry's equipamento.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getCelProdutivaEquip() != null ? getCelProdutivaEquip().getEquipamento() : null});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A new row has no key until it is inserted, so before saving it equals only itself.
        if (!(other instanceof FaseProdutivaEquip) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FaseProdutivaEquip) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
