/*
 * Maps the fatura_titulos table to a JPA entity that bundles titles and own invoices for one
 * Cliente and Empresa. It holds a payment condition, an optional GrupoFaturaTitulos, dates and a
 * parcelas text. Its two lists are inverse sides mapped by a faturaTitulos field in FaturaTituloNF
 * and in Titulo. The children own the foreign key, and every save, merge or delete cascades to
 * them. Identity depends only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "fatura_titulos")
public class FaturaTitulos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_fatura_titulos")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    @ManyToOne
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps date and time for creation, while dataFatura below uses DATE and keeps only
     * the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE keeps only the day; any time of day on the Date is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFatura;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Inverse side: each FaturaTituloNF must have setFaturaTitulos(this) called, or its
     * id_fatura_titulos stays unset even though cascade saves the row.
     */
    @OneToMany(mappedBy = "faturaTitulos", cascade = CascadeType.ALL)
    private List<FaturaTituloNF> faturaTituloNF;

    /**
     * With field access the group reference is still persisted, though only a setter is exposed.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo_fatura_titulos")
    private GrupoFaturaTitulos grupoFaturaTitulos;

    private String parcelas;

    /**
     * Mapped by the faturaTitulos field of Titulo, so the link is stored from each Titulo; cascade
     * ALL also deletes those titles with the fatura.
     */
    @OneToMany(mappedBy = "faturaTitulos", cascade = CascadeType.ALL)
    private List<Titulo> titulos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFatura() {
        return dataFatura;
    }

    public void setDataFatura(Date dataFatura) {
        this.dataFatura = dataFatura;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<FaturaTituloNF> getFaturaTituloNF() {
        return faturaTituloNF;
    }

    public void setFaturaTituloNF(List<FaturaTituloNF> faturaTituloNF) {
        this.faturaTituloNF = faturaTituloNF;
    }

    public void setGrupoFaturaTitulos(GrupoFaturaTitulos grupoFaturaTitulos) {
        this.grupoFaturaTitulos = grupoFaturaTitulos;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two copies loaded for the same key are equal; an instance without a key matches only
        // itself.
        if (!(other instanceof FaturaTitulos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FaturaTitulos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
