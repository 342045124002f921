/*
 * Persists a row of projeto with its dates, texts, an overall percentage, a completion flag, an
 * Empresa and a Pessoa. It also holds a list of Subprojeto children, which own the link through
 * their projeto field. Every operation on the project cascades to its subprojects. Equality and
 * hash use only the generated key.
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
@Table(name = "projeto")
public class Projeto implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_projeto")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE keeps only the day, so any time of day on dataInicial or dataFinal is
     * dropped when stored. No check keeps dataFinal on or after dataInicial.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Mapped to a text column, so long notes are not limited by the default 255-character length
     * of String columns.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * Stored as given. The class does not compute it from the subprojects.
     */
    private Double percentualTotal;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Short flag with no default, so a new project holds null until it is set.
     */
    private Short projetoConcluido;

    /**
     * Inverse side: Subprojeto.projeto holds the foreign key, so each subproject needs its projeto
     * set to this project. Cascade is ALL without orphanRemoval, so removing a subproject from the
     * list does not delete its row.
     */
    @OneToMany(mappedBy = "projeto", cascade = CascadeType.ALL)
    private List<Subprojeto> subprojetos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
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

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getPercentualTotal() {
        return percentualTotal;
    }

    public void setPercentualTotal(Double percentualTotal) {
        this.percentualTotal = percentualTotal;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Short getProjetoConcluido() {
        return projetoConcluido;
    }

    public void setProjetoConcluido(Short projetoConcluido) {
        this.projetoConcluido = projetoConcluido;
    }

    public List<Subprojeto> getSubprojetos() {
        return subprojetos;
    }

    /**
     * Replaces the list reference, and the list is null on a new project until it is set or
     * loaded.
     */
    public void setSubprojetos(List<Subprojeto> subprojetos) {
        this.subprojetos = subprojetos;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A project with a null key equals only itself, and saved projects compare by key alone.
        if (!(other instanceof Projeto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Projeto) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the key and changes when the project is first inserted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
