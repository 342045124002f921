/*
 * Maps a GNRE guide as a JPA entity: the contribuinte (Pessoa), the company, the UnidadeFederativa
 * and its ModeloGNREUF, the NotaFiscalPropria it relates to, amounts, a due date and two Titulo
 * records, one for payment and one for receipt. The titles carry Hibernate SAVE_UPDATE cascade, so
 * saving or updating the guide also saves or updates whichever titles are linked. Deleting the
 * guide does not touch them. The other references have no cascade and must point at rows already
 * stored. Identity is the generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "guia_gnre")
public class GuiaGNRE implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_guia_gnre")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_contribuinte")
    private Pessoa contribuinte;

    /**
     * Registration moment, kept with the time of day as a TIMESTAMP.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The DATE temporal type stores only the day, so any time of day set here is lost on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Short with no values defined in this class.
     */
    private Short gerarGuia;

    @ManyToOne
    @JoinColumn(name = "id_modelo_gnreuf")
    private ModeloGNREUF modeloGNREUF;

    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal")
    private NotaFiscalPropria notaFiscal;

    @Column(columnDefinition = "text")
    private String observacao;

    private String origemValores;

    private Double percentualST;

    private Short tipoST;

    /**
     * Saving or updating the guide also saves or updates this payment title through the Hibernate
     * cascade; deleting the guide leaves the title in place.
     */
    @ManyToOne
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "id_titulo_pagamento")
    private Titulo tituloPagamento;

    /**
     * Same SAVE_UPDATE cascade as tituloPagamento, but on a separate column, so a guide can hold
     * one title of each kind.
     */
    @ManyToOne
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "id_titulo_recebimento")
    private Titulo tituloRecebimento;

    @ManyToOne
    @JoinColumn(name = "id_unidade_federativa")
    private UnidadeFederativa unidadeFederativa;

    /**
     * valor and valorTotal are stored separately; nothing in this class derives one from the
     * other.
     */
    private Double valor;

    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getContribuinte() {
        return contribuinte;
    }

    public void setContribuinte(Pessoa contribuinte) {
        this.contribuinte = contribuinte;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getGerarGuia() {
        return gerarGuia;
    }

    public void setGerarGuia(Short gerarGuia) {
        this.gerarGuia = gerarGuia;
    }

    public ModeloGNREUF getModeloGNREUF() {
        return modeloGNREUF;
    }

    public void setModeloGNREUF(ModeloGNREUF modeloGNREUF) {
        this.modeloGNREUF = modeloGNREUF;
    }

    public NotaFiscalPropria getNotaFiscal() {
        return notaFiscal;
    }

    public void setNotaFiscal(NotaFiscalPropria notaFiscal) {
        this.notaFiscal = notaFiscal;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public void setOrigemValores(String origemValores) {
        this.origemValores = origemValores;
    }

    public void setPercentualST(Double percentualST) {
        this.percentualST = percentualST;
    }

    public void setTipoST(Short tipoST) {
        this.tipoST = tipoST;
    }

    public Titulo getTituloPagamento() {
        return tituloPagamento;
    }

    public void setTituloPagamento(Titulo tituloPagamento) {
        this.tituloPagamento = tituloPagamento;
    }

    public Titulo getTituloRecebimento() {
        return tituloRecebimento;
    }

    public void setTituloRecebimento(Titulo tituloRecebimento) {
        this.tituloRecebimento = tituloRecebimento;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A guide without identificador equals only itself; saved guides match by key.
        if (!(other instanceof GuiaGNRE) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GuiaGNRE) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
