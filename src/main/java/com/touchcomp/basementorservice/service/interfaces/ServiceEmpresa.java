/*
 * Contract for loading one Empresa record by its numeric id.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Empresa;

public interface ServiceEmpresa {

    Empresa get(Long id);
}
