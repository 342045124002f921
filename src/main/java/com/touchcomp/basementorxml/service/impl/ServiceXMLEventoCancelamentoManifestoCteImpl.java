/*
 * Gets the XML row of an MDF-e cancelling event by idEvento, creating a new one in memory when
 * none is stored.
 */
package com.touchcomp.basementorxml.service.impl;

import com.touchcomp.basementorxml.model.XMLEventoCancelamentoManifestoCte;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoCancelamentoManifestoCte;

import org.springframework.stereotype.Service;
@Service
public class ServiceXMLEventoCancelamentoManifestoCteImpl extends ServiceXMLGenericImpl<XMLEventoCancelamentoManifestoCte> implements ServiceXMLEventoCancelamentoManifestoCte {

    public ServiceXMLEventoCancelamentoManifestoCteImpl() {
        super(XMLEventoCancelamentoManifestoCte.class);
    }

    @Override
    public XMLEventoCancelamentoManifestoCte getOrCreateXMLEventoCancelamentoMDFe(Long idEvento) {
        // Returns the newest matching row; otherwise an unsaved object with idEvento set, which is
        // stored only by a later saveOrUpdate.
        return findOrNew("idEvento", idEvento, x -> {
            x.setIdEvento(idEvento);
            return x;
        });
    }
}
