/*
 * Maps the GeracaoDiariasCte entity class for BaseDAO, adding no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GeracaoDiariasCte;

import mentor.dao.BaseDAO;

public class DAOGeracaoDiariasCte extends BaseDAO {

	@Override
	public Class getVOClass() {
		return GeracaoDiariasCte.class;
	}

}
