/*
 * Fetches the SPED production type that matches an enum constant, by comparing its codigo with the
 * constant's value through the inherited first() helper.
 */
package com.touchcomp.basementorservice.service.impl.tipoproducaosped;

import com.touchcomp.basementor.constants.enums.tipoproducaosped.EnumConstTipoProducaoSped;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceTipoProducaoSped;

import org.springframework.stereotype.Service;

@Service
public class ServiceTipoProducaoSpedImpl extends ServiceGenericImpl implements ServiceTipoProducaoSped {

    @Override
    public TipoProducaoSped get(EnumConstTipoProducaoSped tipo) {
        // tipo.value is bound to :codigo, so a null tipo fails with NullPointerException before
        // the query runs. A row matches only when its codigo column holds exactly the enum's
        // value.
        return first("from TipoProducaoSped t where t.codigo = :codigo", TipoProducaoSped.class, "codigo", tipo.value);
    }
}
