/*
 * Returns TipoCarroceriaVeiculo as the entity class and defines no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoCarroceriaVeiculo;

import mentor.dao.BaseDAO;

public class TipoCarroceriaVeiculoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
	return TipoCarroceriaVeiculo.class;
    }

}
