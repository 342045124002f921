package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.DeParaFornecedor;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

public interface ServiceDeParaFornecedor {

    /**
     * The supplier-to-stock mapping of the supplier of the unit, or null.
     */
    DeParaFornecedor findDeParaFornecedor(UnidadeFatFornecedor unidade);

    /**
     * The mapping of the supplier's item code, or null.
     */
    DeParaFornecedorItem findDeParaFornecedorItemPorCodigo(UnidadeFatFornecedor unidade, String codigo);
}
