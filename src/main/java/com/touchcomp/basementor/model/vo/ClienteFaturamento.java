/*
 * Maps a row of the cliente_faturamento table as a JPA entity. Each row joins a CategoriaPessoa, a
 * CondicoesPagamento, a Representante, a TipoFrete, a Transportador and a TransportadorRedespacho,
 * each through its own foreign-key column. It also carries four percentual…Sufr values, a
 * tipoConsumidor code and an order note. The database fills identificador on insert, and equals
 * and hashCode read only that identifier, so no other field affects an instance's identity.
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
@Table(name = "cliente_faturamento")
public class ClienteFaturamento implements Serializable {

    /**
     * Null until the row is inserted; with IDENTITY the database generates the value, so it is
     * only known after the insert has run.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cliente_faturamento")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    @ManyToOne
    @JoinColumn(name = "id_condicao_pagamento")
    private CondicoesPagamento condicaoPagamento;

    /**
     * columnDefinition makes schema generation create a text column, so the note is not held to a
     * varchar length in a generated schema.
     */
    @Column(columnDefinition = "text")
    private String observacaoPedido;

    /**
     * The four percentages are nullable Double wrappers, so an unset value reads as null rather
     * than 0.0. Unboxing one into a double without a null check throws NullPointerException.
     */
    private Double percentualCofinsSufr;

    private Double percentualIcmsSufr;

    private Double percentualIpiSufr;

    private Double percentualPisSufr;

    @ManyToOne
    @JoinColumn(name = "id_representante")
    private Representante representante;

    /**
     * Stored as a Short code; this class checks no allowed values, and the setter accepts any
     * short or null.
     */
    private Short tipoConsumidor;

    @ManyToOne
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    @ManyToOne
    @JoinColumn(name = "id_transportadora")
    private Transportador transportadora;

    @ManyToOne
    @JoinColumn(name = "id_transportadora_redespacho")
    private TransportadorRedespacho transportadoraRedespacho;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public CondicoesPagamento getCondicaoPagamento() {
        return condicaoPagamento;
    }

    public void setCondicaoPagamento(CondicoesPagamento condicaoPagamento) {
        this.condicaoPagamento = condicaoPagamento;
    }

    public String getObservacaoPedido() {
        return observacaoPedido;
    }

    public void setObservacaoPedido(String observacaoPedido) {
        this.observacaoPedido = observacaoPedido;
    }

    public Double getPercentualCofinsSufr() {
        return percentualCofinsSufr;
    }

    public void setPercentualCofinsSufr(Double percentualCofinsSufr) {
        this.percentualCofinsSufr = percentualCofinsSufr;
    }

    public Double getPercentualIcmsSufr() {
        return percentualIcmsSufr;
    }

    public void setPercentualIcmsSufr(Double percentualIcmsSufr) {
        this.percentualIcmsSufr = percentualIcmsSufr;
    }

    public Double getPercentualIpiSufr() {
        return percentualIpiSufr;
    }

    public void setPercentualIpiSufr(Double percentualIpiSufr) {
        this.percentualIpiSufr = percentualIpiSufr;
    }

    public Double getPercentualPisSufr() {
        return percentualPisSufr;
    }

    public void setPercentualPisSufr(Double percentualPisSufr) {
        this.percentualPisSufr = percentualPisSufr;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Short getTipoConsumidor() {
        return tipoConsumidor;
    }

    public void setTipoConsumidor(Short tipoConsumidor) {
        this.tipoConsumidor = tipoConsumidor;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Transportador getTransportadora() {
        return transportadora;
    }

    public void setTransportadora(Transportador transportadora) {
        this.transportadora = transportadora;
    }

    public TransportadorRedespacho getTransportadoraRedespacho() {
        return transportadoraRedespacho;
    }

    public void setTransportadoraRedespacho(TransportadorRedespacho transportadoraRedespacho) {
        this.transportadoraRedespacho = transportadoraRedespacho;
    }

    /**
     * Equal only when both are the same object or both carry the same non-null identificador. For
     * example, two copies loaded with id 5 match, while an unsaved instance with a null id equals
     * nothing but itself. instanceof also admits subclasses, and the other side's id is read
     * through its getter.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClienteFaturamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ClienteFaturamento) other).getIdentificador()).isEquals();
    }

    /**
     * Built from the identifier alone with HashCodeBuilder's defaults of 17 and 37. A null id
     * gives 17 * 37 = 629, and id 5 gives 629 + 5 = 634, so the hash changes once the row is
     * saved. Equal objects share a hash because both methods use only the id.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
