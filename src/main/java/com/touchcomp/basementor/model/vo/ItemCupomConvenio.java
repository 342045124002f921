/*
 * Ties one NotaFiscalPropria and one UnidadeFatCliente to a CupomConvenio, as a JPA entity in
 * table item_cupom_convenio. All three are many-to-one links owned by this row. The fiscal note
 * link cascades every operation, so persisting, merging or removing the item carries the note with
 * it. Equality and hashing use only the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.CascadeType;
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
@Table(name = "item_cupom_convenio")
public class ItemCupomConvenio implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_cupom_convenio")
    private Long identificador;

    /**
     * Parent link stored in id_cupom_convenio. Because no cascade is set, the CupomConvenio must
     * already be managed or persisted separately.
     */
    @ManyToOne
    @JoinColumn(name = "id_cupom_convenio")
    private CupomConvenio cupomConvenio;

    /**
     * CascadeType.ALL applies persist, merge, remove, refresh and detach to the referenced note.
     * Removing this item therefore also removes the note row, even if other rows still point to
     * it.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * Plain many-to-one with no cascade, so the UnidadeFatCliente must already exist when this
     * item is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CupomConvenio getCupomConvenio() {
        return cupomConvenio;
    }

    public void setCupomConvenio(CupomConvenio cupomConvenio) {
        this.cupomConvenio = cupomConvenio;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved item equals only itself, since the null-id branch returns false for every
        // other object.
        if (!(other instanceof ItemCupomConvenio) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemCupomConvenio) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends only on the id, so it changes once the row receives its generated key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
