/*
 * Maps a supplier's NF-e to a row with its XML, its access key and the plain id idNotaTerceiros.
 * The class is one of those the XML session factory is built with.
 */
package com.touchcomp.basementorxml.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Kept in the XML database: the XML of an NF-e received from a supplier.
 */
@Entity
public class XMLNfeTerceiros implements Serializable {

    /**
     * Generated by the database on insert (IDENTITY); null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long identificador;

    private Long idNotaTerceiros;

    /**
     * A plain string column with no unique constraint, so the same key may be stored in more than
     * one row.
     */
    private String chaveNFe;

    @Column(columnDefinition = "text")
    private String conteudoXML;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getIdNotaTerceiros() {
        return idNotaTerceiros;
    }

    public void setIdNotaTerceiros(Long idNotaTerceiros) {
        this.idNotaTerceiros = idNotaTerceiros;
    }

    public String getChaveNFe() {
        return chaveNFe;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
    }

    public String getConteudoXML() {
        return conteudoXML;
    }

    public void setConteudoXML(String conteudoXML) {
        this.conteudoXML = conteudoXML;
    }
}
