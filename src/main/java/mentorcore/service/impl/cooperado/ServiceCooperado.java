package mentorcore.service.impl.cooperado;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceCooperado extends CoreService {

    /**
     * The titles of the entries of the event ("eventoCooperado") for the member ("cooperado"), by
     * due date.
     */
    public List findTituloCooperadoPorEvento(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession().createQuery("from Titulo t where t.lancamentoCooperado.eventoCooperado = :evento"
                + " and t.lancamentoCooperado.cooperado = :cooperado order by t.dataVencimento, t.identificador")
                .setParameter("evento", request.getAttribute("eventoCooperado")).setParameter("cooperado", request.getAttribute("cooperado")).list();
    }
}
