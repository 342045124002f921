/*
 * Maps versoes_mentor: a pair of integer code and sub-code with a URL, identified by a generated
 * key and compared by that key alone.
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
@Table(name = "versoes_mentor")
public class VersoesMentor implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_versoes_mentor")
    private Long identificador;

    private String url;

    /**
     * Integer wrappers, so subCodigo and codigo can be null when their columns are empty; unboxing
     * a null into an int throws NullPointerException.
     */
    private Integer subCodigo;

    private Integer codigo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public Integer getSubCodigo() {
        return subCodigo;
    }

    public void setSubCodigo(Integer subCodigo) {
        this.subCodigo = subCodigo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A missing identifier makes this false for anything but the same reference.
        if (!(other instanceof VersoesMentor) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((VersoesMentor) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the identifier only, so two instances with equal codes but different ids hash
        // differently.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
