/*
 * Ties the DAO to TipoAdmissaoRais via getVOClass, with no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoAdmissaoRais;

import mentor.dao.BaseDAO;

public class TipoAdmissaoRaisDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
	return TipoAdmissaoRais.class;
    }

}
