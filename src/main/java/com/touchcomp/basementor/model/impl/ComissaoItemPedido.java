/*
 * Carries an order item's commission percentage with its minimum and maximum limits, plus the
 * formula evaluator used for the calculation. The class computes and clamps nothing; it only
 * stores what callers set.
 */
package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.AvaliadorExpFormulas;

/**
 * Commission of an order item: the percentage and its limits, with the formula used.
 */
public class ComissaoItemPedido {

    /**
     * The three percentages start at 0.0 rather than null, so they read as zero until a setter
     * changes them, and a setter may still pass null.
     */
    private Double percComissao = 0.0;

    private Double percComissaoMin = 0.0;

    private Double percComissaoMax = 0.0;

    /**
     * Null until set; nothing in this class evaluates it.
     */
    private AvaliadorExpFormulas avaliadorExpFormulasCalComissao;

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Double getPercComissaoMin() {
        return percComissaoMin;
    }

    public void setPercComissaoMin(Double percComissaoMin) {
        this.percComissaoMin = percComissaoMin;
    }

    public Double getPercComissaoMax() {
        return percComissaoMax;
    }

    public void setPercComissaoMax(Double percComissaoMax) {
        this.percComissaoMax = percComissaoMax;
    }

    public AvaliadorExpFormulas getAvaliadorExpFormulasCalComissao() {
        return avaliadorExpFormulasCalComissao;
    }

    public void setAvaliadorExpFormulasCalComissao(AvaliadorExpFormulas avaliadorExpFormulasCalComissao) {
        this.avaliadorExpFormulasCalComissao = avaliadorExpFormulasCalComissao;
    }
}
