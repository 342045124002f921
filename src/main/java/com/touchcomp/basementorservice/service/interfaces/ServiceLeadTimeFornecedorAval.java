package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

public interface ServiceLeadTimeFornecedorAval {

    /**
     * The supplier unit's delivery efficiency: the percentage of its purchase orders due up to
     * today (forecast invoicing date) that are closed; null when none is due.
     */
    Double getEficiencia(UnidadeFatFornecedor unidade);
}
