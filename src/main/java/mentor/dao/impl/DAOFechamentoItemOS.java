/*
 * Maps the FechamentoItemOS entity class for BaseDAO, adding no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FechamentoItemOS;

import mentor.dao.BaseDAO;

public class DAOFechamentoItemOS extends BaseDAO {

	@Override
	public Class getVOClass() {
		return FechamentoItemOS.class;
	}

}
