/*
 * Maps one cargo line of a CotacaoFrete: a quantity measured in a TipoMedidaCargaCte. This class
 * holds the foreign key to the quote, so setCotacaoFrete must be called before saving for the line
 * to belong to that quote.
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
@Table(name = "cotacao_frete_carga")
public class CotacaoFreteCarga implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cotacao_frete_carga")
    private Long identificador;

    /**
     * This is the owning side of CotacaoFrete.cotacaoFreteCarga. No cascade is declared here, so
     * the parent must already exist or be saved through its own CascadeType.ALL.
     */
    @ManyToOne
    @JoinColumn(name = "id_cotacao_frete")
    private CotacaoFrete cotacaoFrete;

    private Double quantidade;

    /**
     * This is the unit for quantidade. Without a cascade, the TipoMedidaCargaCte row must already
     * be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_medida_carga_cte")
    private TipoMedidaCargaCte tipoMedidaCargaCte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setCotacaoFrete(CotacaoFrete cotacaoFrete) {
        this.cotacaoFrete = cotacaoFrete;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public TipoMedidaCargaCte getTipoMedidaCargaCte() {
        return tipoMedidaCargaCte;
    }

    public void setTipoMedidaCargaCte(TipoMedidaCargaCte tipoMedidaCargaCte) {
        this.tipoMedidaCargaCte = tipoMedidaCargaCte;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identificador makes the line unequal to any other instance. Only the same
        // reference passes the first check.
        if (!(other instanceof CotacaoFreteCarga) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CotacaoFreteCarga) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
