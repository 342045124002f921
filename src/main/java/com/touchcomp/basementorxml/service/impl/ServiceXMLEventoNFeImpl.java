/*
 * Finds an NF-e event's XML row by idEvento, or creates an unsaved one for it.
 */
package com.touchcomp.basementorxml.service.impl;

import com.touchcomp.basementorxml.model.XMLEventoNFe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoNFe;

import org.springframework.stereotype.Service;
@Service
public class ServiceXMLEventoNFeImpl extends ServiceXMLGenericImpl<XMLEventoNFe> implements ServiceXMLEventoNFe {

    public ServiceXMLEventoNFeImpl() {
        super(XMLEventoNFe.class);
    }

    @Override
    public Object get(Long idEvento) {
        // Returns the row with the highest identificador for that idEvento, or null when there is
        // none.
        return findBy("idEvento", idEvento);
    }

    @Override
    public XMLEventoNFe getOrCreateXMLEventoNFe(Long idEvento) {
        // The new object is not saved here; the caller stores it with saveOrUpdate.
        return findOrNew("idEvento", idEvento, x -> {
            x.setIdEvento(idEvento);
            return x;
        });
    }
}
