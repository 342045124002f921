package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "endereco_web_serv_nf_se")
public class EnderecoWebServNFSe implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_endereco_web_serv_nf_se")
    private Long identificador;

    private String urlWebService;

    @ManyToOne
    @JoinColumn(name = "id_opcoes_faturamento_nf_se")
    private OpcoesFaturamentoNFSe opcoesFaturamentoNFSe;

    @Transient
    private String servidor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public OpcoesFaturamentoNFSe getOpcoesFaturamentoNFSe() {
        return opcoesFaturamentoNFSe;
    }

    public void setOpcoesFaturamentoNFSe(OpcoesFaturamentoNFSe opcoesFaturamentoNFSe) {
        this.opcoesFaturamentoNFSe = opcoesFaturamentoNFSe;
    }

    public String getServidor() {
        return servidor;
    }

    public void setServidor(String servidor) {
        this.servidor = servidor;
    }

    public String getUrlWebService() {
        return urlWebService;
    }

    public void setUrlWebService(String urlWebService) {
        this.urlWebService = urlWebService;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnderecoWebServNFSe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EnderecoWebServNFSe) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }}
