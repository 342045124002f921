/*
 * Contract for fetching, getting or creating, and saving the XMLEventoNFe record of an event
 * identifier.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLEventoNFe;

public interface ServiceXMLEventoNFe {

    Object get(Long idEvento);

    XMLEventoNFe getOrCreateXMLEventoNFe(Long idEvento);

    Object saveOrUpdate(XMLEventoNFe xml);
}
