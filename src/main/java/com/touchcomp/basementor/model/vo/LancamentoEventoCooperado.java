/*
 * Maps an event entry for a Cooperado in lancamento_evento_cooperado: a valorOperacao on a
 * dataMovimento, tied to an EventoCooperado, CondicoesPagamento, a GeracaoTitulos and a
 * third-party Pessoa, with history texts and a parcelas string. The entry owns its list of Titulo
 * through a one-to-many mapped by lancamentoCooperado with full cascade, so persisting, merging or
 * removing an entry carries the same operation to every title in the list. The foreign key lives
 * on the Titulo side, so each title must point back to this entry itself. Placing a title in the
 * list alone does not link it in the database. Identity follows the generated key.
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
@Table(name = "lancamento_evento_cooperado")
public class LancamentoEventoCooperado implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_lancamento_evento_cooperado")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    @ManyToOne
    @JoinColumn(name = "id_cooperado")
    private Cooperado cooperado;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Stores only the calendar day of the movement.
     */
    @Temporal(TemporalType.DATE)
    private Date dataMovimento;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_evento_cooperado")
    private EventoCooperado eventoCooperado;

    /**
     * A plain reference with no cascade, so the GeracaoTitulos must already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_geracao_titulo")
    private GeracaoTitulos geracaoTitulo;

    /**
     * Mapped to a text column, as is observacao below, so neither has a length cap.
     */
    @Column(columnDefinition = "text")
    private String historico;

    @ManyToOne
    @JoinColumn(name = "id_historico_padrao")
    private HistoricoPadrao historicoPadrao;

    @Column(columnDefinition = "text")
    private String observacao;

    private String parcelas;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_terceiros")
    private Pessoa pessoaTerceiros;

    /**
     * Not initialised, so getTitulos returns null on a new instance until a list is set or the
     * entity is loaded. A title removed from the list is not deleted, because orphanRemoval is not
     * enabled.
     */
    @OneToMany(mappedBy = "lancamentoCooperado", cascade = CascadeType.ALL)
    private List<Titulo> titulos;

    private Double valorOperacao;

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

    public Cooperado getCooperado() {
        return cooperado;
    }

    public void setCooperado(Cooperado cooperado) {
        this.cooperado = cooperado;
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

    public Date getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EventoCooperado getEventoCooperado() {
        return eventoCooperado;
    }

    public void setEventoCooperado(EventoCooperado eventoCooperado) {
        this.eventoCooperado = eventoCooperado;
    }

    public GeracaoTitulos getGeracaoTitulo() {
        return geracaoTitulo;
    }

    public void setGeracaoTitulo(GeracaoTitulos geracaoTitulo) {
        this.geracaoTitulo = geracaoTitulo;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public Pessoa getPessoaTerceiros() {
        return pessoaTerceiros;
    }

    public void setPessoaTerceiros(Pessoa pessoaTerceiros) {
        this.pessoaTerceiros = pessoaTerceiros;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    /**
     * Replaces the list reference as given. The titles in it are not updated to point back here,
     * so callers must set each Titulo's lancamentoCooperado themselves.
     */
    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Double getValorOperacao() {
        return valorOperacao;
    }

    public void setValorOperacao(Double valorOperacao) {
        this.valorOperacao = valorOperacao;
    }

    /**
     * Only the key decides equality, so the titles and the cooperado are not compared.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LancamentoEventoCooperado) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LancamentoEventoCooperado) other).getIdentificador()).isEquals();
    }

    /**
     * The hash comes from the key alone, so it changes when the entry is first saved and the
     * identity key is assigned.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
