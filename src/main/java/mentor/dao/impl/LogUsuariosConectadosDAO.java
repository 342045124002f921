/*
 * Binds BaseDAO to the LogUsuariosConectados entity by returning that class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LogUsuariosConectados;

import mentor.dao.BaseDAO;

public class LogUsuariosConectadosDAO extends BaseDAO {
	
	@Override
	public Class getVOClass() {
		return LogUsuariosConectados.class;
	}
}
