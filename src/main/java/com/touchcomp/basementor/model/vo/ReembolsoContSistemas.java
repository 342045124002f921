/*
 * Maps one reimbursement entry to reembolso_cont_sistemas as a JPA entity. It holds a date, a
 * quantity and a value, the RelPessoaContato and TipoReembolsoContSistemas it points to, and two
 * Short flags, each paired with a free-text reason field. The class holds no rule tying a flag to
 * its reason text or the quantity to the value, so callers must keep them consistent. Equality and
 * hashing follow the generated identifier.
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

@Entity
@Table(name = "reembolso_cont_sistemas")
public class ReembolsoContSistemas implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_reembolso_cont_sistemas")
    private Long identificador;

    /**
     * A Short flag whose values the shown code does not define. motivoAlteracaoQtde is its
     * companion text, and nothing here forces one to be set together with the other.
     */
    private Short alterarQuantidade;

    @Temporal(TemporalType.DATE)
    private Date dataReembolso;

    private String motivoAlteracaoQtde;

    private String motivoNaoGerarFinanceiro;

    private Short naoGerarFinanceiroCliente;

    /**
     * quantidade and valor are stored independently. The entity derives no total from them, and
     * both stay null until set.
     */
    private Double quantidade;

    /**
     * No cascade on this link or on tipoReembolso, so the referenced rows must already be
     * persistent when this entry is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_rel_pessoa_contato")
    private RelPessoaContato relPessoaContato;

    @ManyToOne
    @JoinColumn(name = "id_tipo_reembolso")
    private TipoReembolsoContSistemas tipoReembolso;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAlterarQuantidade() {
        return alterarQuantidade;
    }

    public void setAlterarQuantidade(Short alterarQuantidade) {
        this.alterarQuantidade = alterarQuantidade;
    }

    public Date getDataReembolso() {
        return dataReembolso;
    }

    public void setDataReembolso(Date dataReembolso) {
        this.dataReembolso = dataReembolso;
    }

    public String getMotivoAlteracaoQtde() {
        return motivoAlteracaoQtde;
    }

    public void setMotivoAlteracaoQtde(String motivoAlteracaoQtde) {
        this.motivoAlteracaoQtde = motivoAlteracaoQtde;
    }

    public String getMotivoNaoGerarFinanceiro() {
        return motivoNaoGerarFinanceiro;
    }

    public void setMotivoNaoGerarFinanceiro(String motivoNaoGerarFinanceiro) {
        this.motivoNaoGerarFinanceiro = motivoNaoGerarFinanceiro;
    }

    public Short getNaoGerarFinanceiroCliente() {
        return naoGerarFinanceiroCliente;
    }

    public void setNaoGerarFinanceiroCliente(Short naoGerarFinanceiroCliente) {
        this.naoGerarFinanceiroCliente = naoGerarFinanceiroCliente;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
        this.relPessoaContato = relPessoaContato;
    }

    public TipoReembolsoContSistemas getTipoReembolso() {
        return tipoReembolso;
    }

    public void setTipoReembolso(TipoReembolsoContSistemas tipoReembolso) {
        this.tipoReembolso = tipoReembolso;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    /**
     * Equal only to itself or to another ReembolsoContSistemas with the same non-null
     * identificador. Two entries with identical fields but no id are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReembolsoContSistemas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ReembolsoContSistemas) other).getIdentificador()).isEquals();
    }

    /**
     * Uses only the identifier, so the hash of a new entry changes when the database assigns its
     * id on insert.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
