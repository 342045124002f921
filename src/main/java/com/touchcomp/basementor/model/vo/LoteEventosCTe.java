/*
 * Maps a lot of CTe events for a company in table lote_eventos_c_te. The events list is a
 * unidirectional one-to-many: the foreign key id_lote_eventos_c_te sits in the event table, and
 * Hibernate writes it from this side when the lot is flushed. Identity and hashing use the
 * generated key only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "lote_eventos_c_te")
public class LoteEventosCTe implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_lote_eventos_c_te")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The events sent in the lot; the lot keeps their link.
     */
    @OneToMany
    @JoinColumn(name = "id_lote_eventos_c_te")
    private List<EventoCTe> eventos;

    /**
     * Null until a list is set or the lot is loaded, because the field has no initial value. No
     * cascade is declared, so each event must be persisted on its own.
     */
    public List<EventoCTe> getEventos() {
        return eventos;
    }

    public void setEventos(List<EventoCTe> eventos) {
        this.eventos = eventos;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Matches only by non-null identifier, so unsaved lots equal only themselves.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoteEventosCTe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LoteEventosCTe) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
