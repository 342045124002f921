package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Produto;

public interface ServiceProduto {

    Produto get(Long id);

    /**
     * The product of the bar code: of one of its grades, or one of its own codes; null if none.
     */
    Produto getByCodigoBarras(String codigoBarras);
}
