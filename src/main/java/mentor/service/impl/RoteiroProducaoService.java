/*
 * Answers whether a production phase is the first of its route by passing the phase under
 * "faseProdutiva" to the route DAO.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.FaseProdutiva;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

/**
 * The production routes' queries.
 */
public class RoteiroProducaoService extends Service {

    /**
     * The DAO's Boolean is returned as it is.
     */
    public Boolean isFirstFaseProdutiva(CoreRequestContext request) {
        return DAOFactory.getInstance().getRoteiroProducaoDAO().isFirstFaseProdutiva((FaseProdutiva) request.getAttribute("faseProdutiva"));
    }
}
