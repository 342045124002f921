/*
 * Data access object whose only member, getVOClass, returns the UnidadeMedidaCte entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.UnidadeMedidaCte;

import mentor.dao.BaseDAO;

public class UnidadeMedidaCTeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return UnidadeMedidaCte.class;
    }
}
