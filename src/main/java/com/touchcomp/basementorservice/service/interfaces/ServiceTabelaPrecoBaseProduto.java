package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;

public interface ServiceTabelaPrecoBaseProduto {

    /**
     * The product's row in the base price table, or null.
     */
    TabelaPrecoBaseProduto getTabelaPrecoBaseProd(TabelaPrecoBase tabela, Produto produto);
}
