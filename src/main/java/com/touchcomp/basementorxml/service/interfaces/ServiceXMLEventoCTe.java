/*
 * Contract for fetching, getting or creating, and saving the XMLEventoCTe record of an event
 * identifier.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLEventoCTe;

public interface ServiceXMLEventoCTe {

    Object get(Long idEvento);

    XMLEventoCTe getOrCreateXMLEventoCTe(Long idEvento);

    Object saveOrUpdate(XMLEventoCTe xml);
}
