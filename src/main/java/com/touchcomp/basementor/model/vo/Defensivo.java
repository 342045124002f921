/*
 * Maps one row of table defensivo: descriptive texts, seven epi Short fields, a numeroRegMAPA
 * string, creation and update times, and many-to-one links to an Empresa and a Produto. The class
 * holds state only. Callers set fields through the setters, and a JPA provider reads and writes
 * them, taking column names for unannotated fields from its default naming. Equality and hashing
 * use only identificador, so two loads of the same row compare equal, while new, unsaved instances
 * stay distinct from each other.
 */
package com.touchcomp.basementor.model.vo;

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
@Table(name = "defensivo")
public class Defensivo implements Serializable {

    /**
     * The key is null until the row is inserted, since IDENTITY leaves its generation to the
     * database.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_defensivo")
    private Long identificador;

    private String antidoto;

    private String classeToxicologica;

    private String concentracao;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String embalagem;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Each epi field is a boxed Short, so null means unset. Code that unboxes one to short must
     * check for null first.
     */
    private Short epiAvental;

    private Short epiBota;

    private Short epiChapeu;

    private Short epiLuvas;

    private Short epiMacacao;

    private Short epiMascara;

    private Short epiOculos;

    private String formulacao;

    private String grupoQuimico;

    private String numeroRegMAPA;

    /**
     * The same default eager fetch applies to the Produto referenced through id_produto.
     */
    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAntidoto() {
        return antidoto;
    }

    public void setAntidoto(String antidoto) {
        this.antidoto = antidoto;
    }

    public String getClasseToxicologica() {
        return classeToxicologica;
    }

    public void setClasseToxicologica(String classeToxicologica) {
        this.classeToxicologica = classeToxicologica;
    }

    public String getConcentracao() {
        return concentracao;
    }

    public void setConcentracao(String concentracao) {
        this.concentracao = concentracao;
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

    public String getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(String embalagem) {
        this.embalagem = embalagem;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getEpiAvental() {
        return epiAvental;
    }

    public void setEpiAvental(Short epiAvental) {
        this.epiAvental = epiAvental;
    }

    public Short getEpiBota() {
        return epiBota;
    }

    public void setEpiBota(Short epiBota) {
        this.epiBota = epiBota;
    }

    public Short getEpiChapeu() {
        return epiChapeu;
    }

    public void setEpiChapeu(Short epiChapeu) {
        this.epiChapeu = epiChapeu;
    }

    public Short getEpiLuvas() {
        return epiLuvas;
    }

    public void setEpiLuvas(Short epiLuvas) {
        this.epiLuvas = epiLuvas;
    }

    public Short getEpiMacacao() {
        return epiMacacao;
    }

    public void setEpiMacacao(Short epiMacacao) {
        this.epiMacacao = epiMacacao;
    }

    public Short getEpiMascara() {
        return epiMascara;
    }

    public void setEpiMascara(Short epiMascara) {
        this.epiMascara = epiMascara;
    }

    public Short getEpiOculos() {
        return epiOculos;
    }

    public void setEpiOculos(Short epiOculos) {
        this.epiOculos = epiOculos;
    }

    public String getFormulacao() {
        return formulacao;
    }

    public void setFormulacao(String formulacao) {
        this.formulacao = formulacao;
    }

    public String getGrupoQuimico() {
        return grupoQuimico;
    }

    public void setGrupoQuimico(String grupoQuimico) {
        this.grupoQuimico = grupoQuimico;
    }

    public String getNumeroRegMAPA() {
        return numeroRegMAPA;
    }

    public void setNumeroRegMAPA(String numeroRegMAPA) {
        this.numeroRegMAPA = numeroRegMAPA;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identificador returns false here, so unsaved instances are equal only by
        // reference. Subclass instances pass the instanceof test and are compared by identificador
        // too.
        if (!(other instanceof Defensivo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Defensivo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes identificador alone, matching equals. The value changes when the database assigns
        // the key on insert, so an instance put in a HashSet before saving should be re-added
        // afterwards.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
