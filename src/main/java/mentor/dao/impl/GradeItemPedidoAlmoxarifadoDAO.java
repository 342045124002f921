/*
 * Ties BaseDAO's generic data access to GradeItemPedidoAlmoxarifado through getVOClass, with no
 * extra queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;

import mentor.dao.BaseDAO;

public class GradeItemPedidoAlmoxarifadoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemPedidoAlmoxarifado.class;
    }

}
