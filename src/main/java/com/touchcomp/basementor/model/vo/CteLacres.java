/*
 * Maps the cte_lacres table, one seal number per row, each tied to a Cte through the id_cte key.
 * Two instances are equal only by identificador, or when they are the same object.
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
@Table(name = "cte_lacres")
public class CteLacres implements Serializable {

    /**
     * Assigned by the database on insert and null before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cte_lacres")
    private Long identificador;

    /**
     * Many seals can belong to one Cte; this side stores the id_cte column.
     */
    @ManyToOne
    @JoinColumn(name = "id_cte")
    private Cte cte;

    private String numeroLacre;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public String getNumeroLacre() {
        return numeroLacre;
    }

    public void setNumeroLacre(String numeroLacre) {
        this.numeroLacre = numeroLacre;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With no identificador yet, the instance equals only itself.
        if (!(other instanceof CteLacres) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CteLacres) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from identificador alone, so it differs before and after saving.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
