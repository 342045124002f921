/*
 * Persists a link row in pre_venda_cupom_fiscal that joins a Pedido, a CupomFiscal and a
 * PedidoComercio through three foreign keys, each nullable by the JoinColumn default. None of the
 * links cascades, so the referenced records must already be persisted or managed when this row is
 * saved.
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
@Table(name = "pre_venda_cupom_fiscal")
public class PreVendaCupomFiscal implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pre_venda_cupom_fiscal")
    private Long identificador;

    /**
     * ManyToOne declares no uniqueness on id_pedido, so many link rows may point at the same
     * Pedido.
     */
    @ManyToOne
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    @ManyToOne
    @JoinColumn(name = "id_cupom_fiscal")
    private CupomFiscal cupomFiscal;

    /**
     * The counter order the pre-sale was made of.
     */
    @ManyToOne
    @JoinColumn(name = "id_pedido_comercio")
    private PedidoComercio pedidoComercio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CupomFiscal getCupomFiscal() {
        return cupomFiscal;
    }

    public void setCupomFiscal(CupomFiscal cupomFiscal) {
        this.cupomFiscal = cupomFiscal;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public PedidoComercio getPedidoComercio() {
        return pedidoComercio;
    }

    public void setPedidoComercio(PedidoComercio pedidoComercio) {
        this.pedidoComercio = pedidoComercio;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null id the method returns false before comparing, so two unsaved link rows for
        // the same coupon are still distinct.
        if (!(other instanceof PreVendaCupomFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PreVendaCupomFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only the id feeds the hash, matching equals, so the hash changes once the insert assigns
        // the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
