/*
 * Contract for loading one NotaFiscalTerceiros record by its numeric id.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

public interface ServiceNotaFiscalTerceiros {

    NotaFiscalTerceiros get(Long id);
}
