/*
 * Stores one value per freight component of a Cte, as a JPA entity in table item_cte. The
 * component is joined through id_componente_frete and the parent through id_cte. Equality and
 * hashing rest only on the database-generated id, so instances compare as equal only after
 * insertion.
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
@Table(name = "item_cte")
public class ItemCte implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_cte")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_componente_frete")
    private ComponenteFrete componenteFrete;

    @ManyToOne
    @JoinColumn(name = "id_cte")
    private Cte cte;

    /**
     * Short flag stored exactly as given. Nothing in this class reads or checks its value.
     */
    private Short informarManualmente;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ComponenteFrete getComponenteFrete() {
        return componenteFrete;
    }

    public void setComponenteFrete(ComponenteFrete componenteFrete) {
        this.componenteFrete = componenteFrete;
    }

    /**
     * The parent Cte can only be set from outside. id_cte is written from this field when the
     * entity is flushed.
     */
    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Short getInformarManualmente() {
        return informarManualmente;
    }

    public void setInformarManualmente(Short informarManualmente) {
        this.informarManualmente = informarManualmente;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id makes any comparison with another object false, so an unsaved item equals only
        // itself.
        if (!(other instanceof ItemCte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemCte) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash uses only the id, so it moves from the null-id constant to an id-based value
        // when the row is inserted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
