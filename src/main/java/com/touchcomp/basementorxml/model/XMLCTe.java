/*
 * Maps one CT-e's XML text to a row of the XML database. The row is linked to the CT-e only by the
 * plain id idCTe, with no mapped relation, and ServiceXMLCTeImpl looks it up and deletes it by
 * that id.
 */
package com.touchcomp.basementorxml.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Kept in the XML database: the XML of a CT-e: the document sent and the approval returned.
 */
@Entity
public class XMLCTe implements Serializable {

    /**
     * Filled by the database on insert (IDENTITY), so it stays null on a new object until
     * saveOrUpdate runs. Hibernate takes that null id to mean a new row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long identificador;

    private Long idCTe;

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

    public Long getIdCTe() {
        return idCTe;
    }

    public void setIdCTe(Long idCTe) {
        this.idCTe = idCTe;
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
