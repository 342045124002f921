/*
 * Lists the active NF-e versions by passing the request context to the DAO.
 */
package mentor.service.impl;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class VersaoNFeService extends Service {

    public static final String PESQUISAR_VERSOES_NFE = "pesquisarVersoesNFeAtivas";

    public Object pesquisarVersoesNFeAtivas(CoreRequestContext r) {
        return DAOFactory.getInstance().getVersaoNFeDAO().getVersoesNFeAtivas(r);
    }
}
