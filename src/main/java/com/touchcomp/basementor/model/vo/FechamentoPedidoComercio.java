/*
 * Persists the closing of one or more PedidoComercio rows, holding the closing's valorRecebido and
 * valorTroco, tipo and valor of acrescimo and desconto, valorTotal and valorTotalBruto,
 * dataCadastro and its payment forms. Both lists start as empty ArrayLists rather than null, so
 * callers can add to them at once. The foreign keys live on each PedComercioFormasPag and
 * PedidoComercio through their fechamentoPedidoComercio field. Save, merge and remove cascade to
 * both lists. Equality depends only on the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "fechamento_pedido_comercio")
public class FechamentoPedidoComercio implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_fechamento_pedido_comercio")
    private Long identificador;

    /**
     * Nothing in this class derives valorTroco from valorRecebido and valorTotal, or any amount
     * from another. Callers set each Double, and any of them may be null.
     */
    private Double valorRecebido;

    private Double valorTroco;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The payment forms of the closing, each with its value; a new closing starts with none, as
     * the closing dialog adds to them.
     */
    @OneToMany(mappedBy = "fechamentoPedidoComercio", cascade = CascadeType.ALL)
    private List<PedComercioFormasPag> formasPagCupomFiscal = new ArrayList<>();

    /**
     * Each PedidoComercio links back through its fechamentoPedidoComercio field. Because of
     * cascade ALL, removing the closing also removes the orders in this list.
     */
    @OneToMany(mappedBy = "fechamentoPedidoComercio", cascade = CascadeType.ALL)
    private List<PedidoComercio> pedidosComercio = new ArrayList<>();

    /**
     * tipoAcrescimo and tipoDesconto are Short codes that this class neither interprets nor ties
     * to valorAcrescimo or valorDesconto.
     */
    private Short tipoAcrescimo;

    private Short tipoDesconto;

    private Double valorAcrescimo;

    private Double valorDesconto;

    private Double valorTotal;

    private Double valorTotalBruto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public List<PedComercioFormasPag> getFormasPagCupomFiscal() {
        return formasPagCupomFiscal;
    }

    /**
     * This replaces the initial empty list. Passing null makes getFormasPagCupomFiscal return null
     * afterwards.
     */
    public void setFormasPagCupomFiscal(List<PedComercioFormasPag> formasPagCupomFiscal) {
        this.formasPagCupomFiscal = formasPagCupomFiscal;
    }

    public List<PedidoComercio> getPedidosComercio() {
        return pedidosComercio;
    }

    public void setPedidosComercio(List<PedidoComercio> pedidosComercio) {
        this.pedidosComercio = pedidosComercio;
    }

    public void setTipoAcrescimo(Short tipoAcrescimo) {
        this.tipoAcrescimo = tipoAcrescimo;
    }

    public void setTipoDesconto(Short tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public void setValorAcrescimo(Double valorAcrescimo) {
        this.valorAcrescimo = valorAcrescimo;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public void setValorTotalBruto(Double valorTotalBruto) {
        this.valorTotalBruto = valorTotalBruto;
    }

    public Double getValorRecebido() {
        return valorRecebido;
    }

    public void setValorRecebido(Double valorRecebido) {
        this.valorRecebido = valorRecebido;
    }

    public Double getValorTroco() {
        return valorTroco;
    }

    public void setValorTroco(Double valorTroco) {
        this.valorTroco = valorTroco;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A closing that has not been saved equals only itself. A saved one matches any
        // FechamentoPedidoComercio with the same identifier.
        if (!(other instanceof FechamentoPedidoComercio) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FechamentoPedidoComercio) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
