package mentorcore.service.impl.ordemservicoinspecao;

import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceOrdemServicoInspecao extends CoreService {

    /**
     * The inspection order of "empresa" with the number "numeroOS"; null when there is none.
     */
    public OrdemServicoInspecao findOrdemServicoPorNumeroOS(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from OrdemServicoInspecao o where o.empresa = :empresa and o.numeroOS = :numeroOS", OrdemServicoInspecao.class)
                .setParameter("empresa", request.getAttribute("empresa"))
                .setParameter("numeroOS", request.getAttribute("numeroOS"))
                .setMaxResults(1).uniqueResult();
    }
}
