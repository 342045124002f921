/*
 * Stores one value entered for an ItemModeloFichaTecnica item on a FichaTecnicaLoteFabricacao,
 * with chave and valor as text, a Short valorObrigatorio and a reference to an
 * ItemModFichaTecVlrPad. Only valorObrigatorio, vlrPadraoSelecionado and the identifier have
 * getters; the other fields are write-only here. Equality and hashing use the generated
 * identificador alone.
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
@Table(name = "valores_ficha_lote_fab")
public class ValoresFichaLoteFab implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_valores_ficha_lote_fab")
    private Long identificador;

    private String chave;

    /**
     * The field fichaTecnica has type FichaTecnicaLoteFabricacao and joins on id_ficha_tecnica; it
     * loads eagerly by the JPA default.
     */
    @ManyToOne
    @JoinColumn(name = "id_ficha_tecnica")
    private FichaTecnicaLoteFabricacao fichaTecnica;

    @ManyToOne
    @JoinColumn(name = "id_item_modelo_ficha_tecnica")
    private ItemModeloFichaTecnica itemModeloFichaTecnica;

    private String valor;

    private Short valorObrigatorio;

    /**
     * An entity reference joined on id_vlr_padrao_selecionado, whereas the OS, SobEnc and
     * RotProducao value classes keep a Double under this same field name.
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

    /**
     * Setter only: chave, fichaTecnica, itemModeloFichaTecnica and valor are written through these
     * methods but have no getters in this class.
     */
    public void setChave(String chave) {
        this.chave = chave;
    }

    public void setFichaTecnica(FichaTecnicaLoteFabricacao fichaTecnica) {
        this.fichaTecnica = fichaTecnica;
    }

    public void setItemModeloFichaTecnica(ItemModeloFichaTecnica itemModeloFichaTecnica) {
        this.itemModeloFichaTecnica = itemModeloFichaTecnica;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public void setValorObrigatorio(Short valorObrigatorio) {
        this.valorObrigatorio = valorObrigatorio;
    }

    public Short getValorObrigatorio() {
        return valorObrigatorio;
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
        // Without an identifier this returns false for any different object, so two unsaved
        // entries never match.
        if (!(other instanceof ValoresFichaLoteFab) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ValoresFichaLoteFab) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Identifier 15 gives 629+15 = 644, and 629 when null.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
