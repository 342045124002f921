/*
 * Stores one stock balance row tied to a company, a stock centre, a product, a grid colour and a
 * manufacturing batch, with quantity, value and average value. The class only holds values; the
 * code that fills it decides which references are set and computes the amounts.
 */
package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;

/**
 * Stock balance of a product, grade, batch or stock centre at a date: quantity, value
 * and average unit value.
 */
public class SaldoEstoqueGeral {

    /**
     * Each of these references stays null until a setter is called.
     */
    private Empresa empresa;

    private CentroEstoque centroEstoque;

    private Produto produto;

    private GradeCor gradeCor;

    private LoteFabricacao loteFabricacao;

    /**
     * quantidade, valor and valorMedio start at 0.0, so an unset row reads as zero stock.
     */
    private Double quantidade = 0.0;

    private Double valor = 0.0;

    /**
     * Stored, not computed: a valor of 50 with a quantidade of 10 does not make this 5 by itself;
     * the caller must set it.
     */
    private Double valorMedio = 0.0;

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorMedio() {
        return valorMedio;
    }

    public void setValorMedio(Double valorMedio) {
        this.valorMedio = valorMedio;
    }
}
