/*
 * Maps a controle_via_cega row that holds a company link and a list of child items. Identity comes
 * only from the database-generated key. Saving or deleting this record cascades to each item in
 * the list.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "controle_via_cega")
public class ControleViaCega implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_controle_via_cega")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Starts empty so items can be added before the first save. Because of mappedBy, each item's
     * own back-reference is what sets the stored link. Removing an item from this list deletes its
     * row, because orphanRemoval is on.
     */
    @OneToMany(mappedBy = "controleViaCega", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemControleViaCega> itens = new ArrayList<>();

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemControleViaCega> getItens() {
        return itens;
    }

    public void setItens(List<ItemControleViaCega> itens) {
        this.itens = itens;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved record has a null key, so it equals only itself.
        if (!(other instanceof ControleViaCega) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ControleViaCega) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With the builder's default seeds 17 and 37, key 5 gives 17*37+5 = 634 and a null key
        // gives 629, so the hash shifts once the key is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
