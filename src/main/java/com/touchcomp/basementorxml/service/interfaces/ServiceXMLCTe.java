/*
 * Contract for reading, deleting and saving the XMLCTe record of a CTe identifier.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLCTe;

public interface ServiceXMLCTe {

    XMLCTe getXmlCTeIdCTe(Long idCTe);

    void deleteXmlCTeByIDCte(Long idCTe);

    Object saveOrUpdate(XMLCTe xml);
}
