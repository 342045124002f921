/*
 * Keeps the pre-registration data of a prospective collaborator in table pre_cadastro_colaborador:
 * name, identity documents, birth date, contacts and an address. Fields are plain values stored as
 * given, with no formatting or validation in this class. Equality and hashing use only the
 * generated identifier.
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
@Table(name = "pre_cadastro_colaborador")
public class PreCadastroColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pre_cadastro_colaborador")
    private Long identificador;

    /**
     * Phone numbers, CPF and RG are kept as text, so leading zeros and any punctuation are
     * preserved exactly as entered.
     */
    private String celular;

    private String cpf;

    /**
     * Stored as a date only; a time component on the Date given is not persisted.
     */
    @Temporal(TemporalType.DATE)
    private Date dataNascimento;

    private String email;

    /**
     * No cascade is declared, so the Endereco must already be persisted or managed when this
     * record is saved, or the provider rejects the reference to a new entity on flush.
     */
    @ManyToOne
    @JoinColumn(name = "id_endereco")
    private Endereco endereco;

    private String nome;

    /**
     * Issuing body of the RG, kept apart from the RG number held in rg.
     */
    private String orgaoExpedidorRG;

    private String rg;

    private String telefoneContato;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Date getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Endereco getEndereco() {
        return endereco;
    }

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getOrgaoExpedidorRG() {
        return orgaoExpedidorRG;
    }

    public void setOrgaoExpedidorRG(String orgaoExpedidorRG) {
        this.orgaoExpedidorRG = orgaoExpedidorRG;
    }

    public String getRg() {
        return rg;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    public String getTelefoneContato() {
        return telefoneContato;
    }

    public void setTelefoneContato(String telefoneContato) {
        this.telefoneContato = telefoneContato;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved pre-registration equals only itself; two records with the same CPF are still
        // different objects, and even after saving only the identifier decides.
        if (!(other instanceof PreCadastroColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PreCadastroColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
