/*
 * Maps table cartao_vale_pedagio, which holds only a generated key and a link, through id_emissor,
 * to the Pessoa that issued the card.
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
@Table(name = "cartao_vale_pedagio")
public class CartaoValePedagio implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cartao_vale_pedagio")
    private Long identificador;

    /**
     * Owning side of the id_emissor foreign key. Several cards may share one issuer, and a null
     * value leaves the column empty.
     */
    @ManyToOne
    @JoinColumn(name = "id_emissor")
    private Pessoa emissor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getEmissor() {
        return emissor;
    }

    public void setEmissor(Pessoa emissor) {
        this.emissor = emissor;
    }

    /**
     * Identity is the identificador alone. Unsaved instances are unequal to every other object,
     * and two loaded copies of the same row are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CartaoValePedagio) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CartaoValePedagio) other).getIdentificador()).isEquals();
    }

    /**
     * Built from the same single field as equals, so equal instances always hash alike.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
