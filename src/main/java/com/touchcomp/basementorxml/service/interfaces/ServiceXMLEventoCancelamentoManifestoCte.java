/*
 * Contract that gets or creates the XMLEventoCancelamentoManifestoCte record of an event
 * identifier and saves it, returning an Object.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLEventoCancelamentoManifestoCte;

public interface ServiceXMLEventoCancelamentoManifestoCte {

    XMLEventoCancelamentoManifestoCte getOrCreateXMLEventoCancelamentoMDFe(Long idEvento);

    Object saveOrUpdate(XMLEventoCancelamentoManifestoCte xml);
}
