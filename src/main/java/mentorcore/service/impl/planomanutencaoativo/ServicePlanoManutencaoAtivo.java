/*
 * Finds the maintenance plans of an asset that are controlled cumulatively over a given control
 * point type; both the asset and the control point type come from the request's attributes.
 */
package mentorcore.service.impl.planomanutencaoativo;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServicePlanoManutencaoAtivo extends CoreService {

    /**
     * The cumulative plans (control type 1) of the asset ("ativo") on the control point type
     * ("tipoPontoControle").
     */
    public List findPlanoManutencaoAcumulativo(CoreRequestContext request) {
        // The join over the plan's assets can return one plan several times, so "distinct" returns
        // each plan only once.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct p from PlanoManutencaoAtivo p join p.ativos a where a.ativo = :ativo "
                        + "and p.tipoPontoControle = :tipoPontoControle and p.tipoControle.identificador = 1")
                .setParameter("ativo", request.getAttribute("ativo"))
                .setParameter("tipoPontoControle", request.getAttribute("tipoPontoControle")).list();
    }
}
