/*
 * Holds one RemessaFolhaCnab header. It links a company, a ContaValores account, an
 * AvisoFavorecido and a LayoutFolhaPagamento, and keeps a dataPgtoInicial to dataPgtoFinal day
 * range, the debit day and several counters and codes. It owns two child lists,
 * ItemRemessaFolhaCnab and RemessaFolhaFechamentoPeriodo, each mapped by a remessaFolhaCnab
 * back-reference and cascading every operation. Neither list removes orphans. Equality rests on
 * the generated id.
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
@Table(name = "remessa_folha_cnab")
public class RemessaFolhaCnab implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_remessa_folha_cnab")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_aviso_favorecido")
    private AvisoFavorecido avisoFavorecido;

    @ManyToOne
    @JoinColumn(name = "id_conta_valor")
    private ContaValores contaValor;

    private Timestamp dataAtualizacao;

    /**
     * dataCadastro keeps the time of day (TIMESTAMP), while the three dates that follow keep only
     * the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataDebitoContaEmpresa;

    /**
     * dataPgtoFinal and dataPgtoInicial are day-only range bounds. Nothing here checks that the
     * initial day is not after the final one.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPgtoFinal;

    @Temporal(TemporalType.DATE)
    private Date dataPgtoInicial;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TIME mapping stores only the time of day, so the date part of the value given here is not
     * kept. The generation day must be read from another field.
     */
    @Temporal(TemporalType.TIME)
    private Date horaGeracao;

    /**
     * Without orphanRemoval, taking an item out of this list does not delete its row; only
     * deleting the header cascades a delete. Each item's remessaFolhaCnab must be set for its link
     * to be stored, and the list is null until one is assigned.
     */
    @OneToMany(mappedBy = "remessaFolhaCnab", cascade = CascadeType.ALL)
    private List<ItemRemessaFolhaCnab> itemRemessaFolhaCnab;

    @ManyToOne
    @JoinColumn(name = "id_layout_folha_pagamento")
    private LayoutFolhaPagamento layoutFolhaPagamento;

    private Long numRegistroDiario;

    private Short pesqGrupoEmpresa;

    /**
     * Same rules as the item list: the rows are keyed by their remessaFolhaCnab field, get
     * cascaded saves and deletes, are not deleted when dropped from the list, and the list starts
     * null.
     */
    @OneToMany(mappedBy = "remessaFolhaCnab", cascade = CascadeType.ALL)
    private List<RemessaFolhaFechamentoPeriodo> remessaFolhaFechamentoPeriodo;

    private Short tipoRemessaFolha;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AvisoFavorecido getAvisoFavorecido() {
        return avisoFavorecido;
    }

    public void setAvisoFavorecido(AvisoFavorecido avisoFavorecido) {
        this.avisoFavorecido = avisoFavorecido;
    }

    public ContaValores getContaValor() {
        return contaValor;
    }

    public void setContaValor(ContaValores contaValor) {
        this.contaValor = contaValor;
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

    public Date getDataDebitoContaEmpresa() {
        return dataDebitoContaEmpresa;
    }

    public void setDataDebitoContaEmpresa(Date dataDebitoContaEmpresa) {
        this.dataDebitoContaEmpresa = dataDebitoContaEmpresa;
    }

    public Date getDataPgtoFinal() {
        return dataPgtoFinal;
    }

    public void setDataPgtoFinal(Date dataPgtoFinal) {
        this.dataPgtoFinal = dataPgtoFinal;
    }

    public Date getDataPgtoInicial() {
        return dataPgtoInicial;
    }

    public void setDataPgtoInicial(Date dataPgtoInicial) {
        this.dataPgtoInicial = dataPgtoInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getHoraGeracao() {
        return horaGeracao;
    }

    public void setHoraGeracao(Date horaGeracao) {
        this.horaGeracao = horaGeracao;
    }

    public List<ItemRemessaFolhaCnab> getItemRemessaFolhaCnab() {
        return itemRemessaFolhaCnab;
    }

    public void setItemRemessaFolhaCnab(List<ItemRemessaFolhaCnab> itemRemessaFolhaCnab) {
        this.itemRemessaFolhaCnab = itemRemessaFolhaCnab;
    }

    public LayoutFolhaPagamento getLayoutFolhaPagamento() {
        return layoutFolhaPagamento;
    }

    public void setLayoutFolhaPagamento(LayoutFolhaPagamento layoutFolhaPagamento) {
        this.layoutFolhaPagamento = layoutFolhaPagamento;
    }

    public Long getNumRegistroDiario() {
        return numRegistroDiario;
    }

    public void setNumRegistroDiario(Long numRegistroDiario) {
        this.numRegistroDiario = numRegistroDiario;
    }

    public Short getPesqGrupoEmpresa() {
        return pesqGrupoEmpresa;
    }

    public void setPesqGrupoEmpresa(Short pesqGrupoEmpresa) {
        this.pesqGrupoEmpresa = pesqGrupoEmpresa;
    }

    public List<RemessaFolhaFechamentoPeriodo> getRemessaFolhaFechamentoPeriodo() {
        return remessaFolhaFechamentoPeriodo;
    }

    public void setRemessaFolhaFechamentoPeriodo(List<RemessaFolhaFechamentoPeriodo> remessaFolhaFechamentoPeriodo) {
        this.remessaFolhaFechamentoPeriodo = remessaFolhaFechamentoPeriodo;
    }

    public Short getTipoRemessaFolha() {
        return tipoRemessaFolha;
    }

    public void setTipoRemessaFolha(Short tipoRemessaFolha) {
        this.tipoRemessaFolha = tipoRemessaFolha;
    }

    /**
     * Matches only itself while unsaved; saved headers are equal exactly when their ids are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemessaFolhaCnab) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RemessaFolhaCnab) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes the id alone, giving 629 for a null id and 17*37 plus the id's hash afterwards, so
     * the value changes on first insert.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
