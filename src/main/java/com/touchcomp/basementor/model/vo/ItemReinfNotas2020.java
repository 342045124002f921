/*
 * Maps table item_reinf_notas2020, where each row may point to a NotaFiscalPropria, an Rps, or
 * both, through two independent foreign keys. Identity for equals and hashCode comes only from the
 * database-generated id.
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
@Table(name = "item_reinf_notas2020")
public class ItemReinfNotas2020 implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_reinf_notas2020")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_nota_propria")
    private NotaFiscalPropria notaPropria;

    /**
     * Nothing in this class ties rps to notaPropria. The two references are set and read
     * separately, and either may stay null.
     */
    @ManyToOne
    @JoinColumn(name = "id_rps")
    private Rps rps;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NotaFiscalPropria getNotaPropria() {
        return notaPropria;
    }

    public void setNotaPropria(NotaFiscalPropria notaPropria) {
        this.notaPropria = notaPropria;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemReinfNotas2020) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemReinfNotas2020) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the id alone through HashCodeBuilder, matching equals. An instance put into a
        // hash set before insert hashes under the null-id value 629, and afterwards under a value
        // derived from its new id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
