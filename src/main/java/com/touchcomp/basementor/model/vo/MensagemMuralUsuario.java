/*
 * JPA entity for mensagem_mural_usuario that links one Usuario to one MensagemMural and records a
 * dataLeitura and an inativarMensagem flag for that pair. It owns the link to MensagemMural, so
 * setMensagemMural sets the stored id_mensagem_mural. Equality and hashing use only the generated
 * identifier.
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
@Table(name = "mensagem_mural_usuario")
public class MensagemMuralUsuario implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_mensagem_mural_usuario")
    private Long identificador;

    /**
     * DATE mapping keeps the day only, dropping any time of day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLeitura;

    /**
     * This is the owning side: the parent's mensagemMuralMsgUsuario list maps back here, but only
     * this field fills id_mensagem_mural.
     */
    @ManyToOne
    @JoinColumn(name = "id_mensagem_mural")
    private MensagemMural mensagemMural;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * New instances start at 0 instead of null. A row loaded from the database replaces this with
     * the stored value, and setInativarMensagem(null) can still clear it.
     */
    private Short inativarMensagem = 0;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataLeitura() {
        return dataLeitura;
    }

    public void setDataLeitura(Date dataLeitura) {
        this.dataLeitura = dataLeitura;
    }

    public void setMensagemMural(MensagemMural mensagemMural) {
        this.mensagemMural = mensagemMural;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Short getInativarMensagem() {
        return inativarMensagem;
    }

    public void setInativarMensagem(Short inativarMensagem) {
        this.inativarMensagem = inativarMensagem;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rows are compared purely by id, so two rows for the same usuario and mensagemMural with
        // different ids are unequal.
        if (!(other instanceof MensagemMuralUsuario) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((MensagemMuralUsuario) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
