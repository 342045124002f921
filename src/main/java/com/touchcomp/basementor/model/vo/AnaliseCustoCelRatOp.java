/*
 * JPA entity for table analise_custo_cel_rat_op that stores a pair of rateio cost figures and a
 * tipoRateio code, with each row linked to one AnaliseCustoProd. The parent's
 * analiseCustoProdRatOP list is mapped by this class's analiseCustoProd field, so the foreign key
 * written from this row is what ties it to the parent. Equality and hashing depend only on the
 * identifier that the database generates.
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
@Table(name = "analise_custo_cel_rat_op")
public class AnaliseCustoCelRatOp implements Serializable {

    /**
     * This field stays null until the database identity column assigns a value on insert, and
     * equals and hashCode read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_analise_custo_cel_rat_op")
    private Long identificador;

    /**
     * This is the owning side of the parent's list, and only this field writes
     * id_analise_custo_prod, so it must be set for the row to appear in that list after a reload.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_custo_prod")
    private AnaliseCustoProd analiseCustoProd;

    /**
     * This value is stored apart from custoRateioInicial, and setting one leaves the other
     * unchanged.
     */
    private Double custoRateio;

    private Double custoRateioInicial;

    private Short tipoRateio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAnaliseCustoProd(AnaliseCustoProd analiseCustoProd) {
        this.analiseCustoProd = analiseCustoProd;
    }

    public Double getCustoRateio() {
        return custoRateio;
    }

    public void setCustoRateio(Double custoRateio) {
        this.custoRateio = custoRateio;
    }

    public Double getCustoRateioInicial() {
        return custoRateioInicial;
    }

    public void setCustoRateioInicial(Double custoRateioInicial) {
        this.custoRateioInicial = custoRateioInicial;
    }

    public Short getTipoRateio() {
        return tipoRateio;
    }

    public void setTipoRateio(Short tipoRateio) {
        this.tipoRateio = tipoRateio;
    }

    /**
     * An unsaved instance, whose identifier is null, is equal only to itself, while a saved
     * instance is equal to any instance of this class or a subclass that has the same identifier.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnaliseCustoCelRatOp) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AnaliseCustoCelRatOp) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
