/*
 * Maps table conta_salario to an entity holding bank details for a Colaborador and a Pessoa:
 * agencia and contaCorrente with their own dv strings, a dac, a cnpj and an ativo flag. It also
 * references an InstituicaoValores and a NumeroRazaoContaBancaria. Two dates record creation and
 * last update. The text form shows the linked Pessoa, while equality and hashing use only the
 * generated key.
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

/**
 * The table is named conta_salario although the key column is id_conta_salario_colaborador. SQL
 * written by hand must use both names as they stand.
 */
@Entity
@Table(name = "conta_salario")
public class ContaSalarioColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_conta_salario_colaborador")
    private Long identificador;

    /**
     * colaborador and pessoa below are separate many-to-one links through id_colaborador and
     * id_pessoa; setting one does not set the other.
     */
    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Agency and account values are Strings, so leading zeros and any separators are stored
     * exactly as given.
     */
    private String agencia;

    private Short ativo;

    private String cnpj;

    private String contaCorrente;

    private String dac;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * dvAgencia and dvContaCorrente are kept apart from agencia and contaCorrente, so each part is
     * read and written separately.
     */
    private String dvAgencia;

    private String dvContaCorrente;

    @ManyToOne
    @JoinColumn(name = "id_instituicao_valor")
    private InstituicaoValores instituicaoValor;

    @ManyToOne
    @JoinColumn(name = "id_num_razao_conta_bancaria")
    private NumeroRazaoContaBancaria numRazaoContaBancaria;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAgencia() {
        return agencia;
    }

    public void setAgencia(String agencia) {
        this.agencia = agencia;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getContaCorrente() {
        return contaCorrente;
    }

    public void setContaCorrente(String contaCorrente) {
        this.contaCorrente = contaCorrente;
    }

    public String getDac() {
        return dac;
    }

    public void setDac(String dac) {
        this.dac = dac;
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

    public String getDvAgencia() {
        return dvAgencia;
    }

    public void setDvAgencia(String dvAgencia) {
        this.dvAgencia = dvAgencia;
    }

    public String getDvContaCorrente() {
        return dvContaCorrente;
    }

    public void setDvContaCorrente(String dvContaCorrente) {
        this.dvContaCorrente = dvContaCorrente;
    }

    public InstituicaoValores getInstituicaoValor() {
        return instituicaoValor;
    }

    public void setInstituicaoValor(InstituicaoValores instituicaoValor) {
        this.instituicaoValor = instituicaoValor;
    }

    public NumeroRazaoContaBancaria getNumRazaoContaBancaria() {
        return numRazaoContaBancaria;
    }

    public void setNumRazaoContaBancaria(NumeroRazaoContaBancaria numRazaoContaBancaria) {
        this.numRazaoContaBancaria = numRazaoContaBancaria;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    @Override
    public String toString() {
        // Built from the linked Pessoa through the {0} slot rather than from any account number.
        // With no pessoa set, the value passed is null.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getPessoa()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance without a key equals only itself. Two loaded rows with the same key are
        // equal even if their bank fields differ in memory.
        if (!(other instanceof ContaSalarioColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ContaSalarioColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends only on the key, so it changes when insert fills the key in.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
