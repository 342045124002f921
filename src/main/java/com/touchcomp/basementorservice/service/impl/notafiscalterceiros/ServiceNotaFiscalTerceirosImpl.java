/*
 * Loads a NotaFiscalTerceiros by its id through the generic service.
 */
package com.touchcomp.basementorservice.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceNotaFiscalTerceiros;

import org.springframework.stereotype.Service;

@Service
public class ServiceNotaFiscalTerceirosImpl extends ServiceGenericImpl implements ServiceNotaFiscalTerceiros {

    @Override
    public NotaFiscalTerceiros get(Long id) {
        // Delegates to the generic typed lookup.
        return get(NotaFiscalTerceiros.class, id);
    }
}
