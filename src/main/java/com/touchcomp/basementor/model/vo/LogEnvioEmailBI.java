/*
 * Maps table log_envio_email_bi. Each row is tied to an EnvioEmailBI and holds a send timestamp, a
 * date-only next-send value and two strings. Identity and hashing rest solely on the
 * database-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "log_envio_email_bi")
public class LogEnvioEmailBI implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_log_envio_email_bi")
    private Long identificador;

    /**
     * TIMESTAMP keeps the day and the time of day, unlike dataProximoEnvio below.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraEnvio;

    /**
     * TemporalType.DATE stores only the day. A value set at 14:30 comes back without its time part
     * after a reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataProximoEnvio;

    private String descricao;

    private String emailsEnviados;

    /**
     * The join column id_envio_email_bi is nullable by default, so a log can exist without an
     * EnvioEmailBI.
     */
    @ManyToOne
    @JoinColumn(name = "id_envio_email_bi")
    private EnvioEmailBI envioEmailBI;

    public EnvioEmailBI getEnvioEmailBI() {
        return envioEmailBI;
    }

    public void setEnvioEmailBI(EnvioEmailBI envioEmailBI) {
        this.envioEmailBI = envioEmailBI;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataHoraEnvio() {
        return dataHoraEnvio;
    }

    public void setDataHoraEnvio(Date dataHoraEnvio) {
        this.dataHoraEnvio = dataHoraEnvio;
    }

    public Date getDataProximoEnvio() {
        return dataProximoEnvio;
    }

    public void setDataProximoEnvio(Date dataProximoEnvio) {
        this.dataProximoEnvio = dataProximoEnvio;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getEmailsEnviados() {
        return emailsEnviados;
    }

    public void setEmailsEnviados(String emailsEnviados) {
        this.emailsEnviados = emailsEnviados;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Example: ids 7 and 7 give true, while 7 and 8 give false. A log whose own id is null
        // returns false here for any object other than itself.
        if (!(other instanceof LogEnvioEmailBI) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LogEnvioEmailBI) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder turns a null id into a fixed constant, so every unsaved instance shares
        // one hash until it is stored.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
