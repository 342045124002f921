package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.BusinessIntPrefUser;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Usuario;

public interface ServiceBusinessIntPrefUser {

    /**
     * The user's preferences of the BI, or null.
     */
    BusinessIntPrefUser getUserPreferencesBI(BusinessIntelligence bi, Usuario usuario);
}
