/*
 * Data access for CondicaoDependencia, relying only on the shared base DAO.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CondicaoDependencia;

import mentor.dao.BaseDAO;

public class CondicaoDependenciaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CondicaoDependencia.class;
    }
}
