/*
 * Groups PerguntasRespostas entries, through ConjPergRecItem rows, under one Nodo in the
 * conj_perg_rec table. Items are linked via the conj_perg_rec_conj_perg_recitem join table, which
 * holds one row per set and item pair. Equality and hashing follow the generated identificador
 * only.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "conj_perg_rec")
public class ConjPergRec implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_conj_perg_rec")
    private Long identificador;

    /**
     * CascadeType.ALL on a many-to-many means persisting a set also persists its new items.
     * Removing the set removes the linked items themselves, not only the join rows.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "conj_perg_rec_conj_perg_recitem", joinColumns = @JoinColumn(name = "id_conj_perg_rec"), inverseJoinColumns = @JoinColumn(name = "id_conj_perg_rec_item"))
    private List<ConjPergRecItem> conjPergRecitem;

    /**
     * Nullable many-to-one, so several sets can point at the same Nodo through id_nodo.
     */
    @ManyToOne
    @JoinColumn(name = "id_nodo")
    private Nodo nodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ConjPergRecItem> getConjPergRecitem() {
        return conjPergRecitem;
    }

    public void setConjPergRecitem(List<ConjPergRecItem> conjPergRecitem) {
        this.conjPergRecitem = conjPergRecitem;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance without an identifier is equal only to itself.
        if (!(other instanceof ConjPergRec) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConjPergRec) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
