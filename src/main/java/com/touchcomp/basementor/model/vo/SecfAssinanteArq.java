/*
 * Persists one signer in secf_assinante_arq. It stores name, cpf, crc, e-mail and telephone as
 * text, along with the signer's FuncaoAssinanteSped and the SpedEcf the signer belongs to. Both
 * links are many-to-one foreign keys written from this side, and identity follows the generated
 * key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "secf_assinante_arq")
public class SecfAssinanteArq implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_secf_assinante_arq")
    private Long identificador;

    /**
     * The contact and document fields are plain strings with no format check here, so any text,
     * including null, is stored as given.
     */
    private String cpf;

    private String crc;

    private String email;

    /**
     * Several signers may share one function record, since this is a many-to-one key held in
     * id_funcao_assinante_sped_ecf.
     */
    @ManyToOne
    @JoinColumn(name = "id_funcao_assinante_sped_ecf")
    private FuncaoAssinanteSped funcaoAssinanteSpedEcf;

    private String nome;

    /**
     * Set only through setSpedEcf; many signers can point to the same SpedEcf.
     */
    @ManyToOne
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    private String telefone;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public FuncaoAssinanteSped getFuncaoAssinanteSpedEcf() {
        return funcaoAssinanteSpedEcf;
    }

    public void setFuncaoAssinanteSpedEcf(FuncaoAssinanteSped funcaoAssinanteSpedEcf) {
        this.funcaoAssinanteSpedEcf = funcaoAssinanteSpedEcf;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    /**
     * Compares keys only, so two signers with the same cpf but different keys stay distinct.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SecfAssinanteArq) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SecfAssinanteArq) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
