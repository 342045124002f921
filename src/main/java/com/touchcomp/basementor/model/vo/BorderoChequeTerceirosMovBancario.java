/*
 * Maps one row of bordero_cheque_terceiros_mov_bancario, which ties a third-party cheque to a
 * BorderoChequesTerceiros and to a pair of bank movements, one credit and one debit. This side
 * owns the foreign key to the bordero, which lists these rows through a mappedBy collection.
 * Saving this row carries the save on to the cheque and to both bank movements. Equality and
 * hashing depend only on the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.hibernate.annotations.Cascade;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "bordero_cheque_terceiros_mov_bancario")
public class BorderoChequeTerceirosMovBancario implements Serializable {

    /**
     * Generated by the identity column on insert, so this is null until the row is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_bordero_cheque_terceiros_mov_bancario")
    private Long identificador;

    /**
     * This field owns the id_bordero_cheque_terceiros column, so a row added only to the bordero's
     * list, without calling this setter, is stored with no bordero link.
     */
    @ManyToOne
    @JoinColumn(name = "id_bordero_cheque_terceiros")
    private BorderoChequesTerceiros borderoChequeTerceiros;

    /**
     * The Hibernate-specific save-update cascade saves or updates the cheque along with this row,
     * but removal is not cascaded to it.
     */
    @ManyToOne
    @JoinColumn(name = "id_cheque_terceiros")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private ChequeTerceiros chequeTerceiros;

    /**
     * CascadeType.ALL covers persist, merge, refresh, detach and remove, so deleting this row also
     * deletes the linked credit movement.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_movimento_bancario_credito")
    private MovimentoBancario movimentoBancarioCredito;

    /**
     * Same full cascade as the credit side, so the debit movement is created, merged and removed
     * together with this row.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_movimento_bancario_debito")
    private MovimentoBancario movimentoBancarioDebito;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setBorderoChequeTerceiros(BorderoChequesTerceiros borderoChequeTerceiros) {
        this.borderoChequeTerceiros = borderoChequeTerceiros;
    }

    public ChequeTerceiros getChequeTerceiros() {
        return chequeTerceiros;
    }

    public void setChequeTerceiros(ChequeTerceiros chequeTerceiros) {
        this.chequeTerceiros = chequeTerceiros;
    }

    public MovimentoBancario getMovimentoBancarioCredito() {
        return movimentoBancarioCredito;
    }

    public void setMovimentoBancarioCredito(MovimentoBancario movimentoBancarioCredito) {
        this.movimentoBancarioCredito = movimentoBancarioCredito;
    }

    public MovimentoBancario getMovimentoBancarioDebito() {
        return movimentoBancarioDebito;
    }

    public void setMovimentoBancarioDebito(MovimentoBancario movimentoBancarioDebito) {
        this.movimentoBancarioDebito = movimentoBancarioDebito;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id on this side returns false, so unsaved rows compare equal only to themselves.
        if (!(other instanceof BorderoChequeTerceirosMovBancario) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BorderoChequeTerceirosMovBancario) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is built only from the id, so it changes when the insert assigns the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
