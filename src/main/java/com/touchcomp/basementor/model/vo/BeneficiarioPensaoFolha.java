/*
 * Persists one beneficiario_pensao_folha row tied to a MovimentoFolha, holding the same
 * beneficiary, bank and pension fields as BeneficiarioPensaoAlimenticia. Values pass through
 * setters unchanged, and equality and hashing depend only on the generated key.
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
@Table(name = "beneficiario_pensao_folha")
public class BeneficiarioPensaoFolha implements Serializable {

    /**
     * Assigned by the database on insert; stays null while the instance is new.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_beneficiario_pensao_folha")
    private Long identificador;

    private String agencia;

    private Short ativo;

    /**
     * Reference through id_banco with no cascade; the InstituicaoValores must already exist in the
     * database when this row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_banco")
    private InstituicaoValores banco;

    private String conta;

    private String cpf;

    /**
     * dataCadastro keeps full date and time, whereas dataNascimento keeps only the calendar day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataNascimento;

    private Short dependenciaPensao;

    /**
     * Foreign key id_movimento_folha; ManyToOne loads eagerly by JPA default, so reading this
     * entity also fetches its MovimentoFolha.
     */
    @ManyToOne
    @JoinColumn(name = "id_movimento_folha")
    private MovimentoFolha movimentoFolha;

    private String nome;

    private String operacao;

    /**
     * The percentage and the fixed value are separate nullable columns; which one applies is not
     * decided in this class.
     */
    private Double percentualPensao;

    private Short tipoPagamentoPensao;

    private Double valorFixoPensao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAgencia(String agencia) {
        this.agencia = agencia;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public void setBanco(InstituicaoValores banco) {
        this.banco = banco;
    }

    public void setConta(String conta) {
        this.conta = conta;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public void setDataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public void setDependenciaPensao(Short dependenciaPensao) {
        this.dependenciaPensao = dependenciaPensao;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setOperacao(String operacao) {
        this.operacao = operacao;
    }

    public void setPercentualPensao(Double percentualPensao) {
        this.percentualPensao = percentualPensao;
    }

    public void setTipoPagamentoPensao(Short tipoPagamentoPensao) {
        this.tipoPagamentoPensao = tipoPagamentoPensao;
    }

    public void setValorFixoPensao(Double valorFixoPensao) {
        this.valorFixoPensao = valorFixoPensao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances (null key) are equal only to themselves via the reference check; saved
        // ones compare by key alone, so their other fields may differ.
        if (!(other instanceof BeneficiarioPensaoFolha) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BeneficiarioPensaoFolha) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash is 629 for a null key and 629 plus the key's hash otherwise, so it shifts after the
        // first save.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
