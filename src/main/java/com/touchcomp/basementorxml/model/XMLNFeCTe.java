/*
 * Holds an NF-e XML received for issuing CT-es. The fields ServiceXMLNFeCTeImpl filters and sorts
 * on are pulled out into columns: key, number, issuer and carrier CNPJ, issue date and status
 * flag. The key alone, or the number with the issuer, finds one record. Date range, number range
 * and key list several records, optionally only those of one carrier.
 */
package com.touchcomp.basementorxml.model;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Kept in the XML database: an NF-e XML received for issuing CT-es: its key, number, issuer, carrier and status flag (XMLNFeCteConstants ordinal).
 */
@Entity
public class XMLNFeCTe implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long identificador;

    private String chaveNFe;

    /**
     * An Integer, so the Long bounds of findXMlNfeCTeNumeroDoc are narrowed with intValue before
     * the comparison.
     */
    private Integer numero;

    private String cnpjEmitente;

    private String cnpjTransportador;

    /**
     * Stored with the time of day (TIMESTAMP). The date filter uses between, so a row issued on
     * the final date at a time later than the one in dataFinal is left out.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataEmissao;

    @Column(columnDefinition = "text")
    private String conteudoXML;

    /**
     * The status filter reads null as 0 (not invoiced), because it compares coalesce(flag, 0) with
     * the enum ordinal.
     */
    private Integer flag;

    @Column(columnDefinition = "text")
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChaveNFe() {
        return chaveNFe;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public String getCnpjEmitente() {
        return cnpjEmitente;
    }

    public void setCnpjEmitente(String cnpjEmitente) {
        this.cnpjEmitente = cnpjEmitente;
    }

    public String getCnpjTransportador() {
        return cnpjTransportador;
    }

    public void setCnpjTransportador(String cnpjTransportador) {
        this.cnpjTransportador = cnpjTransportador;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public String getConteudoXML() {
        return conteudoXML;
    }

    public void setConteudoXML(String conteudoXML) {
        this.conteudoXML = conteudoXML;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }
}
