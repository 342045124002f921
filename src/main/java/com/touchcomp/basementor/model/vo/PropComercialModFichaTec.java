/*
 * Attaches one ModeloFichaTecnica to one PropostaComercial in prop_comercial_mod_ficha_tec and
 * holds the list of PropComercialModFichaTecItem values filled for it. The items own the link
 * through their propComercialModFichaTec field, and each operation on this row cascades to them.
 * Equality and hash use only the generated key.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "prop_comercial_mod_ficha_tec")
public class PropComercialModFichaTec implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_prop_comercial_mod_ficha_tec")
    private Long identificador;

    /**
     * Each item's setPropComercialModFichaTec must point back here, because the foreign key is
     * written from the item. Removing an item from the list leaves its row, since orphanRemoval is
     * not set.
     */
    @OneToMany(mappedBy = "propComercialModFichaTec", cascade = CascadeType.ALL)
    private List<PropComercialModFichaTecItem> itensModFichaTecnica;

    @ManyToOne
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * There is no getter, so code holding this object cannot read the proposal back through it.
     */
    @ManyToOne
    @JoinColumn(name = "id_prop_comercial")
    private PropostaComercial propComercial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Replaces the list reference, and the list is null on a new instance until it is set or
     * loaded.
     */
    public void setItensModFichaTecnica(List<PropComercialModFichaTecItem> itensModFichaTecnica) {
        this.itensModFichaTecnica = itensModFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public void setPropComercial(PropostaComercial propComercial) {
        this.propComercial = propComercial;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public List<PropComercialModFichaTecItem> getItensModFichaTecnica() {
        return itensModFichaTecnica;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only a saved instance with a matching key equals another.
        if (!(other instanceof PropComercialModFichaTec) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PropComercialModFichaTec) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is built from the key and changes once the row is inserted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
