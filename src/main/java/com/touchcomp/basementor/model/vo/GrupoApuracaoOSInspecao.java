/*
 * Maps grupo_apuracao_os_inspecao, grouping OrdemServicoInspecao records under one company,
 * payment condition, ServicoRPS, TomadorPrestadorRps and Rps, with an emission date, a parcelas
 * text, a gerarTitulosRps value and a total. Each order links itself through its
 * grupoApuracaoOSInspecao field, which owns the foreign key; the list here mirrors it. Save and
 * remove cascade from the group to the orders and to the Rps, and identity comes from the
 * generated key alone.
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
@Table(name = "grupo_apuracao_os_inspecao")
public class GrupoApuracaoOSInspecao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_apuracao_os_inspecao")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    private Timestamp dataAtualizacao;

    /**
     * Stored as a day without time of day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * This is a nullable Short; the class sets no default and checks no range, so an unset group
     * stores null.
     */
    private Short gerarTitulosRps;

    /**
     * This list is the inverse side of the order's grupoApuracaoOSInspecao, so set that field on
     * each order or the link is not written. CascadeType.ALL means removing the group removes
     * every listed order too.
     */
    @OneToMany(mappedBy = "grupoApuracaoOSInspecao", cascade = CascadeType.ALL)
    private List<OrdemServicoInspecao> ordemServicoInspecao;

    private String parcelas;

    /**
     * On this cascading many-to-one, persist and merge of the group reach this Rps, and removing
     * the group removes the Rps as well.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_rps")
    private Rps rps;

    @ManyToOne
    @JoinColumn(name = "id_servico_rps")
    private ServicoRPS servicoRPS;

    @ManyToOne
    @JoinColumn(name = "id_tomador_prestador_rps")
    private TomadorPrestadorRps tomadorPrestadorRps;

    /**
     * Stored as given; no code here sums it from the orders.
     */
    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getGerarTitulosRps() {
        return gerarTitulosRps;
    }

    public void setGerarTitulosRps(Short gerarTitulosRps) {
        this.gerarTitulosRps = gerarTitulosRps;
    }

    public List<OrdemServicoInspecao> getOrdemServicoInspecao() {
        return ordemServicoInspecao;
    }

    public void setOrdemServicoInspecao(List<OrdemServicoInspecao> ordemServicoInspecao) {
        this.ordemServicoInspecao = ordemServicoInspecao;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    public ServicoRPS getServicoRPS() {
        return servicoRPS;
    }

    public void setServicoRPS(ServicoRPS servicoRPS) {
        this.servicoRPS = servicoRPS;
    }

    public TomadorPrestadorRps getTomadorPrestadorRps() {
        return tomadorPrestadorRps;
    }

    public void setTomadorPrestadorRps(TomadorPrestadorRps tomadorPrestadorRps) {
        this.tomadorPrestadorRps = tomadorPrestadorRps;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    /**
     * Matches only the same object or the same non-null identificador; a group not yet inserted
     * equals only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GrupoApuracaoOSInspecao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoApuracaoOSInspecao) other).getIdentificador()).isEquals();
    }

    /**
     * Built from the identificador only, so it differs before and after the first save; keep
     * unsaved groups out of hash-based collections across that save.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
