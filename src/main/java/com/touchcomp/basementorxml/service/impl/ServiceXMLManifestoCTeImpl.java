/*
 * Gets an MDF-e's XML row by idManifestoCte, or a new unsaved one.
 */
package com.touchcomp.basementorxml.service.impl;

import com.touchcomp.basementorxml.model.XMLManifestoCte;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLManifestoCTe;

import org.springframework.stereotype.Service;
@Service
public class ServiceXMLManifestoCTeImpl extends ServiceXMLGenericImpl<XMLManifestoCte> implements ServiceXMLManifestoCTe {

    public ServiceXMLManifestoCTeImpl() {
        super(XMLManifestoCte.class);
    }

    @Override
    public XMLManifestoCte getOrCreateXMLManifestoCte(Long idManifestoCte) {
        // Callers set fields on the returned object and call saveOrUpdate: an object built here is
        // then inserted, and an existing row is updated.
        return findOrNew("idManifestoCte", idManifestoCte, x -> {
            x.setIdManifestoCte(idManifestoCte);
            return x;
        });
    }
}
