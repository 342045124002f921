package mentorcore.service.impl.feriado;

import com.touchcomp.basementor.model.vo.Empresa;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceFeriado extends CoreService {

    /**
     * Whether the day ("dia", "mes", "ano") is a holiday of the company ("empresa").
     */
    public Boolean dataEFeriado(CoreRequestContext request) {
        return CoreDAOFactory.getInstance().getDAOFeriado().findFeriadoPorData((Integer) request.getAttribute("dia"),
                (Integer) request.getAttribute("mes"), (Integer) request.getAttribute("ano"), (Empresa) request.getAttribute("empresa"));
    }
}
