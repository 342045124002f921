/*
 * JPA entity in table local_ticket_atend_nota_touch that records one evaluation of a
 * LocalTicketAtendTouch. It holds a numeric score, a Short flag with accompanying text, a free
 * observation and the Usuario involved. It points back at its ticket through its own foreign key,
 * while the ticket points at it through a separate column, so the two references must be set
 * independently. Equality rests on the generated key.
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
@Table(name = "local_ticket_atend_nota_touch")
public class LocalTicketAtendNotaTouch implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_local_ticket_atend_nota_touch")
    private Long identificador;

    /**
     * A Short wrapper, so null is a state distinct from any number. Nothing in this class
     * restricts which values are stored.
     */
    private Short flagTratativaNota;

    private String tratativaNota;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * columnDefinition text asks the schema for an unbounded text type instead of a length-limited
     * varchar. It affects only DDL generated from the mapping.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * This join column is independent of LocalTicketAtendTouch.notaAtendimento. Assigning the
     * evaluation to a ticket does not fill this field, and setting this field does not update the
     * ticket.
     */
    @ManyToOne
    @JoinColumn(name = "id_local_ticket_atend_touch")
    private LocalTicketAtendTouch localTicketAtendTouch;

    /**
     * A Double wrapper, so null means no score was given, which is different from 0.0.
     */
    private Double notaAtendimento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setLocalTicketAtendTouch(LocalTicketAtendTouch localTicketAtendTouch) {
        this.localTicketAtendTouch = localTicketAtendTouch;
    }

    public void setNotaAtendimento(Double notaAtendimento) {
        this.notaAtendimento = notaAtendimento;
    }

    public Double getNotaAtendimento() {
        return notaAtendimento;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public void setFlagTratativaNota(Short flagTratativaNota) {
        this.flagTratativaNota = flagTratativaNota;
    }

    public String getTratativaNota() {
        return tratativaNota;
    }

    public void setTratativaNota(String tratativaNota) {
        this.tratativaNota = tratativaNota;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key makes the comparison false unless both references are the same object.
        if (!(other instanceof LocalTicketAtendNotaTouch) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LocalTicketAtendNotaTouch) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends only on the key, so it stays the same for all unsaved instances and
        // shifts once the database assigns an id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
