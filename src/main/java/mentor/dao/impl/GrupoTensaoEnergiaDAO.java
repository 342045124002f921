/*
 * Maps BaseDAO's generic data access onto GrupoTensaoEnergia through getVOClass, with no extra
 * queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoTensaoEnergia;

import mentor.dao.BaseDAO;

public class GrupoTensaoEnergiaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GrupoTensaoEnergia.class;
    }

}
