/*
 * Maps a row of inf_pagamento_nf_propria describing one payment on a NotaFiscalPropria. It holds
 * an amount, a payment type and means, a card brand, a Pessoa stored in
 * id_credenciadora_credito_debito, an authorization number and an integration code. The linked
 * Titulo entities hang off the titulos list, which is the inverse side of Titulo's
 * infPagamentoNfPropria field and receives every cascaded operation. This side owns all five
 * many-to-one foreign keys, and identity rests only on identificador.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "inf_pagamento_nf_propria")
public class InfPagamentoNfPropria implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_inf_pagamento_nf_propria")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_bandeira_cartao_n_fe")
    private BandeiraCartaoNFe bandeiraCartaoNFe;

    /**
     * The link targets Pessoa rather than a dedicated type, so any Pessoa row can be stored here;
     * nothing in this class checks its role.
     */
    @ManyToOne
    @JoinColumn(name = "id_credenciadora_credito_debito")
    private Pessoa credenciadoraCreditoDebito;

    @ManyToOne
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    /**
     * This side owns id_nota_fiscal_propria, so the payment is tied to a note only when this is
     * set.
     */
    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    private String nrAutorizacao;

    /**
     * A nullable Short with no range check here, so 0 and null stay distinct values.
     */
    private Short tipoIntegracao;

    @ManyToOne
    @JoinColumn(name = "id_tipo_pagamento_n_fe")
    private TipoPagamentoNFe tipoPagamentoNFe;

    /**
     * Starts as an empty ArrayList, so getTitulos is non-null on a new instance, but
     * setTitulos(null) can still make it null. Each Titulo must reference this payment through
     * infPagamentoNfPropria for its row to link back.
     */
    @OneToMany(mappedBy = "infPagamentoNfPropria", cascade = CascadeType.ALL)
    private List<Titulo> titulos = new ArrayList<>();

    /**
     * A boxed Double, so an unset amount stays null rather than 0.0, and callers that unbox it
     * must handle that.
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

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public String getNrAutorizacao() {
        return nrAutorizacao;
    }

    public void setNrAutorizacao(String nrAutorizacao) {
        this.nrAutorizacao = nrAutorizacao;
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

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    /**
     * Two unsaved payments never compare equal, even with the same amount and note, because a null
     * own id returns false before the ids are compared.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InfPagamentoNfPropria) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((InfPagamentoNfPropria) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
