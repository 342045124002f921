/*
 * Maps versao_repositorio_bi: one numbered version of a BI repository, holding the BI content as
 * raw bytes. Beside it sit release data, a responsible person, a releasing user, a linked report
 * revision, and inactive and published flags. Each of the four associations is a foreign key
 * column in this table. As in the other entities here, equality and hashing use the generated
 * identifier only.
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
@Table(name = "versao_repositorio_bi")
public class VersaoRepositorioBI implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_versao_repositorio_bi")
    private Long identificador;

    /**
     * The whole content sits in this array and is read with the row. The getter returns this same
     * array and the setter stores the caller's array, so changing its bytes afterwards changes the
     * entity's content.
     */
    private byte[] conteudoBI;

    /**
     * DATE keeps only the day, so a release time of day set here is lost on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLiberacao;

    private String descricaoAlteracoes;

    @ManyToOne
    @JoinColumn(name = "id_doc_relatorios_rev")
    private DocRelatoriosRev docRelatoriosRev;

    /**
     * Short flags may be null when their columns are empty; motivoInativo is a separate free-text
     * column that this class does not tie to this flag.
     */
    private Short inativo;

    private String motivoInativo;

    /**
     * Set only through setNumeroVersao; this class derives nothing from it and assigns no value on
     * its own.
     */
    private Integer numeroVersao;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_responsavel")
    private Pessoa pessoaResponsavel;

    private Short publicado;

    /**
     * A foreign key to repositorio_bi; many versions can point at the same RepositorioBi.
     */
    @ManyToOne
    @JoinColumn(name = "id_repositorio_bi")
    private RepositorioBi repositorioBI;

    @ManyToOne
    @JoinColumn(name = "id_usuario_liberacao")
    private Usuario usuarioLiberacao;

    private Short versaoBIPadraoCliente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the stored array itself rather than a copy, so writes into it reach the entity.
     */
    public byte[] getConteudoBI() {
        return conteudoBI;
    }

    public void setConteudoBI(byte[] conteudoBI) {
        this.conteudoBI = conteudoBI;
    }

    public void setDataLiberacao(Date dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public String getDescricaoAlteracoes() {
        return descricaoAlteracoes;
    }

    public void setDescricaoAlteracoes(String descricaoAlteracoes) {
        this.descricaoAlteracoes = descricaoAlteracoes;
    }

    public DocRelatoriosRev getDocRelatoriosRev() {
        return docRelatoriosRev;
    }

    public void setDocRelatoriosRev(DocRelatoriosRev docRelatoriosRev) {
        this.docRelatoriosRev = docRelatoriosRev;
    }

    public Short getInativo() {
        return inativo;
    }

    public void setInativo(Short inativo) {
        this.inativo = inativo;
    }

    public String getMotivoInativo() {
        return motivoInativo;
    }

    public void setMotivoInativo(String motivoInativo) {
        this.motivoInativo = motivoInativo;
    }

    public Integer getNumeroVersao() {
        return numeroVersao;
    }

    public void setNumeroVersao(Integer numeroVersao) {
        this.numeroVersao = numeroVersao;
    }

    public Pessoa getPessoaResponsavel() {
        return pessoaResponsavel;
    }

    public void setPessoaResponsavel(Pessoa pessoaResponsavel) {
        this.pessoaResponsavel = pessoaResponsavel;
    }

    public void setPublicado(Short publicado) {
        this.publicado = publicado;
    }

    public RepositorioBi getRepositorioBI() {
        return repositorioBI;
    }

    public void setRepositorioBI(RepositorioBi repositorioBI) {
        this.repositorioBI = repositorioBI;
    }

    public void setUsuarioLiberacao(Usuario usuarioLiberacao) {
        this.usuarioLiberacao = usuarioLiberacao;
    }

    public Short getVersaoBIPadraoCliente() {
        return versaoBIPadraoCliente;
    }

    public void setVersaoBIPadraoCliente(Short versaoBIPadraoCliente) {
        this.versaoBIPadraoCliente = versaoBIPadraoCliente;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances, with a null identifier, equal only themselves.
        if (!(other instanceof VersaoRepositorioBI) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((VersaoRepositorioBI) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only the identifier is hashed, so the byte content never affects the hash and is not
        // scanned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
