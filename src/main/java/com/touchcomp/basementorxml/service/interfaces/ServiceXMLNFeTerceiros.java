/*
 * Contract for reading, getting or creating by note identifier or NFe key, deleting by identifier
 * or instance, and saving XMLNfeTerceiros records.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

public interface ServiceXMLNFeTerceiros {

    XMLNfeTerceiros getXMlNfeTerceiros(Long idNota);

    XMLNfeTerceiros getOrCreateXMLNFeTerceiros(Long idNota);

    XMLNfeTerceiros getOrCreateXMLNFeTerceirosChave(String chave);

    void deleteXMlNfeTerceirosByIdNota(Long idNota);

    void delete(XMLNfeTerceiros xml);

    Object saveOrUpdate(XMLNfeTerceiros xml);
}
