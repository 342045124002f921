/*
 * Loads an Empresa by its id through the generic service.
 */
package com.touchcomp.basementorservice.service.impl.empresa;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceEmpresa;

import org.springframework.stereotype.Service;

@Service
public class ServiceEmpresaImpl extends ServiceGenericImpl implements ServiceEmpresa {

    @Override
    public Empresa get(Long id) {
        return get(Empresa.class, id);
    }
}
