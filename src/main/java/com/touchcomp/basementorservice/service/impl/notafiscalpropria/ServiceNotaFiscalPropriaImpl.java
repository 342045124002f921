/*
 * Registers a Spring service bean for ServiceNotaFiscalPropria that adds nothing to
 * ServiceGenericImpl.
 */
package com.touchcomp.basementorservice.service.impl.notafiscalpropria;

import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceNotaFiscalPropria;

import org.springframework.stereotype.Service;

@Service
public class ServiceNotaFiscalPropriaImpl extends ServiceGenericImpl implements ServiceNotaFiscalPropria {
}
