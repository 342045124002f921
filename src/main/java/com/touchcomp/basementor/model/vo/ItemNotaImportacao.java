/*
 * Maps one import record of an invoice item to the item_nota_importacao table. It owns a list of
 * DetImportacaoItem rows through a mappedBy one-to-many that cascades every operation, and keeps
 * its own column pointing back to the ItemNotaFiscalPropria it belongs to. As with the other
 * entities here, equality and hashing rest only on the generated identifier.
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
@Table(name = "item_nota_importacao")
public class ItemNotaImportacao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_nota_importacao")
    private Long identificador;

    /**
     * The detail rows own the foreign key, so each must reference this record. The field has no
     * initializer and stays null until set, so it must be checked before iteration on a new
     * object.
     */
    @OneToMany(mappedBy = "itemNotaImportacao", cascade = CascadeType.ALL)
    private List<DetImportacaoItem> detimportacaoItem;

    /**
     * A separate column from the id_item_nota_importacao column kept on ItemNotaFiscalPropria.
     * Both must be set for the link to be stored in both tables.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_nota_fiscal_propria")
    private ItemNotaFiscalPropria itemNotaFiscalPropria;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<DetImportacaoItem> getDetimportacaoItem() {
        return detimportacaoItem;
    }

    public void setDetimportacaoItem(List<DetImportacaoItem> detimportacaoItem) {
        this.detimportacaoItem = detimportacaoItem;
    }

    public void setItemNotaFiscalPropria(ItemNotaFiscalPropria itemNotaFiscalPropria) {
        this.itemNotaFiscalPropria = itemNotaFiscalPropria;
    }

    /**
     * Same id-only rule as the invoice item. An unsaved record equals only itself, and the hash
     * moves from 629 to 629 plus the id's hash once the database assigns the key.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemNotaImportacao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemNotaImportacao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
