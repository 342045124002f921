/*
 * Maps table laudo_interno_tanque as a JPA entity that holds a generated key and nine photos,
 * foto1 to foto9, as raw byte arrays. It declares no relationships, and equality and hashing
 * depend only on the key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "laudo_interno_tanque")
public class LaudoInternoTanque implements Serializable {

    /**
     * The IDENTITY strategy leaves this null until the insert runs, and equals treats a null key
     * as unequal to any other object.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_laudo_interno_tanque")
    private Long identificador;

    /**
     * Each photo is an unannotated byte array mapped to a binary column named after the field, and
     * any of the nine may be null.
     */
    private byte[] foto1;

    private byte[] foto2;

    private byte[] foto3;

    private byte[] foto4;

    private byte[] foto5;

    private byte[] foto6;

    private byte[] foto7;

    private byte[] foto8;

    private byte[] foto9;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the stored array without copying, so a caller that changes its bytes changes the
     * entity. The setters likewise keep the caller's array.
     */
    public byte[] getFoto1() {
        return foto1;
    }

    public void setFoto1(byte[] foto1) {
        this.foto1 = foto1;
    }

    public byte[] getFoto2() {
        return foto2;
    }

    public void setFoto2(byte[] foto2) {
        this.foto2 = foto2;
    }

    public byte[] getFoto3() {
        return foto3;
    }

    public void setFoto3(byte[] foto3) {
        this.foto3 = foto3;
    }

    public byte[] getFoto4() {
        return foto4;
    }

    public void setFoto4(byte[] foto4) {
        this.foto4 = foto4;
    }

    public byte[] getFoto5() {
        return foto5;
    }

    public void setFoto5(byte[] foto5) {
        this.foto5 = foto5;
    }

    public byte[] getFoto6() {
        return foto6;
    }

    public void setFoto6(byte[] foto6) {
        this.foto6 = foto6;
    }

    public byte[] getFoto7() {
        return foto7;
    }

    public void setFoto7(byte[] foto7) {
        this.foto7 = foto7;
    }

    public byte[] getFoto8() {
        return foto8;
    }

    public void setFoto8(byte[] foto8) {
        this.foto8 = foto8;
    }

    public byte[] getFoto9() {
        return foto9;
    }

    public void setFoto9(byte[] foto9) {
        this.foto9 = foto9;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LaudoInternoTanque) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LaudoInternoTanque) other).getIdentificador()).isEquals();
    }

    /**
     * Depends only on the key, giving 629 when it is null and 629 plus the key's hash once
     * assigned.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
