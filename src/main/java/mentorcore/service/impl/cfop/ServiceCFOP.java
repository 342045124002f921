package mentorcore.service.impl.cfop;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * CFOPs (Cfop).
 */
public class ServiceCFOP extends CoreService {

    public static final String FIND_CFOP_POR_CODIGO = "findCfopPorCodigo";

    /**
     * The CFOP whose code is "codigo", or null when there is none.
     */
    public Object findCfopPorCodigo(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Cfop c where c.codigo = :codigo")
                .setParameter("codigo", ((String) request.getAttribute("codigo")).trim())
                .setMaxResults(1).uniqueResult();
    }
}
