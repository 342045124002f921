package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.Cidade;

/**
 * An address found by its postal code.
 */
public class ImplLogradouro {

    private Cidade cidade;

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }
}
