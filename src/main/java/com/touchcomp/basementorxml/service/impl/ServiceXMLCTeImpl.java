/*
 * Looks up and removes a CT-e's XML row by idCTe.
 */
package com.touchcomp.basementorxml.service.impl;

import com.touchcomp.basementorxml.model.XMLCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLCTe;

import org.springframework.stereotype.Service;
@Service
public class ServiceXMLCTeImpl extends ServiceXMLGenericImpl<XMLCTe> implements ServiceXMLCTe {

    public ServiceXMLCTeImpl() {
        super(XMLCTe.class);
    }

    @Override
    public XMLCTe getXmlCTeIdCTe(Long idCTe) {
        // Returns the newest row for idCTe, or a new unsaved one holding it; saveOrUpdate must be
        // called to store a new one.
        return findOrNew("idCTe", idCTe, x -> {
            x.setIdCTe(idCTe);
            return x;
        });
    }

    @Override
    public void deleteXmlCTeByIDCte(Long idCTe) {
        // A bulk delete of every row with that idCTe; when no row matches, nothing is deleted.
        deleteBy("idCTe", idCTe);
    }
}
