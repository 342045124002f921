package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.List;

public interface ServiceBusinessIntelligence {

    void delete(BusinessIntelligence bi);

    /**
     * The active BIs the user's group may run in the company.
     */
    List<BusinessIntelligenceTemp> findBIsUsuario(Empresa empresa, Usuario usuario);

    /**
     * The BIs of findBIsUsuario linked to the menu node.
     */
    List<BusinessIntelligenceTemp> findBIsNodo(Nodo nodo, Empresa empresa, Usuario usuario);
}
