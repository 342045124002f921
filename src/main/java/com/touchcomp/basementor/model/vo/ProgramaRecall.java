/*
 * Stores a row of programa_recall with a description, a registration timestamp and its Empresa,
 * and owns a list of EscopoProgramaRecall children through a unidirectional one-to-many. Saving or
 * deleting the row cascades to its scopes, and removing a scope from the list deletes it. It
 * displays as its raw description and compares by its generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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

/**
 * A recall programme of the vehicle inspection: its description and the inspection scopes it
 * covers.
 */
@Entity
@Table(name = "programa_recall")
public class ProgramaRecall implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_programa_recall")
    private Long identificador;

    private String descricao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Starts as an empty ArrayList, so callers can add scopes before the first save without a null
     * check. The scope table's id_programa_recall column is written from this side.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "id_programa_recall")
    private List<EscopoProgramaRecall> escopos = new ArrayList<EscopoProgramaRecall>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<EscopoProgramaRecall> getEscopos() {
        return escopos;
    }

    /**
     * Accepts null, which undoes the empty-list default and makes getEscopos return null.
     */
    public void setEscopos(List<EscopoProgramaRecall> escopos) {
        this.escopos = escopos;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved programme equals only itself, and saved ones compare by key.
        if (!(other instanceof ProgramaRecall) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ProgramaRecall) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the key and shifts at the first insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    @Override
    public String toString() {
        // Returns the description directly, so it yields null when no description is set, and
        // display code must allow for that.
        return getDescricao();
    }
}
