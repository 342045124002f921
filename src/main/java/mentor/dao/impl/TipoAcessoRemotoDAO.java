/*
 * Uses TipoAcessoRemoto as the entity class and declares no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoAcessoRemoto;

import mentor.dao.BaseDAO;

public class TipoAcessoRemotoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
	return TipoAcessoRemoto.class;
    }

}
