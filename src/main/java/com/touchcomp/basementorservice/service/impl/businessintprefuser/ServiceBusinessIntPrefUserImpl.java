/*
 * Looks up one user's preference record for a BI.
 */
package com.touchcomp.basementorservice.service.impl.businessintprefuser;

import com.touchcomp.basementor.model.vo.BusinessIntPrefUser;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceBusinessIntPrefUser;

import org.springframework.stereotype.Service;

@Service
public class ServiceBusinessIntPrefUserImpl extends ServiceGenericImpl implements ServiceBusinessIntPrefUser {

    @Override
    public BusinessIntPrefUser getUserPreferencesBI(BusinessIntelligence bi, Usuario usuario) {
        // The query has no order by, so when more than one row matches, which one comes back is
        // not fixed.
        return first("from BusinessIntPrefUser p where p.businessIntelligence = :bi and p.usuario = :usuario", BusinessIntPrefUser.class,
                "bi", bi, "usuario", usuario);
    }
}
