/*
 * Returns the depreciable asset types by passing the whole request context to the DAO.
 */
package mentor.service.impl;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class TipoBemService extends Service {

    public static final String FIND_TIPOS_BEM_DEPRECIAVEIS = "findTiposBemDepreciaveis";

    public Object findTiposBemDepreciaveis(CoreRequestContext req) {
        return DAOFactory.getInstance().getTipoBemDAO().findTiposBemDepreciaveis(req);
    }
}
