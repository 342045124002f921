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
import javax.persistence.Transient;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "empresa_contabilidade")
public class EmpresaContabilidade implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_empresa_contabilidade")
    private Long identificador;

    private Short alterarLancGeradoMentor;

    @Transient
    private Object crc;

    @Temporal(TemporalType.DATE)
    private Date dataValidadeCrc;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short gerarContabil;

    private Short gerarLancamentosAdiantamentosViagens;

    private Short lancBaixaTitulos;

    private Short lancMovimentoBancario;

    private Short lancNotaPropria;

    private Short lancNotaTerceiros;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @Transient
    private Object planoChequeTerceirosGerencial;

    @Transient
    private Object planoDevGerenPagamento;

    @Transient
    private Object planoDevGerenRecebimento;

    @Transient
    private Object ufExpedicaoCrc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAlterarLancGeradoMentor() {
        return alterarLancGeradoMentor;
    }

    public void setAlterarLancGeradoMentor(Short alterarLancGeradoMentor) {
        this.alterarLancGeradoMentor = alterarLancGeradoMentor;
    }

    public Object getCrc() {
        return crc;
    }

    public void setCrc(Object crc) {
        this.crc = crc;
    }

    public Date getDataValidadeCrc() {
        return dataValidadeCrc;
    }

    public void setDataValidadeCrc(Date dataValidadeCrc) {
        this.dataValidadeCrc = dataValidadeCrc;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getGerarContabil() {
        return gerarContabil;
    }

    public void setGerarContabil(Short gerarContabil) {
        this.gerarContabil = gerarContabil;
    }

    public Short getGerarLancamentosAdiantamentosViagens() {
        return gerarLancamentosAdiantamentosViagens;
    }

    public void setGerarLancamentosAdiantamentosViagens(Short gerarLancamentosAdiantamentosViagens) {
        this.gerarLancamentosAdiantamentosViagens = gerarLancamentosAdiantamentosViagens;
    }

    public Short getLancBaixaTitulos() {
        return lancBaixaTitulos;
    }

    public void setLancBaixaTitulos(Short lancBaixaTitulos) {
        this.lancBaixaTitulos = lancBaixaTitulos;
    }

    public Short getLancMovimentoBancario() {
        return lancMovimentoBancario;
    }

    public void setLancMovimentoBancario(Short lancMovimentoBancario) {
        this.lancMovimentoBancario = lancMovimentoBancario;
    }

    public Short getLancNotaPropria() {
        return lancNotaPropria;
    }

    public void setLancNotaPropria(Short lancNotaPropria) {
        this.lancNotaPropria = lancNotaPropria;
    }

    public Short getLancNotaTerceiros() {
        return lancNotaTerceiros;
    }

    public void setLancNotaTerceiros(Short lancNotaTerceiros) {
        this.lancNotaTerceiros = lancNotaTerceiros;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Object getPlanoChequeTerceirosGerencial() {
        return planoChequeTerceirosGerencial;
    }

    public void setPlanoChequeTerceirosGerencial(Object planoChequeTerceirosGerencial) {
        this.planoChequeTerceirosGerencial = planoChequeTerceirosGerencial;
    }

    public Object getPlanoDevGerenPagamento() {
        return planoDevGerenPagamento;
    }

    public void setPlanoDevGerenPagamento(Object planoDevGerenPagamento) {
        this.planoDevGerenPagamento = planoDevGerenPagamento;
    }

    public Object getPlanoDevGerenRecebimento() {
        return planoDevGerenRecebimento;
    }

    public void setPlanoDevGerenRecebimento(Object planoDevGerenRecebimento) {
        this.planoDevGerenRecebimento = planoDevGerenRecebimento;
    }

    public Object getUfExpedicaoCrc() {
        return ufExpedicaoCrc;
    }

    public void setUfExpedicaoCrc(Object ufExpedicaoCrc) {
        this.ufExpedicaoCrc = ufExpedicaoCrc;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmpresaContabilidade) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EmpresaContabilidade) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
