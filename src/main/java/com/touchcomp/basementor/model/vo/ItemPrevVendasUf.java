/*
 * Holds one per-state line of a sales forecast: a percentage and an integer total, paired with a
 * UnidadeFederativa and the parent PrevVendasUf. The class only stores values. No code here
 * derives the total from the percentage or checks either one, so any relation between them is kept
 * outside this class. Identity for equals and hashCode is the generated identifier.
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
@Table(name = "item_prev_vendas_uf")
public class ItemPrevVendasUf implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_prev_vendas_uf")
    private Long identificador;

    /**
     * Boxed Double, so an unset percentage reads as null rather than zero, and unboxing it in
     * arithmetic throws NullPointerException.
     */
    private Double porcentagem;

    /**
     * Integer rather than Double, so it holds whole counts only; like the percentage, it is null
     * until set.
     */
    private Integer quantidadeTotal;

    @ManyToOne
    @JoinColumn(name = "id_uf")
    private UnidadeFederativa uf;

    @ManyToOne
    @JoinColumn(name = "id_prev_vendas_uf")
    private PrevVendasUf prevVendasUf;

    public PrevVendasUf getPrevVendasUf() {
        return prevVendasUf;
    }

    public void setPrevVendasUf(PrevVendasUf prevVendasUf) {
        this.prevVendasUf = prevVendasUf;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getPorcentagem() {
        return porcentagem;
    }

    public void setPorcentagem(Double porcentagem) {
        this.porcentagem = porcentagem;
    }

    public Integer getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Integer quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rejects other types and unsaved instances before comparing keys, so an entry with a null
        // identifier equals only itself.
        if (!(other instanceof ItemPrevVendasUf) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemPrevVendasUf) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
