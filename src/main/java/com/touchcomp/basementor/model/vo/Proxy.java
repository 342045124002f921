/*
 * Persists one proxy setting: a type code, host, port, an authentication flag, and a user name and
 * password, all held in plain getters and setters. No setter checks its input, so port may be null
 * or any int, and the two Short codes take whatever value is passed. Identity rests only on the
 * database-generated id.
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
@Table(name = "proxy")
public class Proxy implements Serializable {

    /**
     * The database fills this on insert under IDENTITY generation, so it stays null on a new
     * instance until the instance is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_proxy")
    private Long identificador;

    private Short tipoProxy;

    private String host;

    private Integer port;

    private Short requerAutenticacao;

    private String senha;

    private String usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public Short getRequerAutenticacao() {
        return requerAutenticacao;
    }

    public void setRequerAutenticacao(Short requerAutenticacao) {
        this.requerAutenticacao = requerAutenticacao;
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

    public Short getTipoProxy() {
        return tipoProxy;
    }

    public void setTipoProxy(Short tipoProxy) {
        this.tipoProxy = tipoProxy;
    }

    /**
     * Two proxies are equal only when this one has a non-null id and the other is a Proxy (or
     * subclass) with the same id. An unsaved instance equals nothing but itself, not even another
     * unsaved one with identical host and port.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Proxy) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Proxy) other).getIdentificador()).isEquals();
    }

    /**
     * Built from the id alone with HashCodeBuilder's default seed 17 and multiplier 37. A null id
     * gives 17*37 = 629, and id 5 gives 629 + 5 = 634, so keep unsaved instances out of hashed
     * sets or maps across the save that assigns their id.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
