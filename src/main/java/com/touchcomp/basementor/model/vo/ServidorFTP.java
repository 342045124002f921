/*
 * Persistent record of an FTP server's address, user name and password, identified by a key the
 * database generates. Equality and hashing depend on that key alone, and the text form shows only
 * the address.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "servidor_ftp")
public class ServidorFTP implements Serializable {

    /**
     * Null until the first insert; with IDENTITY the database fills the value during the insert,
     * so a newly built instance has no key before it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_servidor_ftp")
    private Long identificador;

    private String endereco;

    private String senha;

    private String usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    @Override
    public String toString() {
        // Only the address goes into the single placeholder, so the user name and password are
        // never passed to the text form.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getEndereco()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two distinct unsaved instances (null key) are never equal, even with identical fields; a
        // saved one equals any ServidorFTP, subclasses included, that has the same key.
        if (!(other instanceof ServidorFTP) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ServidorFTP) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the key alone, so the value changes when the key is assigned on insert; every
        // instance with a null key gets the same hash.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
