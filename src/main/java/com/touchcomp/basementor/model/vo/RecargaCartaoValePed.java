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
@Table(name = "recarga_cartao_vale_ped")
public class RecargaCartaoValePed implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_recarga_cartao_vale_ped")
    private Long identificador;

    @Transient
    private Object cartaoValePedagio;

    private Integer numeroRecCompra;

    @Transient
    private Object responsavelPgVale;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Object getCartaoValePedagio() {
        return cartaoValePedagio;
    }

    public void setCartaoValePedagio(Object cartaoValePedagio) {
        this.cartaoValePedagio = cartaoValePedagio;
    }

    public Integer getNumeroRecCompra() {
        return numeroRecCompra;
    }

    public void setNumeroRecCompra(Integer numeroRecCompra) {
        this.numeroRecCompra = numeroRecCompra;
    }

    public Object getResponsavelPgVale() {
        return responsavelPgVale;
    }

    public void setResponsavelPgVale(Object responsavelPgVale) {
        this.responsavelPgVale = responsavelPgVale;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecargaCartaoValePed) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RecargaCartaoValePed) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
