package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LogCte;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The log of the events of a CT-e.
 */
public class LogCteService extends Service {

    public static final String BUSCAR_ULTIMO_LOG_CTE = "buscarUltimoLogCte";

    /**
     * The latest log of the CT-e under "cte".
     */
    public LogCte buscarUltimoLogCte(CoreRequestContext request) throws ExceptionService {
        return DAOFactory.getInstance().getLogCteDAO().buscarUltimoLogCte((Cte) request.getAttribute("cte"));
    }
}
