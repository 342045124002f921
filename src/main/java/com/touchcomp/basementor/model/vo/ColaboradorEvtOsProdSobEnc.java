/*
 * Maps one row of colaborador_evt_os_prod_sob_enc, a link that pairs an employee with one event
 * record and carries no data of its own besides the generated key. Equality and hashing rest on
 * that key only.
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
@Table(name = "colaborador_evt_os_prod_sob_enc")
public class ColaboradorEvtOsProdSobEnc implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_colaborador_evt_os_prod_sob_enc")
    private Long identificador;

    /**
     * Both sides are ManyToOne, so one event can have many employee rows and one employee many
     * events; nothing in this class stops the same pair from being stored twice.
     */
    @ManyToOne
    @JoinColumn(name = "id_evento_os_prod_sob_enc")
    private EventoOsProdSobEnc eventoOsProdSobEnc;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public EventoOsProdSobEnc getEventoOsProdSobEnc() {
        return eventoOsProdSobEnc;
    }

    public void setEventoOsProdSobEnc(EventoOsProdSobEnc eventoOsProdSobEnc) {
        this.eventoOsProdSobEnc = eventoOsProdSobEnc;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved links with a null key equal nothing but themselves, so two new rows for the same
        // pair stay distinct.
        if (!(other instanceof ColaboradorEvtOsProdSobEnc) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ColaboradorEvtOsProdSobEnc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash moves when the key is assigned on insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
