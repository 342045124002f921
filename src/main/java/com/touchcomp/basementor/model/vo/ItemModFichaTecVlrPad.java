/*
 * Stores one default value option, a descricao plus a valor text, belonging to an
 * ItemModeloFichaTecnica. The parent reaches these rows through a list mapped by the
 * itemModeloFichaTecnica field here, so this side's join column is what links them in the
 * database. toString shows only the description, and identity is the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "item_mod_ficha_tec_vlr_pad")
public class ItemModFichaTecVlrPad implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_mod_ficha_tec_vlr_pad")
    private Long identificador;

    private String descricao;

    /**
     * This is the owning side of the parent's valoresPadrao list: the id_item_modelo_ficha_tecnica
     * column is written from this field, so it must point to the parent for the row to show up in
     * that list.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_modelo_ficha_tecnica")
    private ItemModeloFichaTecnica itemModeloFichaTecnica;

    /**
     * The value is kept as text, so it need not be numeric, unlike the Double limits on the parent
     * item.
     */
    private String valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public ItemModeloFichaTecnica getItemModeloFichaTecnica() {
        return itemModeloFichaTecnica;
    }

    public void setItemModeloFichaTecnica(ItemModeloFichaTecnica itemModeloFichaTecnica) {
        this.itemModeloFichaTecnica = itemModeloFichaTecnica;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved option is equal only to itself.
        if (!(other instanceof ItemModFichaTecVlrPad) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemModFichaTecVlrPad) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    @Override
    public String toString() {
        // This delegates to the shared helper with the single-placeholder pattern "{0}" and the
        // description as its only argument, so neither the id nor valor is included.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }
}
