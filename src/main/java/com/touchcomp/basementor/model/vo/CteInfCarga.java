/*
 * Maps the cte_inf_carga table, which groups cargo data under one Cte. It holds the CteCarga rows
 * as a cascaded one-to-many list, plus the predominant product, other features and total quantity
 * and value. Saving or removing this entity carries the same operation to every CteCarga in the
 * list, but each child must also point back here to store its key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "cte_inf_carga")
public class CteInfCarga implements Serializable {

    /**
     * Generated by the database on insert; equality and hashing use only this value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cte_inf_carga")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_cte")
    private Cte cte;

    /**
     * mappedBy makes CteCarga.cteInfCarga the owner of the key. Adding a child here without
     * calling setCteInfCarga on it saves the child with no parent link. CascadeType.ALL persists,
     * merges and removes the children with this entity.
     */
    @OneToMany(mappedBy = "cteInfCarga", cascade = CascadeType.ALL)
    private List<CteCarga> cteCarga = new ArrayList<>();

    private String outrasCaracteristicas;

    @ManyToOne
    @JoinColumn(name = "id_produto_predominante")
    private ProdutoPredominanteCte produtoPredominante;

    /**
     * Defaults to 0.0 rather than null, so a new instance reads zero until a total is set.
     */
    private Double qtdTotalMercadorias = 0.0;

    /**
     * Same zero default as the quantity total.
     */
    private Double valorTotalMercadorias = 0.0;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public List<CteCarga> getCteCarga() {
        return cteCarga;
    }

    /**
     * Replaces the whole list reference; the new list becomes the one that cascades are applied
     * to.
     */
    public void setCteCarga(List<CteCarga> cteCarga) {
        this.cteCarga = cteCarga;
    }

    public void setOutrasCaracteristicas(String outrasCaracteristicas) {
        this.outrasCaracteristicas = outrasCaracteristicas;
    }

    public void setProdutoPredominante(ProdutoPredominanteCte produtoPredominante) {
        this.produtoPredominante = produtoPredominante;
    }

    public void setQtdTotalMercadorias(Double qtdTotalMercadorias) {
        this.qtdTotalMercadorias = qtdTotalMercadorias;
    }

    public void setValorTotalMercadorias(Double valorTotalMercadorias) {
        this.valorTotalMercadorias = valorTotalMercadorias;
    }

    public String getOutrasCaracteristicas() {
        return outrasCaracteristicas;
    }

    public ProdutoPredominanteCte getProdutoPredominante() {
        return produtoPredominante;
    }

    public Double getQtdTotalMercadorias() {
        return qtdTotalMercadorias;
    }

    public Double getValorTotalMercadorias() {
        return valorTotalMercadorias;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances match only themselves, because a null identificador returns false
        // here.
        if (!(other instanceof CteInfCarga) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CteInfCarga) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash depends on the identificador and so changes when the row is first saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
