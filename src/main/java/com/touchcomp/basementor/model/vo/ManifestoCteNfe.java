/*
 * Maps one row of manifesto_cte_nfe that holds only a generated identifier and the federative unit
 * of unloading. The class has no other field.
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
@Table(name = "manifesto_cte_nfe")
public class ManifestoCteNfe implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_manifesto_cte_nfe")
    private Long identificador;

    /**
     * A plain many-to-one without cascade, read from id_uf_descarregamento. The UnidadeFederativa
     * must already exist when this row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_uf_descarregamento")
    private UnidadeFederativa ufDescarregamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public UnidadeFederativa getUfDescarregamento() {
        return ufDescarregamento;
    }

    public void setUfDescarregamento(UnidadeFederativa ufDescarregamento) {
        this.ufDescarregamento = ufDescarregamento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false against any other type and whenever this row has no id. Two rows carrying
        // id 3 are equal.
        if (!(other instanceof ManifestoCteNfe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ManifestoCteNfe) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the id only, so the value is 629 before insert and shifts once the id is set.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
