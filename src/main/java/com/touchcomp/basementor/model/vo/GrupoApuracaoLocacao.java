/*
 * Maps one row of grupo_apuracao_locacao, gathering ApuracaoLocacaoContrato records under one
 * client, company, payment condition, service, tomador, nota and Rps, with an emission date, a
 * parcelas text and three money amounts. The contract records own the foreign key, so a record
 * joins the group only when its grupoApuracao field points here; the list is the inverse view.
 * Saving or removing the group cascades to those records and to the linked Rps. Equality and
 * hashing rest on the database-generated identificador alone.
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
@Table(name = "grupo_apuracao_locacao")
public class GrupoApuracaoLocacao implements Serializable {

    /**
     * IDENTITY means the database assigns the key on insert, so a new instance holds null here
     * until it is saved, and equals treats it as equal to nothing but itself.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_apuracao_locacao")
    private Long identificador;

    /**
     * This is the inverse side, so adding a record to this list without setting its grupoApuracao
     * writes no link. CascadeType.ALL carries persist, merge and remove to every record, so
     * deleting the group deletes its contract records.
     */
    @OneToMany(mappedBy = "grupoApuracao", cascade = CascadeType.ALL)
    private List<ApuracaoLocacaoContrato> apuracaoLocacaoContrato;

    @ManyToOne
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    @ManyToOne
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    private Timestamp dataAtualizacao;

    /**
     * TemporalType.DATE stores the day only; any time of day on the value is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_nota")
    private NotaContratoLocacao nota;

    private String parcelas;

    /**
     * The cascade sits on a many-to-one, so saving the group also saves or merges this Rps, and
     * removing the group also removes it.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_rps")
    private Rps rps;

    @ManyToOne
    @JoinColumn(name = "id_servico")
    private ServicoRPS servico;

    @ManyToOne
    @JoinColumn(name = "id_tomador")
    private TomadorPrestadorRps tomador;

    /**
     * The three Double amounts are kept as set; nothing here computes valorTotal from abatimentos
     * or descontos.
     */
    private Double totalAbatimentos;

    private Double valorDescontos;

    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ApuracaoLocacaoContrato> getApuracaoLocacaoContrato() {
        return apuracaoLocacaoContrato;
    }

    public void setApuracaoLocacaoContrato(List<ApuracaoLocacaoContrato> apuracaoLocacaoContrato) {
        this.apuracaoLocacaoContrato = apuracaoLocacaoContrato;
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

    public NotaContratoLocacao getNota() {
        return nota;
    }

    public void setNota(NotaContratoLocacao nota) {
        this.nota = nota;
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

    public ServicoRPS getServico() {
        return servico;
    }

    public void setServico(ServicoRPS servico) {
        this.servico = servico;
    }

    public TomadorPrestadorRps getTomador() {
        return tomador;
    }

    public void setTomador(TomadorPrestadorRps tomador) {
        this.tomador = tomador;
    }

    public Double getTotalAbatimentos() {
        return totalAbatimentos;
    }

    public void setTotalAbatimentos(Double totalAbatimentos) {
        this.totalAbatimentos = totalAbatimentos;
    }

    public Double getValorDescontos() {
        return valorDescontos;
    }

    public void setValorDescontos(Double valorDescontos) {
        this.valorDescontos = valorDescontos;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    /**
     * Equal only for the same object or for two instances with the same non-null identificador.
     * Example: ids 7 and 7 give true; 7 and null, or null and null on different objects, give
     * false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GrupoApuracaoLocacao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoApuracaoLocacao) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes the identificador only, so the value changes when an insert assigns the key; an
     * unsaved instance put in a HashSet or used as a HashMap key is not found there after saving.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
