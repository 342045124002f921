/*
 * Gets the XML row of an MDF-e closing event by idEvento, creating a new one in memory when none
 * is stored.
 */
package com.touchcomp.basementorxml.service.impl;

import com.touchcomp.basementorxml.model.XMLEventoEncerramentoManifestoCte;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoEncerramentoManifestoCte;

import org.springframework.stereotype.Service;
@Service
public class ServiceXMLEventoEncerramentoManifestoCteImpl extends ServiceXMLGenericImpl<XMLEventoEncerramentoManifestoCte> implements ServiceXMLEventoEncerramentoManifestoCte {

    public ServiceXMLEventoEncerramentoManifestoCteImpl() {
        super(XMLEventoEncerramentoManifestoCte.class);
    }

    @Override
    public XMLEventoEncerramentoManifestoCte getOrCreateXMLEventoEncerramentoMDFe(Long idEvento) {
        // Returns the newest matching row; otherwise an unsaved object with idEvento set, which is
        // stored only by a later saveOrUpdate.
        return findOrNew("idEvento", idEvento, x -> {
            x.setIdEvento(idEvento);
            return x;
        });
    }
}
