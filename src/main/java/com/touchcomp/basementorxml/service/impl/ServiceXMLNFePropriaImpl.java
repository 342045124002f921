/*
 * Spring service for XMLNfePropria records that finds and deletes them by the idNotaPropria
 * property through the generic base's findBy and deleteBy; saveOrUpdate, which its interface
 * declares, comes from that base.
 */
package com.touchcomp.basementorxml.service.impl;

import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria;

import org.springframework.stereotype.Service;
@Service
public class ServiceXMLNFePropriaImpl extends ServiceXMLGenericImpl<XMLNfePropria> implements ServiceXMLNFePropria {

    public ServiceXMLNFePropriaImpl() {
        // Gives the base the entity class, so its property lookups run against XMLNfePropria.
        super(XMLNfePropria.class);
    }

    @Override
    public XMLNfePropria getXMlNfePropria(Long idNota) {
        return findBy("idNotaPropria", idNota);
    }

    @Override
    public void deleteXMlNfePropriaByIdNota(Long idNota) {
        deleteBy("idNotaPropria", idNota);
    }
}
