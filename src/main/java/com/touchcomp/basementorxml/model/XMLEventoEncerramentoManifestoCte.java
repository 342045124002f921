/*
 * Maps the sent and received XML of an MDF-e closing event to a row, found by idEvento.
 * ServiceXMLEventoEncerramentoManifestoCteImpl returns the stored row, or a new unsaved one
 * carrying that id.
 */
package com.touchcomp.basementorxml.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Kept in the XML database: the XML of the closing of an MDF-e.
 */
@Entity
public class XMLEventoEncerramentoManifestoCte implements Serializable {

    /**
     * Assigned by the database (IDENTITY) on insert. Lookups sort on it in descending order to
     * pick the latest row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long identificador;

    private Long idEvento;

    /**
     * conteudoEnviado and conteudoRecebido are text columns, so whole XML documents fit with no
     * declared length.
     */
    @Column(columnDefinition = "text")
    private String conteudoEnviado;

    @Column(columnDefinition = "text")
    private String conteudoRecebido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getIdEvento() {
        return idEvento;
    }

    public void setIdEvento(Long idEvento) {
        this.idEvento = idEvento;
    }

    public String getConteudoEnviado() {
        return conteudoEnviado;
    }

    public void setConteudoEnviado(String conteudoEnviado) {
        this.conteudoEnviado = conteudoEnviado;
    }

    public String getConteudoRecebido() {
        return conteudoRecebido;
    }

    public void setConteudoRecebido(String conteudoRecebido) {
        this.conteudoRecebido = conteudoRecebido;
    }
}
