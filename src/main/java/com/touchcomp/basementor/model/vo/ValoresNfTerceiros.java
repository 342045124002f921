/*
 * JPA entity stored in table valores_nf_tc that holds a set of nullable Double amounts for one
 * NotaFiscalTerceiros, reached through the id_nota_terceiros foreign key. Apart from equals and
 * hashCode, the class only stores and returns values and computes nothing. Identity depends only
 * on the generated key: two instances are equal when their ids match, and an instance without an
 * id equals only itself.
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
@Table(name = "valores_nf_tc")
public class ValoresNfTerceiros implements Serializable {

    /**
     * The database fills this in through an IDENTITY column when the row is inserted, so it stays
     * null on a new instance until the insert is flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_valores_nf_terceiros")
    private Long identificador;

    private Double valorInss;

    private Double valorAgregadoInf;

    private Double valorDescontoInf;

    private Double valorDespAcessoriaInf;

    private Double valorFreteCtrc;

    private Double valorFreteInf;

    private Double valorIcms;

    private Double valorIcmsInf;

    private Double valorIpiInf;

    private Double valorProduto;

    private Double valorSeguroInf;

    private Double valorTotal;

    private Double valorTotalInf;

    @ManyToOne
    @JoinColumn(name = "id_nota_terceiros")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    public Double getValorAgregadoInf() {
        return valorAgregadoInf;
    }

    public void setValorAgregadoInf(Double valorAgregadoInf) {
        this.valorAgregadoInf = valorAgregadoInf;
    }

    public Double getValorDescontoInf() {
        return valorDescontoInf;
    }

    public void setValorDescontoInf(Double valorDescontoInf) {
        this.valorDescontoInf = valorDescontoInf;
    }

    public Double getValorDespAcessoriaInf() {
        return valorDespAcessoriaInf;
    }

    public void setValorDespAcessoriaInf(Double valorDespAcessoriaInf) {
        this.valorDespAcessoriaInf = valorDespAcessoriaInf;
    }

    public Double getValorFreteCtrc() {
        return valorFreteCtrc;
    }

    public void setValorFreteCtrc(Double valorFreteCtrc) {
        this.valorFreteCtrc = valorFreteCtrc;
    }

    public Double getValorFreteInf() {
        return valorFreteInf;
    }

    public void setValorFreteInf(Double valorFreteInf) {
        this.valorFreteInf = valorFreteInf;
    }

    public Double getValorIcms() {
        return valorIcms;
    }

    public void setValorIcms(Double valorIcms) {
        this.valorIcms = valorIcms;
    }

    public Double getValorIcmsInf() {
        return valorIcmsInf;
    }

    public void setValorIcmsInf(Double valorIcmsInf) {
        this.valorIcmsInf = valorIcmsInf;
    }

    public Double getValorIpiInf() {
        return valorIpiInf;
    }

    public void setValorIpiInf(Double valorIpiInf) {
        this.valorIpiInf = valorIpiInf;
    }

    public Double getValorProduto() {
        return valorProduto;
    }

    public void setValorProduto(Double valorProduto) {
        this.valorProduto = valorProduto;
    }

    public Double getValorSeguroInf() {
        return valorSeguroInf;
    }

    public void setValorSeguroInf(Double valorSeguroInf) {
        this.valorSeguroInf = valorSeguroInf;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalInf() {
        return valorTotalInf;
    }

    public void setValorTotalInf(Double valorTotalInf) {
        this.valorTotalInf = valorTotalInf;
    }

    public Double getValorInss() {
        return valorInss;
    }

    public void setValorInss(Double valorInss) {
        this.valorInss = valorInss;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id returns false here even when the other object also has a null id. Two new
        // instances are therefore never equal, and a new instance equals only itself through the
        // check above. Subclasses pass instanceof, so a provider proxy of the same row compares by
        // id as well.
        if (!(other instanceof ValoresNfTerceiros) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ValoresNfTerceiros) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes only from the id. With the builder defaults (17, 37), a null id gives
        // 17*37 = 629, and id 5 gives 629 + Long.hashCode(5) = 634. The value therefore changes
        // once the insert assigns the id, so an instance added to a hash-based collection before
        // saving will sit in the wrong bucket after saving.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
