/*
 * Stores the text of one observation for a TicketFiscal together with a link to an ObsFaturamento,
 * in table obs_ticket_fiscal. Both links are foreign keys owned by this row, so several rows can
 * share one ticket or one ObsFaturamento. Equality and hashing use the generated key only, never
 * conteudo or the links.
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
@Table(name = "obs_ticket_fiscal")
public class ObsTicketFiscal implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_obs_ticket_fiscal")
    private Long identificador;

    /**
     * Unbounded text column; holds its own copy of the text, independent of the linked
     * ObsFaturamento's observacao field.
     */
    @Column(columnDefinition = "text")
    private String conteudo;

    /**
     * Despite the name, this field holds an ObsFaturamento entity, stored through foreign key
     * id_observacao and loaded eagerly by JPA default.
     */
    @ManyToOne
    @JoinColumn(name = "id_observacao")
    private ObsFaturamento observacao;

    /**
     * Eager many-to-one on id_ticket_fiscal; many observation rows may belong to one ticket.
     */
    @ManyToOne
    @JoinColumn(name = "id_ticket_fiscal")
    private TicketFiscal ticketFiscal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public ObsFaturamento getObservacao() {
        return observacao;
    }

    public void setObservacao(ObsFaturamento observacao) {
        this.observacao = observacao;
    }

    public TicketFiscal getTicketFiscal() {
        return ticketFiscal;
    }

    public void setTicketFiscal(TicketFiscal ticketFiscal) {
        this.ticketFiscal = ticketFiscal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null, other types and an unsaved receiver give false; two distinct unsaved instances
        // therefore never compare equal.
        if (!(other instanceof ObsTicketFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ObsTicketFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only the key is hashed: identificador 2 gives 17*37 + 2 = 631.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
