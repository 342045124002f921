package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

public interface ServiceLoteFabricacao {

    /**
     * The single batch (unico = 1) of the grade's product, or null.
     */
    LoteFabricacao findLoteUnico(GradeCor gradeCor);
}
