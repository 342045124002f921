/*
 * Maps an event of a NotaFiscalPropria in evento_n_fe with a Short status. It is the root of a
 * JOINED inheritance mapping, so any subclass keeps its own columns in a separate table keyed by
 * the same identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "evento_n_fe")
@Inheritance(strategy = InheritanceType.JOINED)
public class EventoNFe implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_evento_n_fe")
    private Long identificador;

    /**
     * This is many-to-one, so several events may belong to one invoice, and a null leaves the
     * event without one.
     */
    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    private Short status;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also admits subclass instances, which share this identifier under JOINED
        // inheritance. An unsaved event equals only itself.
        if (!(other instanceof EventoNFe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EventoNFe) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the identifier: it is 629 while unsaved and 629 plus the identifier's
        // hash after insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
