/*
 * Holds a list of dated periods (IntervaloControleContPer) under one identity-keyed record. The
 * periods form a unidirectional one-to-many whose foreign key column sits in the period table.
 * Every JPA operation cascades to them, so they are saved and removed together with the container.
 * toString, equals and hashCode all rely on the key alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "intervalo_controle_cont")
public class IntervaloControleCont implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_intervalo_controle_cont")
    private Long identificador;

    /**
     * Hibernate writes this record's key into id_intervalo_controle_cont on each period after
     * insert. Removing a period from the list clears that column instead of deleting the row,
     * since orphan removal is not set.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_intervalo_controle_cont")
    private List<IntervaloControleContPer> intervalos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<IntervaloControleContPer> getIntervalos() {
        return intervalos;
    }

    public void setIntervalos(List<IntervaloControleContPer> intervalos) {
        this.intervalos = intervalos;
    }

    /**
     * Passes the key as the only argument for the "{0}" pattern, so an unsaved instance supplies
     * null.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    /**
     * An unsaved container is equal only to itself. Saved containers match on their keys, whatever
     * periods they hold.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntervaloControleCont) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((IntervaloControleCont) other).getIdentificador()).isEquals();
    }

    /**
     * The key is the sole hash input, so the hash changes when the insert fills it.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
