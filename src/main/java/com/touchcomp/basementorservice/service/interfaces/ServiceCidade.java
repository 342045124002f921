package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Cidade;

public interface ServiceCidade {

    /**
     * The city of the full IBGE code: the two digits of the state followed by the city code.
     */
    Cidade getByCodigoIBGECompleto(String codigo);
}
