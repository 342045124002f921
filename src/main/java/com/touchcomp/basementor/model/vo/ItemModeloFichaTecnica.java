/*
 * Defines one field of a ModeloFichaTecnica: its description, order number, type, whether it is
 * required or part of the analysis, numeric limits with a flag about values outside them, a
 * suggested text value and a list of default options. The options are ItemModFichaTecVlrPad rows
 * that own the foreign key; this class reaches them through a mappedBy list and cascades all
 * operations to them. The limits and flags are only stored here, and no check against them happens
 * in this class.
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
@Table(name = "item_modelo_ficha_tecnica")
public class ItemModeloFichaTecnica implements Serializable {

    /**
     * The database fills this on insert, so it is null until the item is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_modelo_ficha_tecnica")
    private Long identificador;

    /**
     * These Short flags have no default and are null until set, and this class gives their values
     * no meaning.
     */
    private Short campoObrigatorio;

    private String descricao;

    private Short itemCompoeAnalise;

    @ManyToOne
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * This is the order number among the model's items; the class enforces neither uniqueness nor
     * ordering.
     */
    private Integer nrSequencial;

    private Short permitirVlrForaMinMax;

    @ManyToOne
    @JoinColumn(name = "id_tipo_item_ficha_tecnica")
    private TipoItemModeloFichaTecnica tipoItemFichaTecnica;

    /**
     * These are three separate nullable Double columns, and nothing here ensures that valorMinimo
     * <= valorIdeal <= valorMaximo.
     */
    private Double valorIdeal;

    private Double valorMaximo;

    private Double valorMinimo;

    /**
     * The suggestion is a String, unlike the Double limits, so it need not be numeric.
     */
    private String valorSugerido;

    /**
     * This is the inverse side: the child's itemModeloFichaTecnica field owns the column, so each
     * element added must also have its parent set, or it is saved without the link.
     * CascadeType.ALL persists, merges, refreshes, detaches and removes the children with this
     * item. orphanRemoval is not set, so taking a child out of the list does not delete its row.
     */
    @OneToMany(mappedBy = "itemModeloFichaTecnica", cascade = CascadeType.ALL)
    private List<ItemModFichaTecVlrPad> valoresPadrao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCampoObrigatorio() {
        return campoObrigatorio;
    }

    public void setCampoObrigatorio(Short campoObrigatorio) {
        this.campoObrigatorio = campoObrigatorio;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getItemCompoeAnalise() {
        return itemCompoeAnalise;
    }

    public void setItemCompoeAnalise(Short itemCompoeAnalise) {
        this.itemCompoeAnalise = itemCompoeAnalise;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public Integer getNrSequencial() {
        return nrSequencial;
    }

    public void setNrSequencial(Integer nrSequencial) {
        this.nrSequencial = nrSequencial;
    }

    public Short getPermitirVlrForaMinMax() {
        return permitirVlrForaMinMax;
    }

    public void setPermitirVlrForaMinMax(Short permitirVlrForaMinMax) {
        this.permitirVlrForaMinMax = permitirVlrForaMinMax;
    }

    public TipoItemModeloFichaTecnica getTipoItemFichaTecnica() {
        return tipoItemFichaTecnica;
    }

    public void setTipoItemFichaTecnica(TipoItemModeloFichaTecnica tipoItemFichaTecnica) {
        this.tipoItemFichaTecnica = tipoItemFichaTecnica;
    }

    public Double getValorIdeal() {
        return valorIdeal;
    }

    public void setValorIdeal(Double valorIdeal) {
        this.valorIdeal = valorIdeal;
    }

    public Double getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(Double valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    public String getValorSugerido() {
        return valorSugerido;
    }

    public void setValorSugerido(String valorSugerido) {
        this.valorSugerido = valorSugerido;
    }

    public List<ItemModFichaTecVlrPad> getValoresPadrao() {
        return valoresPadrao;
    }

    /**
     * This replaces the list reference outright, and each element of the new list still needs its
     * parent set for the link to be saved.
     */
    public void setValoresPadrao(List<ItemModFichaTecVlrPad> valoresPadrao) {
        this.valoresPadrao = valoresPadrao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved item with a null id is equal only to itself.
        if (!(other instanceof ItemModeloFichaTecnica) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemModeloFichaTecnica) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the id alone, so it changes once the key is generated.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
