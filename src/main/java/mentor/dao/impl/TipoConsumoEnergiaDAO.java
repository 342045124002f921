/*
 * Links the TipoConsumoEnergia entity to this DAO; it declares no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoConsumoEnergia;

import mentor.dao.BaseDAO;

public class TipoConsumoEnergiaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
	return TipoConsumoEnergia.class;
    }

}
