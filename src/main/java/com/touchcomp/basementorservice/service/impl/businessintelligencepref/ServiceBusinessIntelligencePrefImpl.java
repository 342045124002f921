/*
 * Reads and stores BI preferences of two kinds, told apart by tipo: per user and global. delete
 * and saveOrUpdate only delegate to the generic base.
 */
package com.touchcomp.basementorservice.service.impl.businessintelligencepref;

import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceBusinessIntelligencePref;

import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceBusinessIntelligencePrefImpl extends ServiceGenericImpl implements ServiceBusinessIntelligencePref {

    @Override
    public void delete(BusinessIntelligencePref pref) {
        super.delete(pref);
    }

    @Override
    public List<BusinessIntelligencePref> getAllByBIAndUser(BusinessIntelligence bi, Usuario usuario) {
        // Returns only per-user rows that belong to this user, so global preferences are excluded,
        // sorted by description.
        return list("from BusinessIntelligencePref p where p.businessIntelligence = :bi and p.tipo = :tipo and p.usuario = :usuario order by p.descricao",
                BusinessIntelligencePref.class, "bi", bi, "tipo", EnumConstBusinessIntelligencePref.PREF_POR_USUARIO.value, "usuario", usuario);
    }

    @Override
    public List<BusinessIntelligencePref> getAllByBIPrefGlobal(BusinessIntelligence bi) {
        // Returns the global rows of the BI whatever their user, sorted by description.
        return list("from BusinessIntelligencePref p where p.businessIntelligence = :bi and p.tipo = :tipo order by p.descricao",
                BusinessIntelligencePref.class, "bi", bi, "tipo", EnumConstBusinessIntelligencePref.PREF_GLOBAL.value);
    }

    @Override
    public Object saveOrUpdate(BusinessIntelligencePref pref) {
        return super.saveOrUpdate(pref);
    }
}
