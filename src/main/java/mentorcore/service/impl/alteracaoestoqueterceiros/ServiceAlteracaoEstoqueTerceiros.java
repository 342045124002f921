package mentorcore.service.impl.alteracaoestoqueterceiros;

import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Alterations of third parties' stock.
 */
public class ServiceAlteracaoEstoqueTerceiros extends CoreService {

    /**
     * The latest alteration of the third parties' stock "estoqueTerceiros"; null when none.
     */
    public Object findMaxAlteracaoEstoqueTerceirosPorEstoque(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from AlteracaoEstoqueTerceiros a where a.estoqueTerceiros = :estoque order by a.identificador desc")
                .setEntity("estoque", request.getAttribute("estoqueTerceiros")).setMaxResults(1).list();
        return l.isEmpty() ? null : l.get(0);
    }
}
