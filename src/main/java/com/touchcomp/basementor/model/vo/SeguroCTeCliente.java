package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "seguro_c_te_cliente")
public class SeguroCTeCliente implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_seguro_c_te_cliente")
    private Long identificador;

    private Short naoSubstituirDadosSegXML;

    private Integer numeroApolice;

    private Integer numeroAverbacao;

    @Transient
    private Object responsavelSeguro;

    @Transient
    private Object seguradora;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getNaoSubstituirDadosSegXML() {
        return naoSubstituirDadosSegXML;
    }

    public void setNaoSubstituirDadosSegXML(Short naoSubstituirDadosSegXML) {
        this.naoSubstituirDadosSegXML = naoSubstituirDadosSegXML;
    }

    public Integer getNumeroApolice() {
        return numeroApolice;
    }

    public void setNumeroApolice(Integer numeroApolice) {
        this.numeroApolice = numeroApolice;
    }

    public Integer getNumeroAverbacao() {
        return numeroAverbacao;
    }

    public void setNumeroAverbacao(Integer numeroAverbacao) {
        this.numeroAverbacao = numeroAverbacao;
    }

    public Object getResponsavelSeguro() {
        return responsavelSeguro;
    }

    public void setResponsavelSeguro(Object responsavelSeguro) {
        this.responsavelSeguro = responsavelSeguro;
    }

    public Object getSeguradora() {
        return seguradora;
    }

    public void setSeguradora(Object seguradora) {
        this.seguradora = seguradora;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SeguroCTeCliente) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SeguroCTeCliente) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
