/*
 * Maps grupo_carteira_cobr_rel_sub, one entry of a GrupoCarteiraCobrRel list that points to a
 * CarteiraCobranca. Its id_grupo_carteira_cobr_rel column is filled from the parent's list, not
 * from a field here, so the link is written through the parent.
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
@Table(name = "grupo_carteira_cobr_rel_sub")
public class GrupoCarteiraCobrRelSub implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_carteira_cobr_rel_sub")
    private Long identificador;

    /**
     * There is no cascade here, so the CarteiraCobranca must already be saved when this entry is
     * flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    /**
     * Two entries for the same CarteiraCobranca are distinct unless their keys match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GrupoCarteiraCobrRelSub) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoCarteiraCobrRelSub) other).getIdentificador()).isEquals();
    }

    /**
     * The hash uses only the key, which stays unset until insert.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
