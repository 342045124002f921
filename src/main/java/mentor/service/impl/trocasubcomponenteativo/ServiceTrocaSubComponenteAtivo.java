package mentor.service.impl.trocasubcomponenteativo;

import com.touchcomp.basementor.model.vo.TrocaSubComponenteAtivo;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The exchange of an asset's sub-component.
 */
public class ServiceTrocaSubComponenteAtivo extends Service {

    public Object saveTrocaSubComponenteAtivo(CoreRequestContext request) throws ExceptionService {
        return simpleSave(DAOFactory.getInstance().getDAOTrocaSubComponenteAtivo(), (TrocaSubComponenteAtivo) request.getAttribute("trocaSubComponenteAtivo"));
    }
}
