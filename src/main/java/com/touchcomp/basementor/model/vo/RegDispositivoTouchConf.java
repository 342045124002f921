/*
 * Maps one chave/valor String pair attached to a RegDispositivoTouch, and this side owns the
 * id_dispositivo foreign key that links them. Equality and hashing follow the generated
 * identifier.
 */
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
@Table(name = "reg_dispositivo_touch_conf")
public class RegDispositivoTouchConf implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_reg_dispositivo_touch_conf")
    private Long identificador;

    /**
     * No uniqueness rule applies to chave, so one device can hold the same key more than once.
     */
    private String chave;

    /**
     * This is the owning side of the device link. setDispositivo must be called for the row to be
     * tied to a device when saved, because adding the row only to the device's list writes no
     * id_dispositivo.
     */
    @ManyToOne
    @JoinColumn(name = "id_dispositivo")
    private RegDispositivoTouch dispositivo;

    private String valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public void setDispositivo(RegDispositivoTouch dispositivo) {
        this.dispositivo = dispositivo;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    /**
     * Equal only to itself or to another setting with the same non-null identificador, not by
     * chave or valor.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegDispositivoTouchConf) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RegDispositivoTouchConf) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
