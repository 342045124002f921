/*
 * Passes the whole request context to the compendio DAO's findFirsPrimeiroCompendio and returns
 * its result unchanged.
 */
package mentor.service.impl;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class CompendioService extends Service {

    public static final String FIND_FIRST_COMPENDIO = "findFirsPrimeiroCompendio";

    public Object findFirsPrimeiroCompendio(CoreRequestContext re) {
        return DAOFactory.getInstance().getCompendioDAO().findFirsPrimeiroCompendio(re);
    }

}
