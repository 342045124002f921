/*
 * Keeps one value for an ItemModeloFichaTecnica item within a FichaTecnicaLibLotesFab, with text
 * chave and valor, a Short valorObrigatorio and a reference to an ItemModFichaTecVlrPad. All
 * fields have plain getters and setters. Equality and hashing depend only on the generated
 * identificador.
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
@Table(name = "valores_ficha_lib_lotes_fab")
public class ValoresFichaLibLotesFab implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_valores_ficha_lib_lotes_fab")
    private Long identificador;

    private String chave;

    @ManyToOne
    @JoinColumn(name = "id_item_modelo_ficha_tecnica")
    private ItemModeloFichaTecnica itemModeloFichaTecnica;

    private String valor;

    /**
     * Any Short or null is accepted; the class never reads this value to enforce that valor is
     * filled.
     */
    private Short valorObrigatorio;

    /**
     * Eager by JPA default; the join column id_ficha_tecnica_lib_lotes_fab holds the parent
     * record's key.
     */
    @ManyToOne
    @JoinColumn(name = "id_ficha_tecnica_lib_lotes_fab")
    private FichaTecnicaLibLotesFab fichaTecnicaLibLotesFab;

    /**
     * A reference to an ItemModFichaTecVlrPad row via id_item_mod_ficha_tec_vlr_pad, not linked in
     * code to the free-text valor: setting one does not change the other.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_mod_ficha_tec_vlr_pad")
    private ItemModFichaTecVlrPad itemModFichaTecVlrPad;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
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

    public Short getValorObrigatorio() {
        return valorObrigatorio;
    }

    public void setValorObrigatorio(Short valorObrigatorio) {
        this.valorObrigatorio = valorObrigatorio;
    }

    public FichaTecnicaLibLotesFab getFichaTecnicaLibLotesFab() {
        return fichaTecnicaLibLotesFab;
    }

    public void setFichaTecnicaLibLotesFab(FichaTecnicaLibLotesFab fichaTecnicaLibLotesFab) {
        this.fichaTecnicaLibLotesFab = fichaTecnicaLibLotesFab;
    }

    public ItemModFichaTecVlrPad getItemModFichaTecVlrPad() {
        return itemModFichaTecVlrPad;
    }

    public void setItemModFichaTecVlrPad(ItemModFichaTecVlrPad itemModFichaTecVlrPad) {
        this.itemModFichaTecVlrPad = itemModFichaTecVlrPad;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier yields false, so unsaved instances equal only themselves.
        if (!(other instanceof ValoresFichaLibLotesFab) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ValoresFichaLibLotesFab) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Identifier 9 gives 17*37+9 = 638; before insert the hash is 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
