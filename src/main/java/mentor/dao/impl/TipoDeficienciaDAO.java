/*
 * Returns TipoDeficiencia as the entity class; no queries are added.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoDeficiencia;

import mentor.dao.BaseDAO;

public class TipoDeficienciaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
	return TipoDeficiencia.class;
    }

}
