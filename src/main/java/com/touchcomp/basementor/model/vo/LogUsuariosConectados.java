/*
 * Maps table log_usuarios_conectados. For a Usuario, each row stores date-only login and logout
 * values, a time-only value and a connection address string. Equality and hashing use only the
 * generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "log_usuarios_conectados")
public class LogUsuariosConectados implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_log_usuarios_conectados")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the day, so the clock time of the login is not stored here.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLogin;

    /**
     * Only the day survives as well, so a login and a logout on the same day hold equal values.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLogout;

    /**
     * TemporalType.TIME keeps only hours, minutes and seconds. The date part of the Date set here
     * is dropped.
     */
    @Temporal(TemporalType.TIME)
    private Date horasConectado;

    private String ipConexao;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataLogin() {
        return dataLogin;
    }

    public void setDataLogin(Date dataLogin) {
        this.dataLogin = dataLogin;
    }

    public Date getDataLogout() {
        return dataLogout;
    }

    public void setDataLogout(Date dataLogout) {
        this.dataLogout = dataLogout;
    }

    public Date getHorasConectado() {
        return horasConectado;
    }

    public void setHorasConectado(Date horasConectado) {
        this.horasConectado = horasConectado;
    }

    public String getIpConexao() {
        return ipConexao;
    }

    public void setIpConexao(String ipConexao) {
        this.ipConexao = ipConexao;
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
        // Example: ids 9 and 9 give true, and a null id on this instance gives false.
        if (!(other instanceof LogUsuariosConectados) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LogUsuariosConectados) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // All unsaved instances share one constant hash until their ids are assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
