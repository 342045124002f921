/*
 * Contract that gets or creates the XMLEventoEncerramentoManifestoCte record of an event
 * identifier and saves it, returning an Object.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLEventoEncerramentoManifestoCte;

public interface ServiceXMLEventoEncerramentoManifestoCte {

    XMLEventoEncerramentoManifestoCte getOrCreateXMLEventoEncerramentoMDFe(Long idEvento);

    Object saveOrUpdate(XMLEventoEncerramentoManifestoCte xml);
}
