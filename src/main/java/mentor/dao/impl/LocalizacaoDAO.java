/*
 * Binds BaseDAO to the Localizacao entity by returning that class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Localizacao;

import mentor.dao.BaseDAO;

public class LocalizacaoDAO extends BaseDAO {

	@Override
	public Class getVOClass() {
		return Localizacao.class;
	}

}
