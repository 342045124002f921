package mentorcore.service.impl.descontaminacao;

import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Decontaminations of vehicles' tanks.
 */
public class ServiceDescontaminacao extends CoreService {

    /**
     * The company's last decontamination (its instruments are the defaults of the next); null
     * when none.
     */
    public Object findUltimaDescontaminacao(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from Descontaminacao d where d.empresa = :empresa order by d.dataLancamento desc, d.identificador desc")
                .setEntity("empresa", request.getAttribute("empresa")).setMaxResults(1).list();
        return l.isEmpty() ? null : l.get(0);
    }
}
