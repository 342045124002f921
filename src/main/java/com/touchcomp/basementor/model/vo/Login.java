/*
 * Maps table login, pairing a login text and a senha string with a Usuario. Equality and hashing
 * depend only on the generated identificador.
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
@Table(name = "login")
public class Login implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_login")
    private Long identificador;

    /**
     * A text column, so the login value has no 255-character limit, unlike senha below.
     */
    @Column(columnDefinition = "text")
    private String login;

    private String senha;

    /**
     * The many-to-one relationship allows several Login rows to reference one Usuario.
     */
    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id means unsaved, so the result is false unless this is the same instance.
        if (!(other instanceof Login) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Login) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash moves from a constant to an id-based value once the row is inserted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
