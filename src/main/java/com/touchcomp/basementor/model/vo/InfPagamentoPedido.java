/*
 * Maps a row of inf_pagamento_pedido recording one payment on a Pedido. It holds an amount, a
 * payment type and means, a card brand, a Pessoa in id_credenciadora_credito_debito, an
 * authorization number and an integration code. Unlike the two invoice payment entities, its
 * Titulo links live in the join table inf_pagamento_pedido_titulos, which this entity owns, so
 * adding a Titulo to titulos is enough to write the link row on flush. Every cascadable operation
 * on this entity also reaches the linked Titulo entities, and identity rests only on
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "inf_pagamento_pedido")
public class InfPagamentoPedido implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_inf_pagamento_pedido")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_bandeira_cartao_n_fe")
    private BandeiraCartaoNFe bandeiraCartaoNFe;

    @ManyToOne
    @JoinColumn(name = "id_credenciadora_credito_debito")
    private Pessoa credenciadoraCreditoDebito;

    @ManyToOne
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    /**
     * Stored as free text with no format check in this class.
     */
    private String nrAutorizacao;

    /**
     * The Pedido link is owned here in id_pedido; its getter is declared at the end of the class.
     */
    @ManyToOne
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    /**
     * A nullable Short with no range check in this class.
     */
    private Short tipoIntegracao;

    @ManyToOne
    @JoinColumn(name = "id_tipo_pagamento_n_fe")
    private TipoPagamentoNFe tipoPagamentoNFe;

    /**
     * Because this side owns the join table, one Titulo may be linked to several payments.
     * CascadeType.ALL includes REMOVE, so removing this payment removes the listed Titulo entities
     * themselves, not only their join rows.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "inf_pagamento_pedido_titulos", joinColumns = @JoinColumn(name = "id_inf_pagamento_pedido"), inverseJoinColumns = @JoinColumn(name = "id_titulo"))
    private List<Titulo> titulos = new ArrayList<>();

    /**
     * A boxed Double, so it is null when unset, which is distinct from 0.0.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BandeiraCartaoNFe getBandeiraCartaoNFe() {
        return bandeiraCartaoNFe;
    }

    public void setBandeiraCartaoNFe(BandeiraCartaoNFe bandeiraCartaoNFe) {
        this.bandeiraCartaoNFe = bandeiraCartaoNFe;
    }

    public Pessoa getCredenciadoraCreditoDebito() {
        return credenciadoraCreditoDebito;
    }

    public void setCredenciadoraCreditoDebito(Pessoa credenciadoraCreditoDebito) {
        this.credenciadoraCreditoDebito = credenciadoraCreditoDebito;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public String getNrAutorizacao() {
        return nrAutorizacao;
    }

    public void setNrAutorizacao(String nrAutorizacao) {
        this.nrAutorizacao = nrAutorizacao;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public Short getTipoIntegracao() {
        return tipoIntegracao;
    }

    public void setTipoIntegracao(Short tipoIntegracao) {
        this.tipoIntegracao = tipoIntegracao;
    }

    public TipoPagamentoNFe getTipoPagamentoNFe() {
        return tipoPagamentoNFe;
    }

    public void setTipoPagamentoNFe(TipoPagamentoNFe tipoPagamentoNFe) {
        this.tipoPagamentoNFe = tipoPagamentoNFe;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    /**
     * The same id means equal regardless of amount or Pedido. A null own id returns false even
     * when the other object is a separate instance with the same values.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InfPagamentoPedido) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((InfPagamentoPedido) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public Pedido getPedido() {
        return pedido;
    }
}
