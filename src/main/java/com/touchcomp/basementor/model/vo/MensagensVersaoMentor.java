/*
 * JPA entity that stores one message text per row in mensagens_versao_mentor, under a
 * database-generated id. Equality and hashing depend on that id alone, so the message text never
 * affects them.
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
@Table(name = "mensagens_versao_mentor")
public class MensagensVersaoMentor implements Serializable {

    /**
     * IDENTITY generation means the id stays null until the row is inserted, and equals and
     * hashCode below depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_mensagens_versao_mentor")
    private Long identificador;

    /**
     * Mapped to a text column, so the message length is not bounded by a varchar size.
     */
    @Column(columnDefinition = "text")
    private String mensagem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance without an id is equal only to itself, so two unsaved messages with
        // identical text stay distinct.
        if (!(other instanceof MensagensVersaoMentor) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((MensagensVersaoMentor) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
