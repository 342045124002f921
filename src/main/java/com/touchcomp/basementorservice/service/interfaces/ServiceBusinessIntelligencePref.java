package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.List;

public interface ServiceBusinessIntelligencePref {

    void delete(BusinessIntelligencePref pref);

    /**
     * The user's own profiles of the BI.
     */
    List<BusinessIntelligencePref> getAllByBIAndUser(BusinessIntelligence bi, Usuario usuario);

    /**
     * The global profiles of the BI.
     */
    List<BusinessIntelligencePref> getAllByBIPrefGlobal(BusinessIntelligence bi);

    Object saveOrUpdate(BusinessIntelligencePref pref);
}
