/*
 * Gives BaseDAO the ClienteContSistemas entity class through getVOClass and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;

import mentor.dao.BaseDAO;

public class ClienteContatoSistemasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClienteContSistemas.class;
    }
}
