/*
 * JPA entity in table local_ticket_atend_touch_file that stores one file path for a
 * LocalTicketAtendTouch. It owns the foreign key that the ticket's arquivos list is mapped by, and
 * its identity is the generated key.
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
@Table(name = "local_ticket_atend_touch_file")
public class LocalTicketAtendTouchFile implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_local_ticket_atend_touch_file")
    private Long identificador;

    /**
     * Stored as a plain string. Nothing here checks that the path exists or resolves it.
     */
    private String caminhoArquivo;

    /**
     * Owning side of the ticket's arquivos collection, so id_local_ticket_atend_touch is written
     * from this field only. A file left without it is saved with no ticket, even when it sits in
     * that list.
     */
    @ManyToOne
    @JoinColumn(name = "id_local_ticket_atend_touch")
    private LocalTicketAtendTouch localTicketAtendTouch;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setCaminhoArquivo(String caminhoArquivo) {
        this.caminhoArquivo = caminhoArquivo;
    }

    public void setLocalTicketAtendTouch(LocalTicketAtendTouch localTicketAtendTouch) {
        this.localTicketAtendTouch = localTicketAtendTouch;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Without a key, an instance is equal only to itself.
        if (!(other instanceof LocalTicketAtendTouchFile) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LocalTicketAtendTouchFile) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash from the key alone; it is the same value for all unsaved files.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
