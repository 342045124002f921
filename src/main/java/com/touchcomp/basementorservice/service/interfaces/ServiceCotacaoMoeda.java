package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.CotacaoMoeda;
import com.touchcomp.basementor.model.vo.Moeda;

public interface ServiceCotacaoMoeda {

    /**
     * The latest quotation of the currency, or null.
     */
    CotacaoMoeda getUltimaCotacaoMoeda(Moeda moeda);
}
