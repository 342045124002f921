/*
 * Maps one row of item_ciap_depreciacao_baixa_bem, which links a BaixaBem and a DepreciacaoCiap to
 * lists of CiapBem and DepreciacaoBem. The two lists are stored in their own join tables. Neither
 * many-to-many cascades, so saving the item writes only the join rows, and the listed CiapBem and
 * DepreciacaoBem entities must already be persistent. Removing the item deletes its join rows but
 * leaves those entities in place. Equality and hashing use the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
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
@Table(name = "item_ciap_depreciacao_baixa_bem")
public class ItemCiapDepreciacaoBaixaBem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_ciap_depreciacao_baixa_bem")
    private Long identificador;

    /**
     * This is the owning column for BaixaBem, and it is written only through setBaixaBem.
     */
    @ManyToOne
    @JoinColumn(name = "id_baixa_bem")
    private BaixaBem baixaBem;

    /**
     * This item owns the join table item_ciap_depreciacao_baixa_bem_ciap_bem. Replacing or editing
     * this list rewrites the rows for this item's id.
     */
    @ManyToMany
    @JoinTable(name = "item_ciap_depreciacao_baixa_bem_ciap_bem", joinColumns = @JoinColumn(name = "id_item_ciap_depreciacao_baixa_bem"), inverseJoinColumns = @JoinColumn(name = "id_ciap_bem"))
    private List<CiapBem> ciapBem;

    @ManyToMany
    @JoinTable(name = "item_ciap_depreciacao_baixa_bem_depreciacao_bem", joinColumns = @JoinColumn(name = "id_item_ciap_depreciacao_baixa_bem"), inverseJoinColumns = @JoinColumn(name = "id_depreciacao_bem"))
    private List<DepreciacaoBem> depreciacaoBem;

    @ManyToOne
    @JoinColumn(name = "id_depreciacao_ciap")
    private DepreciacaoCiap depreciacaoCiap;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setBaixaBem(BaixaBem baixaBem) {
        this.baixaBem = baixaBem;
    }

    public List<CiapBem> getCiapBem() {
        return ciapBem;
    }

    public void setCiapBem(List<CiapBem> ciapBem) {
        this.ciapBem = ciapBem;
    }

    public List<DepreciacaoBem> getDepreciacaoBem() {
        return depreciacaoBem;
    }

    public void setDepreciacaoBem(List<DepreciacaoBem> depreciacaoBem) {
        this.depreciacaoBem = depreciacaoBem;
    }

    public void setDepreciacaoCiap(DepreciacaoCiap depreciacaoCiap) {
        this.depreciacaoCiap = depreciacaoCiap;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved item equals only itself. A saved one equals any instance of this type with
        // the same id.
        if (!(other instanceof ItemCiapDepreciacaoBaixaBem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemCiapDepreciacaoBaixaBem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is 629 for a null id and 629 plus the id's hash once one is assigned, so it
        // changes at insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
