/*
 * Spring service for XMLNfeTerceiros records that reads, gets or creates, and deletes them by the
 * idNotaTerceiros or chaveNFe property through the generic base's findBy, findOrNew and deleteBy;
 * delete and saveOrUpdate from its interface come from that base.
 */
package com.touchcomp.basementorxml.service.impl;

import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import org.springframework.stereotype.Service;
@Service
public class ServiceXMLNFeTerceirosImpl extends ServiceXMLGenericImpl<XMLNfeTerceiros> implements ServiceXMLNFeTerceiros {

    public ServiceXMLNFeTerceirosImpl() {
        super(XMLNfeTerceiros.class);
    }

    @Override
    public XMLNfeTerceiros getXMlNfeTerceiros(Long idNota) {
        return findBy("idNotaTerceiros", idNota);
    }

    @Override
    public XMLNfeTerceiros getOrCreateXMLNFeTerceiros(Long idNota) {
        // The callback sets the searched idNota on the object findOrNew passes in and returns that
        // same object.
        return findOrNew("idNotaTerceiros", idNota, x -> {
            x.setIdNotaTerceiros(idNota);
            return x;
        });
    }

    @Override
    public XMLNfeTerceiros getOrCreateXMLNFeTerceirosChave(String chave) {
        // Same as above, keyed by the NFe key instead: the callback puts the searched chave on the
        // object.
        return findOrNew("chaveNFe", chave, x -> {
            x.setChaveNFe(chave);
            return x;
        });
    }

    @Override
    public void deleteXMlNfeTerceirosByIdNota(Long idNota) {
        deleteBy("idNotaTerceiros", idNota);
    }
}
