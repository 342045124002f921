/*
 * JPA entity for table servidor_email that stores an address, a port, a senha string and a host
 * name under a generated key. Its display text is the host name, and equality and hashing compare
 * only the key.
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
@Table(name = "servidor_email")
public class ServidorEmail implements Serializable {

    /**
     * The key is generated on insert, so a new configuration has a null identifier until it is
     * saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_servidor_email")
    private Long identificador;

    private String email;

    /**
     * An Integer wrapper with no range check here, so null is stored when no port is set.
     */
    private Integer portaEmail;

    /**
     * Kept as a plain string field, mapped by the default naming rule like the others.
     */
    private String senha;

    private String servidor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getPortaEmail() {
        return portaEmail;
    }

    public void setPortaEmail(Integer portaEmail) {
        this.portaEmail = portaEmail;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getServidor() {
        return servidor;
    }

    public void setServidor(String servidor) {
        this.servidor = servidor;
    }

    @Override
    public String toString() {
        // Reads the servidor field directly rather than through its getter and passes it to the
        // helper as argument {0}.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{servidor});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier gives false for any object but this one; configurations with equal
        // host and address but different keys are unequal.
        if (!(other instanceof ServidorEmail) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ServidorEmail) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only the key feeds the hash, so it stays consistent with equals and changes when a new
        // row is first inserted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
