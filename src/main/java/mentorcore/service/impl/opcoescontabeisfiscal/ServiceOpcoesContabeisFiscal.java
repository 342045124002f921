/*
 * Finds the chart account that the fiscal accounting options of a company give to a state, using
 * one HQL query on the shared session.
 */
package mentorcore.service.impl.opcoescontabeisfiscal;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceOpcoesContabeisFiscal extends CoreService {

    /**
     * The chart account that the fiscal accounting options of "empresa" give the state "uf"; null
     * when they give none.
     */
    public PlanoConta findPlanoContaUf(CoreRequestContext request) {
        // Sorting by identifier descending and keeping one row means the highest identifier wins
        // when several rows share the company and state.
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("select u.planoConta from OpcoesContabeisFiscalUF u where u.opcoesContabeisFiscal.empresa = :empresa and u.uf = :uf"
                        + " order by u.identificador desc")
                .setEntity("empresa", (Empresa) request.getAttribute("empresa"))
                .setEntity("uf", (UnidadeFederativa) request.getAttribute("uf")).setMaxResults(1).list();
        // An empty result gives null rather than failing on get(0).
        return l.isEmpty() ? null : (PlanoConta) l.get(0);
    }
}
