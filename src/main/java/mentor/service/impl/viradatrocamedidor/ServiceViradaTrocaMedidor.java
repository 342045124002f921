/*
 * Saves a meter turn or exchange taken from the request, using the generic simpleSave of Service.
 */
package mentor.service.impl.viradatrocamedidor;

import com.touchcomp.basementor.model.vo.ViradaTrocaMedidor;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The turn or exchange of a meter, saved with its readings.
 */
public class ServiceViradaTrocaMedidor extends Service {

    public Object saveViradaTrocaMedidor(CoreRequestContext request) throws ExceptionService {
        // simpleSave's result is returned as is, and its ExceptionService reaches the caller.
        return simpleSave(DAOFactory.getInstance().getDAOViradaTrocaMedidor(), (ViradaTrocaMedidor) request.getAttribute("viradaTrocaMedidor"));
    }
}
