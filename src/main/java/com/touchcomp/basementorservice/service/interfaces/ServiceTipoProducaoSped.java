/*
 * Declares the lookup that turns an EnumConstTipoProducaoSped constant into its stored
 * TipoProducaoSped record.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.constants.enums.tipoproducaosped.EnumConstTipoProducaoSped;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;

public interface ServiceTipoProducaoSped {

    TipoProducaoSped get(EnumConstTipoProducaoSped tipo);
}
