/*
 * Ties BaseDAO's generic data access to GrupoPagtoTranspAgregado through getVOClass, with no extra
 * queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoPagtoTranspAgregado;

import mentor.dao.BaseDAO;

public class GrupoPagtoTranspAgregadoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GrupoPagtoTranspAgregado.class;
    }

}
