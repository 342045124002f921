/*
 * Contract that gets or creates the XMLManifestoCte record of an identifier and saves it.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLManifestoCte;

public interface ServiceXMLManifestoCTe {

    XMLManifestoCte getOrCreateXMLManifestoCte(Long idManifestoCte);

    Object saveOrUpdate(XMLManifestoCte xml);
}
