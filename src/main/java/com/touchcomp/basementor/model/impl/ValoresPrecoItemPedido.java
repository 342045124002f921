/*
 * Holds the price figures worked out for one order item, along with the promotional discount
 * table, a formula evaluator and a commission holder. Code that fills them uses the setters, and
 * code that reads them uses the getters. It has no logic of its own: each getter returns what was
 * last set.
 */
package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.AvaliadorExpFormulas;
import com.touchcomp.basementor.model.vo.TabelaDescFinancProduto;

/**
 * Prices of an order item from the price tables: suggested, minimum, maximum and cost, with
 * the promotional discount, the bonus and the commission.
 */
public class ValoresPrecoItemPedido {

    /**
     * Each Double amount here starts at 0.0, so a reader gets zero rather than null unless a
     * caller explicitly sets null.
     */
    private Double valorSugerido = 0.0;

    private Double valorMinimo = 0.0;

    private Double valorMaximo = 0.0;

    private Double valorCusto = 0.0;

    private Double valorDescontoPromo = 0.0;

    /**
     * Starts null, as do the formula evaluator and the price table type below, so check them
     * before use when no setter has run.
     */
    private TabelaDescFinancProduto tabelaDescontoPromo;

    private Double percBonus = 0.0;

    private AvaliadorExpFormulas avaliadorExpFormulasCalPreco;

    /**
     * Starts as a fresh instance so callers can fill in commission data without creating it first;
     * the setter replaces that instance and accepts null.
     */
    private ComissaoItemPedido comissaoItemPedido = new ComissaoItemPedido();

    /**
     * A Short wrapper, so null (never set) stays distinct from every numeric type code.
     */
    private Short tipoTabPreco;

    public Double getValorSugerido() {
        return valorSugerido;
    }

    public void setValorSugerido(Double valorSugerido) {
        this.valorSugerido = valorSugerido;
    }

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    public Double getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(Double valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorDescontoPromo() {
        return valorDescontoPromo;
    }

    public void setValorDescontoPromo(Double valorDescontoPromo) {
        this.valorDescontoPromo = valorDescontoPromo;
    }

    public TabelaDescFinancProduto getTabelaDescontoPromo() {
        return tabelaDescontoPromo;
    }

    public void setTabelaDescontoPromo(TabelaDescFinancProduto tabelaDescontoPromo) {
        this.tabelaDescontoPromo = tabelaDescontoPromo;
    }

    public Double getPercBonus() {
        return percBonus;
    }

    public void setPercBonus(Double percBonus) {
        this.percBonus = percBonus;
    }

    public AvaliadorExpFormulas getAvaliadorExpFormulasCalPreco() {
        return avaliadorExpFormulasCalPreco;
    }

    public void setAvaliadorExpFormulasCalPreco(AvaliadorExpFormulas avaliadorExpFormulasCalPreco) {
        this.avaliadorExpFormulasCalPreco = avaliadorExpFormulasCalPreco;
    }

    public ComissaoItemPedido getComissaoItemPedido() {
        return comissaoItemPedido;
    }

    public void setComissaoItemPedido(ComissaoItemPedido comissaoItemPedido) {
        this.comissaoItemPedido = comissaoItemPedido;
    }

    public Short getTipoTabPreco() {
        return tipoTabPreco;
    }

    public void setTipoTabPreco(Short tipoTabPreco) {
        this.tipoTabPreco = tipoTabPreco;
    }
}
