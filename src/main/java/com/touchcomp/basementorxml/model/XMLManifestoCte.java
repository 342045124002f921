/*
 * Keeps every XML of an MDF-e in one row: the document sent, its approval, and the request and
 * result of both its cancelling and its closing. ServiceXMLManifestoCTeImpl finds the row by
 * idManifestoCte or hands back an unsaved one with that id. Each stage can then fill its own field
 * and save the same row again.
 */
package com.touchcomp.basementorxml.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Kept in the XML database: the XML of an MDF-e and of its cancelling and closing.
 */
@Entity
public class XMLManifestoCte implements Serializable {

    /**
     * Null on new objects until the insert, when the database sets it. saveOrUpdate relies on that
     * null to insert rather than update.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long identificador;

    /**
     * No unique constraint; if rows repeat an id, the service returns the one with the highest
     * identificador.
     */
    private Long idManifestoCte;

    @Column(columnDefinition = "text")
    private String conteudoXML;

    @Column(columnDefinition = "text")
    private String conteudoAprovacao;

    /**
     * Each of the six XML fields is a text column with no declared length, and any of them may
     * stay null until its stage is stored.
     */
    @Column(columnDefinition = "text")
    private String conteudoPedCancelamento;

    @Column(columnDefinition = "text")
    private String conteudoPedEncerramento;

    @Column(columnDefinition = "text")
    private String conteudoCancelamento;

    @Column(columnDefinition = "text")
    private String conteudoEncerramento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getIdManifestoCte() {
        return idManifestoCte;
    }

    public void setIdManifestoCte(Long idManifestoCte) {
        this.idManifestoCte = idManifestoCte;
    }

    public String getConteudoXML() {
        return conteudoXML;
    }

    public void setConteudoXML(String conteudoXML) {
        this.conteudoXML = conteudoXML;
    }

    public String getConteudoCancelamento() {
        return conteudoCancelamento;
    }

    public void setConteudoCancelamento(String conteudoCancelamento) {
        this.conteudoCancelamento = conteudoCancelamento;
    }

    public String getConteudoEncerramento() {
        return conteudoEncerramento;
    }

    public void setConteudoEncerramento(String conteudoEncerramento) {
        this.conteudoEncerramento = conteudoEncerramento;
    }

    public String getConteudoAprovacao() {
        return conteudoAprovacao;
    }

    public void setConteudoAprovacao(String conteudoAprovacao) {
        this.conteudoAprovacao = conteudoAprovacao;
    }

    public String getConteudoPedCancelamento() {
        return conteudoPedCancelamento;
    }

    public void setConteudoPedCancelamento(String conteudoPedCancelamento) {
        this.conteudoPedCancelamento = conteudoPedCancelamento;
    }

    public String getConteudoPedEncerramento() {
        return conteudoPedEncerramento;
    }

    public void setConteudoPedEncerramento(String conteudoPedEncerramento) {
        this.conteudoPedEncerramento = conteudoPedEncerramento;
    }
}
