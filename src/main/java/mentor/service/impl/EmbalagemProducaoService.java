/*
 * Forwards the whole CoreRequestContext to the DAO's findDataOldEmbProd instead of extracting an
 * attribute first.
 */
package mentor.service.impl;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class EmbalagemProducaoService extends Service {

    public static final String FIND_DATA_OLD_EMB_PROD = "findDataOldEmbProd";

    public Object findDataOldEmbProd(CoreRequestContext r) {
        return DAOFactory.getInstance().getEmbalagemProducaoDAO().findDataOldEmbProd(r);
    }

}
