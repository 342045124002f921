/*
 * Returns TipoAssinanteTelefone as the entity class; the DAO adds nothing more.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoAssinanteTelefone;

import mentor.dao.BaseDAO;

public class TipoAssinanteTelefoneDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
	return TipoAssinanteTelefone.class;
    }

}
