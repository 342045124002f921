/*
 * Lists the BIs a user may run, either all of them or those linked to one node, sorted by
 * description and wrapped as BusinessIntelligenceTemp; delete only delegates to the generic base.
 */
package com.touchcomp.basementorservice.service.impl.businessintelligence;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceBusinessIntelligence;

import java.util.List;
import java.util.stream.Collectors;
import org.springframework.stereotype.Service;

@Service
public class ServiceBusinessIntelligenceImpl extends ServiceGenericImpl implements ServiceBusinessIntelligence {

    /**
     * A BI qualifies when it is active, the user's group is in its groups, and either
     * filtrarEmpresa is not 1 or the company is in its companies. A null filtrarEmpresa counts as
     * 0, so such a BI is not limited by company. :sim is bound as the short value 1.
     */
    private static final String FROM_BIS_USUARIO = " from BusinessIntelligence b where b.ativo = :sim and :grupo member of b.grupos"
                + " and (coalesce(b.filtrarEmpresa, 0) <> :sim or :empresa member of b.empresas)";

    @Override
    public void delete(BusinessIntelligence bi) {
        super.delete(bi);
    }

    @Override
    public List<BusinessIntelligenceTemp> findBIsUsuario(Empresa empresa, Usuario usuario) {
        return offer(list("select b" + FROM_BIS_USUARIO + " order by b.descricao", BusinessIntelligence.class,
                "sim", (short) 1, "grupo", usuario.getGrupo(), "empresa", empresa));
    }

    @Override
    public List<BusinessIntelligenceTemp> findBIsNodo(Nodo nodo, Empresa empresa, Usuario usuario) {
        // Applies the same conditions as findBIsUsuario, and also requires the node to be among
        // the BI's nodes.
        return offer(list("select b" + FROM_BIS_USUARIO + " and :nodo member of b.nodos order by b.descricao", BusinessIntelligence.class,
                "sim", (short) 1, "grupo", usuario.getGrupo(), "empresa", empresa, "nodo", nodo));
    }

    /**
     * The BIs as the play screens list them.
     */
    private static List<BusinessIntelligenceTemp> offer(List<BusinessIntelligence> bis) {
        // Each BI is wrapped with a false flag, and the query's order is kept.
        return bis.stream().map(b -> new BusinessIntelligenceTemp(b, false)).collect(Collectors.toList());
    }
}
