/*
 * Binds BaseDAO to the ApuracaoICMS entity by returning that class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ApuracaoICMS;

import mentor.dao.BaseDAO;

public class LivroApuracaoIcmsMensalDAO extends BaseDAO {

	@Override
	public Class getVOClass() {
		return ApuracaoICMS.class;
	}
}
