package mentorcore.service.impl.civ;

import com.touchcomp.basementor.model.vo.Civ;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The vehicle inspection certificates (CIV).
 */
public class ServiceCiv extends CoreService {

    /**
     * The certificates already issued for the service order "idOrdemServico".
     */
    public List<Civ> findDuplicidadeOSCiv(CoreRequestContext request) {
        Long idOrdemServico = (Long) request.getAttribute("idOrdemServico");
        return CoreBdUtil.getInstance().getSession().createQuery("from Civ c where c.ordemInspecao.identificador = :id order by c.identificador")
                .setLong("id", idOrdemServico).list();
    }
}
