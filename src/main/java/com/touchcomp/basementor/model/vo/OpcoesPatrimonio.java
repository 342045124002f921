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
@Table(name = "opcoes_patrimonio")
public class OpcoesPatrimonio implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_patrimonio")
    private Long identificador;

    @Transient
    private Object incidenciaIcmsTotais;

    @Transient
    private Object incidenciaIcmsTrib;

    @Transient
    private Object planoContaLucro;

    @Transient
    private Object planoContaPrejuizo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Object getIncidenciaIcmsTotais() {
        return incidenciaIcmsTotais;
    }

    public void setIncidenciaIcmsTotais(Object incidenciaIcmsTotais) {
        this.incidenciaIcmsTotais = incidenciaIcmsTotais;
    }

    public Object getIncidenciaIcmsTrib() {
        return incidenciaIcmsTrib;
    }

    public void setIncidenciaIcmsTrib(Object incidenciaIcmsTrib) {
        this.incidenciaIcmsTrib = incidenciaIcmsTrib;
    }

    public Object getPlanoContaLucro() {
        return planoContaLucro;
    }

    public void setPlanoContaLucro(Object planoContaLucro) {
        this.planoContaLucro = planoContaLucro;
    }

    public Object getPlanoContaPrejuizo() {
        return planoContaPrejuizo;
    }

    public void setPlanoContaPrejuizo(Object planoContaPrejuizo) {
        this.planoContaPrejuizo = planoContaPrejuizo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpcoesPatrimonio) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesPatrimonio) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
