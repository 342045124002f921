/*
 * JPA entity for table funcao_assinante_sped pairing a codigo with a descricao under a generated
 * key. A two-argument constructor fills both text fields and leaves the key null, and toString
 * joins the two fields.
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
@Table(name = "funcao_assinante_sped")
public class FuncaoAssinanteSped implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_funcao_assinante_sped")
    private Long identificador;

    /**
     * Plain text that feeds toString; it has no part in equals or hashCode.
     */
    private String codigo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FuncaoAssinanteSped) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FuncaoAssinanteSped) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    /**
     * The signer's qualification in the SPED files' register of signers (J930), by its code.
     */
    private String descricao;

    /**
     * No-argument constructor that JPA uses to build instances when loading rows.
     */
    public FuncaoAssinanteSped() {
    }

    /**
     * Sets only the two text fields; the key stays null until the object is saved, so until then
     * it equals nothing but itself.
     */
    public FuncaoAssinanteSped(String codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Plain concatenation: codigo 01 with descricao X gives "01 - X", and a null part appears as
     * the text null.
     */
    @Override
    public String toString() {
        return codigo + " - " + descricao;
    }
}
