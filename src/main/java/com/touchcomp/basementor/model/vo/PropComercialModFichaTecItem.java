/*
 * Stores one keyed text value in a row of prop_comercial_mod_ficha_tec_item under its parent
 * PropComercialModFichaTec. The row also carries a required flag, the ItemModeloFichaTecnica it
 * belongs to and optionally a selected ItemModFichaTecVlrPad. This class is the owning side of the
 * link to its parent, so setting that reference is what writes the link. Equality and hash use
 * only the generated key.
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
@Table(name = "prop_comercial_mod_ficha_tec_item")
public class PropComercialModFichaTecItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_prop_comercial_mod_ficha_tec_item")
    private Long identificador;

    /**
     * A single reference despite the plural field name. Query paths and accessors use
     * itensModeloFichaTecnica as it is written.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_modelo_ficha_tecnica")
    private ItemModeloFichaTecnica itensModeloFichaTecnica;

    /**
     * Owning side of the parent's itensModFichaTecnica list: this column is what links the item,
     * so set it before the parent is saved, or the cascaded insert stores a null parent.
     */
    @ManyToOne
    @JoinColumn(name = "id_prop_comercial_mod_ficha_tec")
    private PropComercialModFichaTec propComercialModFichaTec;

    /**
     * Kept as text whatever kind of value it holds. No conversion happens here.
     */
    private String valor;

    private String chave;

    /**
     * Short flag with no default, and nothing here enforces a non-empty valor when it is set.
     */
    private Short valorObrigatorio;

    /**
     * Optional many-to-one, null when no default value was selected. Nothing here ties it to
     * valor.
     */
    @ManyToOne
    @JoinColumn(name = "id_vlr_padrao_selecionado")
    private ItemModFichaTecVlrPad vlrPadraoSelecionado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setItensModeloFichaTecnica(ItemModeloFichaTecnica itensModeloFichaTecnica) {
        this.itensModeloFichaTecnica = itensModeloFichaTecnica;
    }

    public void setPropComercialModFichaTec(PropComercialModFichaTec propComercialModFichaTec) {
        this.propComercialModFichaTec = propComercialModFichaTec;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getValor() {
        return valor;
    }

    public Short getValorObrigatorio() {
        return valorObrigatorio;
    }

    public void setValorObrigatorio(Short valorObrigatorio) {
        this.valorObrigatorio = valorObrigatorio;
    }

    public ItemModeloFichaTecnica getItensModeloFichaTecnica() {
        return itensModeloFichaTecnica;
    }

    public PropComercialModFichaTec getPropComercialModFichaTec() {
        return propComercialModFichaTec;
    }

    public ItemModFichaTecVlrPad getVlrPadraoSelecionado() {
        return vlrPadraoSelecionado;
    }

    public void setVlrPadraoSelecionado(ItemModFichaTecVlrPad vlrPadraoSelecionado) {
        this.vlrPadraoSelecionado = vlrPadraoSelecionado;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An item with a null key equals only itself, and saved items compare by key alone.
        if (!(other instanceof PropComercialModFichaTecItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PropComercialModFichaTecItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the key and changes at the first insert, so keep unsaved items out of
        // hash-based collections.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
