/*
 * Finds a CT-e event's XML row by idEvento, or creates an unsaved one for it.
 */
package com.touchcomp.basementorxml.service.impl;

import com.touchcomp.basementorxml.model.XMLEventoCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoCTe;

import org.springframework.stereotype.Service;
@Service
public class ServiceXMLEventoCTeImpl extends ServiceXMLGenericImpl<XMLEventoCTe> implements ServiceXMLEventoCTe {

    public ServiceXMLEventoCTeImpl() {
        super(XMLEventoCTe.class);
    }

    @Override
    public Object get(Long idEvento) {
        // Returns the row with the highest identificador for that idEvento, or null when there is
        // none.
        return findBy("idEvento", idEvento);
    }

    @Override
    public XMLEventoCTe getOrCreateXMLEventoCTe(Long idEvento) {
        // The new object is not saved here; the caller stores it with saveOrUpdate.
        return findOrNew("idEvento", idEvento, x -> {
            x.setIdEvento(idEvento);
            return x;
        });
    }
}
