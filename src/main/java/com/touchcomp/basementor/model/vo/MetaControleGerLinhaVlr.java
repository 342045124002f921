/*
 * Target value of one line for one period, linking a MetaControleGerLinha to an
 * IntervaloControleGerPer and storing the target amount. It is the owning side of the line's
 * valoresLinhas collection, so its back-reference must be set for the row to attach to its line.
 * It is saved along with the line through that collection's cascade.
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
@Table(name = "meta_controle_ger_linha_vlr")
public class MetaControleGerLinhaVlr implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_meta_controle_ger_linha_vlr")
    private Long identificador;

    /**
     * Period that this amount applies to, stored in id_intervalo_controle_ger_per.
     */
    @ManyToOne
    @JoinColumn(name = "id_intervalo_controle_ger_per")
    private IntervaloControleGerPer intervaloControleGerPer;

    /**
     * Holds the foreign key to the line. With only a setter exposed, this field is read only
     * inside the class.
     */
    @ManyToOne
    @JoinColumn(name = "id_meta_controle_ger_linha")
    private MetaControleGerLinha metaControleGerLinha;

    /**
     * Boxed Double, so null means no target was entered, which differs from 0.0. Callers that
     * unbox it must handle null.
     */
    private Double valorMeta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public IntervaloControleGerPer getIntervaloControleGerPer() {
        return intervaloControleGerPer;
    }

    public void setIntervaloControleGerPer(IntervaloControleGerPer intervaloControleGerPer) {
        this.intervaloControleGerPer = intervaloControleGerPer;
    }

    /**
     * Must be called with the owning line before saving. Otherwise the value row is inserted with
     * no line reference, even if it sits in the line's list.
     */
    public void setMetaControleGerLinha(MetaControleGerLinha metaControleGerLinha) {
        this.metaControleGerLinha = metaControleGerLinha;
    }

    public Double getValorMeta() {
        return valorMeta;
    }

    public void setValorMeta(Double valorMeta) {
        this.valorMeta = valorMeta;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MetaControleGerLinhaVlr) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((MetaControleGerLinhaVlr) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
