/*
 * Models one node of a product engineering tree. Each node holds the product's id, name and grade,
 * its SPED item code, its level and computed quantity, unit costs and totals, and its child nodes
 * in itens, which nest to any depth. A second untyped list, itensRoteiro, rides along with each
 * node. The class calculates nothing; the code that builds the tree fills quantities and totals,
 * and readers walk itens recursively.
 */
package com.touchcomp.basementor.model.impl;

import java.util.LinkedList;
import java.util.List;

/**
 * A product of an engineering (bill of materials) tree: the grade, its SPED item kind, the
 * quantity the tree needs of it, its unit costs (average and last purchase) and their totals, its
 * own and with the materials under it.
 */
public class VOEngenhariaProdutos {

    private Long idProduto;
    private String produto;
    private Long idGradeCor;
    private String codigoItemSped;
    /**
     * Null until set; the class does not check that it matches the node's depth in itens.
     */
    private Integer nivel;
    /**
     * Every numeric field starts at 0.0, so reading an unfilled node yields zero, not null.
     */
    private Double quantidadeCalculada = 0.0;
    private Double custoPrMedioMateriais = 0.0;
    private Double custoUltCustoMateriais = 0.0;
    /**
     * The total fields are stored independently of the unit cost fields; none of them is
     * calculated here.
     */
    private Double totalUltPrecoMedio = 0.0;
    private Double totalUltPrecoCusto = 0.0;
    /**
     * The totalGeral fields are separate from the plain total fields and also hold only what a
     * setter stored.
     */
    private Double totalGeralUltPrecoMedio = 0.0;
    private Double totalGeralUltPrecoCusto = 0.0;
    /**
     * Child nodes of the same type make the tree recursive; it starts empty and never null unless
     * setItens passes null.
     */
    private List<VOEngenhariaProdutos> itens = new LinkedList<>();
    /**
     * A raw List with no element type, so any object can be added and readers must cast what they
     * take out.
     */
    private List itensRoteiro = new LinkedList();

    public Long getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Long idProduto) {
        this.idProduto = idProduto;
    }

    public String getProduto() {
        return produto;
    }

    public void setProduto(String produto) {
        this.produto = produto;
    }

    public Long getIdGradeCor() {
        return idGradeCor;
    }

    public void setIdGradeCor(Long idGradeCor) {
        this.idGradeCor = idGradeCor;
    }

    public String getCodigoItemSped() {
        return codigoItemSped;
    }

    public void setCodigoItemSped(String codigoItemSped) {
        this.codigoItemSped = codigoItemSped;
    }

    public Integer getNivel() {
        return nivel;
    }

    public void setNivel(Integer nivel) {
        this.nivel = nivel;
    }

    public Double getQuantidadeCalculada() {
        return quantidadeCalculada;
    }

    public void setQuantidadeCalculada(Double quantidadeCalculada) {
        this.quantidadeCalculada = quantidadeCalculada;
    }

    public Double getCustoPrMedioMateriais() {
        return custoPrMedioMateriais;
    }

    public void setCustoPrMedioMateriais(Double custoPrMedioMateriais) {
        this.custoPrMedioMateriais = custoPrMedioMateriais;
    }

    public Double getCustoUltCustoMateriais() {
        return custoUltCustoMateriais;
    }

    public void setCustoUltCustoMateriais(Double custoUltCustoMateriais) {
        this.custoUltCustoMateriais = custoUltCustoMateriais;
    }

    public Double getTotalUltPrecoMedio() {
        return totalUltPrecoMedio;
    }

    public void setTotalUltPrecoMedio(Double totalUltPrecoMedio) {
        this.totalUltPrecoMedio = totalUltPrecoMedio;
    }

    public Double getTotalUltPrecoCusto() {
        return totalUltPrecoCusto;
    }

    public void setTotalUltPrecoCusto(Double totalUltPrecoCusto) {
        this.totalUltPrecoCusto = totalUltPrecoCusto;
    }

    public Double getTotalGeralUltPrecoMedio() {
        return totalGeralUltPrecoMedio;
    }

    public void setTotalGeralUltPrecoMedio(Double totalGeralUltPrecoMedio) {
        this.totalGeralUltPrecoMedio = totalGeralUltPrecoMedio;
    }

    public Double getTotalGeralUltPrecoCusto() {
        return totalGeralUltPrecoCusto;
    }

    public void setTotalGeralUltPrecoCusto(Double totalGeralUltPrecoCusto) {
        this.totalGeralUltPrecoCusto = totalGeralUltPrecoCusto;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this node's children directly.
     */
    public List<VOEngenhariaProdutos> getItens() {
        return itens;
    }

    /**
     * Replaces the list reference; passing null makes getItens return null.
     */
    public void setItens(List<VOEngenhariaProdutos> itens) {
        this.itens = itens;
    }

    public List getItensRoteiro() {
        return itensRoteiro;
    }

    /**
     * Replaces the list reference as given; passing null makes getItensRoteiro return null.
     */
    public void setItensRoteiro(List itensRoteiro) {
        this.itensRoteiro = itensRoteiro;
    }
}
