/*
 * Maps a saida_notas row that owns a list of SaidaNotasSaida children; each child row carries the
 * parent's key in its own id_saida_notas column, and equality uses the generated key.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "saida_notas")
public class SaidaNotas implements Serializable {

    /**
     * Generated by the database, so null until insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_saida_notas")
    private Long identificador;

    /**
     * A JoinColumn on a OneToMany puts the foreign key in saida_notas_saida, written from this
     * side since SaidaNotasSaida has no field for it. CascadeType.ALL carries persist, merge and
     * remove to the children; orphanRemoval is not set, so dropping an element from the list does
     * not by itself delete its row.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_saida_notas")
    private List<SaidaNotasSaida> saidaNotasSaida;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<SaidaNotasSaida> getSaidaNotasSaida() {
        return saidaNotasSaida;
    }

    public void setSaidaNotasSaida(List<SaidaNotasSaida> saidaNotasSaida) {
        this.saidaNotasSaida = saidaNotasSaida;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id makes this instance equal only to itself.
        if (!(other instanceof SaidaNotas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SaidaNotas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash moves when the id is assigned, so re-add instances to hash-based collections
        // after saving.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
