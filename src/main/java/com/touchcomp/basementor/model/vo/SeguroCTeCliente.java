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

    private Short responsavelSeguro;

    @ManyToOne
    @JoinColumn(name = "id_seguradora")
    private Pessoa seguradora;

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

    public Short getResponsavelSeguro() {
        return responsavelSeguro;
    }

    public void setResponsavelSeguro(Short responsavelSeguro) {
        this.responsavelSeguro = responsavelSeguro;
    }

    public Pessoa getSeguradora() {
        return seguradora;
    }

    public void setSeguradora(Pessoa seguradora) {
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
