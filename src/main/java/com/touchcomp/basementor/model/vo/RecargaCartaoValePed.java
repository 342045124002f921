/*
 * Records one recharge of a CartaoValePedagio: the card, the ConjuntoTransportador it is linked
 * to, the Pessoa held as responsavelPgVale, and a numeroRecCompra string. The three references are
 * plain many-to-one foreign keys without cascade, so the card, the transport set and the person
 * must already exist in the database before this row is saved. Each reference is nullable unless
 * the schema says otherwise, and no setter checks for null. Equality and hashing use only the
 * generated id.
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
@Table(name = "recarga_cartao_vale_ped")
public class RecargaCartaoValePed implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_recarga_cartao_vale_ped")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_conjunto_transportador")
    private ConjuntoTransportador conjuntoTransportador;

    @ManyToOne
    @JoinColumn(name = "id_cartao_vale_pedagio")
    private CartaoValePedagio cartaoValePedagio;

    /**
     * Kept as a String, so leading zeros and non-digit characters are preserved and no numeric
     * check happens here.
     */
    private String numeroRecCompra;

    @ManyToOne
    @JoinColumn(name = "id_responsavel_pg_vale")
    private Pessoa responsavelPgVale;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CartaoValePedagio getCartaoValePedagio() {
        return cartaoValePedagio;
    }

    public void setCartaoValePedagio(CartaoValePedagio cartaoValePedagio) {
        this.cartaoValePedagio = cartaoValePedagio;
    }

    public String getNumeroRecCompra() {
        return numeroRecCompra;
    }

    public void setNumeroRecCompra(String numeroRecCompra) {
        this.numeroRecCompra = numeroRecCompra;
    }

    public Pessoa getResponsavelPgVale() {
        return responsavelPgVale;
    }

    public void setResponsavelPgVale(Pessoa responsavelPgVale) {
        this.responsavelPgVale = responsavelPgVale;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    /**
     * Two recharges are equal only when both carry the same non-null id; a new, unsaved recharge
     * matches no other object.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecargaCartaoValePed) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RecargaCartaoValePed) other).getIdentificador()).isEquals();
    }

    /**
     * The hash depends on the id alone: 629 before save, and for example 629 + 12 = 641 for id 12.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
