/*
 * Maps a row of item_formulacao_fases to a JPA entity that ties a FaseProdutiva to a
 * FormulacaoFases and owns two child lists, ItemPerdaFormFasesProd and ItemFormFasesProdutivas.
 * Both lists are the inverse side of a many-to-one held by the children, and every JPA operation
 * on this entity cascades to them. Equality and hashing use only the generated key.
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
@Table(name = "item_formulacao_fases")
public class ItemFormulacaoFases implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_formulacao_fases")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_fase_produtiva")
    private FaseProdutiva faseProdutiva;

    @ManyToOne
    @JoinColumn(name = "id_formulacao_fases")
    private FormulacaoFases formulacaoFases;

    /**
     * mappedBy names the field in ItemPerdaFormFasesProd that holds the join column, so each child
     * must point back here before save. The list has no initializer and is null on a new instance
     * until set.
     */
    @OneToMany(mappedBy = "itemFormulacaoFases", cascade = CascadeType.ALL)
    private List<ItemPerdaFormFasesProd> itemPerdaFormFaseProd;

    /**
     * CascadeType.ALL saves and removes these children with this entity. Since no orphanRemoval is
     * set, dropping one from the list does not delete its row.
     */
    @OneToMany(mappedBy = "itemFormulacaoFase", cascade = CascadeType.ALL)
    private List<ItemFormFasesProdutivas> itensFormFasesProdutivas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public void setFormulacaoFases(FormulacaoFases formulacaoFases) {
        this.formulacaoFases = formulacaoFases;
    }

    public List<ItemPerdaFormFasesProd> getItemPerdaFormFaseProd() {
        return itemPerdaFormFaseProd;
    }

    public void setItemPerdaFormFaseProd(List<ItemPerdaFormFasesProd> itemPerdaFormFaseProd) {
        this.itemPerdaFormFaseProd = itemPerdaFormFaseProd;
    }

    /**
     * Returns the live list, so changes made through it are what the provider sees on flush.
     */
    public List<ItemFormFasesProdutivas> getItensFormFasesProdutivas() {
        return itensFormFasesProdutivas;
    }

    public void setItensFormFasesProdutivas(List<ItemFormFasesProdutivas> itensFormFasesProdutivas) {
        this.itensFormFasesProdutivas = itensFormFasesProdutivas;
    }

    public FormulacaoFases getFormulacaoFases() {
        return formulacaoFases;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false whenever this key is null, so unsaved instances match only by reference.
        if (!(other instanceof ItemFormulacaoFases) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemFormulacaoFases) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
