/*
 * Maps item_planej_prod_lin_prod_prev_cons_prod, a row made only of numbers: a quantity, a
 * reference quantity, and three dimensions together with a volume. It declares no relation to
 * other entities, and equality and hashing use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_planej_prod_lin_prod_prev_cons_prod")
public class ItemPlanejProdLinProdPrevConsProd implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_planej_prod_lin_prod_prev_cons_prod")
    private Long identificador;

    /**
     * All six numbers are nullable with no defaults, so a new row stores null for each one not
     * set.
     */
    private Double quantidade;

    private Double qtdReferencia;

    private Double comprimento;

    private Double altura;

    private Double largura;

    /**
     * The volume is stored on its own; nothing here computes it from comprimento, altura and
     * largura, so an item measuring 2 × 3 × 4 keeps whatever volume was set, not necessarily 24.
     */
    private Double volume;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getQtdReferencia() {
        return qtdReferencia;
    }

    public void setQtdReferencia(Double qtdReferencia) {
        this.qtdReferencia = qtdReferencia;
    }

    public Double getComprimento() {
        return comprimento;
    }

    public void setComprimento(Double comprimento) {
        this.comprimento = comprimento;
    }

    public Double getAltura() {
        return altura;
    }

    public void setAltura(Double altura) {
        this.altura = altura;
    }

    public Double getLargura() {
        return largura;
    }

    public void setLargura(Double largura) {
        this.largura = largura;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // When this row has no key, the result is false unless both references are the same
        // object.
        if (!(other instanceof ItemPlanejProdLinProdPrevConsProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemPlanejProdLinProdPrevConsProd) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
