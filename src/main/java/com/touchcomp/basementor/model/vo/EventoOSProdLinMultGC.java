/*
 * Persists a child row of EventoOSProdLinMult in evento_os_prod_lin_mult_gc and links it to
 * EventoOSProdLinMultSubOS rows through the join table evento_os_prod_lin_mult_gc_sub_os. The
 * parent's eventos list is mapped by this class's eventoOSProdLinMult field, so this side owns the
 * foreign key. Saving the parent cascades to this row, and from here on to the linked sub-OS rows.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "evento_os_prod_lin_mult_gc")
public class EventoOSProdLinMultGC implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_evento_os_prod_lin_mult_gc")
    private Long identificador;

    /**
     * This is the owning side of EventoOSProdLinMult.eventos. Set it to the parent before saving,
     * because adding this object to the parent's list alone does not fill
     * id_evento_os_prod_lin_mult.
     */
    @ManyToOne
    @JoinColumn(name = "id_evento_os_prod_lin_mult")
    private EventoOSProdLinMult eventoOSProdLinMult;

    /**
     * CascadeType.ALL makes persist, merge and remove on this row reach every listed
     * EventoOSProdLinMultSubOS, so removing this row also removes those sub-OS rows.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "evento_os_prod_lin_mult_gc_sub_os", joinColumns = @JoinColumn(name = "id_evento_os_prod_lin_mult_gc"), inverseJoinColumns = @JoinColumn(name = "id_evento_os_prod_lin_mult_sub_os"))
    private List<EventoOSProdLinMultSubOS> subOS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EventoOSProdLinMult getEventoOSProdLinMult() {
        return eventoOSProdLinMult;
    }

    public void setEventoOSProdLinMult(EventoOSProdLinMult eventoOSProdLinMult) {
        this.eventoOSProdLinMult = eventoOSProdLinMult;
    }

    public List<EventoOSProdLinMultSubOS> getSubOS() {
        return subOS;
    }

    public void setSubOS(List<EventoOSProdLinMultSubOS> subOS) {
        this.subOS = subOS;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance without an identifier compares unequal to every other object, so several new
        // children stay distinct in hash-based collections until they are saved.
        if (!(other instanceof EventoOSProdLinMultGC) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EventoOSProdLinMultGC) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
