/*
 * Maps an NF-e the company issued to one row holding its XML and the protocol XML. The row is
 * linked by the plain id idNotaPropria, and the class is one of those the XML session factory is
 * built with.
 */
package com.touchcomp.basementorxml.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Kept in the XML database: the XML of an NF-e the company issued and the authority's
 * protocol of it (protNFe).
 */
@Entity
public class XMLNfePropria implements Serializable {

    /**
     * Set by the database on insert; a new object keeps it null until it is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long identificador;

    /**
     * A plain Long with no mapped relation or unique constraint.
     */
    private Long idNotaPropria;

    /**
     * Both XML fields are text columns, so neither has a declared length.
     */
    @Column(columnDefinition = "text")
    private String conteudoXML;

    @Column(columnDefinition = "text")
    private String conteudoAprovacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getIdNotaPropria() {
        return idNotaPropria;
    }

    public void setIdNotaPropria(Long idNotaPropria) {
        this.idNotaPropria = idNotaPropria;
    }

    public String getConteudoXML() {
        return conteudoXML;
    }

    public void setConteudoXML(String conteudoXML) {
        this.conteudoXML = conteudoXML;
    }

    public String getConteudoAprovacao() {
        return conteudoAprovacao;
    }

    public void setConteudoAprovacao(String conteudoAprovacao) {
        this.conteudoAprovacao = conteudoAprovacao;
    }
}
