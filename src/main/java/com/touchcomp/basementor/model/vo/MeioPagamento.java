/*
 * JPA entity for meio_pagamento. It groups several Short flags (ativo, pagamento, recebimento,
 * transferencia, alterarPessoaTitulo, tipoIntegracao) with links to an Empresa, a PlanoConta, two
 * Pessoa rows, a BandeiraCartaoNFe and a TipoPagamentoNFe, plus dataCadastro and dataAtualizacao.
 * Every field has a getter and setter. toString builds its text from the description. Equality and
 * hashing use only the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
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

@Entity
@Table(name = "meio_pagamento")
public class MeioPagamento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_meio_pagamento")
    private Long identificador;

    /**
     * The Short flags here are nullable wrappers, so an unset flag is persisted as null rather
     * than 0.
     */
    private Short alterarPessoaTitulo;

    private Short ativo;

    @ManyToOne
    @JoinColumn(name = "id_bandeira_cartao_n_fe")
    private BandeiraCartaoNFe bandeiraCartaoNFe;

    /**
     * This field and pessoa both reference Pessoa, kept apart by their join columns
     * id_credenciadora_credito_debito and id_pessoa. They may name the same row or different rows.
     */
    @ManyToOne
    @JoinColumn(name = "id_credenciadora_credito_debito")
    private Pessoa credenciadoraCreditoDebito;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both the date and the time of day, unlike a DATE mapping.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    /**
     * Many rows may share one Empresa via id_empresa.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * pagamento, recebimento and transferencia are separate columns, so any combination of them
     * can be set at once.
     */
    private Short pagamento;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    private Short recebimento;

    private Short tipoIntegracao;

    @ManyToOne
    @JoinColumn(name = "id_tipo_pagamento_n_fe")
    private TipoPagamentoNFe tipoPagamentoNFe;

    private Short transferencia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAlterarPessoaTitulo() {
        return alterarPessoaTitulo;
    }

    public void setAlterarPessoaTitulo(Short alterarPessoaTitulo) {
        this.alterarPessoaTitulo = alterarPessoaTitulo;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getPagamento() {
        return pagamento;
    }

    public void setPagamento(Short pagamento) {
        this.pagamento = pagamento;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Short getRecebimento() {
        return recebimento;
    }

    public void setRecebimento(Short recebimento) {
        this.recebimento = recebimento;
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

    public Short getTransferencia() {
        return transferencia;
    }

    public void setTransferencia(Short transferencia) {
        this.transferencia = transferencia;
    }

    @Override
    public String toString() {
        // Passes only the description to ToolBaseMethodsVO with the pattern {0}, so the identifier
        // and flags are not given to the formatter.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null id on this side the condition returns before the cast below, so the result
        // is false even against an unsaved object of the same type.
        if (!(other instanceof MeioPagamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((MeioPagamento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only the id feeds the hash, so updating descricao or any flag leaves it unchanged. The
        // insert that assigns the id moves it away from the null-id value 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
