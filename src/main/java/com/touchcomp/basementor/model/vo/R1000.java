/*
 * Holds one row of table r1000 that ties an Empresa to a ConfiguracaoCertificado, a
 * ReinfClassificacaoTributaria, a ReinfSituacaoPessoaJuridica and two Pessoa references, plus
 * three Short indicator codes and a validity start date. It is also typed as InterfaceVOReinf, so
 * code written against that interface can accept it. Every member apart from equals and hashCode
 * only reads or writes one field.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;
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
@Table(name = "r1000")
public class R1000 implements Serializable, InterfaceVOReinf {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_r1000")
    private Long identificador;

    /**
     * Each reference here is a many-to-one foreign key in the column named by JoinColumn. Under
     * JPA's default eager fetch for many-to-one, loading an R1000 also loads the referenced rows.
     * No cascade is set, so those entities must already be persisted when this one is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_classificacao_tributaria")
    private ReinfClassificacaoTributaria classificacaoTributaria;

    @ManyToOne
    @JoinColumn(name = "id_configuracao_certificado")
    private ConfiguracaoCertificado configuracaoCertificado;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The three indicator fields are Shorts with no range check in this class; any value,
     * including null, is stored as given.
     */
    private Short indAcordoInseMulta;

    private Short indDesoneracao;

    private Short indEscrituracao;

    /**
     * Mapped as a SQL DATE, so any time of day set on this Date is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date inicioValidade;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_contato")
    private Pessoa pessoaContato;

    /**
     * pessoaContato and pessoaSoftwareHouse both point at Pessoa through separate columns, so the
     * same person may fill both roles.
     */
    @ManyToOne
    @JoinColumn(name = "id_pessoa_software_house")
    private Pessoa pessoaSoftwareHouse;

    @ManyToOne
    @JoinColumn(name = "id_situacao_pessoa_juridica")
    private ReinfSituacaoPessoaJuridica situacaoPessoaJuridica;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ReinfClassificacaoTributaria getClassificacaoTributaria() {
        return classificacaoTributaria;
    }

    public void setClassificacaoTributaria(ReinfClassificacaoTributaria classificacaoTributaria) {
        this.classificacaoTributaria = classificacaoTributaria;
    }

    public ConfiguracaoCertificado getConfiguracaoCertificado() {
        return configuracaoCertificado;
    }

    public void setConfiguracaoCertificado(ConfiguracaoCertificado configuracaoCertificado) {
        this.configuracaoCertificado = configuracaoCertificado;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getIndAcordoInseMulta() {
        return indAcordoInseMulta;
    }

    public void setIndAcordoInseMulta(Short indAcordoInseMulta) {
        this.indAcordoInseMulta = indAcordoInseMulta;
    }

    public Short getIndDesoneracao() {
        return indDesoneracao;
    }

    public void setIndDesoneracao(Short indDesoneracao) {
        this.indDesoneracao = indDesoneracao;
    }

    public Short getIndEscrituracao() {
        return indEscrituracao;
    }

    public void setIndEscrituracao(Short indEscrituracao) {
        this.indEscrituracao = indEscrituracao;
    }

    public Date getInicioValidade() {
        return inicioValidade;
    }

    public void setInicioValidade(Date inicioValidade) {
        this.inicioValidade = inicioValidade;
    }

    public Pessoa getPessoaContato() {
        return pessoaContato;
    }

    public void setPessoaContato(Pessoa pessoaContato) {
        this.pessoaContato = pessoaContato;
    }

    public Pessoa getPessoaSoftwareHouse() {
        return pessoaSoftwareHouse;
    }

    public void setPessoaSoftwareHouse(Pessoa pessoaSoftwareHouse) {
        this.pessoaSoftwareHouse = pessoaSoftwareHouse;
    }

    public ReinfSituacaoPessoaJuridica getSituacaoPessoaJuridica() {
        return situacaoPessoaJuridica;
    }

    public void setSituacaoPessoaJuridica(ReinfSituacaoPessoaJuridica situacaoPessoaJuridica) {
        this.situacaoPessoaJuridica = situacaoPessoaJuridica;
    }

    /**
     * Compares ids only: an R1000 with a null id is unequal to everything but itself, and two rows
     * with different ids differ even if all other fields match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof R1000) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((R1000) other).getIdentificador()).isEquals();
    }

    /**
     * The hash follows equals and uses the id alone: 629 while unsaved, 629 plus the id's hash
     * afterward.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
