/*
 * JPA entity for table esoc_valores_inss_colaborador tying two amounts, totalDescontado and
 * totalInssEsocial, to one EsocEvento. The class only stores them: it neither computes nor
 * compares the two totals, and identity rests on the generated key.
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
@Table(name = "esoc_valores_inss_colaborador")
public class EsocValoresInssColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_valores_inss_colaborador")
    private Long identificador;

    /**
     * Many-to-one through id_esoc_evento with no cascade, so the EsocEvento must be managed or
     * persisted before this row is saved. Many rows may point at one EsocEvento.
     */
    @ManyToOne
    @JoinColumn(name = "id_esoc_evento")
    private EsocEvento esocEvento;

    /**
     * Boxed Double: null means unset, not zero. Callers that add or compare it must handle null
     * first to avoid an unboxing NullPointerException.
     */
    private Double totalDescontado;

    /**
     * Follows the same null rule as totalDescontado. The two values are independent fields, and
     * nothing here checks that they match.
     */
    private Double totalInssEsocial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EsocEvento getEsocEvento() {
        return esocEvento;
    }

    public void setEsocEvento(EsocEvento esocEvento) {
        this.esocEvento = esocEvento;
    }

    public Double getTotalDescontado() {
        return totalDescontado;
    }

    public void setTotalDescontado(Double totalDescontado) {
        this.totalDescontado = totalDescontado;
    }

    public Double getTotalInssEsocial() {
        return totalInssEsocial;
    }

    public void setTotalInssEsocial(Double totalInssEsocial) {
        this.totalInssEsocial = totalInssEsocial;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EsocValoresInssColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocValoresInssColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
